/*
 * Used by CompletableLift, which reports any Throwable that apply throws.
 */
package unnamed;

/**
 * Wraps a downstream CompletableObserver in the observer that the source is subscribed with.
 */
public interface CompletableOperator {
    CompletableObserver apply(CompletableObserver observer) throws Throwable;
}
