/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), which no registry serves. Written from this app's
 * calls: a banner view over an androidx ViewPager. setBannerData(layout, items) gives one page per
 * item, inflated from the layout (the page view is a direct child of the ViewPager, so its
 * layout params are ViewPager.LayoutParams); each page is filled by the caller's
 * XBannerAdapter.loadBanner(banner, item, pageView, position) and a tap on a page goes to the
 * OnItemClickListener. Also: the start page, the page effect, a clip-children mode that shows the
 * neighbouring pages in the side margins, and indicator points. Pages change by swiping (no
 * timed auto-play).
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that stacks a ViewPager under a row of indicator dots. The attrs passed in go
 * only to RelativeLayout, and none of XBanner's own XML attributes are read. The real XBanner
 * takes its settings from those attributes, such as auto-play and the indicator drawables. Here
 * the dots are plain white circles built in code: the current one is opaque and the rest are half
 * transparent.
 */
public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;
    private boolean pointsVisible = true;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(pointContainer, pointParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    /** One page per item, each inflated from layoutResId. */
    public void setBannerData(@LayoutRes int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        buildPoints();
    }

    /** The caller fills each page through adapter.loadBanner. */
    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        pagerAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setBannerCurrentItem(int position) {
        if (position >= 0 && position < models.size()) {
            viewPager.setCurrentItem(position, false);
            updatePoints(position);
        }
    }

    public void setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer == null ? null : transformer.createPageTransformer());
    }

    /** Narrows the current page by these side margins and shows the neighbouring pages there. */
    public void setClipChildrenLeftRightMargin(int leftMargin, int rightMargin) {
        setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(2);
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        viewPager.setLayoutParams(params);
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
        pointContainer.setVisibility(visible && models.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            pointContainer.addView(point, params);
        }
        pointContainer.setVisibility(pointsVisible && models.size() > 1 ? View.VISIBLE : View.GONE);
        updatePoints(viewPager.getCurrentItem());
    }

    private void updatePoints(int current) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private final class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the data or the loader changes.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
            container.addView(page);
            final Object model = models.get(position);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
