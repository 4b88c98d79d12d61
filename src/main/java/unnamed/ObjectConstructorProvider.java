/*
 * Chooses how to create instances of a type for Gson. It tries an InstanceCreator registered for
 * the exact generic type, then one for the raw class, then a no-argument constructor, then a
 * default collection or map implementation picked by interface, and finally unsafe allocation. The
 * first strategy that gives a non-null result is returned.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ObjectConstructorProvider {
    public final Map<Type, InstanceCreator<?>> instanceCreators;

    public ObjectConstructorProvider(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    public <T> ObjectConstructor<T> create(TypeToken<T> type) {
        Type genericType = type.getType();
        Class<? super T> rawType = type.getRawType();
        // The exact generic type is checked first, so a creator registered for List<String> wins
        // over one for List.
        InstanceCreator<?> typeCreator = this.instanceCreators.get(genericType);
        if (typeCreator != null) {
            return new TypeInstanceCreatorAdapter(this, typeCreator, genericType);
        }
        InstanceCreator<?> rawTypeCreator = this.instanceCreators.get(rawType);
        if (rawTypeCreator != null) {
            // Even a raw-class match receives the full generic type.
            return new TypeInstanceCreatorAdapter(this, rawTypeCreator, genericType);
        }
        ObjectConstructor<T> defaultConstructor = newDefaultConstructor(rawType);
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        ObjectConstructor<T> defaultImplementation = newDefaultImplementation(genericType, rawType);
        if (defaultImplementation != null) {
            return defaultImplementation;
        }
        return newUnsafeAllocator(genericType, rawType);
    }

    private <T> ObjectConstructor<T> newDefaultConstructor(Class<? super T> rawType) {
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, and
            // setAccessible lets a private one be used. If none exists, the method returns null
            // and the next strategy runs.
            Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return new ReflectiveConstructorAdapter(this, constructor);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private <T> ObjectConstructor<T> newDefaultImplementation(Type type, Class<? super T> rawType) {
        if (Collection.class.isAssignableFrom(rawType)) {
            // The order matters: SortedSet and EnumSet are also Sets, so they must be tested
            // before Set.
            if (SortedSet.class.isAssignableFrom(rawType)) {
                return new SortedSetConstructor(this);
            }
            if (EnumSet.class.isAssignableFrom(rawType)) {
                return new EnumSetConstructor(this, type);
            }
            if (Set.class.isAssignableFrom(rawType)) {
                return new SetConstructor(this);
            }
            if (Queue.class.isAssignableFrom(rawType)) {
                return new QueueConstructor(this);
            }
            return new CollectionConstructor(this);
        } else if (!Map.class.isAssignableFrom(rawType)) {
            return null;
        } else {
            // ConcurrentNavigableMap extends both ConcurrentMap and SortedMap, so it is tested
            // first.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentNavigableMapConstructor(this);
            }
            if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                return new ConcurrentMapConstructor(this);
            }
            if (SortedMap.class.isAssignableFrom(rawType)) {
                return new SortedMapConstructor(this);
            }
            // Maps whose key type is not a String.
            if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                // The first type argument is the key. Example: Map<Integer, String> lands here,
                // while Map<String, X> and raw Map use MapConstructor.
                return new ComplexKeyMapConstructor(this);
            }
            return new MapConstructor(this);
        }
    }

    private <T> ObjectConstructor<T> newUnsafeAllocator(Type type, Class<? super T> rawType) {
        return new UnsafeAllocatorAdapter(this, rawType, type);
    }

    @Override
    public String toString() {
        return this.instanceCreators.toString();
    }
}
