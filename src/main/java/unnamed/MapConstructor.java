/*
 * Gson constructor that hands back a fresh LinkedHashMap on every construct call, cast to the
 * requested type.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashMap;

/**
 * Makes an empty LinkedHashMap, which keeps insertion order, for raw and string-keyed maps.
 */
public class MapConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public MapConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        // The unchecked cast holds only when T is a map type that a LinkedHashMap can fill.
        return (T) new LinkedHashMap<String, Object>();
    }
}
