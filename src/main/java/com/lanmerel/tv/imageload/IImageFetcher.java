/*
 * Contract for an image loader: setup with an optional InitConfig, cache clearing, task
 * cancelling, and many attachImage overloads. These load a URL into an ImageView, into an
 * ImageFetchListener, or both. The overloads add placeholder and failure drawables, size limits,
 * inset, corner, animation and cache switches, and LoadOptions step by step. Only signatures are
 * fixed here; what each option does is left to the implementing class, and InitConfig just holds
 * values passed to init.
 */
package com.lanmerel.tv.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public interface IImageFetcher {

    /**
     * Init methods
     */
    void init(Context context);

    void init(Context context, InitConfig initConfig);

    void clearMemoryCache();

    void clearDiskCache();

    void stopAllTask();

    /**
     * Cancellation is keyed by ImageView, so listener-only loads can be stopped only through
     * stopAllTask.
     */
    void cancelTask(ImageView image);

    /**
     * Load methods
     */
    void attachImage(Context context, String url, ImageView image);

    void attachImage(Context context, String url, ImageFetchListener imageinfo);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawab, @DrawableRes int failureDrawable, ImageView image);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawab, @DrawableRes int failureDrawable, ImageView image, int width);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawable, @DrawableRes int failureDrawable, ImageView image, int width, int height);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawable, @DrawableRes int failureDrawable, ImageView image, int width, int height, boolean roundCorners);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawable, @DrawableRes int failureDrawable, ImageView image, int width, int height, boolean roundCorners, LoadOptions options);

    /**
     * Takes a width but no height, followed by four booleans in a row whose order is easy to mix
     * up at call sites.
     */
    void attachImage(Context context, String url, @DrawableRes int defaultDrawable, @DrawableRes int failureDrawable, ImageView image, int width, boolean roundCorners, boolean isAnim, boolean isModifyDb, boolean isModifyMem);

    /**
     * 加载图片
     *
     * @param context     Context
     * @param url         图片链接地址
     * @param loadDrawab  图片正在加载的图
     * @param failreDrawa 图片加载失败的图
     * @param image       图片/显示控件
     * @param width       图片最大宽度
     * @param height      图片最大高度
     */
    void attachImage(Context context, String url, @DrawableRes int loadDrawab, @DrawableRes int failreDrawa, ImageView image, int width, int height, int inset);

    /**
     * Same parameters as the next overload minus LoadOptions; that overload's comment describes
     * the four booleans.
     */
    void attachImage(Context context, String url, @DrawableRes int loadDrawab, @DrawableRes int failreDrawa, ImageView image, int width, int height, int inset, boolean roundcor, boolean isanim, boolean isdb, boolean ismem);

    /**
     * 加载图片
     *
     * @param context      Context
     * @param url          图片链接地址
     * @param loadDrawab   图片正在加载的图
     * @param failreDrawa  图片加载失败的图
     * @param image        图片/显示控件
     * @param width        图片最大宽度
     * @param height       图片最大高度
     * @param roundcor     是否圆角
     * @param isanim       是否有渐变动画
     * @param isdb         是否保存到磁盘缓存
     * @param ismem        是否保持到内存缓存
     * @param options      加载图片的配置选项
     */
    void attachImage(Context context, String url, @DrawableRes int loadDrawab, @DrawableRes int failreDrawa, ImageView image, int width, int height, int inset, boolean roundcor, boolean isanim, boolean isdb, boolean ismem, LoadOptions options);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawab, @DrawableRes int failureDrawable, ImageView image, int width, int height, ImageFetchListener imageinfo);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawab, @DrawableRes int failureDrawable, ImageView image, int width, int height, LoadOptions options, ImageFetchListener imageinfo);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawab, @DrawableRes int failureDrawable, ImageView image, ImageFetchListener imageinfo);

    void attachImage(Context context, String url, @DrawableRes int defaultDrawab, @DrawableRes int failureDrawable, ImageView image, LoadOptions options, ImageFetchListener imageinfo);

    void attachImage(Context context, String url, int defaultDrawab, int failureDrawable, ImageFetchListener imageinfo);

    void attachImage(Context context, String url, int defaultDrawab, int failureDrawable, LoadOptions options, ImageFetchListener imageinfo);

    /**
     * 初始化配置
     */
    class InitConfig {

        /**
         * Both proxy values are plain strings that stay null until set, with no parsing or checks
         * here, so a non-numeric port is stored as given.
         */
        private String proxyServer;
        private String proxyPort;

        /**
         * RGB_565 uses 2 bytes per pixel and has no alpha, so a 1000x1000 image takes about 2 MB
         * instead of 4 MB with ARGB_8888.
         */
        private Bitmap.Config bmpConfig = Bitmap.Config.RGB_565;
        /**
         * Timeout in seconds, default 5; the setter accepts any int, including zero or negative
         * values, without checking.
         */
        private int timeOutSecs = 5;

        public Bitmap.Config getBmpConfig() {
            return bmpConfig;
        }

        public void setBmpConfig(Bitmap.Config bmpcfg) {
            this.bmpConfig = bmpcfg;
        }

        public int getTimeOutSecs() {
            return timeOutSecs;
        }

        public void setTimeOutSecs(int timeOutSecs) {
            this.timeOutSecs = timeOutSecs;
        }

        public String getProxyServer() {
            return proxyServer;
        }

        public void setProxyServer(String proxyServer) {
            this.proxyServer = proxyServer;
        }

        public String getProxyPort() {
            return proxyPort;
        }

        public void setProxyPort(String proxyPort) {
            this.proxyPort = proxyPort;
        }
    }
}
