/*
 * Shows a one-button tip dialog with a message supplied by the caller. A lazily created shared
 * instance holds no state. Each call to showTipDialog builds a fresh dialog, 220 by 138 dp,
 * centered on a transparent background with 0.6 dim. The message is filled in when the dialog is
 * shown, and the dialog is dismissed when its confirm button is clicked.
 */
package com.component.component_home.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_home.R;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class TipDialogHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static TipDialogHelper dialogHelper;

    public static TipDialogHelper getInstance() {
        if (dialogHelper == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (TipDialogHelper.class) {
                if (dialogHelper == null) {
                    dialogHelper = new TipDialogHelper();
                }
            }
        }
        return dialogHelper;
    }

    /**
     * 提示弹框逻辑
     */
    public void showTipDialog(AppCompatActivity activity,String tipContentStr){
        CommonDialogFragment.build(R.layout.layout_dialog_tip)
                .setWidth(ScreenFit.dp2px_(activity, 220))
                .setHeight(ScreenFit.dp2px_(activity, 138))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(activity)
                .setDialogOnShowListener((holder, dialogFragment) -> {
                    TextView msgTxt = holder.findViewById(R.id.tip_dialog_msg_txt);
                    msgTxt.setText(tipContentStr);
                })
                .setDialogChildViewClickListener((holder, dialogFragment) -> {
                    dialogFragment.dismissDialog();
                }, R.id.tip_dialog_confirm_btn)
                .showDialog(activity.getSupportFragmentManager(), "tipDialog");//调用显示dialog的方法
    }
}
