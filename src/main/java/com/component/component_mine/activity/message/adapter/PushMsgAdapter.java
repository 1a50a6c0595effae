/*
 * Binds push message records to list rows. The read flag picks the colour of the title and time.
 * The image view is hidden when there is no image URL. The displayed time is parsed out of the
 * message id, or is the current time when there is no id. The adapter keeps its own reference to
 * the list passed to the base adapter, so clearPushMsgData can empty that same list and refresh
 * the rows.
 */
package com.component.component_mine.activity.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.module_base.utils.DateUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class PushMsgAdapter extends BaseQuickAdapter<PushMsgModel, BaseViewHolder> {

    public Context mContext;
    /**
     * Same list instance that was handed to super, so clearing it here empties the data the base
     * adapter renders.
     */
    public List<PushMsgModel> mData;

    public PushMsgAdapter(Context context, int layoutResId, @Nullable List<PushMsgModel> data) {
        super(layoutResId, data);
        mContext = context;
        mData = data;
    }

    @Override
    public void convert(BaseViewHolder helper, PushMsgModel item) {
        // Read messages get the dimmed colour on both title and time; unread ones get the accent
        // colour.
        if (item.isClickFlag()) {
            helper.setTextColor(R.id.push_msg_item_title_txt, mContext.getResources().getColor(R.color.color_FFFFFF_60));
            helper.setTextColor(R.id.push_msg_item_time_txt, mContext.getResources().getColor(R.color.color_FFFFFF_60));
        } else {
            helper.setTextColor(R.id.push_msg_item_title_txt, mContext.getResources().getColor(R.color.color_357BEB));
            helper.setTextColor(R.id.push_msg_item_time_txt, mContext.getResources().getColor(R.color.color_357BEB));
        }
        String title = item.getTitle();
        helper.setText(R.id.push_msg_item_title_txt, title);
        String img = item.getImg();
        ImageLoaderView imageLoaderView = helper.getView(R.id.push_msg_item_img);
        if (TextUtils.isEmpty(img)) {
            // GONE rather than INVISIBLE, so the row collapses and leaves no empty space for the
            // image.
            imageLoaderView.setVisibility(View.GONE);
        } else {
            imageLoaderView.setVisibility(View.VISIBLE);
            ImageLoader.load(mContext, img
                    , R.drawable.ic_default_square_img_bg
                    , R.drawable.ic_default_square_img_bg
                    , imageLoaderView
                    , ScreenFit.dp2px_(mContext, 6.0F));
        }
        String text = item.getText();
        helper.setText(R.id.push_msg_item_content_txt, text);
        String msg_id = item.getMsg_id();
        String timestamp;
        // Without an id there is no embedded time, so the row shows the moment it was bound
        // instead.
        if (TextUtils.isEmpty(msg_id)) {
            timestamp = DateUtils.getYMDHMSDate(System.currentTimeMillis());
        } else {
            // characters 7..19 of the message id hold the send time in milliseconds
            String timestampStr = msg_id.substring(7, 20);
            // An id shorter than 20 characters makes substring throw, and a non-digit in those 13
            // characters makes parseLong throw NumberFormatException.
            long timestampLong = Long.parseLong(timestampStr);
            timestamp = DateUtils.getYMDHMSDate(timestampLong);
        }
        helper.setText(R.id.push_msg_item_time_txt, timestamp);
    }

    public void clearPushMsgData() {
        // Does nothing when the list is null or already empty, so no refresh is triggered
        // needlessly.
        if (mData != null && mData.size() > 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
