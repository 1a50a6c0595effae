/*
 * Contract for one overlay managed by an IMediaController. It receives every player event through
 * IVideoListener and adds lifecycle hooks for attach, show and hide, plus size, focus, mask and
 * animation settings.
 */
package com.media.ui.mediacontrol;

import android.view.View;

import com.media.video.IVideoListener;

/**
 * BaseMediaControllerChild implements the raw type, so its hooks take a plain IMediaController.
 */
public interface IMediaControllerChild<T extends IMediaController> extends IVideoListener {
    boolean isAutoHide();

    void setAnimInfo(IMediaController.AnimInfo animInfo);

    IMediaController.AnimInfo getAnimInfo();

    int getFixWidth();

    int getFixHeight();

    void onAttach(T mediaControllerImpl);

    void onShow(T iMediaController);

    void onHide(T iMediaController);

    void clear();

    boolean canFocus();

    boolean showMask();

    View getView();

    IMediaController getMediaController();

    int getAnimDuration();
}
