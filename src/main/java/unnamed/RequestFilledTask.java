/*
 * When run, passes its stored response to the callback's onRequestFilled.
 */
package unnamed;

public class RequestFilledTask implements Runnable {
    public final ZoneCallback callback;
    public final AdController request;
    public final AdResponse response;

    public RequestFilledTask(AdController request, ZoneCallback callback, AdResponse response) {
        this.request = request;
        this.callback = callback;
        this.response = response;
    }

    public void run() {
        this.callback.onRequestFilled(this.response);
    }
}
