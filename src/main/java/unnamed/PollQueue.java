package unnamed;

/**
 * A queue whose items are taken with poll.
 */
public interface PollQueue<T> {
    /**
     * Removes and returns the head of the queue.
     */
    T poll();
}
