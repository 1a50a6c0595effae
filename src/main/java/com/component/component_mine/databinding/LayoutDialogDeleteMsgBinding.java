/*
 * Binds the delete-message dialog layout, whose root is a RelativeLayout, to a button container,
 * two button TextViews and a message TextView. The inflate overloads load layout_dialog_delete_msg
 * and pass its root to bind. bind finds each child, fails fast on the first missing one, and
 * otherwise builds the instance through the private constructor. LayoutDialogSaveEmailBinding
 * looks up the same four ids in its own layout, so only the layout that gets inflated differs
 * between the two.
 */
package com.component.component_mine.databinding;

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

import com.component.component_mine.R;

public final class LayoutDialogDeleteMsgBinding implements ViewBinding {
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

  private LayoutDialogDeleteMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonDialogBtnContainer, @NonNull TextView commonDialogCancelBtn,
      @NonNull TextView commonDialogConfirmBtn, @NonNull TextView commonDialogMsgTxt) {
    this.rootView = rootView;
    this.commonDialogBtnContainer = commonDialogBtnContainer;
    this.commonDialogCancelBtn = commonDialogCancelBtn;
    this.commonDialogConfirmBtn = commonDialogConfirmBtn;
    this.commonDialogMsgTxt = commonDialogMsgTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeleteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and because no parent was given its layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDeleteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the dialog root rather than the parent. The
    // addView below does the attaching, and it throws when parent is null and attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_delete_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeleteMsgBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The container is checked before the buttons and the message. If the container and the cancel
    // button are both missing, the exception names common_dialog_btn_container.
    missingId: {
      id = R.id.common_dialog_btn_container;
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all four
      // children were found.
      return new LayoutDialogDeleteMsgBinding((RelativeLayout) rootView, commonDialogBtnContainer,
          commonDialogCancelBtn, commonDialogConfirmBtn, commonDialogMsgTxt);
    }
    // This runs only after a break. id names the first view that was missing, in the order checked
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
