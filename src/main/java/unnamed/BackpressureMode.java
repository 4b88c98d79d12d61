package unnamed;

/**
 * How a source that cannot be slowed down treats items its subscriber has not requested.
 */
public enum BackpressureMode {
    /** Items go on regardless; the downstream must cope. */
    MISSING,
    /** The stream fails when an item finds no demand. */
    ERROR,
    /** Items wait in an unbounded buffer until requested. */
    BUFFER,
    /** Items that find no demand are dropped. */
    DROP,
    /** Only the latest item that found no demand is kept. */
    LATEST
}
