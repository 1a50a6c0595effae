/*
 * Binds a season's episode entries into one of two item layouts, chosen by showType at
 * construction. Mode 0 is a vertical list row with poster, corner badge, title, description and
 * play button; any other value gives a grid cell with badge and episode number. The adapter
 * handles no clicks itself: it registers child views with BaseQuickAdapter so the owner's
 * item-child click listener receives them.
 */
package com.component.component_home.fragment.hmvod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.HmvodSeasonDetailModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class HmvodTvEpisodeAdapter extends BaseQuickAdapter<HmvodSeasonDetailModel.ProgramBean.DramaListBean, BaseViewHolder> {

    //0:竖向列表 其他:网格
    public int showType;

    /**
     * showType must match layoutResId, because convert looks up view ids that exist only in the
     * layout for its branch.
     */
    public HmvodTvEpisodeAdapter(int layoutResId, @Nullable List<HmvodSeasonDetailModel.ProgramBean.DramaListBean> data, int showType) {
        super(layoutResId, data);
        this.showType = showType;
    }

    @Override
    public void convert(BaseViewHolder helper, HmvodSeasonDetailModel.ProgramBean.DramaListBean hmvodTvProgramItemModel) {
        if (showType == 0) {
            //竖向列表
            ImageLoaderView assetImg = helper.getView(R.id.hmvod_tv_episode_recycler_item_asset_img);
            // The same placeholder serves while loading and on error, and the corner radius is 6dp
            // converted to pixels for the current screen.
            ImageLoader.load(mContext, hmvodTvProgramItemModel.getImageURL(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, assetImg, ScreenFit.dp2px_(mContext,6));

            TextView cornerMarkTv = helper.getView(R.id.hmvod_tv_episode_recycler_item_corner_mark);
            // Only exact matches on "MOVIE VOUCHER" or "CREDIT" get the general corner tip and its
            // own background, and these checks run before the VIP substring test.
            if (TextUtils.equals("MOVIE VOUCHER",hmvodTvProgramItemModel.getVodType())||
                    TextUtils.equals("CREDIT",hmvodTvProgramItemModel.getVodType())){
                cornerMarkTv.setText(mContext.getResources().getString(R.string.home_hmvod_corner_tips_str));
                cornerMarkTv.setBackgroundResource(R.drawable.home_shape_524ffa_80_lt6_rb6);
                cornerMarkTv.setVisibility(View.VISIBLE);
            } else if (hmvodTvProgramItemModel.getVodType().contains("VIP")) {
                cornerMarkTv.setText(mContext.getResources().getString(R.string.home_hmvod_vip_corner_tips_str));
                cornerMarkTv.setBackgroundResource(R.drawable.home_shape_f7427a_80_lt6_rb6);
                cornerMarkTv.setVisibility(View.VISIBLE);
            }else {
                // Views are recycled, so the badge must be hidden explicitly, or a row that once
                // showed a badge would keep it for an item without one.
                cornerMarkTv.setVisibility(View.GONE);
            }

            TextView titleTv = helper.getView(R.id.hmvod_tv_episode_recycler_item_asset_title);
            titleTv.setText(hmvodTvProgramItemModel.getTitle());
            TextView descTv = helper.getView(R.id.hmvod_tv_episode_recycler_item_asset_desc);
            descTv.setText(hmvodTvProgramItemModel.getDescription());
            // Only the play button is registered, so tapping elsewhere on a list row does not
            // reach the fragment's listener.
            helper.addOnClickListener(R.id.hmvod_tv_episode_recycler_item_play_btn);
        } else {
            TextView cornerMarkTv = helper.getView(R.id.hmvod_tv_episode_recycler_item_corner_mark);
            // Grid mode also treats "PAY PER RENT" as a tip item. In list mode that type matches
            // neither branch, because it does not contain "VIP", so its badge is hidden.
            if (TextUtils.equals("MOVIE VOUCHER",hmvodTvProgramItemModel.getVodType())||
                    TextUtils.equals("CREDIT",hmvodTvProgramItemModel.getVodType())||
                    TextUtils.equals("PAY PER RENT",hmvodTvProgramItemModel.getVodType())){
                cornerMarkTv.setText(mContext.getResources().getString(R.string.home_hmvod_corner_tips_str));
                cornerMarkTv.setVisibility(View.VISIBLE);
            } else if (hmvodTvProgramItemModel.getVodType().contains("VIP")) {
                // The grid VIP badge shows literal text instead of a string resource, and this
                // branch sets no background.
                cornerMarkTv.setText("VIP");
                cornerMarkTv.setVisibility(View.VISIBLE);
            }else {
                cornerMarkTv.setVisibility(View.GONE);
            }
            TextView numTv = helper.getView(R.id.hmvod_tv_episode_recycler_item_num);
            // String.valueOf turns the episode value into text; for example, episode 3 shows "3".
            numTv.setText(String.valueOf(hmvodTvProgramItemModel.getEpisode()));
            // The whole grid cell is registered as the clickable child, so a tap anywhere on it
            // reaches the listener.
            helper.addOnClickListener(R.id.hmvod_tv_episode_recycler_item);
        }
    }
}
