/*
 * Binds the login layout: a LinearLayout root holding eleven views. These include two LinearLayout
 * containers, two AppCompatEditText inputs, a CheckBox, an ImageView and five TextViews. inflate
 * loads R.layout.layout_activity_login and passes the tree to bind. bind looks up every child by
 * ID in a fixed order and either builds the holder or throws with the name of the first missing
 * ID. Once built, the object only returns the same view references; it does not change them, read
 * them or attach listeners.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root like the others, so it is a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout belowContainer;

  @NonNull
  public final TextView loginAreaCodeTxt;

  @NonNull
  public final CheckBox loginCheckBox;

  @NonNull
  public final LinearLayout loginCountDownTimeContainer;

  @NonNull
  public final TextView loginCountDownTimeTxt;

  @NonNull
  public final TextView loginFetchVerifyCodeBtn;

  @NonNull
  public final AppCompatEditText loginInputPhoneEdit;

  @NonNull
  public final AppCompatEditText loginInputVerifyCodeEdit;

  /**
   * Declared as ImageView, so code that handles clicks on it works with an ImageView, not a
   * Button.
   */
  @NonNull
  public final ImageView loginNowBtn;

  @NonNull
  public final TextView loginPrivacyPolicyTxt;

  @NonNull
  public final TextView loginVerifyCodeTxt;

  /**
   * Twelve arguments, and several neighbours share a type (TextView, AppCompatEditText), so the
   * order here must match the call in bind exactly; a swap would compile and attach fields to the
   * wrong views.
   */
  private LayoutActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout belowContainer, @NonNull TextView loginAreaCodeTxt,
      @NonNull CheckBox loginCheckBox, @NonNull LinearLayout loginCountDownTimeContainer,
      @NonNull TextView loginCountDownTimeTxt, @NonNull TextView loginFetchVerifyCodeBtn,
      @NonNull AppCompatEditText loginInputPhoneEdit,
      @NonNull AppCompatEditText loginInputVerifyCodeEdit, @NonNull ImageView loginNowBtn,
      @NonNull TextView loginPrivacyPolicyTxt, @NonNull TextView loginVerifyCodeTxt) {
    this.rootView = rootView;
    this.belowContainer = belowContainer;
    this.loginAreaCodeTxt = loginAreaCodeTxt;
    this.loginCheckBox = loginCheckBox;
    this.loginCountDownTimeContainer = loginCountDownTimeContainer;
    this.loginCountDownTimeTxt = loginCountDownTimeTxt;
    this.loginFetchVerifyCodeBtn = loginFetchVerifyCodeBtn;
    this.loginInputPhoneEdit = loginInputPhoneEdit;
    this.loginInputVerifyCodeEdit = loginInputVerifyCodeEdit;
    this.loginNowBtn = loginNowBtn;
    this.loginPrivacyPolicyTxt = loginPrivacyPolicyTxt;
    this.loginVerifyCodeTxt = loginVerifyCodeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout passed to bind, typed narrowly so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static LayoutActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; it must be added to a parent
    // before it appears on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so the returned view is
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_activity_login, parent, false);
    // Attaching after inflation keeps the root as the value passed to bind; attachToParent true
    // with a null parent throws at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLoginBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the labeled block, so the exception can name
    // whichever of the eleven views was missing.
    int id;
    missingId: {
      // Lookups go in alphabetical order of ID name; if both the check box and the phone input are
      // missing, login_check_box is reported because it comes first.
      id = R.id.below_container;
      LinearLayout belowContainer = ViewBindings.findChildViewById(rootView, id);
      if (belowContainer == null) {
        break missingId;
      }

      id = R.id.login_area_code_txt;
      TextView loginAreaCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginAreaCodeTxt == null) {
        break missingId;
      }

      id = R.id.login_check_box;
      CheckBox loginCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckBox == null) {
        break missingId;
      }

      // Two IDs share the login_count_down_time prefix; the container is looked up before the
      // text, so each is reported under its own ID.
      id = R.id.login_count_down_time_container;
      LinearLayout loginCountDownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginCountDownTimeContainer == null) {
        break missingId;
      }

      id = R.id.login_count_down_time_txt;
      TextView loginCountDownTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginCountDownTimeTxt == null) {
        break missingId;
      }

      id = R.id.login_fetch_verify_code_btn;
      TextView loginFetchVerifyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFetchVerifyCodeBtn == null) {
        break missingId;
      }

      id = R.id.login_input_phone_edit;
      AppCompatEditText loginInputPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginInputPhoneEdit == null) {
        break missingId;
      }

      id = R.id.login_input_verify_code_edit;
      AppCompatEditText loginInputVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginInputVerifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.login_now_btn;
      // Typed as ImageView, so if the layout puts another view class under this ID, the assignment
      // throws ClassCastException instead of the missing-view exception.
      ImageView loginNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginNowBtn == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy_txt;
      TextView loginPrivacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.login_verify_code_txt;
      TextView loginVerifyCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyCodeTxt == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return views; the root cast throws ClassCastException
      // if the view passed to bind is not a LinearLayout.
      return new LayoutActivityLoginBinding((LinearLayout) rootView, belowContainer,
          loginAreaCodeTxt, loginCheckBox, loginCountDownTimeContainer, loginCountDownTimeTxt,
          loginFetchVerifyCodeBtn, loginInputPhoneEdit, loginInputVerifyCodeEdit, loginNowBtn,
          loginPrivacyPolicyTxt, loginVerifyCodeTxt);
    }
    // Reached only through a break, so id always holds one of the eleven IDs checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
