/*
 * Resolves each setting by key. A key present in the spec object wins even when its value is
 * unusable; otherwise the instance settings answer, and the default covers both.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Settings of one spec, read from its own JSON object first and then from the instance settings.
 */
public class JsonSpecBase {
    public final JSONObject specObject;
    public final JSONObject instanceSettings;
    public final SdkContext sdkContext;

    public JsonSpecBase(JSONObject specObject, JSONObject instanceSettings, SdkContext sdkContext) {
        // Null inputs become empty objects, so every lookup falls through to its default instead
        // of failing.
        this.specObject = specObject != null ? specObject : new JSONObject();
        this.instanceSettings = instanceSettings != null ? instanceSettings : new JSONObject();
        this.sdkContext = sdkContext;
    }

    public JSONObject getSpecObject() {
        return specObject;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // has decides the source: spec {x: maybe} with instance {x: true} yields the default, not
        // true.
        if (specObject.has(key)) return specObject.optBoolean(key, defaultValue);
        return instanceSettings.optBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        if (specObject.has(key)) return specObject.optInt(key, defaultValue);
        return instanceSettings.optInt(key, defaultValue);
    }
}
