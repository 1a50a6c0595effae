/*
 * Wraps the mall fragment layout: it holds the RelativeLayout root and six child views (a
 * background image, a filter image, two search containers, a logo image and a RecyclerView) as
 * final fields, so callers reach them without repeated lookups. Both inflate methods end in bind,
 * and bind can also be called on a view already inflated from the same layout. Because bind checks
 * every child before the constructor runs, all fields are non-null once an instance exists.
 */
package com.component.component_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mall.R;

public final class LayoutFragmentMallBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as RelativeLayout to match
   * the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mallFragmentBgView;

  @NonNull
  public final ImageView mallFragmentTopFilterImg;

  @NonNull
  public final RelativeLayout mallFragmentTopSearchView;

  @NonNull
  public final RecyclerView mallRecycler;

  @NonNull
  public final ImageView mallTopLogoView;

  @NonNull
  public final LinearLayout mallTopSearchView;

  private LayoutFragmentMallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mallFragmentBgView, @NonNull ImageView mallFragmentTopFilterImg,
      @NonNull RelativeLayout mallFragmentTopSearchView, @NonNull RecyclerView mallRecycler,
      @NonNull ImageView mallTopLogoView, @NonNull LinearLayout mallTopSearchView) {
    this.rootView = rootView;
    this.mallFragmentBgView = mallFragmentBgView;
    this.mallFragmentTopFilterImg = mallFragmentTopFilterImg;
    this.mallFragmentTopSearchView = mallFragmentTopSearchView;
    this.mallRecycler = mallRecycler;
    this.mallTopLogoView = mallTopLogoView;
    this.mallTopSearchView = mallTopSearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to build the root's layout
    // parameters, so the caller must supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent while the insertion happens in the step below. If attachToParent is true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.layout_fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMallBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first
    // missing view in this fixed order, and the lookups after it are skipped.
    missingId: {
      id = R.id.mall_fragment_bg_view;
      ImageView mallFragmentBgView = ViewBindings.findChildViewById(rootView, id);
      if (mallFragmentBgView == null) {
        break missingId;
      }

      id = R.id.mall_fragment_top_filter_img;
      ImageView mallFragmentTopFilterImg = ViewBindings.findChildViewById(rootView, id);
      if (mallFragmentTopFilterImg == null) {
        break missingId;
      }

      id = R.id.mall_fragment_top_search_view;
      RelativeLayout mallFragmentTopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mallFragmentTopSearchView == null) {
        break missingId;
      }

      id = R.id.mall_recycler;
      RecyclerView mallRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mallRecycler == null) {
        break missingId;
      }

      id = R.id.mall_top_logo_view;
      ImageView mallTopLogoView = ViewBindings.findChildViewById(rootView, id);
      if (mallTopLogoView == null) {
        break missingId;
      }

      id = R.id.mall_top_search_view;
      LinearLayout mallTopSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mallTopSearchView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutFragmentMallBinding((RelativeLayout) rootView, mallFragmentBgView,
          mallFragmentTopFilterImg, mallFragmentTopSearchView, mallRecycler, mallTopLogoView,
          mallTopSearchView);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so, for example, a
    // missing recycler produces a message ending in id/mall_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
