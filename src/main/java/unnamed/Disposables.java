/*
 * Builds Cancellables that hold no resource. Each call to empty returns a new instance whose only
 * state is a disposed flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Factory of Cancellables.
 */
public final class Disposables {
    private Disposables() {
    }

    /**
     * A new Cancellable that holds no resource; it only records that it was disposed.
     */
    public static Cancellable empty() {
        return new EmptyCancellable();
    }

    /**
     * Extending AtomicBoolean makes the object its own flag: it is false until dispose, and
     * dispose may be called any number of times.
     */
    static final class EmptyCancellable extends AtomicBoolean implements Cancellable {
        @Override
        public void dispose() {
            set(true);
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
