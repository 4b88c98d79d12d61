package unnamed;

/**
 * Wraps a downstream CompletableObserver in the observer that the source is subscribed with.
 */
public interface CompletableMapper {
    CompletableObserver apply(CompletableObserver observer) throws Throwable;
}
