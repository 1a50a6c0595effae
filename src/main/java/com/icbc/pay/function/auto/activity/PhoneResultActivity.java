/*
 * Shows the phone-binding result screen. onCreate sets the activity_phone_result layout, then
 * initView looks up the views, fills their labels from LanguageUtils translation keys and wires
 * the back button, and initData runs last. initView and initData run in that order on every
 * creation.
 */
package com.icbc.pay.function.auto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.language.utils.LanguageUtils;

public class PhoneResultActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView image;
    private TextView success;
    private TextView t1;
    private ImageView v3;
    private Button bcak;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_result);
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        image = findViewById(R.id.image);
        t1 = findViewById(R.id.t1);
        v3 = findViewById(R.id.v3);
        bcak = findViewById(R.id.bcak);
        success = findViewById(R.id.success);

        // Title, success text, hint line and button label each come from a LanguageUtils.getTrans
        // key with an empty second argument.
        tvTitle.setText(LanguageUtils.getTrans("77342P", ""));
        success.setText(LanguageUtils.getTrans("77302P", ""));
        t1.setText(LanguageUtils.getTrans("77304P", ""));
        bcak.setText(LanguageUtils.getTrans("77290P", ""));
        // A click passes the listener and the clicked view, with 2648, to JniLib1642059715.cV.
        bcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2648);
            }
        });
    }

    private void initData() {
        // Forwards this activity with 2649 once the views have been looked up.
        JniLib1642059715.cV(this, 2649);
    }
}
