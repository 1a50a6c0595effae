/*
 * Binds the Hmvod fragment layout to a holder with a RelativeLayout root and five views: two
 * LinearLayouts, a plain View, a MagicIndicator and a HomeViewPager. Inflation goes through bind,
 * which looks up each id in field order and builds the holder only after all five are found. The
 * first missing id stops the search and becomes the message of a NullPointerException.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.component.component_home.widget.HomeViewPager;
import com.component.module_base.view.indicator.MagicIndicator;

public final class LayoutHomeHmvodFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * hmvodErrorContainer and hmvodFragmentContent are distinct LinearLayouts with their own ids;
   * this holder fixes no relation between them.
   */
  @NonNull
  public final LinearLayout hmvodErrorContainer;

  @NonNull
  public final LinearLayout hmvodFragmentContent;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View hmvodFragmentLine;

  @NonNull
  public final MagicIndicator hmvodFragmentPageIndicator;

  @NonNull
  public final HomeViewPager hmvodFragmentViewpager;

  /**
   * Private, so every instance comes from bind with all five views already resolved. The parameter
   * order must stay in step with bind's constructor call.
   */
  private LayoutHomeHmvodFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hmvodErrorContainer, @NonNull LinearLayout hmvodFragmentContent,
      @NonNull View hmvodFragmentLine, @NonNull MagicIndicator hmvodFragmentPageIndicator,
      @NonNull HomeViewPager hmvodFragmentViewpager) {
    this.rootView = rootView;
    this.hmvodErrorContainer = hmvodErrorContainer;
    this.hmvodFragmentContent = hmvodFragmentContent;
    this.hmvodFragmentLine = hmvodFragmentLine;
    this.hmvodFragmentPageIndicator = hmvodFragmentPageIndicator;
    this.hmvodFragmentViewpager = hmvodFragmentViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHmvodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHmvodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only by the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_hmvod_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHmvodFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Worked case: if hmvod_fragment_line were absent, the error container and content lookups
      // succeed and id is left at the line's id when the break fires. The exception names it, and
      // the indicator and viewpager are never looked up.
      id = R.id.hmvod_error_container;
      LinearLayout hmvodErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (hmvodErrorContainer == null) {
        break missingId;
      }

      id = R.id.hmvod_fragment_content;
      LinearLayout hmvodFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (hmvodFragmentContent == null) {
        break missingId;
      }

      id = R.id.hmvod_fragment_line;
      View hmvodFragmentLine = ViewBindings.findChildViewById(rootView, id);
      if (hmvodFragmentLine == null) {
        break missingId;
      }

      id = R.id.hmvod_fragment_page_indicator;
      // The assignment casts the found view to MagicIndicator, so a view with this id but another
      // class throws ClassCastException instead of the missing-view message.
      MagicIndicator hmvodFragmentPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hmvodFragmentPageIndicator == null) {
        break missingId;
      }

      id = R.id.hmvod_fragment_viewpager;
      HomeViewPager hmvodFragmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (hmvodFragmentViewpager == null) {
        break missingId;
      }

      // A new view needs a field, a constructor parameter and assignment, a lookup block above,
      // and an argument here in matching position.
      return new LayoutHomeHmvodFragmentBinding((RelativeLayout) rootView, hmvodErrorContainer,
          hmvodFragmentContent, hmvodFragmentLine, hmvodFragmentPageIndicator,
          hmvodFragmentViewpager);
    }
    // Reached only by a break, so id is the first unresolved view and getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
