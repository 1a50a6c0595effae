/*
 * Binds the horizontal list of special topics, each a cover image with a title. The first item
 * gets a 20dp left margin. A selected item shows the cover overlay and a dark, bold title, while
 * other items hide the overlay and use a transparent background with a normal title.
 */
package com.component.component_home.fragment.hmvod.adapter;

import android.graphics.Typeface;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryRollingListModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HmvodSpecialRecyclerAdapter extends BaseQuickAdapter<HmvodCategoryRollingListModel.ListBean, BaseViewHolder> {

    public HmvodSpecialRecyclerAdapter(int layoutResId, @Nullable List<HmvodCategoryRollingListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HmvodCategoryRollingListModel.ListBean item) {
        final int adapterPosition = helper.getAdapterPosition();

        RelativeLayout special_container = helper.getView(R.id.special_container);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) special_container.getLayoutParams();
        // The margin is set on every bind, including 0 for the other positions, because recycled
        // views may still carry the first item's margin.
        if (adapterPosition == 0) {
            layoutParams.leftMargin = ScreenFit.dp2px_(mContext, 20f);
        } else {
            layoutParams.leftMargin = 0;
        }
        special_container.setLayoutParams(layoutParams);

        ImageLoaderView main_img = helper.getView(R.id.special_cover_img);
        ImageLoader.load(main_img.getContext(), item.getImageURL(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg,
                main_img,
                ScreenFit.dp2px_(mContext, 6f));
        helper.setText(R.id.special_title_txt, item.getTitle());

        // Selection comes from the item's own flag, so a change shows only after that item is
        // bound again. Both branches set all three properties, so a recycled view drops the
        // previous item's styling.
        if (item.isSelect()) {
            helper.setGone(R.id.special_cover_bg, false);
            helper.setBackgroundRes(R.id.special_title_txt, R.drawable.home_shape_000000_80_padding_r6);
            helper.setTypeface(R.id.special_title_txt, Typeface.DEFAULT_BOLD);
        } else {
            helper.setGone(R.id.special_cover_bg, true);
            helper.setBackgroundRes(R.id.special_title_txt, R.drawable.home_shape_00000000);
            helper.setTypeface(R.id.special_title_txt, Typeface.DEFAULT);
        }
    }
}
