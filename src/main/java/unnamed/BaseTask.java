package unnamed;

/**
 * Base of tasks that can be handed to an executor.
 */
public abstract class BaseTask implements Runnable {
}
