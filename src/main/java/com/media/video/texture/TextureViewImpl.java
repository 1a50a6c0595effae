package com.media.video.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.media.inner.IMediaPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.base.render.RenderMeasure;

import java.lang.ref.WeakReference;

/**
 * TextureView that measures itself through RenderMeasure from video size, sample aspect ratio and
 * aspect mode, and reports SurfaceTexture lifecycle to one IRenderCallback.
 *
 * With setTakeOverSurfaceTexture(true) the view keeps its SurfaceTexture when the view is taken
 * out of the window (e.g. while the player moves between small and full screen) and puts the same
 * texture back when it is shown again, so the player keeps drawing into one surface.
 */
class TextureViewImpl extends TextureView implements IRender {
    final String TAG = "TextureViewImpl";

    private IRenderCallback mRenderCallback;

    private RenderMeasure mRenderMeasure;

    /** 是否接管SurfaceTexture */
    private boolean mTakeOverSurfaceTexture;

    /** The texture kept across detach while taken over. */
    private SurfaceTexture mSurfaceTexture;

    /** The surface on the kept texture that is handed to the player while taken over. */
    private Surface mSurface;

    public TextureViewImpl(@NonNull Context context) {
        this(context, null);
    }

    public TextureViewImpl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        mRenderMeasure = new RenderMeasure();
        setSurfaceTextureListener(new InternalSurfaceTextureListener());
    }

    /** 设置是否接管SurfaceTexture */
    public void setTakeOverSurfaceTexture(boolean takeOverSurfaceTexture) {
        mTakeOverSurfaceTexture = takeOverSurfaceTexture;
    }

    public boolean isTakeOverSurfaceTexture() {
        return mTakeOverSurfaceTexture;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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
        // A TextureView can be turned as a view; the measure then works in the turned box.
        mRenderMeasure.setVideoRotation(degree);
        setRotation(degree);
        requestLayout();
    }

    /**
     * 设置视频自采样比
     */
    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        if (sarNum > 0 && sarDen > 0) {
            mRenderMeasure.setVideoSampleAspectRatio(sarNum, sarDen);
            requestLayout();
        }
    }

    /**
     * 设置容器的宽高比
     */
    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) {
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void release() {
        // A taken-over texture and its surface are owned here, so they are released here.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Puts a kept texture back before the view creates a new one.
        if (mTakeOverSurfaceTexture && mSurfaceTexture != null && getSurfaceTexture() != mSurfaceTexture) {
            setSurfaceTexture(mSurfaceTexture);
        }
        super.onAttachedToWindow();
    }

    @Nullable
    @Override
    public View getRenderView() {
        // This view is always wrapped, so the wrapper supplies the render view.
        return null;
    }

    private InternalRenderHolder newHolder(SurfaceTexture surfaceTexture) {
        return new InternalRenderHolder(this, surfaceTexture);
    }

    private class InternalSurfaceTextureListener implements SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            if (mTakeOverSurfaceTexture && mSurfaceTexture != null && mSurfaceTexture != surface) {
                // The view made a new texture although one is kept: use the kept one again.
                setSurfaceTexture(mSurfaceTexture);
            } else {
                mSurfaceTexture = surface;
            }
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceCreated(newHolder(mSurfaceTexture), width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceChanged(newHolder(surface), 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            if (mRenderCallback != null) {
                mRenderCallback.onSurfaceDestroy(newHolder(surface));
            }
            if (mTakeOverSurfaceTexture) {
                // Kept: the view must not release it.
                return false;
            }
            mSurfaceTexture = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    }

    public static final class InternalRenderHolder implements IRenderHolder {
        private WeakReference<TextureViewImpl> mTextureView;
        private SurfaceTexture mSurfaceTexture;
        private Surface mSurface;

        public InternalRenderHolder(TextureViewImpl textureView, SurfaceTexture surfaceTexture) {
            mTextureView = new WeakReference<>(textureView);
            mSurfaceTexture = surfaceTexture;
        }

        @Override
        public void bindPlayer(IMediaPlayer mediaPlayer) {
            if (mediaPlayer == null || mSurfaceTexture == null) {
                return;
            }
            if (mSurface == null) {
                TextureViewImpl textureView = mTextureView.get();
                if (textureView != null && textureView.isTakeOverSurfaceTexture()) {
                    if (textureView.mSurface == null) {
                        textureView.mSurface = new Surface(mSurfaceTexture);
                    }
                    mSurface = textureView.mSurface;
                } else {
                    mSurface = new Surface(mSurfaceTexture);
                }
            }
            // Only the Surface is handed over: a player given the TextureView itself would take
            // over its SurfaceTextureListener, and this render would lose the lifecycle.
            mediaPlayer.setSurface(mSurface);
        }

        @Override
        public void unbindPlayer(IMediaPlayer mediaPlayer) {
            if (mediaPlayer == null) {
                return;
            }
            TextureViewImpl textureView = mTextureView.get();
            // A taken-over texture stays bound, so the player keeps its surface while the view is
            // away from the window.
            if (textureView != null && textureView.isTakeOverSurfaceTexture()) {
                return;
            }
            mediaPlayer.clearSurface();
        }

        @Override
        public void release() {
            TextureViewImpl textureView = mTextureView.get();
            if (textureView != null && textureView.isTakeOverSurfaceTexture()) {
                return;
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }
    }
}
