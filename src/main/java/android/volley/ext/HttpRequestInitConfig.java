/*
 * Holds settings for the shared HTTP client and for request retries, with setters that return the
 * object for chaining. HttpRequest.init keeps one instance and passes it to Request.config while
 * building the OkHttp client. Proxy.perform reads userAgent from it, and HttpRequest.get reads
 * retryCount and retryBackoffMultiplier from the per-request HttpRequestConfig subclass.
 */
package android.volley.ext;

import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

public class HttpRequestInitConfig {
	//请求配置
	public String userAgent;
	/**
	 * HttpRequest.get takes its own timeoutSecs argument for each request instead of reading this
	 * field.
	 */
	public int timeoutSecs = 5; //连接超时时间
	public boolean ignoreSSLCert = false;
	public List<Interceptor> interceptors;
	public List<Interceptor> networkInterceptors;
	public Dns dns;
	public String proxyServer;
	public String proxyPort;
	/**
	 * A request's retry values come from the HttpRequestConfig passed to get; when that is null, a
	 * new one supplies these defaults, 1 and 1.
	 */
	public int retryCount = 1; // 重试次数
	public float retryBackoffMultiplier = (float) 1; // 超时重试的延迟上涨因子

	public String getUserAgent() {
		return userAgent;
	}

	/**
	 * Setters return the base type, so chaining on an HttpRequestConfig gives an
	 * HttpRequestInitConfig reference that needs a cast before it can go to get or
	 * Proxy.requestConfig.
	 */
	public HttpRequestInitConfig setUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	public int getTimeoutSecs() {
		return timeoutSecs;
	}

	public HttpRequestInitConfig setTimeoutSecs(int timeoutSecs) {
		this.timeoutSecs = timeoutSecs;
		return this;
	}

	public boolean isIgnoreSSLCert() {
		return ignoreSSLCert;
	}

	public HttpRequestInitConfig setIgnoreSSLCert(boolean ignoreSSLCert) {
		this.ignoreSSLCert = ignoreSSLCert;
		return this;
	}

	public String getProxyServer() {
		return proxyServer;
	}

	public HttpRequestInitConfig setProxyServer(String proxyServer) {
		this.proxyServer = proxyServer;
		return this;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public HttpRequestInitConfig setProxyPort(String proxyPort) {
		this.proxyPort = proxyPort;
		return this;
	}

	public List<Interceptor> getInterceptors() {
		return interceptors;
	}

	public HttpRequestInitConfig setInterceptors(List<Interceptor> interceptors) {
		this.interceptors = interceptors;
		return this;
	}

	public List<Interceptor> getNetworkInterceptors() {
		return networkInterceptors;
	}

	public HttpRequestInitConfig setNetworkInterceptors(List<Interceptor> networkInterceptors) {
		this.networkInterceptors = networkInterceptors;
		return this;
	}

	public Dns getDns() {
		return dns;
	}

	public HttpRequestInitConfig setDns(Dns dns) {
		this.dns = dns;
		return this;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public HttpRequestInitConfig setRetryCount(int retryCount) {
		this.retryCount = retryCount;
		return this;
	}

	public float getRetryBackoffMultiplier() {
		return retryBackoffMultiplier;
	}

	public HttpRequestInitConfig setRetryBackoffMultiplier(float retryBackoffMultiplier) {
		this.retryBackoffMultiplier = retryBackoffMultiplier;
		return this;
	}
}
