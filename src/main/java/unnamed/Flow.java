/*
 * Single-method source: subscribe registers one Subscriber for items of T.
 */
package unnamed;

/**
 * Anything a Subscriber can subscribe to.
 */
public interface Flow<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
