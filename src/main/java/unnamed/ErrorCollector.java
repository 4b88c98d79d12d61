package unnamed;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Gathers errors until terminated; the errors then go to one consumer, once.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

    public static final long serialVersionUID = 3949248817947090603L;

    /**
     * Marks the collector as terminated; never delivered.
     */
    public static final Throwable TERMINATED = new Throwable("No further exceptions");

    /**
     * Adds t to the errors gathered so far. After termination t goes to RxJavaPlugins instead and
     * false is returned.
     */
    public boolean tryAddThrowableOrReport(Throwable t) {
        for (;;) {
            Throwable current = get();
            if (current == TERMINATED) {
                RxJavaPlugins.onError(t);
                return false;
            }
            Throwable update = current == null ? t : new CompositeException(current, t);
            if (compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Terminates and signals the consumer onComplete if no error was gathered, onError otherwise.
     * Does nothing if already terminated.
     */
    public void tryTerminateConsumer(FlowSubscriber<?> consumer) {
        Throwable ex = get();
        if (ex != TERMINATED) {
            ex = getAndSet(TERMINATED);
        }
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != TERMINATED) {
            consumer.onError(ex);
        }
    }
}
