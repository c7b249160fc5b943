/*
 * Checks that choosing EXIT on the main menu clears AppManager's MIDlet reference and leaves the
 * emulator no longer running MarsMission.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import app.AppManager;

/** EXIT ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone.menu();
        // From entry 1, UP wraps straight to entry 7, EXIT, because entry 0 is skipped while no
        // game is paused.
        Phone.press("UP");
        Phone.press("SOFT1");
        assertTrue(Phone.until(() -> AppManager.instance.midlet == null, 3000));
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MarsMission);
    }
}
