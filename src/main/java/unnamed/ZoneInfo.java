/*
 * Holds a zone's fixed id and a volatile state, starting at 0, that one thread can set and another
 * read.
 */
package unnamed;

/**
 * What is known of one zone. State 2 means the zone is switched off: it is not loaded, its
 * callback is told the request was not filled.
 */
public class ZoneInfo {
    public final String zoneId;
    public volatile int state;

    public ZoneInfo(String zoneId) {
        this.zoneId = zoneId;
    }

    public int getState() {
        return state;
    }
}
