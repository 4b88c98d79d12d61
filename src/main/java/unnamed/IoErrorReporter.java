/*
 * Runnable that forwards a request task's I/O failure to its executor's error handler, along with
 * the task's URL and tag.
 */
package unnamed;

import java.io.IOException;

public class IoErrorReporter implements Runnable {
    public final RequestExecutor.RequestTask requestTask;
    /**
     * Passed unchanged as the handler's third argument.
     */
    public final IOException exception;

    public IoErrorReporter(RequestExecutor.RequestTask requestTask, IOException exception) {
        this.requestTask = requestTask;
        this.exception = exception;
    }

    @Override // java.lang.Runnable
    public void run() {
        RequestExecutor.getErrorHandler(this.requestTask.executor).onError(RequestExecutor.RequestTask.getUrl(this.requestTask), RequestExecutor.RequestTask.getTag(this.requestTask), this.exception);
    }
}
