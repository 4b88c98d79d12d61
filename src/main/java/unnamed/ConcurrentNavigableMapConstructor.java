/*
 * Gives Gson a constructor that returns a new empty ConcurrentSkipListMap on every construct call,
 * cast unchecked to T. That map type sorts keys by natural order, so they must be Comparable.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Makes an empty ConcurrentSkipListMap for ConcurrentNavigableMap types.
 */
public class ConcurrentNavigableMapConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public ConcurrentNavigableMapConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ConcurrentSkipListMap<Object, Object>();
    }
}
