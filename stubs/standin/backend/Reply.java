/*
 * Stand-in backend (stand-in for the real services): one answer: HTTP status, content type and
 * body, with the JSON envelope the app's models read (code, message, data).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    /** Any object (JsonElement, Map, bean) as a JSON body, HTTP 200. */
    public static Reply json(Object o) {
        String text = o instanceof JsonElement ? GSON.toJson((JsonElement) o) : GSON.toJson(o);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":200,"message":"success","data":data} */
    public static Reply ok(Object data) {
        JsonObject o = envelope(200, "success");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    /** {"code":200,"message":"success"} */
    public static Reply ok() {
        return json(envelope(200, "success"));
    }

    /** An answer of the service's own code (HTTP 200), e.g. code(3001, "not entitled"). */
    public static Reply code(int code, String message) {
        return json(envelope(code, message));
    }

    /** An answer of the service's own code with data. */
    public static Reply code(int code, String message, Object data) {
        JsonObject o = envelope(code, message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    /** An HTTP error status with a small JSON body. */
    public static Reply status(int httpStatus, String message) {
        JsonObject o = envelope(httpStatus, message);
        return new Reply(httpStatus, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply xml(String xml) {
        return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] png) {
        return new Reply(200, "image/png", png);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }
}
