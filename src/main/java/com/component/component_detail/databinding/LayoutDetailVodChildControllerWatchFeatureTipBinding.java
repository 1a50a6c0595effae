/*
 * Binds the watch-feature tip layout: a LinearLayout root holding an icon ImageView and a
 * TextView. The inflate overloads inflate the resource and pass the root to bind. bind looks up
 * the icon first and then the text, and fails on the first one missing.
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

/**
 * Instances come only from bind, so both child fields are never null.
 */
public final class LayoutDetailVodChildControllerWatchFeatureTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView watchFeatureIcon;

  @NonNull
  public final TextView watchFeatureTxt;

  private LayoutDetailVodChildControllerWatchFeatureTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView watchFeatureIcon, @NonNull TextView watchFeatureTxt) {
    this.rootView = rootView;
    this.watchFeatureIcon = watchFeatureIcon;
    this.watchFeatureTxt = watchFeatureTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerWatchFeatureTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerWatchFeatureTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than parent because attachment is left to the step below.
    // parent is still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_watch_feature_tip,
        parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerWatchFeatureTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the lookup in progress. If watch_feature_icon is missing, the text lookup never
    // runs and the message names watch_feature_icon.
    missingId: {
      id = R.id.watch_feature_icon;
      ImageView watchFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchFeatureIcon == null) {
        break missingId;
      }

      id = R.id.watch_feature_txt;
      TextView watchFeatureTxt = ViewBindings.findChildViewById(rootView, id);
      if (watchFeatureTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDetailVodChildControllerWatchFeatureTipBinding((LinearLayout) rootView,
          watchFeatureIcon, watchFeatureTxt);
    }
    // Turns the failing ID into its resource name so the exception text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
