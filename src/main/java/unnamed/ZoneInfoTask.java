/*
 * Carries one zone from a ZoneLoadTask to the main thread and, when run, reports that zone as not
 * filled through the owning task's callback.
 */
package unnamed;

/**
 * Runs on the main thread for a zone that is not loaded: tells the load's callback.
 */
public class ZoneInfoTask implements Runnable {
    public final ZoneLoadTask owner;
    public final ZoneInfo zoneInfo;

    public ZoneInfoTask(ZoneLoadTask owner, ZoneInfo zoneInfo) {
        this.owner = owner;
        this.zoneInfo = zoneInfo;
    }

    @Override
    public void run() {
        owner.callback.onRequestNotFilled(zoneInfo);
    }
}
