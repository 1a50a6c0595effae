/*
 * Binds the layout_detail_live_child_controller_preview_tip tree: a LinearLayout root with an
 * order view and a time text, both TextViews. inflate builds the views and passes the root to
 * bind. bind looks up both children in order and constructs the binding only when both are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailLiveChildControllerPreviewTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView livePreviewOrderBtn;

  @NonNull
  public final TextView livePreviewTimeTxt;

  private LayoutDetailLiveChildControllerPreviewTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView livePreviewOrderBtn, @NonNull TextView livePreviewTimeTxt) {
    this.rootView = rootView;
    this.livePreviewOrderBtn = livePreviewOrderBtn;
    this.livePreviewTimeTxt = livePreviewTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLiveChildControllerPreviewTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerPreviewTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off, so the returned view is the layout root and bind can work on it. A given
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.layout_detail_live_child_controller_preview_tip, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerPreviewTipBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If live_preview_order_btn is found but live_preview_time_txt is not, the break leaves id set
    // to the time text's id, and that name appears in the exception.
    missingId: {
      id = R.id.live_preview_order_btn;
      TextView livePreviewOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (livePreviewOrderBtn == null) {
        break missingId;
      }

      id = R.id.live_preview_time_txt;
      TextView livePreviewTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (livePreviewTimeTxt == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new LayoutDetailLiveChildControllerPreviewTipBinding((LinearLayout) rootView,
          livePreviewOrderBtn, livePreviewTimeTxt);
    }
    // Converts the failed id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
