package unnamed;

/**
 * What a rail does with an item whose consumer failed.
 */
public enum RetryAction {
    /** Ends the rail normally. */
    STOP,
    /** Fails the rail with the consumer's error. */
    ERROR,
    /** Drops the item and goes on. */
    SKIP,
    /** Runs the consumer on the same item again. */
    RETRY
}
