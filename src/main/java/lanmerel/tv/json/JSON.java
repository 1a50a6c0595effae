/*
 * Builds one shared Gson, held in Inner.instance and created when the class loads, and wraps it in
 * static helpers that catch Gson's exceptions and return fallback values. The builder is lenient,
 * serializes nulls, uses a fixed date pattern, pretty-prints and leaves HTML unescaped. It also
 * receives a long list of type adapter factories that share one ConstructorConstructor and end
 * with the project's ReflectiveTypeAdapterFactory and NonNullFieldFactory. Failed serialization
 * yields "" or JsonNull, and failed parsing yields JsonNull, an empty JsonObject or an empty
 * JsonArray. Failed deserialization yields a no-arg instance of the raw type passed through
 * Utils.replaceNullFields, or null when that also fails.
 */
package lanmerel.tv.json;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import lanmerel.tv.json.adapter.NonNullFieldFactory;
import lanmerel.tv.json.adapter.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.internal.bind.NumberTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

@SuppressWarnings("all")
public final class JSON {

    /**
     * The Gson built by the constructor, used by every static helper through Inner.instance.
     */
    public final Gson gson;
    /**
     * Shared by the collection, map, JsonAdapter and reflective factories, so they all create
     * instances from the same instanceCreators map.
     */
    public final ConstructorConstructor constructorConstructor;
    public final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    /**
     * The builder's own instanceCreators map, read by reflection rather than copied.
     */
    public Map<Type, InstanceCreator<?>> instanceCreators;

    /**
     * Holds the single shared instance. The field is public and not final, so replacing it changes
     * what every static helper uses.
     */
    public static class Inner {
        public static JSON instance;
    }

    static {
        // Runs once, when the class is loaded, so calling init() or any static helper is enough to
        // build the shared Gson.
        if (Inner.instance == null) {
            Inner.instance = new JSON();
        }
    }

    /**
     * Loading this class creates the shared instance.
     */
    public static void init() {
    }


    public JSON() {

        GsonBuilder builder = new GsonBuilder().setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setPrettyPrinting()
                .disableHtmlEscaping();


        // Reuse the builder's instance creators, read through reflection
        Class<?> builderClass = builder.getClass();
        try {
            // Reads GsonBuilder's private instanceCreators field. If the field is not found or
            // cannot be read, the exception is only printed, the map stays null, and the check
            // below aborts construction.
            Field instanceCreatorsField = builderClass.getDeclaredField("instanceCreators");
            instanceCreatorsField.setAccessible(true);
            instanceCreators = (Map<Type, InstanceCreator<?>>) instanceCreatorsField.get(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (instanceCreators == null) {
            throw new RuntimeException("Gson version is not match ");
        }

        // ConstructorConstructor is built from the builder's live map, so the factories below use
        // the same instance creators that the builder holds.
        constructorConstructor = new ConstructorConstructor(instanceCreators);
        jsonAdapterFactory = new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor);

        // GsonBuilder reverses its registered factories when creating Gson. Factories added later,
        // ending with NonNullFieldFactory, are therefore asked first, and all of them are asked
        // before most of Gson's built-in adapters.
        builder.registerTypeAdapterFactory(TypeAdapters.STRING_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.INTEGER_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.BOOLEAN_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.BYTE_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.SHORT_FACTORY);

        // With LongSerializationPolicy.DEFAULT, longAdapter returns Gson's standard LONG adapter.
        // That one adapter serves long and Long and is also wrapped for AtomicLong and
        // AtomicLongArray below.
        TypeAdapter<Number> longTypeAdapter = longAdapter(LongSerializationPolicy.DEFAULT);

        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, longTypeAdapter));

        // Passing true makes doubleAdapter and floatAdapter return Gson's standard DOUBLE and
        // FLOAT adapters instead of their custom ones.
        builder.registerTypeAdapterFactory(TypeAdapters
                .newFactory(double.class, Double.class, doubleAdapter(true)));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, floatAdapter(true)));

        // Fields declared as Number are read as lazily parsed numbers, which keep the JSON digits
        // until a numeric value is requested.
        builder.registerTypeAdapterFactory(NumberTypeAdapter.getFactory(com.google.gson.ToNumberPolicy.LAZILY_PARSED_NUMBER));

        builder.registerTypeAdapterFactory(TypeAdapters.ATOMIC_INTEGER_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.ATOMIC_BOOLEAN_FACTORY);
        builder.registerTypeAdapterFactory(
                TypeAdapters.newFactory(AtomicLong.class, atomicLongAdapter(longTypeAdapter)));
        builder.registerTypeAdapterFactory(
                TypeAdapters.newFactory(AtomicLongArray.class, atomicLongArrayAdapter(longTypeAdapter)));
        builder.registerTypeAdapterFactory(TypeAdapters.ATOMIC_INTEGER_ARRAY_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.CHARACTER_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.STRING_BUILDER_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.STRING_BUFFER_FACTORY);
        builder.registerTypeAdapterFactory(
                TypeAdapters.newFactory(BigDecimal.class, TypeAdapters.BIG_DECIMAL));
        builder.registerTypeAdapterFactory(
                TypeAdapters.newFactory(BigInteger.class, TypeAdapters.BIG_INTEGER));
        builder.registerTypeAdapterFactory(TypeAdapters.URL_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.URI_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.UUID_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.CURRENCY_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.LOCALE_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.INET_ADDRESS_FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.BIT_SET_FACTORY);
        // Uses the same pattern as setDateFormat above, so Date values are written and read as,
        // for example, "2020-01-31 08:05:09".
        builder.registerTypeAdapterFactory(DefaultDateTypeAdapter.DateType.DATE.createAdapterFactory("yyyy-MM-dd HH:mm:ss"));
        builder.registerTypeAdapterFactory(TypeAdapters.CALENDAR_FACTORY);
        builder.registerTypeAdapterFactory(SqlTypesSupport.TIME_FACTORY);
        builder.registerTypeAdapterFactory(SqlTypesSupport.DATE_FACTORY);
        builder.registerTypeAdapterFactory(SqlTypesSupport.TIMESTAMP_FACTORY);
        builder.registerTypeAdapterFactory(ArrayTypeAdapter.FACTORY);
        builder.registerTypeAdapterFactory(TypeAdapters.CLASS_FACTORY);
        builder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(constructorConstructor));
        // The true flag turns on complex map key serialization, matching
        // enableComplexMapKeySerialization on the builder.
        builder.registerTypeAdapterFactory(new MapTypeAdapterFactory(constructorConstructor, true));
        builder.registerTypeAdapterFactory(jsonAdapterFactory);
        builder.registerTypeAdapterFactory(TypeAdapters.ENUM_FACTORY);
        // The reflective factory keeps Java field names unchanged (IDENTITY), uses the default
        // exclusion rules, and receives jsonAdapterFactory so that @JsonAdapter on fields is
        // honored.
        builder.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(
                constructorConstructor, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT, jsonAdapterFactory));




        builder.registerTypeAdapterFactory(new NonNullFieldFactory());
        gson = builder.create();

    }

    public static String toJson(Object obj) {
        // Any exception thrown while serializing is printed and turned into "", so callers cannot
        // tell a failure from an empty result.
        String ret = "";
        try {
            ret = Inner.instance.gson.toJson(obj);
        } catch (Exception e) {
            ret = "";
            e.printStackTrace();
        }
        return ret;
    }

    public static String toJson(JsonElement jsonElement) {

        String ret = "";
        try {
            ret = Inner.instance.gson.toJson(jsonElement);
        } catch (Exception e) {
            ret = "";
            e.printStackTrace();
        }
        return ret;
    }

    public static JsonElement toJsonTree(Object obj) {
        // Returns JsonNull when Gson throws, the same value it returns for a null object.
        JsonElement ret = JsonNull.INSTANCE;
        try {
            ret = Inner.instance.gson.toJsonTree(obj);
        } catch (Exception e) {
            ret = JsonNull.INSTANCE;
            e.printStackTrace();
        }
        return ret;
    }

    public static <T> T fromJson(String json, Class<T> typeOfT) {
        return fromJson(json,typeOfT,false);
    }

    public static <T> T fromJson(String json, Class<T> typeOfT,boolean unEscape) {
        // A null or empty string becomes "{}". For a class with a public no-arg constructor this
        // yields an instance with default field values instead of null. unEscape runs before the
        // try block, so an exception from Utils.unEscape is not caught here.
        String ret = TextUtils.isEmpty(json) ? "{}" : json;
        T object = null;
        ret = unEscape? Utils.unEscape(ret):ret;
        try {
            object = Inner.instance.gson.fromJson(ret, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback when Gson fails, e.g. on "[1": Class.newInstance needs an accessible
                // no-arg constructor. replaceNullFields then fills the new object's null fields,
                // and if either step throws, the method returns null.
                object = typeOfT.newInstance();
                Utils.replaceNullFields(object);
            } catch (Exception exception) {
                exception.printStackTrace();
                object = null;
            }
        }
        return object;
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return fromJson(json,typeOfT,false);
    }

    public static <T> T fromJson(String json, Type typeOfT,boolean unEscape) {
        String ret = TextUtils.isEmpty(json) ? "{}" : json;
        T object = null;
        ret = unEscape? Utils.unEscape(ret):ret;
        try {
            object = Inner.instance.gson.fromJson(ret, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            if (typeOfT != null) {
                try {
                    // The fallback builds the raw type. For List<String> the raw type is the List
                    // interface, so newInstance throws and the result is null. A null typeOfT also
                    // gives null.
                    object = (T) TypeToken.get(typeOfT).getRawType().newInstance();
                    Utils.replaceNullFields(object);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    object = null;
                }
            }
        }
        return object;
    }

    /**
     * Same fallback as the string overload, but the element is passed to Gson unchanged, with no
     * substitution of "{}" for empty input.
     */
    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        T object = null;
        try {
            object = Inner.instance.gson.fromJson(json, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
            if (typeOfT != null) {
                try {
                    object = (T) TypeToken.get(typeOfT).getRawType().newInstance();
                    Utils.replaceNullFields(object);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    object = null;
                }
            }
        }
        return object;
    }

    public static <T> T fromJson(JsonElement jsonElement, Class<T> typeOfT) {
        try {
            // Returns straight from Gson on success; only an exception reaches the fallback
            // instance below.
            return Inner.instance.gson.fromJson(jsonElement, typeOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        T object = null;
        try {
            object = typeOfT.newInstance();
            Utils.replaceNullFields(object);
        } catch (Exception exception) {
            exception.printStackTrace();
            object = null;
        }
        return object;
    }

    public static JsonElement parse(String json) {
        return parse(json,false);
    }

    public static JsonElement parse(String json,boolean unEscape) {
        // Empty input parses to an empty JsonObject. Malformed input gives JsonNull, which is also
        // what a literal "null" parses to.
        String ret = TextUtils.isEmpty(json) ? "{}" : json;
        JsonElement jsonElement = JsonNull.INSTANCE;
        ret = unEscape? Utils.unEscape(ret):ret;
        try {
            jsonElement = new JsonParser().parse(ret);
        } catch (Exception e) {
            jsonElement = JsonNull.INSTANCE;
            e.printStackTrace();
        }
        return jsonElement;
    }

    public static JsonObject parseJsonObject(String json) {
        return parseJsonObject(json,false);
    }

    public static JsonObject parseJsonObject(String json,boolean unEscape) {
        String ret = TextUtils.isEmpty(json) ? "{}" : json;
        JsonObject jsonElement = new JsonObject();
        ret = unEscape? Utils.unEscape(ret):ret;
        try {
            // Valid JSON that is not an object, e.g. "[1,2]", makes getAsJsonObject throw, so the
            // caller gets an empty JsonObject, the same as for malformed text.
            jsonElement = new JsonParser().parse(ret).getAsJsonObject();
        } catch (Exception e) {
            jsonElement = new JsonObject();
            e.printStackTrace();
        }
        return jsonElement;
    }

    public static JsonArray parseJsonArray(String json) {
        return parseJsonArray(json,false);
    }

    public static JsonArray parseJsonArray(String json,boolean unEscape) {
        // Empty input defaults to "[]" here, not "{}", so it yields an empty array. An object such
        // as "{}" fails getAsJsonArray and also yields an empty array.
        String ret = TextUtils.isEmpty(json) ? "[]" : json;
        JsonArray jsonElement = new JsonArray();
        ret = unEscape? Utils.unEscape(ret):ret;
        try {
            jsonElement = new JsonParser().parse(ret).getAsJsonArray();
        } catch (Exception e) {
            jsonElement = new JsonArray();
            e.printStackTrace();
        }
        return jsonElement;
    }


    public static TypeAdapter<Number> longAdapter(LongSerializationPolicy longSerializationPolicy) {

        // Only non-DEFAULT policies get the custom adapter. It writes each long as a JSON string
        // (42 becomes "42") and reads JSON null, or any read error, as 0.
        if (longSerializationPolicy == LongSerializationPolicy.DEFAULT) {
            return com.google.gson.internal.bind.TypeAdapters.LONG;
        } else {
            return new TypeAdapter<Number>() {
                @Override
                public Number read(JsonReader in) {
                    try {
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return 0;
                        }
                        return in.nextLong();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }

                @Override
                public void write(JsonWriter out, Number value) {
                    try {
                        if (value == null) {
                            out.nullValue();
                            return;
                        }
                        out.value(value.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    public final TypeAdapter<Number> doubleAdapter(boolean serializeSpecialFloatingPointValues) {
        // The custom adapter, used only when false is passed, reads JSON null and read errors as
        // 0.0 and catches write errors so that they are only printed.
        if (serializeSpecialFloatingPointValues) {
            return TypeAdapters.DOUBLE;
        }
        return new TypeAdapter<Number>() {
            @Override
            public Double read(JsonReader in) {
                try {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return 0.0d;
                    }
                    return in.nextDouble();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0.0d;
            }

            @Override
            public void write(JsonWriter out, Number value) {
                try {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    double doubleValue = value.doubleValue();
                    out.value(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public final TypeAdapter<Number> floatAdapter(boolean serializeSpecialFloatingPointValues) {
        // When false is passed, the custom read returns null for JSON null, narrows the parsed
        // double to float, and lets reader exceptions propagate; writes catch and print errors.
        if (serializeSpecialFloatingPointValues) {
            return TypeAdapters.FLOAT;
        }
        return new TypeAdapter<Number>() {
            @Override
            public Float read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return (float) in.nextDouble();
            }

            @Override
            public void write(JsonWriter out, Number value) {
                try {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    float floatValue = value.floatValue();
                    out.value(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static TypeAdapter<AtomicLong> atomicLongAdapter(final TypeAdapter<Number> longAdapter) {
        // nullSafe writes a null AtomicLong as JSON null and reads JSON null as null, so the inner
        // adapter sees only non-null values. A failed inner read returns an AtomicLong holding 0.
        return new TypeAdapter<AtomicLong>() {
            @Override
            public void write(JsonWriter out, AtomicLong value) {
                try {
                    longAdapter.write(out, value.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public AtomicLong read(JsonReader in) {
                try {
                    Number number = longAdapter.read(in);
                    return new AtomicLong(number.longValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return new AtomicLong(0);
            }
        }.nullSafe();
    }

    public static TypeAdapter<AtomicLongArray> atomicLongArrayAdapter(final TypeAdapter<Number> longAdapter) {
        return new TypeAdapter<AtomicLongArray>() {
            @Override
            public void write(JsonWriter out, AtomicLongArray value) {
                try {
                    out.beginArray();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        longAdapter.write(out, value.get(i));
                    }
                    out.endArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public AtomicLongArray read(JsonReader in) {
                // The element count is unknown until endArray, so values are gathered in a list
                // and then copied. For example, [1,2,3] fills a list of three and then an
                // AtomicLongArray of length 3.
                final List<Long> list = new ArrayList<Long>();
                AtomicLongArray array = null;
                try {
                    in.beginArray();
                    while (in.hasNext()) {
                        long value = longAdapter.read(in).longValue();
                        list.add(value);
                    }
                    in.endArray();
                    int length = list.size();
                    array = new AtomicLongArray(length);
                    for (int i = 0; i < length; ++i) {
                        array.set(i, list.get(i));
                    }


                } catch (Exception e) {
                    throw new JsonSyntaxException(e);
                }
                // If reading fails partway through, the error is passed on to the caller.
                return array;
            }
        }.nullSafe();
    }

}
