/*
 * Drives the camera for the scanner through one process-wide instance, created by init and fetched
 * by get. The needed order is openDriver with a ready surface, then startPreview, then
 * requestPreviewFrame each time the decoder wants a frame; stopPreview and closeDriver undo these
 * steps. The preview size is chosen once per instance as the supported size whose pixel count is
 * closest to the screen's. The framing rectangle is cached in screen pixels and scaled into frame
 * pixels on demand.
 */
package com.component.component_mine.activity.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera (android.hardware.Camera): opens it on the preview surface, hands single
 * preview frames to the decoder and gives the framing rectangle the viewfinder draws.
 */
public final class CameraManager {

    /**
     * Bounds on the framing square's side in pixels, whatever the screen size.
     */
    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 1200;

    /**
     * Stays null until init runs, so get returns null before that.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private boolean initialized;
    private boolean previewing;
    private final PreviewCallback previewCallback = new PreviewCallback();

    public static void init(Context context) {
        if (cameraManager == null) {
            // Keeping the application context means the static instance holds no activity.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Initial screen size from display metrics; a size set later by setScreenResolution
        // reaches getFramingRect only after resetFramingRect.
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Opens the camera and shows its preview on the holder's surface.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open takes the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            // The best size is worked out on the first open and reused whenever the camera is
            // opened again.
            if (!initialized) {
                initialized = true;
                cameraResolution = findBestPreviewSize(camera.getParameters());
            }
            Camera.Parameters parameters = camera.getParameters();
            // Set on every open, because a freshly opened camera starts with its default
            // parameters.
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping first also drops any pending frame handler before the camera is freed.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        // The previewing flag makes repeated calls do nothing.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback and handler are cleared first, so no frame reaches a handler
            // after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message (arg1 width, arg2 height, obj the bytes).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // Each call arms exactly one frame, so the decoder must call again for the next one.
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void setScreenResolution(Point screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void resetFramingRect() {
        framingRect = null;
    }

    /**
     * A centred square of 5/8 of the screen's short side, in screen pixels.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            if (screenResolution == null) {
                return null;
            }
            // For a 1080x1920 screen: 1080 * 5 / 8 = 675, inside 240..1200, left (1080 - 675) / 2
            // = 202, top (1920 - 675) / 2 = 622, giving Rect(202, 622, 877, 1297).
            int size = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
            // Clamped to the limits: a 320-pixel short side gives 200, which is raised to 240.
            size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, size));
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in preview-frame pixels.
     */
    public Rect getFramingRectInPreview(int width, int height) {
        Rect rect = getFramingRect();
        // With no rect or no usable screen size the whole frame is scanned, which also avoids
        // dividing by zero.
        if (rect == null || screenResolution == null || screenResolution.x == 0 || screenResolution.y == 0) {
            return new Rect(0, 0, width, height);
        }
        // Each edge is scaled by frame size over screen size on its own axis, with integer
        // division: the rect above with a 1920x1080 frame gives left 202*1920/1080 = 359, top
        // 622*1080/1920 = 349, right 1559, bottom 729.
        Rect inPreview = new Rect(rect.left * width / screenResolution.x, rect.top * height / screenResolution.y,
                rect.right * width / screenResolution.x, rect.bottom * height / screenResolution.y);
        // A rect that collapses to nothing falls back to the whole frame.
        if (inPreview.width() <= 0 || inPreview.height() <= 0) {
            return new Rect(0, 0, width, height);
        }
        return inPreview;
    }

    /**
     * The luminance (Y plane) of a YUV preview frame, over the whole frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // No crop and no mirroring; data must begin with at least width*height luminance bytes.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    private Point findBestPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        // Falls back to the camera's current size, or to 640x480 when it has none; this value
        // stands when no supported list is given.
        Point best = current != null && current.width > 0 ? new Point(current.width, current.height) : new Point(640, 480);
        if (sizes != null) {
            long screenPixels = (long) screenResolution.x * screenResolution.y;
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Matches by area only, ignoring aspect ratio; a 1080x1920 screen has 2073600
                // pixels, so 1920x1080 matches with diff 0. On ties the earlier size stays, since
                // only a smaller diff replaces it.
                long diff = Math.abs((long) size.width * size.height - screenPixels);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        return best;
    }

    /**
     * Holds the handler and message set by requestPreviewFrame, and stopPreview clears them.
     */
    private final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int message;

        void setHandler(Handler handler, int message) {
            this.handler = handler;
            this.message = message;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler target = handler;
            if (target != null && cameraResolution != null) {
                // The chosen preview size is sent as the dimensions, not the frame's own, and obj
                // holds the frame array itself without a copy.
                target.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                // Clearing the handler means an extra frame is never sent to the decoder.
                handler = null;
            }
        }
    }
}
