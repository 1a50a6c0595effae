/*
 * Wraps a layout whose root is a RelativeLayout and from which no child views are taken. The
 * inflate methods and bind therefore only produce the root, check it and cast it.
 */
package com.component.component_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_mall.R;

public final class LayoutMallFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutMallFilterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since it is added to directly
    // afterwards.
    View root = inflater.inflate(R.layout.layout_mall_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallFilterBinding bind(@NonNull View rootView) {
    // No child lookup exists to reject a null root, so this explicit check is the only guard
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new LayoutMallFilterBinding((RelativeLayout) rootView);
  }
}
