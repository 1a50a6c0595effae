package testsupport;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of a requested orientation (registered in robolectric.properties): on a device,
 * when the app asks for a landscape or portrait orientation the display turns (width and height
 * swap), and then the activity gets the turned configuration: through onConfigurationChanged when
 * its manifest entry's configChanges cover the change, else it is recreated. Robolectric only
 * keeps the request; this turns the configuration after it, as the device does, and hands the
 * change to the activity's controller (AppDriver). A sensor or user orientation leaves the display
 * as the device is held.
 */
@Implements(Activity.class)
public class OrientationShadow extends ShadowActivity {

    @Implementation
    @Override
    protected void setRequestedOrientation(int requested) {
        super.setRequestedOrientation(requested);
        boolean land = ActivityInfo.isFixedOrientationLandscape(requested);
        if (!land && !ActivityInfo.isFixedOrientationPortrait(requested)) {
            return;
        }
        Activity activity = realActivity;
        new Handler(Looper.getMainLooper()).post(() -> {
            int want = land ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            if (activity.isDestroyed() || activity.getResources().getConfiguration().orientation == want) {
                return;
            }
            Configuration now = RuntimeEnvironment.getApplication().getResources().getConfiguration();
            int wide = Math.max(now.screenWidthDp, now.screenHeightDp);
            int narrow = Math.min(now.screenWidthDp, now.screenHeightDp);
            AppDriver.configurationChange(activity, String.format("+w%ddp-h%ddp-%s", land ? wide : narrow,
                    land ? narrow : wide, land ? "land" : "port"));
        });
    }
}
