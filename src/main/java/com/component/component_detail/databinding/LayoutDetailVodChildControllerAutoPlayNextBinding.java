/*
 * Gives typed access to the nine views of the auto-play-next controller layout, whose root is a
 * RelativeLayout: an ImageLoaderView, title and container layouts, and five text views. Both
 * inflate overloads hand the inflated root to bind, which resolves every child by id in a fixed
 * order and either returns a binding or throws an exception naming the first id it could not find.
 * The class sets no text, listeners or visibility on these views; it only holds references to
 * them.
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

public final class LayoutDetailVodChildControllerAutoPlayNextBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout to match
   * the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageLoaderView autoPlayNextControllerAssetImg;

  @NonNull
  public final RelativeLayout autoPlayNextControllerAssetTitleContainer;

  @NonNull
  public final TextView autoPlayNextControllerAssetTitleTxt;

  @NonNull
  public final LinearLayout autoPlayNextControllerBottomContainer;

  @NonNull
  public final LinearLayout autoPlayNextControllerContainer;

  @NonNull
  public final TextView autoPlayNextControllerPlayCancelTxt;

  @NonNull
  public final TextView autoPlayNextControllerPlayNowTxt;

  @NonNull
  public final TextView autoPlayNextControllerTimeTipTxt;

  @NonNull
  public final TextView autoPlayNextControllerTimeTxt;

  /**
   * Private so that instances come only from bind, after every view has been found non-null, which
   * is what backs the NonNull markings on the public fields.
   */
  private LayoutDetailVodChildControllerAutoPlayNextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageLoaderView autoPlayNextControllerAssetImg,
      @NonNull RelativeLayout autoPlayNextControllerAssetTitleContainer,
      @NonNull TextView autoPlayNextControllerAssetTitleTxt,
      @NonNull LinearLayout autoPlayNextControllerBottomContainer,
      @NonNull LinearLayout autoPlayNextControllerContainer,
      @NonNull TextView autoPlayNextControllerPlayCancelTxt,
      @NonNull TextView autoPlayNextControllerPlayNowTxt,
      @NonNull TextView autoPlayNextControllerTimeTipTxt,
      @NonNull TextView autoPlayNextControllerTimeTxt) {
    this.rootView = rootView;
    this.autoPlayNextControllerAssetImg = autoPlayNextControllerAssetImg;
    this.autoPlayNextControllerAssetTitleContainer = autoPlayNextControllerAssetTitleContainer;
    this.autoPlayNextControllerAssetTitleTxt = autoPlayNextControllerAssetTitleTxt;
    this.autoPlayNextControllerBottomContainer = autoPlayNextControllerBottomContainer;
    this.autoPlayNextControllerContainer = autoPlayNextControllerContainer;
    this.autoPlayNextControllerPlayCancelTxt = autoPlayNextControllerPlayCancelTxt;
    this.autoPlayNextControllerPlayNowTxt = autoPlayNextControllerPlayNowTxt;
    this.autoPlayNextControllerTimeTipTxt = autoPlayNextControllerTimeTipTxt;
    this.autoPlayNextControllerTimeTxt = autoPlayNextControllerTimeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerAutoPlayNextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot to a container
    // itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerAutoPlayNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent provide layout params without
    // attaching; addView below then attaches only when asked, and in that case it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_auto_play_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerAutoPlayNextBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups run in the order of the constructor's parameters; the first null breaks out of this
    // block to the throw below, so later ids are never checked.
    missingId: {
      id = R.id.auto_play_next_controller_asset_img;
      // The generic lookup takes its return type from this declaration, so a view of a different
      // class under this id fails with ClassCastException rather than returning null.
      ImageLoaderView autoPlayNextControllerAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerAssetImg == null) {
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

      id = R.id.auto_play_next_controller_container;
      LinearLayout autoPlayNextControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerContainer == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_play_cancel_txt;
      TextView autoPlayNextControllerPlayCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerPlayCancelTxt == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_play_now_txt;
      TextView autoPlayNextControllerPlayNowTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerPlayNowTxt == null) {
        break missingId;
      }

      id = R.id.auto_play_next_controller_time_tip_txt;
      TextView autoPlayNextControllerTimeTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerTimeTipTxt == null) {
        break missingId;
      }

      // Example: if the layout lacks only this time text view, the eight lookups above succeed, id
      // ends as auto_play_next_controller_time_txt, and the message names that resource.
      id = R.id.auto_play_next_controller_time_txt;
      TextView autoPlayNextControllerTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextControllerTimeTxt == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; it runs only after all nine views have been
      // found.
      return new LayoutDetailVodChildControllerAutoPlayNextBinding((RelativeLayout) rootView,
          autoPlayNextControllerAssetImg, autoPlayNextControllerAssetTitleContainer,
          autoPlayNextControllerAssetTitleTxt, autoPlayNextControllerBottomContainer,
          autoPlayNextControllerContainer, autoPlayNextControllerPlayCancelTxt,
          autoPlayNextControllerPlayNowTxt, autoPlayNextControllerTimeTipTxt,
          autoPlayNextControllerTimeTxt);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
