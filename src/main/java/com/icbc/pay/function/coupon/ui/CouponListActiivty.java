/*
 * Shows the user's coupons as three tabbed pages. A radio group of unused, used and expired
 * buttons sits above a ViewPager backed by CouponFragmentAdpter. Checking a button moves the pager
 * to page 0, 1 or 2, and the page-change callbacks pass the pager's position onward.
 * setShareVisible picks a share image from the stored lang_icbc language and makes the share icon
 * visible and clickable. onCreate builds the adapter before initView because initView installs it
 * on the pager.
 */
package com.icbc.pay.function.coupon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.coupon.adpter.CouponFragmentAdpter;

/**
 * @description 优惠券
 */
public class CouponListActiivty extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private ImageView ivBack, ivShare;
    private TextView tvTitle;
    private RadioGroup radioGroup;
    private RadioButton rdIsuse, rdUseover, rdOverdue;
    private ViewPager viewpagerList;
    private CouponFragmentAdpter couponFragmentAdpter;

    /**
     * Static accessors let other classes in the package read ivShare, run setShareVisible on a
     * given view, and start toShareCoupon.
     */
    public static ImageView access$000(CouponListActiivty activity) {
        return activity.ivShare;
    }

    public static void access$100(CouponListActiivty activity, ImageView view) {
        activity.setShareVisible(view);
    }

    public static void access$200(CouponListActiivty activity) {
        activity.toShareCoupon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_actiivty);
        // Created first because initView sets it as the pager adapter.
        couponFragmentAdpter = new CouponFragmentAdpter(getSupportFragmentManager());

        initView();
        // Runs after initView, when the pager, adapter and listeners are already in place.
        initData();
    }


    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivShare = findViewById(R.id.iv_share);
        tvTitle = findViewById(R.id.tv_title);
        radioGroup = findViewById(R.id.radio_group);
        rdIsuse = findViewById(R.id.rd_isuse);//未使用的
        rdUseover = findViewById(R.id.rd_useover);//已使用的
        rdOverdue = findViewById(R.id.rd_overdue);//已过期的
        viewpagerList = findViewById(R.id.viewpager_list);
        // Runs while the pager has no adapter yet and the radio group has no listener.
        getShareActivity();

        radioGroup.setOnCheckedChangeListener(this);
        // A limit of 5 exceeds the three positions the radio buttons select, so those pages stay
        // alive instead of being recreated on tab switches.
        viewpagerList.setOffscreenPageLimit(5);
        viewpagerList.setAdapter(couponFragmentAdpter);
        viewpagerList.addOnPageChangeListener(this);
        // The listener is already registered, so checking this button fires onCheckedChanged,
        // which moves the pager to item 0; the next line sets item 0 directly as well.
        rdIsuse.setChecked(true);
        viewpagerList.setCurrentItem(0);

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each radio id to a page: rd_isuse to 0, rd_useover to 1, rd_overdue to 2. Any other
        // id leaves the page unchanged.
        if (i == R.id.rd_isuse) {
            viewpagerList.setCurrentItem(0);
        } else if (i == R.id.rd_useover) {
            viewpagerList.setCurrentItem(1);
        } else if (i == R.id.rd_overdue) {
            viewpagerList.setCurrentItem(2);
        }
    }

    /**
     * The parameter shadows the ivShare field, so the view passed in is the one that gets changed.
     */
    private void setShareVisible(ImageView ivShare) {
        OperateSharePreferences sharePre = OperateSharePreferences.getInstance();
        String lang = sharePre.getString("lang_icbc");
        // Example: a stored lang of zh-TW picks coupon_share_tw, en-US picks coupon_share_us, and
        // any other value falls back to coupon_share_cn.
        if (!"".equals(lang) && lang.equals("zh-TW")) {
            ivShare.setBackground(getActivity().getResources().getDrawable(R.mipmap.coupon_share_tw));
        } else if (!"".equals(lang) && lang.equals("en-US")) {
            ivShare.setBackground(getActivity().getResources().getDrawable(R.mipmap.coupon_share_us));
        } else {
            ivShare.setBackgroundResource(R.mipmap.coupon_share_cn);
        }
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here this is the anonymous click listener, not the activity.
                JniLib1642059715.cV(this, v, 3159);
            }
        });
    }

    private void getShareActivity() {
        JniLib1642059715.cV(this, 3165);
    }


    private void initData() {
        JniLib1642059715.cV(this, 3166);
    }

    /**
     * 分享优惠券
     */
    private void toShareCoupon() {
        JniLib1642059715.cV(this, 3167);
    }

    @Override
    public void onDestroy() {
        // The whole destroy step is this single call.
        JniLib1642059715.cV(this, 3162);
    }


    /**
     * Scroll state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Passes the position, the offset fraction and the pixel offset through unchanged.
        JniLib1642059715.cV(this, i, v, i1, 3163);
    }

    @Override
    public void onPageSelected(int i) {
        // Fires when the pager settles on a new position, whether from a swipe or from
        // setCurrentItem in onCheckedChanged.
        JniLib1642059715.cV(this, i, 3164);
    }
}
