/*
 * Binds playback speed choices to text rows, reusing the definition row's text view id and the
 * same two colors, with the current speed highlighted.
 */
package com.component.component_detail.vod.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.vod.model.SpeedItemMode;

import java.util.List;

public class SpeedRecyclerViewAdapter extends BaseQuickAdapter<SpeedItemMode,BaseViewHolder> {

    public SpeedRecyclerViewAdapter(int layoutResId, @Nullable List<SpeedItemMode> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SpeedItemMode item) {
        TextView titleTxt = baseViewHolder.getView(R.id.definition_portrait_item_title_txt);
        // Setting the color in both branches clears the highlight when a recycled row shows a
        // speed that is not current.
        if (item.isCurrentPlaySpeed()) {
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.color_927CF5));
        } else {
            titleTxt.setTextColor(mContext.getResources().getColor(R.color.color_F0F0F3_80));
        }
        titleTxt.setText(item.getSpeedName());
    }
}
