package unnamed;

import org.reactivestreams.Subscription;

/**
 * Receives a backpressured stream: onSubscribe first, then at most as many onNext as requested
 * through the Subscription, then at most one of onError and onComplete.
 */
public interface FlowSubscriber<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
