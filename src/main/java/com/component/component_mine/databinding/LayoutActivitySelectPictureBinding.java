/*
 * Wraps a layout whose root FrameLayout is itself the fragment container. bind needs no id lookup
 * and only checks and casts the root, so a non-null root of the wrong type fails with
 * ClassCastException rather than a missing-id error.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_mine.R;

public final class LayoutActivitySelectPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private LayoutActivitySelectPictureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitySelectPictureBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException naming the argument, since no child
    // lookup would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both constructor arguments refer to the same
    // FrameLayout.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new LayoutActivitySelectPictureBinding((FrameLayout) rootView, fragmentContainer);
  }
}
