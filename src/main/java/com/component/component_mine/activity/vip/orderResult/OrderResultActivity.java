/*
 * Shows the outcome of a membership order from the intent extras "payTypeName", "productOrigin"
 * and "orderResultModel". An order code of "0" selects the success layout and starts a countdown
 * in the view model, whose ticks come back through onTimeCountdownObserver. The confirm button,
 * back key, action-bar back and the countdown reaching zero all lead to dealOrderSuccessResult.
 * Any other code shows the failure layout with the code in its text and leaves back handling to
 * the base class. The finish override stops the countdown each time the page finishes.
 */
package com.component.component_mine.activity.vip.orderResult;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.model.EventBusBeanModel;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.databinding.LayoutActivityVipOrderResultBinding;
import com.component.module_base.annotation.FinishAllActivity;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通/续费会员，订单结果反馈页
 */
@Route(path = "/mine/OrderResultActivity")
public class OrderResultActivity extends BaseActivity<OrderResultPageViewModel, LayoutActivityVipOrderResultBinding>implements OrderResultPageView, View.OnClickListener {

    /**
     * Null until a result model is read; both back handlers compare it with "0".
     */
    public String orderCode;
    /**
     * Defaults to 0 when the extra is missing, which never triggers the event in
     * dealOrderSuccessResult.
     */
    public int productOrigin;

    @Override
    public OrderResultPageViewModel createViewModel() {
        return new OrderResultPageViewModel(getApplication(), this, new OrderResultPageModel());
    }

    @Override
    public void doCreate() {
        Intent intent = getIntent();
        String payTypeModel = intent.getStringExtra("payTypeName");
        productOrigin = intent.getIntExtra("productOrigin", 0);
        // The title is set before the null check, so it appears even when no result model was
        // passed.
        initActionBar(payTypeModel);

        OrderResultModel orderResultModel = (OrderResultModel) intent.getSerializableExtra("orderResultModel");
        // With no result model, the layout keeps its default content, orderCode stays null and
        // back presses follow the base behaviour.
        if (orderResultModel == null) {
            return;
        }

        orderCode = orderResultModel.getOrderCode();
        // TextUtils.equals accepts a null code, and a null code takes the failure branch.
        if (TextUtils.equals(orderCode, "0")) {
            mViewBinding.orderResultImg.setImageResource(R.drawable.mine_ic_order_success);
            mViewBinding.orderResultTxt.setText(getResources().getString(R.string.mine_order_success_str));
            mViewBinding.orderResultTipTxt.setText(getResources().getString(R.string.mine_order_success_tip_str));
            mViewBinding.orderResultTip1Txt.setText(getResources().getString(R.string.mine_order_success_tip1_str));

            mViewBinding.orderResultConfirmBtn.setVisibility(View.VISIBLE);
            mViewBinding.orderResultDowntimeTxt.setVisibility(View.VISIBLE);
            mViewBinding.orderResultConfirmBtn.setOnClickListener(this);

            //开启倒计时
            mViewModel.startTimeCountdown();

        } else {
            mViewBinding.orderResultImg.setImageResource(R.drawable.mine_ic_order_fail);
            mViewBinding.orderResultTxt.setText(getResources().getString(R.string.mine_order_fail_str));
            mViewBinding.orderResultTipTxt.setText(getResources().getString(R.string.mine_order_fail_tip_str));
            mViewBinding.orderResultTip1Txt.setText(String.format(getResources().getString(R.string.mine_order_fail_tip1_str), orderCode, "1000"));

            mViewBinding.orderResultConfirmBtn.setVisibility(View.GONE);
            mViewBinding.orderResultDowntimeTxt.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean interceptActionbarBackClick() {
        // On success, the action-bar back is consumed by returning true after the success handling
        // runs.
        if (TextUtils.equals(orderCode, "0")) {
            dealOrderSuccessResult();
            return true;
        }
        return super.interceptActionbarBackClick();
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals(orderCode, "0")) {
            dealOrderSuccessResult();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Stopping the countdown here means every exit, including dealOrderSuccessResult, disposes
        // the timer. On the failure page no timer exists and the stop call does nothing.
        super.finish();
        mViewModel.stopTimeCountdown();
    }

    @Override
    public void onClick(View v) {
        dealOrderSuccessResult();
    }

    @Override
    public void onTimeCountdownObserver(long time) {
        // Receives 5 down to 0, and the tick with 0 closes the page as if confirm were pressed.
        mViewBinding.orderResultDowntimeTxt.setText(String.format(getResources().getString(R.string.mine_order_success_downtime_str), time));
        if (time == 0) {
            dealOrderSuccessResult();
        }
    }

    @FinishAllActivity
    public final void dealOrderSuccessResult() {
        finish();
        //产品来源为14时通知会员购买成功
        if(productOrigin == 14 ){
            EventBus.getDefault().post(new EventBusBeanModel(0,productOrigin));
        }
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }




}
