/*
 * Runs the account settings screen. It asks the view model for the version, cache size, update
 * status and login status, and the answers come back through the SettingPageView callbacks, which
 * fill the bound views. Every tap goes through one onClick. It either opens a bottom sheet (avatar
 * source, language, cache clearing) or moves to another page. Changing the avatar takes several
 * activity results: a picked or captured image goes to a crop page, the cropped or compressed file
 * is uploaded through the view model, and onUploadUserIconSuccess caches and shows the new image
 * before telling the view model its relative path. Each sheet is kept through a WeakReference and
 * removed from the fragment manager when it is dismissed.
 */
package com.component.component_mine.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.BaseModel;
import com.component.component_common.utils.BMSUtils;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.pictureSelector.selector.ImageCompressEngine;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.manager.SelectedManager;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureThreadUtils;
import com.component.component_mine.activity.setting.adapter.SwitchLanguageRecyclerAdapter;
import com.component.component_mine.activity.setting.model.SwitchLanguageModel;
import com.component.component_mine.databinding.LayoutActivitySettingBinding;
import com.component.component_mine.model.LatestUserInfoModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ActivityUtils;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.FileUtils;
import com.component.module_base.utils.PathUtil;
import com.component.module_base.utils.RealPathFromUriUtil;
import com.component.module_base.utils.UpdateAppUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.log.L;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * ARouter registers the page under this path, so other modules open it by path rather than by
 * class.
 */
@Route(path = "/mine/SettingActivity")
public class SettingActivity extends BaseActivity<SettingPageViewModel, LayoutActivitySettingBinding>
        implements SettingPageView, View.OnClickListener {

    public static final String TAG = "SettingActivity";

    /**
     * Each dialog is cached weakly. A null reference, or one whose dialog has been collected,
     * makes the next click build a new dialog.
     */
    public WeakReference<CommonDialogFragment> modifyHeadDialog;
    public WeakReference<CommonDialogFragment> switchLanguageDialog;
    public WeakReference<CommonDialogFragment> clearCacheDialog;

    /**
     * Returns false for the base class's swipe flag; the four swipe callbacks below do nothing.
     */
    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }


    @Override
    public PageTask getPageTask() {
        return null;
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

    /**
     * The activity passes itself as the SettingPageView, so the view model's results arrive in the
     * observer methods below. The new SettingPageModel holds the update-check result that
     * onCheckAppVersionDataObserver later reads.
     */
    @Override
    public SettingPageViewModel createViewModel() {
        return new SettingPageViewModel(this.getApplication(), this, new SettingPageModel());
    }

    /**
     * Version, cache size and the update check are requested once, at creation. The
     * checkup-version row gets no listener here: onCheckAppVersionDataObserver attaches or clears
     * it depending on the check result.
     */
    @Override
    public void doCreate() {
        initActionBar(this.getResources().getString(R.string.mine_setting_str));
        mViewModel.fetchOtherSettingData(this);
        mViewModel.checkAppVersionIsLatest(this);
        mViewBinding.mineSettingHeadBtn.setOnClickListener(this);
        mViewBinding.mineSettingUserNicknameBtn.setOnClickListener(this);
        mViewBinding.mineSettingUserMailBtn.setOnClickListener(this);
        mViewBinding.mineSettingSwitchLanguageBtn.setOnClickListener(this);
        mViewBinding.mineSettingClearCacheBtn.setOnClickListener(this);
        mViewBinding.mineSettingPrivacyBtn.setOnClickListener(this);
        mViewBinding.mineSettingLogoutBtn.setOnClickListener(this);
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {
        // Login status is fetched again on every resume. Coming back from the nickname, email or
        // login pages therefore re-runs onUserLoginStatusObserver, which reloads user info.
        mViewModel.fetchUserLoginStatus();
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
    public void onUserLoginStatusObserver(boolean isLoginStatus) {
        // When not logged in nothing is touched, so whatever the fields showed before stays on
        // screen.
        if (!isLoginStatus) {
            return;
        }
        String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
        mViewBinding.mineSettingUserAccountTxt.setText(userId);
        String tel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        mViewBinding.mineSettingUserPhoneTxt.setText(tel);
        String email = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_EMAIL.name());
        // An empty email shows the not-filled text and keeps the row clickable, with its arrow. A
        // filled email hides the arrow and makes the row unclickable, so it can no longer open the
        // fill-in page.
        if (TextUtils.isEmpty(email)) {
            mViewBinding.mineSettingUserMailTxt.setText(this.getResources().getString(R.string.mine_not_fill_in_str));
            mViewBinding.mineSettingEmailArrowImg.setVisibility(View.VISIBLE);
            mViewBinding.mineSettingUserMailBtn.setClickable(true);
        } else {
            mViewBinding.mineSettingUserMailTxt.setText(email);
            mViewBinding.mineSettingEmailArrowImg.setVisibility(View.GONE);
            mViewBinding.mineSettingUserMailBtn.setClickable(false);
        }
        // 获取用户头像
        String token = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name());
        BMSUtils.fetchLatestUserInfo(CacheHelper.getDisk().getAsString("LANG"), userId, token, result -> {
            LatestUserInfoModel latestUserInfoModel = JSON.fromJson(result, LatestUserInfoModel.class);
            String url = latestUserInfoModel.getData().getImgPrefix() + latestUserInfoModel.getData().getImage();
            ImageLoader.load(this, url, R.drawable.mine_ic_default_head, R.drawable.mine_ic_default_head, mViewBinding.mineSettingHeadImg, ScreenFit.dp2px_(this, 30));
            mViewBinding.mineSettingUserNicknameTxt.setText(latestUserInfoModel.getData().getName());
        });
    }

    @Override
    public void onOtherSettingDataObserver(String versionNameData, String cacheSizeData) {
        // Both values are shown exactly as the view model formatted them.
        mViewBinding.mineSettingVersionTxt.setText(versionNameData);
        mViewBinding.mineSettingCacheSizeTxt.setText(cacheSizeData);
    }

    @Override
    public void onCheckAppVersionDataObserver() {
        // A null update model leaves the row as it is. Code 200 counts as an update being
        // available: the row shows the update text and becomes a button leading to the store. Any
        // other code shows the latest-version text and removes the listener, so taps do nothing.
        BaseModel updateAppModel = mViewModel.pageModel().getUpdateAppModel();
        if (updateAppModel == null) return;
        if (updateAppModel.getCode() == 200) {
            mViewBinding.mineSettingUpdateTipTxt.setText(this.getResources().getString(R.string.mine_setting_update_app_str));
            mViewBinding.mineSettingCheckupVersionBtn.setClickable(true);
            mViewBinding.mineSettingCheckupVersionBtn.setOnClickListener(this);
        } else {
            mViewBinding.mineSettingUpdateTipTxt.setText(this.getResources().getString(R.string.mine_setting_latest_version_str));
            mViewBinding.mineSettingCheckupVersionBtn.setClickable(false);
            mViewBinding.mineSettingCheckupVersionBtn.setOnClickListener(null);
        }
    }

    @Override
    public void onLogoutObserver(boolean isLogoutSuccess) {
        L.e("Logout","isLogoutSuccess--->>>" + isLogoutSuccess);
        // On success the login page opens, this page finishes, and logout reason "1" is then
        // recorded through the mine service. On failure only the log line runs.
        if (isLogoutSuccess) {
            MineFragmentServiceManager.navigateLoginPage();
            this.finish();
            MineFragmentServiceManager.getMineFragmentService().putLogoutReason("1");
        }
    }

    /**
     * 头像上传成功
     */
    @Override
    public void onUploadUserIconSuccess(JSONObject responseData) {
        JSONObject dataObject = responseData.optJSONObject("data");
        String imgPrefix = dataObject.optString("imgPrefix");
        String imgSuffix = dataObject.optString("filePath");
        CacheHelper.getDisk().put(MineFragmentServiceManager.USER_INFO_TYPE.USER_IMG.name(), imgPrefix + imgSuffix);
        L.e(TAG, "onUploadUserIconSuccess:::url--->>>" + imgPrefix + imgSuffix);
        ImageLoader.load(this, imgPrefix + imgSuffix, R.drawable.mine_ic_default_head, R.drawable.mine_ic_default_head, mViewBinding.mineSettingHeadImg, ScreenFit.dp2px_(this, 18));
        mViewModel.updateUserIcon(imgSuffix);
    }

    @Override
    public void onUploadUserIconFail(int eCode, String eMessage) {
        // A failed upload is only logged; the head image keeps the picture it already had.
        L.e(TAG, "头像上传失败:::eCode--->>>" + eCode + ":::eMessage--->>>" + eMessage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4 is handled here. It opens the camera through the view model without
        // looking at grantResults.
        if (requestCode == 4) {
            // 打开相机
            mViewModel.openCamera(this);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果resultCode != -1，结束这次回调
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 909 does its work on an IO thread. A non-empty output path from the
        // returned intent replaces the stored cameraPath. If both are empty the task yields null,
        // and onSuccess then does nothing.
        if (requestCode == 909) {
            // 拍照回调
            PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<LocalMedia>() {

                @Override
                public LocalMedia doInBackground() throws IOException {
                    String outputPath = mViewModel.getOutputPath(data);
                    if (!TextUtils.isEmpty(outputPath)) {
                        mViewModel.selectionConfig.cameraPath = outputPath;
                    }
                    if (TextUtils.isEmpty(mViewModel.selectionConfig.cameraPath)) {
                        return null;
                    }
                    return mViewModel.buildLocalMedia(SettingActivity.this, mViewModel.selectionConfig.cameraPath);
                }

                @Override
                public void onSuccess(LocalMedia result) {
                    // The task is cancelled in PictureThreadUtils before the result is used. A
                    // non-null media goes first to onScannerScanFile and then to the crop page, in
                    // that order.
                    PictureThreadUtils.cancel(this);
                    if (result != null) {
                        mViewModel.onScannerScanFile(SettingActivity.this, result);
                        // 执行图片剪切
                        mViewModel.openCropPage(SettingActivity.this, result);
                    }
                }
            });
        } else if (requestCode == 69) {
            // Request code 69 takes the selection held by SelectedManager, compresses it and
            // uploads only the first result. The compress path is preferred, and the cut path is
            // used when compression produced none. An empty selection or an empty compression
            // result uploads nothing.
            ArrayList<LocalMedia> selectResults = SelectedManager.getSelectedResult();
            if (selectResults != null && selectResults.size() != 0) {
                new ImageCompressEngine().onStartCompress(this, selectResults, result -> {
                    if (result == null || result.size() == 0) return;
                    LocalMedia localMediaNew = result.get(0);
                    String mUploadImagePath = localMediaNew.getCompressPath();
                    if (TextUtils.isEmpty(mUploadImagePath)) {
                        mUploadImagePath = localMediaNew.getCutPath();
                    }
                    File mUploadImageFile = new File(mUploadImagePath);
                    // 上传图片
                    mViewModel.uploadUserIcon(mUploadImageFile);
                });
            }
        } else if (requestCode == 1) {
            // 获取相册中的图片
            Uri imageUri = data.getData();
            // An album Uri is turned into a file path when possible and wrapped again through
            // FileUtils. If no path resolves, the original Uri goes to the crop page unchanged.
            String path = RealPathFromUriUtil.getRealPathFromUri(this, imageUri);
            Uri cropImageUri = TextUtils.isEmpty(path) ? imageUri : FileUtils.getOutputMediaFileUri(this, path);
            // 启动裁剪图片页面
            mViewModel.openCropIconImg(this, cropImageUri);
        } else if (requestCode == 2) {
            // 从相机中获取图片
            String path = PathUtil.getStoragePath(this) + "/Pictures/temp.jpg";
            // Request code 2 reads a fixed temp.jpg under the storage path's Pictures folder. The
            // captured image has to have been written to that exact file for the crop page to
            // receive it.
            Uri cropImageUri = FileUtils.getOutputMediaFileUri(this, path);
            mViewModel.openCropIconImg(this, cropImageUri);
        } else if (requestCode == 3) {
            // 接受裁剪图片的返回数据
            File file;
            // Where the cropped file lives depends on the SDK level. From API level R up it is
            // resolved from the view model's cutUri. Below R it is
            // <storage>/Pictures/<cropHeadImgName>.jpeg, built from the view model's
            // cropHeadImgName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 通过uri获取裁剪文件
                file = FileUtils.getCropFile(this, mViewModel.cutUri);
            } else {
                String mUploadImagePath = PathUtil.getStoragePath(this) + "/Pictures";
                file = new File(mUploadImagePath, mViewModel.cropHeadImgName + ".jpeg");
            }
            // The existence check is only logged; the file is handed to uploadUserIcon either way.
            L.e(TAG, file.exists() + "");
            // 上传图片
            mViewModel.uploadUserIcon(file);
        }
    }

    @Override
    public void onClick(View v) {
        // The checkup-version id can only reach this method while an update is available, because
        // onCheckAppVersionDataObserver attaches the listener only in that case.
        int id = v.getId();
        if (id == R.id.mine_setting_logout_btn) {
            // The result of the logout request comes back through onLogoutObserver.
            mViewModel.logout(this);
        } else if (id == R.id.mine_setting_checkup_version_btn) {
            // 跳转到谷歌商店
            UpdateAppUtils.jump2Market(this, "com.android.vending", this.getPackageName());
        } else if (id == R.id.mine_setting_head_btn) {
            // The stored token is checked before the avatar sheet opens. A valid token shows the
            // album/camera choice; an invalid one sends the user to the login page instead.
            String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
            String token = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name());
            BMSUtils.checkTokenIsExpired(this, userId, token, "", true, new BMSUtils.OnCheckTokenExpiredListener() {
                @Override
                public void onTokenIsValid() {
                    // The cached dialog is reused while the weak reference still holds it.
                    // Otherwise a full-width sheet, 169dp high and anchored to the bottom, is
                    // built and cached weakly.
                    if (modifyHeadDialog == null || modifyHeadDialog.get() == null) {
                        CommonDialogFragment build = CommonDialogFragment.build(R.layout.layout_dialog_modify_head)
                                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setHeight(ScreenFit.dp2px_(SettingActivity.this, 169))
                                .setGravity(Gravity.BOTTOM, 0, 0)
                                .setBgColor(Color.parseColor("#00000000"))
                                .setAnimationStyle(R.style.style_dialog_down_anim)
                                .setDimAmount(0.6f)
                                .setNeedTopUp(true).build(SettingActivity.this);
                        modifyHeadDialog = new WeakReference<>(build);
                    }
                    modifyHeadDialog.get().setDialogOnTouchOutside(true).showDialog(getSupportFragmentManager(), "modifyHead")
                            .setDialogOnDismissListener((view, dialog) -> {
                                // On dismiss the fragment is removed with commitAllowingStateLoss,
                                // so the removal does not throw if the activity's state has
                                // already been saved.
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.remove(modifyHeadDialog.get());
                                transaction.commitAllowingStateLoss();
                            })
                            .setDialogChildViewClickListener((view, dialog) -> {
                                // Album and camera start their flows through the view model. Every
                                // listed child, cancel included, then dismisses the sheet.
                                int did = view.getId();
                                if (did == R.id.album_btn) {
                                    // 相册
                                    mViewModel.openAlbum(SettingActivity.this);
                                } else if (did == R.id.camera_btn) {
                                    // 相机
                                    mViewModel.openCamera(SettingActivity.this);
                                }
                                modifyHeadDialog.get().dismissDialog();
                            }, R.id.album_btn, R.id.camera_btn, R.id.cancel_btn);
                }

                @Override
                public void onTokenIsInvalid() {
                    MineFragmentServiceManager.navigateLoginPage();
                }
            });
        } else if (id == R.id.mine_setting_user_nickname_btn) {
            // Opens the nickname editor with the current trimmed nickname and request code 1000.
            // onActivityResult has no branch for 1000; the label is refreshed instead by the user
            // info reload that runs on resume.
            MineRouterNavigateManager.navigateModifyNicknamePage(this, mViewBinding.mineSettingUserNicknameTxt.getText().toString().trim(), 1000);
        } else if (id == R.id.mine_setting_user_mail_btn) {
            MineFragmentServiceManager.navigateFillInEmailPage(this);
        } else if (id == R.id.mine_setting_switch_language_btn) {
            // Same weak-reference reuse as the avatar sheet, here with a sheet 203dp high.
            if (switchLanguageDialog == null || switchLanguageDialog.get() == null) {
                CommonDialogFragment build = CommonDialogFragment.build(R.layout.layout_dialog_switch_language)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(ScreenFit.dp2px_(this, 203))
                        .setGravity(Gravity.BOTTOM, 0, 0)
                        .setBgColor(Color.parseColor("#00000000"))
                        .setAnimationStyle(R.style.style_dialog_down_anim)
                        .setNeedTopUp(true).setDimAmount(0.5f).build(SettingActivity.this);
                switchLanguageDialog = new WeakReference<>(build);
            }
            switchLanguageDialog.get().setDialogOnTouchOutside(true).showDialog(getSupportFragmentManager(), "switchLanguageDialog").setDialogOnShowListener((view, dialog) -> {
                // The confirm button starts unclickable and with no tag. The language list is
                // built inside the show listener, with two locales; a row starts selected when its
                // locale string equals the cached LANG.
                TextView switchLanguageConfirmBtn = view.findViewById(R.id.switch_language_confirm_btn);
                switchLanguageConfirmBtn.setClickable(false);
                RecyclerView recyclerView = view.findViewById(R.id.language_recycler);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // currentLanguage is read once, when the dialog is shown. Later taps compare
                // against the language in use when the sheet opened, not against the last tapped
                // row.
                String currentLanguage = CacheHelper.getDisk().getAsString("LANG");
                List<SwitchLanguageModel> switchLanguageList = new ArrayList<>();
                SwitchLanguageModel switchLanguageModel1 = new SwitchLanguageModel();
                switchLanguageModel1.setLanguageType(1);
                switchLanguageModel1.setLanguageStr(this.getResources().getString(R.string.mine_chinese_traditional_str));
                switchLanguageModel1.setLanguage("zh_TW");
                switchLanguageModel1.setSelected(TextUtils.equals(currentLanguage, "zh_TW"));
                switchLanguageList.add(switchLanguageModel1);
                SwitchLanguageModel switchLanguageModel2 = new SwitchLanguageModel();
                switchLanguageModel2.setLanguageType(2);
                switchLanguageModel2.setLanguageStr(this.getResources().getString(R.string.mine_english_str));
                switchLanguageModel2.setLanguage("en_US");
                switchLanguageModel2.setSelected(TextUtils.equals(currentLanguage, "en_US"));
                switchLanguageList.add(switchLanguageModel2);
                SwitchLanguageRecyclerAdapter adapter = new SwitchLanguageRecyclerAdapter(R.layout.layout_recycler_item_switch_language, switchLanguageList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
                    List<SwitchLanguageModel> dataList = (List<SwitchLanguageModel>) baseQuickAdapter.getData();
                    // Tapping the row that is already selected changes nothing and leaves the
                    // confirm button as it was.
                    if (dataList.get(position).isSelected()) {
                        return;
                    }
                    SwitchLanguageModel data = dataList.get(position);
                    String language = data.getLanguage();
                    // The tag carries the picked locale to the confirm handler. For example, with
                    // LANG "en_US", tapping zh_TW enables confirm; tapping en_US again restores
                    // the disabled look and makes it unclickable.
                    switchLanguageConfirmBtn.setTag(language);
                    if (TextUtils.equals(language, currentLanguage)) {
                        switchLanguageConfirmBtn.setClickable(false);
                        switchLanguageConfirmBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_4);
                        switchLanguageConfirmBtn.setTextColor(Color.parseColor("#4DF0F0F3"));
                    } else {
                        switchLanguageConfirmBtn.setClickable(true);
                        switchLanguageConfirmBtn.setBackgroundResource(R.drawable.mine_shape_ffffff_8);
                        switchLanguageConfirmBtn.setTextColor(Color.parseColor("#E6F0F0F3"));
                    }
                    // The first selected row is cleared and redrawn before the tapped row is
                    // marked. This keeps at most one row selected, since only one can match LANG
                    // initially and each tap moves the mark.
                    for (SwitchLanguageModel switchLanguageModel : dataList) {
                        if (switchLanguageModel.isSelected()) {
                            int index = dataList.indexOf(switchLanguageModel);
                            switchLanguageModel.setSelected(false);
                            adapter.notifyItemChanged(index);
                            break;
                        }
                    }
                    data.setSelected(true);
                    adapter.notifyItemChanged(position);
                });
            }).setDialogChildViewClickListener((view, dialog) -> {
                int did = view.getId();
                if (did == R.id.switch_language_cancel_btn) {
                    dialog.dismissDialog();
                } else if (did == R.id.switch_language_confirm_btn) {
                    // 切换语言，重建已打开的页面
                    dialog.dismissDialog();
                    // The tag is the locale string stored by the row handler.
                    String language = (String) view.getTag();
                    // 切换语言
                    CacheHelper.getDisk().put("LANG", language);
                    List<Activity> activityList = ActivityUtils.getInstance().getOpenedActivityList();
                    for (Activity activity : activityList) {
                        activity.recreate();
                    }
                    // 自己结束自己
                    this.finish();
                }
            }, R.id.switch_language_cancel_btn, R.id.switch_language_confirm_btn)
                    .setDialogOnDismissListener((view, dialog) -> {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(switchLanguageDialog.get());
                        transaction.commitAllowingStateLoss();
                    });
        } else if (id == R.id.mine_setting_clear_cache_btn) {
            // Same weak-reference reuse, here with a sheet 112dp high and two listed children.
            if (clearCacheDialog == null || clearCacheDialog.get() == null) {
                CommonDialogFragment build = CommonDialogFragment.build(R.layout.layout_dialog_clear_cache)
                        .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHeight(ScreenFit.dp2px_(this, 112))
                        .setGravity(Gravity.BOTTOM, 0, 0)
                        .setBgColor(Color.parseColor("#00000000"))
                        .setAnimationStyle(R.style.style_dialog_down_anim)
                        .setNeedTopUp(true).setDimAmount(0.6f).build(SettingActivity.this);
                clearCacheDialog = new WeakReference<>(build);
            }
            clearCacheDialog.get().setDialogOnTouchOutside(true).showDialog(getSupportFragmentManager(), "clearCache").setDialogOnDismissListener((view, dialog) -> {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(clearCacheDialog.get());
                transaction.commitAllowingStateLoss();
            }).setDialogChildViewClickListener((view, dialog) -> {
                int did = view.getId();
                if (did == R.id.confirm_clear_cache_btn) {
                    // After clearing, the size label is set to "0KB" directly rather than measured
                    // again.
                    AppUtils.clearAllCache(SettingActivity.this);
                    mViewBinding.mineSettingCacheSizeTxt.setText("0KB");
                }
                // Confirm and cancel both end by dismissing the sheet.
                clearCacheDialog.get().dismissDialog();
            }, R.id.confirm_clear_cache_btn, R.id.cancel_btn);
        } else if (id == R.id.mine_setting_privacy_btn) {
            // The privacy policy URL comes from the mine service and is opened in the shared web
            // page.
            String url = MineFragmentServiceManager.getMineFragmentService().getPrivacyPoliceUrl();
            MineFragmentServiceManager.navigateCommonWebPage(url, "", "1");
        }
    }
}
