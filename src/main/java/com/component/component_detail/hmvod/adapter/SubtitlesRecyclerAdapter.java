/*
 * Binds each subtitle track to a list row, showing its format label and marking the selected
 * track. convert reads isSelected on every bind, so changing the flag and refreshing the row
 * updates the highlight.
 */
package com.component.component_detail.hmvod.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.hmvod.model.HmvodLanguageModel;

import java.util.List;

/**
 * 字幕选择适配器
 */
public class SubtitlesRecyclerAdapter extends BaseQuickAdapter<HmvodLanguageModel.TracksBean, BaseViewHolder> {
    public SubtitlesRecyclerAdapter(int layoutResId, @Nullable List<HmvodLanguageModel.TracksBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HmvodLanguageModel.TracksBean item) {
        int subtitle_item_name_txt = R.id.subtitle_item_name_txt;
        // Assumes each track has a media track group with a format; a null in either throws here.
        helper.setText(subtitle_item_name_txt, item.getMediaTrackGroup().getFormat().getLabel());
        // Selected rows show the tick image with purple text, and other rows hide it and reset to
        // white text, which matters because recycled rows keep their previous look.
        if (item.isIsSelected()){
            helper.setVisible(R.id.subtitle_item_selected_img, true);
            helper.setTextColor(subtitle_item_name_txt, Color.parseColor("#927CF5"));
        }else {
            helper.setVisible(R.id.subtitle_item_selected_img, false);
            helper.setTextColor(subtitle_item_name_txt, Color.parseColor("#FFFFFF"));
        }
    }
}
