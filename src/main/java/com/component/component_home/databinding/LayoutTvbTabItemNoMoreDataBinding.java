/*
 * Wraps layout_tvb_tab_item_no_more_data, whose LinearLayout root has no children referenced by
 * id, so the binding exposes only getRoot. inflate builds the view and can attach it, and bind
 * only checks and casts it.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_home.R;

public final class LayoutTvbTabItemNoMoreDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTvbTabItemNoMoreDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvbTabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvbTabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tvb_tab_item_no_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvbTabItemNoMoreDataBinding bind(@NonNull View rootView) {
    // With no child lookups to validate, this null check is the only test, and it fails with a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutTvbTabItemNoMoreDataBinding((LinearLayout) rootView);
  }
}
