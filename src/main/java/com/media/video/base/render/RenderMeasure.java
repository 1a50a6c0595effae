/*
 * Computes a render view's size from its measure specs and the video state set beforehand; the
 * setters must run before doMeasure for its result to reflect them. The result is read back
 * through getMeasureWidth and getMeasureHeight. Specs are swapped for rotated video, and the width
 * is corrected by the sample aspect ratio. A size is then picked per AspectRatio mode: stretch,
 * container default, original size, or the largest box with the target ratio.
 */
package com.media.video.base.render;

import android.view.View;

/**
 * Works out a render view's measured size from the measure specs, the video size, the video's
 * sample aspect ratio (pixel shape), its rotation and the AspectRatio mode.
 */
public class RenderMeasure {

    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * If the numerator or denominator is 0 or negative, the width is used uncorrected.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;

    private int mMeasureWidth;
    private int mMeasureHeight;

    /**
     * Defaults to the video's own ratio. setAspectRatio ignores null, so this never becomes null.
     */
    private AspectRatio mCurrAspectRatio = AspectRatio.AspectRatio_MATCH_PARENT;

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
    }

    public void setVideoRotation(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        if (aspectRatio != null) {
            mCurrAspectRatio = aspectRatio;
        }
    }

    public AspectRatio getAspectRatio() {
        return mCurrAspectRatio;
    }

    public int getMeasureWidth() {
        return mMeasureWidth;
    }

    public int getMeasureHeight() {
        return mMeasureHeight;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A video turned by 90 or 270 degrees is laid out in the swapped box.
        boolean swapped = mVideoRotationDegree == 90 || mVideoRotationDegree == 270;
        if (swapped) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // The picture's display width: pixels times the sample aspect ratio.
        int displayWidth = mVideoWidth;
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            // The long cast keeps the product from overflowing int; for example, 720 wide with SAR
            // 32:27 gives 720*32/27 = 853.
            displayWidth = (int) ((long) mVideoWidth * mVideoSarNum / mVideoSarDen);
        }
        int displayHeight = mVideoHeight;

        int width;
        int height;
        if (mCurrAspectRatio == AspectRatio.AspectRatio_FILL_PARENT) {
            // FILL_PARENT takes the container size on each limited axis and ignores the ratio;
            // only an UNSPECIFIED axis falls back to the picture size.
            width = widthMode == View.MeasureSpec.UNSPECIFIED ? displayWidth : widthSize;
            height = heightMode == View.MeasureSpec.UNSPECIFIED ? displayHeight : heightSize;
        } else if (displayWidth <= 0 || displayHeight <= 0) {
            // No picture yet: take what the container offers.
            width = View.getDefaultSize(0, widthMeasureSpec);
            height = View.getDefaultSize(0, heightMeasureSpec);
        } else {
            float ratio;
            switch (mCurrAspectRatio) {
                case AspectRatio_16_9:
                    ratio = 16.0f / 9.0f;
                    if (swapped) {
                        // The specs were swapped, so the ratio is inverted too; for example, 16:9
                        // becomes 0.5625.
                        ratio = 1.0f / ratio;
                    }
                    break;
                case AspectRatio_4_3:
                    ratio = 4.0f / 3.0f;
                    if (swapped) {
                        ratio = 1.0f / ratio;
                    }
                    break;
                default:
                    // MATCH_PARENT and ORIGIN use the picture's own display ratio.
                    ratio = (float) displayWidth / displayHeight;
                    break;
            }
            int boxWidth = widthMode == View.MeasureSpec.UNSPECIFIED ? displayWidth : widthSize;
            int boxHeight = heightMode == View.MeasureSpec.UNSPECIFIED ? displayHeight : heightSize;
            if (mCurrAspectRatio == AspectRatio.AspectRatio_ORIGIN
                    && displayWidth <= boxWidth && displayHeight <= boxHeight) {
                // 原始大小 fits: keep it.
                width = displayWidth;
                height = displayHeight;
            } else if (boxHeight <= 0 || (float) boxWidth / boxHeight > ratio) {
                // The box is wider than the picture: full height.
                height = boxHeight;
                // For example, a 1920x1080 box with ratio 4:3 is wider (1.78 > 1.33), which gives
                // height 1080 and width 1440. A boxHeight of 0 also takes this branch and yields
                // 0x0.
                width = (int) (boxHeight * ratio);
            } else {
                width = boxWidth;
                // For example, a 1280x1080 box with ratio 16:9 is narrower, which gives width 1280
                // and height 720.
                height = (int) (boxWidth / ratio);
            }
        }
        // For 90 or 270 degrees, these values were computed against the swapped specs and are
        // stored as they are.
        mMeasureWidth = width;
        mMeasureHeight = height;
    }
}
