/*
 * Mirrors the main Publisher's items to the subscriber while a side CompletableSource runs
 * alongside. One subscriber object acts as both the Subscription handed downstream and the
 * Subscriber to the main source, and a nested observer forwards the side source's signals to it.
 * Completion reaches downstream only after both sources have completed, in either order. An error
 * from either source cancels the main upstream and is sent on at once. Downstream signals go
 * through HalfSerializer with the subscriber's AtomicInteger and shared errors, so items and
 * terminal events from different threads are not delivered concurrently.
 */
package unnamed;

import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.internal.util.HalfSerializer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Relays values from the main source until the other source completes or signals an error.
 * @param <T> the element type of the sequences
 *
 */
public final class TakeUntilFlowable<T> extends UpstreamOperator<T, T> {

    public final CompletableSource other;

    public TakeUntilFlowable(Publisher<T> source, CompletableSource other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(final Subscriber<? super T> child) {
        final TakeUntilSubscriber<T> parent = new TakeUntilSubscriber<T>(child);
        // Downstream gets the Subscription before either source is subscribed, so its early
        // requests or cancel are recorded and applied once the main Subscription arrives.
        child.onSubscribe(parent);

        source.subscribe(parent);

        // The side source is subscribed last; if it errors synchronously, onOtherError cancels
        // whatever main Subscription has been set by then.
        other.subscribe(parent.otherObserver);

    }

    /**
     * The AtomicInteger base is passed to HalfSerializer together with errors for every
     * emission, so signals from both sources go through the same path.
     */
    static final class TakeUntilSubscriber<T> extends AtomicInteger implements Subscriber<T>, Subscription {

        public static final long serialVersionUID = -4592979584110982903L;

        public final Subscriber<? super T> downstream;

        /**
         * deferredSetOnce and deferredRequest share this reference with requested, so demand made
         * before the Subscription arrives accumulates and is forwarded on arrival.
         */
        public final AtomicReference<Subscription> upstream;

        public final OtherObserver otherObserver;

        public final AtomicThrowable errors;

        public final AtomicLong requested;

        public volatile boolean mainDone;

        public volatile boolean otherDone;

        public TakeUntilSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<Subscription>();
            this.otherObserver = new OtherObserver(this);
            this.errors = new AtomicThrowable();
            this.requested = new AtomicLong();
        }

        @Override
        public void onSubscribe(Subscription s) {
            SubscriptionHelper.deferredSetOnce(upstream, requested, s);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            // An error from the main source cancels the main upstream and disposes the other
            // observer.
            SubscriptionHelper.cancel(upstream);
            CancellableHelper.dispose(otherObserver);
            HalfSerializer.onError(downstream, e, this, errors);
        }

        @Override
        public void onComplete() {
            // Each completion handler sets its own flag and then checks the other. Example: main
            // completes first, so mainDone is true and otherDone false, and nothing is emitted;
            // when the side later completes, onOtherComplete sees mainDone and emits onComplete.
            mainDone = true;
            if (otherDone) {
                HalfSerializer.onComplete(downstream, this, errors);
            }
        }

        @Override
        public void request(long n) {
            SubscriptionHelper.deferredRequest(upstream, requested, n);
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(upstream);
            CancellableHelper.dispose(otherObserver);
        }

        public void onOtherError(Throwable e) {
            // The side observer is not disposed here, since it has already terminated by
            // signalling this error.
            SubscriptionHelper.cancel(upstream);
            HalfSerializer.onError(downstream, e, this, errors);
        }

        public void onOtherComplete() {
            otherDone = true;
            if (mainDone) {
                HalfSerializer.onComplete(downstream, this, errors);
            }
        }

        /**
         * Extends AtomicReference so the side source's Cancellable lives in the observer itself;
         * setOnce stores it and the parent's CancellableHelper.dispose(otherObserver) acts on it.
         */
        static final class OtherObserver extends AtomicReference<Cancellable> implements CompletableObserver {

            public static final long serialVersionUID = -2935427570954647017L;

            public final TakeUntilSubscriber<?> parent;

            public OtherObserver(TakeUntilSubscriber<?> parent) {
                this.parent = parent;
            }

            @Override
            public void onComplete() {
                parent.onOtherComplete();
            }

            @Override
            public void onSubscribe(Cancellable d) {
                CancellableHelper.setOnce(this, d);
            }

            @Override
            public void onError(Throwable e) {
                parent.onOtherError(e);
            }
        }
    }
}
