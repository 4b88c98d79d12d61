/*
 * Wraps an RxJava Observable as the project's Flow. Each operator wraps the matching Observable
 * operator's result in a new Source and leaves this one unchanged, so calls chain as Observable's
 * do. subscribe adapts a Subscriber through SourceObserver, which also gives the subscriber its
 * cancel handle.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * The project's reactive stream. Timers, threads and operators are handed on to RxJava.
 */
public class Source<T> implements Flow<T> {
    public final Observable<T> observable;

    public Source(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * One tick, 0, after the delay.
     */
    public static Source<Long> timer(long delay, TimeUnit unit) {
        // Observable.timer and interval run on RxJava's computation scheduler unless observeOn
        // moves delivery, e.g. to SchedulerProvider.mainThread() before touching views.
        return new Source<>(Observable.timer(delay, unit));
    }

    /**
     * Ticks 0, 1, 2, ... the first after initialDelay, then one every period, until cancelled.
     */
    public static Source<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return new Source<>(Observable.interval(initialDelay, period, unit));
    }

    public static <T> Source<T> just(T value) {
        return new Source<>(Observable.just(value));
    }

    public <R> Source<R> map(Function<? super T, ? extends R> mapper) {
        return new Source<>(observable.map(mapper));
    }

    public Source<T> take(long count) {
        return new Source<>(observable.take(count));
    }

    /**
     * subscribeOn picks where the subscription starts, while observeOn picks where later signals
     * are delivered, so the order of the two calls in a chain matters.
     */
    public Source<T> subscribeOn(Scheduler scheduler) {
        return new Source<>(observable.subscribeOn(scheduler));
    }

    public Source<T> observeOn(Scheduler scheduler) {
        return new Source<>(observable.observeOn(scheduler));
    }

    /**
     * Hands this Source to the transformer and returns whatever Flow it builds, which need not be
     * a Source.
     */
    public <R> Flow<R> compose(Transformer<T, R> transformer) {
        return transformer.apply(this);
    }

    @Override
    public void subscribe(Subscriber<? super T> subscriber) {
        // Every call starts a separate subscription to the cold Observable, so each subscriber
        // gets its own timer or interval from zero.
        observable.subscribe(new SourceObserver<T>(subscriber));
    }
}
