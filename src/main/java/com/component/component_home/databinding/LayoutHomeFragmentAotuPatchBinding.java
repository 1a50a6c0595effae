/*
 * Wraps layout_home_fragment_aotu_patch in a holder that exposes its RelativeLayout root and one
 * RecyclerView. Inflation always returns through bind, so a layout without the recycler id throws
 * a NullPointerException carrying that id's resource name instead of returning a holder with a
 * null field.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutHomeFragmentAotuPatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView autopatchRecycler;

  private LayoutHomeFragmentAotuPatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView autopatchRecycler) {
    this.rootView = rootView;
    this.autopatchRecycler = autopatchRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentAotuPatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentAotuPatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root itself; the explicit addView
    // below is the only attach step.
    View root = inflater.inflate(R.layout.layout_home_fragment_aotu_patch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentAotuPatchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autopatch_recycler;
      RecyclerView autopatchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (autopatchRecycler == null) {
        break missingId;
      }

      return new LayoutHomeFragmentAotuPatchBinding((RelativeLayout) rootView, autopatchRecycler);
    }
    // getResourceName turns the numeric id back into its readable resource name, so the message
    // points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
