package unnamed;

import org.reactivestreams.Subscriber;

/**
 * A single backpressured stream that a Subscriber can subscribe to.
 */
public interface StreamSource<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
