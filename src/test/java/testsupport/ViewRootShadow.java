package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of a window between two runs (registered in robolectric.properties): a device
 * starts each app run in a new process, while Robolectric keeps the previous test's windows and
 * threads. While the next test sets up the host, before it has an application, a late answer on
 * one of those threads may lay out a previous page's window, whose keyboard listener
 * (BaseActivity's KeyboardChangeListener) then asks Robolectric for the display, which it can't
 * give without an application. No window is laid out while there is no application; while a test
 * runs, every window is laid out as before.
 */
@Implements(className = "android.view.ViewRootImpl", isInAndroidSdk = false)
public class ViewRootShadow extends ShadowViewRootImpl {

    @Implementation
    protected void performTraversals() {
        if (RuntimeEnvironment.getApplication() == null) {
            return;
        }
        reflector(Traversals.class, realObject).performTraversals();
    }

    @ForType(className = "android.view.ViewRootImpl")
    interface Traversals {
        @Direct
        void performTraversals();
    }
}
