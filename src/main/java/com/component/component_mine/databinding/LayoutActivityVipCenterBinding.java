/*
 * Binds the VIP center layout. It exposes a MagicIndicator and a ViewPager found under a
 * LinearLayout root. inflate, with or without a parent, always passes the root on to bind. bind
 * looks up the two views in a fixed order and throws a NullPointerException naming the first one
 * that is missing. The class only holds the two views and does not connect the indicator to the
 * pager.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.component.component_mine.R;
import com.component.module_base.view.indicator.MagicIndicator;

public final class LayoutActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator vipCenterPageIndicator;

  @NonNull
  public final ViewPager vipCenterViewpager;

  private LayoutActivityVipCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator vipCenterPageIndicator, @NonNull ViewPager vipCenterViewpager) {
    this.rootView = rootView;
    this.vipCenterPageIndicator = vipCenterPageIndicator;
    this.vipCenterViewpager = vipCenterViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so bind always receives the layout's root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVipCenterBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.vip_center_page_indicator;
      MagicIndicator vipCenterPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterPageIndicator == null) {
        break missingId;
      }

      id = R.id.vip_center_viewpager;
      ViewPager vipCenterViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new LayoutActivityVipCenterBinding((LinearLayout) rootView, vipCenterPageIndicator,
          vipCenterViewpager);
    }
    // Converts the first missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
