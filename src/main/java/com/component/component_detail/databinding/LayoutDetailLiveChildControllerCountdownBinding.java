/*
 * Binds the layout_detail_live_child_controller_countdown tree: a RelativeLayout root holding a
 * begin-time text and a LinearLayout time container with separate hour, minute and second texts.
 * inflate turns the layout into views and hands the root to bind. bind resolves the five children
 * by id in a fixed order and builds the binding only when every one is present. A missing child
 * ends binding with a NullPointerException naming that id.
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

/**
 * No text or visibility is set here. The hours, minutes and seconds are three separate views, so
 * each can be updated on its own through its field.
 */
public final class LayoutDetailLiveChildControllerCountdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countdownBeginTimeTxt;

  /**
   * The row of time texts is exposed as one view, so the whole row can be handled at once, for
   * example to change its visibility, apart from the begin-time text.
   */
  @NonNull
  public final LinearLayout countdownTimeContainer;

  @NonNull
  public final TextView countdownTimeHoursTxt;

  @NonNull
  public final TextView countdownTimeMinutesTxt;

  @NonNull
  public final TextView countdownTimeSecondsTxt;

  private LayoutDetailLiveChildControllerCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countdownBeginTimeTxt, @NonNull LinearLayout countdownTimeContainer,
      @NonNull TextView countdownTimeHoursTxt, @NonNull TextView countdownTimeMinutesTxt,
      @NonNull TextView countdownTimeSecondsTxt) {
    this.rootView = rootView;
    this.countdownBeginTimeTxt = countdownBeginTimeTxt;
    this.countdownTimeContainer = countdownTimeContainer;
    this.countdownTimeHoursTxt = countdownTimeHoursTxt;
    this.countdownTimeMinutesTxt = countdownTimeMinutesTxt;
    this.countdownTimeSecondsTxt = countdownTimeSecondsTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLiveChildControllerCountdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no layout parameters from a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerCountdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.layout_detail_live_child_controller_countdown, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerCountdownBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup stores its id before searching, so the break leaves the failing id behind. For
    // example, if countdown_time_minutes_txt is missing, the begin-time, container and hours
    // lookups succeed, the break fires with id set to the minutes id, and the seconds lookup is
    // skipped.
    missingId: {
      id = R.id.countdown_begin_time_txt;
      TextView countdownBeginTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (countdownBeginTimeTxt == null) {
        break missingId;
      }

      id = R.id.countdown_time_container;
      LinearLayout countdownTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeContainer == null) {
        break missingId;
      }

      id = R.id.countdown_time_hours_txt;
      TextView countdownTimeHoursTxt = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeHoursTxt == null) {
        break missingId;
      }

      id = R.id.countdown_time_minutes_txt;
      TextView countdownTimeMinutesTxt = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeMinutesTxt == null) {
        break missingId;
      }

      id = R.id.countdown_time_seconds_txt;
      TextView countdownTimeSecondsTxt = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeSecondsTxt == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the layout's root to be a
      // RelativeLayout.
      return new LayoutDetailLiveChildControllerCountdownBinding((RelativeLayout) rootView,
          countdownBeginTimeTxt, countdownTimeContainer, countdownTimeHoursTxt,
          countdownTimeMinutesTxt, countdownTimeSecondsTxt);
    }
    // Builds the message from the resource name of the failed id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
