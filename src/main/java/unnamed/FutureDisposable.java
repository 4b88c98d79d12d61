/*
 * Wraps a Future as a Cancellable: it reads as disposed once the reference is cleared or the task
 * has finished.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Cancellable container that manages a Future task.
 *
 * 管理Future的容器
 */
public final class FutureDisposable extends AtomicReference<Future<?>> implements Cancellable {


    public static final long serialVersionUID = 6545242830671168775L;

    public final boolean mayInterrupt;


    public FutureDisposable(Future<?> future, boolean mayInterrupt) {
        super(future);
        this.mayInterrupt = mayInterrupt;
    }

    @Override
    public boolean isDisposed() {
        Future<?> f = get();
        return f == null || f.isDone();
    }

    @Override
    public void dispose() {
        // The atomic swap to null means only the first dispose call gets the Future and cancels
        // it; mayInterrupt decides whether a running task's thread is interrupted.
        Future<?> f = getAndSet(null);
        if (f != null) {
            f.cancel(mayInterrupt);
        }
    }
}
