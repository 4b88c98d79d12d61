/*
 * Operator over parallel rails that runs a side-effect consumer on each item before passing it on.
 * subscribeActual checks the rail count, wraps each rail's subscriber and subscribes the source
 * with the wrapped array, so every item flows source, then wrapper, then original subscriber, rail
 * by rail. Each wrapper is also the Subscription its downstream sees and forwards request and
 * cancel upstream. When the consumer throws, errorHandler receives the failure count and the error
 * and picks the action. The wrapper's done flag lets a terminal signal reach downstream at most
 * once.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.parallel.ParallelFailureHandling;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Calls the consumer for each item of every rail and lets the error handler
 * decide whether a failing item is retried, skipped, stops the rail or fails it.
 *
 * @param <T> the value type
 */
public final class ParallelDoOnNextTry<T> extends ParallelFlowable<T> {

    /**
     * The upstream rails; its parallelism is also reported as this operator's.
     */
    public final ParallelFlowable<T> source;

    public final Consumer<? super T> consumer;

    /**
     * Called with the failure count for the current item and the thrown error; a null result or a
     * throw from it fails the rail with both errors combined.
     */
    public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

    public ParallelDoOnNextTry(ParallelFlowable<T> source,
                           Consumer<? super T> consumer,
                           BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
        this.source = source;
        this.consumer = consumer;
        this.errorHandler = errorHandler;
    }

    @Override
    public void subscribeActual(Subscriber<? super T>[] subscribers) {
        // On a count mismatch validate has already sent every subscriber an error, so the source
        // is never subscribed.
        if (validate(subscribers)) {

            int n = subscribers.length;

            @SuppressWarnings("unchecked")
            Subscriber<T>[] nsubscribers = new Subscriber[n];
            for (int i = 0; i < n; i++) {
                Subscriber<? super T> subscriber = subscribers[i];
                // Conditional subscribers get their own wrapper so tryOnNext can report whether
                // the downstream actually took the item.
                if (subscriber instanceof ConditionalSubscriber) {
                    nsubscribers[i] = new RetryConditionalSubscriber<>(((ConditionalSubscriber<? super T>) subscriber), consumer, errorHandler);
                } else {
                    nsubscribers[i] = new RetrySubscriber<>(subscriber, consumer, errorHandler);
                }
            }

            // Wrapper i goes on the source's rail i, so rail order is kept.
            source.subscribeActual(nsubscribers);
        }
    }

    /**
     * Same rail count as the source, because each rail gets exactly one wrapper.
     */
    @Override
    public int parallelism() {
        return source.parallelism();
    }

    static final class RetryConditionalSubscriber<T> implements ConditionalSubscriber<T>, Subscription {

        public final ConditionalSubscriber<? super T> downstream;
        public final Consumer<? super T> consumer;
        public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

        /**
         * Assigned before downstream.onSubscribe(this), so a request made by downstream inside its
         * onSubscribe already reaches upstream.
         */
        public Subscription upstream;
        /**
         * Set by the first onError or onComplete, including those the wrapper raises itself;
         * afterwards items are refused and late errors go to RxJavaPlugins. Plain field, because
         * Reactive Streams delivers one rail's signals one at a time.
         */
        public boolean done;

        public RetryConditionalSubscriber(ConditionalSubscriber<? super T> downstream,
                                   Consumer<? super T> consumer, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            this.downstream = downstream;
            this.consumer = consumer;
            this.errorHandler = errorHandler;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // SubscriptionHelper.validate refuses a second subscription: it cancels the new one
            // and reports the violation through RxJavaPlugins.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                downstream.onSubscribe(this);
            }
        }

        /**
         * An item that was not delivered still used one unit of demand, so one more is requested.
         * No request is made once the rail has terminated.
         */
        @Override
        public void onNext(T value) {
            if (!tryOnNext(value)) {
                if (!done) {
                    upstream.request(1L);
                }
            }
        }

        @Override
        public boolean tryOnNext(T value) {
            if (done) {
                return false;
            }

            // Counts failures for this item only. The handler sees 1, then 2, and so on, and the
            // count restarts at 1 for the next item.
            long failures = 0;

            // Example: a handler that returns RETRY while the count is below 3 and SKIP after,
            // with a consumer that always throws, runs the consumer 3 times; failures 1 and 2
            // retry, failure 3 skips, and tryOnNext returns false.
            for(;;) {
                try {
                    consumer.accept(value);
                    break;
                } catch (Throwable ex) {
                    // A fatal error is rethrown; any other failure goes only to the error handler.
                    Exceptions.throwIfFatal(ex);
                    ParallelFailureHandling action;
                    try {
                        action = errorHandler.apply(++failures, ex);
                        Objects.requireNonNull(action, "The errorHandler returned a null item");
                    } catch (Throwable handlerEx) {
                        Exceptions.throwIfFatal(handlerEx);
                        // Cancelling first stops upstream before downstream sees the terminal
                        // signal.
                        cancel();
                        onError(new CompositeException(ex, handlerEx));
                        return false;
                    }

                    switch (action) {
                        // Retries with the same value; only the handler limits how many times.
                        case RETRY:
                            continue;
                        // SKIP drops only this item; the rail carries on, and onNext asks upstream
                        // for a replacement.
                        case SKIP:
                            return false;
                        case STOP:
                            // STOP ends the rail normally: upstream is cancelled, downstream
                            // completes and the failing item is dropped.
                            cancel();
                            onComplete();
                            return false;
                        // Any action other than RETRY, SKIP or STOP fails the rail with the
                        // consumer's error.
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }
            }

            // Passes on the downstream's answer, so a rejected item also makes onNext request a
            // replacement.
            return downstream.tryOnNext(value);
        }

        @Override
        public void onError(Throwable e) {
            if (!done) {
                // done is set before forwarding, so any error that arrives during or after this
                // call counts as late.
                done = true;
                downstream.onError(e);
            } else {
                // A late error can no longer go downstream, so it goes to the global error hook
                // instead of being lost.
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // A completion after termination is dropped silently.
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void request(long n) {
            // Demand passes straight through; the wrapper buffers nothing, which is why every
            // refused item is made up by a request in onNext.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }

    /**
     * Wrapper for non-conditional subscribers. It still exposes tryOnNext so it can sit behind a
     * conditional upstream.
     */
    static final class RetrySubscriber<T> implements ConditionalSubscriber<T>, Subscription {

        /**
         * A plain subscriber offers no tryOnNext, so every item that passes the consumer is pushed
         * with onNext.
         */
        public final Subscriber<? super T> downstream;
        public final Consumer<? super T> consumer;
        public final BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler;

        /**
         * Same roles as the upstream and done fields of RetryConditionalSubscriber.
         */
        public Subscription upstream;
        public boolean done;

        public RetrySubscriber(Subscriber<? super T> downstream,
                        Consumer<? super T> consumer, BiFunction<? super Long, ? super Throwable, ParallelFailureHandling> errorHandler) {
            this.downstream = downstream;
            this.consumer = consumer;
            this.errorHandler = errorHandler;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // A skipped or stopped item is replaced by requesting one more.
            if (!tryOnNext(value)) {
                upstream.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T value) {
            if (done) {
                return false;
            }

            long failures = 0;

            // Same retry loop, failure count and handler actions as
            // RetryConditionalSubscriber.tryOnNext; only the final delivery differs.
            for(;;) {
                try {
                    consumer.accept(value);
                    break;
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    ParallelFailureHandling action;
                    try {
                        action = errorHandler.apply(++failures, ex);
                        Objects.requireNonNull(action, "The errorHandler returned a null item");
                    } catch (Throwable handlerEx) {
                        Exceptions.throwIfFatal(handlerEx);
                        cancel();
                        // The consumer's error and the handler's error are reported together, the
                        // consumer's first.
                        onError(new CompositeException(ex, handlerEx));
                        return false;
                    }

                    switch (action) {
                        case RETRY:
                            continue;
                        case SKIP:
                            return false;
                        case STOP:
                            // As in the conditional wrapper, STOP cancels upstream and completes
                            // downstream without delivering the item.
                            cancel();
                            onComplete();
                            return false;
                        default:
                            cancel();
                            onError(ex);
                            return false;
                    }
                }
            }

            // A plain subscriber cannot reject an item, so a delivered item always counts as
            // taken.
            downstream.onNext(value);
            return true;
        }

        @Override
        public void onError(Throwable e) {
            if (!done) {
                done = true;
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
