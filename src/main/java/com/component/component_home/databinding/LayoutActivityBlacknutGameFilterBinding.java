/*
 * Wraps the layout_activity_blacknut_game_filter layout, a LinearLayout root holding a
 * RelativeLayout and two RecyclerViews, as one object with a public field per view. inflate builds
 * the tree, optionally adds it to a parent, then passes it to bind. bind resolves the three
 * children by ID in a fixed order and either returns a complete binding or throws, naming the
 * first ID it could not find.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutActivityBlacknutGameFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout gameFilterContentEmptyView;

  @NonNull
  public final RecyclerView gameFilterContentRecycler;

  @NonNull
  public final RecyclerView gameFilterLabelRecycler;

  private LayoutActivityBlacknutGameFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout gameFilterContentEmptyView,
      @NonNull RecyclerView gameFilterContentRecycler,
      @NonNull RecyclerView gameFilterLabelRecycler) {
    this.rootView = rootView;
    this.gameFilterContentEmptyView = gameFilterContentEmptyView;
    this.gameFilterContentRecycler = gameFilterContentRecycler;
    this.gameFilterLabelRecycler = gameFilterLabelRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityBlacknutGameFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityBlacknutGameFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that match it; addView
    // below does the attaching, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_activity_blacknut_game_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityBlacknutGameFilterBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it is the one that failed. For
    // example, if the content recycler is missing, id is R.id.game_filter_content_recycler and the
    // label recycler is never searched.
    int id;
    missingId: {
      id = R.id.game_filter_content_empty_view;
      RelativeLayout gameFilterContentEmptyView = ViewBindings.findChildViewById(rootView, R.id.game_filter_content_empty_view);
      if (gameFilterContentEmptyView == null) {
        break missingId;
      }

      id = R.id.game_filter_content_recycler;
      RecyclerView gameFilterContentRecycler = ViewBindings.findChildViewById(rootView, R.id.game_filter_content_recycler);
      if (gameFilterContentRecycler == null) {
        break missingId;
      }

      id = R.id.game_filter_label_recycler;
      RecyclerView gameFilterLabelRecycler = ViewBindings.findChildViewById(rootView, R.id.game_filter_label_recycler);
      if (gameFilterLabelRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; any other root
      // type throws ClassCastException here.
      return new LayoutActivityBlacknutGameFilterBinding((LinearLayout) rootView,
          gameFilterContentEmptyView, gameFilterContentRecycler, gameFilterLabelRecycler);
    }
    // getResourceName turns the numeric ID into a package:type/entry string for the message, and
    // the failure is raised as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
