/*
 * Exposes the views of the nickname-editing layout as fields: a duplicate-warning text, an
 * AppCompatEditText for input and a save button. inflate creates the tree from
 * R.layout.layout_activity_modify_nickname and always finishes through bind. bind resolves the
 * three ids in turn and returns a binding only when every view exists, throwing
 * NullPointerException with the first missing id's resource name otherwise.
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

public final class LayoutActivityModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifyNicknameDuplicateTipTxt;

  @NonNull
  public final AppCompatEditText modifyNicknameEdit;

  @NonNull
  public final TextView modifyNicknameSaveBtn;

  private LayoutActivityModifyNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modifyNicknameDuplicateTipTxt,
      @NonNull AppCompatEditText modifyNicknameEdit, @NonNull TextView modifyNicknameSaveBtn) {
    this.rootView = rootView;
    this.modifyNicknameDuplicateTipTxt = modifyNicknameDuplicateTipTxt;
    this.modifyNicknameEdit = modifyNicknameEdit;
    this.modifyNicknameSaveBtn = modifyNicknameSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the attach is a separate addView, so a caller
    // asking to attach must pass a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityModifyNicknameBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing: the warning text
    // is checked first, then the edit field, then the save button. Breaking out keeps id at the
    // failed lookup, and getResourceName converts it into the package:type/entry form used in the
    // message.
    missingId: {
      id = R.id.modify_nickname_duplicate_tip_txt;
      TextView modifyNicknameDuplicateTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameDuplicateTipTxt == null) {
        break missingId;
      }

      id = R.id.modify_nickname_edit;
      AppCompatEditText modifyNicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameEdit == null) {
        break missingId;
      }

      id = R.id.modify_nickname_save_btn;
      TextView modifyNicknameSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameSaveBtn == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. It throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new LayoutActivityModifyNicknameBinding((LinearLayout) rootView,
          modifyNicknameDuplicateTipTxt, modifyNicknameEdit, modifyNicknameSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
