package android.volley.toolbox;

import android.volley.Header;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Status code, headers (in arrival order) and body stream of a response. The content is null when
 * the response has no body.
 */
public final class HttpResponse {
    private final int mStatusCode;
    private final List<Header> mHeaders;
    private final int mContentLength;
    private final InputStream mContent;

    public HttpResponse(int statusCode, List<Header> headers) {
        this(statusCode, headers, -1, null);
    }

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        mStatusCode = statusCode;
        mHeaders = headers;
        mContentLength = contentLength;
        mContent = content;
    }

    public final int getStatusCode() {
        return mStatusCode;
    }

    public final List<Header> getHeaders() {
        return mHeaders == null ? Collections.<Header>emptyList() : Collections.unmodifiableList(mHeaders);
    }

    public final int getContentLength() {
        return mContentLength;
    }

    public final InputStream getContent() {
        return mContent;
    }
}
