/*
 * Wraps a layout with a LinearLayout root and no child views taken from it. The inflate methods
 * and bind only null-check and cast that root.
 */
package com.component.component_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_mall.R;

public final class LayoutMallNoMoreDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMallNoMoreDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no layout parameters are built for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_mall_no_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallNoMoreDataBinding bind(@NonNull View rootView) {
    // With no child lookups to trip over a null root, this check is what rejects one, throwing
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new LayoutMallNoMoreDataBinding((LinearLayout) rootView);
  }
}
