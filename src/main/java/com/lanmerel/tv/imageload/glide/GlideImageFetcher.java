/*
 * Adapts the IImageFetcher contract to Glide, and get() hands out one shared instance. Each
 * attachImage overload builds a RequestOptions from an optional width/height override, a scale
 * transformation picked from LoadOptions, and optional circle or rounded-corner steps, then starts
 * a Glide request for the URL. Overloads without an ImageView call submit() and report only
 * through ImageFetchListener. Overloads with an ImageView load into it with placeholder and error
 * drawables, and some of them also resize an ISpecImageView and set GIF loop counts once the
 * resource is ready. init must run before the cache-clearing methods, because those use the stored
 * context.
 */
package com.lanmerel.tv.imageload.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.imageload.IImageFetcher;
import com.lanmerel.tv.imageload.ISpecImageView;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.LoadOptions;

/**
 * 图片加载框架类(Gilde实现)
 *
 * @see Glide
 */
public class GlideImageFetcher implements IImageFetcher {
    private static final String TAG = "GlideImageFetcher";
    /**
     * Application-wide context stored by init; it stays null until init runs and is only read by
     * getContext and the two cache-clearing methods.
     */
    private Context context;
    /**
     * Configuration passed to init; null when init(Context) was used or init has not run yet.
     */
    private InitConfig config;

    /**
     * Always returns the same instance, the one held in Inner.I, so every caller shares the
     * context and config set by init.
     */
    public static GlideImageFetcher get() {
        return Inner.I;
    }

    public static class Inner {
        private static GlideImageFetcher I = new GlideImageFetcher();

        private Inner() {
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns whatever the last init call stored, which may be null.
     */
    public InitConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context context) {
        // Delegates with a null config, so getConfig() returns null afterwards.
        init(context, null);
    }

    @Override
    public void init(Context context, InitConfig config) {
        // A null context is rejected up front, so clearMemoryCache and clearDiskCache never see a
        // null context once init has succeeded.
        if (context == null) {
            throw new IllegalArgumentException();
        }

        // Each init call overwrites the previous context and config, including replacing a config
        // with null.
        this.context = context;
        this.config = config;
    }

    /**
     * Loads the URL with no view and no resizing, handing the resulting Drawable only to the
     * listener.
     */
    @Override
    public void attachImage(final Context context, final String imgUrl, final ImageFetchListener listener) {
        // TextUtils.isEmpty treats null and "" alike; in both cases no Glide request is made and
        // onFetchFail runs at once on the caller's thread with a null exception, not posted like
        // the later callbacks.
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onFetchFail(imgUrl, null);
            }
            return;
        }

        // Glide.with(context) ties the request to that context's lifecycle; with no override in
        // the options, submit() loads at the image's original size.
        Glide.with(context)
                .load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // The listener is only called when present, and the call is handed to
                        // MainLooper.runOnUiThread so the callback does not run on whichever
                        // thread Glide used to report the result.
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        // Returning false tells Glide the event was not consumed, so it still
                        // completes the request target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The third argument of onFetchSuccess is always null in this
                                    // class.
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Same flow as the listener-only overload, but the decoded image is fitted with CenterInside
     * and optionally bounded by width and height.
     */
    @Override
    public void attachImage(final Context context, final String imgUrl, final int width, final int height,
                            final ImageFetchListener listener) {
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onFetchFail(imgUrl, null);
            }
            return;
        }

        // CenterInside only scales down and keeps aspect ratio, e.g. a 1920x1080 source with a
        // 400x400 override becomes 400x225, while a 200x100 source stays 200x100.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterInside());
        // Both sides must be positive for the override to apply; width 300 with height 0 leaves no
        // override, so submit() decodes at original size.
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }

        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Listener-only load whose scale transformation and GIF loop count come from LoadOptions; a
     * null loadOptions means no transformation and the default loop behaviour.
     */
    @Override
    public void attachImage(final Context context, final String imgUrl, final int width, final int height,
                            final LoadOptions loadOptions, final ImageFetchListener listener) {
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onFetchFail(imgUrl, null);
            }
            return;
        }

        // Starts with no transformation; one is added only when the scale type matches a case
        // below.
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }

        if (loadOptions != null) {
            // getScaleType() must not be null here, since switching on a null enum throws
            // NullPointerException; values not listed fall through with no transformation.
            switch (loadOptions.getScaleType()) {
                case CENTER_INSIDE:
                    requestOptions = requestOptions.transform(new CenterInside());
                    break;
                // CENTER shares the FitCenter branch; FitCenter scales up or down to fit, e.g.
                // 200x100 into a 400x400 override becomes 400x200.
                case CENTER:
                case FIT_CENTER:
                    requestOptions = requestOptions.transform(new FitCenter());
                    break;
                // CenterCrop fills the bounds and crops the excess, e.g. 1920x1080 into 400x400 is
                // scaled by max(400/1920, 400/1080) to about 711x400, then cropped to 400x400.
                case CENTER_CROP:
                    requestOptions = requestOptions.transform(new CenterCrop());
                    break;
            }
        }

        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // The loop count is set on the GifDrawable before the listener receives
                        // it; a count of 0 or less leaves Glide's default looping untouched.
                        if (resource instanceof GifDrawable) {
                            if (loadOptions != null && loadOptions.getGifPlayCount() > 0) {
                                ((GifDrawable) resource).setLoopCount(loadOptions.getGifPlayCount());
                            }
                        }

                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .submit();
    }

    /**
     * Plain load into the view with CenterCrop, no placeholder, no error drawable and no callback.
     */
    @Override
    public void attachImage(Context context, String imgUrl, ImageView imageView) {
        BaseRequestOptions options = new RequestOptions().transforms(new CenterCrop());
        // Loading into the same ImageView again makes Glide clear that view's previous request
        // first, so reused views show only the latest URL.
        Glide.with(context).load(imgUrl).apply(options).into(imageView);
    }

    @Override
    public void attachImage(Context context, String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, ImageView imageView) {
        BaseRequestOptions options = new RequestOptions().transforms(new CenterCrop());
        // placeHolder is shown while loading and errorImg when the load fails; both are drawable
        // resource ids.
        Glide.with(context).load(imgUrl).apply(options).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    @Override
    public void attachImage(Context context, String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, ImageView imageView, int width, int height) {
        // Width and height are applied only when both are positive; otherwise Glide takes the size
        // from the ImageView's layout.
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        requestOptions = requestOptions.transforms(new CenterCrop());
        Glide.with(context).load(imgUrl).apply(requestOptions).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    /**
     * Like the sized CenterCrop overload, with an extra CircleCrop step when circle is true.
     */
    @Override
    public void attachImage(Context context, String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, ImageView imageView,
                            int width, int height, boolean circle) {
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        requestOptions = requestOptions.transforms(new CenterCrop());
        // The CircleCrop step is set after the CenterCrop call and only when circle is true.
        if (circle) {
            requestOptions = requestOptions.transform(new CircleCrop());
        }
        Glide.with(context).load(imgUrl).apply(requestOptions).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    /**
     * Loads into an ImageView that must implement ISpecImageView, choosing the scale from
     * LoadOptions and optionally cropping to a circle.
     */
    @Override
    public void attachImage(Context context, final String imgUrl,
                            @DrawableRes int placeHolder, @DrawableRes int errorImg, final ImageView imageView,
                            int width, int height, boolean circle,
                            final LoadOptions loadOptions) {
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        // With a null loadOptions no scale transformation is set, and only the circle step, if
        // any, applies.
        if (loadOptions != null) {
            switch (loadOptions.getScaleType()) {
                case CENTER_INSIDE:
                    requestOptions = requestOptions.transform(new CenterInside());
                    break;
                case CENTER:
                case FIT_CENTER:
                    requestOptions = requestOptions.transform(new FitCenter());
                    break;
                case CENTER_CROP:
                    requestOptions = requestOptions.transform(new CenterCrop());
                    break;
            }
        }


        // The circle step is applied after the scale step so it comes last in the options.
        if (circle) {
            requestOptions = requestOptions.transform(new CircleCrop());
        }
        // No ImageFetchListener here; the inner RequestListener only adjusts the view and the GIF,
        // and the caller learns nothing of the outcome.
        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .placeholder(placeHolder)
                .error(errorImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Nothing is done on failure; returning false lets Glide show errorImg in
                        // the view.
                        return false;
                    }

                    // imageView is cast to ISpecImageView on every successful load, so a plain
                    // ImageView here causes ClassCastException; it gets the drawable's intrinsic
                    // size, which reflects any transformations, before Glide sets the drawable
                    // into the view.
                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        ((ISpecImageView) imageView).setSize(resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight());

                        target.getSize(new SizeReadyCallback() {
                            @Override
                            public void onSizeReady(int width, int height) {
                            }
                        });

                        // A GIF loop count above 0 from LoadOptions is applied before Glide
                        // displays the drawable.
                        if (resource instanceof GifDrawable) {
                            if (loadOptions != null && loadOptions.getGifPlayCount() > 0) {
                                ((GifDrawable) resource).setLoopCount(loadOptions.getGifPlayCount());
                            }
                        }

                        // Returning false lets Glide go on to put the drawable into the view.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * CenterCrop runs first and RoundedCorners second, so the corners of radius pixels are cut
     * from the already cropped bitmap.
     */
    @Override
    public void attachImage(Context context, String imgUrl,
                            @DrawableRes int placeHolder, @DrawableRes int errorImg,
                            ImageView imageView, int radius) {
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(imgUrl).apply(requestOptions).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    /**
     * Like the rounded overload, but the corner step is SpecifiedRoundedCorners built from the
     * context, radius and the four corner flags as passed.
     */
    @Override
    public void attachImage(Context context, String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, ImageView imageView, int radius,
                            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new SpecifiedRoundedCorners(context, radius,
                        topLeft, topRight, bottomLeft, bottomRight));
        Glide.with(context).load(imgUrl).apply(requestOptions).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    /**
     * Sized variant of the all-corners rounded load; the override is skipped unless both width and
     * height are positive.
     */
    @Override
    public void attachImage(Context context, String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, ImageView imageView, int width, int height, int radius) {
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(imgUrl).apply(requestOptions).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    /**
     * Sized variant of the per-corner rounded load, with CenterCrop followed by
     * SpecifiedRoundedCorners.
     */
    @Override
    public void attachImage(Context context, String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, ImageView imageView, int width, int height, int radius,
                            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        requestOptions = requestOptions.transforms(new CenterCrop(),
                new SpecifiedRoundedCorners(context, radius, topLeft, topRight, bottomLeft, bottomRight));
        Glide.with(context).load(imgUrl).apply(requestOptions).placeholder(placeHolder).error(errorImg).into(imageView);
    }

    /**
     * Per-corner rounded load into an ISpecImageView, where LoadOptions picks the scale step
     * placed before the corners and sets the GIF loop count.
     */
    @Override
    public void attachImage(Context context, String imgUrl,
                            @DrawableRes int placeHolder, @DrawableRes int errorImg, final ImageView imageView,
                            int width, int height, int radius,
                            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                            final LoadOptions loadOptions) {
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }

        // Stays null when loadOptions is null or its scale type matches no case, and then only the
        // corner step is used.
        BitmapTransformation bitmapTransformation = null;
        if (loadOptions != null) {
            switch (loadOptions.getScaleType()) {
                case CENTER_INSIDE:
                    bitmapTransformation = new CenterInside();
                    break;
                case CENTER:
                case FIT_CENTER:
                    bitmapTransformation = new FitCenter();
                    break;
                case CENTER_CROP:
                    bitmapTransformation = new CenterCrop();
                    break;
            }
        }
        // When a scale step exists it runs before the corners, so rounding applies to the scaled
        // bitmap rather than being scaled afterwards.
        if (bitmapTransformation != null) {
            requestOptions = requestOptions.transforms(bitmapTransformation,
                    new SpecifiedRoundedCorners(context, radius, topLeft, topRight, bottomLeft, bottomRight));
        } else {
            requestOptions = requestOptions.transforms(
                    new SpecifiedRoundedCorners(context, radius, topLeft, topRight, bottomLeft, bottomRight));
        }
        // As in the circle overload, the inner listener only sizes the view and sets the GIF loop
        // count, so the caller gets no callback.
        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .placeholder(placeHolder)
                .error(errorImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        ((ISpecImageView) imageView).setSize(resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight());


                        // Same loop-count rule as elsewhere: only a positive count from a non-null
                        // LoadOptions is applied.
                        if (resource instanceof GifDrawable) {
                            if (loadOptions != null && loadOptions.getGifPlayCount() > 0) {
                                ((GifDrawable) resource).setLoopCount(loadOptions.getGifPlayCount());
                            }
                        }

                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * CenterCrop load into a view that also reports the outcome to the listener; unlike the
     * listener-only overloads, an empty URL is passed to Glide rather than rejected here.
     */
    @Override
    public void attachImage(Context context, final String imgUrl,
                            @DrawableRes int placeHolder, @DrawableRes int errorImg,
                            ImageView imageView, final ImageFetchListener listener) {
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop());

        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .placeholder(placeHolder)
                .error(errorImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Failure is posted through MainLooper.runOnUiThread with Glide's
                        // exception, which may be null; returning false still lets Glide show
                        // errorImg.
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // The success callback is posted while Glide, given false, also sets the
                        // same drawable into the view.
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Sized CenterCrop load into a view with listener callbacks; the override applies only when
     * both sizes are positive.
     */
    @Override
    public void attachImage(Context context, final String imgUrl,
                            @DrawableRes int placeHolder, @DrawableRes int errorImg,
                            ImageView imageView, int width, int height,
                            final ImageFetchListener listener) {
        RequestOptions requestOptions = new RequestOptions();
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        requestOptions = requestOptions.transforms(new CenterCrop());

        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .placeholder(placeHolder)
                .error(errorImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Loads into an ISpecImageView with the scale from LoadOptions and no size override, so Glide
     * sizes the request from the view.
     */
    @Override
    public void attachImage(Context context, final String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, final ImageView imageView,
                            final LoadOptions loadOptions, final ImageFetchListener listener) {
        // No default transformation; one is set only when the scale type matches a case.
        RequestOptions requestOptions = new RequestOptions();

        if (loadOptions != null) {
            switch (loadOptions.getScaleType()) {
                case CENTER_INSIDE:
                    requestOptions = requestOptions.transforms(new CenterInside());
                    break;
                case FIT_CENTER:
                case CENTER:
                    requestOptions = requestOptions.transforms(new FitCenter());
                    break;
                case CENTER_CROP:
                    requestOptions = requestOptions.transforms(new CenterCrop());
                    break;
            }
        }

        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .placeholder(placeHolder)
                .error(errorImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        return false;
                    }

                    // The view is cast to ISpecImageView before the listener runs, so a plain
                    // ImageView fails here with ClassCastException.
                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        ((ISpecImageView) imageView).setSize(resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight());

                        if (resource instanceof GifDrawable) {
                            if (loadOptions != null && loadOptions.getGifPlayCount() > 0) {
                                ((GifDrawable) resource).setLoopCount(loadOptions.getGifPlayCount());
                            }
                        }

                        // The listener is posted only after the view size and loop count are set,
                        // so it receives the drawable already configured.
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The most complete view overload: size from LoadOptions' area or from width and height, scale
     * from LoadOptions, an ISpecImageView resized on success, and listener callbacks.
     */
    @Override
    public void attachImage(Context context, final String imgUrl, @DrawableRes int placeHolder,
                            @DrawableRes int errorImg, final ImageView imageView,
                            int width, int height, final LoadOptions loadOptions,
                            final ImageFetchListener listener) {
        RequestOptions requestOptions = new RequestOptions();
        if (loadOptions != null && loadOptions.getArea() != null) {
            // A set area keeps the image at its original size
            requestOptions = requestOptions.override(Target.SIZE_ORIGINAL);
        } else if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        // CenterCrop is the transformation when loadOptions is null or its scale type matches no
        // case; a matching case below calls transforms again and replaces it.
        requestOptions = requestOptions.transforms(new CenterCrop());
        // The switch again requires a non-null scale type; CENTER and FIT_CENTER both map to
        // FitCenter.
        if (loadOptions != null) {
            switch (loadOptions.getScaleType()) {
                case CENTER_INSIDE:
                    requestOptions = requestOptions.transforms(new CenterInside());
                    break;
                case FIT_CENTER:
                case CENTER:
                    requestOptions = requestOptions.transforms(new FitCenter());
                    break;
                case CENTER_CROP:
                    requestOptions = requestOptions.transforms(new CenterCrop());
                    break;
            }
        }

        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .placeholder(placeHolder)
                .error(errorImg)
                .listener(new RequestListener<Drawable>() {
                    // Failure behaves as in the other listener overloads: a posted onFetchFail,
                    // and errorImg shown because false is returned.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchFail(imgUrl, e);
                                }
                            });
                        }
                        return false;
                    }

                    // Success sizes the ISpecImageView from the drawable's intrinsic size, applies
                    // any positive GIF loop count, then posts onFetchSuccess.
                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        ((ISpecImageView) imageView).setSize(resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight());

                        if (resource instanceof GifDrawable) {
                            if (loadOptions != null && loadOptions.getGifPlayCount() > 0) {
                                ((GifDrawable) resource).setLoopCount(loadOptions.getGifPlayCount());
                            }
                        }

                        if (listener != null) {
                            MainLooper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFetchSuccess(imgUrl, resource, null);
                                }
                            });
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void cancelTask(ImageView imageView) {

    }

    @Override
    public void stopAllTask() {

    }

    /**
     * Uses the context from init, so init must have run; Glide requires clearMemory to be called
     * on the main thread.
     */
    @Override
    public void clearMemoryCache() {
        Glide.get(context).clearMemory();
    }

    /**
     * Also needs the context from init; Glide requires clearDiskCache to be called off the main
     * thread and throws if called on it.
     */
    @Override
    public void clearDiskCache() {
        Glide.get(context).clearDiskCache();
    }

}
