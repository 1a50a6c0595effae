package testsupport;

import com.google.common.base.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's part of ExoPlayer's blocking calls to its playback thread (registered in
 * robolectric.properties): release() and setForegroundMode() post their work to the playback
 * thread and wait for it at most releaseTimeoutMs (500 ms) of the player's clock, which on a device
 * is SystemClock.elapsedRealtime and so runs while the main thread waits; a release that is not
 * answered then gives up and reports a timeout. Under Robolectric that clock only moves when a test
 * idles the main looper, which the waiting main thread can't do: an unanswered release would wait
 * for ever. The same wait is measured here in real time, as on a device.
 */
@Implements(className = "com.google.android.exoplayer2.ExoPlayerImplInternal", isInAndroidSdk = false)
public class PlayerReleaseShadow {

    @RealObject
    private Object realPlayer;

    @Implementation
    protected void waitUninterruptibly(Supplier<Boolean> condition, long timeoutMs) {
        synchronized (realPlayer) {
            long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
            long remainingMs = timeoutMs;
            boolean wasInterrupted = false;
            while (!condition.get() && remainingMs > 0) {
                try {
                    realPlayer.wait(remainingMs);
                } catch (InterruptedException e) {
                    wasInterrupted = true;
                }
                remainingMs = (deadline - System.nanoTime()) / 1_000_000L;
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
