/*
 * Shows a play-error dialog as one step of an executor task chain and ends the step only when the
 * user confirms. execute builds a CommonDialogFragment of 220 by 144 dp, centred, with 0.6
 * dimming, and sets the message text when it shows. On the confirm button it finishes the host
 * activity, dismisses the dialog, and then calls callback.onFinish so the chain can go on.
 */
package com.component.module_base.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.module_base.R;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class PlayErrorDialogTask implements Task {
    public static final String Play_Loading_Dialog_Key = "loadingDialog";
    public AppCompatActivity activity;

    public PlayErrorDialogTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int flags, Chain chain, Chain.Callback callback) {
        CommonDialogFragment.build(R.layout.layout_dialog_play_error)
                .setWidth(ScreenFit.dp2px_(activity, 220))
                .setHeight(ScreenFit.dp2px_(activity, 144))
                .setGravity(Gravity.CENTER,0,0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(activity)
                .setDialogOnShowListener(((holder, fragment) -> {
                    TextView txtContext = holder.findViewById(R.id.common_dialog_msg_txt);
                    txtContext.setText(activity.getResources().getString(R.string.detail_play_error_context_str));
                }))
                .setDialogChildViewClickListener(((holder, fragment) -> {
                    // callback.onFinish is reached only from this click handler, so the chain step
                    // counts as finished only after a confirm press.
                    activity.finish();
                    fragment.dismissDialog();
                    callback.onFinish();
                }),R.id.common_dialog_error_confirm_btn)
                .showDialog(activity.getSupportFragmentManager(),"bindTvbPlayError");
    }
}
