/*
 * Binds the collect screen's layout: a RelativeLayout root with an empty-state LinearLayout, a
 * SwipeMenuRecyclerView and a SmartRefreshLayout. The inflate overloads load
 * R.layout.layout_activity_collect and pass the tree to bind. bind looks up the three children by
 * ID in a fixed order and throws on the first one missing. Callers then reach the views through
 * the public final fields and getRoot.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class LayoutActivityCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout collectNoDataContainer;

  @NonNull
  public final SwipeMenuRecyclerView collectRecyclerView;

  @NonNull
  public final SmartRefreshLayout collectRefreshView;

  /**
   * Fields are assigned once here, so a binding stays tied to the single view tree it was built
   * from.
   */
  private LayoutActivityCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout collectNoDataContainer,
      @NonNull SwipeMenuRecyclerView collectRecyclerView,
      @NonNull SmartRefreshLayout collectRefreshView) {
    this.rootView = rootView;
    this.collectNoDataContainer = collectNoDataContainer;
    this.collectRecyclerView = collectRecyclerView;
    this.collectRefreshView = collectRefreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_collect, parent, false);
    // Adding by hand instead of letting the inflater attach keeps the inflated root, not the
    // parent, as the value given to bind; attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityCollectBinding bind(@NonNull View rootView) {
    // After a break, id still holds the value of the lookup that failed, because it is reassigned
    // just before each lookup.
    int id;
    missingId: {
      id = R.id.collect_no_data_container;
      LinearLayout collectNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectNoDataContainer == null) {
        break missingId;
      }

      id = R.id.collect_recycler_view;
      SwipeMenuRecyclerView collectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectRecyclerView == null) {
        break missingId;
      }

      id = R.id.collect_refresh_view;
      SmartRefreshLayout collectRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (collectRefreshView == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      return new LayoutActivityCollectBinding((RelativeLayout) rootView, collectNoDataContainer,
          collectRecyclerView, collectRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
