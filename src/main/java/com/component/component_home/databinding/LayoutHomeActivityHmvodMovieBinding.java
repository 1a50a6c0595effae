/*
 * Gives typed access to the views of layout_home_activity_hmvod_movie. Either inflate overload
 * builds the view tree and passes it to bind, or a caller passes an already inflated tree to bind
 * directly. bind looks up fifteen child views by id in a fixed order and builds the binding only
 * when every one is found. Otherwise it stops at the first absent view and throws a
 * NullPointerException that names its id. Every field is final and set once, so a binding always
 * reflects the tree it was built from.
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
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutHomeActivityHmvodMovieBinding implements ViewBinding {
  /**
   * Root of the tree handed to bind; every public field below is a view that bind found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hmvodMovieAssetActorView;

  @NonNull
  public final TextView hmvodMovieAssetDescView;

  @NonNull
  public final TextView hmvodMovieAssetDirectorView;

  @NonNull
  public final TextView hmvodMovieAssetDurationView;

  /**
   * bind casts the lookup result on assignment, so the layout's view with this id must be a
   * LinearLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout hmvodMovieAssetImgContainer;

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

  @NonNull
  public final ImageView hmvodMovieBackView;

  @NonNull
  public final LinearLayout hmvodMoviePlayView;

  @NonNull
  public final TextView hmvodMoviePrePlayView;

  @NonNull
  public final ImageLoaderView hmvodMovieTopBgImgView;

  /**
   * Declared as plain View, so any view class under top_bg_view satisfies bind.
   */
  @NonNull
  public final View topBgView;

  /**
   * Private, so a binding can only come from bind, which checks every argument for null first; the
   * constructor itself stores the references without checks.
   */
  private LayoutHomeActivityHmvodMovieBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hmvodMovieAssetActorView, @NonNull TextView hmvodMovieAssetDescView,
      @NonNull TextView hmvodMovieAssetDirectorView, @NonNull TextView hmvodMovieAssetDurationView,
      @NonNull LinearLayout hmvodMovieAssetImgContainer, @NonNull TextView hmvodMovieAssetLevelView,
      @NonNull TextView hmvodMovieAssetOffShelfTimeView,
      @NonNull TextView hmvodMovieAssetRegionView, @NonNull TextView hmvodMovieAssetTitleView,
      @NonNull TextView hmvodMovieAssetYearView, @NonNull ImageView hmvodMovieBackView,
      @NonNull LinearLayout hmvodMoviePlayView, @NonNull TextView hmvodMoviePrePlayView,
      @NonNull ImageLoaderView hmvodMovieTopBgImgView, @NonNull View topBgView) {
    this.rootView = rootView;
    this.hmvodMovieAssetActorView = hmvodMovieAssetActorView;
    this.hmvodMovieAssetDescView = hmvodMovieAssetDescView;
    this.hmvodMovieAssetDirectorView = hmvodMovieAssetDirectorView;
    this.hmvodMovieAssetDurationView = hmvodMovieAssetDurationView;
    this.hmvodMovieAssetImgContainer = hmvodMovieAssetImgContainer;
    this.hmvodMovieAssetLevelView = hmvodMovieAssetLevelView;
    this.hmvodMovieAssetOffShelfTimeView = hmvodMovieAssetOffShelfTimeView;
    this.hmvodMovieAssetRegionView = hmvodMovieAssetRegionView;
    this.hmvodMovieAssetTitleView = hmvodMovieAssetTitleView;
    this.hmvodMovieAssetYearView = hmvodMovieAssetYearView;
    this.hmvodMovieBackView = hmvodMovieBackView;
    this.hmvodMoviePlayView = hmvodMoviePlayView;
    this.hmvodMoviePrePlayView = hmvodMoviePrePlayView;
    this.hmvodMovieTopBgImgView = hmvodMovieTopBgImgView;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityHmvodMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater ignores the root's layout_ attributes; use the
    // three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityHmvodMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for
    // parent's type while leaving the attach to the check below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_home_activity_hmvod_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id throws even though its root
    // may already be in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityHmvodMovieBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw, skipping the return, so id still
    // holds the id that was not found. For example, if the actor and desc views exist but the
    // director view does not, id is R.id.hmvod_movie_asset_director_view when the block exits.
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

      id = R.id.hmvod_movie_asset_duration_view;
      TextView hmvodMovieAssetDurationView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetDurationView == null) {
        break missingId;
      }

      // This id is spelled with a capital I, unlike the others here, and the layout must declare
      // it with the same spelling.
      id = R.id.hmvod_movie_asset_Img_container;
      LinearLayout hmvodMovieAssetImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieAssetImgContainer == null) {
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

      id = R.id.hmvod_movie_back_view;
      ImageView hmvodMovieBackView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieBackView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_play_view;
      LinearLayout hmvodMoviePlayView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMoviePlayView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_pre_play_view;
      TextView hmvodMoviePrePlayView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMoviePrePlayView == null) {
        break missingId;
      }

      id = R.id.hmvod_movie_top_bg_img_view;
      ImageLoaderView hmvodMovieTopBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (hmvodMovieTopBgImgView == null) {
        break missingId;
      }

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the RelativeLayout cast comes last, so a
      // root of another class passes every lookup and then throws ClassCastException.
      return new LayoutHomeActivityHmvodMovieBinding((RelativeLayout) rootView,
          hmvodMovieAssetActorView, hmvodMovieAssetDescView, hmvodMovieAssetDirectorView,
          hmvodMovieAssetDurationView, hmvodMovieAssetImgContainer, hmvodMovieAssetLevelView,
          hmvodMovieAssetOffShelfTimeView, hmvodMovieAssetRegionView, hmvodMovieAssetTitleView,
          hmvodMovieAssetYearView, hmvodMovieBackView, hmvodMoviePlayView, hmvodMoviePrePlayView,
          hmvodMovieTopBgImgView, topBgView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
