/*
 * The id and config are final, while state and adId are volatile, so a write from
 * Repository.saveState on one thread is seen by readers on other threads.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The stored record of one downloaded ad: its id, its config and its state.
 */
public class AdRecord {
    public final String id;
    public final JSONObject config;
    public volatile int state;
    // The ad this record was last saved for.
    public volatile String adId;

    public AdRecord(String id, JSONObject config) {
        this.id = id;
        this.config = config;
    }

    public JSONObject getConfig() {
        return config;
    }
}
