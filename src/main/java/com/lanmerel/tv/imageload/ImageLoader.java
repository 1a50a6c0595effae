/*
 * Static facade that forwards image-loading requests to one backend fetcher, either Glide-based or
 * Fresco-based, chosen once by init. init stores the fetcher and its Type in static fields that
 * every load, cancel and cache method reads. It must therefore run before any of those methods,
 * and before an ImageLoaderView is built, because that view switches on getType. Each load
 * overload first returns silently when the context resolves to a finishing or destroyed Activity.
 * It then copies any corner, circle or area settings onto the ImageLoaderView and hands that
 * view's inner ImageView to the fetcher. LoadProxy collects the same arguments through chained
 * setters and picks an overload in load.
 */
package com.lanmerel.tv.imageload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.DrawableRes;

import com.lanmerel.tv.imageload.fresco.FrescoImageFetcher;
import com.lanmerel.tv.imageload.glide.GlideImageFetcher;
import com.lanmerel.tv.imageload.util.MethodAccess;

/**
 * glide & fresco
 */
public class ImageLoader {


    public enum Type {
        GLIDE,
        FRESCO
    }

    private ImageLoader() {
    }

    /**
     * Shared by every static method below. It is null until init has assigned it, so calling load,
     * cancelTask, stopAllTask or either clear method before init throws NullPointerException.
     */
    private static IImageFetcher imageFetcher;
    /**
     * Assigned only after the fetcher's own init returns, so getType stays null (or keeps the
     * earlier type) if initialisation throws.
     */
    private static Type mType;

    public static Type getType() {
        return mType;
    }

    /**
     * Context and type must be non-null. The fetcher receives the application context rather than
     * the caller's context, so it holds no reference to a passed-in Activity. Any exception from
     * obtaining or initialising the fetcher is rethrown as a RuntimeException with the message
     * "init fail" and no cause attached. Calling init again replaces both the fetcher and the
     * type.
     */
    public static void init(Context context, Type type, IImageFetcher.InitConfig initConfig) {
        if (context == null || type == null)
            throw new IllegalArgumentException();

        switch (type) {
            case GLIDE:
                try {
                    // The fetcher instance comes from MethodAccess.invoke on the fetcher class,
                    // naming the method get and passing null for both parameter types and
                    // arguments.
                    imageFetcher = (IImageFetcher) MethodAccess.invoke(GlideImageFetcher.class,
                            "get", null, null);
                    // imageFetcher is already assigned at this point. If this call throws, the
                    // field keeps the new fetcher while mType keeps its previous value.
                    imageFetcher.init(context.getApplicationContext(), initConfig);
                    mType = Type.GLIDE;
                } catch (Exception e) {
                    throw new RuntimeException("init fail");
                }
                break;
            case FRESCO:
                try {
                    imageFetcher = (IImageFetcher) MethodAccess.invoke(FrescoImageFetcher.class,
                            "get", null, null);
                    // Same order as the Glide branch: the field is set before init, and the type
                    // is set only after init.
                    imageFetcher.init(context.getApplicationContext(), initConfig);
                    mType = Type.FRESCO;
                } catch (Exception e) {
                    throw new RuntimeException("init fail");
                }
                break;
            default:
                // Reached only for a Type constant that has no case above.
                throw new IllegalArgumentException("init fail, wrong type!");
        }
    }

    /**
     * Each call returns a fresh builder holding default settings; builders share no state with
     * each other.
     */
    public static LoadProxy proxy() {
        return new LoadProxy();
    }


    /**
     * Mutable builder for a single request. Setters store values without checks and return this
     * for chaining, and load() picks one of the static overloads based on which fields are set. By
     * default width and height are -1, radius is 0, all four corner flags are true, and both
     * placeholders are the transparent drawables.
     */
    public static class LoadProxy {
        private Context context;
        @DrawableRes
        private int placeholderRes = R.drawable.place_holder_transparent;
        @DrawableRes
        private int failureRes = R.drawable.failure_holder_transparent;
        private int width = -1;
        private int height = -1;
        private int radius;
        private boolean isCircle;
        private boolean leftTop = true;
        private boolean rightTop = true;
        private boolean leftBottom = true;
        private boolean rightBottom = true;
        private String url;
        private ImageLoaderView image;
        private ImageFetchListener listener;

        /**
         * Optional. When it is null, the overloads skip setArea on the view and the fetcher
         * receives null options.
         */
        private LoadOptions options;

        public Context getContext() {
            return context;
        }

        public LoadProxy setContext(Context context) {
            this.context = context;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public LoadProxy setUrl(String url) {
            this.url = url;
            return this;
        }

        @DrawableRes
        public int getPlaceholderRes() {
            return placeholderRes;
        }

        public LoadProxy setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        @DrawableRes
        public int getFailureRes() {
            return failureRes;
        }

        public LoadProxy setFailureRes(@DrawableRes int failureRes) {
            this.failureRes = failureRes;
            return this;
        }

        public ImageLoaderView getImage() {
            return image;
        }

        public LoadProxy setImage(ImageLoaderView image) {
            this.image = image;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public LoadProxy setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public LoadProxy setHeight(int height) {
            this.height = height;
            return this;
        }

        public boolean isCircle() {
            return isCircle;
        }

        public LoadProxy setCircle(boolean circle) {
            isCircle = circle;
            return this;
        }

        public int getRadius() {
            return radius;
        }

        public LoadProxy setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public boolean isLeftTop() {
            return leftTop;
        }

        public LoadProxy setLeftTop(boolean leftTop) {
            this.leftTop = leftTop;
            return this;
        }

        public boolean isRightTop() {
            return rightTop;
        }

        public LoadProxy setRightTop(boolean rightTop) {
            this.rightTop = rightTop;
            return this;
        }

        public boolean isLeftBottom() {
            return leftBottom;
        }

        public LoadProxy setLeftBottom(boolean leftBottom) {
            this.leftBottom = leftBottom;
            return this;
        }

        public boolean isRightBottom() {
            return rightBottom;
        }

        public LoadProxy setRightBottom(boolean rightBottom) {
            this.rightBottom = rightBottom;
            return this;
        }

        public ImageFetchListener getListener() {
            return listener;
        }

        public LoadProxy setListener(ImageFetchListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadOptions getOptions() {
            return options;
        }

        public LoadProxy setOptions(LoadOptions options) {
            this.options = options;
            return this;
        }

        /**
         * With a listener set, width, height, radius, the circle flag and the corner flags are all
         * ignored. A null image routes to the url-and-listener overload, which also drops the
         * placeholder ids; otherwise the image, placeholders and options are used. Without a
         * listener, image must be non-null, because both remaining overloads call methods on it.
         */
        public void load() {

            if (listener != null) {
                if (image == null) {
                    ImageLoader.load(context, url, listener);
                } else {
                    ImageLoader.load(context, url, placeholderRes, failureRes, image, options, listener);
                }
                return;
            }

            // Circle mode takes priority over radius and corners. For example,
            // setCircle(true).setRadius(8) loads a circle, and the radius 8 is never passed on.
            if (isCircle) {
                ImageLoader.load(context, url, placeholderRes, failureRes, image, width, height, true, options);
            } else {
                // With every default left in place, this sends radius 0 with all four corner flags
                // true and width and height of -1.
                ImageLoader.load(context, url, placeholderRes, failureRes, image, width, height, radius, leftTop, rightTop, leftBottom, rightBottom, options);
            }

        }
    }

    /**
     * Returns false only when an Activity is found in the context chain and it is finishing or
     * destroyed. A null context, or one with no Activity beneath it such as the application
     * context, returns true, so the load goes ahead. The non-short-circuit & evaluates both checks
     * and gives the same result as &&.
     */
    private static boolean checkActivity(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            boolean notFinishing = !activity.isFinishing();
            return !activity.isDestroyed() & notFinishing;
        }
        return true;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity. Any
     * context that is neither an Activity nor a ContextWrapper, including null, ends the search
     * with null. For example, a ContextThemeWrapper around an Activity resolves to that Activity
     * after one step.
     */
    private static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * No view is involved here, so the result reaches the caller only through the listener, and no
     * placeholder or failure ids are passed.
     */
    public static void load(Context context, String url, ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, listener);
    }

    public static void load(Context context, String url,
                            int placeholderId,
                            int failedId,
                            ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, placeholderId, failedId, listener);
    }

    public static void load(Context context, String url,
                            int placeholderId,
                            int failedId,
                            LoadOptions options,
                            ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, placeholderId, failedId, options, listener);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        // image must be non-null. Only its inner ImageView goes to the fetcher, while the rounded
        // clipping is done by the ImageLoaderView wrapper when it draws.
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), listener);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height, listener);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            LoadOptions options,
                            ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        // The area is applied to the wrapper before the fetcher is called. With null options, or
        // options without an area, the view is left unchanged.
        if (options != null && options.getArea() != null) {
            image.setArea(options.getArea());
        }

        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), options, listener);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            LoadOptions options,
                            ImageFetchListener listener) {
        if (!checkActivity(context)) return;

        // Same area handling as the overload above, with width and height also passed to the
        // fetcher.
        if (options != null && options.getArea() != null) {
            image.setArea(options.getArea());
        }

        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height, options, listener);
    }


    public static void loadWithPlaceholderImage() {
    }

    public static void load(Context context, String url, ImageLoaderView image) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, image.getView());
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView());
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height) {
        if (!checkActivity(context)) return;

        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            boolean isCircle) {
        if (!checkActivity(context)) return;

        // The flag drives the circular clip in ImageLoaderView.dispatchDraw and is also passed to
        // the fetcher. Passing false brings back the clip from the view's stored corner radii.
        image.setCircle(isCircle);
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height, isCircle);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            boolean isCircle,
                            LoadOptions options) {
        if (!checkActivity(context)) return;

        // The circle flag is set before the area, and both reach the view before the fetcher call.
        image.setCircle(isCircle);
        if (options != null && options.getArea() != null) {
            image.setArea(options.getArea());
        }
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height, isCircle, options);
    }

    /**
     * 支持圆角的图片
     *
     * @param context       应用上下文 or hold on activity
     * @param url           图片url
     * @param placeholderId 占位图
     * @param failedId      加载失败图
     * @param image         自定义的图片加载view
     * @param radius        圆角的弧度
     */
    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int radius) {
        if (!checkActivity(context)) return;

        // Applies the same radius to all four corners of the wrapper's clip, and also passes it to
        // the fetcher.
        image.setRadius(radius);
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), radius);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int radius,
                            boolean isLeftTop,
                            boolean isRightTop,
                            boolean isLeftBottom,
                            boolean isRightBottom) {
        if (!checkActivity(context)) return;

        // The view takes radii clockwise (top-left, top-right, bottom-right, bottom-left), while
        // the fetcher takes left-top, right-top, left-bottom, right-bottom, so the two argument
        // lists are ordered differently. Corners whose flag is false get 0. For example, radius 12
        // with only the two top flags true gives the view 12, 12, 0, 0.
        image.setRadius(isLeftTop ? radius : 0, isRightTop ? radius : 0, isRightBottom ? radius : 0, isLeftBottom ? radius : 0);
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), radius, isLeftTop, isRightTop, isLeftBottom, isRightBottom);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            int radius,
                            boolean isLeftTop,
                            boolean isRightTop,
                            boolean isLeftBottom,
                            boolean isRightBottom) {
        if (!checkActivity(context)) return;

        // Same corner mapping as the overload above, with width and height also passed to the
        // fetcher.
        image.setRadius(isLeftTop ? radius : 0, isRightTop ? radius : 0, isRightBottom ? radius : 0, isLeftBottom ? radius : 0);
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height, radius, isLeftTop, isRightTop, isLeftBottom, isRightBottom);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            int radius,
                            boolean isLeftTop,
                            boolean isRightTop,
                            boolean isLeftBottom,
                            boolean isRightBottom,
                            LoadOptions options) {
        if (!checkActivity(context)) return;

        // Radii are set before the area, and both reach the view before the fetcher call.
        image.setRadius(isLeftTop ? radius : 0, isRightTop ? radius : 0, isRightBottom ? radius : 0, isLeftBottom ? radius : 0);
        if (options != null && options.getArea() != null) {
            image.setArea(options.getArea());
        }
        imageFetcher.attachImage(context, url, placeholderId, failedId,
                image.getView(), width, height, radius, isLeftTop, isRightTop, isLeftBottom, isRightBottom, options);
    }

    public static void load(Context context, String url,
                            @DrawableRes int placeholderId,
                            @DrawableRes int failedId,
                            ImageLoaderView image,
                            int width,
                            int height,
                            int radius) {
        if (!checkActivity(context)) return;

        // Unlike the corner-flag overloads, this sets the radius on every corner with no way to
        // exclude any.
        image.setRadius(radius);
        imageFetcher.attachImage(context, url, placeholderId, failedId, image.getView(), width, height, radius);
    }


    /**
     * Unlike the load methods, this skips the Activity check. image must be non-null, and its
     * inner ImageView is what the fetcher receives.
     */
    public static void cancelTask(ImageLoaderView image) {
        imageFetcher.cancelTask(image.getView());
    }

    public static void stopAllTask() {
        imageFetcher.stopAllTask();
    }

    /**
     * The cache and stop methods forward straight to the current backend and need init to have
     * run.
     */
    public static void clearMemoryCache() {
        imageFetcher.clearMemoryCache();
    }

    public static void clearDiskCache() {
        imageFetcher.clearDiskCache();
    }


}
