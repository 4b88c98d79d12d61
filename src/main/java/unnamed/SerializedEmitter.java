package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serializes onNext from one thread with onError/onComplete from any thread. wip counts the
 * signals in flight; the one that finds an onNext still running leaves the terminal signal to it.
 */
public final class SerializedEmitter {
    private SerializedEmitter() {
    }

    public static <T> void emitNext(FlowSubscriber<? super T> subscriber, T value, AtomicInteger wip, ErrorCollector errors) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            subscriber.onNext(value);
            // A terminal signal arrived while onNext ran: deliver it now.
            if (wip.decrementAndGet() != 0) {
                errors.tryTerminateConsumer(subscriber);
            }
        }
    }

    public static void emitError(FlowSubscriber<?> subscriber, Throwable error, AtomicInteger wip, ErrorCollector errors) {
        if (errors.tryAddThrowableOrReport(error)) {
            if (wip.getAndIncrement() == 0) {
                errors.tryTerminateConsumer(subscriber);
            }
        }
    }

    public static void emitComplete(FlowSubscriber<?> subscriber, AtomicInteger wip, ErrorCollector errors) {
        if (wip.getAndIncrement() == 0) {
            errors.tryTerminateConsumer(subscriber);
        }
    }
}
