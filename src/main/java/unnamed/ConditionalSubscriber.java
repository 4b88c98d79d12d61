package unnamed;

import org.reactivestreams.Subscriber;

/**
 * A Subscriber that can reject an item; a rejected item does not use up requested demand.
 */
public interface ConditionalSubscriber<T> extends Subscriber<T> {
    /**
     * Returns true if the item was taken, false if it was dropped.
     */
    boolean tryOnNext(T t);
}
