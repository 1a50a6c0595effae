/*
 * Binds a RelativeLayout-rooted layout holding a LinearLayout error container and a RecyclerView.
 * inflate creates the tree from the layout resource and passes the root to bind, which resolves
 * both children by id and builds the binding only when both exist. The first missing child stops
 * binding with a NullPointerException naming its id resource.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutHomeTvbTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tvbErrorContainer;

  @NonNull
  public final RecyclerView tvbRecyclerView;

  private LayoutHomeTvbTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout tvbErrorContainer, @NonNull RecyclerView tvbRecyclerView) {
    this.rootView = rootView;
    this.tvbErrorContainer = tvbErrorContainer;
    this.tvbRecyclerView = tvbRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTvbTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTvbTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned; attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_tvb_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTvbTabFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The error container is checked before the recycler, so when both are absent the message
    // names tvb_error_container.
    missingId: {
      id = R.id.tvb_error_container;
      LinearLayout tvbErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvbErrorContainer == null) {
        break missingId;
      }

      id = R.id.tvb_recycler_view;
      RecyclerView tvbRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tvbRecyclerView == null) {
        break missingId;
      }

      // Both children have passed their null checks here; the cast requires the root to be a
      // RelativeLayout.
      return new LayoutHomeTvbTabFragmentBinding((RelativeLayout) rootView, tvbErrorContainer,
          tvbRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
