/*
 * Obtains zone information for one zone ID and delivers it through the callback. If the repository
 * is neither loading nor failed, it requests over the network when the requester is idle and the
 * network is available. Otherwise it uses the cached entry: it loads through the repository's
 * loader unless the state is 2, in which case it posts a task to the main thread.
 */
package unnamed;

public final class ZoneLoadTask implements Runnable {
    public final ZoneCallback callback;
    public final String zoneId;
    public final ZoneRequest zoneRequest;

    public ZoneLoadTask(ZoneCallback zoneCallback, String zoneId, ZoneRequest zoneRequest) {
        this.callback = zoneCallback;
        this.zoneId = zoneId;
        this.zoneRequest = zoneRequest;
    }

    @Override
    public void run() {
        ZoneInfoRepo repo = ZoneManager.getRepo();
        if (!repo.isLoading() && !repo.isFailed()) {
            if (!ZoneRequester.isBusy() && ZoneManager.isNetworkAvailable()) {
                ZoneRequester.request(callback, zoneId);
                return;
            }
            ZoneInfo zoneInfo = repo.getZones().get(zoneId);
            if (zoneInfo == null) {
                // A missing entry is logged and replaced with a fresh ZoneInfo, so the state check
                // below always has an object.
                zoneInfo = new ZoneInfo(zoneId);
                new Logger.Builder().append("Zone info for ").append(zoneId + " doesn't exist in hashmap").log(Logger.WARNING);
            }
            if (zoneInfo.getState() != 2) {
                repo.getLoader().load(zoneId, callback, zoneRequest);
            } else {
                MainThreadDispatcher.post(new ZoneInfoTask(this, zoneInfo));
            }
            return;
        }
        // Loading is in progress or has failed: reset the requester and request again.
        ZoneRequester.reset();
        ZoneRequester.request(callback, zoneId);
    }
}
