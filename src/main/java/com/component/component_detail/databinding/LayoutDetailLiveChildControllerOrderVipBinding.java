/*
 * Binds the layout_detail_live_child_controller_order_vip tree: a LinearLayout root with an order
 * view and a tip view, both TextViews. inflate builds the views and hands the root to bind. bind
 * finds both children by id and creates the binding only if both exist, otherwise throwing a
 * NullPointerException with the first missing id.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailLiveChildControllerOrderVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveVipOrderBtn;

  @NonNull
  public final TextView liveVipTipTxt;

  private LayoutDetailLiveChildControllerOrderVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveVipOrderBtn, @NonNull TextView liveVipTipTxt) {
    this.rootView = rootView;
    this.liveVipOrderBtn = liveVipOrderBtn;
    this.liveVipTipTxt = liveVipTipTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLiveChildControllerOrderVipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerOrderVipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off, so bind gets the layout root rather than the parent, and parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_detail_live_child_controller_order_vip, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerOrderVipBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The order view is looked up before the tip text, so if both are missing, live_vip_order_btn
    // is the id reported.
    missingId: {
      id = R.id.live_vip_order_btn;
      TextView liveVipOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveVipOrderBtn == null) {
        break missingId;
      }

      id = R.id.live_vip_tip_txt;
      TextView liveVipTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveVipTipTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutDetailLiveChildControllerOrderVipBinding((LinearLayout) rootView,
          liveVipOrderBtn, liveVipTipTxt);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
