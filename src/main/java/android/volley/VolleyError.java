package android.volley;

/**
 * Failure of a request. getCode() is the HTTP status for an error response, or one of the
 * negative CODE_* values when no usable response arrived.
 */
public class VolleyError extends Exception {
    /** The server did not answer within the request's timeout (after all retries). */
    public static final int CODE_TIMEOUT = -1;
    /** No connection could be made or the connection broke. */
    public static final int CODE_NETWORK = -2;
    /** The response arrived but could not be turned into a result. */
    public static final int CODE_PARSE = -3;

    private final int code;

    public VolleyError() {
        this(CODE_NETWORK, null);
    }

    public VolleyError(String message) {
        this(CODE_NETWORK, message);
    }

    public VolleyError(int code, String message) {
        super(message);
        this.code = code;
    }

    public VolleyError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public VolleyError(Throwable cause) {
        this(CODE_NETWORK, cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }
}
