package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.RejectedExecutionException;

/**
 * Pair of strings.
 */
public class ValuePair {

    public String first;

    public String second;

    /**
     * Creates a new instance of this class.
     *
     * @param first  first element of the pair
     * @param second second element of the pair
     */
    public ValuePair(@NonNull String first, @NonNull String second) {
        // If neither string passes isValid, both fields stay null; one valid string is enough to
        // store both.
        if (MainThreadDispatcher.isValid(first) || MainThreadDispatcher.isValid(second)) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Runs a task for this pair on the executor.
     */
    public void execute() {
        try {
            // Rejection is swallowed, so the task may never run and the caller is not told.
            ZoneResolver.executor.execute(new ValuePairTask(this));
        } catch (RejectedExecutionException e) {
            // a rejected task is dropped
        }
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    /**
     * Set the pair.
     *
     * @param first  first
     * @param second second
     * @return this
     */
    public ValuePair set(String first, String second) {
        // Unlike the constructor, stores both values without the isValid check.
        this.first = first;
        this.second = second;
        return this;
    }
}
