/*
 * Binds the layout_activity_hmvod_play layout, whose root is itself the single FrameLayout exposed
 * as hmvodPlayerContainer, so no child lookup is needed. inflate builds the view and passes it to
 * bind, which only checks for null and casts.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_detail.R;

public final class LayoutActivityHmvodPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hmvodPlayerContainer;

  private LayoutActivityHmvodPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hmvodPlayerContainer) {
    this.rootView = rootView;
    this.hmvodPlayerContainer = hmvodPlayerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityHmvodPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityHmvodPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, not the parent, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_activity_hmvod_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityHmvodPlayBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the @NonNull contract and fails with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields refer to the same FrameLayout; a root of
    // any other type fails this cast.
    FrameLayout hmvodPlayerContainer = (FrameLayout) rootView;

    return new LayoutActivityHmvodPlayBinding((FrameLayout) rootView, hmvodPlayerContainer);
  }
}
