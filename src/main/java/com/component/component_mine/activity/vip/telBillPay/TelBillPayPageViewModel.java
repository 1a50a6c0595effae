/*
 * Carries the network and timer work for the phone-bill SMS step. Each request builds a parameter
 * map from the logged-in user's info and cached language and area values, posts it to a path under
 * HttpRequestManager.BMS_ROOT_URL, and reports back through the page view. Failed captcha and
 * check requests are wrapped into models carrying the failure code and message, so the view
 * handles success and failure in one callback. The resend countdown is an RxJava interval whose
 * Disposable is held so finish or the final tick can stop it.
 */
package com.component.component_mine.activity.vip.telBillPay;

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
import java.util.concurrent.TimeUnit;

import lanmerel.tv.cache.CacheHelper;

public class TelBillPayPageViewModel extends PageViewModel<TelBillPayPageView,TelBillPayPageModel> {

    public MutableLiveData<TelBillPayPageModel> modelMutableLiveData = new MutableLiveData<>();
    /**
     * Subscription of the running countdown; it is null when none runs, which stopTimeCountdown
     * relies on.
     */
    public Disposable disposable;

    public TelBillPayPageViewModel(@NonNull Application application, @NonNull TelBillPayPageView pageView, @NonNull TelBillPayPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public TelBillPayPageView pageView() {
        return pageView;
    }

    @Override
    public TelBillPayPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<TelBillPayPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取图片验证码
     */
    public void getPicCode(String accountId){
        // The account id comes from the caller, which passes the user's phone number.
        HashMap param = new HashMap<>();
        param.put("accountId", accountId);//第三方传入参数
        param.put("platformCode", HttpRequestManager.platformCode);//平台标识：第三方标识
        param.put("version", HttpRequestManager.UDS_VERSION);//当前版本号
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));//语言

        // The root URL is prefixed directly to the path, so it must end with a separator.
        HttpRequestManager.getInstance()
                .httpPostRequest(String.format("%suser/login/getPicCode", HttpRequestManager.BMS_ROOT_URL), param, LoginGetPicCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetPicCodeModel>() {
                    @Override
                    public void onRequestSuccess(LoginGetPicCodeModel loginGetPicCodeModel) {
                        // The reply is stored before the view is told, since the activity reads it
                        // back from the page model.
                        pageModel().setLoginGetPicCodeModel(loginGetPicCodeModel);
                        pageView().onGetPicCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int code, String message) {
                        // A failure becomes a model holding the failure code and message, so the
                        // activity handles it like a server reply and toasts the message for codes
                        // other than 200 and 3001.
                        LoginGetPicCodeModel loginGetPicCodeModel = new LoginGetPicCodeModel();
                        loginGetPicCodeModel.setCode(code);
                        loginGetPicCodeModel.setMessage(message);

                        pageModel().setLoginGetPicCodeModel(loginGetPicCodeModel);
                        pageView().onGetPicCodeObserver();
                    }
                });
    }

    /**
     * 获取短信验证码
     * @param picUuid 图片uuid
     * @param picCode 图片code
     */

    public void fetchSMSCode(String picUuid, String picCode) {
        HashMap param = new HashMap<>();
        // Unlike getPicCode, the account id is read here from the user service, and the area code
        // from the disk cache.
        param.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));//第三方传入参数
        param.put("areaCode", CacheHelper.getDisk().getAsString("areaCode"));//区域编码
        param.put("platformCode", HttpRequestManager.platformCode);//平台标识：第三方标识
        param.put("version", HttpRequestManager.UDS_VERSION);//当前版本号
        // Empty strings are sent when the activity skips the captcha step.
        param.put("picUuid", picUuid);//图片uuid
        param.put("picCode", picCode);//图片code
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));//语言

        HttpRequestManager.getInstance()
                .httpPostRequest(String.format("%suser/ctmlogin/getCode", HttpRequestManager.BMS_ROOT_URL), param, LoginGetSmsCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetSmsCodeModel>() {
                    @Override
                    public void onRequestSuccess(LoginGetSmsCodeModel loginGetSmsCodeModel) {
                        pageModel().setSmsCodeModel(loginGetSmsCodeModel);
                        pageView().onFetchSMSCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int code, String message) {
                        // Clears the stored reply but still notifies the view, which then locks
                        // the button and starts the countdown just as on success.
                        pageModel().setSmsCodeModel(null);
                        pageView().onFetchSMSCodeObserver();
                    }
                });
    }

    /**
     * 向服务端校验短信验证码
     * @param context 上下文
     * @param smsCode 短信验证码
     */
    public void checkSmsCode(Context context, String smsCode) {
        HashMap param = new HashMap<>();
        // Identifies the user by phone, id and token, alongside the typed code and this device's
        // id.
        param.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        param.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        param.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        param.put("userCode",smsCode);
        param.put("mac", DevicesInfoUtils.fetchDeviceID(context));//设备ID
        param.put("version", HttpRequestManager.UDS_VERSION);//当前版本号
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));//语言

        HttpRequestManager.getInstance()
                .httpPostRequest(String.format("%suser/ctmlogin/chechCode", HttpRequestManager.BMS_ROOT_URL), param, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
                    @Override
                    public void onRequestSuccess(BaseModel response) {
                        // The response goes on unchanged; the activity treats any code other than
                        // 200 as a failed check.
                        pageView().onCheckSmsCodeObserver(response);
                    }

                    @Override
                    public void onRequestFail(int code, String msg) {
                        // Wraps the failure code and message so the activity can re-enable its
                        // button and toast the message.
                        BaseModel baseModel = new BaseModel();
                        baseModel.setCode(code);
                        baseModel.setMes(msg);
                        pageView().onCheckSmsCodeObserver(baseModel);
                    }
                });
    }

    /**
     * 开始时间倒计时
     */
    public void startTimeCountdown() {
         // Ticks start after 100 ms and repeat every second on the main thread, so the view may
         // update widgets directly. Tick n reports 180 - n, e.g. tick 0 gives 180 and tick 180
         // gives 0, about 180.1 seconds after start.
         disposable = Flowable.interval(100L, 1000L, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                .subscribe(aLong -> pageView().onTimeCountdownObserver(180L - aLong));
    }

    public void stopTimeCountdown() {
        // Does nothing when no countdown runs or it is already disposed, so finish and the final
        // tick may both call it.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
