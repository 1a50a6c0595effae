/*
 * Checks before a deep link runs whether a required game app is installed on the device. If it is,
 * execute continues the chain at once. Otherwise it shows a dialog instead, and the chain ends
 * when the user presses either button or when the dialog's key listener fires. The confirm button
 * also sends the user to an app market page for that package.
 */
package com.component.component_home.task.blacknut;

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

public class DeepLinkBlacknutCheckInstallTask implements Task {
    public final AppCompatActivity activity;
    /**
     * Used both for the install check and as the target package on the market page.
     */
    public final String BLACKNUT_GAME_APP_PACKAGE_NAME = "com.blacknut.app";

    public DeepLinkBlacknutCheckInstallTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int taskId, Chain chain, Chain.Callback callback) {
        boolean installedApp = AppUtils.isInstalledApp(activity, BLACKNUT_GAME_APP_PACKAGE_NAME);
        L.e("Blacknut", "DeepLinkBlacknutCheckInstallTask:::installedApp--->>>" + installedApp);
        if (installedApp) {
            chain.proceed(callback);
        } else {
            // The chain is left pending here; only the dialog's listeners call callback.onFinish.
            showInstallTipDialog(callback);
        }
    }

    private void showInstallTipDialog(Chain.Callback callback) {
        CommonDialogFragment.build(R.layout.layout_dialog_fill_in_email)
                .setWidth(ScreenFit.dp2px_(activity, 220))
                .setHeight(ScreenFit.dp2px_(activity, 144))
                .setGravity(Gravity.CENTER, 0, 0)
                .setBgColor(Color.parseColor("#00000000"))
                .setDimAmount(0.6f)
                .setAnimationStyle(R.style.style_dialog_alpha_anim)
                .setNeedTopUp(true)
                .build(activity)
                .setDialogOnShowListener((dialogView, dialog) -> {
                    ((TextView) dialogView.findViewById(R.id.common_dialog_msg_txt)).setText(activity.getResources().getString(R.string.home_check_blacknut_install_tip_str));
                })
                .setDialogChildViewClickListener((dialogView, dialogFragment) -> {
                    // Only the confirm button opens the market; the cancel button just ends the
                    // chain and closes the dialog.
                    if (dialogView.getId() == R.id.common_dialog_confirm_btn) {
                        //去应用市场下载安装
                        UpdateAppUtils.jump2Market(activity, UpdateAppUtils.MarketPKG.GOOGLE.getPkg(), BLACKNUT_GAME_APP_PACKAGE_NAME);
                    }
                    // The chain ends on either button before dismissal, so no later task runs even
                    // after an install from the market.
                    callback.onFinish();
                    dialogFragment.dismissDialog();
                }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                .setOnKeyListener(callback::onFinish)
                .showDialog(activity.getSupportFragmentManager(), "installBlacknut");
    }
}
