/*
 * Binds the notice dialog layout, whose root is a FrameLayout, to its single TextView, either by
 * inflating the layout or by wrapping an existing root through bind.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutDialogNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noticeTxt;

  private LayoutDialogNoticeBinding(@NonNull FrameLayout rootView, @NonNull TextView noticeTxt) {
    this.rootView = rootView;
    this.noticeTxt = noticeTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and with no parent its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the notice root and not the parent. addView attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNoticeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is only one lookup, so any exception from bind always names notice_txt.
    missingId: {
      id = R.id.notice_txt;
      TextView noticeTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeTxt == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws even when the TextView was found.
      return new LayoutDialogNoticeBinding((FrameLayout) rootView, noticeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
