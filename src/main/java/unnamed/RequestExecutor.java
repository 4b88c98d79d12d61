/*
 * Holds one error handler per executor. Each RequestTask keeps its executor, URL and tag, so a
 * failure can be reported as onError(url, tag, exception) through getErrorHandler(task.executor).
 */
package unnamed;

import java.io.IOException;

/**
 * Owner of request tasks; a failed task's IOException goes to its error handler.
 */
public class RequestExecutor {

    public interface ErrorHandler {
        void onError(String url, String tag, IOException e);
    }

    public final ErrorHandler errorHandler;

    public RequestExecutor(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Static accessor that reads the field directly; a null executor throws NullPointerException.
     */
    public static ErrorHandler getErrorHandler(RequestExecutor executor) {
        return executor.errorHandler;
    }

    /**
     * One request of an executor, by URL and tag.
     */
    public static class RequestTask {
        public final RequestExecutor executor;
        public final String url;
        public final String tag;

        public RequestTask(RequestExecutor executor, String url, String tag) {
            this.executor = executor;
            this.url = url;
            this.tag = tag;
        }

        /**
         * Static accessors like this one read the task's fields directly and fail on a null task.
         */
        public static String getUrl(RequestTask task) {
            return task.url;
        }

        public static String getTag(RequestTask task) {
            return task.tag;
        }
    }
}
