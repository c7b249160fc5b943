package unnamed;

/**
 * The menu, the record store's name and the layout of every level.
 */
public class Vars {

    /**
     * The main-menu entries, in the order menuOptions handles them. Entry 0 is set to
     * "CONTINUE" or "" at run time.
     */
    public static final String[] menuItems = {"", "NEW GAME", "LOAD GAME", "SETTINGS",
        "HIGH SCORES", "HELP", "ABOUT", "EXIT"};

    /**
     * Phone.record and Phone.setRecord open the store by this name, so tests read and write the
     * game's own records; renaming it leaves records kept under the old name unread.
     */
    public static final String recordStoreName = "MarsMission";

    /**
     * One byte of row codes per level, a row every rowHeight pixels of scroll: 1 to 5 and 11 a
     * boss of that type, 6 and 7 a laser base left and right, 8 a flash, 9 the station, 10 a
     * door assembly, 0 nothing.
     */
    public static final byte[][] levelData = {
        {0, 0, 0, 8, 0, 9, 0, 0, 1, 0, 0, 0},
        {0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0},
        {0, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0},
        {0, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0},
        {0, 0, 0, 0, 4, 0, 0, 0, 5, 0, 0, 0},
        {0, 0, 6, 0, 10, 0, 7, 0, 10, 0, 0, 11, 0, 0, 0},
        {0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0, 5, 0, 0, 0}
    };
}
