/*
 * Binds a layout whose root is itself the YouTube icon ImageView, so no child lookup takes place.
 * youtubeIconImg and getRoot() return the same view object.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerYoutubeIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView youtubeIconImg;

  private LayoutDetailVodChildControllerYoutubeIconBinding(@NonNull ImageView rootView,
      @NonNull ImageView youtubeIconImg) {
    this.rootView = rootView;
    this.youtubeIconImg = youtubeIconImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerYoutubeIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerYoutubeIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view the icon itself, not parent, which bind requires.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_youtube_icon, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerYoutubeIconBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root would otherwise pass through the cast. This check makes it
    // fail at once with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the view is not an ImageView, the cast throws ClassCastException.
    ImageView youtubeIconImg = (ImageView) rootView;

    return new LayoutDetailVodChildControllerYoutubeIconBinding((ImageView) rootView,
        youtubeIconImg);
  }
}
