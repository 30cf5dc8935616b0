package unnamed;

/**
 * Which screen hosts the block settings.
 */
public enum BlockController {
    SETTINGS,
    MAIN
}
