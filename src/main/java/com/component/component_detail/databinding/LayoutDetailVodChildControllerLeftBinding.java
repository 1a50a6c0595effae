/*
 * Holds the left-side controller layout, a RelativeLayout root with one lock ImageView, in a
 * holder. inflate builds the tree and bind resolves the ImageView by ID. A missing view ends in a
 * NullPointerException instead of a holder.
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

public final class LayoutDetailVodChildControllerLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftControllerLockImg;

  private LayoutDetailVodChildControllerLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftControllerLockImg) {
    this.rootView = rootView;
    this.leftControllerLockImg = leftControllerLockImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no container LayoutParams
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the returned View is the layout root that bind
    // casts. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_controller_lock_img;
      ImageView leftControllerLockImg = ViewBindings.findChildViewById(rootView, id);
      if (leftControllerLockImg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new LayoutDetailVodChildControllerLeftBinding((RelativeLayout) rootView,
          leftControllerLockImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
