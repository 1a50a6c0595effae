/*
 * Holds typed references to the fourteen id-bearing views of the home fragment layout, under a
 * RelativeLayout root: image views, containers, a notification bar, a MagicIndicator and a
 * HomeViewPager. Instances come only from bind, reached directly or through either inflate
 * overload. bind resolves every id before constructing, so no field of a returned holder is null.
 * A missing id aborts with a NullPointerException that names it. Nothing is cached between calls:
 * each bind does a fresh lookup against the given root.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.component.component_home.widget.HomeViewPager;
import com.component.module_base.view.indicator.MagicIndicator;

public final class LayoutHomeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeFragmentBgView;

  @NonNull
  public final ImageView homeFragmentChannelSetting;

  @NonNull
  public final RelativeLayout homeFragmentIndicatorContainer;

  /**
   * Declared as plain View, so whatever view class the layout uses for this id satisfies the
   * lookup.
   */
  @NonNull
  public final View homeFragmentLoginFlagView;

  @NonNull
  public final ImageView homeFragmentLogoView;

  @NonNull
  public final MagicIndicator homeFragmentPageIndicator;

  @NonNull
  public final ImageView homeFragmentTopFilterImg;

  @NonNull
  public final ImageView homeFragmentTopScanImg;

  /**
   * This field and homeTopSearchView below are different ids with different types, a
   * RelativeLayout here and a LinearLayout there, and must not be swapped.
   */
  @NonNull
  public final RelativeLayout homeFragmentTopSearchView;

  @NonNull
  public final ImageView homeNotifyCloseBtn;

  @NonNull
  public final RelativeLayout homeNotifyContainer;

  @NonNull
  public final TextView homeNotifyContent;

  @NonNull
  public final LinearLayout homeTopSearchView;

  @NonNull
  public final HomeViewPager tabViewpager;

  /**
   * Private, so bind is the only way in, and the non-null promise on every field rests on its
   * checks. The parameter order must match both the assignments and the argument list in bind.
   */
  private LayoutHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeFragmentBgView, @NonNull ImageView homeFragmentChannelSetting,
      @NonNull RelativeLayout homeFragmentIndicatorContainer,
      @NonNull View homeFragmentLoginFlagView, @NonNull ImageView homeFragmentLogoView,
      @NonNull MagicIndicator homeFragmentPageIndicator,
      @NonNull ImageView homeFragmentTopFilterImg, @NonNull ImageView homeFragmentTopScanImg,
      @NonNull RelativeLayout homeFragmentTopSearchView, @NonNull ImageView homeNotifyCloseBtn,
      @NonNull RelativeLayout homeNotifyContainer, @NonNull TextView homeNotifyContent,
      @NonNull LinearLayout homeTopSearchView, @NonNull HomeViewPager tabViewpager) {
    this.rootView = rootView;
    this.homeFragmentBgView = homeFragmentBgView;
    this.homeFragmentChannelSetting = homeFragmentChannelSetting;
    this.homeFragmentIndicatorContainer = homeFragmentIndicatorContainer;
    this.homeFragmentLoginFlagView = homeFragmentLoginFlagView;
    this.homeFragmentLogoView = homeFragmentLogoView;
    this.homeFragmentPageIndicator = homeFragmentPageIndicator;
    this.homeFragmentTopFilterImg = homeFragmentTopFilterImg;
    this.homeFragmentTopScanImg = homeFragmentTopScanImg;
    this.homeFragmentTopSearchView = homeFragmentTopSearchView;
    this.homeNotifyCloseBtn = homeNotifyCloseBtn;
    this.homeNotifyContainer = homeNotifyContainer;
    this.homeNotifyContent = homeNotifyContent;
    this.homeTopSearchView = homeTopSearchView;
    this.tabViewpager = tabViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. If home_fragment_logo_view were
      // absent, the first four lookups succeed and id still holds the logo id when the break
      // fires. The exception then reports that name, and the remaining nine ids are never checked.
      id = R.id.home_fragment_bg_view;
      ImageView homeFragmentBgView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBgView == null) {
        break missingId;
      }

      id = R.id.home_fragment_channel_setting;
      ImageView homeFragmentChannelSetting = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentChannelSetting == null) {
        break missingId;
      }

      id = R.id.home_fragment_indicator_container;
      RelativeLayout homeFragmentIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_login_flag_view;
      View homeFragmentLoginFlagView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLoginFlagView == null) {
        break missingId;
      }

      id = R.id.home_fragment_logo_view;
      ImageView homeFragmentLogoView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLogoView == null) {
        break missingId;
      }

      id = R.id.home_fragment_page_indicator;
      // The found view is cast to the declared type on assignment. A view with this id but another
      // class fails with ClassCastException rather than the missing-view message.
      MagicIndicator homeFragmentPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentPageIndicator == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_filter_img;
      ImageView homeFragmentTopFilterImg = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopFilterImg == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_scan_img;
      ImageView homeFragmentTopScanImg = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopScanImg == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_search_view;
      RelativeLayout homeFragmentTopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopSearchView == null) {
        break missingId;
      }

      id = R.id.home_notify_close_btn;
      ImageView homeNotifyCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeNotifyCloseBtn == null) {
        break missingId;
      }

      id = R.id.home_notify_container;
      RelativeLayout homeNotifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeNotifyContainer == null) {
        break missingId;
      }

      id = R.id.home_notify_content;
      TextView homeNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (homeNotifyContent == null) {
        break missingId;
      }

      id = R.id.home_top_search_view;
      LinearLayout homeTopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (homeTopSearchView == null) {
        break missingId;
      }

      id = R.id.tab_viewpager;
      // The last lookup; only when it succeeds does control fall through to construct the holder.
      HomeViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      // Adding a view to this holder takes four matching changes: a field, a constructor parameter
      // and assignment, a lookup block above, and its argument here in constructor order.
      return new LayoutHomeFragmentBinding((RelativeLayout) rootView, homeFragmentBgView,
          homeFragmentChannelSetting, homeFragmentIndicatorContainer, homeFragmentLoginFlagView,
          homeFragmentLogoView, homeFragmentPageIndicator, homeFragmentTopFilterImg,
          homeFragmentTopScanImg, homeFragmentTopSearchView, homeNotifyCloseBtn,
          homeNotifyContainer, homeNotifyContent, homeTopSearchView, tabViewpager);
    }
    // Reached only through a break, so id names exactly the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
