package lanmerel.tv.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers of JSON: undoing an escaped JSON text, and filling the null fields of a parsed object.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Undoes one level of escaping of a JSON text that was itself sent as a JSON string: drops the
     * surrounding quotes and turns \" \\ \/ back into " \ /. For example "{\"a\":1}" (with the
     * quotes) becomes {"a":1}. Null stays null.
     */
    public static String unEscape(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                if (next == '"' || next == '\\' || next == '/') {
                    out.append(next);
                    i++;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Gives the null fields of object (and of the objects in its fields, depth first) a non-null
     * value: "" for String, 0 / false for boxed numbers and Boolean, empty List / Set / Map.
     * Fields of other types stay null; static and final fields are left alone.
     */
    public static void replaceNullFields(Object object) {
        replaceNullFields(object, new IdentityHashMap<Object, Boolean>());
    }

    private static void replaceNullFields(Object object, Map<Object, Boolean> seen) {
        if (object == null || seen.containsKey(object) || isPlatformType(object.getClass())) {
            return;
        }
        seen.put(object, Boolean.TRUE);
        for (Class<?> cls = object.getClass(); cls != null && !isPlatformType(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value == null) {
                        Object replacement = defaultValue(field.getType());
                        if (replacement != null) {
                            field.set(object, replacement);
                        }
                    } else if (value instanceof Collection) {
                        for (Object element : (Collection<?>) value) {
                            replaceNullFields(element, seen);
                        }
                    } else {
                        replaceNullFields(value, seen);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static boolean isPlatformType(Class<?> cls) {
        String name = cls.getName();
        return cls.isPrimitive() || cls.isArray() || cls.isEnum() || name.startsWith("java.")
                || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("com.google.gson.");
    }

    private static Object defaultValue(Class<?> type) {
        if (type == String.class || type == CharSequence.class) {
            return "";
        } else if (type == Integer.class) {
            return 0;
        } else if (type == Long.class) {
            return 0L;
        } else if (type == Double.class) {
            return 0d;
        } else if (type == Float.class) {
            return 0f;
        } else if (type == Short.class) {
            return (short) 0;
        } else if (type == Byte.class) {
            return (byte) 0;
        } else if (type == Boolean.class) {
            return Boolean.FALSE;
        } else if (type == List.class || type == Collection.class || type == ArrayList.class) {
            return new ArrayList<Object>();
        } else if (type == Set.class || type == HashSet.class) {
            return new HashSet<Object>();
        } else if (type == Map.class || type == HashMap.class) {
            return new HashMap<Object, Object>();
        }
        return null;
    }
}
