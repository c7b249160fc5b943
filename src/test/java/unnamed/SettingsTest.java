/*
 * Walks the main menu. On the settings screen SOFT1 flips auto fire and keeps manualFire as its
 * opposite. HELP and ABOUT are each opened with key 5 and left only with SOFT2.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Settings toggles AUTO FIRE; Help and About open and go back to the menu. */
public class SettingsTest {

    @Test
    public void autoFireToggleHelpAndAbout() throws Exception {
        GameCanvas game = Phone.menu();
        Phone.press("DOWN");
        Phone.press("DOWN");
        Phone.press("SOFT1");
        assertTrue(Phone.waitFor("screenState", 3, 2000));
        // After this press autoFire is off, and after the second press it is on again.
        Phone.press("SOFT1");
        assertFalse(game.player.autoFire);
        assertTrue(Phone.get("manualFire").equals(true));
        Phone.press("SOFT1");
        assertTrue(game.player.autoFire);
        assertTrue(Phone.get("manualFire").equals(false));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 2, 2000));
        int[] screens = {4, 5};                                 // HELP, then ABOUT
        // Together with the loop's first DOWN this reaches HELP, and the next pass moves one item
        // further, to ABOUT.
        Phone.press("DOWN");
        for (int screen : screens) {
            Phone.press("DOWN");
            Phone.press("5");
            assertTrue(Phone.waitFor("screenState", screen, 2000));
            Phone.press("SOFT1");
            assertTrue("only the back key leaves", Phone.waitFor("screenState", screen, 200));
            Phone.press("SOFT2");
            assertTrue(Phone.waitFor("screenState", 2, 2000));
        }
    }
}
