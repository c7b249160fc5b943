package unnamed;

import java.lang.reflect.Field;

import org.microemu.app.Headless;

import app.AppManager;

/**
 * Starts the MIDlet in MicroEmulator with no display and reads the game's state.
 */
public class Phone {

    static MarsMission midlet;

    /** Starts the MIDlet once for the test run and returns its canvas. */
    static synchronized GameCanvas start() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "unnamed.MarsMission"});
            for (int i = 0; i < 200 && (AppManager.instance.midlet == null || AppManager.instance.midlet.gameCanvas == null); i++) {
                Thread.sleep(50);
            }
            midlet = AppManager.instance.midlet;
        }
        return midlet.gameCanvas;
    }

    /** Waits until the named field holds the value, or the time runs out. */
    static boolean waitFor(String field, Object value, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (value.equals(get(field))) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static Object get(String field) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(midlet.gameCanvas);
    }

    static void set(String field, Object value) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(midlet.gameCanvas, value);
    }
}
