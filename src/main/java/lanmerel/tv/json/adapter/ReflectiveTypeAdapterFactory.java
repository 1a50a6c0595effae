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

import java.util.Collection;
import java.util.Map;

/**
 * Gson's reflective factory for the app's own classes only. GsonBuilder consults the factories
 * JSON registers in reverse order, so this one is asked before the String, number, date,
 * collection, map, array and enum factories: it declines those types (and @JsonAdapter classes)
 * and leaves them to their own factories.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final com.google.gson.internal.bind.ReflectiveTypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
            FieldNamingStrategy fieldNamingPolicy, Excluder excluder,
            JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                fieldNamingPolicy, excluder, jsonAdapterFactory);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return isOwnClass(type.getRawType()) ? delegate.create(gson, type) : null;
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
