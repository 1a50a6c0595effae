/*
 * Draws video into a SurfaceView whose measured size comes from a RenderMeasure fed with video
 * size, sample aspect ratio and container aspect ratio. Each of those setters stores its value and
 * requests a new layout. Surface lifecycle events from the SurfaceHolder reach the registered
 * IRenderCallback through an inner callback, each wrapped in a fresh InternalRenderHolder. That
 * holder keeps only weak references and lets a player attach to the surface, falling back to the
 * SurfaceView itself when setting the holder as display fails.
 */
package com.media.video.surface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.media.inner.IMediaPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.base.render.RenderMeasure;

import java.lang.ref.WeakReference;

class SurfaceViewImpl extends SurfaceView implements IRender {
    final String TAG = "SurfaceViewImpl";

    /**
     * Null until setRenderCallback is called; every lifecycle handler checks it, so events that
     * arrive before registration are dropped.
     */
    private IRenderCallback mRenderCallback;

    private RenderMeasure mRenderMeasure;

    public SurfaceViewImpl(@NonNull Context context) {
        this(context,null);
    }

    public SurfaceViewImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);

        // Puts this surface above other SurfaceViews but still behind the window, so views drawn
        // in the normal hierarchy stay visible over the video.
        setZOrderMediaOverlay(true);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        getHolder().addCallback(new InternalSurfaceHolderCallback());
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The buffer follows the layout size only until surfaceChanged pins it with setFixedSize.
        getHolder().setSizeFromLayout();

        mRenderMeasure = new RenderMeasure();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RenderMeasure works out the size from the parent specs and the stored video and ratio
        // values; the result must go through setMeasuredDimension, or View throws during layout.
        mRenderMeasure.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mRenderMeasure.getMeasureWidth(), mRenderMeasure.getMeasureHeight());
    }

    /** Register callbacks to be invoked when the surface's lifecycle events occur. */
    @Override
    public void setRenderCallback(IRenderCallback callback) {
        mRenderCallback = callback;
    }

    /**
     * 设置视频自旋转角度
     */
    @Override
    public void setVideoRotation(int degree) {
        //  ignore.
    }

    /**
     * 设置视频自采样比
     */
    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen){
        // A zero or negative part is ignored, keeping the previous ratio and skipping the
        // relayout: 0:1 changes nothing, while 4:3 is stored and triggers a remeasure.
        if (sarNum > 0 && sarDen > 0) {
            mRenderMeasure.setVideoSampleAspectRatio(sarNum, sarDen);
            requestLayout();
        }
    }

    /**
     * 设置容器的宽高比
     */
    @Override
    public void updateAspectRatio(AspectRatio aspectRatio){
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void updateVideoSize(int videoWidth,int videoHeight){
        // Sizes are not checked here, so zero or negative values reach RenderMeasure unchanged.
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void release() {
        //  ignore.
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Nullable
    @Override
    public View getRenderView() {
        return null;
    }

    @Override
    public void setTransitionVisibility(int visibility) {

    }

    /**
     * Created and registered once on the holder in the constructor, and turns each SurfaceHolder
     * event into the matching IRenderCallback call.
     */
    public class InternalSurfaceHolderCallback implements SurfaceHolder.Callback {
        private InternalSurfaceHolderCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mRenderCallback != null) {
                // Width and height go out as 0 because the holder reports the surface size only in
                // surfaceChanged.
                mRenderCallback.onSurfaceCreated(new InternalRenderHolder(SurfaceViewImpl.this, holder), 0, 0);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // 将缓冲区尺寸固定为新的宽高
            getHolder().setFixedSize(width,height);
            // The view is measured again after the buffer size is pinned, and the callback then
            // receives the same width and height the buffer now has.
            requestLayout();
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceChanged(new InternalRenderHolder(SurfaceViewImpl.this, holder), format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceDestroy(new InternalRenderHolder(SurfaceViewImpl.this, holder));
            }
        }
    }

    /**
     * Static, and holding only weak references, so a holder kept by a callback or player does not
     * keep the view or SurfaceHolder alive; any get() may return null once they are collected.
     */
    public static final class InternalRenderHolder implements IRenderHolder {
        private WeakReference<SurfaceView    > mSurfaceView;
        private WeakReference<SurfaceHolder  > mSurfaceHolder;

        public InternalRenderHolder(SurfaceView surfaceView, SurfaceHolder surfaceHolder) {
            mSurfaceView   = new WeakReference<>(surfaceView);
            mSurfaceHolder = new WeakReference<>(surfaceHolder);
        }

        @Override
        public void bindPlayer(IMediaPlayer mediaPlayer) {
            if (mediaPlayer == null)
                return;
            // 无法通过 SurfaceHolder 设置显示时，回退为直接绑定 SurfaceView
            boolean isErrorState = true;
            if (mSurfaceHolder.get() != null) {
                // When setDisplay returns false, the SurfaceView fallback is tried. If the holder
                // reference is already cleared, isErrorState stays true and the fallback runs
                // directly.
                isErrorState = !mediaPlayer.setDisplay(mSurfaceHolder.get());
            }

            if (isErrorState) {
                // With both references cleared, nothing is bound and the call returns silently.
                if (mSurfaceView.get() != null) {
                    mediaPlayer.setVideoSurfaceView(mSurfaceView.get());
                }
            }
        }

        @Override
        public void unbindPlayer(IMediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                // Clears the player's surface whichever path bindPlayer took.
                mediaPlayer.clearSurface();
            }
        }

        @Override
        public void release() {
            if ( mSurfaceHolder.get() != null) {
                // Releases only the Surface; the holder and the view themselves are left as they
                // are.
                mSurfaceHolder.get().getSurface().release();
            }
        }
    }
}
