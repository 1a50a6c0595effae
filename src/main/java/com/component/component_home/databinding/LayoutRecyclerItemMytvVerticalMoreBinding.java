/*
 * Connects the views of layout_recycler_item_mytv_vertical_more to typed fields: an image, two
 * TextViews (the name and verticalMoreItemPlayBtn) and a nested RecyclerView, all under a
 * RelativeLayout root. inflate creates the tree from the resource and passes its root to bind.
 * bind checks the four children in a fixed order and builds the binding only when every one is
 * present. Callers that already hold an inflated root can call bind directly and get the same
 * validation.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutRecyclerItemMytvVerticalMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageLoaderView verticalMoreItemAssetImg;

  @NonNull
  public final TextView verticalMoreItemAssetNameTxt;

  @NonNull
  public final TextView verticalMoreItemPlayBtn;

  @NonNull
  public final RecyclerView verticalMoreItemTagRecycler;

  private LayoutRecyclerItemMytvVerticalMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageLoaderView verticalMoreItemAssetImg,
      @NonNull TextView verticalMoreItemAssetNameTxt, @NonNull TextView verticalMoreItemPlayBtn,
      @NonNull RecyclerView verticalMoreItemTagRecycler) {
    this.rootView = rootView;
    this.verticalMoreItemAssetImg = verticalMoreItemAssetImg;
    this.verticalMoreItemAssetNameTxt = verticalMoreItemAssetNameTxt;
    this.verticalMoreItemPlayBtn = verticalMoreItemPlayBtn;
    this.verticalMoreItemTagRecycler = verticalMoreItemTagRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerItemMytvVerticalMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerItemMytvVerticalMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, so the view
    // handed to bind is the item root whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.layout_recycler_item_mytv_vertical_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerItemMytvVerticalMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order is image, name, play button, then tag list. When several children are
    // missing, only the earliest in this order appears in the exception. For example, with both
    // the name text and the tag list absent, the message names vertical_more_item_asset_name_txt.
    missingId: {
      id = R.id.vertical_more_item_asset_img;
      ImageLoaderView verticalMoreItemAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (verticalMoreItemAssetImg == null) {
        break missingId;
      }

      id = R.id.vertical_more_item_asset_name_txt;
      TextView verticalMoreItemAssetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (verticalMoreItemAssetNameTxt == null) {
        break missingId;
      }

      id = R.id.vertical_more_item_play_btn;
      TextView verticalMoreItemPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (verticalMoreItemPlayBtn == null) {
        break missingId;
      }

      id = R.id.vertical_more_item_tag_recycler;
      RecyclerView verticalMoreItemTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (verticalMoreItemTagRecycler == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, and the cast still requires the
      // root to be a RelativeLayout.
      return new LayoutRecyclerItemMytvVerticalMoreBinding((RelativeLayout) rootView,
          verticalMoreItemAssetImg, verticalMoreItemAssetNameTxt, verticalMoreItemPlayBtn,
          verticalMoreItemTagRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
