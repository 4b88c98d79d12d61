package unnamed;

/**
 * Receives a Source's values: onSubscribe first, then any number of onNext, then at most one of
 * onError and onComplete.
 */
public interface Subscriber<T> {
    void onSubscribe(Cancellable cancellable);

    void onNext(T t);

    void onError(Throwable throwable);

    void onComplete();
}
