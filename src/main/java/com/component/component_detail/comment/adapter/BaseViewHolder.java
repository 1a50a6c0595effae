/*
 * Caches an item's child views by id and offers chainable setters for text, colours, backgrounds,
 * visibility and clicks, plus image loading through Fresco controllers or ImageLoader. Every
 * helper goes through getView, so the first lookup of an id runs findViewById and later lookups
 * read the SparseArray. Each setter returns the holder so calls can be chained, and resources and
 * image loads use the application context kept by the constructor.
 */
package com.component.component_detail.comment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.component.module_base.utils.DensityUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

/**
 * Rv Adapter的ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final Context mContext;

    /**
     * 使用SparseArray来缓存item中的view
     */
    public final SparseArray<View> mSparseArray;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        // Only the application context is kept, so the holder holds no reference to the caller's
        // context, such as an Activity; colours and bitmap drawables are resolved from its
        // resources.
        mContext = context.getApplicationContext();
        mSparseArray = new SparseArray<>();
    }


    /**
     * 同convertView的ViewHolder模式一样，来减少 findViewById的次数，来提高每个item的效率
     */
    public final <T extends View> T getView(@IdRes int viewId) {
        // Checks the cache first and calls findViewById on itemView only when the id has no stored
        // view.
        View view = mSparseArray.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which the next call sees as a miss, so that id is searched
            // again each time.
            mSparseArray.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result. A missing id makes the setters throw
        // NullPointerException.
        return (T) view;
    }


    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public BaseViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }


    public BaseViewHolder setPadding(int viewId, int left, int top, int right, int bottom) {
        View view = getView(viewId);
        view.setPadding(left, top, right, bottom);
        return this;
    }


    public BaseViewHolder setSelected(int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return this;
    }

    /**
     * 设置view背景颜色为color
     *
     * @param viewId View的id
     * @param color  color
     */
    public BaseViewHolder setBackgroundColor(int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置view背景为resource
     *
     * @param viewId     View的id
     * @param background resource
     */
    public BaseViewHolder setBackgroundRes(int viewId, @DrawableRes int background) {
        View view = getView(viewId);
        view.setBackgroundResource(background);
        return this;
    }

    /**
     * 设置view背景
     *
     * @param viewId     View的id
     * @param background Drawable
     */
    public BaseViewHolder setBackgroundDrawable(int viewId, Drawable background) {
        View view = getView(viewId);
        view.setBackground(background);
        return this;
    }


    /**
     * 设置view背景
     *
     * @param viewId View的id
     */
    public BaseViewHolder setBackgroundBitmap(int viewId, Bitmap background) {
        View view = getView(viewId);
        // Wraps the bitmap with the application resources so the drawable uses their display
        // density.
        view.setBackground(new BitmapDrawable(mContext.getResources(), background));
        return this;
    }


    /**
     * 设置view是否可用
     */
    public BaseViewHolder setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    /**
     * 判断view是否可用
     */
    public boolean isEnabled(int viewId) {
        View view = getView(viewId);
        return view.isEnabled();
    }

    /**
     * 设置View中的文字
     *
     * @param viewId     viewId
     * @param text       要设置显示的文字
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置View中的字体大小
     *
     * @param viewId     viewId
     * @param textSize   字体大小
     */
    public BaseViewHolder setTextSize(int viewId, int textSize) {
        // TextView.setTextSize with one argument treats the value as scaled pixels (sp).
        TextView view = getView(viewId);
        view.setTextSize(textSize);
        return this;
    }

    /**
     * 设置View中的字体颜色
     *
     * @param viewId       viewId
     * @param textColor    要设置显示字体的颜色
     */
    public BaseViewHolder setTextColor(int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * 设置View中的字体颜色
     *
     * @param viewId       viewId
     * @param textColorRes 要设置显示字体的颜色
     */
    public BaseViewHolder setTextColorRes(int viewId, @ColorRes int textColorRes) {
        TextView view = getView(viewId);
        // The colour resource is resolved to a colour int through the application context's
        // resources before it is applied.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /**
     * 设置view的左上右下文字图标
     *
     * @param leftDrawable   文字左侧图标
     * @param topDrawable    文字上侧图标
     * @param rightDrawable  文字右侧图标
     * @param bottomDrawable 文字下侧图标
     */
    public BaseViewHolder setTextDrawable(int viewId, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable) {
        TextView view = getView(viewId);
        // Each drawable is drawn at its intrinsic size, and a null argument leaves that side
        // without an icon.
        view.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        return this;
    }

    /**
     * 设置view点击监听
     *
     * @param viewId              View的id
     * @param onViewClickListener 监听回调
     */
    public BaseViewHolder setOnViewClickListener(int viewId, final OnViewClickListener onViewClickListener) {
        View view = getView(viewId);
        // Every call installs a new listener, replacing any earlier one; a null callback makes the
        // click do nothing rather than throw.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null)
                    onViewClickListener.onViewClick(v);
            }
        });
        return this;
    }


    /**
     * 加载本地的GIF(resId)
     */
    public BaseViewHolder loadLocalGif(int viewId, String resId) {
        // The string becomes the path of a res-scheme Uri that Fresco loads, and autoplay starts
        // an animated image as soon as it is ready.
        Uri localUri = new Uri.Builder()
                .scheme("res")
                .path(resId)
                .build();

        AbstractDraweeController mController = Fresco.newDraweeControllerBuilder() //
                .setUri(localUri) //
                .setAutoPlayAnimations(true)
                .build();

        ((SimpleDraweeView) getView(viewId)).setController(mController);
        return this;
    }

    /**
     * 加载GIF(Uri)，无限循环播放并设置圆角
     */
    public BaseViewHolder loadLocalGif(int viewId, Uri gifUrl) {
        SimpleDraweeView draweeView = (SimpleDraweeView) getView(viewId);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(gifUrl).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController());
        AbstractDraweeController build = builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Only animated results of type AnimatedDrawable2 get their backend wrapped;
                // static images and other animatables are left unchanged.
                if (animatable instanceof AnimatedDrawable2) {
                    AnimatedDrawable2 animatableImage = (AnimatedDrawable2) animatable;
                    AnimationBackend animationBackend = animatableImage.getAnimationBackend();
                    // 设置循环次数为无限次
                    LoopCountModifyingBackend modifyingBackend = new LoopCountModifyingBackend(animationBackend, Integer.MAX_VALUE);
                    animatableImage.setAnimationBackend(modifyingBackend);
                }
            }
        }).setAutoPlayAnimations(true).build();
        draweeView.setController(build);
        // Rounding is applied to the drawee hierarchy with a 5 dp corner radius converted by
        // DensityUtil, separately from the controller set above.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(DensityUtil.dip2px(mContext, 5));
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        return this;
    }

    /**
     * Delegates every backend call to the wrapped backend except getLoopCount, which returns the
     * count given at construction (Integer.MAX_VALUE in loadLocalGif).
     */
    public class LoopCountModifyingBackend extends AnimationBackendDelegate {

        public int mLoopCount;

        public LoopCountModifyingBackend(AnimationBackend animationBackend, @Nullable int loopCount) {
            super(animationBackend);
            this.mLoopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return mLoopCount;
        }

    }

    /**
     * 加载图片
     */
    public BaseViewHolder loadImage(int viewId, Uri imgUrl) {
        SimpleDraweeView draweeView = (SimpleDraweeView) getView(viewId);
        // Hands the Uri straight to the drawee view, without the controller listener or rounding
        // that loadLocalGif uses.
        draweeView.setImageURI(imgUrl);
        return this;
    }


    /**
     * 加载照片
     */
    public BaseViewHolder loadImage(int viewId, @Nullable String imgUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId) {
        ImageLoaderView imageLoaderView = getView(viewId);
        // The url may be null, as the annotation allows, and is passed unchanged to ImageLoader
        // together with the placeholder and error drawables.
        ImageLoader.load(mContext, imgUrl, placeHolderResId, errorResId, imageLoaderView);
        return this;
    }

    /**
     * 加载照片
     */
    public BaseViewHolder loadImage(int viewId, Uri imgUri, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, int conner) {
        ImageLoaderView imageLoaderView = getView(viewId);
        // imgUri is converted with toString before loading, so it must not be null.
        ImageLoader.load(mContext, imgUri.toString(), placeHolderResId, errorResId, imageLoaderView, conner);
        return this;
    }


    /**
     * 加载照片
     */
    public BaseViewHolder loadImage(int viewId, String imgUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, int width, int height, int radius) {
        ImageLoaderView imageLoaderView = getView(viewId);
        // Width, height and radius are passed to ImageLoader as given; this holder applies no
        // conversion of its own.
        ImageLoader.load(mContext, imgUrl, placeHolderResId, errorResId, imageLoaderView, width, height, radius);
        return this;
    }

    /**
     * 加载照片，可分别指定四个角是否圆角
     */
    public BaseViewHolder loadImage(int viewId, String imgUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, int width, int height, int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        ImageLoaderView imageLoaderView = getView(viewId);
        // The four flags choose which corners receive the radius, in the order left-top,
        // right-top, left-bottom, right-bottom.
        ImageLoader.load(mContext, imgUrl, placeHolderResId, errorResId, imageLoaderView, width, height, radius, leftTop, rightTop, leftBottom, rightBottom);
        return this;
    }


    /**
     * 点击监听
     */
    public interface OnViewClickListener {
        /**
         * Receives the clicked view from setOnViewClickListener.
         */
        void onViewClick(View view);
    }
}
