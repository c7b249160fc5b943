/*
 * Runs the game as a MIDlet: the constructor registers the instance with the shared AppManager,
 * startApp starts AppManager's controller, and showScreen builds the display and GameCanvas on its
 * first call and makes the canvas current. showError puts an error alert over the current screen
 * unless an alert is already showing, and exitApp tears down through destroyApp.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import app.AppManager;

public class MarsMission extends MIDlet {

    public Display display;

    public GameCanvas gameCanvas;
    /**
     * Set by the first showScreen call so that initialize builds the display and canvas only once;
     * later calls just make the existing canvas current again.
     */
    private boolean initialized;

    public MarsMission() {
        AppManager.instance.midlet = this;
    }

    public void initialize() {
        gameCanvas = null;
        display = Display.getDisplay(this);
        gameCanvas = new GameCanvas(this);
    }

    /** Makes the GameCanvas the current screen,
     *  creating it on first use.
     */
    public void showScreen() {
        if (!initialized) {
            initialized = true;
            initialize();
        }
        AppManager.instance.setCurrent(display, gameCanvas);
    }

    public void pauseApp() {
    }

    /**
     * Releases the canvas and display references and shuts the application down.
     */
    public void destroyApp(boolean unconditional) {
        try {
            gameCanvas = null;
            display = null;
        } catch (Exception e) {
            gameCanvas.logMessage("Exception in destroyApp" + e.toString(), true);
        }
        AppManager.instance.shutdown();
    }

    /**
     *  called to destroy the MidLet
     */
    public boolean exitApp() {
        boolean retVal = true;
        try {
            // Returns true unless destroyApp or the shutdown call throws; in that case the error
            // is logged and false is returned.
            destroyApp(true);
            AppManager.instance.shutdown();
        } catch (Exception e) {
            gameCanvas.logMessage("Exception in exiting the MIDlet" + e.toString(), true);
            retVal = false;
        }
        return retVal;
    }

    public boolean showError(String msg) {
        boolean retVal = false;
        try {
            Alert a_error = new Alert("Error", msg, null, AlertType.ERROR);
            Displayable currentDisplayable = AppManager.instance.getCurrent(display);
            // When an Alert is already current, no new one is shown, so an earlier error stays
            // visible, yet the method still returns true.
            if (!(currentDisplayable instanceof Alert)) {
                AppManager.instance.showAlert(display, a_error, currentDisplayable);
            }
            retVal = true;
        } catch (Exception e) {
            gameCanvas.logMessage("Exception in showing the Alert Error", true);
        }
        return retVal;
    }

    public void startApp() {
        AppManager.instance.controller.start();
    }
}
