/*
 * Binds feed items into one of two card layouts, chosen by the layout resource given to the
 * constructor. The landscape card loads the horizontal thumbnail at 163x92 dp, and the portrait
 * card loads the plain thumbnail at 105x151 dp, each with a third 6 dp value and its own
 * placeholder drawable. A static helper builds a random "#RRGGBB" color string.
 */
package com.component.component_home.activity.tvbmore.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;
import java.util.Random;

public class TvbMoreAdapter extends BaseItemDraggableAdapter<TvbFeedListModel.DataBean, BaseViewHolder> {
    /**
     * Used both as the image loader's context and for every dp-to-pixel conversion in convert.
     */
    public final Context mContext;


    public TvbMoreAdapter(Context context, int layoutResId, List<TvbFeedListModel.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, TvbFeedListModel.DataBean item) {
        // The branch depends only on the constructor's layout id, so every row in one adapter uses
        // the same card shape; any other layout id makes convert do nothing.
        if (mLayoutResId == R.layout.layout_tvb_tab_more_item) {
            final ImageLoaderView imageView = helper.getView(R.id.img);
            final TextView titleView = helper.getView(R.id.title);
            ImageLoader.load(mContext, item.getPost_thumbnail_image_h(), R.drawable.ic_default_land_img_bg,
                    R.drawable.ic_default_land_img_bg, imageView, ScreenFit.dp2px_(mContext, 163f), ScreenFit.dp2px_(mContext, 92f), ScreenFit.dp2px_(mContext, 6f));
            // The title is written only for non-empty content, so a recycled row whose item has no
            // content keeps whatever text the view already holds.
            if (item.getPost_content() != null &&  !item.getPost_content().isEmpty()) {
                titleView.setText(item.getPost_content());
            }
        } else if (mLayoutResId == R.layout.layout_tvb_more_vertical_item){
            final ImageLoaderView imageView = helper.getView(R.id.img);
            final TextView titleView = helper.getView(R.id.title);
            ImageLoader.load(mContext, item.getPost_thumbnail_image(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg,
                    imageView, ScreenFit.dp2px_(mContext, 105f), ScreenFit.dp2px_(mContext, 151f), ScreenFit.dp2px_(mContext, 6f));
            if (item.getPost_content() != null && !item.getPost_content().isEmpty()) {
                titleView.setText(item.getPost_content());
            }
        }
    }

    /**
     * Get random color code
     */
    public static String getRandColorCode() {
        // A fresh Random is created on each call.
        Random random = new Random();
        int r, g, b;
        String strR, strG, strB;
        // nextInt(256) yields 0..255, so each channel becomes one or two hex digits.
        r = random.nextInt(256);
        g = random.nextInt(256);
        b = random.nextInt(256);
        strR = Integer.toHexString(r).toUpperCase();
        strG = Integer.toHexString(g).toUpperCase();
        strB = Integer.toHexString(b).toUpperCase();
        // Single digits are zero-padded so each channel is exactly two characters, e.g. r=10,
        // g=255, b=60 gives "A", "FF", "3C" and so "#0AFF3C".
        strR = strR.length() == 1 ? ("0" + strR) : strR;
        strG = strG.length() == 1 ? ("0" + strG) : strG;
        strB = strB.length() == 1 ? ("0" + strB) : strB;
        return "#" + strR + strG + strB;
    }
}
