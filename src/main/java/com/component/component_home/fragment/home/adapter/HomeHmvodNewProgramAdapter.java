/*
 * Binds program entries to a poster cell. Each cell shows the entry's image URL in an image view
 * with rounded corners and its title in a text view. The layout resource and list are supplied by
 * the caller.
 */
package com.component.component_home.fragment.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HomeHmvodNewProgramAdapter extends BaseQuickAdapter<HmvodProgramListModel.ListBean, BaseViewHolder> {

    public HomeHmvodNewProgramAdapter(int layoutResId, @Nullable List<HmvodProgramListModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper,
                           HmvodProgramListModel.ListBean item) {
        ImageLoaderView imageLoaderView = helper.getView(R.id.home_vertical_recommend_img);
        TextView assetTitle = helper.getView(R.id.home_vertical_recommend_asset_title);
        // The portrait placeholder drawable is passed in both drawable slots. The last argument is
        // 6 dp converted to pixels for the current screen.
        ImageLoader.load(mContext, item.getImageURL(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
        assetTitle.setText(item.getTitle());
    }
}
