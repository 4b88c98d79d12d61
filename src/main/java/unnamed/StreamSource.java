package unnamed;

/**
 * A single backpressured stream that a FlowSubscriber can subscribe to.
 */
public interface StreamSource<T> {
    void subscribe(FlowSubscriber<? super T> subscriber);
}
