package android.volley.ext;

/**
 * 请求配置
 */
public final class HttpRequestConfig extends HttpRequestInitConfig {
}
