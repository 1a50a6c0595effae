package com.component.module_base.page.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry of the swipe package: wraps an activity's content or a view in a SmartSwipeWrapper,
 * to which swipe consumers (slide back, pull to refresh ...) are added.
 */
public class SmartSwipe {

    /**
     * Wraps the activity's window content (the decor view's child).
     */
    public static SmartSwipeWrapper wrap(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View content = decorView.getChildAt(0);
        if (content instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) content;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(activity);
        decorView.removeView(content);
        wrapper.setContentView(content);
        decorView.addView(wrapper, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    /**
     * Puts a wrapper in the view's place in its parent (same index and layout params) and the
     * view inside it. A view without a parent is only wrapped.
     */
    public static SmartSwipeWrapper wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) parent;
        }
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        }
        wrapper.setContentView(view);
        return wrapper;
    }
}
