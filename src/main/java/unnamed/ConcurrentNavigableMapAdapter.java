package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Makes an empty ConcurrentSkipListMap for ConcurrentNavigableMap types.
 */
public class ConcurrentNavigableMapAdapter<T> implements TypeAdapter<T> {
    public final ObjectConstructorProvider provider;

    public ConcurrentNavigableMapAdapter(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new ConcurrentSkipListMap<Object, Object>();
    }
}
