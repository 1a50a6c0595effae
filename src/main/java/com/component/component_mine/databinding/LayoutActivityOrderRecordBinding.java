/*
 * Binds the order-history layout, R.layout.layout_activity_order_record, to final fields for an
 * empty-state container, a RecyclerView and a SmartRefreshLayout under a RelativeLayout root. The
 * inflate overloads create the tree and funnel into bind. bind looks each view up by id in a fixed
 * order and throws NullPointerException naming the first missing one. Callers therefore get either
 * a fully populated binding or an exception, never a binding with null views.
 */
package com.component.component_mine.databinding;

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

import com.component.component_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutActivityOrderRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout orderRecordNoDataContainer;

  @NonNull
  public final RecyclerView orderRecordRecyclerView;

  @NonNull
  public final SmartRefreshLayout orderRecordRefreshView;

  private LayoutActivityOrderRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout orderRecordNoDataContainer,
      @NonNull RecyclerView orderRecordRecyclerView,
      @NonNull SmartRefreshLayout orderRecordRefreshView) {
    this.rootView = rootView;
    this.orderRecordNoDataContainer = orderRecordNoDataContainer;
    this.orderRecordRecyclerView = orderRecordRecyclerView;
    this.orderRecordRefreshView = orderRecordRefreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout attributes; the real attach is the
    // addView below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_activity_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityOrderRecordBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break skips the constructor and lands on the error path with
    // id still naming the failed view. Example: when the container and list are found but the
    // refresh layout is not, id is R.id.order_record_refresh_view and the message reports that
    // name.
    missingId: {
      id = R.id.order_record_no_data_container;
      LinearLayout orderRecordNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordNoDataContainer == null) {
        break missingId;
      }

      id = R.id.order_record_recycler_view;
      RecyclerView orderRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_record_refresh_view;
      SmartRefreshLayout orderRecordRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecordRefreshView == null) {
        break missingId;
      }

      // Reached only when all three views were found. It requires a RelativeLayout root, otherwise
      // ClassCastException.
      return new LayoutActivityOrderRecordBinding((RelativeLayout) rootView,
          orderRecordNoDataContainer, orderRecordRecyclerView, orderRecordRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
