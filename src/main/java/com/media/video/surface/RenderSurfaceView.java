/*
 * Wraps a SurfaceViewImpl in a FrameLayout and exposes the pair as an IRender. Both constructors
 * create the inner view at wrap-content size with centered gravity, so the frame takes whatever
 * size its parent gives it while the inner surface sizes itself in its own measure pass and sits
 * in the middle. Each IRender call except getRenderView is passed straight to the inner view.
 */
package com.media.video.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;

public class RenderSurfaceView extends FrameLayout implements IRender {
    private SurfaceViewImpl surfaceView;
    public RenderSurfaceView(@NonNull Context context) {
        // Passing null attributes lets both constructors build the same child the same way.
        this(context,null);
    }

    public RenderSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceViewImpl(context,attrs);
        // Wrap-content lets the child's onMeasure choose its own size, and centered gravity leaves
        // equal bars on either side when it is smaller than the frame.
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        this.addView(surfaceView,layoutParams);
    }

    /** Register callbacks to be invoked when the surface's lifecycle events occur. */
    @Override
    public void setRenderCallback(IRenderCallback callback) {
        surfaceView.setRenderCallback(callback);
    }

    /**
     * 设置视频自旋转角度
     */
    @Override
    public void setVideoRotation(int degree) {
        surfaceView.setVideoRotation(degree);
    }

    /**
     * 设置视频自采样比
     */
    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen){
        surfaceView.setVideoSampleAspectRatio(sarNum,sarDen);
    }

    /**
     * 设置容器的宽高比
     */
    @Override
    public void updateAspectRatio(AspectRatio aspectRatio){
        surfaceView.updateAspectRatio(aspectRatio);
    }

    @Override
    public void updateVideoSize(int videoWidth,int videoHeight){
        surfaceView.updateVideoSize(videoWidth,videoHeight);
    }

    @Override
    public void release() {
        surfaceView.release();
    }

    @Override
    public View getRenderView() {
        // Returns the frame, not the inner surface, so whoever adds this to a hierarchy adds the
        // container together with its centering.
        return this;
    }


}
