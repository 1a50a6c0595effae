/*
 * Gives typed access to the landscape bottom controller layout, whose LinearLayout root holds five
 * text views, two image views and a RecordSeekBar. Both inflate overloads pass the inflated root
 * to bind, which looks up the eight children in a fixed order and either builds the binding or
 * throws an exception naming the first id it could not find. Instances hold references only and
 * change nothing on the views.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerBottomLandBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landBottomControllerCurrentTimeTxt;

  @NonNull
  public final TextView landBottomControllerDefinitionTxt;

  @NonNull
  public final TextView landBottomControllerDurationTimeTxt;

  @NonNull
  public final RecordSeekBar landBottomControllerSeekBar;

  @NonNull
  public final TextView landBottomControllerSelectEpisodeTxt;

  @NonNull
  public final ImageView landBottomControllerSmallScreenImg;

  @NonNull
  public final TextView landBottomControllerSpeedTxt;

  @NonNull
  public final ImageView landBottomControllerVolumeImg;

  /**
   * Only bind calls this, and only with non-null views, which keeps the NonNull markings on the
   * public fields true.
   */
  private LayoutDetailVodChildControllerBottomLandBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landBottomControllerCurrentTimeTxt,
      @NonNull TextView landBottomControllerDefinitionTxt,
      @NonNull TextView landBottomControllerDurationTimeTxt,
      @NonNull RecordSeekBar landBottomControllerSeekBar,
      @NonNull TextView landBottomControllerSelectEpisodeTxt,
      @NonNull ImageView landBottomControllerSmallScreenImg,
      @NonNull TextView landBottomControllerSpeedTxt,
      @NonNull ImageView landBottomControllerVolumeImg) {
    this.rootView = rootView;
    this.landBottomControllerCurrentTimeTxt = landBottomControllerCurrentTimeTxt;
    this.landBottomControllerDefinitionTxt = landBottomControllerDefinitionTxt;
    this.landBottomControllerDurationTimeTxt = landBottomControllerDurationTimeTxt;
    this.landBottomControllerSeekBar = landBottomControllerSeekBar;
    this.landBottomControllerSelectEpisodeTxt = landBottomControllerSelectEpisodeTxt;
    this.landBottomControllerSmallScreenImg = landBottomControllerSmallScreenImg;
    this.landBottomControllerSpeedTxt = landBottomControllerSpeedTxt;
    this.landBottomControllerVolumeImg = landBottomControllerVolumeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerBottomLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root comes back detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerBottomLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; the explicit
    // addView below attaches when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_bottom_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerBottomLandBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the throw after it; the return inside is
    // reached only when all eight views exist.
    missingId: {
      id = R.id.land_bottom_controller_current_time_txt;
      TextView landBottomControllerCurrentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerCurrentTimeTxt == null) {
        break missingId;
      }

      id = R.id.land_bottom_controller_definition_txt;
      TextView landBottomControllerDefinitionTxt = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerDefinitionTxt == null) {
        break missingId;
      }

      id = R.id.land_bottom_controller_duration_time_txt;
      TextView landBottomControllerDurationTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerDurationTimeTxt == null) {
        break missingId;
      }

      id = R.id.land_bottom_controller_seek_bar;
      // The lookup's type is inferred from this RecordSeekBar variable, so a different view class
      // under this id fails with ClassCastException.
      RecordSeekBar landBottomControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.land_bottom_controller_select_episode_txt;
      TextView landBottomControllerSelectEpisodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerSelectEpisodeTxt == null) {
        break missingId;
      }

      id = R.id.land_bottom_controller_small_screen_img;
      ImageView landBottomControllerSmallScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerSmallScreenImg == null) {
        break missingId;
      }

      id = R.id.land_bottom_controller_speed_txt;
      TextView landBottomControllerSpeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerSpeedTxt == null) {
        break missingId;
      }

      // Example: with only the volume image and the seek bar missing, the seek bar lookup fails
      // first, so id holds land_bottom_controller_seek_bar and the volume image is never checked.
      id = R.id.land_bottom_controller_volume_img;
      ImageView landBottomControllerVolumeImg = ViewBindings.findChildViewById(rootView, id);
      if (landBottomControllerVolumeImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of any other class fails here.
      return new LayoutDetailVodChildControllerBottomLandBinding((LinearLayout) rootView,
          landBottomControllerCurrentTimeTxt, landBottomControllerDefinitionTxt,
          landBottomControllerDurationTimeTxt, landBottomControllerSeekBar,
          landBottomControllerSelectEpisodeTxt, landBottomControllerSmallScreenImg,
          landBottomControllerSpeedTxt, landBottomControllerVolumeImg);
    }
    // The resource name of the failed id, still held in id at the break, becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
