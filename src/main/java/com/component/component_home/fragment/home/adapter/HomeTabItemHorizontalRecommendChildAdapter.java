/*
 * Binds home-tab elements to recommend cells in either portrait or landscape form, as chosen by
 * `type`. Each cell gets an image with a placeholder that matches its orientation, a corner mark,
 * a title, and an optional provider icon chosen from the summary text. On tablets, portrait cells
 * are narrowed to a fixed width.
 */
package com.component.component_home.fragment.home.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.utils.ViewUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.view.CornerMarkView;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HomeTabItemHorizontalRecommendChildAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> {

    /** 1 竖图 2 横图 */
    public final int type;

    public HomeTabItemHorizontalRecommendChildAdapter(int type, int layoutResId, @Nullable List<HomeTabModel.DataBean.CompsBean.ElementBean> data) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public void convert(final BaseViewHolder holder, final HomeTabModel.DataBean.CompsBean.ElementBean item) {
        int defaultResId;
        // Type 1 uses the portrait placeholder and, on tablets, sets the root to 105 dp wide. Type
        // 2 uses the landscape placeholder. Any other value falls back to portrait without the
        // width change.
        if (type == 1) {
            defaultResId = R.drawable.ic_default_portrait_img_bg;
            if(DevicesInfoUtils.isTabletDevice(mContext)){
                RelativeLayout relativeLayout = holder.getView(R.id.home_vertical_recommend_root);
                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                layoutParams.width = ScreenFit.dp2px_(mContext, 105);
                relativeLayout.setLayoutParams(layoutParams);
            }
        } else if (type == 2) {
            defaultResId = R.drawable.ic_default_land_img_bg;
        } else {
            defaultResId = R.drawable.ic_default_portrait_img_bg;
        }
        ImageLoaderView imageLoaderView = holder.getView(R.id.home_vertical_recommend_img);
        CornerMarkView cornerMarkView = holder.getView(R.id.home_vertical_recommend_corner_mark);
        TextView assetTitle = holder.getView(R.id.home_vertical_recommend_asset_title);
        // The chosen default drawable fills both drawable slots, with corners of 6 dp in pixels.
        ImageLoader.load(mContext, item.getContentImage(), defaultResId,
                defaultResId, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
        // The element's corner mark is rendered by `ViewUtils` onto the corner-mark view.
        ViewUtils.setCornerMark(item.getCornerMark(), cornerMarkView);
        // A null or empty title clears the TextView so recycled rows lose a stale one.
        if (item.getTitle() != null && !item.getTitle().isEmpty()) {
            assetTitle.setText(item.getTitle());
        } else {
            assetTitle.setText("");
        }
        // The summary is matched exactly and case-sensitively, and `TextUtils.equals` treats a
        // null summary as a non-match. For any other value, `setVisible(false)` makes the icon
        // invisible while it keeps its space. This also clears an icon left on a recycled row.
        String summary = item.getSummary();
        if (TextUtils.equals("Blacknut",summary)){
            holder.setVisible(R.id.home_vertical_recommend_asset_icon,true);
            holder.setImageResource(R.id.home_vertical_recommend_asset_icon, R.mipmap.home_ic_game_blacknut);
        }else if (TextUtils.equals("Oneplay",summary)){
            holder.setVisible(R.id.home_vertical_recommend_asset_icon,true);
            holder.setImageResource(R.id.home_vertical_recommend_asset_icon, R.mipmap.home_ic_game_oneplay);
        }else {
            holder.setVisible(R.id.home_vertical_recommend_asset_icon,false);
        }
    }
}
