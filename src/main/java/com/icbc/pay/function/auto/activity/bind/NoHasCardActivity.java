/*
 * Sets up a screen with a back button, add-card and add-credit-card entries, a title and an EKYC
 * row. onCreate sets the layout, finds the views, hands setup to initData and only then registers
 * on the event bus. Two BindSuccess overloads take AutoEvent and BindEvent posts. These handlers,
 * along with initData, setInternation, setListenerStatus, onDestroy and onKeyDown, all forward to
 * JniLib1642059715 with fixed integers.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.squareup.otto.Subscribe;

public class NoHasCardActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView add_card, nohascard;
    private TextView  tvTitle, tvOpenEkyc;
    private LinearLayout openEkyc;
    private String type;
    private TextView addcredit;

    // Accessor called from the natively implemented listener code
    public static void access$000(NoHasCardActivity activity) {
        activity.setListenerStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_has_card);
        initView();
        initData();
        // Registration comes after initData, so events posted before this line, including any
        // posted during initData, do not reach this instance.
        EventBus.get().register(this);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        add_card = findViewById(R.id.add_card);
        nohascard = findViewById(R.id.nohascard);
        tvTitle = findViewById(R.id.tv_title);
        tvOpenEkyc = findViewById(R.id.tv_openEkyc);
        openEkyc = findViewById(R.id.ll_openEkyc);
        addcredit = findViewById(R.id.add_creditCard);

    }

    // Bodies below are implemented in native code
    private void initData() {
        JniLib1642059715.cV(this, 2768);
    }

    private void setInternation() {
        JniLib1642059715.cV(this, 2769);
    }


    private void setListenerStatus() {
        JniLib1642059715.cV(this, 2770);
    }

    /**
     * Otto chooses between the two BindSuccess overloads by the posted event's type: AutoEvent
     * here, BindEvent below.
     */
    @Subscribe
    public void BindSuccess( AutoEvent viewName){
        JniLib1642059715.cV(this, viewName, 2764);
    }

    @Subscribe
    public void BindSuccess( BindEvent viewName){
        JniLib1642059715.cV(this, viewName, 2765);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2766);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1642059715.cZ(this, keyCode, event, 2767);
    }
}
