/*
 * Keeps a name-to-activity registry through AspectJ advice. After a method annotated @AddActivity
 * runs, the executing object is read as an ActivityManagerInterface and its activity is stored
 * under its name. After a @RemoveActivity method, that name is dropped. Before a
 * @FinishAllActivity method, every stored activity is finished. All three share activityMap. Any
 * exception, including a ClassCastException when the object does not implement the interface, is
 * logged and swallowed.
 */
package com.component.module_base.annotation;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class ActivityManagerImpl {

    public final static String TAG = ActivityManagerImpl.class.getSimpleName();

    /**
     * Keyed by activityObjectName; adding the same name again replaces the earlier activity.
     */
    public final Map<String, AppCompatActivity> activityMap;

    public ActivityManagerImpl() {
        activityMap = new HashMap<>();
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @After("execution(@AddActivity * *..*.*(..))")
    public void addActivity(JoinPoint joinPoint) {
        try {
            L.e(TAG, "add activity");
            Object object = joinPoint.getThis();
            final String objectName = ((ActivityManagerInterface) object).activityObjectName();
            final AppCompatActivity appCompatActivity = ((ActivityManagerInterface) object).activityObject();
            // With an empty name or a null activity, nothing is stored.
            if (TextUtils.isEmpty(objectName) || appCompatActivity == null) {
                return;
            }
            activityMap.put(objectName, appCompatActivity);
        } catch (Exception e) {
            L.e(TAG, "add activity fail:::" + e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @After("execution(@RemoveActivity * *..*.*(..))")
    public void removeActivity(JoinPoint joinPoint) {
        try {
            L.e(TAG, "remove activity");
            Object object = joinPoint.getThis();
            final String objectName = ((ActivityManagerInterface) object).activityObjectName();
            if (TextUtils.isEmpty(objectName)) {
                return;
            }
            activityMap.remove(objectName);
        } catch (Exception e) {
            L.e(TAG, "remove activity fail:::" + e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @Before("execution(@FinishAllActivity * *..*.*(..))")
    public void finishAllActivity(JoinPoint joinPoint) {
        try {
            L.e(TAG, "finish all activity");
            // Entries are not removed here; in this class only removeActivity takes them out.
            for (AppCompatActivity appCompatActivity : activityMap.values()) {
                appCompatActivity.finish();
            }
        } catch (Exception e) {
            L.e(TAG, "finish all activity fail:::" + e.getMessage());
        }
    }

}
