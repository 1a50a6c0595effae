/*
 * Binds the views of the layout_activity_blacknut_game_detail layout to final fields of one
 * object. The layout has a LinearLayout root and ten children tagged by id: text views, an image
 * view, an expandable intro text, a frame container and a poster RecyclerView. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated root to bind directly. bind resolves every child by id in a fixed order and
 * builds the object only when all ten are found; otherwise it throws and names the first id that
 * was not found.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;
import com.component.component_detail.blacknut.view.MyExpandableTextView;

/**
 * Only bind creates instances, because the constructor is private, so every field holds a non-null
 * view found under the same root.
 */
public final class LayoutActivityBlacknutGameDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailGameAgeTxt;

  @NonNull
  public final TextView detailGameAvailabilityTxt;

  @NonNull
  public final ImageView detailGameCollectBtn;

  /**
   * bind casts the found view to this custom type, so the layout must declare a
   * MyExpandableTextView under detail_game_intro_txt or the assignment in bind fails.
   */
  @NonNull
  public final MyExpandableTextView detailGameIntroTxt;

  @NonNull
  public final TextView detailGameNameTxt;

  @NonNull
  public final TextView detailGamePlayBtn;

  @NonNull
  public final TextView detailGamePlayabilityTxt;

  @NonNull
  public final FrameLayout detailGamePlayerContainer;

  @NonNull
  public final TextView detailGamePlayersTxt;

  @NonNull
  public final RecyclerView detailGamePosterRecycler;

  /**
   * bind is the only caller, and it calls this only after every lookup returned a view.
   */
  private LayoutActivityBlacknutGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailGameAgeTxt, @NonNull TextView detailGameAvailabilityTxt,
      @NonNull ImageView detailGameCollectBtn, @NonNull MyExpandableTextView detailGameIntroTxt,
      @NonNull TextView detailGameNameTxt, @NonNull TextView detailGamePlayBtn,
      @NonNull TextView detailGamePlayabilityTxt, @NonNull FrameLayout detailGamePlayerContainer,
      @NonNull TextView detailGamePlayersTxt, @NonNull RecyclerView detailGamePosterRecycler) {
    this.rootView = rootView;
    this.detailGameAgeTxt = detailGameAgeTxt;
    this.detailGameAvailabilityTxt = detailGameAvailabilityTxt;
    this.detailGameCollectBtn = detailGameCollectBtn;
    this.detailGameIntroTxt = detailGameIntroTxt;
    this.detailGameNameTxt = detailGameNameTxt;
    this.detailGamePlayBtn = detailGamePlayBtn;
    this.detailGamePlayabilityTxt = detailGamePlayabilityTxt;
    this.detailGamePlayerContainer = detailGamePlayerContainer;
    this.detailGamePlayersTxt = detailGamePlayersTxt;
    this.detailGamePosterRecycler = detailGamePosterRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container supplies layout params to the root, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static LayoutActivityBlacknutGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityBlacknutGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than the parent. The parent, if given, still supplies the layout params, and the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.layout_activity_blacknut_game_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // The root is already attached at this point, so if bind throws for a missing child, the view
    // stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutActivityBlacknutGameDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each failed lookup breaks out to the error code after the block; the return inside is
    // reached only when all ten views were found.
    missingId: {
      // Lookups run in field order. For example, if the age text is found but the availability
      // text is not, the block is left while id holds R.id.detail_game_availability_txt, and that
      // name is the one reported.
      id = R.id.detail_game_age_txt;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view matches the id.
      TextView detailGameAgeTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailGameAgeTxt == null) {
        break missingId;
      }

      id = R.id.detail_game_availability_txt;
      TextView detailGameAvailabilityTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailGameAvailabilityTxt == null) {
        break missingId;
      }

      id = R.id.detail_game_collect_btn;
      ImageView detailGameCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailGameCollectBtn == null) {
        break missingId;
      }

      id = R.id.detail_game_intro_txt;
      MyExpandableTextView detailGameIntroTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailGameIntroTxt == null) {
        break missingId;
      }

      id = R.id.detail_game_name_txt;
      TextView detailGameNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailGameNameTxt == null) {
        break missingId;
      }

      id = R.id.detail_game_play_btn;
      TextView detailGamePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePlayBtn == null) {
        break missingId;
      }

      id = R.id.detail_game_playability_txt;
      TextView detailGamePlayabilityTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePlayabilityTxt == null) {
        break missingId;
      }

      id = R.id.detail_game_player_container;
      FrameLayout detailGamePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePlayerContainer == null) {
        break missingId;
      }

      id = R.id.detail_game_players_txt;
      TextView detailGamePlayersTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePlayersTxt == null) {
        break missingId;
      }

      id = R.id.detail_game_poster_recycler;
      RecyclerView detailGamePosterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePosterRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LayoutActivityBlacknutGameDetailBinding((LinearLayout) rootView,
          detailGameAgeTxt, detailGameAvailabilityTxt, detailGameCollectBtn, detailGameIntroTxt,
          detailGameNameTxt, detailGamePlayBtn, detailGamePlayabilityTxt, detailGamePlayerContainer,
          detailGamePlayersTxt, detailGamePosterRecycler);
    }
    // id still holds the lookup that failed; getResourceName turns it into its package:type/entry
    // name so the message is readable. The call throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException because a required view resolved to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
