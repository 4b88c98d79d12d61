// Stand-in for the ad SDK's zone requests (ZoneRequester): no ad server; each request is answered
// on the main thread with a blank response for the zone.
package unnamed;

/**
 * Requests a zone's ad. No ad server is reached here: each request is answered on the main thread
 * with a blank response for the zone, and the requester is busy until then.
 */
public final class ZoneRequester {
    private static volatile boolean busy;

    private ZoneRequester() {
    }

    public static boolean isBusy() {
        return busy;
    }

    public static void request(ZoneCallback callback, String zoneId) {
        busy = true;
        RequestFilledTask answer = new RequestFilledTask(null, callback, new AdResponse(zoneId));
        MainThreadDispatcher.post(() -> {
            busy = false;
            answer.run();
        });
    }

    /** The repository's loader: the request's options are not needed to answer. */
    public static void load(String zoneId, ZoneCallback callback, ZoneRequest request) {
        request(callback, zoneId);
    }

    public static void reset() {
        busy = false;
    }
}
