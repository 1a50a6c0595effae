/*
 * Binds the picture-cropping layout: a RelativeLayout root holding a completion TextView and a
 * UCropView from this module's crop widget package. inflate passes the new tree to bind. bind
 * looks up the button first and the crop view second, so when both are absent the error names the
 * button.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;
import com.component.component_mine.activity.pictureSelector.crop.widget.UCropView;

public final class LayoutActivityCropPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cropCompleteBtn;

  @NonNull
  public final UCropView cropView;

  /**
   * Only bind calls this, and only after checking both views, so neither field can hold null.
   */
  private LayoutActivityCropPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cropCompleteBtn, @NonNull UCropView cropView) {
    this.rootView = rootView;
    this.cropCompleteBtn = cropCompleteBtn;
    this.cropView = cropView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_activity_crop_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityCropPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order changes only which ID the exception reports, not what a successful binding
      // contains.
      id = R.id.crop_complete_btn;
      TextView cropCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (cropCompleteBtn == null) {
        break missingId;
      }

      id = R.id.crop_view;
      // The target type comes from the assignment, so a view with this ID that is not a UCropView
      // throws ClassCastException instead of the missing-view exception.
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      return new LayoutActivityCropPictureBinding((RelativeLayout) rootView, cropCompleteBtn,
          cropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
