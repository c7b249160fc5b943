package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.MarsMission;

/**
 * Holds the running MIDlet and puts its screens on the display.
 */
public class AppManager {

    public static final AppManager instance = new AppManager();

    /** Set by the MIDlet when it is built. */
    public MarsMission midlet;

    /** Started by startApp, again on every resume. */
    public final Controller controller = new Controller();

    /**
     * Inner class: start reads the outer instance's midlet, so it throws NullPointerException if
     * called before the MIDlet sets midlet or after shutdown.
     */
    public class Controller {
        /** Makes the game's screen current. */
        public void start() {
            midlet.showScreen();
        }
    }

    public void setCurrent(Display display, Displayable screen) {
        display.setCurrent(screen);
    }

    public Displayable getCurrent(Display display) {
        return display.getCurrent();
    }

    /** Shows the alert, then the next screen once it is dismissed. */
    public void showAlert(Display display, Alert alert, Displayable next) {
        display.setCurrent(alert, next);
    }

    /** Ends the MIDlet; a second call does nothing. */
    public void shutdown() {
        if (midlet != null) {
            MarsMission ending = midlet;
            // Cleared before notifyDestroyed so a repeat call returns at once; ExitTest waits on
            // this null.
            midlet = null;
            ending.notifyDestroyed();
        }
    }

    public static void show(Display display, Displayable screen) {
        instance.setCurrent(display, screen);
    }
}
