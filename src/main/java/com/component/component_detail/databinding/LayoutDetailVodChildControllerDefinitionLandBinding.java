/*
 * Holds the landscape definition controller layout, a RelativeLayout root wrapping one
 * RecyclerView, in a holder. inflate builds the view tree and passes it to bind, which finds the
 * RecyclerView by ID and throws with its resource name when it is absent. The public field is the
 * same RecyclerView instance that sits in the inflated tree.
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

public final class LayoutDetailVodChildControllerDefinitionLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView definitionLandControllerRecyclerView;

  private LayoutDetailVodChildControllerDefinitionLandBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView definitionLandControllerRecyclerView) {
    this.rootView = rootView;
    this.definitionLandControllerRecyclerView = definitionLandControllerRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerDefinitionLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerDefinitionLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root for bind, and parent only contributes
    // LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_definition_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerDefinitionLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.definition_land_controller_recycler_view;
      // A null result breaks to the throw, so bind never builds a holder with a null RecyclerView.
      RecyclerView definitionLandControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (definitionLandControllerRecyclerView == null) {
        break missingId;
      }

      return new LayoutDetailVodChildControllerDefinitionLandBinding((RelativeLayout) rootView,
          definitionLandControllerRecyclerView);
    }
    // getResourceName gives the package:type/entry form, so the message ends with
    // id/definition_land_controller_recycler_view after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
