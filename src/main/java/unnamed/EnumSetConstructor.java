/*
 * Gives Gson an empty EnumSet when the declared type is a parameterized EnumSet; the element class
 * comes from the first type argument.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Makes an empty EnumSet of the element type that the generic type names.
 */
public class EnumSetConstructor<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;
    public final Type type;

    public EnumSetConstructor(ObjectConstructorProvider provider, Type type) {
        this.provider = provider;
        this.type = type;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public T construct() {
        // A raw EnumSet names no element type, so it cannot be made.
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            // EnumSet<Color> gives EnumSet.noneOf(Color.class); a type variable or wildcard
            // argument is not a Class, so it falls through to the exception.
            if (elementType instanceof Class) {
                return (T) EnumSet.noneOf((Class) elementType);
            }
        }
        throw new IllegalArgumentException("Invalid EnumSet type: " + type);
    }
}
