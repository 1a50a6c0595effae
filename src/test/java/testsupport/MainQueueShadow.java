package testsupport;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPausedMessageQueue;

/**
 * The host's part of the main thread's queue between two runs (registered in robolectric.properties):
 * a device starts each app run in a new process, whose main thread gets no message from the threads
 * of the process before it. Robolectric keeps the previous test's threads running, and one that takes
 * a late answer posts it to the main thread while the next test sets up the host, before it has an
 * application; the host ran it there (a settings page's late sign-in answer loaded a picture through
 * Glide, which asked Robolectric for a permission that it can't check without an application, and
 * that test failed in its setup). While there is no application, a message that another thread posts
 * to the main thread is dropped, as one posted to a queue that has quit; while a test runs, every
 * message is delivered as before.
 */
@Implements(value = MessageQueue.class, isInAndroidSdk = false)
public class MainQueueShadow extends ShadowPausedMessageQueue {

    @RealObject
    private MessageQueue queue;

    @Implementation
    @Override
    protected boolean enqueueMessage(Message msg, long when) {
        Looper main = Looper.getMainLooper();
        if (RuntimeEnvironment.getApplication() == null && main != null && queue == main.getQueue()
                && Looper.myLooper() != main) {
            return false;
        }
        return super.enqueueMessage(msg, when);
    }
}
