/*
 * Gives typed access to eleven views of the layout_dialog_hmvod_parental_control layout under a
 * LinearLayout root: four code TextViews, an AppCompatEditText, three TextViews whose names end in
 * Btn, two LinearLayouts and a RelativeLayout. inflate creates the tree and calls bind, which
 * looks up every view by ID in the order the fields are declared. A binding is built only if all
 * eleven are present; otherwise bind throws with the name of the first missing ID, so callers can
 * use every field without null checks.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutDialogHmvodParentalControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * code1 to code4 are separate TextViews bound to code_1 through code_4; each is checked on its
   * own, so any one of them missing stops the bind.
   */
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
  public final RelativeLayout editContainer;

  /**
   * Typed as AppCompatEditText, so the view with ID et_code must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final TextView parentalCancelBtn;

  @NonNull
  public final TextView parentalCloseControlBtn;

  @NonNull
  public final LinearLayout parentalInputContainer;

  @NonNull
  public final TextView parentalModifyPwdBtn;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LayoutDialogHmvodParentalControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3,
      @NonNull TextView code4, @NonNull LinearLayout codeLiner,
      @NonNull RelativeLayout editContainer, @NonNull AppCompatEditText etCode,
      @NonNull TextView parentalCancelBtn, @NonNull TextView parentalCloseControlBtn,
      @NonNull LinearLayout parentalInputContainer, @NonNull TextView parentalModifyPwdBtn) {
    this.rootView = rootView;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.codeLiner = codeLiner;
    this.editContainer = editContainer;
    this.etCode = etCode;
    this.parentalCancelBtn = parentalCancelBtn;
    this.parentalCloseControlBtn = parentalCloseControlBtn;
    this.parentalInputContainer = parentalInputContainer;
    this.parentalModifyPwdBtn = parentalModifyPwdBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHmvodParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHmvodParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root, and the parent, if any,
    // only sets its layout params. attachToParent true requires a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_dialog_hmvod_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHmvodParentalControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one. Example: if code_1 to code_4 and
    // code_liner are found but edit_container is not, the block is left with id equal to
    // R.id.edit_container, and et_code and the later views are never searched.
    missingId: {
      id = R.id.code_1;
      TextView code1 = ViewBindings.findChildViewById(rootView, R.id.code_1);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code_2;
      TextView code2 = ViewBindings.findChildViewById(rootView, R.id.code_2);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code_3;
      TextView code3 = ViewBindings.findChildViewById(rootView, R.id.code_3);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code_4;
      TextView code4 = ViewBindings.findChildViewById(rootView, R.id.code_4);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code_liner;
      LinearLayout codeLiner = ViewBindings.findChildViewById(rootView, R.id.code_liner);
      if (codeLiner == null) {
        break missingId;
      }

      id = R.id.edit_container;
      RelativeLayout editContainer = ViewBindings.findChildViewById(rootView, R.id.edit_container);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, R.id.et_code);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.parental_cancel_btn;
      TextView parentalCancelBtn = ViewBindings.findChildViewById(rootView, R.id.parental_cancel_btn);
      if (parentalCancelBtn == null) {
        break missingId;
      }

      id = R.id.parental_close_control_btn;
      TextView parentalCloseControlBtn = ViewBindings.findChildViewById(rootView, R.id.parental_close_control_btn);
      if (parentalCloseControlBtn == null) {
        break missingId;
      }

      id = R.id.parental_input_container;
      LinearLayout parentalInputContainer = ViewBindings.findChildViewById(rootView, R.id.parental_input_container);
      if (parentalInputContainer == null) {
        break missingId;
      }

      id = R.id.parental_modify_pwd_btn;
      TextView parentalModifyPwdBtn = ViewBindings.findChildViewById(rootView, R.id.parental_modify_pwd_btn);
      if (parentalModifyPwdBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all eleven children exist; a root of another
      // type throws ClassCastException here.
      return new LayoutDialogHmvodParentalControlBinding((LinearLayout) rootView, code1, code2,
          code3, code4, codeLiner, editContainer, etCode, parentalCancelBtn,
          parentalCloseControlBtn, parentalInputContainer, parentalModifyPwdBtn);
    }
    // The numeric ID becomes a package:type/entry name, so the exception message identifies the
    // view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
