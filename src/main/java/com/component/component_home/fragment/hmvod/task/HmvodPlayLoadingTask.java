/*
 * Shows a loading spinner dialog as one step of a task chain, then continues the chain at once
 * without waiting. The dialog fragment goes into the shared callback under
 * Play_Loading_Dialog_Key, so tasks that run after this one can reach it there. The dialog is 72
 * dp square and centered, with a fully transparent window background and the screen behind it
 * dimmed to 60%.
 */
package com.component.component_home.fragment.hmvod.task;

import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_home.R;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class HmvodPlayLoadingTask implements Task {

    public AppCompatActivity context;
    /**
     * Callback key under which the loading dialog fragment is stored.
     */
    public static final String Play_Loading_Dialog_Key = "loadingDialog";

    public HmvodPlayLoadingTask(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {

        CommonDialogFragment loadingFragment = CommonDialogFragment.build(R.layout.layout_dialog_hmvod_play_loading)
                .setWidth(ScreenFit.dp2px_(context, 72))
                .setHeight(ScreenFit.dp2px_(context, 72))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setDimAmount(0.6f)
                .setNeedTopUp(true)
                .build(context);
        // Touches outside the dialog are ignored, so it stays up until code dismisses it.
        loadingFragment.setDialogOnTouchOutside(false);
        loadingFragment.showDialog(context.getSupportFragmentManager(), "loading");
        callback.put(Play_Loading_Dialog_Key, loadingFragment);
        chain.proceed(callback);
    }
}
