/*
 * Shows and manages two dialogs from one shared instance. The first is a notice banner that hides
 * itself after a short countdown. The second is a picture-code dialog whose confirmed answer is
 * sent, with the account and area code, to request an SMS code. Each dialog fragment is held
 * through a WeakReference and rebuilt once collected. The views found in each show listener are
 * kept in AtomicReferences so later calls and network callbacks can update them. Notice calls
 * restart one shared RxJava countdown. The picture dialog's buttons either refresh the image over
 * HTTP or call getSMSCode, whose result goes to an OnGetSmsCodeListener.
 */
package com.component.component_mine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentTransaction;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.login.model.LoginGetPicCodeModel;
import com.component.component_mine.activity.login.model.LoginGetSmsCodeModel;
import com.component.module_base.BaseApp;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoaderView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import lanmerel.tv.cache.CacheHelper;

public class DialogHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile DialogHelper dialogHelper;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static DialogHelper getInstance() {
        if (dialogHelper == null) {
            synchronized (DialogHelper.class) {
                if (dialogHelper == null) {
                    dialogHelper = new DialogHelper();
                }
            }
        }
        return dialogHelper;
    }

    /**
     * Weak, so the helper does not keep the fragment alive; a null get() makes the next show call
     * build a new one.
     */
    public WeakReference<CommonDialogFragment> noticeDialog;

    public WeakReference<CommonDialogFragment> checkPicDialog;

    /**
     * Set only in the notice dialog's show listener, so the repeat branch of showNoticeDialog
     * relies on the dialog having been shown once before.
     */
    public final AtomicReference<TextView> noticeDialogContentView = new AtomicReference<>();

    public final AtomicReference<ImageLoaderView> checkPicImgView = new AtomicReference<>();

    public final AtomicReference<AppCompatEditText> checkEditView = new AtomicReference<>();

    /**
     * Only one countdown is tracked. stopNoticeTimeCountdown must run before
     * startNoticeTimeCountdown, or the earlier subscription keeps running and can dismiss the
     * banner early.
     */
    public Disposable disposable;

    /**
     * Replaced after each successful refresh, so the confirm button sends the picUuid of the image
     * on screen rather than that of the first one.
     */
    public LoginGetPicCodeModel.DataBean mPicCodeModelData;


    /**
     * layoutType -1 selects one text color and any other value selects the second. The banner sits
     * at the top, offset by 200 dp, with a transparent background and no dim. The not-focusable
     * and not-touch-modal flags let key input and touches outside it reach the activity beneath.
     */
    public void showNoticeDialog(AppCompatActivity activity, String noticeStr, int layoutType) {
        if (noticeDialog == null || noticeDialog.get() == null) {
            noticeDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_dialog_notice)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.TOP, 0, ScreenFit.dp2px_(activity, 200))
                    .setBgColor(Color.parseColor("#00000000"))
                    .setDimAmount(0f)
                    .setAnimationStyle(R.style.style_dialog_alpha_anim)
                    .setNeedTopUp(true)
                    .setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    .build(BaseApp.applicationContext));
        }

        // A call while the banner is visible only swaps the text and color and restarts the
        // countdown, so repeated notices extend the display instead of stacking fragments.
        if (noticeDialog.get().isVisible()) {//重复弹出
            if (layoutType == -1) {
                noticeDialogContentView.get().setTextColor(Color.parseColor("#FFFF1755"));
            } else {
                noticeDialogContentView.get().setTextColor(Color.parseColor("#FF2BADFF"));
            }
            noticeDialogContentView.get().setText(noticeStr);
            stopNoticeTimeCountdown();
            startNoticeTimeCountdown();
        } else {
            noticeDialog.get()
                    .setDialogOnTouchOutside(false)
                    .setDialogOnShowListener((view, dialog) -> {
                        TextView noticeTxt = view.findViewById(R.id.notice_txt);
                        noticeDialogContentView.set(noticeTxt);

                        noticeTxt.setText(noticeStr);
                        if (layoutType == -1) {
                            noticeTxt.setTextColor(Color.parseColor("#FFFF1755"));
                        } else {
                            noticeTxt.setTextColor(Color.parseColor("#FF2BADFF"));
                        }


                        stopNoticeTimeCountdown();
                        startNoticeTimeCountdown();
                    })
                    .setDialogOnDismissListener((view, dialog) -> {
                        // Removes the fragment from the activity's fragment manager on dismiss.
                        // commitAllowingStateLoss avoids the exception a plain commit throws once
                        // the activity has saved its state.
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.remove(noticeDialog.get());
                        transaction.commitAllowingStateLoss();
                    })
                    .showDialog(activity.getSupportFragmentManager(), "noticeDialog");
        }
    }

    public void dismissNoticeDialog() {
        if (noticeDialog != null && noticeDialog.get() != null) {
            noticeDialog.get().dismissDialog();
        }
    }


    /**
     * intervalRange(0, 3, 0, 1000 ms) emits 0, 1 and 2 at 0 s, 1 s and 2 s, then completes with
     * the last one. The banner is therefore dismissed about 2 seconds after each restart, and
     * observeOn moves the dismissal to the main thread.
     */
    public void startNoticeTimeCountdown() {
        disposable = Flowable.intervalRange(0L, 3L, 0L, 1 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    dismissNoticeDialog();
                    stopNoticeTimeCountdown();
                }).subscribe();
    }


    public void stopNoticeTimeCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Stores the given picture data and builds the fragment if its WeakReference is empty. It then
     * shows the dialog at 264 by 187 dp with half dim and wires the show, click and dismiss
     * listeners. areaCode and listener are captured here for getSMSCode on confirm.
     */
    public void showCheckPicDialog(AppCompatActivity activity, String areaCode, LoginGetPicCodeModel.DataBean picCodeModelData, OnGetSmsCodeListener listener) {//初始图片验证码
        mPicCodeModelData = picCodeModelData;
        if (checkPicDialog == null || checkPicDialog.get() == null) {
            checkPicDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_dialog_check_pic)
                    .setWidth(ScreenFit.dp2px_(activity, 264))
                    .setHeight(ScreenFit.dp2px_(activity, 187))
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setBgColor(Color.parseColor("#00000000"))
                    .setDimAmount(0.5f)
                    .setAnimationStyle(R.style.style_dialog_alpha_anim)
                    .setNeedTopUp(true)
                    .build(BaseApp.applicationContext));
        }
        checkPicDialog.get()
                .setDialogOnTouchOutside(false)
                .showDialog(activity.getSupportFragmentManager(), "checkPicDialog")
                .setDialogOnShowListener((view, dialog) -> {
                    // The image string is split at commas and the second piece is Base64-decoded,
                    // so the string must contain a comma. For "header,payload" the payload is
                    // decoded; with no comma, the [1] index throws ArrayIndexOutOfBoundsException.
                    ImageLoaderView checkPicImg = view.findViewById(R.id.check_pic_img);
                    checkPicImgView.set(checkPicImg);
                    checkPicImg.getView().setScaleType(ImageView.ScaleType.FIT_XY);
                    //绑定图片验证码
                    byte[] decode = Base64.decode(picCodeModelData.getImage().split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    checkPicImg.setRadius(ScreenFit.dp2px_(activity, 5f));
                    checkPicImg.setImageBitmap(bitmap);
                    AppCompatEditText checkEdit = view.findViewById(R.id.check_edit);
                    checkEditView.set(checkEdit);
                })
                .setDialogChildViewClickListener((view, fragment) -> {
                    if (view.getId() == R.id.check_change_btn) {
                        //获取图片验证码
                        RelativeLayout changeBtn = view.findViewById(R.id.check_change_btn);
                        // view is the clicked button, so findViewById with its own id returns it.
                        // The button stays unclickable until the refresh request answers, which
                        // blocks overlapping refreshes.
                        changeBtn.setClickable(false);
                        HashMap<String, String> parameterMap = new HashMap<>();
                        parameterMap.put("accountId", picCodeModelData.getAccountId());
                        parameterMap.put("platformCode", HttpRequestManager.platformCode);
                        parameterMap.put("version", HttpRequestManager.UDS_VERSION);
                        parameterMap.put("lang",CacheHelper.getDisk().getAsString("LANG"));
                        HttpRequestManager.getInstance()
                                .httpPostRequest(String.format("%suser/login/getPicCode", HttpRequestManager.BMS_ROOT_URL)
                                        , parameterMap, LoginGetPicCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetPicCodeModel>() {
                                    @Override
                                    public void onRequestSuccess(LoginGetPicCodeModel loginGetPicCodeModel) {
                                        changeBtn.setClickable(true);
                                        // A non-200 code shows the server message and keeps the
                                        // old image and mPicCodeModelData.
                                        if (loginGetPicCodeModel.getCode() != 200) {
                                            ToastUtils.showToast(activity, loginGetPicCodeModel.getMes(), Gravity.CENTER_VERTICAL);
                                            return;
                                        }
                                        mPicCodeModelData = loginGetPicCodeModel.getData();
                                        byte[] decode = Base64.decode(loginGetPicCodeModel.getData().getImage().split(",")[1], Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                        checkPicImgView.get().setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onRequestFail(int statusCode, String errorMsg) {
                                        changeBtn.setClickable(true);
                                    }
                                });
                        // Returning here keeps the dialog open after a refresh. The cancel button
                        // matches neither branch and goes straight to the clear-and-dismiss steps
                        // below.
                        return;

                    } else if (view.getId() == R.id.check_confirm_btn) {//验证图形验证码
                        String checkAnswer = checkEditView.get().getText().toString().trim();
                        // Because of trim(), a blank answer counts as empty: it shows a hint and
                        // returns, leaving the dialog open.
                        if (TextUtils.isEmpty(checkAnswer)) {
                            ToastUtils.showToast(activity, activity.getResources().getString(R.string.mine_input_answer_tip_str), Gravity.CENTER);
                            return;
                        }
                        // getSMSCode only starts the request; the dialog is cleared and dismissed
                        // below before that request answers.
                        getSMSCode(activity, mPicCodeModelData.getAccountId(), areaCode, mPicCodeModelData.getPicUuid(), checkAnswer, listener);
                    }
                    checkEditView.get().setText("");
                    fragment.dismissDialog();
                }, R.id.check_change_btn, R.id.check_cancel_btn, R.id.check_confirm_btn)
                .setDialogOnDismissListener((view, dialog) -> {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.remove(checkPicDialog.get());
                    transaction.commitAllowingStateLoss();
                });
    }

    /**
     * Posts the account, area code, picUuid and answer to the SMS-code endpoint. On a 200 code it
     * clears the answer field, dismisses the picture dialog if still visible and reports success.
     * On any other code it shows the server message and does not call the listener. On a request
     * failure it reports the failure, then shows a generic error toast. listener may be null.
     */
    public final void getSMSCode(AppCompatActivity activity, String accountId, String areaCode, String picUuid, String picAnswer, OnGetSmsCodeListener listener) {
        HashMap<String, String> parameterMap = new HashMap<>();
        parameterMap.put("accountId", accountId);
        parameterMap.put("areaCode", areaCode);
        parameterMap.put("platformCode", HttpRequestManager.platformCode);
        parameterMap.put("version", HttpRequestManager.UDS_VERSION);
        parameterMap.put("picUuid", picUuid);
        parameterMap.put("picCode", picAnswer);
        parameterMap.put("lang",CacheHelper.getDisk().getAsString("LANG"));
        HttpRequestManager.getInstance()
                .httpPostRequest(String.format("%suser/ctmlogin/getCode", HttpRequestManager.BMS_ROOT_URL)
                        , parameterMap, LoginGetSmsCodeModel.class, new HttpRequestManager.OnHttpRequestListener<LoginGetSmsCodeModel>() {
            @Override
            public void onRequestSuccess(LoginGetSmsCodeModel loginGetSmsCodeModel) {
                if (loginGetSmsCodeModel.getCode() != 200) {
                    ToastUtils.showToast(activity, loginGetSmsCodeModel.getMes(), Gravity.CENTER);
                    return;
                }

                if (checkEditView.get() != null) {
                    checkEditView.get().setText("");
                }
                if (checkPicDialog != null && checkPicDialog.get() != null && checkPicDialog.get().isVisible()) {
                    checkPicDialog.get().dismissDialog();
                }

                if (listener != null) {
                    listener.getSmsCodeSuccess(loginGetSmsCodeModel);
                }
            }

            @Override
            public void onRequestFail(int statusCode, String errorMsg) {
                if (listener != null) {
                    listener.getSmsCodeFail(statusCode, errorMsg);
                }
                ToastUtils.showToast(activity, "出現錯誤,請稍後再試。", Gravity.CENTER);
            }
        });
    }

    public interface OnGetSmsCodeListener {
        void getSmsCodeSuccess(LoginGetSmsCodeModel loginGetSmsCodeModel);

        void getSmsCodeFail(int statusCode, String errorMsg);
    }

}
