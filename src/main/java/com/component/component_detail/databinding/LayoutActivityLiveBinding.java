/*
 * Binds the layout_activity_live layout, a LinearLayout root that holds an intro text and a frame
 * container, to two public fields. inflate creates the view and hands it to bind. bind finds both
 * children by id and either returns the binding or throws and names the id that was not found.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutActivityLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveIntroTxt;

  @NonNull
  public final FrameLayout playerContainer;

  private LayoutActivityLiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveIntroTxt, @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.liveIntroTxt = liveIntroTxt;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of the parent; the parent, if any,
    // still supplies layout params, and the root is attached by hand next.
    View root = inflater.inflate(R.layout.layout_activity_live, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The intro text is looked up first and the container second. If both are absent, only
    // live_intro_txt is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.live_intro_txt;
      // findChildViewById searches only below rootView and yields null when no view matches.
      TextView liveIntroTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveIntroTxt == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutActivityLiveBinding((LinearLayout) rootView, liveIntroTxt, playerContainer);
    }
    // id still holds the failed lookup and is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
