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
 * Last factory of JSON's Gson: for an object type the earlier factories left, it reads through the
 * next adapter Gson has and then fills the null fields of the result (see Utils.replaceNullFields).
 * Writing is unchanged.
 */
public final class NonNullFieldFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || raw.getName().startsWith("java.") || raw.getName().startsWith("android.")) {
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
