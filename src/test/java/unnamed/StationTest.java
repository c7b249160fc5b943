package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.AppManager;

/** Level 1's flash and station rows, message 12, the alarm and the station's end. */
public class StationTest {

    static boolean waitUntil(java.util.concurrent.Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    @Test
    public void stationScanAlarmAndDestruction() throws Exception {
        final GameCanvas game = Phone.play();
        LevelData.frameDelay = 10;
        Phone.press("LEFT");                        // ends the opening text
        Phone.set("frameCounter", 3 * GameCanvas.screenHeight - 10);   // just before the flash row
        assertTrue(waitUntil(() -> GameCanvas.eventTriggered && Phone.get("blinkState").equals(12), 20000));
        Object frame = Phone.get("frameCounter");
        Thread.sleep(100);
        assertEquals("the message holds the scroll", frame, Phone.get("frameCounter"));
        Phone.press("POUND");
        assertTrue("only 0 dismisses message 12", GameCanvas.eventTriggered);
        Phone.press("0");
        assertFalse(GameCanvas.eventTriggered);
        assertTrue(waitUntil(() -> game.gameOver, 20000));            // the station is at rest
        Object bob = Phone.get("bobOffsetA");
        Thread.sleep(100);
        assertNotEquals("the station bobs", bob, Phone.get("bobOffsetA"));
        assertTrue(waitUntil(() -> {
            Phone.press("UP");
            return GameCanvas.alarm;
        }, 10000));
        Phone.press("9");
        assertTrue(game.bossPhase);
        assertTrue(waitUntil(() -> !game.gameOver, 5000));             // blown up
        assertTrue(waitUntil(() -> game.animDone && game.boss.type == 1, 60000));
        assertEquals(9, Phone.get("screenState"));
        assertSame("no error alert", game, AppManager.instance.getCurrent(AppManager.instance.midlet.display));
    }
}
