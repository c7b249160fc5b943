/*
 * Drives each screen with the device profile's named buttons. DOWN and UP move the menu, and SOFT1
 * picks NEW GAME. SOFT2 confirms the story, and SOFT1 takes ship 1 into play. In play SOFT2 pauses
 * to state 10, and CONTINUE on SOFT1 resumes play. From the pause menu, HELP opens state 4 and
 * SOFT2 returns to the main menu, state 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The device profile's soft keys and pad reach the game. */
public class KeysTest {

    @Test
    public void softKeysAndPadDriveTheGame() throws Exception {
        Phone.menu();
        Phone.press("DOWN");
        assertEquals(2, Phone.get("menuEntry"));
        Phone.press("UP");
        Phone.press("SOFT1");                       // NEW GAME
        assertTrue(Phone.waitFor("screenState", 15, 2000));
        Phone.press("SOFT2");                       // the story is confirmed
        assertTrue(Phone.waitFor("screenState", 8, 2000));
        Phone.press("SOFT1");                       // ship 1
        assertTrue(Phone.waitFor("screenState", 9, 10000));
        Phone.press("RIGHT");
        // A pad press in play must leave the screen state at 9 rather than open any other screen.
        assertTrue(Phone.waitFor("screenState", 9, 100));
        Phone.press("SOFT2");                       // pause
        assertTrue(Phone.waitFor("screenState", 10, 2000));
        Phone.press("SOFT1");                       // CONTINUE
        assertTrue(Phone.waitFor("screenState", 9, 2000));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 10, 2000));
        // The pause menu starts on entry 0, CONTINUE, so five DOWN presses reach entry 5, HELP.
        for (int i = 0; i < 5; i++) {
            Phone.press("DOWN");                    // HELP
        }
        Phone.press("SOFT1");
        assertTrue(Phone.waitFor("screenState", 4, 2000));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 2, 2000));
    }
}
