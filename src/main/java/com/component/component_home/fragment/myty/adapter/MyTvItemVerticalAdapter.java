/*
 * Binds cells of the poster strip, each showing the first flip's large portrait image and a title.
 * The title is name_en or name_tc, depending on a language flag that is read once from the cached
 * "LANG" string.
 */
package com.component.component_home.fragment.myty.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class MyTvItemVerticalAdapter extends BaseQuickAdapter<MytvModel.ItemsBean, BaseViewHolder> {

    /**
     * Fixed at construction, so a later change to LANG only shows up in a new adapter.
     * MytvTabAdapter creates a new adapter on every bind of the vertical row.
     */
    public final boolean isUs;

    public MyTvItemVerticalAdapter(int layoutResId, @Nullable List<MytvModel.ItemsBean> data) {
        super(layoutResId, data);
        // TextUtils.equals returns false when the cached value is null, so a missing LANG entry
        // selects the name_tc titles.
        isUs = TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US");
    }

    @Override
    public void convert(BaseViewHolder holder, MytvModel.ItemsBean item) {
        ImageLoaderView imgView = holder.getView(R.id.img);
        ImageLoader.load(mContext, item.getFlips().get(0).getImage().getPortrait_large(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, imgView, ScreenFit.dp2px_(mContext, 6));
        // Like the image, the title comes only from flip index 0, so each item needs at least one
        // flip.
        holder.setText(R.id.title, isUs ? item.getFlips().get(0).getName_en() : item.getFlips().get(0).getName_tc());
    }
}
