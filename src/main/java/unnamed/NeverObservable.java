/*
 * Observable that keeps every subscriber waiting forever; one shared instance serves all, since
 * subscribeActual keeps no per-observer state.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

/**
 * A singleton source that never signals items or terminal events;
 * observers only receive onSubscribe with EmptyDisposable.NEVER.
 */
public final class NeverObservable extends Observable<Object> {

    /**
     * Because it never completes, operators that wait for completion, such as concat, never move
     * past it.
     */
    public static final Observable<Object> INSTANCE = new NeverObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // This is the only signal sent; no onNext, onError or onComplete ever follows.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
