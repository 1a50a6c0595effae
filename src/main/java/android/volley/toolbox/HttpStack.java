package android.volley.toolbox;

import android.volley.AuthFailureError;
import android.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * Older HTTP stack contract, answering with an Apache HttpResponse. New stacks extend
 * {@link BaseHttpStack}; {@link AdaptedHttpStack} wraps an old one.
 */
@SuppressWarnings("deprecation")
public interface HttpStack {

    /**
     * Performs the request with its own headers plus additionalHeaders and returns the response.
     */
    org.apache.http.HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
