/*
 * Holds typed references to the replay controller layout: a LinearLayout root with collect, replay
 * and share containers, their text labels and the collect image. inflate builds the view tree from
 * the layout resource and passes it to bind, and bind also accepts a tree the caller already has.
 * bind finds all seven children before constructing, so any returned binding has every field set,
 * and the final fields never change afterwards.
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

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout replayControllerCollectContainer;

  @NonNull
  public final ImageView replayControllerCollectImg;

  @NonNull
  public final TextView replayControllerCollectTxt;

  @NonNull
  public final LinearLayout replayControllerReplayContainer;

  @NonNull
  public final TextView replayControllerReplayTxt;

  @NonNull
  public final LinearLayout replayControllerShareContainer;

  @NonNull
  public final TextView replayControllerShareTxt;

  /**
   * Private so that bind is the only way to build an instance, and bind passes it only non-null
   * views.
   */
  private LayoutDetailVodChildControllerReplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout replayControllerCollectContainer,
      @NonNull ImageView replayControllerCollectImg, @NonNull TextView replayControllerCollectTxt,
      @NonNull LinearLayout replayControllerReplayContainer,
      @NonNull TextView replayControllerReplayTxt,
      @NonNull LinearLayout replayControllerShareContainer,
      @NonNull TextView replayControllerShareTxt) {
    this.rootView = rootView;
    this.replayControllerCollectContainer = replayControllerCollectContainer;
    this.replayControllerCollectImg = replayControllerCollectImg;
    this.replayControllerCollectTxt = replayControllerCollectTxt;
    this.replayControllerReplayContainer = replayControllerReplayContainer;
    this.replayControllerReplayTxt = replayControllerReplayTxt;
    this.replayControllerShareContainer = replayControllerShareContainer;
    this.replayControllerShareTxt = replayControllerShareTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerReplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's XML
    // layout attributes are dropped until the caller adds it with parameters of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerReplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root's layout parameters to
    // that parent while leaving attachment to the step below, so the returned view is always the
    // layout root.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_replay, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerReplayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, and since id was set
    // just before that lookup, it names the view that was missing.
    missingId: {
      id = R.id.replay_controller_collect_container;
      LinearLayout replayControllerCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerCollectContainer == null) {
        break missingId;
      }

      id = R.id.replay_controller_collect_img;
      ImageView replayControllerCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerCollectImg == null) {
        break missingId;
      }

      // Lookups go in field order, so if the collect image and this label are both absent the
      // message names only the image.
      id = R.id.replay_controller_collect_txt;
      TextView replayControllerCollectTxt = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerCollectTxt == null) {
        break missingId;
      }

      id = R.id.replay_controller_replay_container;
      LinearLayout replayControllerReplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerReplayContainer == null) {
        break missingId;
      }

      id = R.id.replay_controller_replay_txt;
      TextView replayControllerReplayTxt = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerReplayTxt == null) {
        break missingId;
      }

      id = R.id.replay_controller_share_container;
      LinearLayout replayControllerShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerShareContainer == null) {
        break missingId;
      }

      id = R.id.replay_controller_share_txt;
      TextView replayControllerShareTxt = ViewBindings.findChildViewById(rootView, id);
      if (replayControllerShareTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even after
      // all children were found.
      return new LayoutDetailVodChildControllerReplayBinding((LinearLayout) rootView,
          replayControllerCollectContainer, replayControllerCollectImg, replayControllerCollectTxt,
          replayControllerReplayContainer, replayControllerReplayTxt, replayControllerShareContainer,
          replayControllerShareTxt);
    }
    // getResourceName yields a package:type/entry name, so a missing share label gives a message
    // ending in id/replay_controller_share_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
