/*
 * Manages AtomicReference fields of Cancellable using a DISPOSED sentinel, so disposal and single
 * assignment stay correct when threads race. dispose swaps the sentinel in, setOnce fills only an
 * empty field, and validate checks a plain field. Misuse goes to RxJavaPlugins.onError rather than
 * being thrown.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Operations on Cancellable fields. DISPOSED marks a field whose resource has been disposed.
 */
public enum CancellableHelper implements Cancellable {
    /**
     * The single sentinel instance: its dispose does nothing and its isDisposed always returns
     * true.
     */
    DISPOSED;

    /**
     * Swaps DISPOSED into the field and disposes what it held; true only for the call that did so.
     */
    public static boolean dispose(AtomicReference<Cancellable> field) {
        // Reading first lets a field that is already disposed skip the atomic write.
        Cancellable current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            // Checks again after getAndSet, because another thread may have swapped DISPOSED in
            // between. Only the caller that actually replaced a live value may dispose it.
            if (current != DISPOSED) {
                // An empty field still counts as disposed by this call, so the method returns
                // true.
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores d if the field is empty. Otherwise d is disposed, and a second resource (rather than
     * a disposed field) is reported as a protocol violation.
     */
    public static boolean setOnce(AtomicReference<Cancellable> field, Cancellable d) {
        Objects.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            // compareAndSet failed, so the field already held something. DISPOSED means the owner
            // has ended, which is expected. Any other value means a second resource was set.
            if (field.get() != DISPOSED) {
                reportDisposableSet();
            }
            return false;
        }
        return true;
    }

    /**
     * True if next may be stored where current is held: next is non-null and current is null.
     * Otherwise next is disposed and the violation reported.
     */
    public static boolean validate(Cancellable current, Cancellable next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            reportDisposableSet();
            return false;
        }
        return true;
    }

    static void reportDisposableSet() {
        RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    }

    @Override
    public void dispose() {
        // already disposed
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
