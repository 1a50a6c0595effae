/*
 * Lets the user set a four-character parental-control password and confirm it with an SMS
 * verification code. Keystrokes go into a hidden field that empties itself at once, and each
 * character is moved into the codes list, which showCode renders into four cells with an animated
 * cursor. Both buttons need all four characters first. "Get code" asks for a picture check, then
 * an SMS code, and starts a countdown on the button. "Save" checks the SMS code, then sets the
 * password with codes and lockStatus. On success it posts an event, returns RESULT_OK and
 * finishes.
 */
package com.component.component_mine.activity.lock;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.BaseModel;
import com.component.component_common.model.EventBusBeanModel;
import com.component.component_mine.R;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine.databinding.LayoutActivitySetParentalLockBinding;
import com.component.component_mine.utils.DialogHelper;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lanmerel.tv.cache.CacheHelper;

@Route(path = "/mine/SetParentalLockActivity")
public class SetParentalLockActivity extends BaseActivity<SetParentalLockPageViewModel, LayoutActivitySetParentalLockBinding> implements SetParentalLockPageView, View.OnClickListener {
    /**
     * Entered password characters in typing order, never more than four because afterTextChanged
     * stops adding at four; the delete key removes the last one.
     */
    public final List<String> codes = new ArrayList<>();
    /**
     * Read from the launching intent; passed unchanged to setParentalControlPassword.
     */
    public int lockStatus;


    @Override
    public SetParentalLockPageViewModel createViewModel() {
        return new SetParentalLockPageViewModel(getApplication(), this, new SetParentalLockPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_set_parental_control_str));
        // Falls back to -1 when the caller did not supply "currentLockStatus".
        lockStatus = getIntent().getIntExtra("currentLockStatus", -1);
        // The cached area code is shown with a leading plus sign, e.g. "86" becomes "+86".
        mViewBinding.emailAreaCodeTxt.setText(String.format("+%s", CacheHelper.getDisk()
                .getAsString("areaCode")));
        mViewBinding.emailAccountTxt.setText(MineFragmentServiceManager.getMineFragmentService()
                .getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        mViewBinding.emailGetSmsCodeBtn.setText(getResources().getString(R.string.mine_fetch_verify_code_str));
        mViewBinding.emailGetSmsCodeBtn.setOnClickListener(this);
        mViewBinding.emailSaveBtn.setOnClickListener(this);
        // Single-space input is dropped before it reaches the field; see filter_space.
        mViewBinding.etCode.setFilters(new InputFilter[]{filter_space});

        // Activation must come before getCurrent so the StateListDrawable reports its activated
        // item, which the cast assumes is an AnimationDrawable cursor.
        mViewBinding.code1.setActivated(true);
        AnimationDrawable animationDrawable = (AnimationDrawable) ((StateListDrawable) mViewBinding.code1.getBackground()).getCurrent();
        animationDrawable.start();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is requested on the first cell even though typing actually lands in etCode.
        imm.showSoftInput(mViewBinding.code1, InputMethodManager.SHOW_IMPLICIT);

        mViewBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field fires this watcher again with an empty editable, which the
                // length check ignores. Each non-empty text is appended as one entry, and input
                // after the fourth is discarded.
                if (editable != null && editable.length() > 0) {
                    mViewBinding.etCode.setText("");
                    if (codes.size() < 4) {
                        codes.add(editable.toString());
                        showCode();
                    }
                }
            }
        });


        // etCode is always empty, so the field has nothing to delete; instead a DEL press removes
        // the last entry and is consumed. With no entries it returns false and the key goes on as
        // normal.
        mViewBinding.etCode.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                codes.remove(codes.size() - 1);
                showCode();
                return true;
            }
            return false;
        });
    }

    /**
     * Cells past codes.size() show an empty string. The cursor moves to the cell at index
     * codes.size(): with two entries, code3 is activated and animated. With four entries no cell
     * is active.
     */
    public final void showCode() {
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        if (codes.size() >= 1)
            code1 = codes.get(0);
        if (codes.size() >= 2)
            code2 = codes.get(1);
        if (codes.size() >= 3)
            code3 = codes.get(2);
        if (codes.size() >= 4)
            code4 = codes.get(3);
        mViewBinding.code1.setText(code1);
        mViewBinding.code2.setText(code2);
        mViewBinding.code3.setText(code3);
        mViewBinding.code4.setText(code4);

        // Every cell is deactivated first so that at most one cell shows the cursor afterwards.
        mViewBinding.code1.setActivated(false);
        mViewBinding.code2.setActivated(false);
        mViewBinding.code3.setActivated(false);
        mViewBinding.code4.setActivated(false);
        switch (codes.size()) {
            case 0:
                mViewBinding.code1.setActivated(true);
                AnimationDrawable animation1 = (AnimationDrawable) mViewBinding.code1.getBackground().getCurrent();
                animation1.start();
                break;
            case 1:
                mViewBinding.code2.setActivated(true);
                AnimationDrawable animation2 = (AnimationDrawable) mViewBinding.code2.getBackground().getCurrent();
                animation2.start();
                break;
            case 2:
                mViewBinding.code3.setActivated(true);
                AnimationDrawable animation3 = (AnimationDrawable) mViewBinding.code3.getBackground().getCurrent();
                animation3.start();
                break;
            case 3:
                mViewBinding.code4.setActivated(true);
                AnimationDrawable animation4 = (AnimationDrawable) mViewBinding.code4.getBackground().getCurrent();
                animation4.start();
                break;
            default:
                break;
        }
    }



    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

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
    public PageTask getPageTask() {
        // This page supplies no PageTask.
        return null;
    }

    @Override
    public void onTimeCountdownObserver(long offset) {
        // 剩余时间显示
        if (offset <= 0) {
            // When the countdown reaches zero the button becomes clickable again, shows its retry
            // text and the view model's countdown is stopped so no further ticks arrive.
            mViewBinding.emailGetSmsCodeBtn.setClickable(true);
            mViewBinding.emailGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_90));
            mViewBinding.emailGetSmsCodeBtn.setText(getResources().getString(R.string.mine_again_sms_code_str));
            mViewBinding.emailGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_927cf5_r14);
            mViewModel.stopTimeCountdown();
        } else {
            mViewBinding.emailGetSmsCodeBtn.setClickable(false);
            mViewBinding.emailGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
            // offset fills the placeholder in the "again after" string, e.g. 42 left gives that
            // text with 42.
            mViewBinding.emailGetSmsCodeBtn.setText(String.format(getResources().getString(R.string.mine_again_sms_code_after_str), offset));
            mViewBinding.emailGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_20_r14);
        }
    }

    @Override
    public void onCheckSmsCodeObserver(BaseModel model) {
        // A null result re-enables the save button that onClick disabled, so the user can try
        // again.
        if (model == null) {
            mViewBinding.emailSaveBtn.setClickable(true);
            return;
        }

        if (model.getCode() == 200) {
            // On 200 the entered codes and lockStatus are sent; the outcome arrives in
            // onSetControlPasswordObserver.
            mViewModel.setParentalControlPassword(this, codes, lockStatus);
        } else {
            mViewBinding.emailSaveBtn.setClickable(true);
            // The server message is shown in a notice dialog and save becomes clickable again.
            DialogHelper.getInstance().showNoticeDialog(this, String.format("設置失敗：%s", model.getMes()), -1);
        }
    }

    @Override
    public void onSetControlPasswordObserver(int code) {
        // Any code other than 200 re-enables save and shows a failure toast, leaving the page
        // open.
        if (code != 200) {
            mViewBinding.emailSaveBtn.setClickable(true);
            ToastUtils.showToast(this, "设置失败", Gravity.CENTER_VERTICAL);
            return;
        }
        // On success, event type 1 is posted to other listeners.
        EventBus.getDefault().post(new EventBusBeanModel(1, null));
        Intent intent = new Intent();
        // The result intent carries no extras; the caller only learns of success through
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetPicCodeObserver() {
        // The picture-check response is read from the page model rather than passed in; a null
        // model ends the call with no feedback.
        LoginGetPicCodeModel getPicCodeModel = mViewModel.pageModel().getLoginGetPicCodeModel();
        if (getPicCodeModel == null) {
            return;
        }

        int errorCode = getPicCodeModel.getCode();
        // Code 3001 skips the picture dialog and requests the SMS code straight away with empty
        // arguments. Code 200 opens the picture-check dialog, whose success callback starts the
        // countdown. Any other code shows the server message.
        if (errorCode == 3001) {
            mViewModel.fetchSMSCode("", "");
        } else if (errorCode == 200) {
            LoginGetPicCodeModel.DataBean dataBean = getPicCodeModel.getData();

            DialogHelper.getInstance().showCheckPicDialog(this, mViewBinding.emailAreaCodeTxt.getText().toString().trim(),
                    dataBean,
                    new DialogHelper.OnGetSmsCodeListener() {
                        @Override
                        public void getSmsCodeSuccess(LoginGetSmsCodeModel model) {
                            onFetchSMSCodeObserver();
                        }

                        @Override
                        public void getSmsCodeFail(int code, String msg) {

                        }
                    }
            );
        } else {
            ToastUtils.showToast(this, getPicCodeModel.getMessage(), Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void onFetchSMSCodeObserver() {
        // The button is disabled and shows 180 as the first value; later values come from
        // onTimeCountdownObserver once startTimeCountdown runs.
        mViewBinding.emailGetSmsCodeBtn.setClickable(false);
        mViewBinding.emailGetSmsCodeBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF_50));
        mViewBinding.emailGetSmsCodeBtn.setText(String.format(getResources().getString(R.string.mine_again_sms_code_after_str), 180));
        mViewBinding.emailGetSmsCodeBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_20_r14);
        mViewModel.startTimeCountdown();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.email_get_sms_code_btn) {
            // 获取验证码
            if (codes.size() < 4) {
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.mine_fill_in_parental_control_password_tip_str), Gravity.CENTER);
                return;
            }
            // The user's phone number from the mine service identifies whom the picture check is
            // for.
            mViewModel.getPicCode(MineFragmentServiceManager.getMineFragmentService()
                    .getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        } else if (id == R.id.email_save_btn) {
            if (codes.size() < 4) {
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.mine_fill_in_parental_control_password_tip_str), Gravity.CENTER);
                return;
            }
            Editable verifyCode = mViewBinding.emailVerifyCodeEdit.getText();
            if (verifyCode != null && !TextUtils.isEmpty(verifyCode.toString())) {
                // Save is disabled before the request to block repeat taps; each failure path in
                // the observers re-enables it.
                mViewBinding.emailSaveBtn.setClickable(false);
                mViewModel.checkSmsCode(this, verifyCode.toString());
            } else
                ToastUtils.showToast(BaseApp.applicationContext, getResources().getString(R.string.mine_input_verify_code_str), Gravity.CENTER);
        }
    }

    /**
     * Returning "" discards the input and null keeps it unchanged. Only a source that is exactly "
     * " is dropped, so longer text containing spaces passes through.
     */
    public final InputFilter filter_space = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };


    @Override
    public void finish() {
        super.finish();
        // Any running notice-dialog countdown is stopped and the dialog dismissed so neither
        // outlives the page.
        DialogHelper.getInstance().stopNoticeTimeCountdown();
        DialogHelper.getInstance().dismissNoticeDialog();
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        // Swipe-to-close is off for this page.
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
