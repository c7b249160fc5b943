package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import app.AppManager;

/**
 * Starts the MIDlet in MicroEmulator with no display, on the project's device profile, drives
 * its buttons and reads the game's state. Each test class runs in a JVM of its own, so it gets
 * a new phone.
 */
public class Phone {

    /**
     * Set by start; every helper reads and writes this one canvas.
     */
    static GameCanvas game;

    static GameCanvas start() throws Exception {
        // Records are kept in memory; device.xml names the buttons that hold looks up.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
            "--device", "device/device.xml", "unnamed.MarsMission"});
        // The result is not checked; if the MIDlet never starts, the next line throws
        // NullPointerException.
        until(() -> AppManager.instance.midlet != null && AppManager.instance.midlet.gameCanvas != null, 10000);
        game = AppManager.instance.midlet.gameCanvas;
        return game;
    }

    /** Starts the phone and waits for the main menu. */
    static GameCanvas menu() throws Exception {
        start();
        // A timeout here is not reported; the caller's next wait or assert fails instead.
        waitFor("screenState", 2, 12000);
        return game;
    }

    /** From the main menu at NEW GAME: the story, ship 1, and into play on level 1. */
    static void newGame() throws Exception {
        press("SOFT1");
        waitFor("screenState", 15, 2000);
        press("SOFT2");
        waitFor("screenState", 8, 2000);
        press("SOFT1");
        waitFor("screenState", 9, 10000);
    }

    static GameCanvas play() throws Exception {
        menu();
        newGame();
        return game;
    }

    /** Once enemies have come, counts the level's bosses as destroyed and waits for the summary. */
    static boolean clearLevel() throws Exception {
        until(() -> (Integer) get("enemySpawns") > 0, 10000);
        set("bossKills", LevelData.killsNeeded[(Integer) get("currentLevel")]);
        return waitFor("screenState", 12, 15000);
    }

    /** Presses and releases one of the device's buttons, as its window or keyboard would. */
    static void press(String button) throws Exception {
        hold(button, 0);
    }

    static void hold(String button, long millis) throws Exception {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (Object b : DeviceFactory.getDevice().getButtons()) {
            if (((J2SEButton) b).getName().equals(button)) {
                // The '\0' character sends the key code only, with no typed character.
                input.buttonPressed((J2SEButton) b, '\0');
                Thread.sleep(millis);
                input.buttonReleased((J2SEButton) b, '\0');
                // Gives the game loop time to see the release before the next step.
                Thread.sleep(100);
                return;
            }
        }
        throw new IllegalArgumentException(button);
    }

    /** Drops an asteroid on the ship until it is hit. */
    static boolean hit() throws Exception {
        return until(() -> {
            // A new asteroid each try, 100 ms apart; earlier ones stay in sprites.
            game.sprites.addElement(new Resources(game.player.x, game.player.y, 14, 18, 0, false,
                GameCanvas.screenWidth, GameCanvas.screenHeight, 0, 0, (byte) 1, game));
            Thread.sleep(100);
            return game.collisionDetected;
        }, 10000);
    }

    static boolean until(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            // Checked only after a false result, so the condition runs at least once even with
            // zero millis.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
        return true;
    }

    /** Waits until the named field holds the value, or the time runs out. */
    static boolean waitFor(String field, Object value, long millis) throws Exception {
        // equals needs the same boxed type: a byte field matches only a Byte, hence the (byte)
        // casts in the tests.
        return until(() -> value.equals(get(field)), millis);
    }

    static Object get(String field) throws Exception {
        // Finds only fields declared in GameCanvas itself, not inherited ones.
        Field f = GameCanvas.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(game);
    }

    static void set(String field, Object value) throws Exception {
        Field f = GameCanvas.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(game, value);
    }

    /** Reads a record; the store stays open, as the game shares the same one. */
    static String record(int id) throws Exception {
        RecordStore store = RecordStore.openRecordStore(Vars.recordStoreName, true);
        return new String(store.getRecord(id));
    }

    static void setRecord(int id, String text) throws Exception {
        RecordStore store = RecordStore.openRecordStore(Vars.recordStoreName, true);
        // text.length() counts chars, which equals the byte count only for single-byte text.
        store.setRecord(id, text.getBytes(), 0, text.length());
    }
}
