/*
 * Holds typed references to the common dialog layout's views: a message text, cancel and confirm
 * buttons inside a container, and a divider view. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by ID and fails fast with the resource name of the first
 * one that is absent.
 */
package com.component.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.module_base.R;

public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commonDialogBtnContainer;

  @NonNull
  public final TextView commonDialogCancelBtn;

  @NonNull
  public final TextView commonDialogConfirmBtn;

  @NonNull
  public final TextView commonDialogMsgTxt;

  @NonNull
  public final View line;

  private LayoutCommonDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonDialogBtnContainer, @NonNull TextView commonDialogCancelBtn,
      @NonNull TextView commonDialogConfirmBtn, @NonNull TextView commonDialogMsgTxt,
      @NonNull View line) {
    this.rootView = rootView;
    this.commonDialogBtnContainer = commonDialogBtnContainer;
    this.commonDialogCancelBtn = commonDialogCancelBtn;
    this.commonDialogConfirmBtn = commonDialogConfirmBtn;
    this.commonDialogMsgTxt = commonDialogMsgTxt;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller must add it to a window or
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup in progress, so breaking out of the block leaves it naming the
    // first view not found.
    missingId: {
      id = R.id.common_dialog_btn_container;
      // Lookups run in field order, and only the first missing view is reported.
      LinearLayout commonDialogBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogBtnContainer == null) {
        break missingId;
      }

      id = R.id.common_dialog_cancel_btn;
      TextView commonDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_confirm_btn;
      TextView commonDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.common_dialog_msg_txt;
      TextView commonDialogMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogMsgTxt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new LayoutCommonDialogBinding((RelativeLayout) rootView, commonDialogBtnContainer,
          commonDialogCancelBtn, commonDialogConfirmBtn, commonDialogMsgTxt, line);
    }
    // getResourceName gives "package:type/entry", so a missing confirm button yields "Missing
    // required view with ID: <package>:id/common_dialog_confirm_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
