/*
 * Binds the fill-in-email layout. Its LinearLayout root holds two AppCompatEditText inputs and
 * four TextViews: emailAccountTxt, emailAreaCodeTxt, emailGetSmsCodeBtn and emailSaveBtn. inflate
 * loads R.layout.layout_activity_fill_in_email and passes it to bind. bind resolves the six
 * children in a fixed order and builds the holder only when every lookup succeeds. The fields are
 * final, so code that needs views from a different tree must call bind again.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityFillInEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailAccountTxt;

  @NonNull
  public final AppCompatEditText emailAddressEdit;

  @NonNull
  public final TextView emailAreaCodeTxt;

  @NonNull
  public final TextView emailGetSmsCodeBtn;

  @NonNull
  public final TextView emailSaveBtn;

  @NonNull
  public final AppCompatEditText emailVerifyCodeEdit;

  /**
   * Parameter order must match the call at the end of bind; several neighbours share a type, so
   * swapped arguments would still compile and bind the wrong views.
   */
  private LayoutActivityFillInEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailAccountTxt, @NonNull AppCompatEditText emailAddressEdit,
      @NonNull TextView emailAreaCodeTxt, @NonNull TextView emailGetSmsCodeBtn,
      @NonNull TextView emailSaveBtn, @NonNull AppCompatEditText emailVerifyCodeEdit) {
    this.rootView = rootView;
    this.emailAccountTxt = emailAccountTxt;
    this.emailAddressEdit = emailAddressEdit;
    this.emailAreaCodeTxt = emailAreaCodeTxt;
    this.emailGetSmsCodeBtn = emailGetSmsCodeBtn;
    this.emailSaveBtn = emailSaveBtn;
    this.emailVerifyCodeEdit = emailVerifyCodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityFillInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityFillInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.layout_activity_fill_in_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityFillInEmailBinding bind(@NonNull View rootView) {
    // The six lookups run in alphabetical order of ID name, and the first null one wins; with both
    // edit fields missing, the check on email_address_edit fails first and the message names it.
    int id;
    missingId: {
      id = R.id.email_account_txt;
      TextView emailAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountTxt == null) {
        break missingId;
      }

      id = R.id.email_address_edit;
      AppCompatEditText emailAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEdit == null) {
        break missingId;
      }

      id = R.id.email_area_code_txt;
      TextView emailAreaCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailAreaCodeTxt == null) {
        break missingId;
      }

      id = R.id.email_get_sms_code_btn;
      TextView emailGetSmsCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailGetSmsCodeBtn == null) {
        break missingId;
      }

      id = R.id.email_save_btn;
      TextView emailSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailSaveBtn == null) {
        break missingId;
      }

      id = R.id.email_verify_code_edit;
      // A view with this ID that is not an AppCompatEditText throws ClassCastException at this
      // assignment, not the missing-view exception.
      AppCompatEditText emailVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyCodeEdit == null) {
        break missingId;
      }

      // The root cast happens last, after all six children are confirmed.
      return new LayoutActivityFillInEmailBinding((LinearLayout) rootView, emailAccountTxt,
          emailAddressEdit, emailAreaCodeTxt, emailGetSmsCodeBtn, emailSaveBtn, emailVerifyCodeEdit);
    }
    // getResourceName turns the numeric ID into a readable resource name, so the message
    // identifies the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
