/*
 * Each subscription gets one instance. RxJava's onNext, onError and onComplete pass straight
 * through, and cancelling goes back upstream through the Disposable.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hands RxJava's signals on to a Subscriber, and is the Subscriber's Cancellable.
 */
public class SourceObserver<T> implements Observer<T>, Cancellable {
    public final Subscriber<? super T> subscriber;
    public Disposable upstream;

    public SourceObserver(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // upstream is stored before the subscriber hears of the subscription, because the
        // subscriber may cancel at once through dispose.
        upstream = d;
        subscriber.onSubscribe(this);
    }

    @Override
    public void onNext(T t) {
        subscriber.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subscriber.onError(e);
    }

    @Override
    public void onComplete() {
        subscriber.onComplete();
    }

    @Override
    public void dispose() {
        // Valid only after onSubscribe has run, since upstream is assigned there and nowhere else.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
