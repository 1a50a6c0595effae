/*
 * Contract for the host that stacks IMediaControllerChild overlays over an IVideoPlayer. It
 * attaches a player, shows and hides children, and keeps lists of the children currently shown and
 * of all children. It also switches the mask, watermark and poster layers, each of which is set
 * from a layout resource.
 */
package com.media.ui.mediacontrol;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.media.video.IVideoPlayer;

import java.util.List;

public interface IMediaController {
    
    List<IMediaControllerChild> getCurView();
    
    List<IMediaControllerChild> getAllView();
    
    void hideCurView();
    
    void hideCurView(boolean destory);
    
    boolean isShowing(IMediaControllerChild childView);
    
    int getShowTime();
    
    /**
     * Adds the child together with the animation direction to use.
     */
    boolean addViewWithAnimInfo(IMediaControllerChild child, AnimationDirection animationDirection);
    
    void show(IMediaControllerChild... mediaControllerChild);
    
    void hide(IMediaControllerChild... mediaControllerChildren);
    
    View getView();
    
    void clear();
    
    void attachPlayer(IVideoPlayer player);
    
    IVideoPlayer getPlayer();
    
    void delayHide();
    
    void showMask();
    
    void hideMask();
    
    boolean isMaskShow();
    
    void showWaterMasker();
    
    void hideWaterMasker();
    
    void setWaterMasker(@LayoutRes int layoutResId);
    
    void showPoster();
    
    void hidePoster();
    
    void setPoster(@LayoutRes int layoutResId);
    
    boolean isPosterShow();
    
    boolean isFocusChildShowing();
    
    /**
     * Direction an overlay animates from. CENTER and NO are options alongside the four edges.
     */
    enum AnimationDirection {
        LEFT, RIGHT, UP, DOWN, CENTER, NO
    }
    
    /**
     * Mutable holder that is passed into a child through setAnimInfo. BaseMediaControllerChild
     * only stores it and hands it back from getAnimInfo.
     */
    class AnimInfo {
        public ObjectAnimator animIn;
        public ObjectAnimator animOut;
        public AnimationDirection direction;
    }
}
