/*
 * Lets a holder end a resource and later ask whether it was ended.
 */
package unnamed;

/**
 * A subscription, or any resource, that its holder can end.
 */
public interface Cancellable {
    void dispose();

    boolean isDisposed();
}
