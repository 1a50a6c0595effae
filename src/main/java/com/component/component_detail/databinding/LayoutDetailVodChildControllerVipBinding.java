/*
 * Binds the VIP controller layout and exposes its order button and tip text as typed fields; the
 * root is a LinearLayout. Both inflate overloads inflate the layout resource and pass the root to
 * bind. bind finds each child and builds the instance, and callers that already have the inflated
 * view can call it directly.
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

/**
 * The constructor is private, so bind is the only place that makes instances, and each one holds
 * views it found under one root.
 */
public final class LayoutDetailVodChildControllerVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipOrderBtn;

  @NonNull
  public final TextView vipTipTxt;

  private LayoutDetailVodChildControllerVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vipOrderBtn, @NonNull TextView vipTipTxt) {
    this.rootView = rootView;
    this.vipOrderBtn = vipOrderBtn;
    this.vipTipTxt = vipTipTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it. The false makes the call
    // return the layout's own root instead of parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_vip, parent, false);
    // parent must not be null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found. For
    // example, if vip_tip_txt is absent, the message names that ID.
    missingId: {
      id = R.id.vip_order_btn;
      TextView vipOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOrderBtn == null) {
        break missingId;
      }

      id = R.id.vip_tip_txt;
      TextView vipTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (vipTipTxt == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LayoutDetailVodChildControllerVipBinding((LinearLayout) rootView, vipOrderBtn,
          vipTipTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
