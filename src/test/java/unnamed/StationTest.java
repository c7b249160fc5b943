/*
 * Plays level 1 from the start, in order. The scroll halts on message 12, which only key 0 clears,
 * and then the docked station bobs. Holding UP raises the alarm, key 9 destroys the station, and a
 * type 1 boss arrives while screenState reads 9 and the game canvas stays on the display. Between
 * steps the test polls static flags on GameCanvas and fields of the one game instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.AppManager;

/** Level 1's flash and station rows, message 12 and its keys, the alarm and the station's end. */
public class StationTest {

    @Test
    public void stationScanAlarmAndDestruction() throws Exception {
        final GameCanvas game = Phone.play();
        LevelData.frameDelay = 10;
        Phone.press("LEFT");                        // ends the opening text
        Phone.set("frameCounter", 3 * GameCanvas.screenHeight - 10);   // just before the flash row
        assertTrue(Phone.until(() -> GameCanvas.messageShown && Phone.get("messageType").equals(12), 20000));
        Object frame = Phone.get("frameCounter");
        Thread.sleep(100);
        assertEquals("the message holds the scroll", frame, Phone.get("frameCounter"));
        Phone.press("POUND");
        assertTrue("only 0 dismisses message 12", GameCanvas.messageShown);
        Phone.press("0");
        assertFalse(GameCanvas.messageShown);
        assertTrue(Phone.until(() -> game.stationDocked, 20000));       // the station is at rest
        Object bob = Phone.get("bobOffsetA");
        Thread.sleep(100);
        assertNotEquals("the station bobs", bob, Phone.get("bobOffsetA"));
        // UP is pressed again on every poll until the alarm flag is set.
        assertTrue(Phone.until(() -> {
            Phone.press("UP");
            return GameCanvas.alarm;
        }, 10000));
        Phone.press("9");
        assertTrue(game.stationDestroyed);
        assertTrue(Phone.until(() -> !game.stationDocked, 5000));        // blown up
        // Up to a minute is allowed for the boss to appear after the explosion.
        assertTrue(Phone.until(() -> game.bossActive && game.boss.type == 1, 60000));
        assertEquals(9, Phone.get("screenState"));
        assertSame("no error alert", game, AppManager.instance.getCurrent(AppManager.instance.midlet.display));
    }
}
