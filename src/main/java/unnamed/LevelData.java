package unnamed;

/**
 * The game's pace and what each level takes to clear.
 */
public class LevelData {

    /** Milliseconds between frames. */
    public static int frameDelay = 50;

    /** Bosses to destroy to clear a level, indexed by level 1 to 7. */
    public static final int[] killsNeeded = {0, 1, 2, 2, 2, 2, 1, 5};
}
