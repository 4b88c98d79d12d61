/*
 * Gives Gson a constructor that returns a new empty LinkedHashMap on every construct call, cast
 * unchecked to T, so entries keep the order in which they were read.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashMap;

/**
 * Makes an empty LinkedHashMap, which keeps insertion order, for maps whose keys are not strings.
 */
public class ComplexKeyMapConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;

    public ComplexKeyMapConstructor(ObjectConstructorProvider provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) new LinkedHashMap<Object, Object>();
    }
}
