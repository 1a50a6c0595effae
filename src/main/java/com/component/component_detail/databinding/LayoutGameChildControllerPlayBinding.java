/*
 * Binds a layout whose root TextView is itself the game play button. gamePlayBtn and getRoot() are
 * the same view, and bind only casts.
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

public final class LayoutGameChildControllerPlayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gamePlayBtn;

  private LayoutGameChildControllerPlayBinding(@NonNull TextView rootView,
      @NonNull TextView gamePlayBtn) {
    this.rootView = rootView;
    this.gamePlayBtn = gamePlayBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameChildControllerPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameChildControllerPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view the TextView root, not parent.
    View root = inflater.inflate(R.layout.layout_game_child_controller_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameChildControllerPlayBinding bind(@NonNull View rootView) {
    // Because no child lookup is made, a null root would otherwise get through the cast. This
    // check fails early with "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    TextView gamePlayBtn = (TextView) rootView;

    return new LayoutGameChildControllerPlayBinding((TextView) rootView, gamePlayBtn);
  }
}
