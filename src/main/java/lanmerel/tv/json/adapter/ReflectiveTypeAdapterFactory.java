package lanmerel.tv.json.adapter;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gson's reflective factory for the app's own classes only. GsonBuilder consults the factories
 * JSON registers in reverse order, so this one is asked before the String, number, date,
 * collection, map, array and enum factories: it declines those types (and @JsonAdapter classes)
 * and leaves them to their own factories.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final com.google.gson.internal.bind.ReflectiveTypeAdapterFactory delegate;
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;
    private final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    /** Per class whose hierarchy redeclares a field: the factory that binds the subclass's field. */
    private final Map<Class<?>, com.google.gson.internal.bind.ReflectiveTypeAdapterFactory> shadowing = new ConcurrentHashMap<>();

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
            FieldNamingStrategy fieldNamingPolicy, Excluder excluder,
            JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                fieldNamingPolicy, excluder, jsonAdapterFactory);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> raw = type.getRawType();
        if (!isOwnClass(raw)) {
            return null;
        }
        Set<Field> hidden = hiddenFields(raw);
        if (hidden.isEmpty()) {
            return delegate.create(gson, type);
        }
        com.google.gson.internal.bind.ReflectiveTypeAdapterFactory factory = shadowing.computeIfAbsent(raw,
                k -> new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                        fieldNamingPolicy, excluder.withExclusionStrategy(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                for (Field h : hidden) {
                                    if (h.getDeclaringClass() == f.getDeclaringClass() && h.getName().equals(f.getName())) {
                                        return true;
                                    }
                                }
                                return false;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }, true, true), jsonAdapterFactory));
        return factory.create(gson, type);
    }

    /**
     * Fields of superclasses that a subclass declares again under the same name (a bean
     * redeclaring its base's "mes" with its own accessors): the subclass's field is the one
     * bound, as Gson alone would refuse the class ("declares multiple JSON fields").
     */
    static Set<Field> hiddenFields(Class<?> raw) {
        Set<Field> hidden = new HashSet<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                    continue;
                }
                if (!seen.add(f.getName())) {
                    hidden.add(f);
                }
            }
        }
        return hidden;
    }

    /**
     * False for primitives, arrays, enums, collections, maps, @JsonAdapter classes and classes of
     * the Java, Android and Gson libraries.
     */
    static boolean isOwnClass(Class<?> raw) {
        String name = raw.getName();
        return !(raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || raw.isAnnotationPresent(JsonAdapter.class)
                || name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("com.google.gson."));
    }
}
