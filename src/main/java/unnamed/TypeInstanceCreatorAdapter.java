package unnamed;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.InstanceCreator;
import java.lang.reflect.Type;

/**
 * Makes instances through the InstanceCreator registered for the exact type or for its raw class;
 * the creator is given the full generic type.
 */
public class TypeInstanceCreatorAdapter<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;
    public final InstanceCreator<?> creator;
    public final Type type;

    public TypeInstanceCreatorAdapter(ObjectConstructorProvider provider, InstanceCreator<?> creator, Type type) {
        this.provider = provider;
        this.creator = creator;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        return (T) creator.createInstance(type);
    }
}
