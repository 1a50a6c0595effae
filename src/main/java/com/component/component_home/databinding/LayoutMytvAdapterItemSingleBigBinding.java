/*
 * Binds the views of layout_mytv_adapter_item_single_big to typed fields. inflate builds the view
 * tree from that resource, can add it to a parent, and passes the root to bind. bind finds the
 * image, name text and tag RecyclerView children by id and wraps them with the RelativeLayout
 * root. Both inflate overloads and callers that already hold an inflated view end in the same bind
 * check, so a binding exists only when all three children were found.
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

public final class LayoutMytvAdapterItemSingleBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageLoaderView singleItemAssetImg;

  @NonNull
  public final TextView singleItemAssetNameTxt;

  @NonNull
  public final RecyclerView singleItemAssetTagRecycler;

  private LayoutMytvAdapterItemSingleBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageLoaderView singleItemAssetImg, @NonNull TextView singleItemAssetNameTxt,
      @NonNull RecyclerView singleItemAssetTagRecycler) {
    this.rootView = rootView;
    this.singleItemAssetImg = singleItemAssetImg;
    this.singleItemAssetNameTxt = singleItemAssetNameTxt;
    this.singleItemAssetTagRecycler = singleItemAssetTagRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMytvAdapterItemSingleBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMytvAdapterItemSingleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_mytv_adapter_item_single_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMytvAdapterItemSingleBigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.single_item_asset_img;
      ImageLoaderView singleItemAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (singleItemAssetImg == null) {
        break missingId;
      }

      id = R.id.single_item_asset_name_txt;
      TextView singleItemAssetNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleItemAssetNameTxt == null) {
        break missingId;
      }

      id = R.id.single_item_asset_tag_recycler;
      RecyclerView singleItemAssetTagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (singleItemAssetTagRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new LayoutMytvAdapterItemSingleBigBinding((RelativeLayout) rootView, singleItemAssetImg,
          singleItemAssetNameTxt, singleItemAssetTagRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
