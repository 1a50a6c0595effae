/*
 * Shows a centred 72dp loading dialog over a dimmed screen and publishes it under "loadingDialog"
 * in the shared callback, so later steps can close it. It then proceeds straight away without
 * waiting.
 */
package com.component.component_mine.activity.vip.task;

import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_mine.R;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class PayLoadingTask implements Task {

    /**
     * Holds the dialog from the latest execute and stays null until execute runs.
     */
    public CommonDialogFragment loadingDialog;

    public static final String Play_Loading_Dialog_Key = "loadingDialog";

    public final AppCompatActivity context;

    public PayLoadingTask(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public void execute(int taskIndex, Chain chain, Chain.Callback callback) {
        // show loading
        loadingDialog = CommonDialogFragment.build(R.layout.layout_dialog_pay_loading)
                .setWidth(ScreenFit.dp2px_(context, 72f))
                .setHeight(ScreenFit.dp2px_(context, 72f))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setDimAmount(0.6f)
                .setNeedTopUp(true)
                .build(context);
        loadingDialog.showDialog(context.getSupportFragmentManager(), "loading");
        callback.put(Play_Loading_Dialog_Key, loadingDialog);
        chain.proceed(callback);
    }

    /**
     * Does nothing if execute has not run; otherwise dismisses the last dialog shown, because each
     * execute replaces the field.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

}
