/*
 * Gives typed access to the portrait bottom controller layout: a RelativeLayout root holding two
 * time text views, fullscreen and volume image views, and a RecordSeekBar. Both inflate overloads
 * feed the inflated root to bind, which finds the five children in a fixed order and either builds
 * the binding or throws an exception naming the first missing id.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerBottomPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView portraitBottomControllerCurrentTimeTxt;

  @NonNull
  public final ImageView portraitBottomControllerFullscreenImg;

  @NonNull
  public final RecordSeekBar portraitBottomControllerSeekBar;

  @NonNull
  public final TextView portraitBottomControllerTotalTimeTxt;

  @NonNull
  public final ImageView portraitBottomControllerVolumeImg;

  /**
   * Private so that bind, after confirming each view is non-null, is the only way to get an
   * instance.
   */
  private LayoutDetailVodChildControllerBottomPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView portraitBottomControllerCurrentTimeTxt,
      @NonNull ImageView portraitBottomControllerFullscreenImg,
      @NonNull RecordSeekBar portraitBottomControllerSeekBar,
      @NonNull TextView portraitBottomControllerTotalTimeTxt,
      @NonNull ImageView portraitBottomControllerVolumeImg) {
    this.rootView = rootView;
    this.portraitBottomControllerCurrentTimeTxt = portraitBottomControllerCurrentTimeTxt;
    this.portraitBottomControllerFullscreenImg = portraitBottomControllerFullscreenImg;
    this.portraitBottomControllerSeekBar = portraitBottomControllerSeekBar;
    this.portraitBottomControllerTotalTimeTxt = portraitBottomControllerTotalTimeTxt;
    this.portraitBottomControllerVolumeImg = portraitBottomControllerVolumeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerBottomPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places getRoot in a container if it should be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerBottomPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater, so parent only lends layout params; the addView
    // below attaches on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_bottom_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerBottomPortraitBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks to the throw below, so only the first missing id in lookup
    // order is reported.
    missingId: {
      id = R.id.portrait_bottom_controller_current_time_txt;
      TextView portraitBottomControllerCurrentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomControllerCurrentTimeTxt == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_controller_fullscreen_img;
      ImageView portraitBottomControllerFullscreenImg = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomControllerFullscreenImg == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_controller_seek_bar;
      // The lookup's generic type is taken from this RecordSeekBar declaration, so another view
      // class under this id fails with ClassCastException instead of giving null.
      RecordSeekBar portraitBottomControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.portrait_bottom_controller_total_time_txt;
      TextView portraitBottomControllerTotalTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomControllerTotalTimeTxt == null) {
        break missingId;
      }

      // Example: if only this view is missing, the four lookups above succeed, id ends as
      // portrait_bottom_controller_volume_img, and the message names it.
      id = R.id.portrait_bottom_controller_volume_img;
      ImageView portraitBottomControllerVolumeImg = ViewBindings.findChildViewById(rootView, id);
      if (portraitBottomControllerVolumeImg == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new LayoutDetailVodChildControllerBottomPortraitBinding((RelativeLayout) rootView,
          portraitBottomControllerCurrentTimeTxt, portraitBottomControllerFullscreenImg,
          portraitBottomControllerSeekBar, portraitBottomControllerTotalTimeTxt,
          portraitBottomControllerVolumeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
