package unnamed;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * Operations on Subscription fields. CANCELLED marks a field whose subscription was cancelled.
 */
public enum SubscriptionHelper implements Subscription {
    CANCELLED;

    /**
     * True if next may be stored where current is held: next is non-null and current is null.
     * Otherwise next is cancelled and the violation reported.
     */
    public static boolean setOnce(Subscription current, Subscription next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.cancel();
            reportSubscriptionSet();
            return false;
        }
        return true;
    }

    /**
     * Stores s if the field is empty, then requests from s what was asked for before it arrived.
     */
    public static boolean deferredSetOnce(AtomicReference<Subscription> field, AtomicLong requested, Subscription s) {
        Objects.requireNonNull(s, "s is null");
        if (!field.compareAndSet(null, s)) {
            s.cancel();
            if (field.get() != CANCELLED) {
                reportSubscriptionSet();
            }
            return false;
        }
        long r = requested.getAndSet(0L);
        if (r != 0L) {
            s.request(r);
        }
        return true;
    }

    /**
     * Requests n from the subscription in the field, or adds n to requested until one arrives.
     */
    public static void deferredRequest(AtomicReference<Subscription> field, AtomicLong requested, long n) {
        Subscription s = field.get();
        if (s != null) {
            s.request(n);
            return;
        }
        if (n <= 0L) {
            RxJavaPlugins.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return;
        }
        for (;;) {
            long r = requested.get();
            // Demand is capped at Long.MAX_VALUE, which means unbounded.
            long u = r + n < 0L ? Long.MAX_VALUE : r + n;
            if (requested.compareAndSet(r, u)) {
                break;
            }
        }
        // The subscription may have arrived meanwhile and missed the demand just added.
        s = field.get();
        if (s != null) {
            long r = requested.getAndSet(0L);
            if (r != 0L) {
                s.request(r);
            }
        }
    }

    /**
     * Swaps CANCELLED into the field and cancels what it held; true only for the call that did so.
     */
    public static boolean cancel(AtomicReference<Subscription> field) {
        Subscription current = field.get();
        if (current != CANCELLED) {
            current = field.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    current.cancel();
                }
                return true;
            }
        }
        return false;
    }

    static void reportSubscriptionSet() {
        RxJavaPlugins.onError(new ProtocolViolationException("Subscription already set!"));
    }

    @Override
    public void request(long n) {
        // already cancelled
    }

    @Override
    public void cancel() {
        // already cancelled
    }
}
