package android.volley;

import java.util.Map;

/**
 * Outcome of a request as delivered to its listeners: the parsed result or the error, together
 * with the HTTP status code and headers (status 0 and null headers when nothing was received).
 */
public class Response<T> {

    /** Called on the main thread with the response and its parsed result. */
    public interface Listener<T> {
        void onResponse(Response<T> response, T t);
    }

    /** Called on the main thread with whatever response there was, and the error. */
    public interface ErrorListener<T> {
        void onErrorResponse(Response<T> response, VolleyError error);
    }

    public final T result;
    public final VolleyError error;
    public int statusCode;
    public Map<String, String> headers;

    private Response(T result, VolleyError error, int statusCode, Map<String, String> headers) {
        this.result = result;
        this.error = error;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public static <T> Response<T> success(T result, int statusCode, Map<String, String> headers) {
        return new Response<T>(result, null, statusCode, headers);
    }

    public static <T> Response<T> error(VolleyError error, int statusCode, Map<String, String> headers) {
        return new Response<T>(null, error, statusCode, headers);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
