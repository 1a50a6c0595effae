/*
 * Shows a centered modal tip dialog with a message and a confirm button that closes it, through a
 * lazily created process-wide helper.
 */
package com.component.component_detail.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.R;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class TipDialogHelper {

    public static volatile TipDialogHelper dialogHelper = null;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static TipDialogHelper getInstance() {
        if (dialogHelper == null) {
            synchronized (TipDialogHelper.class) {
                if (dialogHelper == null) {
                    dialogHelper = new TipDialogHelper();
                }
            }
        }
        return dialogHelper;
    }


    public void showTipDialog(AppCompatActivity activity, String tipContentStr) {

        // The size is 220 by 138 dp converted to pixels for this activity. The window background
        // is fully transparent and the screen behind is dimmed by 0.6. The message is filled in
        // when the dialog shows, and the dialog is added to the activity's support fragment
        // manager under the tag "tipDialog".
        CommonDialogFragment.build(R.layout.layout_dialog_tip)
                .setWidth(ScreenFit.dp2px_(activity,220))
                .setHeight(ScreenFit.dp2px_(activity,138))
                .setHeight(ScreenFit.dp2px_(activity,138))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(activity)
                .setDialogOnShowListener((view, dialog) -> {
                    ((TextView)view.findViewById(R.id.tip_dialog_msg_txt)).setText(tipContentStr);
                })
                .setDialogChildViewClickListener((view, fragment) -> {
                    fragment.dismissDialog();
                }, R.id.tip_dialog_confirm_btn)
                .showDialog(activity.getSupportFragmentManager(),"tipDialog");
    }

}
