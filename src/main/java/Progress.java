/**
 * Where the player is in the case: stage 0 in a level, 1 on the town map; the level last entered;
 * the chapter reached (1 after the first trial, 2 once the case is closed). SaveData stores all
 * three.
 */
public final class Progress {

    /**
     * Written by GameCanvas: 0 on entering a level, 1 on the town map.
     */
    public static int stage;
    public static int level;
    /**
     * Selects SaveData's once-per-chapter bonus.
     */
    public static int checkpoint;
}
