/*
 * Lets the logged-in user attach an email address after verifying their phone. "Get code" asks the
 * view model for a picture captcha; the result either skips straight to an SMS code or opens a
 * captcha dialog, and any successful SMS request starts a countdown shown on the button. "Save"
 * checks the inputs locally, has the SMS code checked, and on success asks for confirmation in a
 * dialog before posting the address. A successful post caches the address and closes the page. The
 * save button is disabled while a check is pending and is re-enabled by the callbacks that report
 * a check or post result.
 */
package com.component.component_mine.activity.email;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.BaseModel;
import com.component.component_mine.R;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine.databinding.LayoutActivityFillInEmailBinding;
import com.component.component_mine.utils.DialogHelper;
import com.component.component_mine.utils.MailUtil;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.lang.ref.WeakReference;

import lanmerel.tv.cache.CacheHelper;

/**
 * Opened by route path. The activity serves both as the page view that receives the view model's
 * results and as the click handler for its two buttons.
 */
@Route(path = "/mine/FillInEmailActivity")
public class FillInEmailActivity extends BaseActivity<FillInEmailPageViewModel, LayoutActivityFillInEmailBinding>
        implements FillInEmailPageView, View.OnClickListener {

    /**
     * Held weakly. It is rebuilt whenever it was never created or its referent has been cleared,
     * so successful checks reuse one dialog while it is still alive.
     */
    public WeakReference<CommonDialogFragment> confirmEmailDialog;

    @Override
    public FillInEmailPageViewModel createViewModel() {
        // This activity is passed in as the page view, which is how results from the view model
        // reach the observer methods below.
        return new FillInEmailPageViewModel(getApplication(), this, new FillInEmailPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_fill_in_email_str));
        // The cached area code is shown with a leading plus; for example, "852" is displayed as
        // "+852".
        String areaCode = CacheHelper.getDisk().getAsString("areaCode");
        mViewBinding.emailAreaCodeTxt.setText(String.format("+%s", areaCode));
        // The account field shows the user's phone number from the mine fragment service; this is
        // the number the code is sent to.
        mViewBinding.emailAccountTxt.setText(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        mViewBinding.emailGetSmsCodeBtn.setOnClickListener(this);
        mViewBinding.emailSaveBtn.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Stops the countdown when the page closes, so the timer does not keep ticking after the
        // page is gone.
        mViewModel.stopTimeCountdown();
    }

    @Override
    public void onGetPicCodeObserver() {
        LoginGetPicCodeModel picCodeModel = mViewModel.pageModel().getLoginGetPicCodeModel();
        // With no captcha response there is nothing to act on.
        if (picCodeModel == null) return;
        // Code 3001 skips the picture check and requests the SMS code directly with empty
        // arguments; 200 means a captcha must be solved first in a dialog.
        if (picCodeModel.getCode() == 3001) {
            mViewModel.fetchSMSCode("", "");
        } else if (picCodeModel.getCode() == 200) {
            LoginGetPicCodeModel.DataBean dataBean = picCodeModel.getData();
            // The text still carries the "+" added in `doCreate`, so the dialog receives a value
            // such as "+852".
            String areaCode = mViewBinding.emailAreaCodeTxt.getText().toString().trim();
            DialogHelper.getInstance().showCheckPicDialog(this, areaCode, dataBean, new DialogHelper.OnGetSmsCodeListener() {
                @Override
                public void getSmsCodeSuccess(LoginGetSmsCodeModel loginGetSmsCodeModel) {
                    // Reuses the normal success path, so an SMS sent through the dialog starts the
                    // same countdown.
                    onFetchSMSCodeObserver();
                }

                @Override
                public void getSmsCodeFail(int code,String message) {

                }
            });
        } else {
            // Any other code shows the server's message and leaves the button unchanged.
            ToastUtils.showToast(FillInEmailActivity.this, picCodeModel.getMessage(), Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void onFetchSMSCodeObserver() {
        // The button is locked and shows 180 straight away; each countdown tick then overwrites
        // this text in `onTimeCountdownObserver`.
        mViewBinding.emailGetSmsCodeBtn.setClickable(false);
        mViewBinding.emailGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
        mViewBinding.emailGetSmsCodeBtn.setText(String.format(getResources().getString(R.string.mine_again_sms_code_after_str), 180));
        mViewBinding.emailGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_20_r14);
        mViewModel.startTimeCountdown();
    }

    @Override
    public void onCheckSmsCodeObserver(BaseModel result) {
        if (result == null) return;
        if (result.getCode() == 200) {
            // A new dialog is built only when there is no live instance.
            if (confirmEmailDialog == null || confirmEmailDialog.get() == null) {
                confirmEmailDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_dialog_save_email)
                        .setWidth(ScreenFit.dp2px_(FillInEmailActivity.this, 220))
                        .setHeight(ScreenFit.dp2px_(FillInEmailActivity.this, 144))
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setBgColor(Color.parseColor("#00000000"))
                        .setDimAmount(0.6f)
                        .setAnimationStyle(R.style.style_dialog_alpha_anim)
                        .setNeedTopUp(true)
                        .build(this));
            }
            // When the dialog is dismissed, its fragment is removed with
            // `commitAllowingStateLoss`, so the removal does not throw if the activity state has
            // already been saved.
            confirmEmailDialog.get().showDialog(getSupportFragmentManager(), "confirmEmailDialog")
                    .setDialogOnTouchOutside(false)
                    .setDialogOnDismissListener((dialogFragment, dialog) -> {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.remove(confirmEmailDialog.get());
                        ft.commitAllowingStateLoss();
                    })
                    .setDialogChildViewClickListener((view, dialogFragment) -> {
                        // Confirm re-enables save and posts the address as it reads in the field
                        // at that moment. Cancel only re-enables save. Either choice closes the
                        // dialog.
                        int viewId = view.getId();
                        if (viewId == R.id.common_dialog_confirm_btn) {
                            mViewBinding.emailSaveBtn.setClickable(true);
                            mViewModel.postUserEmailAddress(mViewBinding.emailAddressEdit.getText().toString());
                        } else if (viewId == R.id.common_dialog_cancel_btn) {
                            mViewBinding.emailSaveBtn.setClickable(true);
                        }
                        confirmEmailDialog.get().dismissDialog();
                    }, R.id.common_dialog_cancel_btn, R.id.common_dialog_confirm_btn);
        } else {
            // A failed code check re-enables save so the user can correct the code and retry.
            mViewBinding.emailSaveBtn.setClickable(true);
            ToastUtils.showToast(BaseApp.applicationContext, result.getMes(), Gravity.CENTER);
        }
    }

    @Override
    public void onTimeCountdownObserver(long countdownTimer) {
        // A value of zero or below restores the clickable purple button and stops the countdown.
        // Any positive value is written into the waiting text; for example, 42 fills the
        // placeholder with 42.
        if (countdownTimer <= 0) {
            mViewBinding.emailGetSmsCodeBtn.setClickable(true);
            mViewBinding.emailGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_90));
            mViewBinding.emailGetSmsCodeBtn.setText(getResources().getString(R.string.mine_again_sms_code_str));
            mViewBinding.emailGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_927cf5_r14);
            mViewModel.stopTimeCountdown();
        } else {
            mViewBinding.emailGetSmsCodeBtn.setClickable(false);
            mViewBinding.emailGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
            mViewBinding.emailGetSmsCodeBtn.setText(String.format(getResources().getString(R.string.mine_again_sms_code_after_str), countdownTimer));
            mViewBinding.emailGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_20_r14);
        }
    }

    @Override
    public void onTvbPreLoginSuccessObserver(String ctm_token) {
        // A successful pre-login posts the address in the edit field, the same way the confirm
        // button does.
        mViewBinding.emailSaveBtn.setClickable(true);
        mViewModel.postUserEmailAddress(mViewBinding.emailAddressEdit.getText().toString());
    }

    @Override
    public void onTvbPreLoginFailureObserver(String code, String msg) {
        // On pre-login failure the returned code and message are not shown; a fixed email error
        // tip is shown instead.
        mViewBinding.emailSaveBtn.setClickable(true);
        ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.mine_check_email_error_tip_str), Gravity.CENTER);
    }

    @Override
    public void onPostUserEmailObserver(boolean result, String emailAddress, String emailResult) {
        // Save is re-enabled before the result is checked, so both outcomes leave it usable.
        mViewBinding.emailSaveBtn.setClickable(true);
        if (result) {
            // Stores the saved address in the disk cache under the `USER_EMAIL` name. `finish`
            // also stops the countdown.
            CacheHelper.getDisk().put(MineFragmentServiceManager.USER_INFO_TYPE.USER_EMAIL.name(), emailAddress);
            finish();
        } else {
            ToastUtils.showToast(BaseApp.applicationContext, emailResult, Gravity.CENTER);
        }

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.email_get_sms_code_btn) {
            // The captcha request is made for the phone number shown in the account field.
            String phoneNum = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
            mViewModel.getPicCode(phoneNum);

        } else if (viewId == R.id.email_save_btn) {
            String emailStr = mViewBinding.emailAddressEdit.getText().toString();
            // The checks run in order: the email is not empty, the code is not empty, and the
            // email has a valid format. The first one that fails shows its tip and stops.
            if (TextUtils.isEmpty(emailStr)) {
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.mine_fill_in_email_tip_str), Gravity.CENTER);
                return;
            }

            Editable smsCodeEdt = mViewBinding.emailVerifyCodeEdit.getText();
            if (smsCodeEdt == null || TextUtils.isEmpty(smsCodeEdt.toString())) {
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.mine_input_verify_code_str), Gravity.CENTER);
                return;
            }

            if (!MailUtil.isEmail(emailStr)) {
                ToastUtils.showToast(FillInEmailActivity.this, getResources().getString(R.string.mine_check_email_form_tip_str), Gravity.CENTER);
                return;
            }
            // Save is disabled only after the check is sent; a check, pre-login or post result
            // re-enables it.
            mViewModel.checkSmsCode(FillInEmailActivity.this, smsCodeEdt.toString());
            mViewBinding.emailSaveBtn.setClickable(false);
        }
    }
}
