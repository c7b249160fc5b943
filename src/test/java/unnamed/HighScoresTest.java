/*
 * Adds four scores directly through addHighScore, then opens HIGH SCORES from the menu. Records 1
 * to 3 must hold the top three by score, and 50 is left out. RESET writes Player:0 into each of
 * them and shows a top score of 0, and SOFT2 returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The high-score table lists the top three in order; RESET writes them back to zero. */
public class HighScoresTest {

    @Test
    public void tableInOrderThenReset() throws Exception {
        GameCanvas game = Phone.menu();
        String[] names = {"A", "B:1", "C", "D"};
        int[] scores = {100, 300, 200, 50};
        for (int i = 0; i < names.length; i++) {
            game.initSaveData();
            Phone.set("score", scores[i]);
            assertTrue(game.addHighScore(names[i]));
        }
        for (int i = 0; i < 3; i++) {
            // The menu starts on entry 1, so three DOWN presses reach entry 4, HIGH SCORES.
            Phone.press("DOWN");                                // HIGH SCORES
        }
        Phone.press("SOFT1");
        assertTrue(Phone.waitFor("screenState", 6, 2000));
        assertTrue("the top score is shown", Phone.waitFor("topScore", 300, 2000));
        // The name B:1 keeps its own colon, and the score follows after one more colon.
        assertEquals("a colon in the name", "B:1:300", Phone.record(1));
        assertEquals("C:200", Phone.record(2));
        assertEquals("A:100", Phone.record(3));
        Phone.press("SOFT1");                                   // RESET
        for (int i = 1; i <= 3; i++) {
            assertEquals("Player:0", Phone.record(i));
        }
        assertTrue(Phone.waitFor("topScore", 0, 2000));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 2, 2000));
    }
}
