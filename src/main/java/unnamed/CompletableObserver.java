/*
 * The cancellable received in onSubscribe is how the observer ends the subscription early.
 */
package unnamed;

/**
 * Receives a Completable's signals: onSubscribe first, then at most one of onComplete and onError.
 */
public interface CompletableObserver {
    void onSubscribe(Cancellable d);

    void onComplete();

    void onError(Throwable e);
}
