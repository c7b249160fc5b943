/*
 * Holds each pad key until the ship reaches its limit: x 1 on the left, x plus width at w minus 1
 * on the right, y 21 at the top, and y plus height at h minus 20 at the bottom. Auto fire must
 * then produce type 1 shots. With AUTO FIRE turned off in SETTINGS, some 150 idle frames must pass
 * with no shot, and key 5 must still fire. Key 1 uses one unit of ammo, releases the bomb's type
 * 27 rings, and they must destroy an asteroid placed at the centre or push it out of bounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Play: the ship moves within the screen, fires by itself or on key 5, and drops bombs. */
public class PlayTest {

    /**
     * Counts the entries in game.bullets whose Explosion type equals type. Here 1 is the ship's
     * shot and 27 a bomb ring.
     */
    static int shots(GameCanvas game, int type) {
        int n = 0;
        for (Object o : game.bullets.toArray()) {
            n += ((Explosion) o).type == type ? 1 : 0;
        }
        return n;
    }

    @Test
    public void moveFireAndBomb() throws Exception {
        final GameCanvas game = Phone.play();
        final HeroShip ship = game.player;
        final int w = GameCanvas.screenWidth, h = GameCanvas.screenHeight;
        String[] keys = {"LEFT", "RIGHT", "UP", "DOWN"};
        for (final String key : keys) {
            // Repeats 400 ms holds, so a slow ship still reaches its limit within 15 seconds.
            assertTrue(key, Phone.until(() -> {
                Phone.hold(key, 400);
                return ship.x == 1 && key.equals("LEFT") || ship.x + ship.width == w - 1 && key.equals("RIGHT")
                    || ship.y == 21 && key.equals("UP") || ship.y + ship.height == h - 20 && key.equals("DOWN");
            }, 15000));
        }
        assertTrue("auto fire", Phone.until(() -> shots(game, 1) > 0, 3000));

        // The pause menu starts on entry 0, so three DOWN presses reach SETTINGS, entry 3. The
        // first SOFT1 opens it and the second switches AUTO FIRE off.
        Phone.press("SOFT2");                                   // to the menu, then SETTINGS
        assertTrue(Phone.waitFor("screenState", 10, 2000));
        Phone.press("DOWN");
        Phone.press("DOWN");
        Phone.press("DOWN");
        Phone.press("SOFT1");
        Phone.press("SOFT1");                                   // AUTO FIRE off
        Phone.press("SOFT2");
        // Three UP presses from entry 3 return to entry 0, CONTINUE.
        for (int i = 0; i < 3; i++) {
            Phone.press("UP");
        }
        Phone.press("SOFT1");                                   // CONTINUE
        assertTrue(Phone.waitFor("screenState", 9, 2000));
        assertFalse(ship.autoFire);
        Thread.sleep(500);
        // Shots fired earlier are cleared, so only shots made while idle would count.
        game.bullets.removeAllElements();
        // At the default frameDelay of 50 ms, 7500 ms is about 150 frames.
        Thread.sleep(7500);                                     // idle for some 150 frames
        assertEquals("no shot without the key", 0, shots(game, 1));
        Phone.press("5");
        assertTrue("manual fire after a long idle", Phone.until(() -> shots(game, 1) > 0, 2000));

        // w / 2 - 7 and h / 2 - 9 place the 14 by 18 asteroid at the centre of the screen.
        final Resources rock = new Resources(w / 2 - 7, h / 2 - 9, 14, 18, 0, false, w, h, 0, 0, (byte) 1, game);
        game.sprites.addElement(rock);
        byte ammo = (Byte) Phone.get("ammo");
        Phone.press("1");
        // The bomb's ammo drops by one at the press itself, before any ring shows.
        assertEquals((byte) (ammo - 1), Phone.get("ammo"));
        assertTrue("the bomb's rings", Phone.until(() -> shots(game, 27) > 0, 5000));
        assertTrue("hit by a ring", Phone.until(() -> rock.dead || rock.outOfBounds, 5000));
    }
}
