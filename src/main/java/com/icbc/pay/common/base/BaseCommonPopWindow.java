package com.icbc.pay.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the SDK's screens: its constructor inflates getLayoutId() and hands the view to
 * onViewCreated, so subclass fields are not yet set while that runs.
 */
public abstract class BaseCommonPopWindow extends PopupWindow {
    protected Context mContext;
    protected View mView;
    /** This window, for callers that reach it as window.pop. */
    public final BaseCommonPopWindow pop = this;

    public BaseCommonPopWindow(Context context) {
        super(context);
        mContext = context;
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onViewCreated(mView);
    }

    public abstract int getLayoutId();

    /** Whether a tap outside or the back key closes the popup. */
    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        setFocusable(cancelable);
        update();
    }

    public void onViewCreated(View view) {
    }

    /** Shows the popup at the bottom of the hosting activity's window. */
    public void show() {
        View anchor = mContext instanceof Activity
                ? ((Activity) mContext).getWindow().getDecorView() : getContentView();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
