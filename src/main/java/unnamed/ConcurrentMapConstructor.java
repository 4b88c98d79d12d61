/*
 * Gives Gson a constructor that returns a new empty ConcurrentHashMap on every construct call,
 * cast unchecked to T. That map type rejects null keys and null values.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes an empty ConcurrentHashMap for ConcurrentMap types.
 */
public class ConcurrentMapConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public ConcurrentMapConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ConcurrentHashMap<Object, Object>();
    }
}
