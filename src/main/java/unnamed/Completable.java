/*
 * Base for completable sources. subscribe is final, so every subscription rejects a null observer
 * before the subclass's subscribeActual runs.
 */
package unnamed;

import java.util.Objects;

/**
 * A source that only completes or fails. Subclasses do the work in subscribeActual.
 */
public abstract class Completable implements CompletableSource {

    @Override
    public final void subscribe(CompletableObserver observer) {
        Objects.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(CompletableObserver observer);
}
