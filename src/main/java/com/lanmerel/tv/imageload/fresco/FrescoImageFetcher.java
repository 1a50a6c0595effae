/*
 * Implements IImageFetcher on top of Fresco, with one shared instance reached through get(); init
 * must run before any load. init builds the pipeline config, an OkHttp client and a download
 * directory, and then initializes Fresco. The listener-only load hands work to FetchRunnable,
 * which reads or downloads files into that directory outside Fresco's pipeline. Sized listener
 * loads decode through Fresco's pipeline and deliver a bitmap copy. View loads build a controller
 * for a SimpleDraweeView, set scaling and, per overload, placeholder, failure image, rounding and
 * GIF loop count through LoopCountModifyingBackend.
 */
package com.lanmerel.tv.imageload.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.common.io.Files;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.ExecutorPool;
import com.lanmerel.tv.imageload.IImageFetcher;
import com.lanmerel.tv.imageload.ISpecImageView;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.LoadOptions;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The private constructor leaves the instance held by Inner as the only one, so every caller
 * shares the fields that init sets.
 */
public class FrescoImageFetcher implements IImageFetcher {

    /**
     * Set only by the init call that goes on to initialize Fresco.
     */
    private Context context;
    /**
     * Built by FrescoConfig from initConfig and passed to Fresco.initialize.
     */
    private ImagePipelineConfig config;

    /**
     * Null when the one-argument init was used.
     */
    private InitConfig initConfig;

    /**
     * Package-private so FetchRunnable can enqueue downloads; stays null unless init initialized
     * Fresco through this class.
     */
    OkHttpClient okHttpClient;
    /**
     * Absolute path of the fresco_cache directory under the app cache dir. FetchRunnable stores
     * each download here under the 32-character hex MD5 of its URL, and clearDiskCache empties it.
     */
    String cachePath;

    private static final String TAG = "Fresco";

    /**
     * The JVM initializes Inner on the first call here, so the instance is created lazily and
     * once.
     */
    public static FrescoImageFetcher get() {
        return Inner.I;
    }

    @Override
    public void init(Context context) {
        // Delegates with a null config, which is handed to FrescoConfig.getConfig as is.
        init(context, null);
    }

    @Override
    public void init(Context context, InitConfig config) {
        // A null context is rejected before the initialization check, so this throws even when
        // Fresco is already running.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        // Once Fresco is initialized, later calls return here and change nothing, even with a
        // different config. Since the fields below are set only when this call does the
        // initialization, init must come before any other Fresco setup for the listener-only
        // download path to have its client and directory.
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        this.context = context;
        this.initConfig = config;
        // The config is built before the client and directory, and Fresco.initialize comes last,
        // after every field the loads read has been set.
        this.config = FrescoConfig.getConfig(context, this.initConfig);
        // Built after the pipeline config, so this client is not part of Fresco's setup; only
        // FetchRunnable's download path uses it.
        this.okHttpClient = new OkHttpClient.Builder().build();
        // Resolves to the app cache dir plus fresco_cache; mkdirs also creates any missing parent
        // directories.
        File rootDir = new File(context.getCacheDir().getAbsolutePath() + File.separator + "fresco_cache");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        this.cachePath = rootDir.getAbsolutePath();
        Fresco.initialize(this.context, this.config);
    }

    private FrescoImageFetcher() {
    }

    @Override
    public void attachImage(Context context, final String imgUrl, final ImageFetchListener listener) {
        // A null or empty URL fails at once on the calling thread with a null exception, while
        // every other outcome is posted to the UI thread.
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onFetchFail(imgUrl, null);
            }
            return;
        }
        // Hashing, the file check and decoding run on an ExecutorPool thread, and results come
        // back to the listener through MainLooper. With a null listener the download still runs
        // and the file is still cached.
        ExecutorPool.execute(new FetchRunnable(this, imgUrl, listener));
    }

    /**
     * Decodes a cached file for FetchRunnable and DownloadCallback, both of which call it off the
     * UI thread. The first pass only reads the bounds and the second decodes the pixels. The
     * result is a filtered scaled bitmap at those bounds; for a 640x360 JPEG both passes report
     * 640x360, so the target size equals the decoded size.
     */
    final Bitmap getBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode allocates no pixels and only fills outWidth and
        // outHeight; for an undecodable file the null check below returns before they are used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // BitmapFactory returns null rather than throwing for a missing or undecodable file, so
        // null is the only failure this method reports.
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Undecodable files yield null so callers report a failure
        if (bmp == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bmp, options.outWidth, options.outHeight, true);
    }

    /**
     * Loads through Fresco's decoded-image pipeline instead of the file directory, so the result
     * can come from Fresco's caches and can be downsampled to a size.
     */
    @Override
    public void attachImage(Context context, final String imgUrl, int width, int height, final ImageFetchListener listener) {
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onFetchFail(imgUrl, null);
            }
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl));
        // Both sides must be positive to request resizing, so 300x0 or -1x-1 decodes at full size.
        // ResizeOptions is a hint to the decoder, so the delivered bitmap's size need not equal
        // width and height.
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest imageRequest = builder.build();
        // This fetcher is passed as the caller context; the outcome reaches the listener only
        // through the subscriber attached below.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

        // The subscriber hands a successful result to onNewResultImpl as a Bitmap that may be
        // null, and routes failures to onFailureImpl.
        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                // You can use the bitmap in only limited ways
                // No need to do any cleanup.
                if (listener == null) {
                    // With no listener the result is dropped and no copy is made.
                    return;
                }
                // Subscriber callbacks run on whatever thread the pipeline delivers on, so the
                // listener is posted to the UI thread. The pipeline releases its bitmap after this
                // callback, so the listener gets its own copy.
                final Bitmap bitmapCopy = bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : null;
                // A null bitmap skips the copy and still reaches the listener as onFetchSuccess
                // with null, not as a failure.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetchSuccess(imgUrl, null, bitmapCopy);
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // No cleanup required here
                if (listener == null) {
                    return;
                }
                // The data source's failure cause is not forwarded; onFetchFail always gets null
                // here.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetchFail(imgUrl, null);
                    }
                });
            }
        };
        // With CallerThreadExecutor the callbacks run on the thread that completes the data
        // source, so the copy above is made before that callback returns.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * Runs the same pipeline fetch, resizing and subscriber callbacks as the overload above, with
     * the request built from the URL and size alone.
     */
    @Override
    public void attachImage(Context context, final String imgUrl, int width, int height, LoadOptions loadOptions, final ImageFetchListener listener) {
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onFetchFail(imgUrl, null);
            }
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl));
        // A positive width and height are both needed, e.g. 200x200 resizes while 200x0 does not.
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest imageRequest = builder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                // You can use the bitmap in only limited ways
                // No need to do any cleanup.
                if (listener == null) {
                    return;
                }
                final Bitmap bitmapCopy = bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : null;
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetchSuccess(imgUrl, null, bitmapCopy);
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // No cleanup required here
                if (listener == null) {
                    return;
                }
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetchFail(imgUrl, null);
                    }
                });
            }
        };
        // Without this subscription neither callback above runs and the listener is never called.
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * Loads into a SimpleDraweeView with CENTER_CROP and no placeholder, failure image, resizing
     * or rounding. Any other ImageView is ignored without a callback.
     */
    @Override
    public void attachImage(Context context, String imageUrl, ImageView imageView) {
        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // A null or empty URL becomes a fixed placeholder URL, so a request and controller are
            // still built and replace the view's current controller.
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();
        // setOldController lets the builder reuse the view's current controller instead of
        // allocating a new one; setAutoPlayAnimations starts animated images once they are set.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // Only AnimatedDrawable2 results are changed, since static images arrive
                        // with no animatable. Wrapping the current backend replaces only its loop
                        // count, here Integer.MAX_VALUE, so a GIF keeps repeating instead of using
                        // the count the original backend reports.
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        // The scale type is set on the hierarchy, not the request, so it governs how the decoded
        // image is drawn into the view bounds.
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * Like the plain view overload, plus a placeholder drawable shown while loading and a failure
     * drawable shown if the load fails.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);
    }

    /**
     * Adds decode resizing to the placeholder overload, applied only when both width and height
     * are positive.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView, int width,int height) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        // e.g. 200x120 asks the decoder to downsample toward 200x120, while 0x120 loads at full
        // size.
        if(width > 0 && height > 0) {
           builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest mImageRequest = builder.build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

    }

    /**
     * Same as the sized overload, with an optional circular crop.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView, int width, int height,boolean isCircle) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest mImageRequest = builder.build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        // When isCircle is false no rounding params are set, so any rounding already on the
        // hierarchy stays as it is.
        if(isCircle) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            // Bitmap filtering on the rounding paint is turned on only above API 26 (Android 8.0):
            // API 28 gives true, API 26 or lower gives false.
            roundingParams.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
            mDraweeView.getHierarchy().setRoundingParams(roundingParams);
        }

    }

    /**
     * The full-option view load. loadOptions picks the scale type and GIF play count, and the
     * final image's width and height are passed to the view. The view must also implement
     * ISpecImageView, because onFinalImageSet casts it without a check.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes final int placeholderResId, @DrawableRes final int errorResId, final ImageView imageView, final int width, final int height, final boolean isCircle, final LoadOptions loadOptions) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest mImageRequest = builder.build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        ((ISpecImageView)imageView).setSize(imageInfo.getWidth(), imageInfo.getHeight());
                        if(animatable instanceof AnimatedDrawable2) {//gif播放次数
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            // A play count is used only when loadOptions exists and gives a
                            // positive value: 3 yields a loop count of 3, while 0, a negative
                            // value or null loadOptions fall back to Integer.MAX_VALUE.
                            int playCount = loadOptions != null && loadOptions.getGifPlayCount() > 0 ? loadOptions.getGifPlayCount() : Integer.MAX_VALUE;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), playCount);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        // Null loadOptions gives CENTER_CROP, as in the other overloads; otherwise each
        // LoadOptions scale type maps to the Fresco type of the same name.
        if(loadOptions == null) {
            mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            switch (loadOptions.getScaleType()) {
                case CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                    break;
                case FIT_XY:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    break;
                case FIT_END:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                    break;
                case FIT_START:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                    break;
                case FIT_CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    break;
                case CENTER_INSIDE:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                // MATRIX sets nothing, so the hierarchy keeps whatever scale type it already had.
                case MATRIX:
                    break;
                // CENTER_CROP and any value not listed above end up as CENTER_CROP.
                case CENTER_CROP:
                default:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    break;
            }
        }
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        if(isCircle) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            roundingParams.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
            mDraweeView.getHierarchy().setRoundingParams(roundingParams);
        }

    }

    /**
     * Rounds all four corners by cornerRadius, given in pixels as Fresco's RoundingParams takes
     * it.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView, int cornerRadius) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        // fromCornersRadius applies one radius to every corner; a radius of 0 leaves square
        // corners but still installs rounding params.
        RoundingParams rounding = RoundingParams
                .fromCornersRadius(cornerRadius);
        rounding.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
        mDraweeView.getHierarchy().setRoundingParams(rounding);

    }

    /**
     * Rounds only the corners whose flag is true; the others get radius 0.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView,int cornerRadius,boolean topLeftRadius,boolean topRightRadius,boolean bottomLeftRadius,boolean bottomRightRadius) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }

        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        // A fresh RoundingParams, so rounding already on the hierarchy is replaced, not merged.
        RoundingParams rounding =
                new RoundingParams();
        rounding.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
        // setCornersRadii takes top-left, top-right, bottom-right, bottom-left, so the bottom
        // flags are passed in that order. With cornerRadius 16 and only the two top flags set, the
        // radii are 16, 16, 0, 0.
        rounding.setCornersRadii(topLeftRadius ? cornerRadius : 0
                ,topRightRadius ? cornerRadius : 0
                ,bottomRightRadius ? cornerRadius : 0
                ,bottomLeftRadius ? cornerRadius : 0);

        mDraweeView.getHierarchy().setRoundingParams(rounding);

    }

    /**
     * Sized load with one radius on every corner: resizing as in the other sized overloads,
     * rounding as in the cornerRadius overload.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView,int width,int height, int cornerRadius) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest mImageRequest = builder.build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        RoundingParams rounding = RoundingParams
                .fromCornersRadius(cornerRadius);
        rounding.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
        mDraweeView.getHierarchy().setRoundingParams(rounding);

    }

    /**
     * Combines decode resizing with per-corner radii; the flags map to corners exactly as in the
     * unsized per-corner overload.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView,int width,int height, int cornerRadius,boolean topLeftRadius,boolean topRightRadius,boolean bottomLeftRadius,boolean bottomRightRadius) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }

        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest mImageRequest = builder.build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if(animatable instanceof AnimatedDrawable2) {//gif无限播放
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        RoundingParams rounding =
                new RoundingParams();
        rounding.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
        // e.g. cornerRadius 8 with topRightRadius and bottomRightRadius set gives radii 0, 8, 8,
        // 0.
        rounding.setCornersRadii(topLeftRadius ? cornerRadius : 0
                ,topRightRadius ? cornerRadius : 0
                ,bottomRightRadius ? cornerRadius : 0
                ,bottomLeftRadius ? cornerRadius : 0);

        mDraweeView.getHierarchy().setRoundingParams(rounding);

    }

    /**
     * Sized, per-corner-rounded load that takes the scale type and GIF play count from
     * loadOptions. The view must implement ISpecImageView, which onFinalImageSet casts to without
     * a check.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes final int placeholderResId, @DrawableRes final int errorResId, final ImageView imageView, final int width, final int height, final int cornerRadius, final boolean topLeftRadius, final boolean topRightRadius, final boolean bottomLeftRadius, final boolean bottomRightRadius, final LoadOptions loadOptions) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://empty";
        }

        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if(width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width,height));
        }
        ImageRequest mImageRequest = builder.build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(mImageRequest)
                .setOldController(mDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>(){

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        ((ISpecImageView)imageView).setSize(imageInfo.getWidth(), imageInfo.getHeight());
                        if(animatable instanceof AnimatedDrawable2) {//gif播放次数
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            // getGifPlayCount is read twice; 1 plays the animation once, and any
                            // value that is not positive loops up to Integer.MAX_VALUE times.
                            int playCount = loadOptions != null && loadOptions.getGifPlayCount() > 0 ? loadOptions.getGifPlayCount() : Integer.MAX_VALUE;
                            LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), playCount);
                            animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                        }
                    }
                })
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(mDraweeController);
        if(loadOptions == null) {
            mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            switch (loadOptions.getScaleType()) {
                case CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                    break;
                case FIT_XY:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    break;
                case FIT_END:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                    break;
                case FIT_START:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                    break;
                case FIT_CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    break;
                case CENTER_INSIDE:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                // As in the other LoadOptions overloads, MATRIX leaves the hierarchy's current
                // scale type in place.
                case MATRIX:
                    break;
                case CENTER_CROP:
                default:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    break;
            }
        }
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);

        RoundingParams rounding =
                new RoundingParams();
        rounding.setPaintFilterBitmap(Build.VERSION.SDK_INT > Build.VERSION_CODES.O);
        // cornerRadius 10 with only bottomLeftRadius set yields radii 0, 0, 0, 10.
        rounding.setCornersRadii(topLeftRadius ? cornerRadius : 0
                ,topRightRadius ? cornerRadius : 0
                ,bottomRightRadius ? cornerRadius : 0
                ,bottomLeftRadius ? cornerRadius : 0);

        mDraweeView.getHierarchy().setRoundingParams(rounding);

    }

    /**
     * Loads into the view and reports the outcome to the listener through MainLooper. Success
     * carries no bitmap, since the image goes straight into the view. If imageView is not a
     * SimpleDraweeView the method returns and the listener is never called.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView, ImageFetchListener listener) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        final ImageFetchListener mListener = listener;
        // The listener is given the caller's URL, even when the request below substitutes the
        // placeholder URL for an empty one.
        final String mImageUrl = imageUrl;
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                // Fresco's Throwable is passed through here, while the decoded-image overloads
                // report null.
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchFail(mImageUrl, throwable);
                        }
                    });
                }
            }

            // Success is reported on the final image only, not on intermediate results such as
            // progressive JPEG scans.
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (animatable instanceof AnimatedDrawable2) {//gif无限播放
                    AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                    LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                    animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                }
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchSuccess(mImageUrl, null, null);
                        }
                    });
                }
            }
        };
        // Built from a plain URI with no setOldController and no resizing, so the view's current
        // controller is not offered for reuse.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        DraweeController draweeController = controllerBuilder.setControllerListener(controllerListener)
                .setUri(Uri.parse(TextUtils.isEmpty(imageUrl) ? "http://empty" : imageUrl))
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(draweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);
    }

    /**
     * Same listener reporting as the overload above, but with a built ImageRequest so resizing
     * applies when both sizes are positive.
     */
    @Override
    public void attachImage(Context context, String imageUrl, @DrawableRes int placeholderResId, @DrawableRes int errorResId, ImageView imageView, int width, int height, final ImageFetchListener listener) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(TextUtils.isEmpty(imageUrl) ? "http://empty" : imageUrl));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest mImageRequest = builder.build();
        // mImageUrl keeps the original, possibly empty, URL for the listener, while the request
        // above uses the placeholder.
        final String mImageUrl = imageUrl;
        final ImageFetchListener mListener = listener;
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchFail(mImageUrl, throwable);
                        }
                    });
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (animatable instanceof AnimatedDrawable2) {//gif无限播放
                    AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                    LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), Integer.MAX_VALUE);
                    animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                }
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchSuccess(mImageUrl, null, null);
                        }
                    });
                }
            }
        };
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        DraweeController draweeController = controllerBuilder
                .setImageRequest(mImageRequest)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(draweeController);
        mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);
    }

    /**
     * Listener load that takes the scale type and GIF play count from loadOptions. As with the
     * other LoadOptions overloads, imageView must implement ISpecImageView.
     */
    @Override
    public void attachImage(Context context, final String imageUrl, @DrawableRes final int placeholderResId, @DrawableRes final int errorResId, final ImageView imageView, final LoadOptions loadOptions, final ImageFetchListener listener) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        final ImageFetchListener mListener = listener;
        final String mImageUrl = imageUrl;
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchFail(mImageUrl, throwable);
                        }
                    });
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                ((ISpecImageView)imageView).setSize(imageInfo.getWidth(), imageInfo.getHeight());
                // setSize is called before the animation is set up and before success is posted to
                // the listener.
                if (animatable instanceof AnimatedDrawable2) {//gif播放次数
                    AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                    // e.g. a play count of 2 gives a loop count of 2, and -1 or null loadOptions
                    // gives Integer.MAX_VALUE.
                    int playCount = loadOptions != null && loadOptions.getGifPlayCount() > 0 ? loadOptions.getGifPlayCount() : Integer.MAX_VALUE;
                    LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), playCount);
                    animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                }
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchSuccess(mImageUrl, null, null);
                        }
                    });
                }
            }
        };
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        DraweeController draweeController = controllerBuilder.setControllerListener(controllerListener)
                .setUri(Uri.parse(TextUtils.isEmpty(imageUrl) ? "http://empty" : imageUrl))
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(draweeController);
        if(loadOptions == null) {
            mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            switch (loadOptions.getScaleType()) {
                case CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                    break;
                case FIT_XY:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    break;
                case FIT_END:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                    break;
                case FIT_START:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                    break;
                case FIT_CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    break;
                case CENTER_INSIDE:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                case MATRIX:
                    break;
                case CENTER_CROP:
                default:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    break;
            }
        }
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);
    }

    /**
     * Sized variant of the overload above. The request gets ResizeOptions when width and height
     * are both positive, and the scale type, play count, size reporting and listener calls work
     * the same.
     */
    @Override
    public void attachImage(Context context, final String imageUrl, @DrawableRes final int placeholderResId, @DrawableRes final int errorResId, final ImageView imageView, final int width, final int height, final LoadOptions loadOptions, final ImageFetchListener listener) {

        if(!(imageView instanceof SimpleDraweeView)) {
            return;
        }
        SimpleDraweeView mDraweeView = (SimpleDraweeView) imageView;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(TextUtils.isEmpty(imageUrl) ? "http://empty" : imageUrl));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest mImageRequest = builder.build();
        final ImageFetchListener mListener = listener;
        final String mImageUrl = imageUrl;
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchFail(mImageUrl, throwable);
                        }
                    });
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                ((ISpecImageView)imageView).setSize(imageInfo.getWidth(), imageInfo.getHeight());
                if (animatable instanceof AnimatedDrawable2) {//gif播放次数
                    AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                    int playCount = loadOptions != null && loadOptions.getGifPlayCount() > 0 ? loadOptions.getGifPlayCount() : Integer.MAX_VALUE;
                    LoopCountModifyingBackend loopCountModifyingBackend = new LoopCountModifyingBackend(animatedDrawable2.getAnimationBackend(), playCount);
                    animatedDrawable2.setAnimationBackend(loopCountModifyingBackend);
                }
                if (mListener != null) {
                    MainLooper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFetchSuccess(mImageUrl, null, null);
                        }
                    });
                }
            }
        };
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        DraweeController draweeController = controllerBuilder
                .setImageRequest(mImageRequest)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build();
        mDraweeView.setController(draweeController);
        if(loadOptions == null) {
            mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            switch (loadOptions.getScaleType()) {
                case CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
                    break;
                case FIT_XY:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                    break;
                case FIT_END:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
                    break;
                case FIT_START:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
                    break;
                case FIT_CENTER:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    break;
                case CENTER_INSIDE:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
                case MATRIX:
                    break;
                case CENTER_CROP:
                default:
                    mDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    break;
            }
        }
        mDraweeView.getHierarchy().setPlaceholderImage(placeholderResId);
        mDraweeView.getHierarchy().setFailureImage(errorResId);
    }

    /**
     * Clears only Fresco's memory caches; files in cachePath written by the listener-only path are
     * kept.
     */
    @Override
    public void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    @Override
    public void clearDiskCache() {
        // Fresco's own disk caches are cleared first, then the download directory is walked.
        Fresco.getImagePipeline().clearDiskCaches();
        try {
            // Breadth-first visits the directory before its contents, so its delete fails while it
            // still holds files and only the files are removed; the fresco_cache directory itself
            // remains for later downloads.
            for (File file : Files.fileTraverser().breadthFirst(new File(cachePath))) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTask(ImageView imageView) {
    }

    @Override
    public void stopAllTask() {
    }

    /**
     * Wraps a Fresco animation backend and overrides only the loop count, with every other call
     * going to the wrapped backend through AnimationBackendDelegate. AnimatedDrawable2 takes its
     * loop limit from the backend's getLoopCount, so Integer.MAX_VALUE keeps an animation
     * repeating.
     */
    public class LoopCountModifyingBackend extends AnimationBackendDelegate {
        /**
         * Fixed at construction and not checked; every caller here passes a positive play count or
         * Integer.MAX_VALUE.
         */
        private int mLoopCount;

        public LoopCountModifyingBackend(@Nullable AnimationBackend animationBackend, int loopCount) {
            super(animationBackend);
            mLoopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return mLoopCount;
        }
    }

    /**
     * Holder for the single instance; Inner is initialized on first access from get(), not when
     * FrescoImageFetcher is loaded.
     */
    public static class Inner {
        private static FrescoImageFetcher I = new FrescoImageFetcher();
        private Inner() {}
    }
}
