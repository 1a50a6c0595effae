/*
 * Holds typed references to the two views of layout_recycler_item_mytv_live_channel_more, an image
 * and a name text, under a LinearLayout root. Both inflate overloads go through bind, which looks
 * up the children by id. It either returns a finished binding or throws naming the first id it
 * could not find, so a returned binding never has a null field.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutRecyclerItemMytvLiveChannelMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageLoaderView liveChannelMoreItemAssetImg;

  @NonNull
  public final TextView liveChannelMoreItemAssetNameTxt;

  private LayoutRecyclerItemMytvLiveChannelMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageLoaderView liveChannelMoreItemAssetImg,
      @NonNull TextView liveChannelMoreItemAssetNameTxt) {
    this.rootView = rootView;
    this.liveChannelMoreItemAssetImg = liveChannelMoreItemAssetImg;
    this.liveChannelMoreItemAssetNameTxt = liveChannelMoreItemAssetNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerItemMytvLiveChannelMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerItemMytvLiveChannelMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false keeps the parent's layout params on the root but
    // leaves attaching to the addView below, so bind receives the item root and not the parent.
    View root = inflater.inflate(R.layout.layout_recycler_item_mytv_live_channel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerItemMytvLiveChannelMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the resource that was not found.
    missingId: {
      id = R.id.live_channel_more_item_asset_img;
      ImageLoaderView liveChannelMoreItemAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelMoreItemAssetImg == null) {
        break missingId;
      }

      id = R.id.live_channel_more_item_asset_name_txt;
      TextView liveChannelMoreItemAssetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelMoreItemAssetNameTxt == null) {
        break missingId;
      }

      return new LayoutRecyclerItemMytvLiveChannelMoreBinding((LinearLayout) rootView,
          liveChannelMoreItemAssetImg, liveChannelMoreItemAssetNameTxt);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
