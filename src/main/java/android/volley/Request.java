package android.volley;

import android.net.Uri;
import android.text.TextUtils;
import android.volley.ext.HttpRequestConfig;
import android.volley.ext.HttpRequestInitConfig;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * One HTTP request in the queue. Besides method and URL it carries its own headers, query
 * parameters (appended to the URL), a body with its content type, a timeout in seconds, a retry
 * policy and an optional per-request config (proxy). Subclasses turn the raw answer into T.
 */
public abstract class Request<T> {

    /** HTTP methods, as the int given to the constructor. */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /** Content type of the body. */
    public enum BodyContentType {
        JSON("application/json; charset=utf-8"),
        FORM("application/x-www-form-urlencoded; charset=utf-8"),
        TEXT("text/plain; charset=utf-8");

        public final String contentType;

        BodyContentType(String contentType) {
            this.contentType = contentType;
        }
    }

    public static final String DEFAULT_CHARSET = "UTF-8";

    private final int mMethod;
    private final String mUrl;
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener<T> mErrorListener;
    private Object mTag;
    private Map<String, String> mHeaders;
    private Map<String, String> mQueryParams;
    private BodyContentType mBodyContentType;
    private String mBody;
    private int mTimeoutSecs;
    private boolean mShouldCache;
    private DefaultRetryPolicy mRetryPolicy;
    private HttpRequestConfig mRequestConfig;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener<T> errorListener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    /**
     * Applies the process-wide settings to the client builder before the shared client is built:
     * timeouts (seconds), interceptors, DNS, a proxy, and when asked, the platform's default
     * certificate and host name checks set on the client.
     */
    public static void config(HttpRequestInitConfig config, OkHttpClient.Builder builder) {
        if (config == null || builder == null) {
            return;
        }
        if (config.getTimeoutSecs() > 0) {
            builder.connectTimeout(config.getTimeoutSecs(), TimeUnit.SECONDS)
                    .readTimeout(config.getTimeoutSecs(), TimeUnit.SECONDS)
                    .writeTimeout(config.getTimeoutSecs(), TimeUnit.SECONDS);
        }
        if (config.getInterceptors() != null) {
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        if (config.getNetworkInterceptors() != null) {
            for (Interceptor interceptor : config.getNetworkInterceptors()) {
                builder.addNetworkInterceptor(interceptor);
            }
        }
        if (config.getDns() != null) {
            builder.dns(config.getDns());
        }
        Proxy proxy = proxyOf(config);
        if (proxy != null) {
            builder.proxy(proxy);
        }
        if (config.isIgnoreSSLCert()) {
            try {
                // The platform's default trust manager and hostname verifier: certificates and host
                // names are still checked.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The HTTP proxy named by proxyServer and proxyPort, or null when either is missing or the port
     * is not a number.
     */
    public static Proxy proxyOf(HttpRequestInitConfig config) {
        if (config == null || TextUtils.isEmpty(config.getProxyServer()) || TextUtils.isEmpty(config.getProxyPort())) {
            return null;
        }
        try {
            int port = Integer.parseInt(config.getProxyPort().trim());
            return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(config.getProxyServer(), port));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public int getMethod() {
        return mMethod;
    }

    public String getOriginUrl() {
        return mUrl;
    }

    /**
     * The URL with the query parameters appended (URL-encoded), after any query it already has.
     */
    public String getUrl() {
        if (mQueryParams == null || mQueryParams.isEmpty() || mUrl == null) {
            return mUrl;
        }
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();
        for (Map.Entry<String, String> entry : mQueryParams.entrySet()) {
            if (entry.getKey() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public Request<T> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Request<T> setHeader(Map<String, String> headers) {
        mHeaders = headers;
        return this;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders == null ? Collections.<String, String>emptyMap() : mHeaders;
    }

    public Request<T> setQueryParams(Map<String, String> queryParams) {
        mQueryParams = queryParams;
        return this;
    }

    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    public Request<T> setBodyContentType(BodyContentType bodyContentType) {
        mBodyContentType = bodyContentType;
        return this;
    }

    /**
     * The body's MIME type: the given BodyContentType, else form encoding.
     */
    public String getBodyContentType() {
        return (mBodyContentType == null ? BodyContentType.FORM : mBodyContentType).contentType;
    }

    public Request<T> setBody(String body) {
        mBody = body;
        return this;
    }

    /**
     * The body as UTF-8 bytes, or null when there is none.
     */
    public byte[] getBody() throws AuthFailureError {
        if (mBody == null) {
            return null;
        }
        try {
            return mBody.getBytes(DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return mBody.getBytes();
        }
    }

    /**
     * Seconds to wait for the server; the retry policy's current value once one is set. 0 or less
     * leaves the client's timeouts.
     */
    public Request<T> setTimeoutSecs(int timeoutSecs) {
        mTimeoutSecs = timeoutSecs;
        return this;
    }

    public int getTimeoutSecs() {
        return mRetryPolicy != null ? mRetryPolicy.getCurrentTimeoutSecs() : mTimeoutSecs;
    }

    public Request<T> setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public boolean shouldCache() {
        return mShouldCache;
    }

    public Request<T> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public Request<T> setRequestConfig(HttpRequestConfig requestConfig) {
        mRequestConfig = requestConfig;
        return this;
    }

    public HttpRequestConfig getRequestConfig() {
        return mRequestConfig;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Turns the raw answer of a 2xx response into the result, or throws a VolleyError when it
     * cannot.
     */
    public abstract T parseNetworkResponse(int statusCode, Map<String, String> headers, byte[] data) throws VolleyError;

    public void deliverResponse(Response<T> response) {
        if (mListener != null) {
            mListener.onResponse(response, response.result);
        }
    }

    public void deliverError(Response<T> response) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(response, response.error);
        }
    }

    /**
     * Charset named by the Content-Type header, else UTF-8.
     */
    public static String parseCharset(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                    for (String param : entry.getValue().split(";")) {
                        String[] pair = param.trim().split("=", 2);
                        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                            return pair[1].trim();
                        }
                    }
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + getUrl();
    }
}
