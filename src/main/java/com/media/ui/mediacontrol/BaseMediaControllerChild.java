/*
 * Base overlay view for a media controller. It starts with focus blocked and lets its subtree take
 * focus only while shown in full screen, and only if canFocus() returns true. It tracks the
 * prepared, error and complete flags from the player callbacks and leaves every other callback
 * empty. It draws a focused child last by changing only the drawing order, so the child list
 * itself is never reordered. Subclasses override the callbacks, the size getters and canFocus()
 * that they need.
 */
package com.media.ui.mediacontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.media.inner.IVideoView;
import com.media.video.IVideoPlayer;

public class BaseMediaControllerChild extends FrameLayout implements IMediaControllerChild {

    protected IMediaController mediaController;
    /**
     * Index of the child to draw last, or -1 for the natural drawing order. Only bringChildToFront
     * sets it, and getChildDrawingOrder reads it.
     */
    private int position = -1;
    /**
     * Set by onPrepared and cleared by onStart, onError and onCompleted, so it holds only between
     * a prepare and the next start, error or completion.
     */
    protected boolean isPrepared;
    protected boolean isError;
    protected boolean isComplete;

    public BaseMediaControllerChild(@NonNull Context context) {
        super(context);
        this.setFocusableInTouchMode(false);
        this.setFocusable(false);
        // Descendants cannot take focus until setUseable(this, true) runs in onShow, so a hidden
        // or windowed overlay never steals focus.
        this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // getChildDrawingOrder below is read only with custom drawing order enabled.
        this.setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The search is rooted at this view, so it only finds targets inside this overlay. When
        // none is found it returns the current view, so directional keys cannot move focus out of
        // the overlay.
        View view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        return view != null ? view : focused;
    }

    @Override
    public void bringChildToFront(View child) {
        // Records the index instead of calling super, which would move the child in the list. If
        // the child is not found, the stored value becomes -1 and any earlier promotion is dropped
        // at the next draw.
        position = indexOfChild(child);
        if (position != -1) {
            postInvalidate();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // View.bringToFront calls the parent's bringChildToFront, which routes back to the
        // override above. The newly focused branch is then drawn on top of its siblings.
        child.bringToFront();
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Swaps the promoted child with the last slot. With childCount 4 and position 1, draw step
        // 3 returns 1, step 1 returns 3, and steps 0 and 2 keep their own indexes.
        if (position == -1) {
            return i;
        } else if (i == childCount - 1) {
            return position;
        } else if (i == position) {
            return childCount - 1;
        } else {
            return i;
        }
    }

    /**
     * 动画属性由IMediaControllerChild对外提供
     */
    protected IMediaController.AnimInfo animInfo;

    @Override
    public void setAnimInfo(IMediaController.AnimInfo animInfo) {
        this.animInfo = animInfo;
    }

    @Override
    public IMediaController.AnimInfo getAnimInfo() {
        return animInfo;
    }

    @Override
    public void onAttach(IMediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onShow(IMediaController mediaController) {
        // The controller is stored before the full-screen check, so getMediaController() works
        // even in windowed mode.
        this.mediaController = mediaController;
        //如果不在全屏状态，无论如何不need focus
        if (!mediaController.getPlayer().isFullScreen()) {
            return;
        }
        // canFocus() returns false here, so the base class never unlocks focus. Only subclasses
        // that override it do.
        if (canFocus()) {
            setUseable(this, true);
            requestFocus();
        }
    }

    @Override
    public void onHide(IMediaController mediaController) {
        //如果不在全屏状态，无论如何不need focus
        if (!mediaController.getPlayer().isFullScreen()) {
            return;
        }
        if (canFocus()) {
            setUseable(this, false);
            clearFocus();
        }
    }

    @Override
    public IMediaController getMediaController() {
        return mediaController;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean canFocus() {
        return false;
    }

    /**
     * Toggles this group between letting descendants take focus after itself and blocking them
     * entirely. Its own focusability is changed to match. A null group is ignored.
     */
    private void setUseable(ViewGroup viewGroup, boolean useable) {
        if (viewGroup == null) {
            return;
        }
        if (useable) {
            viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            viewGroup.setFocusable(true);
        } else {
            viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            viewGroup.setFocusable(false);
        }
    }

    @Override
    public void onVideoViewCreated(IVideoPlayer player, IVideoView videoView) {

    }

    @Override
    public void onVideoAttachedToWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoDetachedFromWindow(IVideoPlayer player) {

    }

    @Override
    public void onVideoWindowVisibilityChanged(IVideoPlayer player, int visibility) {

    }

    @Override
    public void onStart(IVideoPlayer player) {
        // A new start clears all three flags, so state from the previous play does not leak into
        // the new one.
        isPrepared = false;
        isError = false;
        isComplete = false;
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        isPrepared = true;
    }

    @Override
    public void onError(IVideoPlayer player, int what, int arg1, String onErrorMsg) {
        // An error also clears isPrepared, so isPrepared and isError are never both true after
        // this call.
        isPrepared = false;
        isError = true;
    }

    @Override
    public void onCompleted(IVideoPlayer player) {
        // Completion clears isPrepared in the same way that onError does.
        isPrepared = false;
        isComplete = true;
    }

    @Override
    public void onStop(IVideoPlayer player) {

    }

    @Override
    public void onPlay(IVideoPlayer player) {

    }

    @Override
    public void onPause(IVideoPlayer player, boolean userActive) {

    }

    @Override
    public void onResume(IVideoPlayer player, boolean userActive) {

    }

    @Override
    public void onSeeking(IVideoPlayer player) {

    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {

    }

    @Override
    public void onBufferingStart(IVideoPlayer player) {

    }

    @Override
    public void onBufferingFinish(IVideoPlayer player) {

    }

    @Override
    public void onProgress(IVideoPlayer player, long position, long duration) {

    }

    @Override
    public void onAdStart(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdFinish(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdCountUpdate(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdPlay(IVideoPlayer player, String payload) {

    }

    @Override
    public void onAdSkip(IVideoPlayer player, String counttime) {

    }

    @Override
    public void onAdClick(IVideoPlayer player, String payload) {

    }

    @Override
    public void onDefinitionQualityChanged(IVideoPlayer player, String definition) {

    }

    @Override
    public void onPreScreenChange(IVideoPlayer player, boolean isEnterFullScreen) {

    }

    @Override
    public void onScreenChange(IVideoPlayer player, boolean isFullScreen) {

    }

    @Override
    public void onVideoSizeChanged(IVideoPlayer player, int width, int height) {

    }

    @Override
    public void onPlaySpeedChanged(IVideoPlayer player, String playSpeed) {

    }

    @Override
    public void onShownStatusChanged(IVideoPlayer player, boolean isShown) {

    }

    @Override
    public void onLogoPosition(IVideoPlayer player, int x, int y, int width, int height, boolean show) {

    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer player, String playExtra) {

    }

    @Override
    public void onNetVideoInfo(IVideoPlayer player, String netVodInfo) {

    }

    @Override
    public void onLanguageChanged(IVideoPlayer player, String language) {

    }

    @Override
    public void onFrameCaptured(IVideoPlayer player, Bitmap frame) {

    }

    @Override
    public void onInfo(IVideoPlayer player, int what, int arg1, String msg) {

    }

    @Override
    public void onCharge(IVideoPlayer player, String url, boolean success) {

    }

    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public boolean showMask() {
        return false;
    }

    @Override
    public int getFixWidth() {
        // Returns 0 here. MaskController, for example, returns MATCH_PARENT from both size
        // getters.
        return 0;
    }

    @Override
    public int getFixHeight() {
        return 0;
    }

    @Override
    public int getAnimDuration() {
        // Uses the controller's shared duration constant unless a subclass overrides it.
        return BaseMediaController.ANIM_TIME_DURATION;
    }
}
