/*
 * Binds the VIP order layout, which exposes only its LinearLayout root and no child views.
 * inflate, with or without a parent, hands the root to bind. bind checks the root for null and
 * casts it.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_mine.R;

public final class LayoutActivityVipOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutActivityVipOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityVipOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVipOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_vip_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVipOrderBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null test and the cast below are the only checks. The
    // cast throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutActivityVipOrderBinding((LinearLayout) rootView);
  }
}
