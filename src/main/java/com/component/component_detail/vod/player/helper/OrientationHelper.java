/*
 * Watches device tilt through an OrientationEventListener built on the application context and
 * forwards each angle to a listener, together with whether system auto-rotate is on. While
 * auto-rotate is on and the user has switched orientation by hand (formUser), angles are swallowed
 * until the device is turned to match that choice, near 0/180 for portrait or near 90/270 for
 * landscape, which clears the flag. Static helpers request landscape, portrait or sensor
 * orientation on an activity, logging an IllegalStateException instead of throwing. The activity
 * is held weakly, and init does nothing if it is already gone.
 */
package com.component.component_detail.vod.player.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;

/**
 * 屏幕方向
 */

public class OrientationHelper {

    public static final String TAG = "OrientationHelper";

    /**
     * Created by init; stays null if the activity was already collected when the helper was built.
     */
    public OrientationEventListener mOrientationEventListener;

    public WeakReference<Activity> mReference;

    public MOrientationEventListener mEventListener;

    /**
     * Only setEnable changes this; init enables the listener without setting it, so isEnable
     * reports false until setEnable(true).
     */
    public boolean mEnable;

    /**
     * 用户切换过屏幕
     */
    public boolean formUser = false;
    /**
     * 如果用户切换过屏幕，是否处于横屏状态
     */
    public boolean formUserLandscape = false;

    public OrientationHelper(Activity activity, MOrientationEventListener listener) {
        mReference = new WeakReference<>(activity);
        mEventListener = listener;
        // Listening starts right away, from the constructor.
        init();
    }

    public final void init() {
        Activity activity = mReference.get();
        if (activity == null) {
            return;
        }
        // The listener uses the application context, so it does not keep the activity alive.
        final Context context = activity.getApplicationContext();
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                L.e(TAG, " orientation : " + orientation);

                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat.
                if (orientation == -1) {
                    return;
                }

                // The setting is read on every callback, so turning auto-rotate on or off takes
                // effect at once.
                boolean isOpen = isAutoRotateOn(context);

                //开启自动旋屏，且用户手动切换过屏幕
                if (isOpen && formUser) {
                    L.e(TAG, "自动旋屏下用户操作状态");
                    //当用户横竖屏切换过,回到竖屏
                    int postOrientation = transformOrientation(orientation);
                    if ((postOrientation == 0 || postOrientation == 180) && !formUserLandscape) {
                        formUser = false;
                        L.e(TAG, "恢复竖屏用户操作状态");
                    }

                    //当用户横竖屏切换过,回到横屏
                    if ((postOrientation == 270 || postOrientation == 90) && formUserLandscape) {
                        formUser = false;
                        L.e(TAG, "恢复横屏用户操作状态");
                    }
                    // Even when the flag was just cleared this angle is not forwarded; the next
                    // one is.
                    return;
                }

                if (mEventListener != null) {
                    mEventListener.onOrientationChanged(orientation, isOpen);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    /**
     * 判断系统是否开启了自动旋转
     */
    public static boolean isAutoRotateOn(Context context) {
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a missing value reads as 0, i.e.
        // off.
        return (android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    /**
     * 横屏
     */
    public static void landscapeLock(Activity activity) {
        // Sensor landscape allows either landscape side but never portrait.
        setRequestedOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * 竖屏锁定
     */
    public static void portraitLock(Activity activity) {
        setRequestedOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 跟随传感器方向旋转屏幕
     */
    public static void rotateWithSystem(Activity activity) {
        setRequestedOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * 设置当前 Activity 方向属性
     */
    public static void setRequestedOrientation(Activity activity, int requestedOrientation) {
        // Calls that throw IllegalStateException are only logged, so callers need no try block.
        try {
            activity.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            L.e(TAG, "setRequestedOrientation exception : " + e.getMessage());
        }
    }

    /**
     * Turns sensor callbacks on or off and records the choice for isEnable.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /**
     * Set by the caller after a manual switch; the second flag says which orientation the user
     * picked.
     */
    public void setFormUser(boolean formUser, boolean formUserLandscape) {
        this.formUser = formUser;
        this.formUserLandscape = formUserLandscape;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public final int transformOrientation(int orientation) {
        // Maps an angle to a snapped value: under 10 or over 350 gives 0, 81-99 gives 90, 171-189
        // gives 180, 261-279 gives 270, anything else -1. Example: 85 gives 90, 45 gives -1, 355
        // gives 0.
        if (orientation <= 350 && orientation >= 10) {
            if (orientation > 80 && orientation < 100) return 90;
            else if (orientation > 170 && orientation < 190) return 180;
            else if (orientation > 260 && orientation < 280) return 270;
            else return -1;
        }
        return 0;
    }

    public interface MOrientationEventListener {
        void onOrientationChanged(int orientation, boolean isOpen);
    }
}
