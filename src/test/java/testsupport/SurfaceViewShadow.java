package testsupport;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/**
 * The host's part of a SurfaceView (registered in robolectric.properties): on a device the
 * compositor creates a view's surface once the view is attached to a window, and its holder then
 * reports surfaceCreated and surfaceChanged (on the main thread, after the attach). Robolectric
 * has no compositor, so its holder never reports; this does it as the device would.
 */
@Implements(SurfaceView.class)
public class SurfaceViewShadow extends ShadowSurfaceView {

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        SurfaceView view = (SurfaceView) realView;
        view.post(() -> {
            if (!view.isAttachedToWindow()) {
                return;
            }
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        });
    }
}
