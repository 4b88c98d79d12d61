package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class MappedEventHandler extends Completable {

    public final CompletableSource downstream;
    public final CompletableMapper mapper;

    public MappedEventHandler(CompletableSource downstream, CompletableMapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {

        CompletableObserver mappedHandler;
        try {
            // The mapper wraps the incoming observer, and the source subscribes that wrapper.
            mappedHandler = mapper.apply(downstream);
            this.downstream.subscribe(mappedHandler);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }
}
