/*
 * Binds the camera tile of the picture-type list, whose layout holds one view: the
 * SquareRelativeLayout root. inflate expands layout_recycler_item_select_pic_type_camera and calls
 * bind. bind needs no id lookup and returns a binding whose root and selectPicCamera are the same
 * object.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_mine.R;
import com.component.module_base.view.SquareRelativeLayout;

public final class LayoutRecyclerItemSelectPicTypeCameraBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final SquareRelativeLayout selectPicCamera;

  private LayoutRecyclerItemSelectPicTypeCameraBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull SquareRelativeLayout selectPicCamera) {
    this.rootView = rootView;
    this.selectPicCamera = selectPicCamera;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerItemSelectPicTypeCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the tile is created detached and takes its layout params only from the
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerItemSelectPicTypeCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_item_select_pic_type_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerItemSelectPicTypeCameraBinding bind(@NonNull View rootView) {
    // There is no child lookup on rootView that would fail first, so this check is the only guard.
    // A null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself carries the selectPicCamera name, so the same view fills both fields. A root
    // of any other class throws a ClassCastException.
    SquareRelativeLayout selectPicCamera = (SquareRelativeLayout) rootView;

    return new LayoutRecyclerItemSelectPicTypeCameraBinding((SquareRelativeLayout) rootView,
        selectPicCamera);
  }
}
