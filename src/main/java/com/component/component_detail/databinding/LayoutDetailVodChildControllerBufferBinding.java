/*
 * Holds the buffer overlay, a RelativeLayout root with one ProgressBar, in a typed holder. Both
 * inflate overloads end in bind, which looks the ProgressBar up by ID and either builds the holder
 * or throws with the missing view's resource name.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerBufferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar controllerBufferImg;

  private LayoutDetailVodChildControllerBufferBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar controllerBufferImg) {
    this.rootView = rootView;
    this.controllerBufferImg = controllerBufferImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerBufferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no LayoutParams from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerBufferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs, while parent
    // still supplies LayoutParams. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_buffer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerBufferBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block before the return and reaches the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.controller_buffer_img;
      ProgressBar controllerBufferImg = ViewBindings.findChildViewById(rootView, id);
      if (controllerBufferImg == null) {
        break missingId;
      }

      return new LayoutDetailVodChildControllerBufferBinding((RelativeLayout) rootView,
          controllerBufferImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
