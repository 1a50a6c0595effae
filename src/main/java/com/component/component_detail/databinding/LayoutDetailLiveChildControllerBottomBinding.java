/*
 * Binds the layout_detail_live_child_controller_bottom tree: a RelativeLayout root holding a
 * fullscreen image and a volume image. inflate builds the views and passes the root to bind. bind
 * finds both images by id and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailLiveChildControllerBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomControllerFullscreenBtn;

  @NonNull
  public final ImageView bottomControllerVolumeBtn;

  private LayoutDetailLiveChildControllerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomControllerFullscreenBtn,
      @NonNull ImageView bottomControllerVolumeBtn) {
    this.rootView = rootView;
    this.bottomControllerFullscreenBtn = bottomControllerFullscreenBtn;
    this.bottomControllerVolumeBtn = bottomControllerVolumeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLiveChildControllerBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off, so the returned view is the layout root and parent, if given,
    // only supplies layout parameters. Attaching is handled by addView below.
    View root = inflater.inflate(R.layout.layout_detail_live_child_controller_bottom, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerBottomBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The fullscreen image is checked first. If it is missing, the volume lookup never runs and
    // the fullscreen id is the one reported.
    missingId: {
      id = R.id.bottom_controller_fullscreen_btn;
      ImageView bottomControllerFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.bottom_controller_volume_btn;
      ImageView bottomControllerVolumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerVolumeBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new LayoutDetailLiveChildControllerBottomBinding((RelativeLayout) rootView,
          bottomControllerFullscreenBtn, bottomControllerVolumeBtn);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
