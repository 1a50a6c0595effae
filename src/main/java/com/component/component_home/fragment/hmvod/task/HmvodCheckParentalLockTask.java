/*
 * Gates playback of restricted content behind a parental-lock check that runs as one step of a
 * task chain. When the warning text is empty, or the activity already records a passed check,
 * execute goes straight on with chain.proceed. Otherwise it posts the account, device and language
 * to the parental-lock endpoint and passes the returned lock status to showParentalControlDialog.
 * That dialog does one of three things: it collects a four-character code into the shared codes
 * list, drawn by showCode, and posts it back for verification; it offers to continue; or it sends
 * the user to the lock settings page. Paths out of the dialog end either in chain.proceed, which
 * moves on, or completion.onFinish, which stops the chain.
 */
package com.component.component_home.fragment.hmvod.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.activity.HmvodParentActivity;
import com.component.component_home.fragment.hmvod.model.HmvodCheckParentalLockModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class HmvodCheckParentalLockTask implements Task {

    /**
     * Non-empty text marks the content as restricted. A null or empty value skips the whole check,
     * since TextUtils.isEmpty treats both as empty.
     */
    public final String warning;

    /**
     * Holds the characters typed so far, one entry per keystroke and in box order, capped at four
     * by afterTextChanged. It is cleared on the cancel, settings and verification paths so a
     * reshown dialog starts empty.
     */
    public final List<String> codes = new ArrayList<>();

    /**
     * Its isCheckedParentalLock flag is read in execute and set after a successful verification,
     * so later runs of this task on the same activity skip the prompt.
     */
    public final HmvodParentActivity activity;

    /**
     * Weak reference: the same dialog instance is reused until it is collected, after which
     * showParentalControlDialog builds a new one.
     */
    public WeakReference<CommonDialogFragment> parentalControlDialog;

    /**
     * The four display boxes, looked up in the on-show listener only when lockStatus is 1.
     * showCode needs them assigned before it runs.
     */
    public TextView code1, code2, code3, code4;


    public HmvodCheckParentalLockTask(HmvodParentActivity activity, String warning) {
        this.activity = activity;
        this.warning = warning;
    }

    @Override
    public void execute(int currIndex, Chain chain, Chain.Callback completion) {

        final boolean needToCheckParentalLock = !TextUtils.isEmpty(warning);

        if (!needToCheckParentalLock) {

            L.e("Hmvod", "【HmvodCheckParentalLockTask】非限制级内容不需要校验家长锁功能，跳过");
            chain.proceed(completion);

        } else if (activity.isCheckedParentalLock) {

            // A flag already set on the activity means verification passed earlier, so no request
            // is made.
            L.e("Hmvod", "【HmvodCheckParentalLockTask】限制级内容但是已验证过家长锁，跳过");
            chain.proceed(completion);

        } else {

            L.e("Hmvod", "【HmvodCheckParentalLockTask】限制级内容,校验家长锁功能");

            // This first request carries no password; it only asks the server for the lock status
            // that picks the dialog variant.
            HashMap<String, String> params = new HashMap<>();
            params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
            params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
            params.put("mac", DevicesInfoUtils.fetchDeviceID(activity));
            params.put("version", "1");
            params.put("lang", CacheHelper.getDisk().getAsString("LANG"));

            // BMS_ROOT_URL is prefixed onto the relative path. The same endpoint is called again
            // for verification, with the password added.
            HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/PartentLock", HttpRequestManager.BMS_ROOT_URL), params, HmvodCheckParentalLockModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodCheckParentalLockModel>() {
                @Override
                public void onRequestSuccess(HmvodCheckParentalLockModel checkParentalLockModel) {

                    int lockStatus = checkParentalLockModel.getLockStatus();

                    // The dialog maps lockStatus 1 to code entry and 2 to a continue button. Any
                    // other value offers to set up the lock.
                    showParentalControlDialog(lockStatus, chain, completion);

                }

                @Override
                public void onRequestFail(int errorCode, String errorMsg) {

                    // A failed status lookup stops the chain without showing any dialog, so
                    // playback does not go ahead.
                    completion.onFinish();

                }
            });


        }
    }


    /**
     * Shows the dialog for the given lock status and wires its buttons to the chain and completion
     * passed in. These are captured by the listeners and used only once the user acts or a
     * verification request returns.
     */
    public final void showParentalControlDialog(int lockStatus, Task.Chain chain, Task.Chain.Callback completion) {
        if (parentalControlDialog == null || parentalControlDialog.get() == null) {

            parentalControlDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_dialog_hmvod_parental_control)
                    .setWidth(ScreenFit.dp2px_(activity, 287))
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.CENTER, 0, 0)
                    .setBgColor(Color.parseColor("#00000000"))
                    .setAnimationStyle(R.style.style_dialog_alpha_anim)
                    .setDimAmount(0.6f)
                    .setNeedTopUp(true)
                    .build(activity));
        }

        // The listeners registered below close over this call's lockStatus, chain and completion.
        parentalControlDialog.get()
                .setDialogOnTouchOutside(false)
                .showDialog(activity.getSupportFragmentManager(), "parentalControlDialog")

                .setDialogOnShowListener((dialogView, dialog) -> {

                    LinearLayout parentalInputContainer = dialogView.findViewById(R.id.parental_input_container);

                    TextView parentalCloseControlBtn = dialogView.findViewById(R.id.parental_close_control_btn);

                    // Status 1 shows the input row and relabels the main button as verify.
                    if (lockStatus == 1) {
                        //需输入家长锁密码验证
                        parentalInputContainer.setVisibility(View.VISIBLE);
                        parentalCloseControlBtn.setText(activity.getResources().getString(R.string.home_verify_str));

                        final AppCompatEditText et = dialogView.findViewById(R.id.et_code);
                        // Replaces inserted text equal to a single space with an empty string.
                        // Returning null accepts any other input unchanged.
                        et.setFilters(new InputFilter[]{new InputFilter() {
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                if (source.equals(" ")) return "";
                                return null;
                            }
                        }});
                        code1 = dialogView.findViewById(R.id.code_1);
                        code2 = dialogView.findViewById(R.id.code_2);
                        code3 = dialogView.findViewById(R.id.code_3);
                        code4 = dialogView.findViewById(R.id.code_4);

                        // The first box starts as the active one with its background animation
                        // running, matching what showCode does for an empty list.
                        code1.setActivated(true);
                        ((AnimationDrawable) code1.getBackground().getCurrent()).start();


                        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(code1, InputMethodManager.SHOW_IMPLICIT);

                        // The edit text is emptied after every character, so delete has nothing to
                        // erase there; this listener pops the last entry from codes instead. With
                        // an empty list it returns false and leaves the key to default handling.
                        et.setOnKeyListener((v, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (codes.size() > 0) {
                                    codes.remove(codes.size() - 1);
                                    showCode();
                                    return true;
                                }
                                return false;
                            }
                            return false;
                        });
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Each keystroke lands in et, is moved into codes, and et is
                                // cleared. The length check ignores the extra callback fired by
                                // setText(""), and a fifth character is dropped once four are
                                // held. Example: typing 3 then 7 leaves codes = [3, 7] and et
                                // empty.
                                if (s != null && s.length() > 0) {
                                    et.setText("");
                                    if (codes.size() < 4) {
                                        codes.add(s.toString());
                                        showCode();
                                    }
                                }
                            }
                        });
                    } else if (lockStatus == 2) {
                        parentalInputContainer.setVisibility(View.GONE);
                        parentalCloseControlBtn.setText(activity.getResources().getString(R.string.home_continue_to_watch_str));

                    } else {
                        // Any other status hides the input row; clicking the main button then
                        // opens the lock settings page.
                        parentalInputContainer.setVisibility(View.GONE);
                        parentalCloseControlBtn.setText(activity.getResources().getString(R.string.home_open_parental_control_str));

                    }


                })
                .setDialogChildViewClickListener((view, which) -> {
                    int viewId = view.getId();

                    if (viewId == R.id.parental_cancel_btn) {
                        // Cancel ends the chain, so playback does not continue.
                        codes.clear();
                        which.dismissDialog();
                        completion.onFinish();

                    } else if (viewId == R.id.parental_modify_pwd_btn) {
                        codes.clear();
                        which.dismissDialog();
                        MineFragmentServiceManager.navigateSetParentalLockPage(activity, 2, 12);
                        // Leaving for the password change page also ends the chain.
                        completion.onFinish();
                    } else if (viewId == R.id.parental_close_control_btn) {
                        if (lockStatus == 1) {
                            //需输入家长锁密码验证
                            if (codes.size() < 4) {
                                // With fewer than four entries the dialog stays open and a toast
                                // asks for the code; nothing is sent.
                                ToastUtils.showToast(activity, "请输入管制密码", 16);
                                return;
                            }

                            // Joins the entries in box order, so codes [1, 2, 3, 4] become "1234"
                            // for the partentLock field.
                            StringBuilder tempCode = new StringBuilder();
                            for (String str : codes) {
                                tempCode.append(str);
                            }
                            HashMap<String, String> params = new HashMap<>();
                            params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
                            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
                            params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
                            params.put("mac", DevicesInfoUtils.fetchDeviceID(activity));
                            // Unlike the status lookup, which sends version "1", this call sends
                            // UDS_VERSION.
                            params.put("version", HttpRequestManager.UDS_VERSION);
                            params.put("partentLock", tempCode.toString());
                            params.put("lang", CacheHelper.getDisk().getAsString("LANG"));

                            HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/PartentLock", HttpRequestManager.BMS_ROOT_URL), params, HmvodCheckParentalLockModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodCheckParentalLockModel>() {
                                @Override
                                public void onRequestSuccess(HmvodCheckParentalLockModel checkParentalLockModel) {

                                    // The dialog closes on any server answer, so a wrong code ends
                                    // this attempt rather than allowing a retry in place.
                                    codes.clear();
                                    which.dismissDialog();

                                    int loginStatus = checkParentalLockModel.getLoginStatus();

                                    // Only loginStatus 200 counts as verified. The activity flag
                                    // is set so this task skips next time, and the chain
                                    // continues.
                                    if (loginStatus == 200) {

                                        activity.isCheckedParentalLock = true;

                                        chain.proceed(completion);

                                    } else if (loginStatus == -400) {

                                        // A status of -400 shows a failure notice before stopping;
                                        // any other status stops without a notice.
                                        MineFragmentServiceManager.getMineFragmentService().showNoticeDialog(activity, "驗證失敗", -1);

                                        completion.onFinish();
                                    } else {

                                        completion.onFinish();
                                    }
                                }

                                @Override
                                public void onRequestFail(int errorCode, String errorMsg) {

                                    codes.clear();
                                    which.dismissDialog();

                                    completion.onFinish();

                                }
                            });
                        } else {
                            // Status 2 needs no code: the button just dismisses the dialog and
                            // continues the chain.
                            if (lockStatus == 2) {
                                which.dismissDialog();
                                chain.proceed(completion);
                            } else {
                                codes.clear();
                                which.dismissDialog();
                                // Other statuses pass lockStatus itself and 11 to the settings
                                // page, then end the chain.
                                MineFragmentServiceManager.navigateSetParentalLockPage(activity, lockStatus, 11);
                                completion.onFinish();
                            }
                        }
                    }

                }, R.id.parental_cancel_btn, R.id.parental_modify_pwd_btn, R.id.parental_close_control_btn)
                .setOnKeyListener(completion::onFinish);

    }


    /**
     * Redraws the four boxes from codes: box n shows entry n or blank, all boxes are deactivated,
     * and then the first empty box is activated and its background animation started. Example:
     * codes [3, 7] fills boxes 1 and 2 and activates box 3. With four entries the default case
     * leaves no box active.
     */
    public final void showCode() {
        String code_1 = "", code_2 = "", code_3 = "", code_4 = "";
        if (codes.size() >= 1) {
            code_1 = codes.get(0);
        }
        if (codes.size() >= 2) {

            code_2 = codes.get(1);
        }
        if (codes.size() >= 3) {
            code_3 = codes.get(2);
        }
        if (codes.size() >= 4) {
            code_4 = codes.get(3);
        }
        code1.setText(code_1);
        code2.setText(code_2);
        code3.setText(code_3);
        code4.setText(code_4);
        code1.setActivated(false);
        code2.setActivated(false);
        code3.setActivated(false);
        code4.setActivated(false);

        // Each cast assumes the activated box's current background drawable is an
        // AnimationDrawable.
        switch (codes.size()) {
            case 0:
                code1.setActivated(true);
                ((AnimationDrawable) code1.getBackground().getCurrent()).start();
                break;
            case 1:
                code2.setActivated(true);
                ((AnimationDrawable) code2.getBackground().getCurrent()).start();
                break;
            case 2:
                code3.setActivated(true);
                ((AnimationDrawable) code3.getBackground().getCurrent()).start();
                break;
            case 3:
                code4.setActivated(true);
                ((AnimationDrawable) code4.getBackground().getCurrent()).start();
                break;
            default:
                break;
        }
    }

}
