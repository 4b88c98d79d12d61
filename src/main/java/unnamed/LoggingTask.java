/*
 * Base for named tasks. At construction it takes the logger and Android Context from an SdkContext
 * and keeps both, and each log method tags its message with the task name. Subclasses supply
 * createTask, which returns a Postback, along with run from Runnable.
 */
package unnamed;

import android.content.Context;

public abstract class LoggingTask implements Runnable{
    public final boolean backgroundTask;
    public final Context context;
    public final String taskName;
    public final SdkContext sdk;
    public final Logger logger;

    public LoggingTask(String taskName, SdkContext sdk) {
        // Tasks built with this constructor are never marked as background tasks.
        this(taskName, sdk, false);
    }

    public LoggingTask(String taskName, SdkContext sdk, boolean backgroundTask) {
        this.taskName = taskName;
        this.sdk = sdk;
        // The logger and context are read once here, and every log method and getContext reuse
        // them.
        this.logger = sdk.getLogger();
        this.context = sdk.getContext();
        this.backgroundTask = backgroundTask;
    }

    public String getTaskName() {
        return taskName;
    }

    public abstract Postback createTask();

    /**
     * Log debug statement
     */
    public void logDebug(String message) {
        // Every log level passes the task name as the first argument, so messages can be grouped
        // by task.
        this.logger.debug(taskName, message);
    }

    /**
     * Log warning
     */
    public void logWarning(String message) {
        this.logger.warn(taskName, message);
    }

    /**
     * Log info
     */
    public void logInfo(String message) {
        this.logger.info(taskName, message);
    }

    /**
     * Log error statement
     */
    public void logError(String message, Throwable throwable) {
        this.logger.error(taskName, message, throwable);
    }

    public void logTrace(String message) {
        this.logger.trace(taskName, message);
    }

    public Context getContext() {
        return context;
    }

    public boolean isBackgroundTask() {
        return backgroundTask;
    }

    public SdkContext getSdk() {
        return sdk;
    }
}
