/*
 * Gives typed access to the volume dialog layout: two image views and a progress bar under a
 * LinearLayout root. Both inflate overloads pass the inflated root to bind, which resolves the
 * three children in a fixed order and either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailVideoVolumeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailVideoDialogImg;

  @NonNull
  public final ImageView detailVideoDialogImg1;

  @NonNull
  public final ProgressBar detailVideoDialogProgressbar;

  private LayoutDetailVideoVolumeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailVideoDialogImg, @NonNull ImageView detailVideoDialogImg1,
      @NonNull ProgressBar detailVideoDialogProgressbar) {
    this.rootView = rootView;
    this.detailVideoDialogImg = detailVideoDialogImg;
    this.detailVideoDialogImg1 = detailVideoDialogImg1;
    this.detailVideoDialogProgressbar = detailVideoDialogProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVideoVolumeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVideoVolumeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attachment out of the inflater; parent, if given, only supplies
    // layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_video_volume_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVideoVolumeDialogBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block. For example, if only the progress
    // bar is missing, both image lookups succeed, id then holds detail_video_dialog_progressbar,
    // and that name appears in the message.
    missingId: {
      id = R.id.detail_video_dialog_img;
      ImageView detailVideoDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoDialogImg == null) {
        break missingId;
      }

      id = R.id.detail_video_dialog_img1;
      ImageView detailVideoDialogImg1 = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoDialogImg1 == null) {
        break missingId;
      }

      id = R.id.detail_video_dialog_progressbar;
      ProgressBar detailVideoDialogProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoDialogProgressbar == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded; the cast requires a LinearLayout root.
      return new LayoutDetailVideoVolumeDialogBinding((LinearLayout) rootView, detailVideoDialogImg,
          detailVideoDialogImg1, detailVideoDialogProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
