/*
 * Base for sources that deliver to several rails at once: a caller passes an array with one
 * Subscriber per rail to subscribeActual, and subclasses call validate first to turn away an array
 * of the wrong length.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;

import org.reactivestreams.Subscriber;

/**
 * A source running in parallel rails: it takes one Subscriber per rail.
 */
public abstract class ParallelFlowable<T> {

    public abstract void subscribeActual(Subscriber<? super T>[] subscribers);

    /**
     * The number of rails, so the number of subscribers that subscribeActual takes.
     */
    public abstract int parallelism();

    /**
     * True if there is one subscriber per rail. Otherwise every subscriber gets an empty
     * subscription and an IllegalArgumentException.
     */
    protected final boolean validate(Subscriber<?>[] subscribers) {
        // Example: parallelism 4 with 3 subscribers gives each of the 3 an empty subscription and
        // an error reading "parallelism = 4, subscribers = 3", then returns false.
        int p = parallelism();
        if (subscribers.length != p) {
            Throwable iae = new IllegalArgumentException("parallelism = " + p + ", subscribers = " + subscribers.length);
            for (Subscriber<?> s : subscribers) {
                // onSubscribe comes before onError because Reactive Streams requires it before any
                // other signal.
                s.onSubscribe(EmptySubscription.INSTANCE);
                s.onError(iae);
            }
            return false;
        }
        return true;
    }
}
