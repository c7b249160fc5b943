package unnamed;

/**
 * Texts shared by the screens.
 */
public class GameConsts {

    /**
     * The main-menu entries, in the order menuOptions handles them. Entry 0 is set to
     * "CONTINUE" or "" at run time.
     */
    public static final String[] ALL_LEVELS = {"", "NEW GAME", "LOAD GAME", "SETTINGS",
        "HIGH SCORES", "HELP", "ABOUT", "EXIT"};
}
