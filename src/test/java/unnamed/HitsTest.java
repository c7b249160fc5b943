/*
 * Holds LEFT and drops asteroids until one hits. Energy stays 6 while the collision flag is set
 * and falls to 5 once it clears, with the ship respawned crouching, its flame shown, at the middle
 * of the screen. After the shield ends, a hit at energy 1 ends the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Hits: contact, a life lost after the delay, the respawn with its shield, and game over. */
public class HitsTest {

    @Test
    public void hitLifeLostRespawnAndGameOver() throws Exception {
        final GameCanvas game = Phone.play();
        Phone.hold("LEFT", 300);
        assertTrue(Phone.hit());
        assertEquals("the life goes only after the delay", (byte) 6, Phone.get("energy"));
        assertTrue(Phone.until(() -> !game.collisionDetected, 3000));
        assertEquals((byte) 5, Phone.get("energy"));
        assertTrue("respawned shielded", game.player.crouching && game.player.flameVisible);
        assertEquals(GameCanvas.screenWidth / 2 - 10, game.player.x);
        // Crouching blocks hits, as RulesTest shows for the laser base, so the next hit can only
        // land once the shield ends.
        assertTrue(Phone.until(() -> !game.player.crouching, 10000));
        Phone.set("energy", (byte) 1);
        assertTrue(Phone.hit());
        assertTrue("game over", Phone.waitFor("screenState", 13, 3000));
    }
}
