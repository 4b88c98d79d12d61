/*
 * JsonStore implements this. SnapshotProcessTask writes through setJson.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Holds the JSON snapshot that the snapshot tasks read and replace.
 */
public interface SnapshotSink {
    JSONObject getJson();

    void setJson(JSONObject json);
}
