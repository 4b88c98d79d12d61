package unnamed;

import java.util.concurrent.Callable;

/**
 * A Callable whose call() declares no checked exception.
 */
public interface CallableSupplier<T> extends Callable<T> {

    /**
     * Narrows Callable.call so that callers need no handling for checked exceptions.
     */
    @Override
    T call();
}
