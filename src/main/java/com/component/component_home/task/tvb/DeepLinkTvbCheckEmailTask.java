/*
 * Gates the task chain on the user having an email. It asks the mine-fragment service for the
 * latest profile email. When one comes back, it stores it in the callback under
 * tvb_check_email_task_key and passes control to the next task. With no email it shows a
 * fill-in-email dialog instead, and each way out of that dialog ends the chain through
 * callback.onFinish, so later tasks run only when an email exists.
 */
package com.component.component_home.task.tvb;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.utils.CommonUtils;
import com.component.component_home.R;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

/**
 * TVB跳转的邮箱检测任务
 */
public class DeepLinkTvbCheckEmailTask implements Task {

    public AppCompatActivity activity;
    /**
     * Key under which the email is stored in the chain callback; DeepLinkTvbCheckTvbTokenTask
     * reads it back to pass the email to pre-login.
     */
    public static final String tvb_check_email_task_key = "tvb_email";

    public DeepLinkTvbCheckEmailTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int position, Chain chain, Chain.Callback callback) {
        // When this reports a fast click, execute returns without calling proceed or onFinish, so
        // the chain goes no further from here.
        if (CommonUtils.isFastClick())
            return;

        //获取最新的个人中心信息接口，判断邮箱是否存在
        MineFragmentServiceManager.getMineFragmentService().fetchLatestInfoData(userEmail -> {
            L.e("TVB", "DeepLinkTvbCheckEmailTask:::userEmail--->>>" + userEmail);
            // A null email and an empty email both take the dialog branch.
            if (!TextUtils.isEmpty(userEmail)) {
                callback.put(tvb_check_email_task_key, userEmail);
                chain.proceed(callback);
            } else {
                //提示填写邮箱
                CommonDialogFragment.build(R.layout.layout_dialog_fill_in_email)
                        .setWidth(ScreenFit.dp2px_(activity, 220))
                        .setHeight(ScreenFit.dp2px_(activity, 144))
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setBgColor(Color.parseColor("#00000000"))
                        .setDimAmount(0.6f)
                        .setAnimationStyle(R.style.style_dialog_alpha_anim)
                        .setNeedTopUp(true)
                        .build(activity)
                        .setDialogOnShowListener((holder, dialogFragment) -> {
                            TextView msgTxt = holder.findViewById(R.id.common_dialog_msg_txt);
                            msgTxt.setText(activity.getResources().getString(R.string.home_fill_in_email_tip_str));
                        })
                        .setDialogChildViewClickListener((holder, dialogFragment) -> {
                            int id = holder.getId();
                            if (id == R.id.common_dialog_confirm_btn) {
                                //点击前去完善
                                MineFragmentServiceManager.navigateFillInEmailPage(activity);
                            }
                            // Runs for both the cancel and confirm buttons, after navigation in
                            // the confirm case, so the chain ends even when the user goes on to
                            // fill in the email.
                            callback.onFinish();
                            dialogFragment.dismissDialog();
                        }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                        .setOnKeyListener(() -> {
                            // A key event on the dialog ends the chain the same way a button does.
                            callback.onFinish();
                        })
                        .showDialog(activity.getSupportFragmentManager(), "bindTvbEmail");
            }
        });
    }
}
