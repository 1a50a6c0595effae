/*
 * Carries the status code and headers that HttpRequest's listeners pass to callbacks; both stay as
 * given.
 */
package android.volley.ext;

import java.util.Map;

public class ResponseExtra {

	public int code;
	public Map<String, String> headers;

	public int getCode() {
		return code;
	}

	public Map<String, String> getHeader() {
		return headers;
	}

	public ResponseExtra(int code, Map<String, String> headers) {
		this.code = code;
		this.headers = headers;
	}
}
