/*
 * Wraps the inflated layout_activity_vod_detail tree, whose root is a LinearLayout. The tree holds
 * a player container, a content container, a top background view, an icon, and the praise,
 * collect, comment, message and share controls with their image and count views, each exposed as a
 * final field. Both inflate methods build the views and hand the root to bind. bind looks up all
 * fifteen children by id and calls the private constructor only after every lookup succeeds, so a
 * binding object never holds a missing view.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

/**
 * Holds direct references into one inflated tree. The fields are final and set once, so inflating
 * the layout again needs a new binding.
 */
public final class LayoutActivityVodDetailBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot. bind casts whatever root it receives to LinearLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView detailVodAssetCollectImg;

  @NonNull
  public final TextView detailVodAssetCollectNumTxt;

  @NonNull
  public final TextView detailVodAssetMessageNumTxt;

  @NonNull
  public final ImageView detailVodAssetPraiseImg;

  @NonNull
  public final TextView detailVodAssetPraiseNumTxt;

  @NonNull
  public final TextView detailVodAssetShareNumTxt;

  @NonNull
  public final LinearLayout detailVodCollectBtn;

  @NonNull
  public final RelativeLayout detailVodCommentBtn;

  @NonNull
  public final FrameLayout detailVodContentContainer;

  @NonNull
  public final View detailVodContentTopBgView;

  @NonNull
  public final ImageView detailVodIcon;

  @NonNull
  public final LinearLayout detailVodMessageBtn;

  @NonNull
  public final FrameLayout detailVodPlayerContainer;

  @NonNull
  public final LinearLayout detailVodPraiseBtn;

  @NonNull
  public final LinearLayout detailVodShareBtn;

  /**
   * Private, so instances come only from bind after all lookups have returned non-null views. The
   * arguments are stored as given, with no further checks.
   */
  private LayoutActivityVodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView detailVodAssetCollectImg, @NonNull TextView detailVodAssetCollectNumTxt,
      @NonNull TextView detailVodAssetMessageNumTxt, @NonNull ImageView detailVodAssetPraiseImg,
      @NonNull TextView detailVodAssetPraiseNumTxt, @NonNull TextView detailVodAssetShareNumTxt,
      @NonNull LinearLayout detailVodCollectBtn, @NonNull RelativeLayout detailVodCommentBtn,
      @NonNull FrameLayout detailVodContentContainer, @NonNull View detailVodContentTopBgView,
      @NonNull ImageView detailVodIcon, @NonNull LinearLayout detailVodMessageBtn,
      @NonNull FrameLayout detailVodPlayerContainer, @NonNull LinearLayout detailVodPraiseBtn,
      @NonNull LinearLayout detailVodShareBtn) {
    this.rootView = rootView;
    this.detailVodAssetCollectImg = detailVodAssetCollectImg;
    this.detailVodAssetCollectNumTxt = detailVodAssetCollectNumTxt;
    this.detailVodAssetMessageNumTxt = detailVodAssetMessageNumTxt;
    this.detailVodAssetPraiseImg = detailVodAssetPraiseImg;
    this.detailVodAssetPraiseNumTxt = detailVodAssetPraiseNumTxt;
    this.detailVodAssetShareNumTxt = detailVodAssetShareNumTxt;
    this.detailVodCollectBtn = detailVodCollectBtn;
    this.detailVodCommentBtn = detailVodCommentBtn;
    this.detailVodContentContainer = detailVodContentContainer;
    this.detailVodContentTopBgView = detailVodContentTopBgView;
    this.detailVodIcon = detailVodIcon;
    this.detailVodMessageBtn = detailVodMessageBtn;
    this.detailVodPlayerContainer = detailVodPlayerContainer;
    this.detailVodPraiseBtn = detailVodPraiseBtn;
    this.detailVodShareBtn = detailVodShareBtn;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use LinearLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout parameters from a container.
   * The caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout root rather than the
    // parent, and parent only supplies layout parameters. This keeps bind working on the layout
    // root, with any attaching done separately below.
    View root = inflater.inflate(R.layout.layout_activity_vod_detail, parent, false);
    // Requires a non-null parent when attachToParent is true. The single-argument inflate passes
    // null and false, so it never enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVodDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and leaving id
    // set to the id that failed. For example, if detail_vod_icon is absent but all ten earlier ids
    // exist, the break happens with id equal to R.id.detail_vod_icon, and the four later lookups
    // never run.
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several children
      // are missing.
      id = R.id.detail_vod_asset_collect_img;
      ImageView detailVodAssetCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (detailVodAssetCollectImg == null) {
        break missingId;
      }

      id = R.id.detail_vod_asset_collect_num_txt;
      TextView detailVodAssetCollectNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailVodAssetCollectNumTxt == null) {
        break missingId;
      }

      id = R.id.detail_vod_asset_message_num_txt;
      TextView detailVodAssetMessageNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailVodAssetMessageNumTxt == null) {
        break missingId;
      }

      id = R.id.detail_vod_asset_praise_img;
      ImageView detailVodAssetPraiseImg = ViewBindings.findChildViewById(rootView, id);
      if (detailVodAssetPraiseImg == null) {
        break missingId;
      }

      id = R.id.detail_vod_asset_praise_num_txt;
      TextView detailVodAssetPraiseNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailVodAssetPraiseNumTxt == null) {
        break missingId;
      }

      id = R.id.detail_vod_asset_share_num_txt;
      TextView detailVodAssetShareNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (detailVodAssetShareNumTxt == null) {
        break missingId;
      }

      id = R.id.detail_vod_collect_btn;
      LinearLayout detailVodCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailVodCollectBtn == null) {
        break missingId;
      }

      id = R.id.detail_vod_comment_btn;
      RelativeLayout detailVodCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailVodCommentBtn == null) {
        break missingId;
      }

      id = R.id.detail_vod_content_container;
      FrameLayout detailVodContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVodContentContainer == null) {
        break missingId;
      }

      id = R.id.detail_vod_content_top_bg_view;
      View detailVodContentTopBgView = ViewBindings.findChildViewById(rootView, id);
      if (detailVodContentTopBgView == null) {
        break missingId;
      }

      id = R.id.detail_vod_icon;
      ImageView detailVodIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailVodIcon == null) {
        break missingId;
      }

      id = R.id.detail_vod_message_btn;
      LinearLayout detailVodMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailVodMessageBtn == null) {
        break missingId;
      }

      id = R.id.detail_vod_player_container;
      FrameLayout detailVodPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVodPlayerContainer == null) {
        break missingId;
      }

      id = R.id.detail_vod_praise_btn;
      LinearLayout detailVodPraiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailVodPraiseBtn == null) {
        break missingId;
      }

      id = R.id.detail_vod_share_btn;
      LinearLayout detailVodShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailVodShareBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new LayoutActivityVodDetailBinding((LinearLayout) rootView, detailVodAssetCollectImg,
          detailVodAssetCollectNumTxt, detailVodAssetMessageNumTxt, detailVodAssetPraiseImg,
          detailVodAssetPraiseNumTxt, detailVodAssetShareNumTxt, detailVodCollectBtn,
          detailVodCommentBtn, detailVodContentContainer, detailVodContentTopBgView, detailVodIcon,
          detailVodMessageBtn, detailVodPlayerContainer, detailVodPraiseBtn, detailVodShareBtn);
    }
    // Converts the numeric id to its full resource name in package:type/entry form, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
