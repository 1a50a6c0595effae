/*
 * Binds the layout_activity_oneplay_game_detail layout, a LinearLayout root with six children
 * tagged by id, to final fields. The six are a collect image, an expandable intro text, a name
 * text, a play text, a frame container and a poster RecyclerView. These ids and field names are
 * the same as six of those in the blacknut detail binding, which also has age, availability,
 * playability and players texts. Both inflate methods end in bind. bind looks up the six children
 * in order and throws, naming the first id not found, if any is absent.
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
 * The constructor is private, so instances come only from bind, and every field is a non-null view
 * under the same root.
 */
public final class LayoutActivityOneplayGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailGameCollectBtn;

  /**
   * bind casts the found view to MyExpandableTextView, so the layout must declare that type under
   * detail_game_intro_txt.
   */
  @NonNull
  public final MyExpandableTextView detailGameIntroTxt;

  @NonNull
  public final TextView detailGameNameTxt;

  @NonNull
  public final TextView detailGamePlayBtn;

  @NonNull
  public final FrameLayout detailGamePlayerContainer;

  @NonNull
  public final RecyclerView detailGamePosterRecycler;

  private LayoutActivityOneplayGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailGameCollectBtn, @NonNull MyExpandableTextView detailGameIntroTxt,
      @NonNull TextView detailGameNameTxt, @NonNull TextView detailGamePlayBtn,
      @NonNull FrameLayout detailGamePlayerContainer,
      @NonNull RecyclerView detailGamePosterRecycler) {
    this.rootView = rootView;
    this.detailGameCollectBtn = detailGameCollectBtn;
    this.detailGameIntroTxt = detailGameIntroTxt;
    this.detailGameNameTxt = detailGameNameTxt;
    this.detailGamePlayBtn = detailGamePlayBtn;
    this.detailGamePlayerContainer = detailGamePlayerContainer;
    this.detailGamePosterRecycler = detailGamePosterRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityOneplayGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityOneplayGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than the parent; the parent still
    // supplies layout params, and the root is attached by hand next.
    View root = inflater.inflate(R.layout.layout_activity_oneplay_game_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, and attaching happens before bind, so the
      // view stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityOneplayGameDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Lookups run in the order collect, intro, name, play, container, poster. If the play text is
    // absent, the block is left with id = R.id.detail_game_play_btn, even when later views are
    // also absent.
    missingId: {
      id = R.id.detail_game_collect_btn;
      // findChildViewById searches only below rootView and returns null when no view has the id.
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

      id = R.id.detail_game_player_container;
      FrameLayout detailGamePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePlayerContainer == null) {
        break missingId;
      }

      id = R.id.detail_game_poster_recycler;
      RecyclerView detailGamePosterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailGamePosterRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LayoutActivityOneplayGameDetailBinding((LinearLayout) rootView,
          detailGameCollectBtn, detailGameIntroTxt, detailGameNameTxt, detailGamePlayBtn,
          detailGamePlayerContainer, detailGamePosterRecycler);
    }
    // id still holds the failed lookup and becomes its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
