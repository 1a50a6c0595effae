/*
 * Holds typed references to the share controller layout: a LinearLayout root and five ImageView
 * share buttons. inflate turns the layout resource into a view tree and passes it to bind, which
 * resolves all five buttons before constructing, so every field of a returned binding is non-null
 * and fixed for its lifetime. Callers that already hold the inflated tree call bind directly.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreControllerShareFacebookBtn;

  @NonNull
  public final ImageView moreControllerShareInsBtn;

  @NonNull
  public final ImageView moreControllerShareWechatBtn;

  @NonNull
  public final ImageView moreControllerShareWechatMomentsBtn;

  @NonNull
  public final ImageView moreControllerShareWhatsappBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LayoutDetailVodChildControllerShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moreControllerShareFacebookBtn,
      @NonNull ImageView moreControllerShareInsBtn,
      @NonNull ImageView moreControllerShareWechatBtn,
      @NonNull ImageView moreControllerShareWechatMomentsBtn,
      @NonNull ImageView moreControllerShareWhatsappBtn) {
    this.rootView = rootView;
    this.moreControllerShareFacebookBtn = moreControllerShareFacebookBtn;
    this.moreControllerShareInsBtn = moreControllerShareInsBtn;
    this.moreControllerShareWechatBtn = moreControllerShareWechatBtn;
    this.moreControllerShareWechatMomentsBtn = moreControllerShareWechatMomentsBtn;
    this.moreControllerShareWhatsappBtn = moreControllerShareWhatsappBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; parent, when given,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_share, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerShareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming exactly the view that failed, and the
    // return below is skipped.
    missingId: {
      id = R.id.more_controller_share_facebook_btn;
      ImageView moreControllerShareFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerShareFacebookBtn == null) {
        break missingId;
      }

      id = R.id.more_controller_share_ins_btn;
      ImageView moreControllerShareInsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerShareInsBtn == null) {
        break missingId;
      }

      // Order matters for the message: with both this button and an earlier one absent, only the
      // earlier ID is reported.
      id = R.id.more_controller_share_wechat_btn;
      ImageView moreControllerShareWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerShareWechatBtn == null) {
        break missingId;
      }

      id = R.id.more_controller_share_wechat_moments_btn;
      ImageView moreControllerShareWechatMomentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerShareWechatMomentsBtn == null) {
        break missingId;
      }

      id = R.id.more_controller_share_whatsapp_btn;
      ImageView moreControllerShareWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerShareWhatsappBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new LayoutDetailVodChildControllerShareBinding((LinearLayout) rootView,
          moreControllerShareFacebookBtn, moreControllerShareInsBtn, moreControllerShareWechatBtn,
          moreControllerShareWechatMomentsBtn, moreControllerShareWhatsappBtn);
    }
    // Turns the numeric ID into a package:id/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
