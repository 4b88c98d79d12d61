/*
 * A lazily created, process-wide singleton that keeps key/value properties in one JSONObject.
 * Every accessor is synchronized on the instance.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class SharedProperties {

	public static final String USER_ID_TYPE_KEY = "userIdType";

	public static final String ALLOW_LOCATION_KEY = "GeneralProperties.ALLOW_LOCATION_SHARED_PREFS_KEY";

	public JSONObject properties = new JSONObject();

	public static SharedProperties instance;

	public static synchronized SharedProperties getInstance() {
		if (instance == null) {
			instance = new SharedProperties();
		}
		return instance;
	}

	public synchronized JSONObject getProperties() {
		// Returns the live object, not a copy, so callers can read and change it outside the lock.
		return properties;
	}

	public synchronized void setAll(Map<String, Object> properties) {
		if (properties != null) {
			for (String key : properties.keySet()) {
				put(key, properties.get(key));
			}
		}
	}

	public synchronized void put(String key, Object value) {
		// Any exception from JSONObject.put is swallowed, so a rejected entry is silently skipped.
		try {
			properties.put(key, value);
		} catch (Exception ignored) {
		}
	}

	public synchronized String getString(String key) {
		// optString returns an empty string for a missing key.
		return properties.optString(key);
	}
}
