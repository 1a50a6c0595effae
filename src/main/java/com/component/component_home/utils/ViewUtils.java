/*
 * Applies a home-tab corner-mark model to a CornerMarkView. The view is hidden when there is no
 * mark or its text is empty; otherwise it is shown with the model's background color, text and
 * text color.
 */
package com.component.component_home.utils;

import android.text.TextUtils;
import android.view.View;

import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.module_base.view.CornerMarkView;

public class ViewUtils {

    /**
     * 角标样式
     */
    public static void setCornerMark(HomeTabModel.DataBean.CompsBean.ElementBean.CornerMarkBean cornerMark, CornerMarkView cornerView) {
        // A null view makes the call do nothing, leaving visibility untouched.
        if (cornerView == null) {
            return;
        }
        if (cornerMark == null || TextUtils.isEmpty(cornerMark.getText())) {
            cornerView.setVisibility(View.GONE);
            return;
        }
        cornerView.setVisibility(View.VISIBLE);
        cornerView.setCornerMarkBgColor(cornerMark.getBgColor());
        cornerView.setCornerMarkTxt(cornerMark.getText(), cornerMark.getTextColor());
    }
}
