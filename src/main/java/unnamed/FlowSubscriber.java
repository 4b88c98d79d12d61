package unnamed;

/**
 * The Reactive Streams Subscriber under the name the rails and operators here use.
 */
public interface FlowSubscriber<T> extends org.reactivestreams.Subscriber<T> {
}
