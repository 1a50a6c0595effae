/*
 * Holds typed references to the VIP center screen's views. The inflate overloads expand
 * layout_fragment_vip_center and pass the tree to bind. bind finds five required children by id
 * and gives them, with the NestedScrollView root, to the private constructor, which stores them in
 * final fields. bind can also be called alone on a view inflated elsewhere. It throws a
 * NullPointerException naming the first missing id, and a root of another class fails the cast
 * with a ClassCastException.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutFragmentVipCenterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView vipOrderConfirmBtn;

  @NonNull
  public final TextView vipOrderDescTxt;

  @NonNull
  public final TextView vipOrderDetailViewBtn;

  @NonNull
  public final TextView vipProductInfoTxt;

  @NonNull
  public final RecyclerView vipTypeRecyclerView;

  private LayoutFragmentVipCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView vipOrderConfirmBtn, @NonNull TextView vipOrderDescTxt,
      @NonNull TextView vipOrderDetailViewBtn, @NonNull TextView vipProductInfoTxt,
      @NonNull RecyclerView vipTypeRecyclerView) {
    this.rootView = rootView;
    this.vipOrderConfirmBtn = vipOrderConfirmBtn;
    this.vipOrderDescTxt = vipOrderDescTxt;
    this.vipOrderDetailViewBtn = vipOrderDetailViewBtn;
    this.vipProductInfoTxt = vipProductInfoTxt;
    this.vipTypeRecyclerView = vipTypeRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by the explicit addView below, so the returned view is always the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.layout_fragment_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so both paths check the same
    // children.
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentVipCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.vip_order_confirm_btn;
      TextView vipOrderConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOrderConfirmBtn == null) {
        break missingId;
      }

      id = R.id.vip_order_desc_txt;
      TextView vipOrderDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipOrderDescTxt == null) {
        break missingId;
      }

      id = R.id.vip_order_detail_view_btn;
      TextView vipOrderDetailViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOrderDetailViewBtn == null) {
        break missingId;
      }

      id = R.id.vip_product_info_txt;
      TextView vipProductInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipProductInfoTxt == null) {
        break missingId;
      }

      id = R.id.vip_type_recycler_view;
      RecyclerView vipTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeRecyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which is the only way an instance
      // gets built.
      return new LayoutFragmentVipCenterBinding((NestedScrollView) rootView, vipOrderConfirmBtn,
          vipOrderDescTxt, vipOrderDetailViewBtn, vipProductInfoTxt, vipTypeRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
