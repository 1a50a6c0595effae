/*
 * Holds the preview tip layout, a LinearLayout root with an order button and a time text, both
 * TextViews, in a holder. inflate builds the tree and bind looks the two views up in order,
 * returning the holder only when both exist.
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

public final class LayoutDetailVodChildControllerPreviewTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewOrderBtn;

  @NonNull
  public final TextView previewTimeTxt;

  private LayoutDetailVodChildControllerPreviewTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView previewOrderBtn, @NonNull TextView previewTimeTxt) {
    this.rootView = rootView;
    this.previewOrderBtn = previewOrderBtn;
    this.previewTimeTxt = previewTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerPreviewTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerPreviewTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the layout root, not parent, reaches bind. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_preview_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerPreviewTipBinding bind(@NonNull View rootView) {
    int id;
    // preview_order_btn is checked first. If both views are absent, the error names it, and
    // preview_time_txt is never searched.
    missingId: {
      id = R.id.preview_order_btn;
      TextView previewOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewOrderBtn == null) {
        break missingId;
      }

      id = R.id.preview_time_txt;
      TextView previewTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewTimeTxt == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Binding a view from a different layout fails here
      // with ClassCastException, even if both IDs were found.
      return new LayoutDetailVodChildControllerPreviewTipBinding((LinearLayout) rootView,
          previewOrderBtn, previewTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
