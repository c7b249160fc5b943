/*
 * Pauses play with SOFT2 and checks that the menu's entry 0 now reads CONTINUE and is selected
 * first. UP from it wraps to 7 and DOWN returns to it. Choosing it resumes level 1 near the frame
 * where play stopped. Making another screen current moves the canvas to state 14, and showing it
 * again brings back the pause menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import app.AppManager;

/** The right soft key, or the canvas being hidden, pauses play; CONTINUE resumes it. */
public class PauseTest {

    @Test
    public void pauseAndResume() throws Exception {
        final GameCanvas game = Phone.play();
        Phone.hold("LEFT", 300);
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 10, 3000));
        int frame = (Integer) Phone.get("frameCounter");
        assertEquals("CONTINUE", Vars.menuItems[0]);
        assertEquals(0, Phone.get("menuEntry"));
        Phone.press("UP");
        assertEquals(7, Phone.get("menuEntry"));
        Phone.press("DOWN");
        Phone.press("SOFT1");
        assertTrue(Phone.waitFor("screenState", 9, 3000));
        int resumed = (Integer) Phone.get("frameCounter");
        // A count fewer than 20 frames past the paused frame shows that play resumed rather than
        // starting over from 0.
        assertTrue("where it was", resumed >= frame && resumed < frame + 20);
        assertEquals(1, Phone.get("currentLevel"));

        // A Form made current hides the game canvas, which is how an incoming call or another
        // screen would take over.
        AppManager.instance.setCurrent(AppManager.instance.midlet.display, new Form("Call"));
        assertTrue(Phone.waitFor("screenState", 14, 3000));
        AppManager.instance.setCurrent(AppManager.instance.midlet.display, game);
        assertTrue(Phone.waitFor("screenState", 10, 3000));
        Phone.press("SOFT1");
        assertTrue(Phone.waitFor("screenState", 9, 3000));
    }
}
