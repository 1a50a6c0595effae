/*
 * Binds the center controller layout: a RelativeLayout root holding one play button ImageView.
 * inflate creates the views and passes the root to bind, which finds the button or throws naming
 * its ID.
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

public final class LayoutHmvodChildControllerCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView, so the play control is an image, and any click handling goes on this view.
   */
  @NonNull
  public final ImageView centerControllerPlayBtn;

  private LayoutHmvodChildControllerCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerControllerPlayBtn) {
    this.rootView = rootView;
    this.centerControllerPlayBtn = centerControllerPlayBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHmvodChildControllerCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHmvodChildControllerCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes the call return the RelativeLayout root instead of parent; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.layout_hmvod_child_controller_center, parent, false);
    // Passing a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHmvodChildControllerCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With a single lookup, a failure always reports center_controller_play_btn.
    missingId: {
      id = R.id.center_controller_play_btn;
      ImageView centerControllerPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerControllerPlayBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a RelativeLayout.
      return new LayoutHmvodChildControllerCenterBinding((RelativeLayout) rootView,
          centerControllerPlayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
