package android.volley.toolbox;

import android.volley.Request;
import android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Request whose result is the response body as text, decoded with the charset of the
 * Content-Type header (UTF-8 when none is named).
 */
public class StringRequest extends Request<String> {

    public StringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener<String> errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener<String> errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    public String parseNetworkResponse(int statusCode, Map<String, String> headers, byte[] data) {
        try {
            return new String(data, parseCharset(headers));
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
