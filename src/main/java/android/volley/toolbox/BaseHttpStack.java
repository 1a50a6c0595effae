package android.volley.toolbox;

import android.volley.AuthFailureError;
import android.volley.Header;
import android.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An HTTP stack abstraction implemented by instances of {@link Network} to perform the actual
 * requests.
 *
 * <p>Note that implementers only need to implement the new {@link
 * #executeRequest(Request, Map)} method. The other method is deprecated and should not be
 * overridden.
 *
 * @see BasicNetwork
 * @see HurlStack
 */
public abstract class BaseHttpStack implements HttpStack {
    /**
     * {@inheritDoc}
     *
     * @deprecated Callers and implementers should favor {@link #executeRequest(Request, Map)}.
     */
    @Deprecated
    @Override
    public final org.apache.http.HttpResponse performRequest(
            Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Bridge for callers that still use the Apache API. It is final so that subclasses
        // implement only executeRequest.
        HttpResponse response = executeRequest(request, additionalHeaders);
        // HttpResponse carries only a status code, so the protocol is always reported as HTTP/1.1
        // and the reason phrase as empty. Callers must not rely on either.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);

        StatusLine statusLine =
                new BasicStatusLine(protocolVersion, response.getStatusCode(), /* reasonPhrase= */ "");
        org.apache.http.HttpResponse result = new BasicHttpResponse(statusLine);
        List<org.apache.http.Header> httpHeaders = new ArrayList<>();
        // Header order and duplicate names are preserved in the Apache response.
        for (Header header : response.getHeaders()) {
            httpHeaders.add(new BasicHeader(header.getName(), header.getValue()));
        }
        result.setHeaders(httpHeaders.toArray(new org.apache.http.Header[0]));

        InputStream responseContents = response.getContent();
        // A null content stream produces no entity. This matches AdaptedHttpStack's no-entity
        // branch, so an absent body stays absent in both directions.
        if (responseContents != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(responseContents);
            entity.setContentLength(response.getContentLength());
            result.setEntity(entity);
        }
        return result;
    }

    /**
     * Performs an HTTP request and returns its response.
     *
     * @param request the request to perform
     * @param additionalHeaders additional headers to be sent together with
     *         {@link Request#getHeaders()}
     * @return the HTTP response
     */
    public abstract HttpResponse executeRequest(
            Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
