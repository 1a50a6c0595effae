package com.media.video.base.render;

import android.view.View;

import com.media.inner.IMediaPlayer;

/**
 * A view the player draws into. The render measures itself from the video size, sample aspect
 * ratio and aspect mode, and reports its surface through one IRenderCallback; the holder handed
 * to the callback binds a player to that surface.
 */
public interface IRender {

    /** Register callbacks to be invoked when the surface's lifecycle events occur. */
    void setRenderCallback(IRenderCallback renderCallback);

    /** 设置视频自旋转角度 */
    void setVideoRotation(int degree);

    /** 设置视频自采样比 */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    /** 设置容器的宽高比 */
    void updateAspectRatio(AspectRatio aspectRatio);

    /** 视频宽高 */
    void updateVideoSize(int videoWidth, int videoHeight);

    /** The view to put into the layout. */
    View getRenderView();

    void release();

    /**
     * Wraps one surface of a render: binds a player to it and lets it go again.
     */
    interface IRenderHolder {
        void bindPlayer(IMediaPlayer mediaPlayer);

        void unbindPlayer(IMediaPlayer mediaPlayer);

        void release();
    }

    /**
     * Surface lifecycle of a render.
     */
    interface IRenderCallback {
        void onSurfaceCreated(IRenderHolder renderHolder, int width, int height);

        void onSurfaceChanged(IRenderHolder renderHolder, int format, int width, int height);

        void onSurfaceDestroy(IRenderHolder renderHolder);
    }
}
