/*
 * Turns the comment-list layout into typed view references. Either inflate overload builds the
 * tree from R.layout.layout_activity_mine_comment and passes it to bind. bind looks up the
 * empty-state container, the RecyclerView and the SmartRefreshLayout by id and stores them in
 * final fields, so callers reach them without findViewById. A tree that lacks any of the three ids
 * fails inside bind, not later when a field is first used.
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

public final class LayoutActivityMineCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentNoDataContainer;

  @NonNull
  public final RecyclerView msgRecyclerView;

  @NonNull
  public final SmartRefreshLayout systemSmartRefresh;

  private LayoutActivityMineCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentNoDataContainer, @NonNull RecyclerView msgRecyclerView,
      @NonNull SmartRefreshLayout systemSmartRefresh) {
    this.rootView = rootView;
    this.commentNoDataContainer = commentNoDataContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.systemSmartRefresh = systemSmartRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityMineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done separately below, so parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_activity_mine_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityMineCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the id that was just
    // tried. If msg_recycler_view is absent, id is R.id.msg_recycler_view and the exception names
    // that view.
    missingId: {
      id = R.id.comment_no_data_container;
      LinearLayout commentNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentNoDataContainer == null) {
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

      // The cast throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new LayoutActivityMineCommentBinding((RelativeLayout) rootView,
          commentNoDataContainer, msgRecyclerView, systemSmartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
