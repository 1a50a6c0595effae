/*
 * Wraps the H5 tab layout, whose root FrameLayout is itself the only bound view. bind therefore
 * does no id lookup: it casts the root once and stores the same object in both rootView and
 * tabH5FragmentContainer.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_home.R;

public final class LayoutHomeH5TabFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabH5FragmentContainer;

  private LayoutHomeH5TabFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabH5FragmentContainer) {
    this.rootView = rootView;
    this.tabH5FragmentContainer = tabH5FragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeH5TabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeH5TabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling holders, the explicit addView below is the only attach step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_h5_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeH5TabFragmentBinding bind(@NonNull View rootView) {
    // With no child to search for, this null check stands in for the missing-view path and reports
    // the parameter name instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. A root that is not a FrameLayout fails here with ClassCastException
    // before any holder is built.
    FrameLayout tabH5FragmentContainer = (FrameLayout) rootView;

    return new LayoutHomeH5TabFragmentBinding((FrameLayout) rootView, tabH5FragmentContainer);
  }
}
