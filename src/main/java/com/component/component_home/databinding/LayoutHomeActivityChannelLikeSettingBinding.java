/*
 * Exposes the views of the layout_home_activity_channel_like_setting layout, rooted at a
 * NestedScrollView, as public fields: an ImageView, a RecyclerView, a LinearLayout and a TextView.
 * Both inflate overloads create the tree and rely on bind, which searches for each of the four IDs
 * in turn. A binding is built only when all four are found; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutHomeActivityChannelLikeSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView channelLikeSettingIconImg;

  @NonNull
  public final RecyclerView channelLikeSettingRecycler;

  @NonNull
  public final LinearLayout channelLikeSettingTipContainer;

  @NonNull
  public final TextView channelLikeSettingTitle;

  private LayoutHomeActivityChannelLikeSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView channelLikeSettingIconImg,
      @NonNull RecyclerView channelLikeSettingRecycler,
      @NonNull LinearLayout channelLikeSettingTipContainer,
      @NonNull TextView channelLikeSettingTitle) {
    this.rootView = rootView;
    this.channelLikeSettingIconImg = channelLikeSettingIconImg;
    this.channelLikeSettingRecycler = channelLikeSettingRecycler;
    this.channelLikeSettingTipContainer = channelLikeSettingTipContainer;
    this.channelLikeSettingTitle = channelLikeSettingTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeActivityChannelLikeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeActivityChannelLikeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so it returns the layout root and the parent only
    // provides layout params; attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_activity_channel_like_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeActivityChannelLikeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if the icon and recycler are found but the
    // tip container is not, the break leaves id at R.id.channel_like_setting_tip_container, and
    // the message ends with a name such as package:id/channel_like_setting_tip_container.
    missingId: {
      id = R.id.channel_like_setting_icon_img;
      ImageView channelLikeSettingIconImg = ViewBindings.findChildViewById(rootView, R.id.channel_like_setting_icon_img);
      if (channelLikeSettingIconImg == null) {
        break missingId;
      }

      id = R.id.channel_like_setting_recycler;
      RecyclerView channelLikeSettingRecycler = ViewBindings.findChildViewById(rootView, R.id.channel_like_setting_recycler);
      if (channelLikeSettingRecycler == null) {
        break missingId;
      }

      id = R.id.channel_like_setting_tip_container;
      LinearLayout channelLikeSettingTipContainer = ViewBindings.findChildViewById(rootView, R.id.channel_like_setting_tip_container);
      if (channelLikeSettingTipContainer == null) {
        break missingId;
      }

      id = R.id.channel_like_setting_title;
      TextView channelLikeSettingTitle = ViewBindings.findChildViewById(rootView, R.id.channel_like_setting_title);
      if (channelLikeSettingTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all four children are found; another root
      // type throws ClassCastException here.
      return new LayoutHomeActivityChannelLikeSettingBinding((NestedScrollView) rootView,
          channelLikeSettingIconImg, channelLikeSettingRecycler, channelLikeSettingTipContainer,
          channelLikeSettingTitle);
    }
    // Reported as NullPointerException, with the resource name rather than the raw number, so the
    // message reads the same across builds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
