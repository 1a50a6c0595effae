/*
 * Binds the bottom playback controller layout: a RelativeLayout root with current-time and
 * duration texts, an ImageLoaderView preview, a RecordSeekBar, a skip-introduction text and a
 * LinearLayout seek bar container. inflate creates the views and passes the root to bind. bind
 * resolves all six children in a fixed order and builds the instance only when every one is found.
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

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutHmvodChildControllerBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomControllerCurrentTimeTxt;

  @NonNull
  public final TextView bottomControllerDurationTimeTxt;

  /**
   * Typed as ImageLoaderView from the image-loading package, so the found view must be that class
   * or a subclass.
   */
  @NonNull
  public final ImageLoaderView bottomControllerPreviewImg;

  /**
   * The found view must be a RecordSeekBar from the common view package; a plain seek bar with
   * this ID would fail the assignment with ClassCastException.
   */
  @NonNull
  public final RecordSeekBar bottomControllerSeekBar;

  @NonNull
  public final TextView bottomControllerSkipIntroductionBtn;

  /**
   * Found by ID like the other fields, so views nested inside it are still reachable through their
   * own fields.
   */
  @NonNull
  public final LinearLayout seekbarContainer;

  private LayoutHmvodChildControllerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomControllerCurrentTimeTxt,
      @NonNull TextView bottomControllerDurationTimeTxt,
      @NonNull ImageLoaderView bottomControllerPreviewImg,
      @NonNull RecordSeekBar bottomControllerSeekBar,
      @NonNull TextView bottomControllerSkipIntroductionBtn,
      @NonNull LinearLayout seekbarContainer) {
    this.rootView = rootView;
    this.bottomControllerCurrentTimeTxt = bottomControllerCurrentTimeTxt;
    this.bottomControllerDurationTimeTxt = bottomControllerDurationTimeTxt;
    this.bottomControllerPreviewImg = bottomControllerPreviewImg;
    this.bottomControllerSeekBar = bottomControllerSeekBar;
    this.bottomControllerSkipIntroductionBtn = bottomControllerSkipIntroductionBtn;
    this.seekbarContainer = seekbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHmvodChildControllerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHmvodChildControllerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view the RelativeLayout root rather than parent, as bind
    // expects.
    View root = inflater.inflate(R.layout.layout_hmvod_child_controller_bottom, parent, false);
    // parent is dereferenced here, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHmvodChildControllerBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup searches the whole tree under the root, not just its direct children, so nested
    // views are found. Order: current time, duration, preview, seek bar, skip button, container.
    // If bottom_controller_seek_bar is missing, three views were found, the last two are never
    // searched for, and the message names the seek bar.
    missingId: {
      id = R.id.bottom_controller_current_time_txt;
      TextView bottomControllerCurrentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerCurrentTimeTxt == null) {
        break missingId;
      }

      id = R.id.bottom_controller_duration_time_txt;
      TextView bottomControllerDurationTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerDurationTimeTxt == null) {
        break missingId;
      }

      id = R.id.bottom_controller_preview_img;
      ImageLoaderView bottomControllerPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerPreviewImg == null) {
        break missingId;
      }

      id = R.id.bottom_controller_seek_bar;
      RecordSeekBar bottomControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.bottom_controller_skip_introduction_btn;
      TextView bottomControllerSkipIntroductionBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomControllerSkipIntroductionBtn == null) {
        break missingId;
      }

      id = R.id.seekbar_container;
      LinearLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The root must be a RelativeLayout or
      // the cast throws.
      return new LayoutHmvodChildControllerBottomBinding((RelativeLayout) rootView,
          bottomControllerCurrentTimeTxt, bottomControllerDurationTimeTxt,
          bottomControllerPreviewImg, bottomControllerSeekBar, bottomControllerSkipIntroductionBtn,
          seekbarContainer);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
