/*
 * Pages the story with UP and DOWN, which stay within pages 1 to 3, and leaves it with SOFT2. On
 * the ship choice, heroChoice goes 2, 3, 1 with DOWN and back to 3 with UP. SOFT1 then shows the
 * level name, state 16, and starts level 1 with its rows copied and the opening text waiting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** NEW GAME: the story pages, the ship choice, the level load and name, then play. */
public class NewGameTest {

    @Test
    public void storyShipChoiceAndLevelStart() throws Exception {
        Phone.menu();
        Phone.press("SOFT1");
        assertTrue(Phone.waitFor("screenState", 15, 2000));
        // UP on page 1 stays on page 1, and DOWN stops at page 3 however often it is pressed.
        Phone.press("UP");
        assertEquals(1, Phone.get("storyPage"));
        Phone.press("DOWN");
        Phone.press("DOWN");
        Phone.press("DOWN");
        assertEquals("three pages", 3, Phone.get("storyPage"));
        Phone.press("UP");
        assertEquals(2, Phone.get("storyPage"));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 8, 2000));
        int[] ships = new int[4];
        for (int i = 0; i < 3; i++) {
            Phone.press("DOWN");
            ships[i] = (Integer) Phone.get("heroChoice");
        }
        Phone.press("UP");
        ships[3] = (Integer) Phone.get("heroChoice");
        // Choices wrap both ways: DOWN from 3 gives 1, and UP from 1 gives 3. HeroShip.spriteSet
        // follows the last choice.
        assertArrayEquals(new int[] {2, 3, 1, 3}, ships);
        assertEquals(3, HeroShip.spriteSet);
        Phone.press("SOFT1");
        assertTrue("level name", Phone.waitFor("screenState", 16, 10000));
        assertTrue(Phone.waitFor("screenState", 9, 10000));
        assertEquals(1, Phone.get("currentLevel"));
        assertArrayEquals(Vars.levelData[0], GameCanvas.levelData);
        assertEquals(true, Phone.game.waitingForKey);
    }
}
