/*
 * Reports an exposure event whenever focus lands on a view that carries a JSON string under the
 * statistics_exposure_key tag. onCreate and onDestroy expect a JoinPoint whose target is an
 * Activity. They add and remove this object as a global focus listener on that Activity's decor
 * view, so each onCreate needs a matching onDestroy.
 */
package com.component.module_base.statistics.common.item;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.component.module_base.R;
import com.component.module_base.statistics.RequestStack;
import com.lanmerel.tv.log.L;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面元素曝光事件统计
 */
@Aspect
public class ExposureStatistics implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static final String TAG = "statistics";

    public void onCreate(final JoinPoint joinPoint) {
        final Activity activity = (Activity) joinPoint.getTarget();
        if (activity == null) {
            return;
        }
        // One instance can be registered on several decor views at once, because it keeps no
        // per-Activity state.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    public void onDestroy(final JoinPoint joinPoint) {
        Activity activity = (Activity) joinPoint.getTarget();
        if (activity == null) {
            return;
        }

        // Removal works only with the same instance that was registered, which is this object.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null) {
            return;
        }
        // A view without the tag is ignored. A tag that is not valid JSON is caught below and not
        // sent.
        String tag = (String) newFocus.getTag(R.id.statistics_exposure_key);
        if (tag == null) {
            return;
        }

        L.e(TAG, "页面曝光埋点触发");

        // 发起统计请求
        try {
            JSONObject jsonObject = new JSONObject(tag);
            RequestStack.send(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
