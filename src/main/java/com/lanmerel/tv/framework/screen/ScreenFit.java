package com.lanmerel.tv.framework.screen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen adaptation to a design width in dp: the screen's width in pixels (as held at start; the
 * same side after a turn) stands for the design width, so a design size in dp converts to pixels
 * in proportion (dp2px), and an activity can be given the matching density (fitWidth) so that its
 * layouts' dp follow the design too.
 */
public final class ScreenFit {
    public static final float DEFAULT_DESIGN_WIDTH = 375f;

    private static final ScreenFit INSTANCE = new ScreenFit();

    private Application application;
    private volatile float designWidth = DEFAULT_DESIGN_WIDTH;
    private volatile boolean narrowAtStart = true;

    private ScreenFit() {
    }

    /**
     * Sets the design width (in dp) that dp2px and dp2px_ scale to.
     */
    public static void init(Application application, float designWidthDp) {
        INSTANCE.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        INSTANCE.narrowAtStart = metrics.widthPixels <= metrics.heightPixels;
        if (designWidthDp > 0) {
            INSTANCE.designWidth = designWidthDp;
        }
    }

    public static ScreenFit get() {
        return INSTANCE;
    }

    public float getDesignWidth() {
        return designWidth;
    }

    /**
     * Gives the activity's resources the density at which its screen width is designWidthDp dp;
     * text keeps the user's font scale.
     */
    public void fitWidth(Activity activity, float designWidthDp) {
        if (activity == null || designWidthDp <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float fontScale = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        float targetDensity = metrics.widthPixels / designWidthDp;
        metrics.density = targetDensity;
        metrics.scaledDensity = targetDensity * fontScale;
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }

    /**
     * Pixels for a design size in dp: dp * width at start in pixels / design width, so a design
     * unit keeps its size when the screen turns.
     */
    public static float dp2px(Context context, float dp) {
        Context source = context != null ? context : INSTANCE.application;
        if (source == null) {
            return dp;
        }
        DisplayMetrics metrics = source.getResources().getDisplayMetrics();
        int width = INSTANCE.narrowAtStart ? Math.min(metrics.widthPixels, metrics.heightPixels)
                : Math.max(metrics.widthPixels, metrics.heightPixels);
        return dp * width / INSTANCE.designWidth;
    }

    /**
     * dp2px rounded to whole pixels.
     */
    public static int dp2px_(Context context, float dp) {
        return Math.round(dp2px(context, dp));
    }
}
