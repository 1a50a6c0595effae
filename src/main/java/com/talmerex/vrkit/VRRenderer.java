/*
 * Draws decoded video on a GL render thread, through a renderer chosen by the current render mode
 * and built when first needed. The player writes frames into an external texture, and
 * onFrameAvailable only raises a flag. On the render thread, isFrameReady latches the frame,
 * applies the changes that setters left in volatile fields, and then calls drawFrame, which draws
 * into one full viewport or into a left and a right viewport. The setters shown make no GL calls:
 * bitmaps, coordinates and fisheye values reach a renderer in applyPendingChanges or when that
 * renderer is built. onStart attaches the texture before any drawing, and onStop deletes programs
 * and releases the texture.
 */
package com.talmerex.vrkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

/**
 * The VR render thread behind VRVideoView: the player decodes into getSurfaceTexture() (an
 * external texture this thread owns), and every frame is drawn onto the view's SurfaceTexture by
 * the sub renderer of the current RenderMode - a flat picture, the inside of a sphere (panorama),
 * a fisheye cap, or side-by-side stereo - one viewport per eye. Touch or the head tracker turn the
 * view; pinch zooms. Setters may be called from any thread; GL work happens on this thread.
 */
public class VRRenderer extends GlRenderThread implements SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "VRRenderer";

    /**
     * Texture target of the OES_EGL_image_external extension, which GLES20 does not define;
     * binding and filtering of the decoder texture use it.
     */
    public static final int GL_TEXTURE_EXTERNAL_OES = 0x8D65;

    /** Receives the picture's centre on screen (one point per eye) after the view point moved. */
    public interface CenterPointCallback {
        void onPointsChanged(Point[] points);
    }

    private final Context context;
    /** Decoder output: created detached, attached to this thread's GL context in onStart. */
    private final SurfaceTexture videoTexture;
    /**
     * The name is chosen in onStart and attached to videoTexture; sub renderers get it through
     * SubRenderer.setVideoTexture.
     */
    private int videoTextureName;
    /**
     * This is set by the SurfaceTexture callback and consumed by the render thread in
     * isFrameReady, so the flag crosses threads.
     */
    private volatile boolean frameAvailable;
    /**
     * It starts true so the first isFrameReady draws even before any video frame has arrived.
     */
    private volatile boolean redraw = true;
    /**
     * Holds the texture transform from the SurfaceTexture, refreshed with each latched frame;
     * every draw call gets it.
     */
    private final float[] stMatrix = new float[16];
    /**
     * Rebuilt every frame from the head and touch rotations; only the sphere modes pass it to
     * their renderer.
     */
    private final float[] modelMatrix = new float[16];
    private final float[] headView = new float[16];
    private final float[] touchMatrix = new float[16];

    /**
     * Each renderer stays null until the getter for its mode first runs inside drawFrame.
     */
    private ScaleOffsetProgram flatRenderer;
    private StereoMeshRenderer halfRenderer;
    private StereoMeshRenderer stereoRenderer;
    private StereoMeshRenderer arcMapRenderer;
    private SphereRender sphereRenderer;
    private Pano3DSubRender pano3DRenderer;
    private StitchRender stitchRenderer;
    private SphereRenderer fishEyeRenderer;
    private BitmapQuadRenderer backgroundRenderer;

    /**
     * The three viewports are laid out again whenever surfaceSizeChanged is set; two-eye modes
     * draw once into left and once into right.
     */
    private final StereoViewport fullViewport = new StereoViewport(StereoViewport.ViewMode.FullSight);
    private final StereoViewport leftViewport = new StereoViewport(StereoViewport.ViewMode.LeftHalf);
    private final StereoViewport rightViewport = new StereoViewport(StereoViewport.ViewMode.RightHalf);

    /**
     * It starts true so the viewports get a layout on the first drawn frame.
     */
    private volatile boolean surfaceSizeChanged = true;
    /**
     * Zoom from 1 to 4. Sphere modes divide a 90 degree field of view by it, so scale 2 gives 45
     * degrees; flat modes pass it to setOffsetAndScale.
     */
    private volatile float scaleX = 1f;
    private volatile float scaleY = 1f;
    /**
     * The zoom centre runs from 0 to 1, measured from the top left; drawFlat passes y as 1 - y, so
     * 0.2 from the top becomes 0.8.
     */
    private volatile float viewPointX = 0.5f;
    private volatile float viewPointY = 0.5f;
    /**
     * When true, a render mode change resets rotation, zoom and view point in applyPendingChanges.
     */
    private volatile boolean clearRotation = true;
    private volatile boolean polarizationEnabled;
    private volatile float distortionX;
    private volatile float distortionY;
    /**
     * Distance between the eyes in metres; stereo sphere modes shift each eye by half of it, so
     * 0.064 gives -0.032 and +0.032.
     */
    private volatile float eyeDistance = 0.064f;
    private volatile float lensDistance;
    private volatile float lensFov;
    private volatile float screenWidthMeters;
    private volatile float screenHeightMeters;
    private volatile int sourceWidth;
    private volatile int sourceHeight;
    private volatile VRConst.Video3DMode video3DMode = VRConst.DEFAULT_3D_MODE;
    private volatile float[] videoCoords;
    private volatile boolean videoCoordsChanged;
    /**
     * Handed to the background renderer once, then set back to null.
     */
    private volatile Bitmap pendingBackground;
    private volatile Bitmap pendingStitchBitmap;
    private volatile float pendingStitchFov = 180f;
    private volatile boolean stitchChanged;
    private volatile boolean fishEyeChanged;
    /**
     * Order is horizontal fov, start, focus x, focus y; the array is read again whenever the
     * fisheye renderer is built or updated.
     */
    private final float[] fishEyeParams = {180f, 0.5f, 0.5f, 0.5f};
    private CenterPointCallback centerPointCallback;
    /**
     * Counts only frames that isFrameReady actually drew.
     */
    private long framesDrawn;

    public VRRenderer(Context context, SurfaceTexture surfaceTexture, int width, int height) {
        super(surfaceTexture, width, height);
        this.context = context;
        // This constructor leaves the texture detached, so it needs no GL context yet; onStart
        // attaches it on the render thread.
        videoTexture = new SurfaceTexture(false);
        // The listener is registered now, so frames that arrive before onStart only raise the
        // flag.
        videoTexture.setOnFrameAvailableListener(this);
        // Identity until the first frame is latched, so early draws use untransformed texture
        // coordinates.
        Matrix.setIdentityM(stMatrix, 0);
        Matrix.setIdentityM(headView, 0);
    }

    public void start() {
        start2();
    }

    /** Where the player draws: the decoder's frames arrive here. */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        return videoTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only a flag is set here, because updateTexImage must run on the thread whose GL context
        // owns the texture.
        frameAvailable = true;
    }

    @Override
    public void onStart() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        videoTextureName = textures[0];
        // attachToGLContext creates the texture object itself, so the name is only reserved here.
        GLES20.glDeleteTextures(1, textures, 0);
        videoTexture.attachToGLContext(videoTextureName);
        // Linear filtering and clamping to the edge keep samples near the borders from wrapping to
        // the opposite side.
        GLES20.glBindTexture(GL_TEXTURE_EXTERNAL_OES, videoTextureName);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The sub renderers learn the video texture through this static setter, so it runs before
        // the first draw.
        SubRenderer.setVideoTexture(videoTextureName);
        // Forces the first drawn frame through the render mode branch of applyPendingChanges,
        // which lays out the viewports.
        renderModeChanged = true;
    }

    @Override
    public void onStop() {
        // Renderers are built only when their mode is used, so any of them may be null or
        // uninitialized here.
        SubRenderer[] renderers = {flatRenderer, halfRenderer, stereoRenderer, arcMapRenderer, sphereRenderer,
                pano3DRenderer, stitchRenderer, fishEyeRenderer, backgroundRenderer};
        for (SubRenderer renderer : renderers) {
            if (renderer != null && renderer.isInitialized()) {
                renderer.deleteProgram();
                renderer.deleteShaders();
            }
        }
        // A failed detach is logged instead of thrown, so release still runs.
        try {
            videoTexture.detachFromGLContext();
        } catch (RuntimeException e) {
            Log.w(TAG, "detach video texture: " + e.getMessage());
        }
        videoTexture.release();
    }

    /** Draws one frame when a new video frame or a change arrived; true when there is one to show. */
    @Override
    public boolean isFrameReady() {
        // The flag is cleared before updateTexImage, so a frame that arrives during the latch sets
        // it again and is picked up on the next call.
        boolean newFrame = frameAvailable;
        if (newFrame) {
            frameAvailable = false;
            videoTexture.updateTexImage();
            videoTexture.getTransformMatrix(stMatrix);
        }
        // With a frame listener and any control mode other than touch, the head view can change
        // every frame, so every call draws.
        boolean headMoving = frameListener != null && controlMode != VRConst.ControlMode.TOUCH;
        // With no new frame and no pending change, nothing is drawn and no GL work is done.
        if (!newFrame && !redraw && !headMoving && !renderModeChanged && !controlModeChanged) {
            return false;
        }
        // Cleared before the changes are applied, so a setter running during this draw raises it
        // again and gets another frame.
        redraw = false;
        applyPendingChanges();
        drawFrame();
        framesDrawn++;
        return true;
    }

    /**
     * Order matters here: a render mode change sets surfaceSizeChanged, which must come before the
     * viewport layout below.
     */
    private void applyPendingChanges() {
        if (renderModeChanged) {
            renderModeChanged = false;
            if (clearRotation) {
                resetAngles();
            }
            surfaceSizeChanged = true;
        }
        // This flag's only effect is to force the current draw, so it is just cleared.
        if (controlModeChanged) {
            controlModeChanged = false;
        }
        if (surfaceSizeChanged) {
            surfaceSizeChanged = false;
            fullViewport.layout(width, height);
            leftViewport.layout(width, height);
            rightViewport.layout(width, height);
        }
        // The volatile field is read once into a local, so the null check and the hand-off use the
        // same bitmap.
        Bitmap background = pendingBackground;
        if (background != null) {
            pendingBackground = null;
            if (backgroundRenderer == null) {
                backgroundRenderer = new BitmapQuadRenderer();
                backgroundRenderer.initialize(TextureSource.TextureType.ST_2D);
            }
            backgroundRenderer.setBitmap(background);
        }
        // If the stitch renderer is not built yet, the flag stays set; stitch() reads the pending
        // bitmap when it builds the renderer and clears the flag.
        if (stitchChanged && stitchRenderer != null) {
            stitchChanged = false;
            stitchRenderer.setStitchBitmap(pendingStitchBitmap, pendingStitchFov);
        }
        if (fishEyeChanged && fishEyeRenderer != null) {
            fishEyeChanged = false;
            fishEyeRenderer.setSphereParams(fishEyeParams[0], fishEyeParams[1], fishEyeParams[2], fishEyeParams[3]);
        }
        if (videoCoordsChanged && arcMapRenderer != null) {
            videoCoordsChanged = false;
            // A new mesh is followed by prepareTexture, so the changed corners are used on this
            // frame.
            arcMapRenderer.setCustomMesh(videoCoords, null);
            arcMapRenderer.prepareTexture();
        }
    }

    private void drawFrame() {
        // The frame is cleared to black, and then the background is drawn full screen before the
        // video, so the video lies over it.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (backgroundRenderer != null) {
            fullViewport.setOrthographic();
            backgroundRenderer.customDraw(fullViewport, null, null);
        }
        updateModelMatrix();
        // Example: FULLVIEW3D draws the 3D panorama twice at 360 degrees, with eye offsets of
        // minus and plus eyeDistance/2. LEFTONLY modes draw only the left half of the stereo
        // picture into the full viewport, and any unlisted mode falls back to one flat picture.
        switch (renderMode) {
            case FULLVIEW:
                drawSphere(sphere(), fullViewport, 90f / scaleX, 0f);
                break;
            case FULLVIEW3D:
                // One 3D panorama renderer serves both the 360 and the 180 degree modes, so its
                // field of view is set on every frame.
                pano3D().setFov(360f);
                drawSphere(pano3D(), leftViewport, 90f / scaleX, -eyeDistance / 2);
                drawSphere(pano3D(), rightViewport, 90f / scaleX, eyeDistance / 2);
                break;
            case FULLVIEW3DCLONE:
                drawSphere(sphere(), leftViewport, 90f / scaleX, 0f);
                drawSphere(sphere(), rightViewport, 90f / scaleX, 0f);
                break;
            case VR3DVIEW180:
                pano3D().setFov(180f);
                drawSphere(pano3D(), leftViewport, 90f / scaleX, -eyeDistance / 2);
                drawSphere(pano3D(), rightViewport, 90f / scaleX, eyeDistance / 2);
                break;
            case FULLVIEW180:
                // The same stitch renderer serves the one-eye and two-eye modes, so the view size
                // (full or half width) is set on every frame.
                stitch().setViewSize(width, height);
                drawSphere(stitch(), fullViewport, 90f / scaleX, 0f);
                break;
            case FULLVIEW180TWOEYE:
                stitch().setViewSize(width / 2, height);
                drawSphere(stitch(), leftViewport, 90f / scaleX, 0f);
                drawSphere(stitch(), rightViewport, 90f / scaleX, 0f);
                break;
            case FISHEYEVIEW:
                drawSphere(fishEye(), fullViewport, 90f / scaleX, 0f);
                break;
            case NORMALVIEW3DHALF:
                drawFlat(half(), fullViewport, null);
                break;
            case VR3DVIEW:
            case CINEMAVIEW3D:
            case CINEMAVIEW3DREAL:
                drawFlat(stereo(), leftViewport, StereoViewport.ViewMode.LeftHalf);
                drawFlat(stereo(), rightViewport, StereoViewport.ViewMode.RightHalf);
                break;
            case VR3DVIEWLEFTONLY:
            case VR3DVIEW180LEFTONLY:
                drawFlat(stereo(), fullViewport, StereoViewport.ViewMode.LeftHalf);
                break;
            case CINEMAVIEW:
            case CINEMAVIEW3DCLONE:
                drawFlat(flat(), leftViewport, null);
                drawFlat(flat(), rightViewport, null);
                break;
            case ARCMAPVIEW:
                drawFlat(arcMap(), fullViewport, null);
                break;
            case ARCMAPVIEWDUAL:
                drawFlat(arcMap(), leftViewport, null);
                drawFlat(arcMap(), rightViewport, null);
                break;
            case NORMALVIEW:
            default:
                drawFlat(flat(), fullViewport, null);
                break;
        }
    }

    private void drawSphere(SubRenderer renderer, StereoViewport viewport, float fovY, float eyeOffset) {
        // The field of view is clamped to 20 to 120 degrees; with scaleX between 1 and 4,
        // 90/scaleX runs from 90 down to 22.5.
        viewport.setPerspective(Math.max(20f, Math.min(120f, fovY)), eyeOffset);
        renderer.bindProgram();
        renderer.customDraw(viewport, modelMatrix, stMatrix);
        renderer.unbindProgram();
    }

    private void drawFlat(SubRenderer renderer, StereoViewport viewport, StereoViewport.ViewMode eye) {
        // Flat modes get no model matrix, so touch and head rotation do not move them; only the
        // view point and the zoom do.
        viewport.setOrthographic();
        // A stereo mesh renderer is told which half of the picture to show on each call, because
        // one instance draws both eyes.
        if (renderer instanceof StereoMeshRenderer && eye != null) {
            ((StereoMeshRenderer) renderer).initialize(eye);
        }
        if (renderer instanceof ScaleOffsetProgram) {
            ((ScaleOffsetProgram) renderer).setOffsetAndScale(viewPointX, 1f - viewPointY, scaleX);
        }
        renderer.bindProgram();
        renderer.customDraw(viewport, null, stMatrix);
        renderer.unbindProgram();
    }

    /** Head rotation (gyroscope modes) followed by the touch rotation. */
    private void updateModelMatrix() {
        // Angles are kept in degrees and turned to radians here, X rotation first and then Y.
        Matrix.setIdentityM(touchMatrix, 0);
        MatrixMath.rotateX(touchMatrix, touchMatrix, (float) Math.toRadians(angleX));
        MatrixMath.rotateY(touchMatrix, touchMatrix, (float) Math.toRadians(angleY));
        // In touch mode, or when there is no frame listener, the head view is identity, so only
        // the touch rotation counts.
        if (frameListener != null && controlMode != VRConst.ControlMode.TOUCH) {
            frameListener.getLastHeadView(headView, 0);
        } else {
            Matrix.setIdentityM(headView, 0);
        }
        MatrixMath.multiply(modelMatrix, headView, touchMatrix);
    }

    /**
     * Each getter below builds its renderer on first use inside drawFrame, so initialization
     * happens on the render thread.
     */
    private ScaleOffsetProgram flat() {
        if (flatRenderer == null) {
            flatRenderer = new ScaleOffsetProgram();
            flatRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        return flatRenderer;
    }

    private StereoMeshRenderer half() {
        if (halfRenderer == null) {
            halfRenderer = new StereoMeshRenderer(StereoMeshRenderer.MODE_HALF);
            halfRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        return halfRenderer;
    }

    private StereoMeshRenderer stereo() {
        if (stereoRenderer == null) {
            stereoRenderer = new StereoMeshRenderer(StereoMeshRenderer.MODE_FULL);
            stereoRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        // The 3D mode is pushed on every call, so setVideo3DMode takes effect on the next frame
        // without rebuilding the renderer.
        stereoRenderer.setVideoMode(video3DMode);
        return stereoRenderer;
    }

    private StereoMeshRenderer arcMap() {
        if (arcMapRenderer == null) {
            arcMapRenderer = new StereoMeshRenderer(StereoMeshRenderer.MODE_CUSTOM);
            // The mesh is built from the current coordinates and the flag is cleared, so
            // applyPendingChanges does not apply the same mesh again.
            arcMapRenderer.setCustomMesh(videoCoords, null);
            videoCoordsChanged = false;
            arcMapRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        return arcMapRenderer;
    }

    private SphereRender sphere() {
        if (sphereRenderer == null) {
            sphereRenderer = new SphereRender();
            sphereRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        return sphereRenderer;
    }

    private Pano3DSubRender pano3D() {
        if (pano3DRenderer == null) {
            pano3DRenderer = new Pano3DSubRender();
            pano3DRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        pano3DRenderer.setVideo3DMode(video3DMode);
        return pano3DRenderer;
    }

    private StitchRender stitch() {
        if (stitchRenderer == null) {
            stitchRenderer = new StitchRender();
            // The pending bitmap and fov are applied at creation and the flag is cleared, for the
            // same reason as the arc map mesh.
            stitchRenderer.setStitchBitmap(pendingStitchBitmap, pendingStitchFov);
            stitchChanged = false;
            stitchRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        return stitchRenderer;
    }

    private SphereRenderer fishEye() {
        if (fishEyeRenderer == null) {
            fishEyeRenderer = new SphereRenderer();
            // Current fisheye values go in at creation; clearing the flag avoids a second
            // identical update.
            fishEyeRenderer.setSphereParams(fishEyeParams[0], fishEyeParams[1], fishEyeParams[2], fishEyeParams[3]);
            fishEyeChanged = false;
            fishEyeRenderer.initialize(TextureSource.TextureType.ST_OES);
        }
        return fishEyeRenderer;
    }

    /**
     * Unlike resetRotation, this also resets zoom and view point; it runs only on a render mode
     * change with clearRotation set.
     */
    private void resetAngles() {
        angleX = 0;
        angleY = 0;
        angleZ = 0;
        scaleX = 1f;
        scaleY = 1f;
        viewPointX = 0.5f;
        viewPointY = 0.5f;
    }

    // ---- settings (any thread) ----

    public void setSurfaceSize(int width, int height) {
        setSize(width, height);
        surfaceSizeChanged = true;
        redraw = true;
    }

    public void setVideo3DMode(VRConst.Video3DMode mode) {
        video3DMode = mode;
        redraw = true;
    }

    public void setSourceResolution(int width, int height) {
        sourceWidth = width;
        sourceHeight = height;
        redraw = true;
    }

    public float getRotationX() {
        return angleX;
    }

    public float getRotationY() {
        return angleY;
    }

    /** Degrees about the horizontal axis, kept between looking straight down and straight up. */
    public void setRotationX(float rotationX) {
        // Clamped so that, for example, 120 becomes 90 and -135 becomes -90.
        angleX = Math.max(-90f, Math.min(90f, rotationX));
        redraw = true;
    }

    public void setRotationY(float rotationY) {
        // Java's remainder keeps the sign, so 725 becomes 5 and -370 becomes -10.
        angleY = rotationY % 360f;
        redraw = true;
    }

    public void resetRotation() {
        angleX = 0;
        angleY = 0;
        angleZ = 0;
        redraw = true;
    }

    public float getScale() {
        return scaleX;
    }

    /** Multiplies the zoom by ratio, kept between 1x and 4x. */
    public void setScaleX(float ratio) {
        // Zero, negative, NaN and infinite ratios are ignored. For example, scale 3 times ratio 2
        // gives 6, which is clamped to 4.
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            scaleX = Math.max(1f, Math.min(4f, scaleX * ratio));
            redraw = true;
        }
    }

    public void setScaleY(float ratio) {
        if (ratio > 0 && !Float.isInfinite(ratio)) {
            scaleY = Math.max(1f, Math.min(4f, scaleY * ratio));
            redraw = true;
        }
    }

    /**
     * The zoom centre in view coordinates (0..1 from the top left). The zoom itself is set through
     * setScaleX and setScaleY, which keep it within 1x to 4x; scale is not applied again here.
     */
    public void setViewPoint(float x, float y, float scale) {
        viewPointX = x;
        viewPointY = y;
        redraw = true;
        // The callback is read once into a local, so a concurrent set to null between the check
        // and the call cannot null it; it runs on the caller's thread.
        CenterPointCallback callback = centerPointCallback;
        if (callback == null) {
            return;
        }
        // Two points are reported only after the left viewport has a layout and while a two-eye
        // mode is active. For example, at 2000x1000 with x = y = 0.5 the points are (500,500) and
        // (1500,500); in one-eye mode the point is (1000,500).
        boolean twoEyes = leftViewport.getWidth() > 0 && isTwoEyeMode(renderMode);
        Point[] points;
        if (twoEyes) {
            int eyeWidth = width / 2;
            points = new Point[]{
                    new Point((int) (x * eyeWidth), (int) (y * height)),
                    new Point(eyeWidth + (int) (x * eyeWidth), (int) (y * height))};
        } else {
            points = new Point[]{new Point((int) (x * width), (int) (y * height))};
        }
        callback.onPointsChanged(points);
    }

    /**
     * Lists the same ten modes that drawFrame draws into both the left and right viewports; the
     * two lists must stay in step.
     */
    private static boolean isTwoEyeMode(VRConst.RenderMode mode) {
        switch (mode) {
            case FULLVIEW3D:
            case FULLVIEW3DCLONE:
            case VR3DVIEW:
            case VR3DVIEW180:
            case CINEMAVIEW:
            case CINEMAVIEW3D:
            case CINEMAVIEW3DCLONE:
            case CINEMAVIEW3DREAL:
            case ARCMAPVIEWDUAL:
            case FULLVIEW180TWOEYE:
                return true;
            default:
                return false;
        }
    }

    public void setCenterPointCallback(CenterPointCallback callback) {
        centerPointCallback = callback;
    }

    /**
     * Takes effect only at the next render mode change.
     */
    public void setClearRotation(boolean clearRotation) {
        this.clearRotation = clearRotation;
    }

    public void setPolarizationEnabled(boolean enabled) {
        polarizationEnabled = enabled;
        redraw = true;
    }

    public void setDistortionCoefficients(float coefficientX, float coefficientY) {
        distortionX = coefficientX;
        distortionY = coefficientY;
        redraw = true;
    }

    /**
     * Headset values: eye distance (metres), lens distance, lens field of view; then the screen's
     * size in metres. Zero values keep what was set before.
     */
    public void setVRDeviceParams(float param1, float param2, float param3, float screenWidth, float screenHeight) {
        // Negative values are ignored like zero, and the screen size is replaced only when both
        // width and height are positive.
        if (param1 > 0) {
            eyeDistance = param1;
        }
        if (param2 > 0) {
            lensDistance = param2;
        }
        if (param3 > 0) {
            lensFov = param3;
        }
        if (screenWidth > 0 && screenHeight > 0) {
            screenWidthMeters = screenWidth;
            screenHeightMeters = screenHeight;
        }
        redraw = true;
    }

    /**
     * The values are applied on the next drawn frame if the fisheye renderer exists, otherwise
     * when it is built.
     */
    public void setFishEyeVideoParam(float fovHori, float fovStart, float focusX, float focusY) {
        fishEyeParams[0] = fovHori;
        fishEyeParams[1] = fovStart;
        fishEyeParams[2] = focusX;
        fishEyeParams[3] = focusY;
        fishEyeChanged = true;
        redraw = true;
    }

    /**
     * Passing null leaves any background already shown in place, because applyPendingChanges skips
     * a null.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        pendingBackground = bitmap;
        redraw = true;
    }

    public void setStitchBitmap(Bitmap bitmap, float fov) {
        // The stitch change waits for the stitch renderer: it is applied next frame if the
        // renderer exists, otherwise when it is built.
        pendingStitchBitmap = bitmap;
        pendingStitchFov = fov;
        stitchChanged = true;
        redraw = true;
    }

    /** Four x,y,z corners of the picture for the ARCMAP modes. */
    public void setVideoCoords(float[] coords) {
        // A copy is kept, so later edits to the caller's array do not change the mesh; a null
        // array throws here.
        videoCoords = coords.clone();
        videoCoordsChanged = true;
        redraw = true;
    }

    public String getProfilingInfo() {
        return "mode=" + renderMode + " control=" + controlMode + " 3d=" + video3DMode
                + " size=" + width + "x" + height + " source=" + sourceWidth + "x" + sourceHeight
                + " frames=" + framesDrawn + String.format(" fps=%.2f", getLastFps())
                + " polarization=" + polarizationEnabled;
    }

    /** Ends the render thread; GL objects and the video texture are released on it. */
    public void release() {
        stop();
    }
}
