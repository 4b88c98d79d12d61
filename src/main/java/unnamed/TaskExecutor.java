package unnamed;

/**
 * Runs tasks, in the order they are given, off the caller's path.
 */
public interface TaskExecutor {
    void execute(Runnable task);
}
