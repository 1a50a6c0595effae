/*
 * A GLSurfaceView that runs GLRender continuously on an OpenGL ES 2.0 context. It sizes itself
 * through RenderMeasure from the video size, sample aspect ratio and aspect mode; each setter
 * stores the value and requests a layout. Surface create, change and destroy events from its
 * SurfaceHolder are forwarded to the registered IRenderCallback, each wrapped in an
 * InternalRenderHolder that attaches a player to that holder. Register the callback before the
 * surface exists, or the create event is missed.
 */
package com.media.video.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.media.inner.IMediaPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.base.render.RenderMeasure;

import java.lang.ref.WeakReference;

class GLSurfaceViewImpl extends GLSurfaceView implements IRender {

    private GLRender mRender;
    final String TAG = "GLSurfaceViewImpl";

    public static final class InternalRenderHolder implements IRenderHolder {

        /**
         * Weak, so a kept render holder does not keep the SurfaceHolder alive. bindPlayer and
         * release check get() for null first.
         */
        private WeakReference<SurfaceHolder> mSurfaceHolder;

        public InternalRenderHolder(SurfaceHolder surfaceHolder) {

            mSurfaceHolder = new WeakReference<SurfaceHolder>(surfaceHolder);
        }

        /**
         * Does nothing when the player is null or the holder has been collected.
         */
        @Override public void bindPlayer(IMediaPlayer mp) {
            if (mp != null && mSurfaceHolder.get() != null) {
                mp.setDisplay(mSurfaceHolder.get());
            }
        }

        @Override public void unbindPlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.clearSurface();
            }
        }

        @Override public void release() {
            if (mSurfaceHolder.get() != null) {
                // Releases the Surface owned by the holder itself, not anything held by the
                // player.
                mSurfaceHolder.get().getSurface().release();
            }
        }
    }


    private RenderMeasure mRenderMeasure;

    private IRenderCallback mRenderCallback;


    public GLSurfaceViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(false);
        setFocusableInTouchMode(false);
        setZOrderMediaOverlay(true);
        // GLSurfaceView requires the version and config chooser to be set before setRenderer, and
        // setRenderMode after it. The config asks for 8-bit RGBA, a 16-bit depth buffer and no
        // stencil.
        setEGLContextClientVersion(2);

        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mRender = new GLRender(getContext());
        setRenderer(mRender);
        // Continuous mode calls onDrawFrame repeatedly, but GLRender draws nothing until a first
        // frame has arrived.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        mRenderMeasure = new RenderMeasure();
        getHolder().addCallback(new InternalSurfaceHolderCallback());
    }

    public GLSurfaceViewImpl(Context context) {
        this(context, null);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRenderMeasure.doMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from super.onMeasure is replaced with the one RenderMeasure computes from the
        // measure specs and the stored video settings.
        setMeasuredDimension(mRenderMeasure.getMeasureWidth(), mRenderMeasure.getMeasureHeight());
    }

    @Override public void setRenderCallback(IRenderCallback iRenderCallback) {
        mRenderCallback = iRenderCallback;
    }

    @Override public void setVideoSampleAspectRatio(int width, int height) {
        // Non-positive values, such as 0/0 for an unknown ratio, are ignored and the previous
        // ratio is kept.
        if (width > 0 && height > 0) {
            mRenderMeasure.setVideoSampleAspectRatio(width, height);
            requestLayout();
        }
    }

    @Override public void setVideoRotation(int degrees) {
    }

    @Override public void updateAspectRatio(AspectRatio aspectRatio) {
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    public class InternalSurfaceHolderCallback implements SurfaceHolder.Callback {

        private InternalSurfaceHolderCallback() {
        }

        @Override public void surfaceCreated(SurfaceHolder holder) {

            // A callback set after the surface exists misses this event. The size is reported as 0
            // by 0 here and arrives later through surfaceChanged.
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceCreated(new InternalRenderHolder(holder), 0, 0);
            }
        }

        @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Pins the buffer to the size just reported, then requests a layout so onMeasure
            // applies RenderMeasure again.
            getHolder().setFixedSize(width, height);
            requestLayout();

            if (mRenderCallback != null) {
                // Every event wraps the holder in a new InternalRenderHolder, so holders are not
                // shared between events.
                mRenderCallback.onSurfaceChanged(new InternalRenderHolder(holder), format, width, height);
            }
        }

        @Override public void surfaceDestroyed(SurfaceHolder holder) {
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceDestroy(new InternalRenderHolder(holder));
            }
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override public void setTransitionVisibility(int visibility) {

    }

    @Override public void release() {

    }


    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override public View getRenderView() {
        return null;
    }





}
