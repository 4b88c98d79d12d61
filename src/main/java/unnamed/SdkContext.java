/*
 * A settings bag shared across threads, with a Logger and the application Context. get and put go
 * through SdkKeys, so callers never cast.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared state: its settings, each read through a typed SdkKeys.
 */
public class SdkContext {
    /**
     * Keyed by SdkKeys.name, so two keys with the same name share one slot.
     */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    public final Logger logger = new Logger();
    // The application context the SDK runs in; set by whoever starts the SDK.
    public volatile Context context;

    public Logger getLogger() {
        return logger;
    }

    public Context getContext() {
        return context;
    }

    // A setting never set reads as its key's default.
    public <T> T get(SdkKeys<T> key) {
        Object value = settings.get(key.name);
        // type.cast throws ClassCastException if another key with the same name stored a value of
        // a different type.
        return value != null ? key.type.cast(value) : key.defaultValue;
    }

    public <T> void put(SdkKeys<T> key, T value) {
        // ConcurrentHashMap rejects null values, so null is stored as a removal, and get then
        // falls back to the key's default.
        if (value == null) {
            settings.remove(key.name);
        } else {
            settings.put(key.name, value);
        }
    }
}
