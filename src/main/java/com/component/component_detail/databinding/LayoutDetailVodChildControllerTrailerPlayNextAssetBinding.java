/*
 * Holds typed references to the trailer play-next layout: a RelativeLayout root containing an
 * ImageLoaderView, five TextViews, one RelativeLayout and three LinearLayout containers. inflate
 * turns the layout resource into a view tree and passes it to bind, which looks up all ten
 * children in field order before constructing, so a returned binding has every field non-null, and
 * the final fields never change. Callers already holding the inflated tree can call bind directly;
 * either way getRoot returns the same root the children were found under.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutDetailVodChildControllerTrailerPlayNextAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageLoaderView autoPlayNextControllerAssetImg;

  @NonNull
  public final TextView autoPlayNextControllerAssetTitle1Txt;

  @NonNull
  public final RelativeLayout autoPlayNextControllerAssetTitleContainer;

  @NonNull
  public final TextView autoPlayNextControllerAssetTitleTxt;

  @NonNull
  public final LinearLayout autoPlayNextControllerBottomContainer;

  @NonNull
  public final LinearLayout autoPlayNextControllerContainer;

  @NonNull
  public final TextView autoPlayNextControllerPlayNowTxt;

  @NonNull
  public final LinearLayout autoPlayNextControllerTimeContainer;

  @NonNull
  public final TextView autoPlayNextControllerTimeTxt;

  @NonNull
  public final TextView autoPlayNextControllerWatchFeatureBtn;

  /**
   * Private and only called by bind after all ten lookups succeed, so no argument can be null.
   */
  private LayoutDetailVodChildControllerTrailerPlayNextAssetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageLoaderView autoPlayNextControllerAssetImg,
      @NonNull TextView autoPlayNextControllerAssetTitle1Txt,
      @NonNull RelativeLayout autoPlayNextControllerAssetTitleContainer,
      @NonNull TextView autoPlayNextControllerAssetTitleTxt,
      @NonNull LinearLayout autoPlayNextControllerBottomContainer,
      @NonNull LinearLayout autoPlayNextControllerContainer,
      @NonNull TextView autoPlayNextControllerPlayNowTxt,
      @NonNull LinearLayout autoPlayNextControllerTimeContainer,
      @NonNull TextView autoPlayNextControllerTimeTxt,
      @NonNull TextView autoPlayNextControllerWatchFeatureBtn) {
    this.rootView = rootView;
    this.autoPlayNextControllerAssetImg = autoPlayNextControllerAssetImg;
    this.autoPlayNextControllerAssetTitle1Txt = autoPlayNextControllerAssetTitle1Txt;
    this.autoPlayNextControllerAssetTitleContainer = autoPlayNextControllerAssetTitleContainer;
    this.autoPlayNextControllerAssetTitleTxt = autoPlayNextControllerAssetTitleTxt;
    this.autoPlayNextControllerBottomContainer = autoPlayNextControllerBottomContainer;
    this.autoPlayNextControllerContainer = autoPlayNextControllerContainer;
    this.autoPlayNextControllerPlayNowTxt = autoPlayNextControllerPlayNowTxt;
    this.autoPlayNextControllerTimeContainer = autoPlayNextControllerTimeContainer;
    this.autoPlayNextControllerTimeTxt = autoPlayNextControllerTimeTxt;
    this.autoPlayNextControllerWatchFeatureBtn = autoPlayNextControllerWatchFeatureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind was given, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerTrailerPlayNextAssetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerTrailerPlayNextAssetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives parent-fitted layout parameters while
    // still returning the layout root itself.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_trailer_play_next_asset, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerTrailerPlayNextAssetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path with id still
    // set to the ID just tried.
    missingId: {
      id = R.id.auto_play_next_controller_asset_img;
      // findChildViewById searches below rootView and returns null if no descendant has the ID; a
      // view with this ID that is not an ImageLoaderView fails the assignment with
      // ClassCastException instead.
      ImageLoaderView autoPlayNextControllerAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerAssetImg == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_asset_title1_txt;
      TextView autoPlayNextControllerAssetTitle1Txt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerAssetTitle1Txt == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_asset_title_container;
      RelativeLayout autoPlayNextControllerAssetTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerAssetTitleContainer == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_asset_title_txt;
      TextView autoPlayNextControllerAssetTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerAssetTitleTxt == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_bottom_container;
      LinearLayout autoPlayNextControllerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerBottomContainer == null) {
        break missingId;
      }

      // Lookups stop at the first gap: if both the bottom container and this container are absent,
      // only the bottom container's ID is reported.
      id = R.id.auto_play_next_controller_container;
      LinearLayout autoPlayNextControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerContainer == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_play_now_txt;
      TextView autoPlayNextControllerPlayNowTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerPlayNowTxt == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_time_container;
      LinearLayout autoPlayNextControllerTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerTimeContainer == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_time_txt;
      TextView autoPlayNextControllerTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerTimeTxt == null) {
        break missingId;
      }

      // Last lookup; getting past it means all ten views were found.
      id = R.id.auto_play_next_controller_watch_feature_btn;
      TextView autoPlayNextControllerWatchFeatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerWatchFeatureBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new LayoutDetailVodChildControllerTrailerPlayNextAssetBinding((RelativeLayout) rootView,
          autoPlayNextControllerAssetImg, autoPlayNextControllerAssetTitle1Txt,
          autoPlayNextControllerAssetTitleContainer, autoPlayNextControllerAssetTitleTxt,
          autoPlayNextControllerBottomContainer, autoPlayNextControllerContainer,
          autoPlayNextControllerPlayNowTxt, autoPlayNextControllerTimeContainer,
          autoPlayNextControllerTimeTxt, autoPlayNextControllerWatchFeatureBtn);
    }
    // getResourceName maps the ID to a package:id/entry name, so a missing time label gives a
    // message ending in id/auto_play_next_controller_time_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
