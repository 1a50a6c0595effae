/*
 * Binds the layout_detail_my_expandable_view tree, whose root is a single TextView with no
 * children. bind checks the root for null, casts it, and passes the same object as both the root
 * and expandContentTxt. No child lookup happens, so no view can be reported missing.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_detail.R;

public final class LayoutDetailMyExpandableViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView expandContentTxt;

  /**
   * Both parameters receive the same TextView from bind, so the two fields refer to one view.
   */
  private LayoutDetailMyExpandableViewBinding(@NonNull TextView rootView,
      @NonNull TextView expandContentTxt) {
    this.rootView = rootView;
    this.expandContentTxt = expandContentTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailMyExpandableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailMyExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off, so the returned view is the TextView itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_detail_my_expandable_view, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailMyExpandableViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so without this check a null root would produce a
    // binding with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type throws ClassCastException here.
    TextView expandContentTxt = (TextView) rootView;

    return new LayoutDetailMyExpandableViewBinding((TextView) rootView, expandContentTxt);
  }
}
