/*
 * Wraps a TextureViewImpl in a FrameLayout at wrap-content size with centered gravity, and
 * forwards each IRender call to it except getRenderView, which returns the frame itself. It also
 * adds setTakeOverSurfaceTexture, which is passed straight through to the inner view.
 */
package com.media.video.texture;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;

public class RenderTextureView extends FrameLayout implements IRender {
    private TextureViewImpl textureView;
    public RenderTextureView(Context context) {
        super(context);
        textureView = new TextureViewImpl(context);
        // Wrap-content lets the child size itself in its own measure pass, and centered gravity
        // places it in the middle of the frame.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(textureView,layoutParams);
    }

    /** 设置是否接管SurfaceTexture*/
    public void setTakeOverSurfaceTexture(boolean setTakeOverSurfaceTexture){
        // The flag goes to the inner view unchanged; this frame keeps no copy of it.
        textureView.setTakeOverSurfaceTexture(setTakeOverSurfaceTexture);
    }

    /** Register callbacks to be invoked when the surface's lifecycle events occur. */
    @Override
    public void setRenderCallback(IRenderCallback callback) {
        textureView.setRenderCallback(callback);
    }

    /**
     * 设置视频自旋转角度
     */
    @Override
    public void setVideoRotation(int degree) {
        textureView.setVideoRotation(degree);
    }

    /**
     * 设置视频自采样比
     */
    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen){
        textureView.setVideoSampleAspectRatio(sarNum, sarDen);
    }

    /**
     * 设置容器的宽高比
     */
    @Override
    public void updateAspectRatio(AspectRatio aspectRatio){
        textureView.updateAspectRatio(aspectRatio);
    }

    @Override
    public void updateVideoSize(int videoWidth,int videoHeight){
        textureView.updateVideoSize(videoWidth,videoHeight);
    }

    @Override
    public void release() {
        textureView.release();
    }

    @Override
    public View getRenderView() {
        // Returns the container rather than the inner view, so callers add the frame along with
        // its centering.
        return this;
    }
}
