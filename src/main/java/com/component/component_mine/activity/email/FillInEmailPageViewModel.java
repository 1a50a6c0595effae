/*
 * Drives an account flow that ends in binding an email address. It requests a picture code, then
 * an SMS code, checks the SMS code, runs a pre-login and posts the email to bind. Each network
 * step is a POST through HttpRequestManager whose callback either stores the result on the page
 * model or passes it straight to a FillInEmailPageView observer method, so the view reads the page
 * model after the matching callback. Request parameters combine caller arguments with account
 * values from the mine service and the language cached on disk. A separate main-thread countdown
 * pushes remaining seconds to the view until stopTimeCountdown disposes it.
 */
package com.component.component_mine.activity.email;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnTvbPreLoginListener;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import lanmerel.tv.cache.CacheHelper;

public class FillInEmailPageViewModel extends PageViewModel<FillInEmailPageView, FillInEmailPageModel> {

    public MutableLiveData<FillInEmailPageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * Subscription of the running countdown; stopTimeCountdown disposes it and sets it back to
     * null.
     */
    public Disposable disposable;

    public FillInEmailPageViewModel(@NonNull Application application,
                                    @NonNull FillInEmailPageView view,
                                    @NonNull FillInEmailPageModel model) {
        super(application, view, model);
    }

    @Override
    public FillInEmailPageView pageView() {
        return pageView;
    }

    @Override
    public FillInEmailPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<FillInEmailPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取图形验证码
     * @param phoneNum
     */
    public void getPicCode(String phoneNum) {
        // accountId is the phone number the caller passes in; version and the cached LANG value
        // are sent by every request in this class.
        HashMap params = new HashMap<>();
        params.put("accountId", phoneNum);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        // POSTs to the getPicCode path under BMS_ROOT_URL; both callbacks store a
        // LoginGetPicCodeModel on the page model and then call onGetPicCodeObserver, so the view
        // reads one place for either outcome.
        HttpRequestManager.getInstance().httpPostRequest( String.format("%suser/login/getPicCode", HttpRequestManager.BMS_ROOT_URL), params, LoginGetPicCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetPicCodeModel>() {
            @Override
            public void onRequestSuccess(LoginGetPicCodeModel loginGetPicCodeModel) {
                pageModel().setLoginGetPicCodeModel(loginGetPicCodeModel);
                pageView().onGetPicCodeObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                // On failure a model is built that carries the error code and message, so the view
                // still finds a non-null model to inspect.
                LoginGetPicCodeModel loginGetPicCodeModel = new LoginGetPicCodeModel();
                loginGetPicCodeModel.setCode(errorCode);
                loginGetPicCodeModel.setMessage(errorMessage);
                pageModel().setLoginGetPicCodeModel(loginGetPicCodeModel);
                pageView().onGetPicCodeObserver();
            }
        });
    }

    /**
     * 登录获取短信验证码
     * @param picUuid
     * @param picCode
     */
    public void fetchSMSCode(String picUuid, String picCode) {
        HashMap params = new HashMap<>();
        // Unlike getPicCode, the account id here is the stored user phone number from the mine
        // service rather than an argument; areaCode comes from the disk cache, and picUuid and
        // picCode are forwarded as given.
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));

        params.put("areaCode", CacheHelper.getDisk().getAsString("areaCode"));
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("version", HttpRequestManager.UDS_VERSION);

        params.put("picUuid", picUuid);
        params.put("picCode", picCode);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/getCode", HttpRequestManager.BMS_ROOT_URL), params, LoginGetSmsCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetSmsCodeModel>() {
            @Override
            public void onRequestSuccess(LoginGetSmsCodeModel loginGetSmsCodeModel) {
                pageModel().setLoginGetSmsCodeModel(loginGetSmsCodeModel);
                pageView().onFetchSMSCodeObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                // Failure stores null instead of an error model, so onFetchSMSCodeObserver must
                // treat a null LoginGetSmsCodeModel as the failed case.
                pageModel().setLoginGetSmsCodeModel(null);
                pageView().onFetchSMSCodeObserver();
            }
        });
    }

    /**
     * 校验短信验证码
     * @param context
     * @param smsCode
     */
    public void checkSmsCode(Context context, String smsCode) {
        HashMap params = new HashMap<>();
        // The user is identified by stored phone, id and token; the code the user typed goes out
        // as userCode and the device id from DevicesInfoUtils as mac.
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("userCode", smsCode);

        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/chechCode", HttpRequestManager.BMS_ROOT_URL), params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                pageView().onCheckSmsCodeObserver(baseModel);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                // Failure is wrapped in a BaseModel with the error code and message so
                // onCheckSmsCodeObserver receives a model in both cases.
                BaseModel baseModel = new BaseModel();
                baseModel.setCode(errorCode);
                baseModel.setMes(errorMessage);
                pageView().onCheckSmsCodeObserver(baseModel);
            }
        });
    }

    /**
     * 3分钟倒计时
     */
    public void startTimeCountdown() {
        // Emits 0, 1, 2, ... on the main thread, first after 100 ms and then every second, so the
        // view can be updated directly; it keeps ticking until stopTimeCountdown disposes it.
        disposable = Flowable.interval(100, 1 * 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long timeCountdown = 3 * 60;
                    // Remaining seconds are 180 minus the ticks so far: tick 0 gives 180, and tick
                    // 2 gives 178.
                    long endCountdown = timeCountdown - aLong;
                    pageView().onTimeCountdownObserver(endCountdown);
                });
    }

    /**
     * 关闭计时器
     */
    public void stopTimeCountdown() {
        // The guard makes a repeated call, or a call before any start, do nothing; clearing the
        // field lets the next check see that no timer is running.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 直接发送TVB请求
     * @param context
     * @param emailAddress
     */
    public void tvbPreLogin(Context context, String emailAddress) {
        //TVB登录，这里需要做一次预登录
        MineFragmentServiceManager.getMineFragmentService().tvbPreLogin(context, emailAddress, new OnTvbPreLoginListener() {
            // Delegates the pre-login to the mine service and forwards its token, or its error
            // code and message, unchanged to the view.
            @Override
            public void onTvbPreLoginSuccess(String ctm_preLogin_token) {
                pageView().onTvbPreLoginSuccessObserver(ctm_preLogin_token);
            }

            @Override
            public void onTvbPreLoginFail(String errorCode, String errorMessage) {
                pageView().onTvbPreLoginFailureObserver(errorCode, errorMessage);
            }
        });
    }

    /**
     * 将邮箱通知后台绑定
     * @param emailAddress
     */
    public void postUserEmailAddress(String emailAddress) {
        HashMap params = new HashMap<>();
        // Sends the stored user id and token together with the new email to the changeUserInfo
        // path.
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("email", emailAddress);
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("platformCode", HttpRequestManager.platformCode);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.BMS_ROOT_URL + "user/login/changeUserInfo", params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                // A delivered response counts as bound only when its code is 200; any other code
                // passes the server's mes text to the view.
                if (baseModel.getCode() == 200) {
                    pageView().onPostUserEmailObserver(true, emailAddress, "");
                } else {
                    pageView().onPostUserEmailObserver(false, emailAddress, baseModel.getMes());
                }
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                // A transport failure ignores errorCode and errorMessage and reports a fixed
                // failure text instead.
                pageView().onPostUserEmailObserver(false, emailAddress, "郵箱綁定失敗");
            }
        });
    }

}
