package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Makes instances without running any constructor, through sun.misc.Unsafe; fields keep their
 * default values.
 */
public class UnsafeAllocatorAdapter<T> implements ObjectConstructor<T> {
    public final ObjectConstructorProvider provider;
    public final Class<? super T> rawType;
    public final Type type;

    public UnsafeAllocatorAdapter(ObjectConstructorProvider provider, Class<? super T> rawType, Type type) {
        this.provider = provider;
        this.rawType = rawType;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T construct() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return (T) allocateInstance.invoke(unsafe, rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create an instance of " + type
                    + " without a no-args constructor. Registering an InstanceCreator for this type may fix this problem.", e);
        }
    }
}
