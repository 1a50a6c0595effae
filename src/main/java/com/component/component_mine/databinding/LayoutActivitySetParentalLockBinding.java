/*
 * Wraps the views of the parental-lock layout in typed final fields, so callers skip repeated
 * lookups. Both inflate overloads end in bind, and callers with an inflated root can call bind
 * directly. bind looks up eleven child views in a fixed order and builds the object only when all
 * of them are found. A missing view aborts the whole bind with a NullPointerException naming that
 * view's resource, so a partly filled instance never exists. The root must be a LinearLayout,
 * since bind casts it to one.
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

public final class LayoutActivitySetParentalLockBinding implements ViewBinding {
  /**
   * Root of the hierarchy, reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code1;

  @NonNull
  public final TextView code2;

  @NonNull
  public final TextView code3;

  @NonNull
  public final TextView code4;

  @NonNull
  public final LinearLayout codeLiner;

  @NonNull
  public final TextView emailAccountTxt;

  @NonNull
  public final TextView emailAreaCodeTxt;

  @NonNull
  public final TextView emailGetSmsCodeBtn;

  @NonNull
  public final TextView emailSaveBtn;

  @NonNull
  public final AppCompatEditText emailVerifyCodeEdit;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * Private, so bind is the only caller, and it passes only views that were all found under the
   * same root.
   */
  private LayoutActivitySetParentalLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull LinearLayout codeLiner, @NonNull TextView emailAccountTxt,
      @NonNull TextView emailAreaCodeTxt, @NonNull TextView emailGetSmsCodeBtn,
      @NonNull TextView emailSaveBtn, @NonNull AppCompatEditText emailVerifyCodeEdit,
      @NonNull AppCompatEditText etCode) {
    this.rootView = rootView;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.codeLiner = codeLiner;
    this.emailAccountTxt = emailAccountTxt;
    this.emailAreaCodeTxt = emailAreaCodeTxt;
    this.emailGetSmsCodeBtn = emailGetSmsCodeBtn;
    this.emailSaveBtn = emailSaveBtn;
    this.emailVerifyCodeEdit = emailVerifyCodeEdit;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitySetParentalLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitySetParentalLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still supplies the
    // root's layout params. Attaching by hand below means bind always gets the layout's own root,
    // not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.layout_activity_set_parental_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitySetParentalLockBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if code_2 and code_3 were both absent, the
      // message names only code_2.
      id = R.id.code_1;
      TextView code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code_2;
      TextView code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code_3;
      TextView code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code_4;
      TextView code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code_liner;
      LinearLayout codeLiner = ViewBindings.findChildViewById(rootView, id);
      if (codeLiner == null) {
        break missingId;
      }

      id = R.id.email_account_txt;
      TextView emailAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountTxt == null) {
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
      AppCompatEditText emailVerifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException after all lookups succeed if the root passed to bind is
      // not a LinearLayout.
      return new LayoutActivitySetParentalLockBinding((LinearLayout) rootView, code1, code2, code3,
          code4, codeLiner, emailAccountTxt, emailAreaCodeTxt, emailGetSmsCodeBtn, emailSaveBtn,
          emailVerifyCodeEdit, etCode);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
