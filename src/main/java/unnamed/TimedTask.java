package unnamed;

/**
 * Abstract task with an attempt count and a timeout.
 */
public abstract class TimedTask extends BaseTask {
    /**
     * Both fields start at zero; nothing here reads or changes them.
     */
    public int attempts;
    public long timeout;

    /**
     * Executes the task.
     */
    public abstract void run();
}
