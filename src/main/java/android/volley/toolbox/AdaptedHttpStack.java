package android.volley.toolbox;

import android.volley.AuthFailureError;
import android.volley.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * {@link BaseHttpStack} adapter that wraps a legacy {@link HttpStack} and converts its
 * Apache responses into {@link HttpResponse} objects.
 */
@SuppressWarnings("deprecation")
public class AdaptedHttpStack extends BaseHttpStack {

    public final HttpStack mHttpStack;

    /**
     * Instantiates this HttpStack with the provided delegate.
     */
    public AdaptedHttpStack(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        org.apache.http.HttpResponse apacheResp;
        try {
            apacheResp = mHttpStack.performRequest(request, additionalHeaders);
        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException is Apache-specific; rethrow it as a standard socket
            // timeout so it is handled like any other timeout.
            throw new SocketTimeoutException(e.getMessage());
        }

        // Apache headers are copied in order, and duplicate names stay separate entries.
        int statusCode = apacheResp.getStatusLine().getStatusCode();

        org.apache.http.Header[] headers = apacheResp.getAllHeaders();
        List<android.volley.Header> headerList = new ArrayList<>(headers.length);
        for (org.apache.http.Header header : headers) {
            headerList.add(new android.volley.Header(header.getName(), header.getValue()));
        }

        // Without an entity, the response is built with no body and no content length.
        if (apacheResp.getEntity() == null) {
            return new HttpResponse(statusCode, headerList);
        }

        long contentLength = apacheResp.getEntity().getContentLength();
        // HttpResponse stores the length as an int. A length that does not survive the cast is
        // rejected; for example, 3,000,000,000 would become -1,294,967,296.
        if ((int) contentLength != contentLength) {
            throw new IOException("Response too large: " + contentLength);
        }

        return new HttpResponse(
                statusCode,
                headerList,
                (int) apacheResp.getEntity().getContentLength(),
                apacheResp.getEntity().getContent());
    }
}
