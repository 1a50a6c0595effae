/*
 * Binds layout_tvb_more_activity, a LinearLayout root with a single required RecyclerView. inflate
 * builds the tree from the resource and can attach it, and bind resolves more_recycler_view by id
 * before returning the binding.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutTvbMoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreRecyclerView;

  private LayoutTvbMoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreRecyclerView) {
    this.rootView = rootView;
    this.moreRecyclerView = moreRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvbMoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root carries no parent layout
    // params until something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvbMoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tvb_more_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvbMoreActivityBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, the labeled block either returns a binding or breaks to the
    // throw with id set to more_recycler_view.
    missingId: {
      id = R.id.more_recycler_view;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutTvbMoreActivityBinding((LinearLayout) rootView, moreRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
