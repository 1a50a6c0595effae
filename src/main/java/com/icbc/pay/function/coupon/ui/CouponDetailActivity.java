/*
 * Shows one coupon's details. The coupon bean arrives as the serializable intent extra "data".
 * initView then looks up the text views and wires the back arrow, and setData fills them in.
 * Because onCreate runs these steps in that order, the views exist before any data is applied.
 */
package com.icbc.pay.function.coupon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.coupon.entity.CouponEntity;
import com.icbc.pay.language.utils.LanguageUtils;

/**
 * @description 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity {
    /**
     * Assigned in initView and left unset before it runs.
     */
    private TextView tvCouponName, tvCurrency, tvNum, tvTime, tvDetail;
    CouponEntity.ReBean.DataBean mBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_coupon_detail);
        // The cast fails with ClassCastException if the extra holds another type, and mBean stays
        // null if the extra is absent.
        mBean = (CouponEntity.ReBean.DataBean) getIntent().getSerializableExtra("data");
        initView();
        // Runs after initView, so every TextView field is already assigned when it is reached.
        setData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this is the listener rather than the activity;
                // the activity is reachable only through the listener's enclosing-instance
                // reference.
                JniLib1642059715.cV(this, v, 3154);
            }
        });
        TextView tvTitle= findViewById(R.id.tv_title);
        // The title and the usage-detail label use the same translation key, so both show the same
        // localized text.
        tvTitle.setText(LanguageUtils.getTrans("78411P"));
        TextView tvUseDetail= findViewById(R.id.tv_use_detail);
        tvUseDetail.setText(LanguageUtils.getTrans("78411P"));
        tvCurrency = findViewById(R.id.tv_currency);
        tvNum = findViewById(R.id.tv_num);
        tvCouponName = findViewById(R.id.tv_coupon_name);
        tvTime = findViewById(R.id.tv_time);
        tvDetail = findViewById(R.id.tv_detail);


    }

    private void setData(){
        JniLib1642059715.cV(this, 3155);
    }
}
