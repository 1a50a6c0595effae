package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part of a TextureView (registered in robolectric.properties): on a device the view's
 * SurfaceTexture is made when the attached view is first drawn by the hardware renderer, and its
 * listener then hears onSurfaceTextureAvailable. Robolectric draws no hardware layer, so this
 * makes the texture (or takes the one the app set) after the attach and tells the listener.
 * Nothing is decoded here, so the view has no frame: as on a device before the first frame, what
 * is under it shows (drawn in software, an opaque view's empty layer would wipe that to clear).
 */
@Implements(TextureView.class)
public class TextureViewShadow extends ShadowTextureView {

    @Implementation
    protected void onAttachedToWindow() {
        TextureView view = (TextureView) realView;
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        view.post(() -> {
            if (!view.isAttachedToWindow() || view.getSurfaceTextureListener() == null) {
                return;
            }
            SurfaceTexture texture = view.getSurfaceTexture();
            if (texture == null) {
                texture = new SurfaceTexture(false);
                view.setSurfaceTexture(texture);
            }
            view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        });
    }

    @Implementation
    protected boolean isOpaque() {
        return false;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}
