/*
 * Drops each kind of power-up on the ship and checks its effect. Kinds 1 to 4 raise weaponLevel to
 * kind plus one, 5 adds 10 health, 6 a life, 7 sets ammo to 6 and 8 raises the shield. Kinds 9 to
 * 13 and 25 add points, 13 also adds a life, and 25 counts a star.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Picking each kind of power-up changes what it should. */
public class PowerUpsTest {

    /**
     * Placed on the ship's own position, the power-up is picked up at once. outOfBounds turning
     * true is the sign that it was taken.
     */
    static PowerUp pick(int kind) throws Exception {
        GameCanvas game = Phone.game;
        final PowerUp p = new PowerUp(game.player.x, game.player.y, 15, 15, 0, false,
            GameCanvas.screenWidth, GameCanvas.screenHeight, 0, 0, (byte) kind, game);
        game.bonuses.addElement(p);
        assertTrue("kind " + kind, Phone.until(() -> p.outOfBounds, 3000));
        return p;
    }

    static int score() throws Exception {
        return (Integer) Phone.get("score");
    }

    @Test
    public void eachKindChangesItsValue() throws Exception {
        GameCanvas game = Phone.play();              // the opening text holds the enemies back
        for (int kind = 1; kind <= 4; kind++) {
            pick(kind);
            assertEquals("weapon", kind + 1, game.player.weaponLevel);
        }
        byte health = (Byte) Phone.get("heroHealth");
        pick(5);
        assertEquals((byte) (health + 10), Phone.get("heroHealth"));
        pick(6);
        assertEquals((byte) 7, Phone.get("energy"));
        pick(7);
        assertEquals((byte) 6, Phone.get("ammo"));
        pick(8);
        assertTrue("shield", game.player.flameVisible);
        int[][] kindAndPoints = {{9, 50}, {10, 250}, {11, 1000}, {12, 2500}, {13, 5000}, {25, 25}};
        for (int[] k : kindAndPoints) {
            int before = score();
            pick(k[0]);
            assertEquals("kind " + k[0], before + k[1], score());
        }
        // Energy goes from 6 to 7 with kind 6, and kind 13 adds one more, making 8.
        assertEquals("kind 13 also gives a life", (byte) 8, Phone.get("energy"));
        assertEquals("kind 25 is a star", 1, Phone.get("starsCollected"));
    }
}
