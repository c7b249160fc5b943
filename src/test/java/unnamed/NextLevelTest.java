/*
 * Clears level 1 through Phone.clearLevel. SOFT2 on the summary leads to state 11 with
 * currentLevel 2, and SOFT2 again starts play with bossKills, bossDamage and levelCleared reset
 * and level 2's rows loaded. It then saves a game at level 7, loads it from the pause menu and
 * clears it. The last level must lead to the high-score screen and its name form.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import app.AppManager;

/** OK on the summary starts the next level afresh; clearing level 7 goes to the high scores. */
public class NextLevelTest {

    @Test
    public void nextLevelThenTheLast() throws Exception {
        final GameCanvas game = Phone.play();
        Phone.press("LEFT");
        assertTrue(Phone.clearLevel());
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 11, 5000));
        assertEquals(2, Phone.get("currentLevel"));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 9, 2000));
        assertEquals(0, Phone.get("bossKills"));
        assertEquals(0, GameCanvas.bossDamage);
        assertTrue(game.waitingForKey && !Boss.levelCleared);
        assertArrayEquals(Vars.levelData[1], GameCanvas.levelData);

        // The arguments are stored in order in record 4, here as 7#500*6:5$1, the same layout
        // RulesTest checks.
        game.saveGame(7, 500, 6, 5, 1);                         // resume at level 7
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 10, 3000));
        // The pause menu starts on entry 0, so two DOWN presses reach entry 2, LOAD GAME.
        Phone.press("DOWN");
        Phone.press("DOWN");
        Phone.press("SOFT1");
        // Loading a game shows state 17, and SOFT2 goes on from it into play.
        assertTrue(Phone.waitFor("screenState", 17, 5000));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 9, 2000));
        Phone.press("LEFT");
        assertTrue(Phone.clearLevel());
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 6, 3000));
        assertTrue("the name form", AppManager.instance.getCurrent(AppManager.instance.midlet.display) instanceof Form);
    }
}
