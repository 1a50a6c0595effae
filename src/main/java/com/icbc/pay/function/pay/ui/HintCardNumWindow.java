/*
 * Popup that shows a translated hint about where the card's security code is found, centred over
 * the hosting activity. onViewCreated fills the hint text and attaches a listener to the close
 * control, and show anchors the popup to the activity window.
 */
package com.icbc.pay.function.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.language.utils.LanguageUtils;

/**
 * 提示卡号安全码的位置
 */

public class HintCardNumWindow extends BaseCommonPopWindow {

    public HintCardNumWindow(Context mContext) {
        super(mContext);
    }

    /**
     * Holds the hint TextView; in onViewCreated the parameter of the same name is the popup's root
     * view instead.
     */
    private TextView view;
    @Override
    public void onViewCreated(View view) {
        this.view=view.findViewById(R.id.hint);
        this.view.setText(LanguageUtils.getTrans("77325P",""));
        view.findViewById(R.id.dismis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1642059715.cV(this, view, 3361);
            }
        });
    }

    @Override
    public void show() {
        // Shown centred on the hosting activity's window with no offset.
        View parent = getContentView();
        Context context = parent.getContext();
        if (context instanceof Activity) {
            // When the content view's context is an Activity, the popup is anchored to its decor
            // view so that it centres on the whole window; otherwise it is anchored to the content
            // view itself.
            parent = ((Activity) context).getWindow().getDecorView();
        }
        showAtLocation(parent, Gravity.CENTER,0,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_safe_hint;
    }

    @Override
    public void dismiss(){
        JniLib1642059715.cV(this, 3362);
    }
}
