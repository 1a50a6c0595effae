/*
 * Wraps the mall "more" layout: its LinearLayout root plus a SmartRefreshLayout and a
 * RecyclerView, held as final fields. The inflate overloads inflate the layout and hand the root
 * to bind, which finds both children and builds the instance only when both exist. Otherwise it
 * throws, so neither field is ever null on a constructed object.
 */
package com.component.component_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutMallMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout mallMoreRefreshView;

  @NonNull
  public final RecyclerView moreRecyclerView;

  private LayoutMallMoreBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout mallMoreRefreshView, @NonNull RecyclerView moreRecyclerView) {
    this.rootView = rootView;
    this.mallMoreRefreshView = mallMoreRefreshView;
    this.moreRecyclerView = moreRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below does, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_mall_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallMoreBinding bind(@NonNull View rootView) {
    int id;
    // The refresh view is looked up first, so when both children are missing the error names
    // mall_more_refresh_view.
    missingId: {
      id = R.id.mall_more_refresh_view;
      SmartRefreshLayout mallMoreRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (mallMoreRefreshView == null) {
        break missingId;
      }

      id = R.id.more_recycler_view;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the cast fails with ClassCastException if rootView
      // is not a LinearLayout.
      return new LayoutMallMoreBinding((LinearLayout) rootView, mallMoreRefreshView,
          moreRecyclerView);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
