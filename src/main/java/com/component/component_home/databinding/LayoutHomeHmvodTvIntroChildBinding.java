/*
 * Holds typed references to the eight TextViews of a ScrollView-rooted layout, such as the title,
 * year, region and actor views. Callers go through one of the two inflate overloads, which inflate
 * the layout resource and hand its root to bind, or they call bind directly on a view they already
 * have. bind resolves all eight ids before constructing anything, so a returned binding never has
 * a null field. The first id that cannot be found ends the lookup with a NullPointerException
 * naming its resource.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutHomeHmvodTvIntroChildBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView hmvodMovieAssetActorView;

  @NonNull
  public final TextView hmvodMovieAssetDescView;

  @NonNull
  public final TextView hmvodMovieAssetDirectorView;

  @NonNull
  public final TextView hmvodMovieAssetLevelView;

  @NonNull
  public final TextView hmvodMovieAssetOffShelfTimeView;

  @NonNull
  public final TextView hmvodMovieAssetRegionView;

  @NonNull
  public final TextView hmvodMovieAssetTitleView;

  @NonNull
  public final TextView hmvodMovieAssetYearView;

  /**
   * Private so that instances come only from bind, after each view has passed its null check;
   * arguments are stored as given, one per field.
   */
  private LayoutHomeHmvodTvIntroChildBinding(@NonNull ScrollView rootView,
      @NonNull TextView hmvodMovieAssetActorView, @NonNull TextView hmvodMovieAssetDescView,
      @NonNull TextView hmvodMovieAssetDirectorView, @NonNull TextView hmvodMovieAssetLevelView,
      @NonNull TextView hmvodMovieAssetOffShelfTimeView,
      @NonNull TextView hmvodMovieAssetRegionView, @NonNull TextView hmvodMovieAssetTitleView,
      @NonNull TextView hmvodMovieAssetYearView) {
    this.rootView = rootView;
    this.hmvodMovieAssetActorView = hmvodMovieAssetActorView;
    this.hmvodMovieAssetDescView = hmvodMovieAssetDescView;
    this.hmvodMovieAssetDirectorView = hmvodMovieAssetDirectorView;
    this.hmvodMovieAssetLevelView = hmvodMovieAssetLevelView;
    this.hmvodMovieAssetOffShelfTimeView = hmvodMovieAssetOffShelfTimeView;
    this.hmvodMovieAssetRegionView = hmvodMovieAssetRegionView;
    this.hmvodMovieAssetTitleView = hmvodMovieAssetTitleView;
    this.hmvodMovieAssetYearView = hmvodMovieAssetYearView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHmvodTvIntroChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no parent-derived layout params and is not
    // attached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHmvodTvIntroChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root itself, which bind
    // then casts; attaching, when asked, happens through the addView call instead.
    View root = inflater.inflate(R.layout.layout_home_hmvod_tv_intro_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHmvodTvIntroChildBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The eight lookups follow field order from actor to year, and the first missing id wins: if
    // only the title and year views are absent, id still holds hmvod_movie_asset_title_view when
    // the break happens, and that name appears in the message.
    missingId: {
      id = R.id.hmvod_movie_asset_actor_view;
      TextView hmvodMovieAssetActorView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetActorView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_desc_view;
      TextView hmvodMovieAssetDescView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetDescView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_director_view;
      TextView hmvodMovieAssetDirectorView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetDirectorView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_level_view;
      TextView hmvodMovieAssetLevelView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetLevelView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_off_shelf_time_view;
      TextView hmvodMovieAssetOffShelfTimeView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetOffShelfTimeView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_region_view;
      TextView hmvodMovieAssetRegionView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetRegionView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_title_view;
      TextView hmvodMovieAssetTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetTitleView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_asset_year_view;
      TextView hmvodMovieAssetYearView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetYearView == null) {
        break missingId;
      }

      // The root must be the ScrollView itself; a layout with another root type fails this cast
      // even when every child was found.
      return new LayoutHomeHmvodTvIntroChildBinding((ScrollView) rootView,
          hmvodMovieAssetActorView, hmvodMovieAssetDescView, hmvodMovieAssetDirectorView,
          hmvodMovieAssetLevelView, hmvodMovieAssetOffShelfTimeView, hmvodMovieAssetRegionView,
          hmvodMovieAssetTitleView, hmvodMovieAssetYearView);
    }
    // id holds the lookup that failed, because each assignment precedes its lookup and the break
    // skips all later assignments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
