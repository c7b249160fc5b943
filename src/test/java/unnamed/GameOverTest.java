/*
 * Plays until game over twice, each time setting energy to 1 so that one hit ends the game. The
 * first time, YES continues with one continue counted, energy back at 6 and the score at 0. The
 * second time, NO leads to the name form. The name entered there and the score of 700 are stored
 * in record 1 and shown at the top of the high-score table.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import app.AppManager;

/** Game over: YES continues, NO goes to the high scores, where a new name is stored and shown. */
public class GameOverTest {

    @Test
    public void continueThenHighScore() throws Exception {
        Phone.play();
        Phone.press("LEFT");
        // With one life left, the next hit from Phone.hit leads to game over, screen state 13.
        Phone.set("energy", (byte) 1);
        Phone.set("score", 300);
        assertTrue(Phone.hit());
        assertTrue(Phone.waitFor("screenState", 13, 3000));
        Phone.press("SOFT1");                                   // YES
        assertTrue(Phone.waitFor("screenState", 9, 2000));
        assertEquals(1, Phone.get("continues"));
        assertEquals((byte) 6, Phone.get("energy"));
        assertEquals(0, Phone.get("score"));

        Phone.press("LEFT");
        Phone.set("energy", (byte) 1);
        assertTrue(Phone.hit());
        assertTrue(Phone.waitFor("screenState", 13, 3000));
        // The score is set only once game over shows, so 700 is the score that NO takes to the
        // high scores.
        Phone.set("score", 700);
        Phone.press("SOFT2");                                   // NO
        assertTrue(Phone.until(() -> AppManager.instance.getCurrent(AppManager.instance.midlet.display) instanceof Form, 3000));
        ((TextField) Phone.get("nameField")).setString("ACE");
        Phone.press("SOFT1");                                   // the form's command
        assertTrue(Phone.until(() -> AppManager.instance.getCurrent(AppManager.instance.midlet.display) == Phone.game, 3000));
        // Records hold name:score, with record 1 the highest, so 700 with ACE is stored there as
        // ACE:700.
        assertEquals("ACE:700", Phone.record(1));
        assertTrue("the table shows it", Phone.waitFor("topScore", 700, 3000));
    }
}
