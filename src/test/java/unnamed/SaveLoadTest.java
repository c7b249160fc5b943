/*
 * Checks the save slot end to end: LOAD GAME with nothing stored shows screen 7, SAVE after
 * clearing level 1 writes record 4, and a later LOAD GAME restores every saved value. One
 * GameCanvas from Phone.menu() is kept, and its fields are set both through Phone and directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** SAVE on the summary stores record 4; LOAD GAME restores it, or says there is none. */
public class SaveLoadTest {

    @Test
    public void saveThenLoad() throws Exception {
        final GameCanvas game = Phone.menu();
        Phone.press("DOWN");                                    // LOAD GAME, nothing saved yet
        Phone.press("SOFT1");
        assertTrue("NO GAME AVAILABLE", Phone.waitFor("screenState", 7, 3000));
        Phone.press("SOFT2");
        Phone.press("UP");
        Phone.newGame();
        Phone.press("LEFT");
        Phone.set("score", 1234);
        Phone.set("energy", (byte) 4);
        Phone.set("ammo", (byte) 3);
        game.player.weaponLevel = 3;
        assertTrue(Phone.clearLevel());
        Phone.press("SOFT1");                                   // SAVE
        // Level 2 leads the record because level 1 was just cleared. Then come the score 1234,
        // energy 4 and the two 3s set for ammo and weapon level.
        assertEquals("2#1234*4:3$3", Phone.record(4));

        Phone.press("SOFT2");                                   // on to level 2, then pause
        assertTrue(Phone.waitFor("screenState", 11, 5000));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 9, 2000));
        Phone.press("SOFT2");
        assertTrue(Phone.waitFor("screenState", 10, 3000));
        // Each saved value is changed first, so the asserts below can only pass if loading puts it
        // back.
        Phone.set("score", 0);
        Phone.set("energy", (byte) 6);
        Phone.set("ammo", (byte) 5);
        game.player.weaponLevel = 1;
        Phone.set("currentLevel", 1);
        Phone.press("DOWN");
        Phone.press("DOWN");
        Phone.press("SOFT1");                                   // LOAD GAME
        assertTrue(Phone.waitFor("screenState", 17, 5000));
        assertEquals(2, Phone.get("currentLevel"));
        assertEquals(1234, Phone.get("score"));
        assertEquals((byte) 4, Phone.get("energy"));
        assertEquals((byte) 3, Phone.get("ammo"));
        assertEquals(3, game.player.weaponLevel);
    }
}
