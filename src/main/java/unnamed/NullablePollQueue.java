package unnamed;

import androidx.annotation.Nullable;

/**
 * Interface indicating that the {@link #poll()} operation can return null values.
 *
 * @param <T> the value type returned
 */
public interface NullablePollQueue<T> extends PollQueue<T> {
    /**
     * Callers must handle a null return as a normal result.
     */
    @Nullable
    @Override
    T poll();
}
