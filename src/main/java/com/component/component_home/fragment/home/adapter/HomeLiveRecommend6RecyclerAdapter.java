/*
 * Binds live-stream elements to cards showing an image, a title, a status badge and a fee mark.
 * The badge state comes from comparing the server time, fixed at construction, with each element's
 * start and end times. The element is upcoming (time badge), ended (end badge, dimmed text), or
 * live (live badge). Elements whose start and end are both zero get no badge.
 */
package com.component.component_home.fragment.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_home.R;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class HomeLiveRecommend6RecyclerAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> {

    /**
     * Server time in milliseconds, compared against element times after they are multiplied by
     * 1000. It never changes after construction, so the status only moves on when a new adapter is
     * built.
     */
    public final long mServerTime;

    public HomeLiveRecommend6RecyclerAdapter(int layoutResId, @Nullable List<HomeTabModel.DataBean.CompsBean.ElementBean> data,long serverTime) {
        super(layoutResId, data);
        this.mServerTime = serverTime;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTabModel.DataBean.CompsBean.ElementBean item) {
        // On tablets each card is fixed at 163 dp wide. Otherwise it fills the parent's width.
        ViewGroup.LayoutParams layoutParams= helper.itemView.getLayoutParams();
        if(DevicesInfoUtils.isTabletDevice(mContext)){
            layoutParams.width= ScreenFit.dp2px_(mContext,163);
        }else {
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        }
        helper.itemView.setLayoutParams(layoutParams);

        ImageLoaderView imageLoaderView = helper.getView(R.id.live_recommend6_recycler_item_img);
        ImageLoader.load(mContext, item.getContentImage(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
        helper.setText(R.id.live_recommend6_recycler_item_title_txt, item.getTitle());
        // Element times are in seconds and are scaled to milliseconds to match `mServerTime`.
        long beginTime = item.getLiveBeginTime() * 1000L;
        long endTime = item.getLiveEndTime() * 1000L;
        // Both alphas are reset to opaque first, because a recycled row may still carry the 0.6
        // dimming from an ended element.
        helper.setAlpha(R.id.live_recommend6_recycler_item_flag_txt, 1f);
        helper.setAlpha(R.id.live_recommend6_recycler_item_title_txt, 1f);
        // Upcoming stream. `setGone` with true makes the badge container visible. The label is the
        // localized "today" string plus hour and minute when the start is today. Otherwise it is a
        // full date.
        if (mServerTime < beginTime) {
            helper.setGone(R.id.live_recommend6_recycler_item_flag_container, true);
            boolean today = DateUtils.isToday(beginTime);
            helper.setImageResource(R.id.live_recommend6_recycler_item_flag_img, R.drawable.home_ic_live_time_white);
            if (today) {
                helper.setText(R.id.live_recommend6_recycler_item_flag_txt,
                        String.format("%s %s",
                                mContext.getResources().getString(R.string.home_today_str), DateUtils.getHMDate(beginTime)));
            } else {
                // The date format depends on the "LANG" value in the disk cache. "zh_TW" uses a
                // fixed month-day-time pattern, and any other value, including a missing one, uses
                // `millis2EnString`.
                String lang = CacheHelper.getDisk().getAsString("LANG");
                helper.setText(R.id.live_recommend6_recycler_item_flag_txt,
                        TextUtils.equals(lang, "zh_TW") ? DateUtils.millis2String(beginTime, "MM\u6708dd\u65e5 HH:mm") : DateUtils.millis2EnString(beginTime, false));
            }
        } else {
            // Once server time is at or past the end, the stream counts as finished. If both times
            // are 0, any positive server time reaches this branch (not < 0, and >= 0), and the
            // badge is hidden.
            if (mServerTime >= endTime) {
//                直播已结束
                if(0==beginTime&&0==endTime){//直播起止时间都为0，隐藏角标
                    helper.setGone(R.id.live_recommend6_recycler_item_flag_container, false);
                }else{
                    helper.setGone(R.id.live_recommend6_recycler_item_flag_container, true);
                    helper.setImageResource(R.id.live_recommend6_recycler_item_flag_img, R.drawable.home_ic_live_end_white);
                    helper.setText(R.id.live_recommend6_recycler_item_flag_txt,
                            mContext.getResources().getString(R.string.home_live_end_str));
                    helper.setTextColor(R.id.live_recommend6_recycler_item_flag_txt, Color.parseColor("#FFFFFF"));
                    helper.setAlpha(R.id.live_recommend6_recycler_item_flag_txt,0.6f);
                    helper.setAlpha(R.id.live_recommend6_recycler_item_title_txt,0.6f);
                }
            } else {
//                直播中
                helper.setGone(R.id.live_recommend6_recycler_item_flag_container, true);
                helper.setImageResource(R.id.live_recommend6_recycler_item_flag_img, R.drawable.home_ic_living_white);
                helper.setText(R.id.live_recommend6_recycler_item_flag_txt,
                        mContext.getResources().getString(R.string.home_living_str));
            }
        }

        //付费角标
        if (item.getFee() == 1) {
            helper.setGone(R.id.live_recommend6_recycler_item_corner_mark_view, true);
            helper.setText(R.id.live_recommend6_recycler_item_corner_mark_view, mContext.getResources().getString(R.string.home_pay_str));
            helper.setBackgroundRes(R.id.live_recommend6_recycler_item_corner_mark_view, R.drawable.home_shape_de3990_bl6_tr6);
        } else {
            helper.setGone(R.id.live_recommend6_recycler_item_corner_mark_view, false);
        }
    }
}
