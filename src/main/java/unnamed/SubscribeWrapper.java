/*
 * Completable that subscribes the wrapped source through an observer. That observer passes
 * completion and errors straight on and hands itself, rather than the upstream handle, to
 * downstream as the Cancellable.
 */
package unnamed;

public final class SubscribeWrapper extends Completable {
    public final CompletableSource upstream;
    static final class WrappedObserver implements CompletableObserver, Cancellable {

        public final CompletableObserver downstream;

        /**
         * Set in onSubscribe. isDisposed and dispose dereference it, so they can be called only
         * after the upstream has subscribed.
         */
        public Cancellable upstreamDisposable;

        public WrappedObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public boolean isDisposed() {
            return upstreamDisposable.isDisposed();
        }

        @Override
        public void dispose() {
            upstreamDisposable.dispose();
            // Replacing the handle with DISPOSED after disposing keeps isDisposed true and drops
            // the reference to the upstream.
            upstreamDisposable = CancellableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Cancellable d) {
            if (CancellableHelper.validate(this.upstreamDisposable, d)) {
                this.upstreamDisposable = d;

                downstream.onSubscribe(this);
            }
        }
    }

    public SubscribeWrapper(CompletableSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        upstream.subscribe(new WrappedObserver(observer));
    }
}
