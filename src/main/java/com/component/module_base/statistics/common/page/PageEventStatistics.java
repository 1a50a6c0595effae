/*
 * Turns key presses on one page class into event "106" requests. It filters the join point by
 * declaring type and key action, reads the page's parameter map through the Page interface, and
 * adds an event_type code for D-pad and Back keys. It then hands the map to RequestStack.send.
 */
package com.component.module_base.statistics.common.page;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.component.module_base.statistics.RequestStack;
import com.lanmerel.tv.log.L;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;

/**
 * 页面按键事件统计
 */
@Aspect
public class PageEventStatistics {

    public static final String TAG = "statistics";

    public static final String EVENT_TYPE = "event_type";

    /**
     * 声明dispatchKeyEvent的类名,只有该类的按键事件触发统计
     */
    public static final String SIGNATURE = "lanmerel.tv.base.page.PageBase";

    /**
     * 按键抬起或重复按下时不统计
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void dispatchKeyEvent(JoinPoint joinPoint) {
        // Only dispatchKeyEvent declared by the class named in SIGNATURE counts; overrides
        // declared in other classes return here.
        String name = joinPoint.getSignature().getDeclaringTypeName();
        if (!TextUtils.equals(SIGNATURE, name)) {
            return;
        }
        KeyEvent event = (KeyEvent) joinPoint.getArgs()[0];

        // Only the first press of a key is counted. Releases and auto-repeats, where repeatCount
        // is greater than 0, are skipped.
        if (event.getAction() == event.ACTION_UP || event.getRepeatCount() > 0) {
            return;
        }

        try {
            Page page = (Page) joinPoint.getTarget();
            if (page == null) {
                return;
            }
            // The returned map itself is modified below. If a page returns a map it keeps,
            // event_type and event stay in it for later calls.
            Map<String, String> map = page.pageParameters();
            if (map == null || map.size() == 0) {
                return;
            }

            L.e(TAG, "页面事件埋点触发");

            // Codes used: center 1, left 2, up 3, right 4, down 5, back 6. Any other key, or an
            // action other than ACTION_DOWN, is sent without event_type.
            if (event.getAction() == event.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        map.put(EVENT_TYPE,"1");
                        break;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        map.put(EVENT_TYPE,"2");
                        break;

                    case KeyEvent.KEYCODE_DPAD_UP:
                        map.put(EVENT_TYPE,"3");
                        break;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        map.put(EVENT_TYPE,"4");
                        break;

                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        map.put(EVENT_TYPE,"5");
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        map.put(EVENT_TYPE,"6");
                        break;
                }
            }
            // Set after the switch, so every request from here carries event 106, whatever the
            // key.
            map.put("event","106");

            RequestStack.send(map);
        } catch (Exception e) {
            L.e(TAG, "该页面不是统计页面,没有实现Page接口");
            e.printStackTrace();
        }

    }
}
