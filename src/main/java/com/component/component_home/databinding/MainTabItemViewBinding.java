/*
 * Binds main_tab_item_view, a LinearLayout root that holds a container LinearLayout, an icon
 * ImageView and a title TextView. inflate creates the tree and passes its root to bind. bind finds
 * the three children by id in order and returns a binding with all fields set, or throws naming
 * the first id it could not find.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class MainTabItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabItemContainer;

  @NonNull
  public final ImageView tabItemIconView;

  @NonNull
  public final TextView tabItemTitleView;

  private MainTabItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabItemContainer, @NonNull ImageView tabItemIconView,
      @NonNull TextView tabItemTitleView) {
    this.rootView = rootView;
    this.tabItemContainer = tabItemContainer;
    this.tabItemIconView = tabItemIconView;
    this.tabItemTitleView = tabItemTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root, which bind needs; when attachToParent
    // is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.main_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tab_item_container;
      LinearLayout tabItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabItemContainer == null) {
        break missingId;
      }

      // The icon and title ids are camel case, while the container id uses underscores; each
      // lookup depends on the id matching the layout exactly.
      id = R.id.tabItemIconView;
      ImageView tabItemIconView = ViewBindings.findChildViewById(rootView, id);
      if (tabItemIconView == null) {
        break missingId;
      }

      id = R.id.tabItemTitleView;
      TextView tabItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitleView == null) {
        break missingId;
      }

      // Besides the three children being found, the cast requires the layout root itself to be a
      // LinearLayout.
      return new MainTabItemViewBinding((LinearLayout) rootView, tabItemContainer, tabItemIconView,
          tabItemTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
