package com.component.module_base.statistics.common.item;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.component.module_base.R;
import com.component.module_base.statistics.RequestStack;
import com.lanmerel.tv.log.L;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面元素点击事件统计
 */
@Aspect
public class ClickStatistics {

    public static final String TAG = "statistics";

    /**
     * Runs after every OnClickListener.onClick in woven code. Only views tagged under
     * statistics_click_key are reported. The tag must be a JSON object string; one that fails to
     * parse is dropped.
     */
    @After(value = "execution(* android.view.View.OnClickListener.onClick(..))")
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void click(final JoinPoint joinPoint) {
        Object[] objects = joinPoint.getArgs();

        if (objects == null || objects.length == 0) {
            return;
        }

        // The first argument of onClick is the clicked View.
        View view = (View) objects[0];
        String tag = (String) view.getTag(R.id.statistics_click_key);
        if (tag == null) {
            return;
        }

        L.e(TAG, "页面点击埋点触发");
        // 发起统计请求
        try {
            JSONObject jsonObject = new JSONObject(tag);
            RequestStack.send(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The aspect's single instance. The pages call the advice through it where the advice is
     * written into their code; ajc finds this aspectOf() and adds none of its own, so the join
     * points it weaves (build/weave.sh) use this instance too.
     */
    public static final ClickStatistics INSTANCE = new ClickStatistics();

    public static ClickStatistics aspectOf() {
        return INSTANCE;
    }
}
