/*
 * Binds each personal-center element to an icon and title by matching its content string against
 * five constants. On click it routes the element to a page or, for an engaged parental lock, to a
 * dialog that takes a four-character code. The dialog's hidden edit field, the four code cells and
 * the codes list work together: typed input is appended to and removed from the list, and showCode
 * redraws the cells from it. Closing the lock posts the code to a check endpoint. On success it
 * sends a second request with the same parameters to set the lock status, then refreshes the
 * owning fragment's status and posts an event.
 */
package com.component.component_mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.model.EventBusBeanModel;
import com.component.component_mine.MineFragment;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.model.CheckParentalLockModel;
import com.component.component_mine.model.PersonalCenterModel;
import com.component.component_mine.utils.DialogHelper;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lanmerel.tv.cache.CacheHelper;

/**
 * Keeps the fragment used for navigation and dialog hosting; the code cells and the dialog
 * reference are mutable state reused across showings of the dialog.
 */
public class CategoryItemProvider extends BaseItemProvider<PersonalCenterModel.DataBean.CompsBean.ElementsBean, BaseViewHolder> {

    public static final String TAG = "CategoryItemProvider";
    public final Fragment                                               fragment;
    /**
     * The four code cells are looked up again each time the dialog shows; showCode reads them, so
     * it must not run before the first showing.
     */
    public       TextView                                               code1;
    public       TextView                                               code2;
    public       TextView                                               code3;
    public       TextView                                               code4;
    /**
     * Holds the lock-code characters typed so far, in order, at most four entries. It lives on the
     * provider rather than the dialog, so it is cleared whenever the dialog is shown, to start
     * each showing empty.
     */
    public final List<String>                                           codes                    = new ArrayList<>();
    /**
     * Held weakly, so a dialog that has been released is rebuilt on the next showing instead of
     * being kept alive by this provider.
     */
    public       WeakReference<CommonDialogFragment>                    closeParentalControlDialog;
    /**
     * Content values this provider recognises; convert and onClick compare an element's content
     * against them exactly, case included.
     */
    public static final String Category_Item_Type_Order_Record      = "Order record";
    public static final String Category_Item_Type_Vip_Center        = "Vip Center";
    public static final String Category_Item_Type_Parental_Control  = "Parental Control";
    public static final String Category_Item_Type_Call_Center       = "Call Center";
    public static final String Category_Item_Type_About_Us          = "About Us";

    public CategoryItemProvider(Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public int viewType() {
        // Must equal the type the adapter returns for its elements, or elements would not be
        // routed to this provider.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.layout_mine_category_item_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, PersonalCenterModel.DataBean.CompsBean.ElementsBean item, int position) {
        ImageView itemIconImg = helper.getView(R.id.mine_category_item_icon_img);
        TextView itemTitle = helper.getView(R.id.mine_category_item_title_txt);
        // A content value matching no constant clears the icon, so a recycled holder does not
        // keep the icon it showed before.
        String itemType = item.getContent();
        if (TextUtils.equals(itemType, Category_Item_Type_Order_Record)) {
            itemIconImg.setImageResource(R.drawable.mine_ic_order_record);
        } else if (TextUtils.equals(itemType, Category_Item_Type_Vip_Center)) {
            itemIconImg.setImageResource(R.drawable.mine_ic_vip_center);
        } else if (TextUtils.equals(itemType, Category_Item_Type_Parental_Control)) {
            itemIconImg.setImageResource(R.drawable.mine_ic_parental_control);
        } else if (TextUtils.equals(itemType, Category_Item_Type_Call_Center)) {
            itemIconImg.setImageResource(R.drawable.mine_ic_call_center);
        } else if (TextUtils.equals(itemType, Category_Item_Type_About_Us)) {
            itemIconImg.setImageResource(R.drawable.mine_ic_about_us);
        } else {
            itemIconImg.setImageDrawable(null);
        }
        itemTitle.setText(item.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, PersonalCenterModel.DataBean.CompsBean.ElementsBean item, int position) {
        super.onClick(helper, item, position);
        String itemType = item.getContent();
        // Null or empty content does nothing, and content matching no constant also falls through
        // every branch without action.
        if (TextUtils.isEmpty(itemType)) return;
        if (TextUtils.equals(itemType, Category_Item_Type_Order_Record)) {
            // mContext is cast to Activity here and in the next branch, so the provider needs an
            // activity context.
            MineRouterNavigateManager.navigateOrderRecordPage(mContext,
                    MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(
                            (Activity) mContext));
        } else if (TextUtils.equals(itemType, Category_Item_Type_Vip_Center)) {
            MineFragmentServiceManager.navigateVipCenterPage(mContext, -1,
                    MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(
                            (Activity) mContext));
        } else if (TextUtils.equals(itemType, Category_Item_Type_Parental_Control)) {
            int parentalLockStatus = item.getParentalLockStatus();
            // Status 0 or 2 opens the set-lock page with that status; any other value is treated
            // as a lock that can be closed and opens the code dialog.
            if (parentalLockStatus == 0 || parentalLockStatus == 2){
                MineFragmentServiceManager.navigateSetParentalLockPage(fragment, parentalLockStatus, 9);
            } else{
                showCloseParentalControlDialog();
            }
        } else if (TextUtils.equals(itemType, Category_Item_Type_Call_Center)) {
            MineRouterNavigateManager.navigateBookPage();
        } else if (TextUtils.equals(itemType, Category_Item_Type_About_Us)){
            MineFragmentServiceManager.navigateCommonWebPage("https://www.telecom.example/zh-TW/company/about.html", mContext.getResources().getString(R.string.mine_about_us_str),"3");
        }
    }

    public final void showCloseParentalControlDialog() {
        // A dialog is built only when none exists yet or the weak reference was cleared; otherwise
        // the same instance is shown again with new listeners attached.
        if (closeParentalControlDialog == null || closeParentalControlDialog.get() == null){
            closeParentalControlDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_dialog_close_parental_control).setWidth(ScreenFit.dp2px_(mContext, 287))
                    .setHeight(ScreenFit.dp2px_(mContext,300)).setGravity(Gravity.CENTER,0,0).setBgColor(Color.parseColor("#00000000"))
                    .setAnimationStyle(R.style.style_dialog_alpha_anim).setDimAmount(0.6f).setNeedTopUp(true).build(mContext));
        }
        // Touching outside is disabled, so a touch outside does not close the dialog.
        closeParentalControlDialog.get().setDialogOnTouchOutside(false).showDialog(fragment.getChildFragmentManager(), "closeParentalControlDialog")
                .setDialogOnShowListener((dialogView, mActivity)->{
                    TextView modifyPwdButton = dialogView.findViewById(R.id.parental_modify_pwd_btn);
                    View lineView = dialogView.findViewById(R.id.parental_line);
                    // The divider line is stretched to the modify-password button's width, which
                    // relies on the button already being laid out when the show listener runs.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)lineView.getLayoutParams();
                    layoutParams.width = modifyPwdButton.getWidth();
                    lineView.setLayoutParams(layoutParams);

                    AppCompatEditText codeEdit = dialogView.findViewById(R.id.et_code);
                    // Reject space input
                    codeEdit.setFilters(new InputFilter[]{(InputFilter) (source, start, end, dest, dstart, dend) -> {
                        // Only a change whose inserted text is exactly one space is dropped;
                        // returning null keeps every other input unchanged.
                        if (source.equals(" ")) {
                            return "";
                        } else {
                            return null;
                        }
                    }
                    });
                    code1 = dialogView.findViewById(R.id.code_1);
                    code2 = dialogView.findViewById(R.id.code_2);
                    code3 = dialogView.findViewById(R.id.code_3);
                    code4 = dialogView.findViewById(R.id.code_4);
                    // Each showing starts with no entries, so the first cell is made active and
                    // its animation started here, as showCode does for size zero.
                    codes.clear();
                    code1.setActivated(true);
                    AnimationDrawable animationDrawable = (AnimationDrawable) code1.getBackground().getCurrent();
                    animationDrawable.start();
                    // The hidden edit field is focused and the soft keyboard requested, so typing
                    // goes straight to that field.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    codeEdit.requestFocus();
                    imm.showSoftInput(codeEdit, InputMethodManager.SHOW_IMPLICIT);
                    codeEdit.setOnKeyListener((v, keyCode, event) -> {
                        // The edit field is kept empty, so delete is handled here: on key down
                        // with at least one entry the last entry is removed and the event
                        // consumed; with no entries it returns false and the key goes to the
                        // field.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && codes.size() > 0) {
                            codes.remove(codes.size() - 1);
                            showCode();
                            return true;
                        }
                        return false;
                    });
                    codeEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null && s.length() > 0) {
                                // Clearing the field re-enters afterTextChanged with empty text,
                                // which the length check ignores. Each change is therefore stored
                                // as one entry, for example typing 7 adds "7" to codes. Input
                                // arriving after four entries is discarded.
                                codeEdit.setText("");
                                if (codes.size() < 4) {
                                    codes.add(s.toString());
                                    showCode();
                                }
                            }
                        }
                    });
                }).setDialogChildViewClickListener((itemView, mActivity)->{
                    int viewId = itemView.getId();
                    // Both buttons dismiss the dialog and clear the entries.
                    if (viewId == R.id.parental_close_btn || viewId == R.id.parental_cancel_btn) {
                        mActivity.dismissDialog();
                        codes.clear();
                    } else if (viewId == R.id.parental_modify_pwd_btn) {
                        // Opens the set-lock page with arguments 2 and 10, then dismisses and
                        // clears the entries.
                        MineFragmentServiceManager.navigateSetParentalLockPage(fragment, 2, 10);
                        mActivity.dismissDialog();
                        codes.clear();
                    } else if (viewId == R.id.parental_close_control_btn) {
                        // Fewer than four entries shows a prompt and sends nothing.
                        if (codes.size() < 4){
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.mine_input_parental_control_pwd_str), Gravity.CENTER_VERTICAL);
                        } else{
                            // The entries are joined in typing order, for example "1","2","3","4"
                            // becomes "1234", which is sent as the partentLock parameter.
                            StringBuilder parentalLockStrBuilder = new StringBuilder();
                            for (String codeItem : codes){
                                parentalLockStrBuilder.append(codeItem);
                            }
                            HashMap<String,String> params = new HashMap<>();
                            // Account, user id and token come from the mine fragment service,
                            // while the device id and language come from device info and the disk
                            // cache.
                            params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
                            params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
                            params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
                            params.put("mac", DevicesInfoUtils.fetchDeviceID(mContext));
                            params.put("version", HttpRequestManager.UDS_VERSION);
                            params.put("partentLock", parentalLockStrBuilder.toString());
                            params.put("lang",CacheHelper.getDisk().getAsString("LANG"));
                            HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/PartentLock", HttpRequestManager.BMS_ROOT_URL), params, CheckParentalLockModel.class, new HttpRequestManager.OnHttpRequestListener<CheckParentalLockModel>() {
                                @Override
                                public void onRequestSuccess(CheckParentalLockModel data) {
                                    int loginStatus = data.getLoginStatus();
                                    // The code is accepted only on 200. On -400 a failure notice
                                    // is shown and the dialog stays open with its entries. Any
                                    // other status does nothing.
                                    if (loginStatus == 200 /*验证登录状态码*/){
                                        // lockStatus is added to the same map, so the second
                                        // request carries every field of the first plus the status
                                        // "2".
                                        params.put("lockStatus", "2");
                                        HttpRequestManager.getInstance().httpPostRequest(String.format("%suser/ctmlogin/setOrUpatePartent",HttpRequestManager.BMS_ROOT_URL), params, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
                                            @Override
                                            public void onRequestSuccess(BaseModel data) {
                                                if (data.getCode() == 200 /*设置家长锁状态码*/){
                                                    // A code of 200 is the only case that closes the
                                                    // dialog, clears the entries, shows the closed
                                                    // notice, reloads the lock status through the
                                                    // fragment's view model and posts an event of type
                                                    // 1. The cast requires the hosting fragment to be a
                                                    // MineFragment.
                                                    mActivity.dismissDialog();
                                                    codes.clear();
                                                    DialogHelper.getInstance().showNoticeDialog((AppCompatActivity) mContext, mContext.getResources().getString(R.string.mine_parental_control_closed_tip_str), 0);
                                                    ((MineFragment)fragment).getViewModel().fetchParentalControlStatus(mContext);
                                                    EventBus.getDefault().post(new EventBusBeanModel(1, null));
                                                }
                                            }

                                            // A failed update shows nothing and leaves the dialog
                                            // open with its entries.
                                            @Override
                                            public void onRequestFail(int failCode, String failMessage) {

                                            }
                                        });
                                    } else if (loginStatus == -400){
                                        DialogHelper.getInstance().showNoticeDialog((AppCompatActivity) mContext, mContext.getResources().getString(R.string.mine_parental_control_closed_fail_tip_str), -1);
                                    }
                                }

                                // A failed check request shows nothing and leaves the dialog open
                                // with its entries.
                                @Override
                                public void onRequestFail(int failCode, String failMessage) {

                                }
                            });
                        }
                    }
                }, R.id.parental_close_btn, R.id.parental_modify_pwd_btn, R.id.parental_cancel_btn, R.id.parental_close_control_btn);
    }

    /**
     * Redraws the cells from codes: each cell shows its entry or empty text, all cells are
     * deactivated, then the cell at index codes.size() is activated and its background animation
     * started. With two entries, cells one and two show them and cell three animates; with four,
     * no cell is active. Each background's current drawable must be an AnimationDrawable.
     */
    public final void showCode() {
        String code1Str = codes.size() >= 1 ? codes.get(0) : "";
        String code2Str = codes.size() >= 2 ? codes.get(1) : "";
        String code3Str = codes.size() >= 3 ? codes.get(2) : "";
        String code4Str = codes.size() >= 4 ? codes.get(3) : "";
        code1.setText(code1Str);
        code2.setText(code2Str);
        code3.setText(code3Str);
        code4.setText(code4Str);
        code1.setActivated(false);
        code2.setActivated(false);
        code3.setActivated(false);
        code4.setActivated(false);
        switch (codes.size()) {
            case 0:
                code1.setActivated(true);
                AnimationDrawable animationDrawable = (AnimationDrawable) code1.getBackground().getCurrent();
                animationDrawable.start();
                break;
            case 1:
                code2.setActivated(true);
                AnimationDrawable animationDrawable2 = (AnimationDrawable) code2.getBackground().getCurrent();
                animationDrawable2.start();
                break;
            case 2:
                code3.setActivated(true);
                AnimationDrawable animationDrawable3 = (AnimationDrawable) code3.getBackground().getCurrent();
                animationDrawable3.start();
                break;
            case 3:
                code4.setActivated(true);
                AnimationDrawable animationDrawable4 = (AnimationDrawable) code4.getBackground().getCurrent();
                animationDrawable4.start();
                break;
        }
    }
}
