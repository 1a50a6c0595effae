/*
 * Chain step that, for origin 15 products, makes sure the account has an email bound before the
 * purchase continues. It fetches the latest user info asynchronously and continues only when the
 * returned email is non-empty. Otherwise it shows a dimmed, fixed-size tip dialog whose confirm
 * button opens the email page, and either button ends the chain. Other origins continue
 * immediately.
 */
package com.component.component_mine.activity.vip.fragment.task;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_common.utils.CommonUtils;
import com.component.component_mine.R;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

/**
 * @Description 检测电邮是否已绑定
 */
public class TvbCheckEmailTask implements Task {
    public final AppCompatActivity activity;
    public final int origin;

    public TvbCheckEmailTask(AppCompatActivity activity, int origin) {
        this.activity = activity;
        this.origin = origin;
    }

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {
        // A fast repeated click continues the chain without running the email check at all, so the
        // check only runs on a normal click.
        if (CommonUtils.isFastClick()) {
            chain.proceed(callback);
            return;
        }
        //是TVB产品包，需检测是否有绑定电邮，无则提示账号去绑定电邮
        if (origin == 15) {
            MineFragmentServiceManager.getMineFragmentService().fetchLatestInfoData(userEmail -> {
                L.e("TVB", "TvbCheckEmailTask:::userEmail--->>>" + userEmail);
                //检测电邮是否已绑定
                if (!TextUtils.isEmpty(userEmail)) {
                    chain.proceed(callback);
                    return;
                }
                //有帐号无绑定电邮，提示账号去绑定页面
                CommonDialogFragment.build(R.layout.layout_dialog_tip_fill_in_email)
                        .setWidth(ScreenFit.dp2px_(activity, 220))
                        .setHeight(ScreenFit.dp2px_(activity, 144))
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setBgColor(Color.parseColor("#00000000"))
                        .setDimAmount(0.6f)
                        .setAnimationStyle(R.style.style_dialog_alpha_anim)
                        .setNeedTopUp(true)
                        .build(activity)
                        .setDialogOnShowListener((dialogView, dialogFragment) -> {
                            // The tip text is filled in when the dialog is shown, on the layout's
                            // message view.
                            TextView tipsTxt = dialogView.findViewById(R.id.common_dialog_msg_txt);
                            tipsTxt.setText(activity.getResources().getString(R.string.mine_dialog_fill_in_email_tip_str));
                        })
                        .setDialogChildViewClickListener((view, baseDialogFragment) -> {
                            // Both the cancel and confirm buttons reach here; either one dismisses
                            // the dialog and ends the chain, and only confirm navigates to the
                            // email page first.
                            if (view.getId() == R.id.common_dialog_confirm_btn) {
                                MineFragmentServiceManager.navigateFillInEmailPage(activity);
                            }
                            baseDialogFragment.dismissDialog();
                            callback.onFinish();
                        }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                        .showDialog(activity.getSupportFragmentManager(), "bindTvbEmail");
            });
        } else {
            chain.proceed(callback);
        }
    }
}
