/*
 * The subscribe contract that Completable implements and that CompletableLift subscribes to.
 */
package unnamed;

/**
 * Anything a CompletableObserver can subscribe to.
 */
public interface CompletableSource {
    void subscribe(CompletableObserver observer);
}
