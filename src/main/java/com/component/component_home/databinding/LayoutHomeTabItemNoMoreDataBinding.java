/*
 * Binds a layout whose root LinearLayout is also the only view it exposes, so no id lookups take
 * place. inflate builds the tree from the layout resource and hands its root to bind, which wraps
 * it.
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

public final class LayoutHomeTabItemNoMoreDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noMoreDataContainer;

  private LayoutHomeTabItemNoMoreDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noMoreDataContainer) {
    this.rootView = rootView;
    this.noMoreDataContainer = noMoreDataContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_tab_item_no_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabItemNoMoreDataBinding bind(@NonNull View rootView) {
    // With no id lookups to fail first, this check is what rejects a null root; without it the
    // casts would pass and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so noMoreDataContainer and getRoot() return the same
    // object; the root must be a LinearLayout or this cast throws ClassCastException.
    LinearLayout noMoreDataContainer = (LinearLayout) rootView;

    return new LayoutHomeTabItemNoMoreDataBinding((LinearLayout) rootView, noMoreDataContainer);
  }
}
