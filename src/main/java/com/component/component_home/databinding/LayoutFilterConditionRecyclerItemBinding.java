/*
 * Binds the layout_filter_condition_recycler_item layout, whose root is a single TextView with no
 * children to look up. inflate builds it and bind wraps the root, exposing it through both getRoot
 * and filterConditionItemNameTxt.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_home.R;

public final class LayoutFilterConditionRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView filterConditionItemNameTxt;

  private LayoutFilterConditionRecyclerItemBinding(@NonNull TextView rootView,
      @NonNull TextView filterConditionItemNameTxt) {
    this.rootView = rootView;
    this.filterConditionItemNameTxt = filterConditionItemNameTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterConditionRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterConditionRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_condition_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterConditionRecyclerItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView rather than at a later
    // step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; no ID lookup takes place.
    TextView filterConditionItemNameTxt = (TextView) rootView;

    return new LayoutFilterConditionRecyclerItemBinding((TextView) rootView,
        filterConditionItemNameTxt);
  }
}
