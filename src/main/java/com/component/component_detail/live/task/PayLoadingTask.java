/*
 * Shows a 72dp centered loading dialog with a dimmed background on the given activity, then moves
 * the chain on at once without waiting for anything. The dialog is stored in the callback under
 * Play_Loading_Dialog_Key so later steps can reach and close it. dismissLoadingDialog closes the
 * dialog made by the most recent execute.
 */
package com.component.component_detail.live.task;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail.R;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class PayLoadingTask implements Task {
    public final AppCompatActivity context;
    public PayLoadingTask(AppCompatActivity context){
        this.context = context;
    }
    /**
     * Key under which execute puts the dialog into the chain callback.
     */
    public static final String Play_Loading_Dialog_Key = "loadingDialog";
    /**
     * Replaced on every execute, so an earlier dialog can no longer be reached through this field.
     */
    public CommonDialogFragment loadingDialog;

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        //loading框
        loadingDialog = CommonDialogFragment.build(R.layout.layout_dialog_pay_loading)
                .setWidth(ScreenFit.dp2px_(context, 72))
                .setHeight(ScreenFit.dp2px_(context, 72))
                .setGravity(android.view.Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setDimAmount(0.6f)
                .setNeedTopUp(true)
                .build(context);
        // Shown through the activity's support fragment manager with the tag "loading".
        loadingDialog.showDialog(context.getSupportFragmentManager(), "loading");
        callback.put(Play_Loading_Dialog_Key, loadingDialog);
        chain.proceed(callback);
    }

    /**
     * Does nothing if execute has not run yet.
     */
    public void dismissLoadingDialog(){
        if(loadingDialog!=null)
            loadingDialog.dismissDialog();
    }

}
