/*
 * Stand-in backend (stand-in for the real services' content database): the content catalogue
 * read from catalogue.json beside this file (channels and their rows, assets with episodes and
 * play URLs, categories, hot words, products, mall goods, the splash image). "${root}" in the
 * file stands for the root URL (system property ctm.backend), so links point at this server.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Catalogue {
    private static JsonObject data;

    private Catalogue() {
    }

    /** The data file: -Dctm.backend.data, else stubs/standin/backend/catalogue.json of the project. */
    public static File file() {
        String p = System.getProperty("ctm.backend.data");
        return p != null ? new File(p) : new File(Backend.projectDir(), "stubs/standin/backend/catalogue.json");
    }

    /** The whole catalogue (shared: copy before changing; array/object/find return copies). */
    public static synchronized JsonObject data() {
        if (data == null) {
            String text;
            try {
                File f = file();
                if (f.isFile()) {
                    text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } else {
                    try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
                        if (in == null) throw new IOException("no " + f);
                        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException e) {
                Backend.log("catalogue not readable: " + e.getMessage());
                text = "{}";
            }
            data = JsonParser.parseString(text.replace("${root}", Backend.root())).getAsJsonObject();
        }
        return data;
    }

    /** A copy of a top-level array (empty when absent). */
    public static JsonArray array(String name) {
        JsonElement e = data().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A copy of a top-level object (empty when absent). */
    public static JsonObject object(String name) {
        JsonElement e = data().get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** A copy of the first object of array arrayName whose key equals value (as text), or null. */
    public static JsonObject find(String arrayName, String key, String value) {
        for (JsonElement e : array(arrayName)) {
            if (!e.isJsonObject()) continue;
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Page pageNum (from 1) of size pageSize. */
    public static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        if (pageSize <= 0) pageSize = 10;
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) out.add(all.get(i).deepCopy());
        return out;
    }

    /** Number of pages for size items. */
    public static int pages(int size, int pageSize) {
        return pageSize <= 0 ? 1 : (size + pageSize - 1) / pageSize;
    }

    /** A string field of o, or fallback. */
    public static String str(JsonObject o, String key, String fallback) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : fallback;
    }

    /** Whether any string value of o (one level deep, and inside arrays of strings) contains word, ignoring case. */
    public static boolean mentions(JsonObject o, String word, String... keys) {
        if (word == null || word.isEmpty()) return true;
        String w = word.toLowerCase();
        for (String k : keys) {
            JsonElement v = o.get(k);
            if (v == null) continue;
            if (v.isJsonPrimitive() && v.getAsString().toLowerCase().contains(w)) return true;
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) {
                if (x.isJsonPrimitive() && x.getAsString().toLowerCase().contains(w)) return true;
            }
        }
        return false;
    }

    /** URL of a generated picture on this server. */
    public static String image(String name, int w, int h) {
        return Backend.root() + "img/" + name + ".png?w=" + w + "&h=" + h;
    }
}
