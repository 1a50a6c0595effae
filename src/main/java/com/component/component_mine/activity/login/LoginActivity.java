/*
 * Login screen where the user requests a verification code and signs in with phone, area code and
 * SMS code. Tapping fetch validates the phone, requests a picture captcha, and the result either
 * asks for the SMS directly (3001), opens a captcha dialog (200) or shows the message. SMS
 * delivery starts a countdown that swaps the fetch button for remaining seconds until it reaches
 * zero. Tapping login validates input and the policy checkbox, and a 200 result caches the area
 * code and user data, optionally routes onward, syncs authorization and closes the page. The
 * loginType and loginResultMsg fields set on each result feed parameters() for statistics.
 */
package com.component.component_mine.activity.login;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.component.component_mine.R;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.component_mine.databinding.LayoutActivityLoginBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.statistics.behavior.Behavior;
import com.component.module_base.statistics.behavior.Statistics;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.CheckUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

@Route(path = "/mine/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPageViewModel, LayoutActivityLoginBinding> implements LoginPageView, View.OnClickListener, Behavior {
    public static final String TAG = "LoginActivity";

    //跳轉路由
    public String navigationPath;

    //登錄相關統計數據
    public String loginResultMsg;
    /**
     * "1" after success and "2" after failure; null until a login result arrives, and read by
     * parameters().
     */
    public String loginType;

    @Override
    public LoginPageViewModel createViewModel() {
        // Passing this activity as the page view is what routes the view model's callbacks back
        // here.
        return new LoginPageViewModel(getApplication(), this, new LoginPageModel());
    }

    @Override
    public void doCreate() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_8E64F7), false);

        mViewBinding.loginFetchVerifyCodeBtn.setOnClickListener(this);
        mViewBinding.loginNowBtn.setOnClickListener(this);

        // Stored for loginSuccess, which navigates to it once login succeeds.
        navigationPath = getIntent().getStringExtra("navigation_path");

        L.e(TAG, "navigationPath--->>>" + navigationPath);
        L.e(TAG, "toString--->>>" + getResources().getConfiguration().toString());
        //↓↓↓↓隐私政策文案点击变色和点击事件
        String lang = CacheHelper.getDisk().getAsString("LANG");
        // The clickable ranges are found in the layout's own text, so that text must contain both
        // labels in the current language.
        String content = mViewBinding.loginPrivacyPolicyTxt.getText().toString();
        String firstStr = "用戶服務協議";
        String secondStr = "隱私政策";
        // Labels switch to English only when the cached LANG is exactly "en_US"; any other value,
        // including null, keeps the Chinese labels.
        if (TextUtils.equals(lang, "en_US")) {
            firstStr = "Terms of Service";
            secondStr = "Privacy Policy";
        }
        // indexOf finds only the first occurrence of each label, and the end index is exclusive as
        // setSpan expects.
        int startIndex = content.indexOf(firstStr);
        int endIndex = startIndex + firstStr.length();

        int startIndex2 = content.indexOf(secondStr);
        int endIndex2 = startIndex2 + secondStr.length();

        updatePrivacyStyle(content, startIndex, endIndex, startIndex2, endIndex2);
    }

    /**
     * Applies a clickable span and a colour span to each of the two ranges; each click opens a
     * different web page through MineFragmentServiceManager, with a different trailing argument.
     */
    public final void updatePrivacyStyle(String text, int startIndex, int endIndex, int startIndex2, int endIndex2) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MineFragmentServiceManager.navigateCommonWebPage(
                        "https://www.tv-portal.example/zh-TW/company/T1-010030110/20206/54010b2eb4604ce09eb29a39d386e1bb.html", "", "2");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underline is removed so only the colour span marks the link.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan spanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //点击事件
                MineFragmentServiceManager.navigateCommonWebPage(
                        "https://www.tv-portal.example/zh-TW/company/T1-010030110/20206/5826a214fc01438d8965636d21b54122.html", "", "1");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(blueSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spanClick, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#927CF5")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#927CF5")), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewBinding.loginPrivacyPolicyTxt.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mViewBinding.loginPrivacyPolicyTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取图片验证码回调
     */
    @Override
    public void onGetPicCodeObserver() {
        //点击可用
        mViewBinding.loginFetchVerifyCodeBtn.setClickable(true);

        // The fetch button, disabled in onClick while the request ran, is re-enabled above before
        // any check, so even a null model leaves it usable.
        LoginGetPicCodeModel getPicCodeModel = mViewModel.pageModel().getGetPicCodeModel();
        if (getPicCodeModel == null) {
            return;
        }

        int errorCode = getPicCodeModel.getCode();
        // 3001 requests the SMS straight away with empty captcha ID and code; 200 opens the
        // captcha dialog with the returned data; any other code shows the server message.
        if (errorCode == 3001) {
            //不需要图形验证码
            mViewModel.getSMSCode(this, mViewBinding.loginInputPhoneEdit.getText().toString().trim()
                    , mViewBinding.loginAreaCodeTxt.getText().toString().trim()
                    , "", "");
        } else if (errorCode == 200) {
            LoginGetPicCodeModel.DataBean picCodeData = getPicCodeModel.getData();
            //需要图形验证码
            mViewModel.showCheckPicDialog(this, mViewBinding.loginAreaCodeTxt.getText().toString().trim(), picCodeData);
        } else {
            //有错误提示弹出错误
            ToastUtils.showToast(this, getPicCodeModel.getMessage(), Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 获取短信验证码回调
     */
    @Override
    public void onGetSMSCodeObserver() {
        // Only starts the countdown; the stored SMS model is not inspected here.
        mViewModel.startTimeCountdown();
    }

    /**
     * 验证登录接口回调
     */
    @Override
    public void onCheckSmsCodeObserver() {
        UserInfoModel userInfoModel = mViewModel.pageModel().getUserInfoModel();
        // A null model ends the callback silently, leaving the page open.
        if (userInfoModel == null) {
            return;
        }

        // Only code 200 counts as success; finish() then also stops the countdown.
        if (userInfoModel.getCode() == 200) {
            //登录成功
            loginSuccess(userInfoModel);
            finish();
        } else {
            //登录失败
            loginError(userInfoModel.getMes());
            ToastUtils.showToast(this, userInfoModel.getMes(), Gravity.CENTER);
        }
    }

    @Statistics
    public final void loginSuccess(UserInfoModel userInfoModel) {
        // These fields are set before the @Statistics call completes, so parameters() sees this
        // result.
        loginResultMsg = "登录成功";
        loginType = "1";//1為登入成功 2為登入失敗

        // The "+" is stripped before caching, e.g. "+1" is stored as "1";
        // SetParentalLockPageViewModel.fetchSMSCode reads this "areaCode" entry back.
        CacheHelper.getDisk().put("areaCode", mViewBinding.loginAreaCodeTxt.getText().toString().trim().replace("+", ""));
        CacheHelper.getDisk().put("userInfo", userInfoModel.getData());
        // greenChannel skips ARouter interceptors for this navigation.
        if (!TextUtils.isEmpty(navigationPath)) {
            //跳转页面
            ARouter.getInstance().build(navigationPath).greenChannel().navigation();
        }
        //登入成功之後，同步授權資料
        MineFragmentServiceManager.getMineFragmentService().executeAuthDataSyncTask(this);
        mViewModel.loginHmvod(BaseApp.applicationContext);
    }

    @Statistics
    public final void loginError(String response) {
        // The failure message becomes the statistics msg, with state "2".
        loginResultMsg = response;
        loginType = "2";//1為登入成功 2為登入失敗
    }

    /**
     * 时间倒计时回调
     */
    @Override
    public void onTimeCountdownObserver(long timeLeft) {
        // At zero or below, the fetch button returns and the timer is stopped here, since the
        // interval would otherwise keep emitting negative values.
        if (timeLeft <= 0) {
            mViewBinding.loginCountDownTimeContainer.setVisibility(View.GONE);
            mViewBinding.loginFetchVerifyCodeBtn.setVisibility(View.VISIBLE);
            mViewBinding.loginCountDownTimeTxt.setText("0");
            mViewModel.stopTimeCountdown();
            return;
        }

        // While time remains, the countdown replaces the fetch button, e.g. showing 179 on the
        // second tick.
        mViewBinding.loginCountDownTimeContainer.setVisibility(View.VISIBLE);
        mViewBinding.loginFetchVerifyCodeBtn.setVisibility(View.GONE);
        mViewBinding.loginCountDownTimeTxt.setText(String.valueOf(timeLeft));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Fetch checks that the phone is present and valid for the area code, then requests the
        // captcha.
        if (id == R.id.login_fetch_verify_code_btn) {
            //获取请求手机号，若不输入提示用户输入
            String phoneNumber = mViewBinding.loginInputPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showToast(this, getResources().getString(R.string.mine_input_mobile_phone_str), Gravity.CENTER);
                return;
            }

            if (!CheckUtils.checkPhone(mViewBinding.loginAreaCodeTxt.getText().toString().trim(), phoneNumber)) {
                ToastUtils.showToast(this, getResources().getString(R.string.mine_phone_number_incorrect), Gravity.CENTER);
                return;
            }

            mViewModel.getPicCode(phoneNumber);
            // Disabled until onGetPicCodeObserver re-enables it, so repeated taps cannot start
            // overlapping requests.
            mViewBinding.loginFetchVerifyCodeBtn.setClickable(false);
        } else if (id == R.id.login_now_btn) {
            //获取请求手机号，若不输入提示用户输入
            String phoneNumber = mViewBinding.loginInputPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showToast(this, getResources().getString(R.string.mine_input_mobile_phone_str), Gravity.CENTER);
                return;
            }

            //获取验证码，若不输入提示用户输入
            String verifyCode = mViewBinding.loginInputVerifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast(this, getResources().getString(R.string.mine_input_verify_code_str), Gravity.CENTER);
                return;
            }

            //是否选中同意隐私协议
            if (!mViewBinding.loginCheckBox.isChecked()) {
                ToastUtils.showToast(this, getResources().getString(R.string.mine_reminder_select_policy_str), Gravity.CENTER);
                return;
            }

            // The application context is passed rather than the activity.
            mViewModel.checkSmsCodeLogin(BaseApp.applicationContext, verifyCode, mViewBinding.loginAreaCodeTxt.getText().toString().trim(), phoneNumber);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        L.e("Login", "onBackPressed");
        // Every task of this app is finished and removed, so pressing back on this page leaves the
        // app rather than the previous screen.
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> list = manager.getAppTasks();
        for (ActivityManager.AppTask task : list) {
            task.finishAndRemoveTask();
        }
    }

    @Override
    public void finish() {
        // Any path that closes the page, including a successful login, also disposes the
        // countdown.
        super.finish();
        mViewModel.stopTimeCountdown();
    }

    @Override
    public Map<String, String> parameters() {
        // Statistics payload for event "112", with state and msg taken from the last login result.
        Map<String, String> params = new HashMap<>();
        params.put("event", "112");
        params.put("state", loginType);
        params.put("msg", loginResultMsg);
        // Falls back to "4" when no last logout reason is recorded.
        params.put("exit_reason", TextUtils.isEmpty(MineFragmentServiceManager.getMineFragmentService().getLastLogoutReason()) ? "4" : MineFragmentServiceManager.getMineFragmentService().getLastLogoutReason());
        String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        params.put("user_id", userTel);
        params.put("ip", DevicesInfoUtils.fetchIP(BaseApp.applicationContext));
        params.put("carrier", DevicesInfoUtils.fetchCarrier(BaseApp.applicationContext));
        params.put("network_type", DevicesInfoUtils.fetchNetworkType(BaseApp.applicationContext));
        // "1" when a stored user telephone exists after this flow, otherwise "0".
        params.put("is_login_in", TextUtils.isEmpty(userTel) ? "0" : "1");
        return params;
    }

    @Override
    public Map<String, String> headers() {
        return null;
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
}
