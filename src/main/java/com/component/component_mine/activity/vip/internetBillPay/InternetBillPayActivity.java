/*
 * doCreate takes the pay type from the "payListBean" intent extra and fills the DU field from the
 * stored user info. The order button checks that both fields are filled, disables itself, and runs
 * a PayLoadingTask through a task chain; when that finishes, it asks the view model to check the
 * pair. The view model answers in onCheckDUAccountObserver, which dismisses the loading dialog and
 * then either attaches both values to payListBean and opens the order page, or re-enables the
 * button and shows the message. The lifecycle and swipe hooks are empty.
 */
package com.component.component_mine.activity.vip.internetBillPay;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine.activity.vip.task.PayLoadingTask;
import com.component.component_mine.databinding.LayoutActivityVipInternetBillPayBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;

/**
 * Internet (DU) bill payment screen. The user enters the DU account the fee goes on and the ID
 * number of its holder; once the server validates the pair, the pay type travels on to the order
 * page with both attached.
 */
@Route(path = "/mine/InternetBillPayActivity")
public class InternetBillPayActivity extends BaseActivity<InternetBillPayPageViewModel, LayoutActivityVipInternetBillPayBinding> implements InternetBillPayPageView, View.OnClickListener {

    /**
     * Kept so the check's callback can dismiss its dialog; each submit replaces it.
     */
    public PayLoadingTask payLoadingTask;
    /**
     * Null when the intent lacks the extra; doCreate then returns before setting the click
     * listener, so no submit can start.
     */
    public PayTypeModel.DataBean.PayListBean payListBean;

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
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public InternetBillPayPageViewModel createViewModel() {
        // The view model gets this activity as the view it reports the check result to.
        return new InternetBillPayPageViewModel(getApplication(), this, new InternetBillPayPageModel());
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void doCreate() {
        payListBean = (PayTypeModel.DataBean.PayListBean) getIntent().getSerializableExtra("payListBean");
        if (payListBean == null) {
            return;
        }
        // The title is the pay type's name.
        initActionBar(payListBean.getPayTypeName(InternetBillPayActivity.this));

        // The DU account of the last internet-bill order, if any, is offered again.
        String defaultDuCode = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_DU_CODE.name());
        if (TextUtils.isEmpty(defaultDuCode)) {
            // With no stored account, the hint label is hidden and the field stays empty.
            mViewBinding.internetBillDefaultDuTxt.setVisibility(View.GONE);
        } else {
            // The stored account is shown in the label and also prefilled as editable input.
            mViewBinding.internetBillDefaultDuTxt.setText(defaultDuCode);
            mViewBinding.internetBillPaymentDuEdit.setText(defaultDuCode);
        }

        // Reached only when payListBean is present, which the callback's use of payListBean relies
        // on.
        mViewBinding.internetBillOrderNowBtn.setOnClickListener(this);
    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doDestroy() {

    }

    /**
     * DU账号校验结果回调
     */
    @Override
    public void onCheckDUAccountObserver(int code, String mes, String duNumber, String idNumber) {
        // Null if no submit has happened yet in this activity.
        if (payLoadingTask != null) {
            payLoadingTask.dismissLoadingDialog();
        }
        // Only 200 counts as valid; any other code shows the server's message.
        if (code == 200) {
            // The values passed back with the result are stored, not re-read from the fields.
            payListBean.setInternetDuCode(duNumber);
            payListBean.setInternetId(idNumber);
            MineRouterNavigateManager.navigateOrderPage(payListBean);
            // The screen closes once the order page has been opened.
            finish();
        } else {
            // Turned back on so the user can correct the input and submit again.
            mViewBinding.internetBillOrderNowBtn.setClickable(true);
            ToastUtils.showToast(BaseApp.applicationContext, mes, Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.internet_bill_order_now_btn) {
            //立即下单
            final String duNumber = mViewBinding.internetBillPaymentDuEdit.getText() == null ? "" : mViewBinding.internetBillPaymentDuEdit.getText().toString().trim();
            final String idNumber = mViewBinding.internetBillPaymentIdEdit.getText() == null ? "" : mViewBinding.internetBillPaymentIdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(duNumber)) {
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.vip_input_du_account_str), Gravity.CENTER);
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.vip_input_id_number_str), Gravity.CENTER);
                return;
            }

            // Blocks repeat submits until a failed check turns the button back on.
            mViewBinding.internetBillOrderNowBtn.setClickable(false);

            payLoadingTask = new PayLoadingTask(InternetBillPayActivity.this);
            // The account check starts only in onFinish, after the loading task's chain completes.
            ReactTaskChain.from(0)
                    .add(payLoadingTask)
                    .proceed(new Task.Chain.SubCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            //校验DU账号
                            mViewModel.checkDUAccount(InternetBillPayActivity.this, duNumber, idNumber);
                        }
                    });
        }
    }
}
