/*
 * Binds search result rows: each MallData.Component is shown through its first element, with a
 * cover image, the merchant name, the coupon title, a struck-through original price and the sale
 * price. The items come from the list given to the constructor.
 */
package com.component.component_mall.activity.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mall.R;
import com.component.component_mall.model.MallData;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class MallSearchAdapter extends BaseItemDraggableAdapter<MallData.Component, BaseViewHolder> {

    /**
     * This context is used for image loading and for converting the 6dp value to pixels.
     */
    public final Context mContext;

    public MallSearchAdapter(Context context, int layoutResId, List<MallData.Component> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MallData.Component item) {

        List<MallData.Component.Element> elements = item.getElements();

        // A component with no elements is skipped, so none of the row's views receive new content.
        if (elements == null || elements.isEmpty()) {
            return;
        }

        MallData.Component.Element element = elements.get(0);

        ImageLoaderView cover = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.title);
        TextView summary = helper.getView(R.id.summary);
        TextView originPrice = helper.getView(R.id.origin_price);
        // Adds strike-through to the paint's existing flags.
        originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView price = helper.getView(R.id.price);

        String img = element.getContentImage();
        // Relative image paths get the site host prefixed before loading. The same drawable serves
        // as placeholder and error image, and an empty path skips loading.
        if (!TextUtils.isEmpty(img)) {
            if (!img.contains("https://www.mall.example")) {
                img = "https://www.mall.example" + img;
            }
            ImageLoader.load(mContext, img, R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg, cover, ScreenFit.dp2px_(mContext, 6.0F));
        }

        // The merchant name fills the title view, and the coupon title fills the summary view.
        title.setText(element.getMerchantName());
        summary.setText(element.getTitle());
        originPrice.setText(element.getOriginPrice());
        price.setText(element.getSalePrice());
    }
}
