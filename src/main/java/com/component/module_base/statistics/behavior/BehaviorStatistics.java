/*
 * Runs after any method annotated with @Statistics finishes. It treats the executing object as a
 * Behavior and forwards that object's headers and parameters to RequestStack.
 */
package com.component.module_base.statistics.behavior;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.component.module_base.statistics.RequestStack;
import com.lanmerel.tv.log.L;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * 自定义行为统计埋点--面向切面
 */
@Aspect
public class BehaviorStatistics {

    public static final String TAG = "statistics";

    /**
     * 被标注的方法执行后执行此方法
     * 统计的方法所在的类需要实现Behavior接口
     * 使用自定义的注解标注统计的方法
     */
    @After("execution(@Statistics * *..*.*(..))")
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public void statistics(final JoinPoint joinPoint) {
        try {
            // getThis is the executing instance. A class that is not a Behavior throws
            // ClassCastException, and a static method gives null; both are caught below.
            Behavior behavior = (Behavior) joinPoint.getThis();
            Map<String, String> headers = behavior.headers();
            Map<String, String> map = behavior.parameters();
            // An empty map still passes this check, but performSend drops it.
            if (map == null) {
                return;
            }

            L.e(TAG, "行为埋点触发");

            // 发起统计请求
            RequestStack.send(headers, map);
        } catch (Exception e) {
            L.e(TAG, "行为埋点统计失败,没有实现Behavior接口");
            e.printStackTrace();
        }
    }
}
