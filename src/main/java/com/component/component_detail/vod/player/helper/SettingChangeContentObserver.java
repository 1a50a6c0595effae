/*
 * Re-locks the activity's orientation whenever the observed setting changes. If DeviceSettingUtils
 * reports screen rotation off, it requests sensor landscape or sensor portrait to match the
 * current configuration, so the screen can flip within that axis but not switch between them.
 */
package com.component.component_detail.vod.player.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;

import com.component.module_base.utils.DeviceSettingUtils;

public class SettingChangeContentObserver extends ContentObserver {

    public Activity mActivity;

    public SettingChangeContentObserver(Activity activity) {
        // A Handler made without a looper binds to the constructing thread's looper, and onChange
        // is delivered there.
        super(new Handler());
        mActivity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Nothing is changed while rotation is reported on; other configuration values are left
        // alone.
        if (!DeviceSettingUtils.isOpenScreenRotate(mActivity)) {
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }
}
