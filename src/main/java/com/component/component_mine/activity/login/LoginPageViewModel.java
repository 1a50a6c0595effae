/*
 * Runs the SMS login flow of a login page, with a picture captcha in front of the SMS request, and
 * passes each result to the page view through callbacks and a LiveData of the page model.
 * getPicCode fetches a captcha into the model. showCheckPicDialog shows one, can refresh it in
 * place, and on confirm calls getSMSCode with the typed answer. A successful getSMSCode clears and
 * closes that dialog, and checkSmsCodeLogin then posts the received code and stores the user info.
 * The dialog, its image and input views, and the current captcha data are held in fields shared by
 * these calls, and the countdown runs between startTimeCountdown and stopTimeCountdown.
 */
package com.component.component_mine.activity.login;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.component_mine.activity.login.model.UserInfoModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnHmvodLoginListener;
import com.component.module_base.BaseApp;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoaderView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import lanmerel.tv.cache.CacheHelper;

public class LoginPageViewModel extends PageViewModel<LoginPageView, LoginPageModel> {
    /**
     * Gets the page model after each successful SMS or login response, and null after a failed
     * one, so observers can tell the two apart.
     */
    public final MutableLiveData<LoginPageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * Subscription of the running countdown; null when none runs, so stopTimeCountdown can tell
     * whether there is anything to cancel.
     */
    public Disposable disposable;
    /**
     * Held weakly, so showCheckPicDialog reuses the dialog only while it is still reachable
     * elsewhere and builds a new one once it has been collected.
     */
    public WeakReference<CommonDialogFragment> checkPicDialog;
    /**
     * Set each time the dialog is shown; the refresh handler later draws the new captcha into this
     * view, and the same holds for the input view below, which getSMSCode clears.
     */
    public final AtomicReference<ImageLoaderView> checkPicImgView = new AtomicReference<>();
    public final AtomicReference<AppCompatEditText> checkEditView = new AtomicReference<>();
    /**
     * Captcha currently on screen; a refresh replaces it, so confirm always sends the uuid of the
     * image the user actually saw.
     */
    public LoginGetPicCodeModel.DataBean mPicCodeModelData;

    public LoginPageViewModel(@NonNull Application application, @NonNull LoginPageView view, @NonNull LoginPageModel model) {
        super(application, view, model);
    }

    @Override
    public LoginPageView pageView() {
        return pageView;
    }

    @Override
    public LoginPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<LoginPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Ticks on the main thread after 100 ms and then every second with counts 0, 1, 2..., so the
     * view gets 180, 179, 178... The stream has no end of its own; only stopTimeCountdown ends it.
     */
    public void startTimeCountdown() {
        disposable = Flowable.interval(100, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(ms -> {
                    pageView().onTimeCountdownObserver(180 - ms);
                });
    }

    public void stopTimeCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing and nulling makes a second stop call a no-op and lets a later start begin
            // a fresh countdown.
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The picUuid and picCode pair is the captcha answer; the server checks it before it sends the
     * SMS code.
     */
    public void getSMSCode(AppCompatActivity activity, String accountId, String areaCode, String picUuid, String picCode) {
        Map<String, String> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("areaCode", areaCode);
        param.put("platformCode", HttpRequestManager.platformCode);
        param.put("version", HttpRequestManager.UDS_VERSION);
        param.put("picUuid", picUuid);
        param.put("picCode", picCode);
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        HttpRequestManager.getInstance().httpPostRequest(
                String.format("%suser/ctmlogin/getCode", HttpRequestManager.BMS_ROOT_URL),
                param,
                LoginGetSmsCodeModel.class,
                new HttpRequestManager.OnHttpRequestListener<LoginGetSmsCodeModel>() {
                    @Override
                    public void onRequestSuccess(LoginGetSmsCodeModel loginGetSmsCodeModel) {
                        // A delivered response can still report a server-side refusal through a
                        // code other than 200; its message is shown and the dialog stays open so
                        // the user can retry.
                        if (loginGetSmsCodeModel.getCode() != 200) {
                            ToastUtils.showToast(activity, loginGetSmsCodeModel.getMes(),
                                    Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            return;
                        }
                        //验证码输入弹窗 清空值并隐藏
                        if (LoginPageViewModel.this.checkEditView.get() != null) {
                            LoginPageViewModel.this.checkEditView.get().setText("");
                        }
                        // Confirm in the dialog also dismisses it right after calling this method,
                        // so the visibility check avoids dismissing a dialog that is already
                        // closed.
                        if (LoginPageViewModel.this.checkPicDialog != null && LoginPageViewModel.this.checkPicDialog.get() != null) {
                            if (LoginPageViewModel.this.checkPicDialog.get().isVisible()) {
                                LoginPageViewModel.this.checkPicDialog.get().dismissDialog();
                            }
                        }

                        // The model is stored and published before the view callback, so the view
                        // can read the SMS response from pageModel when it is notified.
                        LoginPageViewModel.this.pageModel().setSmsCodeModel(loginGetSmsCodeModel);
                        LoginPageViewModel.this.modelMutableLiveData.setValue(LoginPageViewModel.this.pageModel());
                        LoginPageViewModel.this.pageView().onGetSMSCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        // Publishing null marks the request as failed for LiveData observers, and
                        // the toast tells the user.
                        modelMutableLiveData.setValue(null);
                        ToastUtils.showToast(activity, "出現錯誤,請稍後再試。",
                                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
                });
    }

    public void checkSmsCodeLogin(Context context, String smsCode, String areaCode, String accountId) {
        Map<String, String> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("areaCode", areaCode);
        param.put("userCode", smsCode);
        param.put("platformCode", HttpRequestManager.platformCode);
        param.put("spCode", HttpRequestManager.spCode);
        // The device ID from DevicesInfoUtils is sent under the "mac" key.
        param.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        param.put("terminalType", "2");
        param.put("version", HttpRequestManager.UDS_VERSION);
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance().httpPostRequest(
                String.format("%suser/ctmlogin/login", HttpRequestManager.BMS_ROOT_URL),
                param,
                UserInfoModel.class,
                new HttpRequestManager.OnHttpRequestListener<UserInfoModel>() {
                    @Override
                    public void onRequestSuccess(UserInfoModel userInfoModel) {
                        // Only transport failures are told apart here; any delivered response,
                        // whatever its code, is stored and given to the view to judge.
                        pageModel().setUserInfoModel(userInfoModel);
                        modelMutableLiveData.setValue(pageModel());
                        pageView().onCheckSmsCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        modelMutableLiveData.setValue(null);
                    }
                }
        );
    }

    /**
     * Both listener callbacks are empty, so the outcome of this login call is not reported back to
     * the page.
     */
    public void loginHmvod(Context context) {
        MineFragmentServiceManager.getMineFragmentService().hmvodLogin(context, false, new OnHmvodLoginListener() {
            @Override
            public void onHmvodLoginSuccess() {

            }

            @Override
            public void onHmvodLoginFail(String what, String msg) {
            }
        });
    }

    public void getPicCode(String accountId) {
        Map<String, String> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("platformCode", HttpRequestManager.platformCode);
        param.put("version", HttpRequestManager.UDS_VERSION);
        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        HttpRequestManager.getInstance().httpPostRequest(
                String.format("%suser/login/getPicCode", HttpRequestManager.BMS_ROOT_URL),
                param,
                LoginGetPicCodeModel.class,
                new HttpRequestManager.OnHttpRequestListener<LoginGetPicCodeModel>() {
                    @Override
                    public void onRequestSuccess(LoginGetPicCodeModel loginGetPicCodeModel) {
                        // Unlike the SMS calls, this result reaches the view only through
                        // onGetPicCodeObserver, not through modelMutableLiveData.
                        LoginPageViewModel.this.pageModel().setGetPicCodeModel(loginGetPicCodeModel);
                        LoginPageViewModel.this.pageView().onGetPicCodeObserver();
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMsg) {
                        // A failed request is wrapped in a model carrying the error code and
                        // message, so the view reads success and failure through the same
                        // getGetPicCodeModel path.
                        LoginGetPicCodeModel temp = new LoginGetPicCodeModel();
                        temp.setCode(errorCode);
                        temp.setMessage(errorMsg);
                        LoginPageViewModel.this.pageModel().setGetPicCodeModel(temp);
                        LoginPageViewModel.this.pageView().onGetPicCodeObserver();
                    }
                });
    }

    public void showCheckPicDialog(AppCompatActivity activity,
                                   String areaCode,
                                   final LoginGetPicCodeModel.DataBean picCodeModelData) {
        mPicCodeModelData = picCodeModelData;
        // The builder runs with the application context, so the dialog does not hold on to the
        // activity that is passed in.
        if (checkPicDialog == null || checkPicDialog.get() == null) {
            checkPicDialog = new WeakReference<>(
                    CommonDialogFragment.build(R.layout.layout_dialog_check_pic)
                            .setWidth(ScreenFit.dp2px_(activity, 264f))
                            .setHeight(ScreenFit.dp2px_(activity,187f))
                            .setGravity(Gravity.CENTER,0,0)
                            .setBgColor(Color.parseColor("#00000000"))
                            .setDimAmount(0.5f)//设置背景的灰度
                            .setAnimationStyle(R.style.style_dialog_alpha_anim)//设置dialog的出场动画
                            .setNeedTopUp(true)//确定dialog是否要位于软键盘之上
                            .build(BaseApp.applicationContext));
        }

        // Touching outside the dialog does not close it; only the cancel and confirm buttons do.
        checkPicDialog.get()
                .setDialogOnTouchOutside(false)
                .showDialog(activity.getSupportFragmentManager(),
                        "checkPicDialog")
                .setDialogOnShowListener((view, fragment) -> {
                    ImageLoaderView checkPicImg = view.findViewById(R.id.check_pic_img);
                    checkPicImgView.set(checkPicImg);
                    checkPicImg.getView().setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image string must contain a comma, with the Base64 data after it; the
                    // part before the first comma is dropped before decoding.
                    byte[] bitmapArray = Base64.decode(picCodeModelData.getImage().split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                    checkPicImg.setRadius(ScreenFit.dp2px_(activity,5f));
                    checkPicImg.setImageBitmap(bitmap);

                    AppCompatEditText checkEdit = view.findViewById(R.id.check_edit);
                    checkEditView.set(checkEdit);
                })
                .setDialogChildViewClickListener((view, fragment) -> {
                    // Change, cancel and confirm are the three registered ids. Change returns
                    // early and keeps the dialog open. Cancel falls through to clear the input and
                    // close. Confirm with an empty answer returns early with a hint; otherwise it
                    // requests the SMS code and then clears and closes.
                    if (view.getId() == R.id.check_change_btn) {
                        RelativeLayout checkChangeBtn = view.findViewById(R.id.check_change_btn);
                        // The button stays disabled until either callback runs, which blocks
                        // overlapping refresh requests.
                        checkChangeBtn.setClickable(false);
                        Map<String, String> param = new HashMap<>();
                        // The account id comes from the captcha the dialog was opened with, not
                        // from mPicCodeModelData, so refreshes keep the same account.
                        param.put("accountId", picCodeModelData.getAccountId());
                        param.put("platformCode", HttpRequestManager.platformCode);
                        param.put("version", HttpRequestManager.UDS_VERSION);
                        param.put("lang", CacheHelper.getDisk().getAsString("LANG"));

                        HttpRequestManager.getInstance().httpPostRequest(
                                String.format("%suser/login/getPicCode", HttpRequestManager.BMS_ROOT_URL),
                                param,
                                LoginGetPicCodeModel.class,
                                new HttpRequestManager.OnHttpRequestListener<LoginGetPicCodeModel>() {
                                    @Override
                                    public void onRequestSuccess(LoginGetPicCodeModel loginGetPicCodeModel) {
                                        checkChangeBtn.setClickable(true);
                                        // On a refused refresh the old image and mPicCodeModelData
                                        // stay in place, so a confirm still sends the old uuid
                                        // with the answer.
                                        if(loginGetPicCodeModel.getCode() != 200){
                                            ToastUtils.showToast(activity, loginGetPicCodeModel.getMes(),
                                                    Gravity.TOP);
                                            return ;
                                        }
                                        //更新圖形驗證碼
                                        mPicCodeModelData = loginGetPicCodeModel.getData();
                                        byte[] bitmapArray = Base64.decode(loginGetPicCodeModel.getData().getImage().split(",")[1], Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                                        checkPicImgView.get().setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onRequestFail(int errorCode, String errorMsg) {
                                        checkChangeBtn.setClickable(true);
                                    }
                                });
                        return;
                    } else if (view.getId() == R.id.check_confirm_btn) {
                        String userCode = checkEditView.get().getText().toString().trim();
                        if (TextUtils.isEmpty(userCode)) {
                            ToastUtils.showToast(activity,
                                    activity.getResources().getString(R.string.mine_input_answer_tip_str),
                                    Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                            return;
                        }
                        getSMSCode(
                                activity,
                                mPicCodeModelData.getAccountId(),
                                areaCode,
                                mPicCodeModelData.getPicUuid(),
                                userCode
                        );
                    }
                    checkEditView.get().setText("");
                    fragment.dismissDialog();
                }, R.id.check_change_btn, R.id.check_cancel_btn, R.id.check_confirm_btn)
                .setDialogOnDismissListener((view, dialog) -> {
                    // Dismissing alone would leave the fragment registered under the tag
                    // "checkPicDialog", so it is removed. commitAllowingStateLoss lets the removal
                    // run even after the activity has saved its state.
                    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.remove(checkPicDialog.get());
                    fragmentTransaction.commitAllowingStateLoss();
                });
    }
}
