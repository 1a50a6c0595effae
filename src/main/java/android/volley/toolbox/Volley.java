package android.volley.toolbox;

import android.content.Context;
import android.volley.RequestQueue;

/**
 * Factory of started request queues.
 */
public class Volley {

    /**
     * A started queue that sends through the given stack. The context is not kept.
     */
    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        RequestQueue queue = new RequestQueue(stack);
        queue.start();
        return queue;
    }
}
