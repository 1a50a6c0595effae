package com.component.component_home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * The bottom tab host of HomeActivity (root of activity_home): tabs from main_tab_item_view, each
 * showing its fragment in android:id/tabcontent.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
