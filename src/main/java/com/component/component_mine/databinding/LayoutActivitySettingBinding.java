/*
 * Wraps the views of the settings layout, whose root is a NestedScrollView, in eighteen typed
 * final fields. Callers either inflate the layout, optionally attaching it to a parent, or hand an
 * already inflated root to bind. Both paths end in bind. It looks up each view by id in the order
 * the fields are declared and builds the object only when every lookup succeeds. A single missing
 * view stops the whole bind with a NullPointerException that carries that view's resource name.
 * Callers therefore never see an instance with a null field. The declared types mix TextView,
 * RelativeLayout, ImageView and an imported ImageLoaderView. Each has to match the class the
 * layout uses for its id.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is typed as NestedScrollView so getRoot can return that
   * type without a cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView mineAppVersion;

  @NonNull
  public final TextView mineSettingCacheSizeTxt;

  @NonNull
  public final RelativeLayout mineSettingCheckupVersionBtn;

  @NonNull
  public final RelativeLayout mineSettingClearCacheBtn;

  @NonNull
  public final ImageView mineSettingEmailArrowImg;

  @NonNull
  public final RelativeLayout mineSettingHeadBtn;

  /**
   * This field's type comes from an imported image view class. The layout element with this id
   * must be that class or a subclass, or bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final ImageLoaderView mineSettingHeadImg;

  @NonNull
  public final TextView mineSettingLogoutBtn;

  @NonNull
  public final RelativeLayout mineSettingPrivacyBtn;

  @NonNull
  public final TextView mineSettingSwitchLanguageBtn;

  @NonNull
  public final TextView mineSettingUpdateTipTxt;

  @NonNull
  public final TextView mineSettingUserAccountTxt;

  @NonNull
  public final RelativeLayout mineSettingUserMailBtn;

  @NonNull
  public final TextView mineSettingUserMailTxt;

  @NonNull
  public final RelativeLayout mineSettingUserNicknameBtn;

  @NonNull
  public final TextView mineSettingUserNicknameTxt;

  @NonNull
  public final TextView mineSettingUserPhoneTxt;

  @NonNull
  public final TextView mineSettingVersionTxt;

  /**
   * Private, so instances exist only through bind. bind passes every argument only after it has
   * checked it for null.
   */
  private LayoutActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView mineAppVersion, @NonNull TextView mineSettingCacheSizeTxt,
      @NonNull RelativeLayout mineSettingCheckupVersionBtn,
      @NonNull RelativeLayout mineSettingClearCacheBtn,
      @NonNull ImageView mineSettingEmailArrowImg, @NonNull RelativeLayout mineSettingHeadBtn,
      @NonNull ImageLoaderView mineSettingHeadImg, @NonNull TextView mineSettingLogoutBtn,
      @NonNull RelativeLayout mineSettingPrivacyBtn,
      @NonNull TextView mineSettingSwitchLanguageBtn, @NonNull TextView mineSettingUpdateTipTxt,
      @NonNull TextView mineSettingUserAccountTxt,
      @NonNull RelativeLayout mineSettingUserMailBtn, @NonNull TextView mineSettingUserMailTxt,
      @NonNull RelativeLayout mineSettingUserNicknameBtn,
      @NonNull TextView mineSettingUserNicknameTxt, @NonNull TextView mineSettingUserPhoneTxt,
      @NonNull TextView mineSettingVersionTxt) {
    this.rootView = rootView;
    this.mineAppVersion = mineAppVersion;
    this.mineSettingCacheSizeTxt = mineSettingCacheSizeTxt;
    this.mineSettingCheckupVersionBtn = mineSettingCheckupVersionBtn;
    this.mineSettingClearCacheBtn = mineSettingClearCacheBtn;
    this.mineSettingEmailArrowImg = mineSettingEmailArrowImg;
    this.mineSettingHeadBtn = mineSettingHeadBtn;
    this.mineSettingHeadImg = mineSettingHeadImg;
    this.mineSettingLogoutBtn = mineSettingLogoutBtn;
    this.mineSettingPrivacyBtn = mineSettingPrivacyBtn;
    this.mineSettingSwitchLanguageBtn = mineSettingSwitchLanguageBtn;
    this.mineSettingUpdateTipTxt = mineSettingUpdateTipTxt;
    this.mineSettingUserAccountTxt = mineSettingUserAccountTxt;
    this.mineSettingUserMailBtn = mineSettingUserMailBtn;
    this.mineSettingUserMailTxt = mineSettingUserMailTxt;
    this.mineSettingUserNicknameBtn = mineSettingUserNicknameBtn;
    this.mineSettingUserNicknameTxt = mineSettingUserNicknameTxt;
    this.mineSettingUserPhoneTxt = mineSettingUserPhoneTxt;
    this.mineSettingVersionTxt = mineSettingVersionTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given. That way it returns the
    // layout's own root rather than the parent, and bind searches the right hierarchy. The parent
    // still decides the root's layout params.
    View root = inflater.inflate(R.layout.layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookups run from top to bottom, so when several views are absent the exception names the
      // first one in this order. For example, if both the cache size text and the logout button
      // were missing, only mine_setting_cache_size_txt would be reported.
      id = R.id.mine_app_version;
      TextView mineAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (mineAppVersion == null) {
        break missingId;
      }

      id = R.id.mine_setting_cache_size_txt;
      TextView mineSettingCacheSizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingCacheSizeTxt == null) {
        break missingId;
      }

      // Several ids here, the buttons with a Btn suffix, resolve to RelativeLayout rather than
      // TextView. Changing one of them in the layout to another container class breaks this cast.
      id = R.id.mine_setting_checkup_version_btn;
      RelativeLayout mineSettingCheckupVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingCheckupVersionBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_clear_cache_btn;
      RelativeLayout mineSettingClearCacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingClearCacheBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_email_arrow_img;
      ImageView mineSettingEmailArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingEmailArrowImg == null) {
        break missingId;
      }

      id = R.id.mine_setting_head_btn;
      RelativeLayout mineSettingHeadBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingHeadBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_head_img;
      ImageLoaderView mineSettingHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingHeadImg == null) {
        break missingId;
      }

      id = R.id.mine_setting_logout_btn;
      TextView mineSettingLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingLogoutBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_privacy_btn;
      RelativeLayout mineSettingPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_switch_language_btn;
      TextView mineSettingSwitchLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingSwitchLanguageBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_update_tip_txt;
      TextView mineSettingUpdateTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUpdateTipTxt == null) {
        break missingId;
      }

      id = R.id.mine_setting_user_account_txt;
      TextView mineSettingUserAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUserAccountTxt == null) {
        break missingId;
      }

      id = R.id.mine_setting_user_mail_btn;
      RelativeLayout mineSettingUserMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUserMailBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_user_mail_txt;
      TextView mineSettingUserMailTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUserMailTxt == null) {
        break missingId;
      }

      id = R.id.mine_setting_user_nickname_btn;
      RelativeLayout mineSettingUserNicknameBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUserNicknameBtn == null) {
        break missingId;
      }

      id = R.id.mine_setting_user_nickname_txt;
      TextView mineSettingUserNicknameTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUserNicknameTxt == null) {
        break missingId;
      }

      id = R.id.mine_setting_user_phone_txt;
      TextView mineSettingUserPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingUserPhoneTxt == null) {
        break missingId;
      }

      // The object is built only after this last lookup succeeds. Any earlier null leaves the
      // views already found unused and goes straight to the exception.
      id = R.id.mine_setting_version_txt;
      TextView mineSettingVersionTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingVersionTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // NestedScrollView, even when every child was found.
      return new LayoutActivitySettingBinding((NestedScrollView) rootView, mineAppVersion,
          mineSettingCacheSizeTxt, mineSettingCheckupVersionBtn, mineSettingClearCacheBtn,
          mineSettingEmailArrowImg, mineSettingHeadBtn, mineSettingHeadImg, mineSettingLogoutBtn,
          mineSettingPrivacyBtn, mineSettingSwitchLanguageBtn, mineSettingUpdateTipTxt,
          mineSettingUserAccountTxt, mineSettingUserMailBtn, mineSettingUserMailTxt,
          mineSettingUserNicknameBtn, mineSettingUserNicknameTxt, mineSettingUserPhoneTxt,
          mineSettingVersionTxt);
    }
    // This point is reached only through a break, which leaves the first missing id in id. That id
    // is turned into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
