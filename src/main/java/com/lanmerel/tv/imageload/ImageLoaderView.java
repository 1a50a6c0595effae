/*
 * FrameLayout that hosts the backend's own ImageView subclass, chosen by ImageLoader.getType, with
 * an empty FrameLayout mask placed above it. When drawing, it clips both children to a rounded
 * rectangle or a circle. ImageLoader sets the circle flag, corner radii and area on it and hands
 * getView() to the fetcher. Because init switches on ImageLoader.getType, constructing this view
 * before ImageLoader.init throws NullPointerException.
 */
package com.lanmerel.tv.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lanmerel.tv.imageload.util.MethodAccess;

/**
 * function 支持Glide、Fresco 实现圆角显示
 */
public class ImageLoaderView extends FrameLayout {
    /**
     * Backend view built by reflection in init. setImage* and setScaleType forward to it, and
     * setArea and setFlip call methods of the same name on it through reflection.
     */
    private ImageView iv;
    /**
     * Added after iv, so it draws on top of the image; it is inside the same clip.
     */
    private FrameLayout mask;
    /**
     * Rebuilt on every dispatchDraw from the measured size and the current radii.
     */
    private RectF rectF;
    private Path path;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private float[] radiusArray;
    /**
     * When true, dispatchDraw ignores the four stored corner radii.
     */
    private boolean isCircle;

    public ImageView getView() {
        return iv;
    }

    public FrameLayout getMask() {
        return mask;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        iv.setScaleType(scaleType);
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    /**
     * New radii take effect only on the next dispatchDraw; none of these setters invalidates the
     * view.
     */
    public void setRadius(float radius) {
        this.topLeftRadius = radius;
        this.topRightRadius = radius;
        this.bottomRightRadius = radius;
        this.bottomLeftRadius = radius;
    }

    /**
     * Arguments run clockwise from the top-left, the same order the radius array in dispatchDraw
     * uses.
     */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
        this.bottomLeftRadius = bottomLeft;
    }

    /**
     * Forwards the area through reflection to a setArea(RectF) method on iv. A failure is printed
     * and swallowed, so drawing carries on as before. A null type, from an ImageLoader that has
     * not been initialised, throws NullPointerException at the switch.
     */
    public void setArea(RectF area) {
        switch (ImageLoader.getType()) {
            case GLIDE:
            case FRESCO:
                try {
                    MethodAccess.invoke(iv, "setArea", new Class[]{RectF.class}, area);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                throw new IllegalArgumentException("setArea fail, wrong type!");
        }
    }

    /**
     * Same reflective forwarding as setArea, passing the horizontal and vertical flip flags.
     */
    public void setFlip(boolean isHor, boolean isVer) {
        switch (ImageLoader.getType()) {
            case GLIDE:
            case FRESCO:
                try {
                    MethodAccess.invoke(iv, "setFlip", new Class[]{boolean.class, boolean.class}, isHor, isVer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                throw new IllegalArgumentException("setFlip fail, wrong type!");
        }
    }


    public float getTopLeftRadius() {
        return topLeftRadius;
    }

    public float getTopRightRadius() {
        return topRightRadius;
    }

    public float getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public float getBottomRightRadius() {
        return bottomRightRadius;
    }


    public void setImageBitmap(Bitmap bm) {
        iv.setImageBitmap(bm);
    }

    public void setImageDrawable(@Nullable Drawable drawable) {
        iv.setImageDrawable(drawable);
    }

    public void setImageResource(@DrawableRes int resId) {
        iv.setImageResource(resId);
    }

    public void setImageURI(@Nullable Uri uri) {
        iv.setImageURI(uri);
    }

    public ImageLoaderView(Context context) {
        this(context, null);
    }

    public ImageLoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Class names are resolved at runtime, so only the view class for the active type has to be
     * loadable. A failed lookup or construction is printed and rethrown as a RuntimeException. The
     * path's EVEN_ODD fill encloses the same area as the default fill, because each draw adds a
     * single rounded rectangle to it.
     */
    private void init() {

        switch (ImageLoader.getType()) {
            case GLIDE:
                try {
                    iv = (ImageView) Class.forName("com.lanmerel.tv.imageload.glide.SpecImageView").getConstructor(Context.class).newInstance(getContext());
                    addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("init ImageLoaderView fail");
                }
                break;
            case FRESCO:
                try {
                    iv = (ImageView) Class.forName("com.lanmerel.tv.imageload.fresco.SpecDraweeView").getConstructor(Context.class).newInstance(getContext());
                    addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("init ImageLoaderView fail");
                }
                break;
            default:
                throw new IllegalArgumentException("init ImageLoaderView fail, wrong type!");
        }

        mask = new FrameLayout(getContext());
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        rectF = new RectF(0, 0, width, height);
        if (isCircle) {
            // In circle mode all four corners use half the longer side. For example, a 200x100
            // view gets radius 100. The radius fields are left untouched, so any setRadius
            // call takes effect once isCircle is false again.
            float radius = Math.max(width, height) / 2.0F;
            radiusArray = new float[]{
                    radius, radius,
                    radius, radius,
                    radius, radius,
                    radius, radius
            };
        } else {
            // Path.addRoundRect takes x and y radius pairs clockwise from the top-left, so each
            // corner value appears twice.
            radiusArray = new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            };
        }
        // Saving the canvas lets restoreToCount remove the clip after the children draw, so the
        // parent's later drawing is not clipped.
        int sc = canvas.save();
        path.reset();
        path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(sc);
    }


}
