/*
 * Binds the channel-tab layout to a typed holder that exposes its RelativeLayout root and a single
 * RecyclerView, so callers skip their own view lookups. Both inflate overloads end in bind. bind
 * finds the RecyclerView by id under the root, casts the root and constructs the holder. When the
 * child is absent it throws a NullPointerException naming the id.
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

public final class LayoutHomeChannelTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeTabFragmentRecycler;

  private LayoutHomeChannelTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeTabFragmentRecycler) {
    this.rootView = rootView;
    this.homeTabFragmentRecycler = homeTabFragmentRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeChannelTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeChannelTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_channel_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeChannelTabFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_tab_fragment_recycler;
      RecyclerView homeTabFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeTabFragmentRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutHomeChannelTabFragmentBinding((RelativeLayout) rootView,
          homeTabFragmentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
