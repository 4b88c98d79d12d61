package unnamed;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * A Publisher built on an upstream Publisher; subscribing runs subscribeActual.
 */
public abstract class UpstreamOperator<T, R> implements Publisher<R> {

    public final Publisher<T> source;

    public UpstreamOperator(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(Subscriber<? super R> subscriber) {
        subscribeActual(subscriber);
    }

    public abstract void subscribeActual(Subscriber<? super R> subscriber);
}
