/*
 * Gson ObjectConstructor for Set fields. Every construct call returns a new empty LinkedHashSet,
 * cast unchecked to T, which Gson then fills.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashSet;

/**
 * Makes an empty LinkedHashSet, which keeps insertion order, for Set types.
 */
public class SetConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public SetConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedHashSet<Object>();
    }
}
