/*
 * Guards a one-time upstream slot: the first Cancellable stored wins, and any later one is
 * disposed at once. A ProtocolViolationException goes to RxJavaPlugins.onError unless the slot
 * holds the DISPOSED marker. A null next throws before the slot is touched.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Set-once for end consumers, whose protocol violations name the consumer's class.
 */
public final class EndConsumerHelper {
    private EndConsumerHelper() {
    }

    /**
     * Stores next if the field is empty and returns true. Otherwise next is disposed and, unless the
     * field was already disposed, a second subscription by consumer is reported.
     */
    public static boolean setOnce(AtomicReference<Cancellable> upstream, Cancellable next, Class<?> consumer) {
        Objects.requireNonNull(next, "next is null");
        // Example: if the slot holds A and next is B, B is disposed, the error names consumer, and
        // false is returned; if the slot holds DISPOSED, B is disposed silently.
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            if (upstream.get() != CancellableHelper.DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) "
                        + consumer.getName() + " multiple times. Please create a fresh instance of "
                        + consumer.getName() + " and subscribe that to the target source instead."));
            }
            return false;
        }
        return true;
    }
}
