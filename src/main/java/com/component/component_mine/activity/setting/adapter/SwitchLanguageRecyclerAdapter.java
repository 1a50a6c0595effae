/*
 * Binds each language entry to a list row: the row shows the entry's label, shows the check icon
 * only for the selected entry, and styles the selected label white and bold while other labels use
 * a translucent light grey in the default typeface.
 */
package com.component.component_mine.activity.setting.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine.activity.setting.model.SwitchLanguageModel;

import java.util.List;

public class SwitchLanguageRecyclerAdapter extends BaseQuickAdapter<SwitchLanguageModel, BaseViewHolder> {
    public SwitchLanguageRecyclerAdapter(int layoutResId, @Nullable List<SwitchLanguageModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SwitchLanguageModel item) {
        helper.setText(R.id.language_txt, item.getLanguageStr());
        helper.setVisible(R.id.language_icon_img, item.isSelected());

        // Both branches set colour and typeface because recycled row views keep the last item's
        // styling, so setting only one case would leave bold white text on unselected rows.
        if (item.isSelected()) {
            helper.setTextColor(R.id.language_txt, Color.parseColor("#FFFFFF"));
            helper.setTypeface(R.id.language_txt, Typeface.DEFAULT_BOLD);
        }
        else {
            helper.setTextColor(R.id.language_txt, Color.parseColor("#E6F0F0F3"));
            helper.setTypeface(R.id.language_txt, Typeface.DEFAULT);
        }
    }
}
