/*
 * Binds the like-list layout to typed fields. inflate builds R.layout.layout_activity_mine_like
 * and hands the tree to bind. bind resolves the empty-state container, the RecyclerView and the
 * SmartRefreshLayout by id and returns an instance holding them. Every lookup must succeed before
 * the constructor runs, so an instance never holds a null view.
 */
package com.component.component_mine.databinding;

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

import com.component.component_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutActivityMineLikeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout likeNoDataContainer;

  @NonNull
  public final RecyclerView msgRecyclerView;

  @NonNull
  public final SmartRefreshLayout systemSmartRefresh;

  private LayoutActivityMineLikeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout likeNoDataContainer, @NonNull RecyclerView msgRecyclerView,
      @NonNull SmartRefreshLayout systemSmartRefresh) {
    this.rootView = rootView;
    this.likeNoDataContainer = likeNoDataContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.systemSmartRefresh = systemSmartRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMineLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone root: no parent and no attaching, so layout attributes
    // that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityMineLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching is wanted; the addView call below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_mine_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityMineLikeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: empty-state container, then list, then refresh layout. The
    // first one that returns null jumps past the return with id still set to that view's id, which
    // getResourceName turns into the exception text.
    missingId: {
      id = R.id.like_no_data_container;
      LinearLayout likeNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeNoDataContainer == null) {
        break missingId;
      }

      id = R.id.msg_recycler_view;
      RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.system_smart_refresh;
      SmartRefreshLayout systemSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (systemSmartRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws before any instance is
      // returned.
      return new LayoutActivityMineLikeBinding((RelativeLayout) rootView, likeNoDataContainer,
          msgRecyclerView, systemSmartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
