/*
 * Binds the layout_activity_live_confirm_order layout to final fields. The layout has a
 * RelativeLayout root and nine children tagged by id: an ImageLoaderView, six text views, a
 * LinearLayout container and a RecyclerView. Callers go through inflate, which ends in bind, or
 * call bind on a root they already have. bind looks up the nine children in the order the fields
 * are declared and builds the binding only if all of them are present. The first id not found is
 * reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

/**
 * Only bind constructs this object, so each field is a non-null view for its whole life.
 */
public final class LayoutActivityLiveConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the found view to ImageLoaderView, so the layout must declare that type under
   * live_order_asset_img or the assignment in bind fails.
   */
  @NonNull
  public final ImageLoaderView liveOrderAssetImg;

  @NonNull
  public final TextView liveOrderAssetIntroTxt;

  @NonNull
  public final TextView liveOrderAssetTitleTxt;

  @NonNull
  public final TextView liveOrderConfirmBtn;

  @NonNull
  public final LinearLayout liveOrderDetailTipContainer;

  @NonNull
  public final TextView liveOrderOrderingInstructionsTxt;

  @NonNull
  public final TextView liveOrderServiceDescriptionTxt;

  @NonNull
  public final TextView liveOrderViewServiceDetailBtn;

  /**
   * Its id is the last one bind checks, so it is reported as missing only when every other child
   * was found.
   */
  @NonNull
  public final RecyclerView vipTypeRecyclerView;

  /**
   * The parameters follow the lookup order in bind, which matches the field order.
   */
  private LayoutActivityLiveConfirmOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageLoaderView liveOrderAssetImg, @NonNull TextView liveOrderAssetIntroTxt,
      @NonNull TextView liveOrderAssetTitleTxt, @NonNull TextView liveOrderConfirmBtn,
      @NonNull LinearLayout liveOrderDetailTipContainer,
      @NonNull TextView liveOrderOrderingInstructionsTxt,
      @NonNull TextView liveOrderServiceDescriptionTxt,
      @NonNull TextView liveOrderViewServiceDetailBtn, @NonNull RecyclerView vipTypeRecyclerView) {
    this.rootView = rootView;
    this.liveOrderAssetImg = liveOrderAssetImg;
    this.liveOrderAssetIntroTxt = liveOrderAssetIntroTxt;
    this.liveOrderAssetTitleTxt = liveOrderAssetTitleTxt;
    this.liveOrderConfirmBtn = liveOrderConfirmBtn;
    this.liveOrderDetailTipContainer = liveOrderDetailTipContainer;
    this.liveOrderOrderingInstructionsTxt = liveOrderOrderingInstructionsTxt;
    this.liveOrderServiceDescriptionTxt = liveOrderServiceDescriptionTxt;
    this.liveOrderViewServiceDetailBtn = liveOrderViewServiceDetailBtn;
    this.vipTypeRecyclerView = vipTypeRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLiveConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLiveConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's RelativeLayout root rather than the parent; the
    // parent still supplies layout params, and the root is attached by hand next.
    View root = inflater.inflate(R.layout.layout_activity_live_confirm_order, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the root is attached before bind runs, so
      // the root stays attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLiveConfirmOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Every failed lookup breaks out to the error code below; the return at the end of the block
    // runs only when all nine lookups succeed.
    missingId: {
      // For example, if the asset image is found but the intro text is not, the break leaves id =
      // R.id.live_order_asset_intro_txt, and that name ends up in the message.
      id = R.id.live_order_asset_img;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      ImageLoaderView liveOrderAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderAssetImg == null) {
        break missingId;
      }

      id = R.id.live_order_asset_intro_txt;
      TextView liveOrderAssetIntroTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderAssetIntroTxt == null) {
        break missingId;
      }

      id = R.id.live_order_asset_title_txt;
      TextView liveOrderAssetTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderAssetTitleTxt == null) {
        break missingId;
      }

      id = R.id.live_order_confirm_btn;
      TextView liveOrderConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderConfirmBtn == null) {
        break missingId;
      }

      id = R.id.live_order_detail_tip_container;
      LinearLayout liveOrderDetailTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderDetailTipContainer == null) {
        break missingId;
      }

      id = R.id.live_order_ordering_instructions_txt;
      TextView liveOrderOrderingInstructionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderOrderingInstructionsTxt == null) {
        break missingId;
      }

      id = R.id.live_order_service_description_txt;
      TextView liveOrderServiceDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderServiceDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.live_order_view_service_detail_btn;
      TextView liveOrderViewServiceDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderViewServiceDetailBtn == null) {
        break missingId;
      }

      id = R.id.vip_type_recycler_view;
      RecyclerView vipTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LayoutActivityLiveConfirmOrderBinding((RelativeLayout) rootView, liveOrderAssetImg,
          liveOrderAssetIntroTxt, liveOrderAssetTitleTxt, liveOrderConfirmBtn,
          liveOrderDetailTipContainer, liveOrderOrderingInstructionsTxt,
          liveOrderServiceDescriptionTxt, liveOrderViewServiceDetailBtn, vipTypeRecyclerView);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
