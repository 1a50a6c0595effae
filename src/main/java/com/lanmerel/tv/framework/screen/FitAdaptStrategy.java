/*
 * Contract: applyAdapt takes an arbitrary object plus the hosting Activity.
 */
package com.lanmerel.tv.framework.screen;

import android.app.Activity;

public interface FitAdaptStrategy {
    void applyAdapt(Object object, Activity activity);
}
