package lanmerel.tv.json.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import lanmerel.tv.json.Utils;

/**
 * Registered last by JSON, so GsonBuilder asks it first: for the app's own classes it reads
 * through the next adapter Gson has and then fills the null fields of the result (see
 * Utils.replaceNullFields). Other types and writing are left to the other factories.
 */
public final class NonNullFieldFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!ReflectiveTypeAdapterFactory.isOwnClass(type.getRawType())) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        if (delegate == null) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T value = delegate.read(in);
                Utils.replaceNullFields(value);
                return value;
            }
        };
    }
}
