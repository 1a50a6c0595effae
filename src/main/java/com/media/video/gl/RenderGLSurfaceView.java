/*
 * Hosts one GLSurfaceViewImpl centered inside a FrameLayout and forwards each IRender call to it
 * unchanged. The inner view's own measuring decides the size of the video box.
 */
package com.media.video.gl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;

public class RenderGLSurfaceView extends FrameLayout implements IRender {
    private GLSurfaceViewImpl glSurfaceView;

    public RenderGLSurfaceView(Context context) {
        super(context);
        glSurfaceView = new GLSurfaceViewImpl(context);
        // WRAP_CONTENT lets the inner view's measured size stand, and CENTER puts a smaller video
        // box in the middle of this frame.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(glSurfaceView, layoutParams);
    }

    @Override public void setRenderCallback(IRenderCallback iRenderCallback) {
        glSurfaceView.setRenderCallback(iRenderCallback);
    }

    @Override public void setVideoRotation(int degrees) {
        glSurfaceView.setVideoRotation(degrees);
    }

    @Override public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        glSurfaceView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
    }

    @Override public void updateAspectRatio(AspectRatio aspectRatio) {
        glSurfaceView.updateAspectRatio(aspectRatio);
    }

    @Override public void updateVideoSize(int videoWidth, int videoHeight) {
        glSurfaceView.updateVideoSize(videoWidth, videoHeight);
    }

    @Override public void release() {
        glSurfaceView.release();
    }

    /**
     * Returns this wrapper rather than the inner view, so callers add the wrapper to their layout.
     */
    @Override public View getRenderView() {
        return this;
    }
}
