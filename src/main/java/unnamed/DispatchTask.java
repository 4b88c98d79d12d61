/*
 * Captures a name, request, callback and host so that a later run hands them unchanged to
 * Dispatcher.dispatch on the shared Dispatcher.INSTANCE.
 */
package unnamed;

public final class DispatchTask implements Runnable {

    public final String name;
    public final Request request;
    public final DispatchCallback callback;
    public final Dispatcher.Host host;

    public DispatchTask(String name, Request request, DispatchCallback callback, Dispatcher.Host host) {
        this.name = name;
        this.request = request;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        Dispatcher.dispatch(Dispatcher.INSTANCE, name, request, callback, host);
    }

}
