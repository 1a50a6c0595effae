/*
 * A FrameLayout that stands in as the IRender for YTBIFrameMediaPlayer by hosting a
 * YouTubePlayerView at full size instead of a drawing surface. setYouTubePlayerView must be called
 * before the player is built, because the player's constructor calls
 * getYouTubePlayerView().initialize. Attach and detach report surface created and destroyed with a
 * holder that wraps null, so binding never hands the player a display. Aspect and size updates are
 * passed to a RenderMeasure, followed by a layout request.
 */
package com.component.module_base.player.youtube;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.media.inner.IMediaPlayer;
import com.media.video.base.render.AspectRatio;
import com.media.video.base.render.IRender;
import com.media.video.base.render.RenderMeasure;
import com.lanmerel.tv.framework.MainLooper;

import java.lang.ref.WeakReference;

import lanmerel.tv.youtube.player.YouTubePlayerView;

/**
 * 直接使用YouTubePlayerView渲染
 */
@Keep
public class YTBIFrameRender extends FrameLayout implements IRender {
   private final RenderMeasure mRenderMeasure;
   private YouTubePlayerView youTubePlayerView;
   private IRenderCallback mRenderCallback;

   public YTBIFrameRender(@NonNull Context context) {
      this(context, null);
   }

   public YTBIFrameRender(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public YTBIFrameRender(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Together with the requestFocus override, this container refuses focus requests made to it.
      setFocusable(false);
      setFocusableInTouchMode(false);
      mRenderMeasure = new RenderMeasure();
   }

   /**
    * Each call adds another child; a view set earlier is not removed.
    */
   public void setYouTubePlayerView(YouTubePlayerView youTubePlayerView) {
      this.youTubePlayerView = youTubePlayerView;
      addView(youTubePlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
   }

   public YouTubePlayerView getYouTubePlayerView() {
      return youTubePlayerView;
   }

   @Override
   public void setRenderCallback(IRenderCallback iRenderCallback) {
      mRenderCallback = iRenderCallback;
   }

   @Override
   public void setVideoSampleAspectRatio(int videoSarDen, int videoSarNum) {
      // Ratios with a zero or negative part are ignored and trigger no layout.
      if (videoSarDen > 0 && videoSarNum > 0) {
         mRenderMeasure.setVideoSampleAspectRatio(videoSarDen, videoSarNum);
         requestLayout();
      }
   }

   @Override
   public void updateAspectRatio(AspectRatio aspectRatio) {
      mRenderMeasure.setAspectRatio(aspectRatio);
      requestLayout();
   }

   @Override
   public void updateVideoSize(int width, int height) {
      mRenderMeasure.setVideoSize(width, height);
      requestLayout();
   }

   @Override
   public void setVideoRotation(int degrees) {

   }

   @Override
   public void release() {
      // After this getYouTubePlayerView returns null, so a player built afterwards would fail in
      // its constructor.
      if (youTubePlayerView != null) {
         this.removeView(youTubePlayerView);
         youTubePlayerView = null;
      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Posting defers the callback to a later main-looper turn, so a callback set after attach in
      // the same turn is still reached; the 0, 0 size reflects that there is no surface.
      MainLooper.post_(() -> {
         if (mRenderCallback != null) {
            mRenderCallback.onSurfaceCreated(new InternalRenderHolder(null), 0, 0);
         }
      });
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (mRenderCallback != null) {
         // Unlike creation, destruction is reported synchronously during detach.
         mRenderCallback.onSurfaceDestroy(new InternalRenderHolder(null));
      }
   }

   @Override
   public View getRenderView() {
      return this;
   }

   @Override
   public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
      return false;
   }

   @Keep
   public static final class InternalRenderHolder implements IRenderHolder {
      /**
       * Always constructed with null by this render, so get() returns null here.
       */
      private final WeakReference<SurfaceHolder> mSurfaceHolder;

      public InternalRenderHolder(SurfaceHolder surfaceHolder) {
         mSurfaceHolder = new WeakReference<>(surfaceHolder);
      }

      @Override
      public void bindPlayer(IMediaPlayer iMediaPlayer) {
         // With the null holder this does nothing, leaving the player without a display.
         if (iMediaPlayer != null && mSurfaceHolder.get() != null) {
            iMediaPlayer.setDisplay(mSurfaceHolder.get());
         }
      }

      @Override
      public void unbindPlayer(IMediaPlayer iMediaPlayer) {
         if (iMediaPlayer != null) {
            // This always passes null; YTBIFrameMediaPlayer ignores it and returns false.
            iMediaPlayer.setDisplay(null);
         }
      }

      @Override
      public void release() {
         // Does nothing when the holder is null, as with every holder this render creates.
         if (mSurfaceHolder.get() != null) {
            mSurfaceHolder.get().getSurface().release();
         }
      }
   }
}
