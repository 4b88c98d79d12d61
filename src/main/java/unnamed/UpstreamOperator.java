package unnamed;

import org.reactivestreams.Subscriber;

/**
 * A StreamSource built on an upstream StreamSource; subscribing runs subscribeActual.
 */
public abstract class UpstreamOperator<T, R> implements StreamSource<R> {

    public final StreamSource<T> source;

    public UpstreamOperator(StreamSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(Subscriber<? super R> subscriber) {
        subscribeActual(subscriber);
    }

    public abstract void subscribeActual(Subscriber<? super R> subscriber);
}
