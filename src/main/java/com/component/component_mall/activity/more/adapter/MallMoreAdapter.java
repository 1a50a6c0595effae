/*
 * Fills each row of a draggable list with one search template: a rounded image from the item's
 * source and four texts (merchant name, coupon name, original price, sale price). The texts come
 * in English when the disk cache holds "LANG" = "en_US", otherwise in the zh_TW variant.
 */
package com.component.component_mall.activity.more.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mall.R;
import com.component.component_mall.model.ext.Search;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class MallMoreAdapter extends BaseItemDraggableAdapter<Search.TemplatesBean, BaseViewHolder> {
    public final Context mContext;

    public MallMoreAdapter(Context context, int layoutResId, List<Search.TemplatesBean> data) {
        super(layoutResId,data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Search.TemplatesBean item) {
        ImageLoaderView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView summary = helper.getView(R.id.summary);
        TextView origin_price = helper.getView(R.id.origin_price);
        // The strike-through flag is OR-ed into the existing paint flags so other flags survive;
        // setting it on every bind is harmless for recycled rows.
        origin_price.getPaint().setFlags(origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView price = helper.getView(R.id.price);


        // The site prefix is prepended only when the image path does not already contain it, so
        // relative and full paths both work. The same placeholder drawable is passed for both
        // drawable slots, and the last argument is 6 dp converted to pixels.
        ImageLoader.load(mContext, item.getSource().getImg().contains("https://www.mall.example") ? item.getSource().getImg() : "https://www.mall.example" + item.getSource().getImg(), R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg, img, ScreenFit.dp2px_(mContext, 6));

        // Only the exact cached value "en_US" selects English; a missing or any other value falls
        // back to zh_TW.
        if (TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US")) {
            title.setText(item.getSource().getMerchantName().getEn());
            summary.setText(item.getSource().getCouponName().getEn());
            origin_price.setText(item.getSource().getOriginal().getEn());
            price.setText(item.getSource().getSale().getEn());
        } else {
            title.setText(item.getSource().getMerchantName().getZh_TW());
            summary.setText(item.getSource().getCouponName().getZh_TW());
            origin_price.setText(item.getSource().getOriginal().getZh_TW());
            price.setText(item.getSource().getSale().getZh_TW());
        }
    }
}
