/*
 * Binds the picture selection item layout: a RelativeLayout root holding an ImageLoaderView for
 * the selected picture and two ImageViews, gifImg and removeBtn. inflate produces the root and
 * passes it to bind. bind resolves the three children by id in order and throws, naming the first
 * one that is absent.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutSelectPicRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifImg;

  @NonNull
  public final ImageView removeBtn;

  @NonNull
  public final ImageLoaderView selectImg;

  private LayoutSelectPicRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gifImg, @NonNull ImageView removeBtn,
      @NonNull ImageLoaderView selectImg) {
    this.rootView = rootView;
    this.gifImg = gifImg;
    this.removeBtn = removeBtn;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPicRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes that need a parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPicRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; attaching happens below only on request, which keeps the
    // value passed to bind the item view itself.
    View root = inflater.inflate(R.layout.layout_select_pic_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPicRecyclerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run gif_img, remove_btn, then select_img, and a break carries the current id out for
    // the message. For example, a layout lacking only remove_btn reports remove_btn.
    missingId: {
      id = R.id.gif_img;
      ImageView gifImg = ViewBindings.findChildViewById(rootView, id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.select_img;
      ImageLoaderView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // Reaching this line means all three views were found, so every field is non-null, as its
      // annotation states.
      return new LayoutSelectPicRecyclerItemBinding((RelativeLayout) rootView, gifImg, removeBtn,
          selectImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
