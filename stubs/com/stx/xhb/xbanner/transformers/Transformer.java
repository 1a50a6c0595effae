/*
 * Stand-in for XBanner's Transformer (com.stx.xhb.xbanner.transformers), which no registry
 * serves: the page-change effects the app picks for an XBanner. Default slides pages side by
 * side; Scale also shrinks the pages beside the current one.
 */
package com.stx.xhb.xbanner.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    Default,
    Scale;

    private static final float SIDE_SCALE = 0.85f;

    /** The ViewPager transformer for this effect (null: plain slide). */
    public ViewPager.PageTransformer createPageTransformer() {
        if (this == Scale) {
            return new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float offset = Math.min(1f, Math.abs(position));
                    float scale = 1f - (1f - SIDE_SCALE) * offset;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            };
        }
        return null;
    }
}
