/*
 * Binds a RelativeLayout-rooted layout with one required RecyclerView. inflate builds the tree
 * from the layout resource and forwards the root to bind, which returns a binding when the
 * recycler is found and otherwise throws a NullPointerException naming the missing id.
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

public final class LayoutHomeMytvTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mytvRecyclerView;

  private LayoutHomeMytvTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mytvRecyclerView) {
    this.rootView = rootView;
    this.mytvRecyclerView = mytvRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMytvTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMytvTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added below,
    // so a null parent then fails in addView.
    View root = inflater.inflate(R.layout.layout_home_mytv_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMytvTabFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mytv_recycler_view;
      RecyclerView mytvRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mytvRecyclerView == null) {
        break missingId;
      }

      // The cast ties this binding to a RelativeLayout root; a different root type throws
      // ClassCastException here.
      return new LayoutHomeMytvTabFragmentBinding((RelativeLayout) rootView, mytvRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
