/*
 * Runs the membership order-and-pay flow for one payment entry passed in the intent. doCreate
 * picks a final payment task from the entry's platform code. It then chains order creation, the
 * payment-hub step and that final task. When the chain finishes, the "OrderResult" value it holds
 * goes to jumpOrderResultPage. Results arriving through onActivityResult with request code 100
 * take the same exit, which opens the result page when a result exists and always finishes this
 * page.
 */
package com.component.component_mine.activity.vip.order;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.activity.vip.model.OrderResultModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine.activity.vip.task.CreateOrderTask;
import com.component.component_mine.activity.vip.task.DefaultEmptyTask;
import com.component.component_mine.activity.vip.task.GoToICBCEPayTask;
import com.component.component_mine.activity.vip.task.GoToICBCEPosTask;
import com.component.component_mine.activity.vip.task.GoToInternetBillTask;
import com.component.component_mine.activity.vip.task.GoToMPayWebTask;
import com.component.component_mine.activity.vip.task.GoToTelBillTask;
import com.component.component_mine.activity.vip.task.PayHubPaymentTask;
import com.component.component_mine.databinding.LayoutActivityVipOrderBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;

/**
 * 开通/续费会员，下单支付页
 */
@Route(path = "/mine/OrderActivity")
public class OrderActivity extends BaseActivity<OrderPageViewModel, LayoutActivityVipOrderBinding>implements OrderPageView {
    public String TAG = OrderActivity.class.getSimpleName();
    /**
     * Payment entry read from the intent in doCreate. jumpOrderResultPage reads its name and
     * product origin, so it must be set before a result arrives.
     */
    public PayTypeModel.DataBean.PayListBean payTypeModel;

    @Override
    public OrderPageViewModel createViewModel() {
        return new OrderPageViewModel(getApplication(), this, new OrderPageModel());
    }

    @Override
    public void doCreate() {
        payTypeModel = (PayTypeModel.DataBean.PayListBean) getIntent().getSerializableExtra("payListBean");
        // Without an entry, no title is set and no task chain starts, and finish is not called
        // here either.
        if (payTypeModel == null) {
            return;
        }
        initActionBar(payTypeModel.getPayTypeName(this));
        // The platform code is compared as a string, and the same string goes to
        // PayHubPaymentTask. For example, platform 18 becomes "18" and selects GoToMPayWebTask.
        String payType = String.valueOf(payTypeModel.getPayPlatform());

        com.lanmerel.tv.framework.executor.Task goToFinalTask;
        if ("0".equals(payType)) {
            //话费支付
            goToFinalTask = new GoToTelBillTask(payTypeModel.getOrderSmsCode(), payTypeModel);
        } else if ("17".equals(payType)) {
            //宽带支付
            goToFinalTask = new GoToInternetBillTask(payTypeModel.getInternetDuCode(), payTypeModel.getInternetId(), payTypeModel);
        } else if ("12".equals(payType) || "18".equals(payType) || "19".equals(payType) || "21".equals(payType)) {
            //H5网页支付
            goToFinalTask = new GoToMPayWebTask(this, payTypeModel.getPayTypeName(this));
        } else if ("13".equals(payType)) {
            //工行POS机刷卡
            goToFinalTask = new GoToICBCEPosTask(this, payTypeModel.getPayTypeName(this));
        } else if ("14".equals(payType)) {
            //工行E支付
            goToFinalTask = new GoToICBCEPayTask(this);
        } else {
            //默认空任务
            goToFinalTask = new DefaultEmptyTask(this);
        }

        // Tasks are added in order: the order is created first, then the payment-hub step runs,
        // then the platform-specific task chosen above.
        ReactTaskChain.from(0)
                .add(new CreateOrderTask(this, payTypeModel))
                .add(new PayHubPaymentTask(this, payType, payTypeModel))
                .add(goToFinalTask)
                .proceed(new Task.Chain.SubCallback() {

                    @Override
                    public void onFinish(int i, String o) {
                        super.onFinish(i, o);
                        // The chain's stored "OrderResult" value is cast to OrderResultModel. If
                        // it is null, jumpOrderResultPage only finishes the page.
                        OrderResultModel orderResult = (OrderResultModel) super.get("OrderResult");
                        jumpOrderResultPage(orderResult);
                    }
                });
    }

    /**
     * Opens the result page with the pay type name, product origin and result when the result is
     * non-null, then finishes this page in both cases.
     */
    public final void jumpOrderResultPage(OrderResultModel resultModel){
        if (resultModel != null) {
            MineRouterNavigateManager.navigateOrderResultPage(payTypeModel.getPayTypeName(this),payTypeModel.getProductOrigin(), resultModel);
        }
        finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and a non-null data intent is handled. Its
        // "orderResultModel" extra is passed on, and a missing extra just finishes the page.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            //H5支付返回结果
            jumpOrderResultPage((OrderResultModel) data.getSerializableExtra("orderResultModel"));
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    /**
     * No page task is supplied and the swipe flag is not requested; the lifecycle and swipe hooks
     * around these are empty.
     */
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
}
