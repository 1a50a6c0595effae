/*
 * Holds the center-play overlay, a RelativeLayout root with three ImageViews and a nested
 * RelativeLayout container, in a holder that exposes each view as a final field. Both inflate
 * overloads end in bind, which resolves the four IDs in a fixed order and builds the holder only
 * when all of them are found. A missing view stops bind with a NullPointerException carrying that
 * view's resource name, so a returned holder never has a null field.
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

public final class LayoutDetailVodChildControllerCenterPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerControllerLastEpisodeImg;

  @NonNull
  public final ImageView centerControllerNextEpisodeImg;

  @NonNull
  public final RelativeLayout centerControllerPlayContainer;

  @NonNull
  public final ImageView centerControllerPlayImg;

  private LayoutDetailVodChildControllerCenterPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerControllerLastEpisodeImg,
      @NonNull ImageView centerControllerNextEpisodeImg,
      @NonNull RelativeLayout centerControllerPlayContainer,
      @NonNull ImageView centerControllerPlayImg) {
    this.rootView = rootView;
    this.centerControllerLastEpisodeImg = centerControllerLastEpisodeImg;
    this.centerControllerNextEpisodeImg = centerControllerNextEpisodeImg;
    this.centerControllerPlayContainer = centerControllerPlayContainer;
    this.centerControllerPlayImg = centerControllerPlayImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerCenterPlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerCenterPlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, while parent's LayoutParams
    // still apply. addView then attaches it, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_center_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerCenterPlayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in field order and stop at the first absent view. If both episode images are
    // missing, only center_controller_last_episode_img is reported and the later IDs are never
    // searched.
    missingId: {
      id = R.id.center_controller_last_episode_img;
      ImageView centerControllerLastEpisodeImg = ViewBindings.findChildViewById(rootView, id);
      if (centerControllerLastEpisodeImg == null) {
        break missingId;
      }

      id = R.id.center_controller_next_episode_img;
      ImageView centerControllerNextEpisodeImg = ViewBindings.findChildViewById(rootView, id);
      if (centerControllerNextEpisodeImg == null) {
        break missingId;
      }

      id = R.id.center_controller_play_container;
      RelativeLayout centerControllerPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerControllerPlayContainer == null) {
        break missingId;
      }

      id = R.id.center_controller_play_img;
      ImageView centerControllerPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (centerControllerPlayImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind must be
      // given this layout's root.
      return new LayoutDetailVodChildControllerCenterPlayBinding((RelativeLayout) rootView,
          centerControllerLastEpisodeImg, centerControllerNextEpisodeImg,
          centerControllerPlayContainer, centerControllerPlayImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
