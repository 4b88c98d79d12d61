/*
 * Wraps JSONObject writes so callers need no exception handling: a failed write is logged under
 * one tag and skipped.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers whose puts never throw: a value JSONObject refuses is logged and left out. A null
 * value is put as JSON null rather than removing the key.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject createObject() {
        return new JSONObject();
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            Log.e("JsonUtils", "Failed to put " + key, e);
        }
    }

    /**
     * Puts a metric of the request that started at startTime; a value taken before the start
     * (negative) means it was never measured, and is left out.
     */
    public static void putMetric(JSONObject json, String key, long value, long startTime) {
        // Zero counts as measured and is kept; -1 is dropped with a warning that names startTime,
        // which is used only in that message.
        if (value >= 0) {
            put(json, key, value);
        } else {
            Log.w("JsonUtils", key + " not measured for the request started at " + startTime);
        }
    }
}
