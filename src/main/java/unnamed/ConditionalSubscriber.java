package unnamed;

/**
 * A FlowSubscriber that can reject an item; a rejected item does not use up requested demand.
 */
public interface ConditionalSubscriber<T> extends FlowSubscriber<T> {
    /**
     * Returns true if the item was taken, false if it was dropped.
     */
    boolean tryOnNext(T t);
}
