/*
 * Inserts an operator between a completable source and its observer. Each subscription asks the
 * mapper for a wrapping observer, then subscribes the source with that wrapper.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class CompletableLift extends Completable {

    public final CompletableSource source;
    public final CompletableOperator mapper;

    public CompletableLift(CompletableSource source, CompletableOperator mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {

        CompletableObserver mappedHandler;
        try {
            // The mapper wraps the incoming observer, and the source subscribes that wrapper.
            mappedHandler = mapper.apply(downstream);
            this.source.subscribe(mappedHandler);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown. Any other failure goes to RxJavaPlugins.onError and is
            // not passed to downstream here.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }
}
