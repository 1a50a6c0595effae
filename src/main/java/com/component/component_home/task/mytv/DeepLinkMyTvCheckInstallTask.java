/*
 * Gates a deep-link chain on whether the target app's package is installed. If it is installed,
 * execute passes straight on with chain.proceed. If not, it shows a centred dialog with an install
 * tip and never proceeds. Pressing either button, or firing the key listener, ends through
 * callback.onFinish. The confirm button first opens the store listing for the package.
 */
package com.component.component_home.task.mytv;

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

public class DeepLinkMyTvCheckInstallTask implements Task {
    public final AppCompatActivity activity;

    /**
     * Static so that DeepLinkMyTvJumpTask can restrict its intent to this same package.
     */
    public static final String MYTV_APP_PACKAGE_NAME = "com.tvb.mytvsuper";

    public DeepLinkMyTvCheckInstallTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        boolean installedApp = AppUtils.isInstalledApp(activity, MYTV_APP_PACKAGE_NAME);

        L.e("MyTV", "DeepLinkMyTvCheckInstallTask:::installedApp--->>>" + installedApp);

        if (installedApp) {
            chain.proceed(callback);
        } else {
            // The dialog is 220 by 144 dp converted to pixels for this screen, with a fully
            // transparent background and the window behind dimmed to 0.6.
            CommonDialogFragment.build(R.layout.layout_dialog_fill_in_email)
                    .setWidth(ScreenFit.dp2px_(activity, 220))
                    .setHeight(ScreenFit.dp2px_(activity, 144))
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setBgColor(Color.parseColor("#00000000"))
                    .setDimAmount(0.6f)
                    .setAnimationStyle(R.style.style_dialog_alpha_anim)
                    .setNeedTopUp(true)
                    .build(activity)
                    .setDialogOnShowListener((view, dialog) -> {
                        TextView txtView = view.findViewById(R.id.common_dialog_msg_txt);
                        // The tip text comes from string resources and is set on the shared
                        // layout's message view.
                        txtView.setText(activity.getResources().getString(R.string.home_check_mytv_install_tip_str));
                    })
                    .setDialogChildViewClickListener((view, dialogFragment) -> {

                        int viewId = view.getId();
                        // Only the confirm button opens the store listing; both buttons then end
                        // through callback.onFinish and close the dialog.
                        if (viewId == R.id.common_dialog_confirm_btn) {

                            UpdateAppUtils.jump2Market(activity, UpdateAppUtils.MarketPKG.GOOGLE.getPkg(), MYTV_APP_PACKAGE_NAME);

                        }

                        callback.onFinish();
                        dialogFragment.dismissDialog();

                    }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn)
                    .setOnKeyListener(() -> {
                        callback.onFinish();
                    }).showDialog(activity.getSupportFragmentManager(), "checkMyTvInstall");
        }
    }
}
