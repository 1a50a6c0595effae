/*
 * Integer codes for fitting video to the view: stretch to fill, crop to cover, or fit inside.
 */
package com.media.video.gl.constant;

public class AdjustingMode {
    /**
     * 縮放
     */
    public static final int ADJUSTING_MODE_STRETCH = 0X01;
    /**
     * 裁剪取最大值
     */
    public static final int ADJUSTING_MODE_CROP = 0X02;
    /**
     * 取最小值
     */
    public static final int ADJUSTING_MODE_FIT_TO_SCREEN = 0X03;

}
