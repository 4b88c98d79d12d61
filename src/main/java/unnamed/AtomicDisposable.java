package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicDisposable<T> implements Subscriber<T>, Cancellable {
    /**
     * The once-atomic resource to manage a subscription.
     */
    public final AtomicReference<Cancellable> resource = new AtomicReference<>();

    /**
     * Sets the given subscription once and calls the onStart callback.
     * @param s the subscription to set once
     */
    @Override
    public final void onSubscribe(@NonNull Cancellable s) {
        // onStart runs only when this call is the one that stored the resource.
        if (EndConsumerHelper.setOnce(this.resource, s, getClass())) {
            onStart();
        }
    }

    @Override
    public final void dispose() {
        CancellableHelper.dispose(this.resource);
    }

    @Override
    public final boolean isDisposed() {
        // True only once the shared DISPOSED marker has replaced the resource.
        return this.resource.get() == CancellableHelper.DISPOSED;
    }

    public void onStart() {

    }

}
