package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The boss row brings the boss in, shots bring it down, and the exit run ends the level. */
public class BossTest {

    @Test
    public void bossFallsAndLevelEndsOnTheSummary() throws Exception {
        final GameCanvas game = Phone.play();
        // Static, so the 10 ms pace holds for the rest of this JVM's run.
        LevelData.frameDelay = 10;
        Phone.press("LEFT");
        Phone.set("frameCounter", 8 * GameCanvas.screenHeight - 40);       // before level 1's boss row
        assertTrue(Phone.until(() -> game.bossActive && game.boss.type == 1 && !game.boss.outOfBounds, 10000));
        // Puts the ship under the boss so its automatic shots strike it.
        game.player.x = game.boss.x + 10;
        assertTrue("shots count", Phone.until(() -> GameCanvas.bossDamage > 0, 10000));
        assertEquals(0, Phone.get("bossKills"));
        // Skips the rest of the fight.
        GameCanvas.bossDamage = 40;                                        // type 1 falls past 40
        assertTrue(Phone.until(() -> Phone.get("bossKills").equals(LevelData.killsNeeded[1]), 10000));
        assertTrue("summary", Phone.waitFor("screenState", 12, 15000));
        assertTrue(Boss.levelCleared);
    }
}
