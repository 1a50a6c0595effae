/*
 * Binds the cloud-games layout to a holder with a LinearLayout root, a MagicIndicator and a
 * HomeViewPager. bind looks up the indicator first and then the pager, and constructs the holder
 * only when both are found. Either inflate overload reaches bind, so a holder never carries a null
 * view. A missing id ends in a NullPointerException naming the first absent view.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.component.component_home.widget.HomeViewPager;
import com.component.module_base.view.indicator.MagicIndicator;

public final class LayoutHomeFragmentCloudGamesBinding implements ViewBinding {
  /**
   * Unlike the other home layouts, this root is a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator cloudGamesIndicator;

  @NonNull
  public final HomeViewPager cloudGamesViewpager;

  private LayoutHomeFragmentCloudGamesBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator cloudGamesIndicator, @NonNull HomeViewPager cloudGamesViewpager) {
    this.rootView = rootView;
    this.cloudGamesIndicator = cloudGamesIndicator;
    this.cloudGamesViewpager = cloudGamesViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentCloudGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentCloudGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on the parent, so a null parent is only valid with
    // attachToParent false.
    View root = inflater.inflate(R.layout.layout_home_fragment_cloud_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentCloudGamesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The indicator is checked first. If both views were missing, only cloud_games_indicator
      // would be named and the pager lookup would never run.
      id = R.id.cloud_games_indicator;
      MagicIndicator cloudGamesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cloudGamesIndicator == null) {
        break missingId;
      }

      id = R.id.cloud_games_viewpager;
      HomeViewPager cloudGamesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (cloudGamesViewpager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutHomeFragmentCloudGamesBinding((LinearLayout) rootView, cloudGamesIndicator,
          cloudGamesViewpager);
    }
    // id holds the id of whichever lookup broke out, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
