/*
 * Executes requests: add() records a request in a shared set and hands it to a fixed pool of
 * daemon network threads. Those threads run it synchronously through the BaseHttpStack, turn the
 * answer into a Response and post it to the main-thread Handler. The set lets cancelAll reach
 * requests by tag, and a request leaves it in finish, either just before delivery or when it is
 * skipped as cancelled. Timeouts loop back into the stack with the retry policy's grown timeout,
 * while every other failure ends the request at once.
 */
package android.volley;

import android.os.Handler;
import android.os.Looper;
import android.volley.toolbox.BaseHttpStack;
import android.volley.toolbox.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs added requests on a small pool of network threads through the HTTP stack, retries
 * timeouts as each request's retry policy allows, and delivers results and errors on the main
 * thread. A request cancelled before delivery gets no callback.
 */
public class RequestQueue {
    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    private final BaseHttpStack mStack;
    /**
     * Guarded by its own monitor rather than the queue's lock, so cancelAll never waits on a pool
     * start or stop.
     */
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    public RequestQueue(BaseHttpStack stack) {
        mStack = stack;
    }

    public synchronized void start() {
        // The pool is created lazily; after stop() the next add() builds a fresh one.
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(DEFAULT_NETWORK_THREAD_POOL_SIZE, new ThreadFactory() {
                private int count;

                @Override
                public synchronized Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "Volley-NetworkThread-" + (++count));
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    public synchronized void stop() {
        if (mExecutor != null) {
            // shutdownNow interrupts running requests and drops queued ones, which then never run
            // or call back.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    public <T> Request<T> add(final Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        synchronized (this) {
            // Starting inside the same lock as execute keeps a concurrent stop() from nulling the
            // executor in between.
            start();
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    perform(request);
                }
            });
        }
        return request;
    }

    /**
     * Cancels every pending request whose tag equals the given one.
     */
    public void cancelAll(Object tag) {
        // A null tag matches nothing, so requests without a tag cannot be cancelled here.
        if (tag == null) {
            return;
        }
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }

    private <T> void finish(Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    private <T> void perform(final Request<T> request) {
        if (request.isCanceled()) {
            finish(request);
            return;
        }
        Response<T> response;
        while (true) {
            try {
                HttpResponse httpResponse = mStack.executeRequest(request, Collections.<String, String>emptyMap());
                int statusCode = httpResponse.getStatusCode();
                // Repeated header names collapse to the last value received.
                Map<String, String> headers = new LinkedHashMap<String, String>();
                for (Header header : httpResponse.getHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
                byte[] data = readFully(httpResponse.getContent());
                // Only 2xx bodies are parsed; a VolleyError thrown by the parser still carries the
                // real status and headers.
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        response = Response.success(request.parseNetworkResponse(statusCode, headers, data), statusCode, headers);
                    } catch (VolleyError error) {
                        response = Response.error(error, statusCode, headers);
                    }
                } else {
                    // Error text is the body decoded with the Content-Type charset, or e.g. "HTTP
                    // 500" when the body is empty; an unknown charset throws
                    // UnsupportedEncodingException and ends as a network error below.
                    String message = data.length > 0 ? new String(data, Request.parseCharset(headers)) : "HTTP " + statusCode;
                    VolleyError error = statusCode == 401 || statusCode == 403
                            ? new AuthFailureError(statusCode, message) : new VolleyError(statusCode, message);
                    response = Response.error(error, statusCode, headers);
                }
                break;
            } catch (SocketTimeoutException e) {
                VolleyError error = new VolleyError(VolleyError.CODE_TIMEOUT, "timeout", e);
                DefaultRetryPolicy retryPolicy = request.getRetryPolicy();
                try {
                    if (retryPolicy == null || request.isCanceled()) {
                        throw error;
                    }
                    retryPolicy.retry(error);
                } catch (VolleyError giveUp) {
                    response = Response.error(giveUp, 0, null);
                    break;
                }
            } catch (VolleyError error) {
                response = Response.error(error, 0, null);
                break;
            } catch (IOException | RuntimeException e) {
                response = Response.error(new VolleyError(VolleyError.CODE_NETWORK, String.valueOf(e.getMessage()), e), 0, null);
                break;
            }
        }
        final Response<T> delivered = response;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                finish(request);
                // Checked again on the main thread, so a cancel made while the request was in
                // flight still suppresses the callback.
                if (request.isCanceled()) {
                    return;
                }
                if (delivered.isSuccess()) {
                    request.deliverResponse(delivered);
                } else {
                    request.deliverError(delivered);
                }
            }
        });
    }

    private static byte[] readFully(InputStream in) throws IOException {
        // A response without a body reads as an empty array, which the status branch in perform
        // relies on.
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
