/*
 * Drives a phone-bill payment step that needs an SMS code. The pay option arrives as an intent
 * extra. A tap on the SMS button requests a picture captcha, then an SMS code, and starts a
 * 180-second resend countdown. The order button checks the typed code on the server behind a
 * loading task; on success it forwards the pay option with the code to the order page and closes.
 * This activity is the view model's page view, so every network reply and countdown tick comes
 * back through the observer methods here, which reset the two buttons.
 */
package com.component.component_mine.activity.vip.telBillPay;

import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.BaseModel;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine.activity.vip.task.PayLoadingTask;
import com.component.component_mine.databinding.LayoutActivityVipTelBillPayBinding;
import com.component.component_mine.utils.DialogHelper;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;

import lanmerel.tv.cache.CacheHelper;

/**
 * Registered as a router destination; the caller must put a serializable PayListBean under the key
 * payListBean for the screen to set itself up.
 */
@Route(path = "/mine/TelBillPayActivity")
public class TelBillPayActivity extends BaseActivity<TelBillPayPageViewModel, LayoutActivityVipTelBillPayBinding> implements TelBillPayPageView, View.OnClickListener {

    /**
     * Kept so the check-result callback can dismiss the loading dialog this task shows; it is
     * replaced on each accepted order tap.
     */
    public PayLoadingTask payLoadingTask;
    /**
     * Pay option read from the intent; it receives the entered SMS code before being passed to the
     * order page.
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
    public TelBillPayPageViewModel createViewModel() {
        // The activity passes itself as page view, so request results and countdown ticks are
        // delivered to the observer methods below.
        return new TelBillPayPageViewModel(getApplication(), this, new TelBillPayPageModel());
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void doCreate() {
        payListBean = (PayTypeModel.DataBean.PayListBean) getIntent().getSerializableExtra("payListBean");
        // Without the extra the method stops here, leaving no title and no click listeners, so
        // both buttons do nothing.
        if(payListBean == null) {
            return;
        }
        initActionBar(payListBean.getPayTypeName(TelBillPayActivity.this));

        // Shows the cached area code with a plus sign, e.g. a cached 86 becomes +86.
        mViewBinding.telBillAreaCode.setText(String.format("+%s",CacheHelper.getDisk().getAsString("areaCode")));
        // The account field shows the logged-in user's phone number, the same value sent as
        // accountId in the requests.
        mViewBinding.telBillPaymentAccount.setText(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));

        mViewBinding.telBillPaymentGetSmsCodeBtn.setOnClickListener(this);
        mViewBinding.telBillOrderNowBtn.setOnClickListener(this);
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

    @Override
    public void finish() {
        super.finish();
        // Disposes the countdown so no further ticks reach this activity's views after it closes.
        mViewModel.stopTimeCountdown();
    }

    @Override
    public void onGetPicCodeObserver() {
        LoginGetPicCodeModel getPicCodeModel = mViewModel.pageModel().getLoginGetPicCodeModel();
        if(getPicCodeModel == null) {
            return;
        }

        int code = getPicCodeModel.getCode();
        // A 3001 reply skips the picture dialog and asks for the SMS code at once with empty
        // picture uuid and code; 200 opens the captcha dialog; any other code, such as a failed
        // request's code, is shown as a toast.
        if (code == 3001){
            mViewModel.fetchSMSCode("","");
        } else if (code == 200) {
            //显示pic验证码窗口
            LoginGetPicCodeModel.DataBean dataBean =  getPicCodeModel.getData();
            DialogHelper.getInstance().showCheckPicDialog(TelBillPayActivity.this,mViewBinding.telBillAreaCode.getText().toString().trim(), dataBean, new DialogHelper.OnGetSmsCodeListener() {
                @Override
                public void getSmsCodeSuccess(LoginGetSmsCodeModel getSmsCodeModel) {
                    // Once the dialog has obtained the SMS code, the same lock-and-countdown path
                    // as a direct fetch is run.
                    onFetchSMSCodeObserver();
                }

                @Override
                public void getSmsCodeFail(int code, String message) {

                }
            });
        } else {
            ToastUtils.showToast(TelBillPayActivity.this,getPicCodeModel.getMessage(), Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void onFetchSMSCodeObserver() {
        // Locks and greys the button and shows 180 seconds at once, matching the first tick the
        // countdown will deliver.
        mViewBinding.telBillPaymentGetSmsCodeBtn.setClickable(false);
        mViewBinding.telBillPaymentGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
        mViewBinding.telBillPaymentGetSmsCodeBtn.setText(String.format(getResources().getString(R.string.mine_again_sms_code_after_str), 180));
        mViewBinding.telBillPaymentGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_20_r14);

        mViewModel.startTimeCountdown();
    }

    @Override
    public void onTimeCountdownObserver(long num) {
        // The view model counts down from 180 to 0. At 0 the button is restored and the timer
        // disposed; otherwise it stays locked and shows the remaining seconds, e.g. a tick of 30
        // puts 30 into the waiting text.
        if(num <= 0) {
            mViewBinding.telBillPaymentGetSmsCodeBtn.setClickable(true);
            mViewBinding.telBillPaymentGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_90));
            mViewBinding.telBillPaymentGetSmsCodeBtn.setText(getResources().getString(R.string.mine_again_sms_code_str));
            mViewBinding.telBillPaymentGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_927cf5_r14);
            mViewModel.stopTimeCountdown();
        } else {
            mViewBinding.telBillPaymentGetSmsCodeBtn.setClickable(false);
            mViewBinding.telBillPaymentGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
            mViewBinding.telBillPaymentGetSmsCodeBtn.setText(String.format(getResources().getString(R.string.mine_again_sms_code_after_str),num));
            mViewBinding.telBillPaymentGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_20_r14);
        }
    }

    /**
     * 短信验证码校验结果回调
     * @param checkSmsCodeModel 校验结果
     */
    @Override
    public void onCheckSmsCodeObserver(BaseModel checkSmsCodeModel) {
        // The loading dialog is closed first, whatever the outcome.
        if(payLoadingTask != null) {
            payLoadingTask.dismissLoadingDialog();
        }
        if(checkSmsCodeModel == null) {
            // Re-enabling the order button here and on the failure branch lets the user try again,
            // since onClick disabled it.
            mViewBinding.telBillOrderNowBtn.setClickable(true);
            return;
        }
        if(checkSmsCodeModel.getCode() == 200) {
            if(payListBean == null) {
                payListBean = new PayTypeModel.DataBean.PayListBean();
            }
            // Stores the typed code on the pay option; a fresh bean is made if none came with the
            // intent.
            payListBean.setOrderSmsCode(mViewBinding.telBillPaymentEdit.getText().toString());
            MineRouterNavigateManager.navigateOrderPage(payListBean);
            // Closes this screen, which also stops any running countdown.
            finish();
        } else {//失败
            mViewBinding.telBillOrderNowBtn.setClickable(true);
            ToastUtils.showToast(BaseApp.applicationContext,checkSmsCodeModel.getMes(), Gravity.CENTER);
        }
    }

    //**********************监听点击**********************

    @Override
    public void onClick(View v) {
        // The SMS button starts with a picture captcha request for the user's phone number; its
        // reply arrives in onGetPicCodeObserver.
        if (v.getId() == R.id.tel_bill_payment_get_sms_code_btn) {
            //请求图片验证码
            mViewModel.getPicCode(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        } else if (v.getId() == R.id.tel_bill_order_now_btn) {
            //立即下单
            final Editable editable = mViewBinding.telBillPaymentEdit.getText();
            // An empty code is rejected with a toast before any request or button change.
            if (editable == null || TextUtils.isEmpty(editable.toString())) {
                ToastUtils.showToast(BaseApp.applicationContext,getResources().getString(R.string.mine_input_verify_code_str), Gravity.CENTER);
                return;
            }


            // Stays disabled until onCheckSmsCodeObserver re-enables it or the screen closes, so
            // repeat taps cannot send a second check.
            mViewBinding.telBillOrderNowBtn.setClickable(false);

            payLoadingTask = new PayLoadingTask(TelBillPayActivity.this);
            // Runs the loading task first; the server check is sent only from onFinish, after that
            // chain completes.
            ReactTaskChain.from(0)
                    .add(payLoadingTask)
                    .proceed(new Task.Chain.SubCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();

                            /**
                             * 校验短信验证码
                             */
                            mViewModel.checkSmsCode(TelBillPayActivity.this,editable.toString());
                        }
                    });
        }
    }
}
