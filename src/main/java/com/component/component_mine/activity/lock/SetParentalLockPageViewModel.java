/*
 * Drives the parental-lock setup page by posting four requests through HttpRequestManager: a
 * picture captcha, an SMS code, an SMS code check, and the lock password itself. The captcha and
 * SMS results are stored in the page model before the matching view callback fires. The check and
 * password results go straight to the view as arguments. Success and failure both end in the same
 * view callback, so the view must tell them apart by the code it receives. A countdown started and
 * stopped through the shared disposable field emits the remaining seconds to the view.
 */
package com.component.component_mine.activity.lock;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lanmerel.tv.cache.CacheHelper;

public class SetParentalLockPageViewModel extends PageViewModel<SetParentalLockPageView, SetParentalLockPageModel>{

    /**
     * Set by startTimeCountdown and reset to null by stopTimeCountdown; a non-null, undisposed
     * value means the countdown subscription is still live.
     */
    public Disposable disposable;

    public SetParentalLockPageViewModel(@NonNull Application application, @NonNull SetParentalLockPageView pageView, @NonNull SetParentalLockPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MutableLiveData<SetParentalLockPageModel> mutablePageModel() {
        return null;
    }

    @Override
    public SetParentalLockPageView pageView() {
        return this.pageView;
    }

    @Override
    public SetParentalLockPageModel pageModel() {
        return this.pageModel;
    }

    /**
     * 获取图片验证码
     */
    public void getPicCode(String mobilePhone) {
        // Here accountId is the phone number passed in by the caller, unlike the other requests,
        // which read the stored user telephone.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", mobilePhone);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        // The path is appended directly after BMS_ROOT_URL with no separator added.
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/login/getPicCode", HttpRequestManager.BMS_ROOT_URL),
                params, LoginGetPicCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetPicCodeModel>() {
                    @Override
                    public void onRequestSuccess(LoginGetPicCodeModel response) {
                        pageModel().setLoginGetPicCodeModel(response);
                        pageView().onGetPicCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int code, String response) {
                        // On failure a model is built from the HTTP code and message, so the view
                        // reads code and message from the same place as on success.
                        LoginGetPicCodeModel loginGetPicCodeModel= new LoginGetPicCodeModel();
                        loginGetPicCodeModel.setCode(code);
                        loginGetPicCodeModel.setMessage(response);
                        pageModel().setLoginGetPicCodeModel(loginGetPicCodeModel);
                        pageView().onGetPicCodeObserver();
                    }
                });
    }

    /**
     *获取短信验证码
     */
    public void fetchSMSCode(String picId, String picCode) {
        Map<String, String> params = new HashMap<>();
        // The account and area code come from the stored user info and the disk cache, not from
        // arguments, so they reflect the logged-in user.
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("areaCode", CacheHelper.getDisk().getAsString("areaCode"));
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("picUuid", picId);
        params.put("picCode", picCode);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/getCode", HttpRequestManager.BMS_ROOT_URL),
                params, LoginGetSmsCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetSmsCodeModel>() {
                    @Override
                    public void onRequestSuccess(LoginGetSmsCodeModel response) {
                        pageModel().setLoginGetSmsCodeModel(response);
                        pageView().onFetchSMSCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int code, String response) {
                        // Unlike getPicCode, failure stores null here, so the view callback must
                        // cope with a null SMS model.
                        pageModel().setLoginGetSmsCodeModel(null);
                        pageView().onFetchSMSCodeObserver();
                    }
                });
    }

    /**
     * 发送验证码时间倒计时
     */
    public void startTimeCountdown() {
        // Emits 0, 1, 2, … on the main thread, the first after 100 ms and then every 1000 ms; tick
        // 0 gives 180 and tick 180 (about 180.1 s) gives 0. The interval never ends by itself, so
        // values go negative unless stopTimeCountdown is called.
        disposable = Flowable.interval(100, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).
                subscribe((aLong) -> {
                    long timeLeft = 180 - aLong;

                    pageView().onTimeCountdownObserver(timeLeft);
                });
    }

    /**
     * 取消发送验证码时间倒计时
     */
    public void stopTimeCountdown() {
        // The guard makes repeated or early calls harmless, and nulling the field marks that no
        // countdown is running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     *校验短信验证码
     */
    public void checkSmsCode(Context context, String smsCode) {
        // userCode carries the SMS code typed by the user, and mac is the device ID taken from the
        // given context.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("userCode", smsCode);
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/chechCode", HttpRequestManager.BMS_ROOT_URL),
                params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
                    @Override
                    public void onRequestSuccess(BaseModel response) {
                        pageView().onCheckSmsCodeObserver(response);
                    }

                    @Override
                    public void onRequestFail(int code, String response) {
                        // A failure is wrapped in a BaseModel with the HTTP code and text, so the
                        // view always receives one type.
                        BaseModel fail = new BaseModel();
                        fail.setCode(code);
                        fail.setMes(response);
                        pageView().onCheckSmsCodeObserver(fail);
                    }
                });
    }

    /**
     * Joins the password pieces in list order, e.g. ["1","2","3","4"] becomes "1234"; an empty
     * list sends an empty string.
     */
    public void setParentalControlPassword(Context context, List<String> parentalControlPassword, int lockStatus) {
        //拼接密码
        StringBuilder code = new StringBuilder();
        for (String codeItem : parentalControlPassword) {
            code.append(codeItem);
        }

        Map<String, String> params = new HashMap<>();
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        // The status is inverted before sending: lockStatus 1 sends "2", and any other value, e.g.
        // 0, sends "1".
        params.put("lockStatus", lockStatus == 1 ? "2" : "1");
        params.put("partentLock", code.toString());
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/setOrUpatePartent", HttpRequestManager.BMS_ROOT_URL),
                params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
                    @Override
                    public void onRequestSuccess(BaseModel response) {
                        // Both paths report an int: the response code on success and the HTTP code
                        // on failure, through the same callback.
                        pageView().onSetControlPasswordObserver(response.getCode());
                    }

                    @Override
                    public void onRequestFail(int code, String response) {
                        pageView().onSetControlPasswordObserver(code);
                    }
                });
    }
}
