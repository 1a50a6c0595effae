/*
 * Checks whether the TVB app package is installed before the chain continues. When it is, control
 * passes straight to the next task. When it is not, a dialog asks the user to get the app, and
 * either button or a key event ends the chain through callback.onFinish. The confirm button first
 * opens the Google market page for that package.
 */
package com.component.component_home.task.tvb;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_home.R;
import com.component.module_base.utils.UpdateAppUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.framework.utils.app.AppUtils;
import com.lanmerel.tv.log.L;

/**
 * TVB跳转的app是否安装任务
 */
public class DeepLinkTvbCheckInstallTask implements Task {

    public AppCompatActivity activity;
    /**
     * The same package name is used for the installed check and as the app to open in the market.
     */
    public final String TVB_APP_PACKAGE_NAME = "com.tvb.ott.overseas.sg";

    public DeepLinkTvbCheckInstallTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int position, Chain chain, Chain.Callback callback) {
        // The check runs synchronously, so this task either proceeds or shows the dialog within
        // the same execute call.
        boolean tvbAppInstalled = AppUtils.isInstalledApp(activity, TVB_APP_PACKAGE_NAME);
        L.e("TVB", "DeepLinkTvbCheckInstallTask:::installedApp--->>>" + tvbAppInstalled);
        if (tvbAppInstalled) {
            //app安装继续跳转
            chain.proceed(callback);
        } else {
            //跳转下载市场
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
                        msgTxt.setText(activity.getResources().getString(R.string.home_check_tvb_install_tip_str));
                    })
                    .setDialogChildViewClickListener((holder, dialogFragment) -> {
                        int id = holder.getId();
                        if (id == R.id.common_dialog_confirm_btn) {
                            //点击前往应用市场下载
                            UpdateAppUtils.jump2Market(activity, UpdateAppUtils.MarketPKG.GOOGLE.getPkg(), TVB_APP_PACKAGE_NAME);
                        }
                        // Reached for both buttons, so the chain ends here whether or not the user
                        // went to the market.
                        callback.onFinish();
                        dialogFragment.dismissDialog();
                    }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                    .setOnKeyListener(() -> {
                        // Closing the dialog through a key event also ends the chain.
                        callback.onFinish();
                    })
                    .showDialog(activity.getSupportFragmentManager(), "bindTvbEmail");//调用显示dialog的方法
        }
    }
}
