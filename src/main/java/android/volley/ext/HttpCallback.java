package android.volley.ext;

/**
 * Result callback of HttpRequest, called on the main thread. Subclasses override what they need
 * and may call super. extra holds status code and headers, or is null when no response arrived.
 */
public abstract class HttpCallback<T> {

    public void onSuccess(T t, ResponseExtra extra) {
    }

    public void onFail(int errorNo, String strMsg, ResponseExtra extra) {
    }
}
