/*
 * Executes a request synchronously through a Host and passes the result or the IOException to a
 * DispatchCallback. While the request runs, the current thread carries the request's name.
 */
package unnamed;

import java.io.IOException;

/**
 * Runs a request through its host on the calling thread and reports the outcome to the callback.
 */
public final class Dispatcher {
    /**
     * Shared instance; the class has no fields, so sharing it carries no state.
     */
    public static final Dispatcher INSTANCE = new Dispatcher();

    /**
     * What actually performs a request.
     */
    public interface Host {
        Response execute(Request request) throws IOException;
    }

    public static void dispatch(Dispatcher dispatcher, String name, Request request, DispatchCallback callback, Host host) {
        dispatcher.dispatch(name, request, callback, host);
    }

    // The thread carries the request's name while it runs, so thread dumps show what it does.
    private void dispatch(String name, Request request, DispatchCallback callback, Host host) {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            Response response;
            try {
                // Only an IOException from execute goes to onFailure; other exceptions, including
                // any thrown by either callback, propagate after the finally block restores the
                // old name.
                response = host.execute(request);
            } catch (IOException e) {
                callback.onFailure(name, e);
                return;
            }
            callback.onResponse(name, response);
        } finally {
            thread.setName(oldName);
        }
    }
}
