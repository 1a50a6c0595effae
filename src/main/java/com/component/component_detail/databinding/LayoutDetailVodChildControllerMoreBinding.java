/*
 * Holds the more-options controller panel, a LinearLayout root with collect, share, light, volume
 * and continue-play controls, in a holder that has one final field per view. Both inflate
 * overloads end in bind, which resolves twelve IDs in a fixed order and calls the constructor only
 * after every one of them is found. At the first absent view bind throws a NullPointerException
 * naming that resource, so a returned holder has no null fields. The two seek bars are
 * AppCompatSeekBar and the continue-play toggle is the shared SwitchButton type from the common
 * component.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_common.view.SwitchButton;
import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout continuePlayContainer;

  @NonNull
  public final ImageView moreControllerCollectImg;

  @NonNull
  public final LinearLayout moreControllerCollectView;

  /**
   * The light and volume seek bars use IDs with a capital B (more_controller_light_seekBar,
   * more_controller_volume_seekBar), and the R.id references in bind must spell them the same way.
   */
  @NonNull
  public final AppCompatSeekBar moreControllerLightSeekBar;

  /**
   * The share container and each of its five share buttons are separate required lookups. Removing
   * a single button from the layout therefore makes bind throw, even if the container is still
   * there.
   */
  @NonNull
  public final LinearLayout moreControllerShareContainer;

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

  @NonNull
  public final SwitchButton moreControllerSwitchContinueFlagBtn;

  @NonNull
  public final AppCompatSeekBar moreControllerVolumeSeekBar;

  /**
   * Private, so instances come only from bind, after every view has been checked for null. The
   * parameters follow the field declaration order.
   */
  private LayoutDetailVodChildControllerMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout continuePlayContainer, @NonNull ImageView moreControllerCollectImg,
      @NonNull LinearLayout moreControllerCollectView,
      @NonNull AppCompatSeekBar moreControllerLightSeekBar,
      @NonNull LinearLayout moreControllerShareContainer,
      @NonNull ImageView moreControllerShareFacebookBtn,
      @NonNull ImageView moreControllerShareInsBtn,
      @NonNull ImageView moreControllerShareWechatBtn,
      @NonNull ImageView moreControllerShareWechatMomentsBtn,
      @NonNull ImageView moreControllerShareWhatsappBtn,
      @NonNull SwitchButton moreControllerSwitchContinueFlagBtn,
      @NonNull AppCompatSeekBar moreControllerVolumeSeekBar) {
    this.rootView = rootView;
    this.continuePlayContainer = continuePlayContainer;
    this.moreControllerCollectImg = moreControllerCollectImg;
    this.moreControllerCollectView = moreControllerCollectView;
    this.moreControllerLightSeekBar = moreControllerLightSeekBar;
    this.moreControllerShareContainer = moreControllerShareContainer;
    this.moreControllerShareFacebookBtn = moreControllerShareFacebookBtn;
    this.moreControllerShareInsBtn = moreControllerShareInsBtn;
    this.moreControllerShareWechatBtn = moreControllerShareWechatBtn;
    this.moreControllerShareWechatMomentsBtn = moreControllerShareWechatMomentsBtn;
    this.moreControllerShareWhatsappBtn = moreControllerShareWhatsappBtn;
    this.moreControllerSwitchContinueFlagBtn = moreControllerSwitchContinueFlagBtn;
    this.moreControllerVolumeSeekBar = moreControllerVolumeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the LinearLayout root that bind casts, and parent only provides
    // LayoutParams. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view. If, for example, both
    // more_controller_collect_img and more_controller_volume_seekBar are absent, the error names
    // collect_img, which is looked up earlier.
    missingId: {
      id = R.id.continue_play_container;
      LinearLayout continuePlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (continuePlayContainer == null) {
        break missingId;
      }

      id = R.id.more_controller_collect_img;
      ImageView moreControllerCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerCollectImg == null) {
        break missingId;
      }

      id = R.id.more_controller_collect_view;
      LinearLayout moreControllerCollectView = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerCollectView == null) {
        break missingId;
      }

      id = R.id.more_controller_light_seekBar;
      // The generic findChildViewById result is cast on assignment. A view of another type under
      // this ID throws ClassCastException instead of taking the break.
      AppCompatSeekBar moreControllerLightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerLightSeekBar == null) {
        break missingId;
      }

      id = R.id.more_controller_share_container;
      LinearLayout moreControllerShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerShareContainer == null) {
        break missingId;
      }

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

      id = R.id.more_controller_switch_continue_flag_btn;
      SwitchButton moreControllerSwitchContinueFlagBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerSwitchContinueFlagBtn == null) {
        break missingId;
      }

      id = R.id.more_controller_volume_seekBar;
      AppCompatSeekBar moreControllerVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (moreControllerVolumeSeekBar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. The five share ImageViews are the same
      // type, so the compiler accepts a swap, and the holder would then point to the wrong button.
      return new LayoutDetailVodChildControllerMoreBinding((LinearLayout) rootView,
          continuePlayContainer, moreControllerCollectImg, moreControllerCollectView,
          moreControllerLightSeekBar, moreControllerShareContainer, moreControllerShareFacebookBtn,
          moreControllerShareInsBtn, moreControllerShareWechatBtn, moreControllerShareWechatMomentsBtn,
          moreControllerShareWhatsappBtn, moreControllerSwitchContinueFlagBtn,
          moreControllerVolumeSeekBar);
    }
    // Reached only through a break. getResourceName turns the int into package:id/name so that the
    // message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
