/*
 * Wraps one Volley request queue backed by an OkHttp client, sends string requests through it and
 * reports the results to an HttpCallback. init must run first: it builds the client from an
 * HttpRequestInitConfig and creates the queue. Until then, get and cancel return without doing
 * anything. get builds a StringRequest tagged with its URL and wires genListener and
 * genErrorListener to turn Volley results into callback calls carrying a ResponseExtra. Proxy
 * gathers the same arguments as a builder, adds the configured User-Agent and calls get on the
 * shared instance.
 */
package android.volley.ext;

import android.content.Context;
import android.text.TextUtils;
import android.volley.DefaultRetryPolicy;
import android.volley.Request;
import android.volley.RequestQueue;
import android.volley.Response;
import android.volley.VolleyError;
import android.volley.toolbox.OkHttpStack;
import android.volley.toolbox.StringRequest;
import android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class HttpRequest {
	public static final String TAG = "HttpRequest";

	public HttpRequestInitConfig httpRequestInitConfig;

	public RequestQueue mRequestQueue;
	public OkHttpClient okHttpClient;

	/**
	 * The JVM creates INSTANCE when Inner is first loaded, on the first instance() call, and class
	 * initialization runs only once even across threads.
	 */
	public static class Inner {
		public static HttpRequest INSTANCE = new HttpRequest();
	}

	public static HttpRequest instance() {
		return Inner.INSTANCE;
	}

	/**
	 * A non-null queue marks the object as initialized, so a second call returns early and keeps
	 * the first config and client even if a different config is passed. The builder goes through
	 * Request.config before build so its settings reach the client.
	 */
	public void init(Context context, HttpRequestInitConfig initConfig) {
		if (mRequestQueue != null) {
			return;
		}

		if (context == null) {
			throw new RuntimeException("init http request error! context is null");
		}
		if (initConfig == null) {
			throw new RuntimeException("init http request error! config is null");
		}

		httpRequestInitConfig = initConfig;
		OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
		Request.config(httpRequestInitConfig, okHttpBuilder);
		okHttpClient = okHttpBuilder.build();
		mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(),
				new OkHttpStack(okHttpClient));
	}

	public HttpRequestInitConfig getHttpRequestInitConfig() {
		return httpRequestInitConfig;
	}

	public OkHttpClient getRequestClient() {
		// Reads the singleton rather than this; they are the same object because the private
		// constructor leaves Inner holding the only instance.
		return Inner.INSTANCE.okHttpClient;
	}

	public void cancel(String tag) {
		if (mRequestQueue == null) {
			return;
		}
		mRequestQueue.cancelAll(tag);
	}

	public final void get(String url, int method, int timeoutSecs, boolean shouldCache,
			HttpCallback<String> callback, Map<String, String> headers,
			Request.BodyContentType contentType, Map<String, String> params, String body) {
		get(url, method, timeoutSecs, shouldCache, callback, headers, contentType, params, body, null);
	}

	public final void get(String url, int method, int timeoutSecs, boolean shouldCache,
			HttpCallback<String> callback, Map<String, String> headers,
			Request.BodyContentType contentType, Map<String, String> params, String body,
			HttpRequestConfig initConfig) {
		// Before init the request is dropped and the callback is never called.
		if (mRequestQueue == null) {
			return;
		}
		// Null falls back to a fresh HttpRequestConfig, giving retry count 1 and multiplier 1.
		if (null == initConfig) {
			initConfig = new HttpRequestConfig();
		}
		Request<String> request = new StringRequest(method, url, genListener(callback),
				genErrorListener(callback));
		request.setTimeoutSecs(timeoutSecs);
		request.setTag(url);
		request.setHeader(headers);
		request.setQueryParams(params);
		request.setBodyContentType(contentType);
		request.setBody(body);
		request.setShouldCache(shouldCache);
		// The retry policy uses the per-call timeoutSecs, not the config's timeoutSecs, with the
		// config's retry count and multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutSecs, initConfig.getRetryCount(),
				initConfig.getRetryBackoffMultiplier()));
		request.setRequestConfig(initConfig);
		mRequestQueue.add(request);
	}

	public final <T> Response.Listener<T> genListener(final HttpCallback<T> callback) {
		return new Response.Listener<T>() {
			@Override
			public void onResponse(Response<T> response, T t) {
				// A null callback makes this do nothing, and extra stays null when no Response is
				// passed. A null parsed value goes to onFail with code -9, so onSuccess never
				// receives null.
				if (callback != null) {
					ResponseExtra extra = null;
					if (response != null) {
						extra = new ResponseExtra(response.statusCode, response.headers);
					}
					if (t == null) {
						callback.onFail(-9, "response is empty", extra);
					} else {
						callback.onSuccess(t, extra);
					}
				}
			}
		};
	}

	public final <T> Response.ErrorListener<T> genErrorListener(final HttpCallback<T> callback) {
		return new Response.ErrorListener<T>() {
			@Override
			public void onErrorResponse(Response<T> response, VolleyError error) {
				if (callback != null) {
					ResponseExtra extra = null;
					if (response != null) {
						extra = new ResponseExtra(response.statusCode, response.headers);
					}
					// A missing error becomes code -10; otherwise the VolleyError's own code and
					// message pass through.
					if (error == null) {
						callback.onFail(-10, "error is empty", extra);
					} else {
						callback.onFail(error.getCode(), error.getMessage(), extra);
					}
				}
			}
		};
	}

	private HttpRequest() {

	}

	public static Proxy proxy() {
		// Captures the init config now, so a proxy made before init holds null and adds no
		// User-Agent.
		return new Proxy(instance().getHttpRequestInitConfig());
	}

	public static class Proxy {

		public final HttpRequestInitConfig httpRequestInitConfig;
		public int method;
		public String url;
		public Map<String, String> headers;
		public HttpCallback<String> callback;
		public Request.BodyContentType bodyContentType;
		public Map<String, String> queryParams;
		public String body;
		public int timeout;   //连接超时时间
		public boolean shouldCache;
		public HttpRequestConfig requestConfig;

		public Proxy(HttpRequestInitConfig initConfig) {
			httpRequestInitConfig = initConfig;
		}

		public Proxy url(String url) {
			this.url = url;
			return this;
		}

		public Proxy method(int method) {
			this.method = method;
			return this;
		}

		public Proxy timeout(int timeout) {
			this.timeout = timeout;
			return this;
		}

		public Proxy shouldCache(boolean shouldCache) {
			this.shouldCache = shouldCache;
			return this;
		}

		public Proxy callback(HttpCallback<String> callback) {
			this.callback = callback;
			return this;
		}

		public Proxy headers(Map<String, String> headers) {
			this.headers = headers;
			return this;
		}

		public Proxy bodyContentType(Request.BodyContentType contentType) {
			this.bodyContentType = contentType;
			return this;
		}

		public Proxy queryParams(Map<String, String> queryParams) {
			this.queryParams = queryParams;
			return this;
		}

		public Proxy body(String body) {
			this.body = body;
			return this;
		}

		public Proxy requestConfig(HttpRequestConfig requestConfig) {
			this.requestConfig = requestConfig;
			return this;
		}

		public void perform() {
			// A caller-supplied headers map is changed in place, and the configured User-Agent
			// overwrites any the caller set. Unset fields keep Java defaults, so timeout and
			// method are 0 unless given.
			if (headers == null) {
				headers = new HashMap<String, String>();
			}
			if (httpRequestInitConfig != null) {
				if (!TextUtils.isEmpty(httpRequestInitConfig.getUserAgent())) {
					headers.put("User-Agent", httpRequestInitConfig.getUserAgent());
				}
			}
			HttpRequest.instance().get(url, method, timeout, shouldCache, callback, headers,
					bodyContentType, queryParams, body, requestConfig);
		}
	}
}
