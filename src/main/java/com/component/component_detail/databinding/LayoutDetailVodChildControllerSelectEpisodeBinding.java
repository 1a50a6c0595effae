/*
 * Holds a typed reference to the episode-selection layout: a LinearLayout root and one
 * RecyclerView. inflate builds the tree from the layout resource and hands it to bind, which finds
 * the list before constructing, so a returned binding never has a null list.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerSelectEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectEpisodeRecyclerView;

  private LayoutDetailVodChildControllerSelectEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectEpisodeRecyclerView) {
    this.rootView = rootView;
    this.selectEpisodeRecyclerView = selectEpisodeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerSelectEpisodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerSelectEpisodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters fit the parent, then
    // attaches only when asked; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_select_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerSelectEpisodeBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, an exception names its ID.
    int id;
    // A failed lookup breaks past the return to the error path; findChildViewById searches only
    // below rootView, so a root that itself carries this ID does not count.
    missingId: {
      id = R.id.select_episode_recycler_view;
      RecyclerView selectEpisodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectEpisodeRecyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutDetailVodChildControllerSelectEpisodeBinding((LinearLayout) rootView,
          selectEpisodeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
