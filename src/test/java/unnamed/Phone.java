package unnamed;

import java.lang.reflect.Field;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import app.AppManager;

/**
 * Starts the MIDlet in MicroEmulator with no display, on the project's device profile, and
 * reads the game's state. Each test class runs in a JVM of its own, so it gets a new phone.
 */
public class Phone {

    static GameCanvas start() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
            "--device", "device/device.xml", "unnamed.MarsMission"});
        for (int i = 0; i < 200 && (AppManager.instance.midlet == null || AppManager.instance.midlet.gameCanvas == null); i++) {
            Thread.sleep(50);
        }
        return AppManager.instance.midlet.gameCanvas;
    }

    /** Presses and releases one of the device's buttons, as its window or keyboard would. */
    static void press(String button) throws Exception {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (Object b : DeviceFactory.getDevice().getButtons()) {
            if (((J2SEButton) b).getName().equals(button)) {
                input.buttonPressed((J2SEButton) b, '\0');
                input.buttonReleased((J2SEButton) b, '\0');
                Thread.sleep(100);
                return;
            }
        }
        throw new IllegalArgumentException(button);
    }

    /** From the main menu: NEW GAME, the story, ship 1, and into play on level 1. */
    static GameCanvas play() throws Exception {
        GameCanvas game = start();
        waitFor("screenState", 2, 12000);
        press("SOFT1");
        waitFor("screenState", 15, 2000);
        press("SOFT2");
        waitFor("screenState", 8, 2000);
        press("SOFT1");
        waitFor("screenState", 9, 10000);
        return game;
    }

    static void set(String field, Object value) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(AppManager.instance.midlet.gameCanvas, value);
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
        return f.get(AppManager.instance.midlet.gameCanvas);
    }
}
