package android.volley;

/**
 * Retry rule of a request, counted in seconds: each retry waits longer by
 * timeout * backoffMultiplier, and after maxNumRetries retries the error is given up.
 */
public class DefaultRetryPolicy {
    public static final int DEFAULT_TIMEOUT_SECS = 5;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int mCurrentTimeoutSecs;
    private int mCurrentRetryCount;
    private final int mMaxNumRetries;
    private final float mBackoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_SECS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int initialTimeoutSecs, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutSecs = initialTimeoutSecs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeoutSecs() {
        return mCurrentTimeoutSecs;
    }

    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    public float getBackoffMultiplier() {
        return mBackoffMultiplier;
    }

    /**
     * Prepares the next attempt, or throws the given error when no attempt is left.
     */
    public void retry(VolleyError error) throws VolleyError {
        mCurrentRetryCount++;
        mCurrentTimeoutSecs += (int) (mCurrentTimeoutSecs * mBackoffMultiplier);
        if (mCurrentRetryCount > mMaxNumRetries) {
            throw error;
        }
    }
}
