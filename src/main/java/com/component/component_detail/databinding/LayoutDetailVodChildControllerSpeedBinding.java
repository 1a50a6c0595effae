/*
 * Holds a typed reference to the speed controller layout: a RelativeLayout root with one
 * RecyclerView. inflate builds the tree from the layout resource and hands it to bind, which finds
 * the list before constructing, so a returned binding always has both fields non-null.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView speedControllerRecyclerView;

  private LayoutDetailVodChildControllerSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView speedControllerRecyclerView) {
    this.rootView = rootView;
    this.speedControllerRecyclerView = speedControllerRecyclerView;
  }

  /**
   * Returns the root typed as RelativeLayout, not just View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerSpeedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerSpeedBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, an exception names its ID.
    int id;
    // A missing list breaks past the return to the error path; findChildViewById looks only below
    // rootView, never at the root itself.
    missingId: {
      id = R.id.speed_controller_recycler_view;
      RecyclerView speedControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (speedControllerRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutDetailVodChildControllerSpeedBinding((RelativeLayout) rootView,
          speedControllerRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
