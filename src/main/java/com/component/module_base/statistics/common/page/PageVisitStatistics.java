/*
 * Records page entry times and reports page visits as event "104". Before each Activity.onCreate
 * it stores a creation timestamp keyed by the Activity's hashCode. After pageStart runs on the
 * base activity, web activity or fragment classes, sendBi reads the page's parameters through the
 * Page interface and sends them. The advice runs on the single INSTANCE returned by aspectOf.
 */
package com.component.module_base.statistics.common.page;

import android.os.SystemClock;

import com.component.module_base.statistics.RequestStack;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * 页面访问统计
 */
@Aspect
public class PageVisitStatistics {

    public static final String TAG = "statistics";

    /**
     * Holds one entry per hashCode. A later onCreate on an object with the same hashCode replaces
     * the earlier entry.
     */
    public static final HashMap<Integer, PageStatisticsBean> pageDataMap = new HashMap<Integer, PageStatisticsBean>();

    /**
     * 页面访时统计,记录页面进入时间,以页面hashCode为key保存
     */
    @Before("execution(* android.app.Activity.onCreate(..))")
    public void beforeOnCreate(final JoinPoint joinPoint) {
        // Uses SystemClock.elapsedRealtime, which keeps counting through deep sleep and is not
        // affected by wall-clock changes.
        int id = joinPoint.getTarget().hashCode();
        PageStatisticsBean pageStatisticsBean = new PageStatisticsBean();
        pageStatisticsBean.setCreateTime(SystemClock.elapsedRealtime());
        pageDataMap.put(id, pageStatisticsBean);
    }

    /**
     * Activity切面,pageStart方法执行后触发页面访问统计
     */
    @After("execution(* com.component.module_base.page.BaseActivity.pageStart(..)) && within(com.component.module_base.page.BaseActivity)")
    public void afterOnActivityCreate(final JoinPoint joinPoint) {
        sendBi(joinPoint);
    }

    /**
     * Web Activity切面,对Web Activity页面进行功能切面
     */
    @After("execution(* com.component.module_base.web.BaseWebActivity.pageStart(..))")
    public void afterOnWebActivityCreate(final JoinPoint joinPoint) {
        sendBi(joinPoint);
    }

    /**
     * Fragment切面,对Fragment页面进行功能切面
     */
    @After("execution(* com.component.module_base.page.BaseFragment.pageStart(..)) && within(com.component.module_base.page.BaseFragment)")
    public void afterOnFragmentCreate(final JoinPoint joinPoint) {
        sendBi(joinPoint);
    }

    /**
     * The three pageStart advices share this body. A target that does not implement Page throws
     * ClassCastException, which the catch block logs.
     */
    public final void sendBi(final JoinPoint joinPoint) {
        L.e(TAG, "页面访问埋点触发");

        try {
            Page page = (Page) joinPoint.getTarget();
            if (page == null) {
                return;
            }

            Map<String, String> map = page.pageParameters();
            // Only null is rejected here. An empty map goes on to RequestStack, which drops it
            // without sending.
            if (map == null) {
                L.e(TAG, "页面访问统计参数为空");
                return;
            }
            // This writes into the page's own map, so any existing event value is replaced by 104
            // before the request is sent.
            map.put("event","104");

            // 发起统计请求
            RequestStack.send(map);

        } catch (Exception e) {
            L.e(TAG, "该页面不是统计页面,没有实现Page接口");
            e.printStackTrace();
        }
    }

    /**
     * The aspect's single instance. The pages call the advice through it where the advice is
     * written into their code; ajc finds this aspectOf() and adds none of its own, so the join
     * points it weaves (build/weave.sh) use this instance too.
     */
    public static final PageVisitStatistics INSTANCE = new PageVisitStatistics();

    public static PageVisitStatistics aspectOf() {
        return INSTANCE;
    }
}
