/*
 * Binds the layout_home_activity_filter layout, a LinearLayout root containing two RecyclerViews,
 * a RelativeLayout and a SmartRefreshLayout from the scwang refresh library. inflate produces the
 * tree and passes it to bind. bind finds the four children by ID in declaration order and builds
 * the binding only if none is missing, so every field is non-null once an instance exists.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutHomeActivityFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterConditionRecyclerView;

  @NonNull
  public final RelativeLayout filterContentEmptyView;

  @NonNull
  public final RecyclerView filterContentRecyclerView;

  /**
   * Typed as SmartRefreshLayout, so the view with ID filter_content_smart_refresh must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout filterContentSmartRefresh;

  private LayoutHomeActivityFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterConditionRecyclerView,
      @NonNull RelativeLayout filterContentEmptyView,
      @NonNull RecyclerView filterContentRecyclerView,
      @NonNull SmartRefreshLayout filterContentSmartRefresh) {
    this.rootView = rootView;
    this.filterConditionRecyclerView = filterConditionRecyclerView;
    this.filterContentEmptyView = filterContentEmptyView;
    this.filterContentRecyclerView = filterContentRecyclerView;
    this.filterContentSmartRefresh = filterContentSmartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root while the parent sets its
    // layout params. addView then attaches it on request, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.layout_home_activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID. Example: if filter_condition_recycler_view is found but
    // filter_content_empty_view is not, id is R.id.filter_content_empty_view when the block exits,
    // and the two later views are never searched.
    missingId: {
      id = R.id.filter_condition_recycler_view;
      RecyclerView filterConditionRecyclerView = ViewBindings.findChildViewById(rootView, R.id.filter_condition_recycler_view);
      if (filterConditionRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_content_empty_view;
      RelativeLayout filterContentEmptyView = ViewBindings.findChildViewById(rootView, R.id.filter_content_empty_view);
      if (filterContentEmptyView == null) {
        break missingId;
      }

      id = R.id.filter_content_recycler_view;
      RecyclerView filterContentRecyclerView = ViewBindings.findChildViewById(rootView, R.id.filter_content_recycler_view);
      if (filterContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_content_smart_refresh;
      SmartRefreshLayout filterContentSmartRefresh = ViewBindings.findChildViewById(rootView, R.id.filter_content_smart_refresh);
      if (filterContentSmartRefresh == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four children are found; a root of another
      // type throws ClassCastException here.
      return new LayoutHomeActivityFilterBinding((LinearLayout) rootView,
          filterConditionRecyclerView, filterContentEmptyView, filterContentRecyclerView,
          filterContentSmartRefresh);
    }
    // Converts the failed ID to its package:type/entry resource name and raises
    // NullPointerException with it, so the message points at the exact view missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
