/*
 * Binds the picture tile of the picture-type list: a SquareRelativeLayout root holding one
 * ImageView, select_pic_img. inflate expands layout_recycler_item_select_pic_type_picture and
 * calls bind. bind finds that child by id and hands both views to the private constructor. Unlike
 * the camera tile, the root and the child here are separate views.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;
import com.component.module_base.view.SquareRelativeLayout;

public final class LayoutRecyclerItemSelectPicTypePictureBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView selectPicImg;

  private LayoutRecyclerItemSelectPicTypePictureBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView selectPicImg) {
    this.rootView = rootView;
    this.selectPicImg = selectPicImg;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerItemSelectPicTypePictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerItemSelectPicTypePictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recycler_item_select_pic_type_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerItemSelectPicTypePictureBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.select_pic_img;
      ImageView selectPicImg = ViewBindings.findChildViewById(rootView, id);
      if (selectPicImg == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout, or this cast throws a ClassCastException even
      // though the image was found.
      return new LayoutRecyclerItemSelectPicTypePictureBinding((SquareRelativeLayout) rootView,
          selectPicImg);
    }
    // Only the one id can be reported here, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
