/*
 * Binds each channel row in a draggable list: it shows the title, loads the icon and sets a switch
 * from the item's string display flag. Tapping the switch flips that flag between "true" and
 * "false" on the item itself. It then sends the adapter's whole data list to the bound view model,
 * so the server gets the current order and flags of all rows.
 */
package com.component.component_home.activity.channelSetting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.view.SwitchButton;
import com.component.component_home.R;
import com.component.component_home.activity.channelSetting.ChannelLikeSettingPageViewModel;
import com.component.component_home.activity.channelSetting.model.ChannelLikeSettingModel;

import java.util.List;

public class ChannelLikeSettingAdapter extends BaseItemDraggableAdapter<ChannelLikeSettingModel, BaseViewHolder> {

    /**
     * Must be set through bindViewModel before any switch is tapped, because the click handler
     * calls it without a null check.
     */
    public ChannelLikeSettingPageViewModel mViewModel;

    public ChannelLikeSettingAdapter(int layoutResId, List<ChannelLikeSettingModel> data) {
        super(layoutResId, data);

    }

    public void bindViewModel(ChannelLikeSettingPageViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public void convert(BaseViewHolder helper, final ChannelLikeSettingModel item) {

        TextView title = (TextView) helper.getView(R.id.channel_like_setting_child_title);
        ImageView logo = (ImageView) helper.getView(R.id.channel_like_setting_child_icon_img);

        title.setText(item.getTitle());

        if (!TextUtils.isEmpty(item.getIconUrl())) {
            // Glide loads the icon into the row's ImageView.
            Glide.with(mContext).load(item.getIconUrl()).into(logo);
        } else {
            // Loading null clears the recycled ImageView, so a row without an icon does not keep
            // the previous item's image.
            Glide.with(mContext).load((String) null).into(logo);
        }

        SwitchButton selImg = (SwitchButton) helper.getView(R.id.channel_like_setting_child_switch_btn);
        // Only the exact string "true" counts as checked. Null, "TRUE" or any other value leaves
        // the switch off.
        if (TextUtils.equals("true", item.getDisplay())) {
            selImg.setChecked(true);
        } else {
            selImg.setChecked(false);
        }
        selImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已被选中
                if (TextUtils.equals("true", item.getDisplay())) {
                    // The flag on the item is changed before the update is sent, so getData()
                    // already carries the new value.
                    item.setDisplay("false");
                } else {
                    item.setDisplay("true");
                }
                selImg.startAnimate();
                mViewModel.updateChannelStatus(getData());
            }
        });
    }
}
