/*
 * Stores one listener per kind of playback event and forwards events to them. A concrete player
 * subclass raises each event by calling the matching final notify method, which passes the player
 * itself along where the listener interface takes it. Registration and dispatch share only the
 * sixteen listener fields. Each setter overwrites its field, and resetListeners clears them all.
 * Nothing here synchronizes access, so callers decide which threads set listeners and raise
 * events.
 */
package com.media.inner;

import android.graphics.Bitmap;

public abstract class AbsMediaPlayer implements IMediaPlayer {

    /**
     * Each field holds at most one listener. A second registration replaces the first, and a null
     * field means that event is silently dropped.
     */
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnFrameCapturedListener mOnFrameCapturedListener;
    /**
     * This single listener receives all six ad callbacks: start, play, finish, count update, click
     * and skip.
     */
    private OnAdListener mOnAdListener;
    private OnNetVideoInfoListener mOnNetVideoInfoListener;
    private OnLogoPositionListener mOnLogoPositionListener;
    private OnChargeListener mOnChargeListener;
    private OnDefinitionQualityChangedListener mOnDefinitionQualityChangedListener;
    private OnPlaySpeedChangedListener mOnPlaySpeedChangedListener;
    private OnLanguageChangedListener mOnLanguageChangedListener;
    private OnPlayExtraInfoListener mOnPlayExtraInfoListener;

    /**
     * Setters only store the reference, with no null check. Passing null is how a caller
     * unregisters a single event kind.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    @Override
    public void setOnFrameCapturedListener(OnFrameCapturedListener listener) {
        this.mOnFrameCapturedListener = listener;
    }

    @Override
    public void setOnAdListener(OnAdListener listener) {
        this.mOnAdListener = listener;
    }

    @Override
    public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
        this.mOnNetVideoInfoListener = listener;
    }

    @Override
    public void setOnLogoPositionListener(OnLogoPositionListener listener) {
        this.mOnLogoPositionListener = listener;
    }

    @Override
    public void setOnChargeListener(OnChargeListener listener) {
        this.mOnChargeListener = listener;
    }

    @Override
    public void setOnDefinitionQualityChangedListener(OnDefinitionQualityChangedListener listener) {
        this.mOnDefinitionQualityChangedListener = listener;
    }

    @Override
    public void setOnPlaySpeedChangedListener(OnPlaySpeedChangedListener listener) {
        this.mOnPlaySpeedChangedListener = listener;
    }

    @Override
    public void setOnLanguageChangedListener(OnLanguageChangedListener listener) {
        this.mOnLanguageChangedListener = listener;
    }

    @Override
    public void setOnPlayExtraInfoListener(OnPlayExtraInfoListener listener) {
        this.mOnPlayExtraInfoListener = listener;
    }

    /**
     * Nulls all sixteen fields, so every notify call after this does nothing until listeners are
     * registered again. The method is not final, so subclasses may override it and should still
     * clear these fields.
     */
    public void resetListeners() {
        this.mOnPreparedListener = null;
        this.mOnBufferingUpdateListener = null;
        this.mOnCompletionListener = null;
        this.mOnSeekCompleteListener = null;
        this.mOnVideoSizeChangedListener = null;
        this.mOnErrorListener = null;
        this.mOnInfoListener = null;
        this.mOnFrameCapturedListener = null;
        this.mOnAdListener = null;
        this.mOnNetVideoInfoListener = null;
        this.mOnLogoPositionListener = null;
        this.mOnChargeListener = null;
        this.mOnDefinitionQualityChangedListener = null;
        this.mOnPlaySpeedChangedListener = null;
        this.mOnLanguageChangedListener = null;
        this.mOnPlayExtraInfoListener = null;
    }

    /**
     * Every notify method copies the field into a local before the null check. A concurrent setter
     * or resetListeners that clears the field after the check therefore cannot cause a
     * NullPointerException on the call.
     */
    public final void notifyOnPrepared() {
        OnPreparedListener listener = mOnPreparedListener;
        if (listener != null)
            listener.onPrepared(this);
    }

    public final void notifyOnCompletion() {
        OnCompletionListener listener = mOnCompletionListener;
        if (listener != null)
            listener.onCompletion(this);
    }

    /**
     * The percent value is forwarded unchanged, with no range check or clamping.
     */
    public final void notifyOnBufferingUpdate(int percent) {
        OnBufferingUpdateListener listener = mOnBufferingUpdateListener;
        if (listener != null)
            listener.onBufferingUpdate(this, percent);
    }

    public final void notifyOnSeekComplete() {
        OnSeekCompleteListener listener = mOnSeekCompleteListener;
        if (listener != null)
            listener.onSeekComplete(this);
    }

    /**
     * All four values go to the listener exactly as given, with no validation. For example, a zero
     * width or height still reaches the listener.
     */
    public final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        OnVideoSizeChangedListener listener = mOnVideoSizeChangedListener;
        if (listener != null)
            listener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }

    /**
     * Through the short-circuit &&, this returns false when no listener is set, and otherwise
     * returns the listener's own answer. A caller that treats false as "not handled" will
     * therefore see every error as unhandled when no error listener is registered.
     */
    public final boolean notifyOnError(int what, int extra) {
        OnErrorListener listener = mOnErrorListener;
        return listener != null && listener.onError(this, what, extra);
    }

    /**
     * Uses the same rule as notifyOnError: false without a listener, otherwise whatever onInfo
     * returns.
     */
    public final boolean notifyOnInfo(int what, int extra) {
        OnInfoListener listener = mOnInfoListener;
        return listener != null && listener.onInfo(this, what, extra);
    }

    /**
     * Unlike most callbacks, this one receives only the bitmap and not the player. The same Bitmap
     * reference the caller passed in is handed on.
     */
    public final void notifyOnFrameCaptured(Bitmap bitmap) {
        OnFrameCapturedListener listener = mOnFrameCapturedListener;
        if (listener != null)
            listener.onFrameCaptured(bitmap);
    }

    /**
     * The six ad notify methods all read mOnAdListener and differ only in which callback they
     * invoke. Each forwards the info string untouched, including null.
     */
    public final void notifyOnAdStart(String info) {
        OnAdListener listener = mOnAdListener;
        if (listener != null)
            listener.onAdStart(this, info);
    }

    public final void notifyOnAdPlay(String info) {
        OnAdListener listener = mOnAdListener;
        if (listener != null)
            listener.onAdPlay(this, info);
    }

    public final void notifyOnAdFinish(String info) {
        OnAdListener listener = mOnAdListener;
        if (listener != null)
            listener.onAdFinish(this, info);
    }

    public final void notifyOnAdCountUpdate(String info) {
        OnAdListener listener = mOnAdListener;
        if (listener != null)
            listener.onAdCountUpdate(this, info);
    }

    public final void notifyOnAdClick(String info) {
        OnAdListener listener = mOnAdListener;
        if (listener != null)
            listener.onAdClick(this, info);
    }

    public final void notifyOnAdSkip(String info) {
        OnAdListener listener = mOnAdListener;
        if (listener != null)
            listener.onAdSkip(this, info);
    }

    /**
     * This listener receives only the info string, without the player reference.
     */
    public final void notifyOnNetVideoInfo(String info) {
        OnNetVideoInfoListener listener = mOnNetVideoInfoListener;
        if (listener != null)
            listener.onNetVideoInfo(info);
    }

    /**
     * Forwards the four edges and the wrap flag in the order received. Parameter names, including
     * buttom, are kept as they appear in the listener call.
     */
    public final void notifyOnLogoPosition(int left, int top, int right, int buttom, boolean wrap) {
        OnLogoPositionListener listener = mOnLogoPositionListener;
        if (listener != null)
            listener.onLogoPosition(left, top, right, buttom, wrap);
    }

    /**
     * The second argument is always the literal true, whatever the info string contains, so a
     * listener never sees false from this path.
     */
    public final void notifyOnCharge(String info) {
        OnChargeListener listener = mOnChargeListener;
        if (listener != null)
            listener.onCharge(info, true);
    }

    /**
     * The definition-quality, play-speed and language notifications follow the same shape: only
     * the info string is passed, without the player.
     */
    public final void notifyOnDefinitionQualityChanged(String info) {
        OnDefinitionQualityChangedListener listener = mOnDefinitionQualityChangedListener;
        if (listener != null)
            listener.onDefinitionQualityChanged(info);
    }

    public final void notifyOnPlaySpeedChanged(String info) {
        OnPlaySpeedChangedListener listener = mOnPlaySpeedChangedListener;
        if (listener != null)
            listener.onPlaySpeedChanged(info);
    }

    public final void notifyOnLanguageChanged(String info) {
        OnLanguageChangedListener listener = mOnLanguageChangedListener;
        if (listener != null)
            listener.onLanguageChanged(info);
    }

    /**
     * The name keeps the extra "m" (notifymOnPlayExtraInfo). Callers must use this exact spelling,
     * and renaming it would break every subclass that calls it.
     */
    public final void notifymOnPlayExtraInfo(String info) {
        OnPlayExtraInfoListener listener = mOnPlayExtraInfoListener;
        if (listener != null)
            listener.onPlayExtraInfo(info);
    }

}
