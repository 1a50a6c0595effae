/*
 * Translates a queued Request into an OkHttp call, and its answer back into an HttpResponse of
 * status, ordered headers and body stream. executeRequest picks the client and builds the OkHttp
 * request from the URL, the headers, and the method set by setMethod and body. It then runs the
 * call synchronously on the calling network thread. The body stream is handed over open;
 * RequestQueue.readFully reads and closes it.
 */
package android.volley.toolbox;

import android.volley.AuthFailureError;
import android.volley.Header;
import android.volley.Request;
import android.volley.ext.HttpRequestConfig;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP stack over OkHttp. Each request goes through the shared client; a request with its own
 * timeout or proxy gets a client derived from it (same pool, interceptors and settings).
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient mClient;

    public OkHttpStack(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        OkHttpClient client = mClient;
        // Comes from the retry policy when one is set, so each retry runs with the longer timeout.
        int timeoutSecs = request.getTimeoutSecs();
        HttpRequestConfig requestConfig = request.getRequestConfig();
        Proxy proxy = Request.proxyOf(requestConfig);
        // newBuilder shares the connection pool, dispatcher and interceptors of the base client,
        // so a derived client per call stays cheap and mClient itself is never changed.
        if (timeoutSecs > 0 || proxy != null) {
            OkHttpClient.Builder builder = mClient.newBuilder();
            if (timeoutSecs > 0) {
                builder.connectTimeout(timeoutSecs, TimeUnit.SECONDS)
                        .readTimeout(timeoutSecs, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSecs, TimeUnit.SECONDS);
            }
            if (proxy != null) {
                builder.proxy(proxy);
            }
            client = builder.build();
        }

        okhttp3.Request.Builder okRequest = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                // header() replaces any earlier value of the same name; null keys or values are
                // skipped.
                okRequest.header(header.getKey(), header.getValue());
            }
        }
        if (additionalHeaders != null) {
            for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
                // These are added after the request's own headers, so they win on a name clash.
                okRequest.header(header.getKey(), header.getValue());
            }
        }
        setMethod(okRequest, request);

        // Blocks until the response headers have arrived; a read timeout throws
        // SocketTimeoutException, which the queue retries.
        Response okResponse = client.newCall(okRequest.build()).execute();
        List<Header> headers = new ArrayList<>();
        Headers okHeaders = okResponse.headers();
        for (int i = 0, size = okHeaders.size(); i < size; i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        ResponseBody body = okResponse.body();
        if (body == null) {
            return new HttpResponse(okResponse.code(), headers);
        }
        // contentLength is -1 when unknown and is narrowed to int.
        return new HttpResponse(okResponse.code(), headers, (int) body.contentLength(), body.byteStream());
    }

    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.POST:
                builder.post(body(request));
                break;
            case Request.Method.PUT:
                builder.put(body(request));
                break;
            case Request.Method.DELETE:
                byte[] content = request.getBody();
                // DELETE may go without a body, unlike POST, PUT and PATCH, for which OkHttp
                // requires one, so body() substitutes an empty one for those.
                if (content == null) {
                    builder.delete();
                } else {
                    builder.delete(body(request));
                }
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(body(request));
                break;
            // Handles GET and any unknown method number.
            default:
                builder.get();
                break;
        }
    }

    /**
     * The request's body with its content type; an empty body when it has none.
     */
    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] content = request.getBody();
        // For example, no body and no content type set gives zero bytes typed
        // application/x-www-form-urlencoded; charset=utf-8.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), content == null ? new byte[0] : content);
    }
}
