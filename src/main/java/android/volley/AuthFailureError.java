package android.volley;

/**
 * The request was refused for its credentials (HTTP 401 or 403), or an Authenticator could not
 * provide a token.
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError() {
        super(401, "auth failure");
    }

    public AuthFailureError(String message) {
        super(401, message);
    }

    public AuthFailureError(int code, String message) {
        super(code, message);
    }
}
