/*
 * Holds typed references to the top controller layout: a RelativeLayout root with back and more
 * images and a title text view. inflate builds the tree from the layout resource and passes it to
 * bind; bind checks all three children before constructing, so a returned binding has every field
 * non-null and final.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailVodChildControllerTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topControllerBackImg;

  @NonNull
  public final ImageView topControllerMoreImg;

  @NonNull
  public final TextView topControllerTitleTxt;

  private LayoutDetailVodChildControllerTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView topControllerBackImg, @NonNull ImageView topControllerMoreImg,
      @NonNull TextView topControllerTitleTxt) {
    this.rootView = rootView;
    this.topControllerBackImg = topControllerBackImg;
    this.topControllerMoreImg = topControllerMoreImg;
    this.topControllerTitleTxt = topControllerTitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVodChildControllerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVodChildControllerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; attaching happens below
    // and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_detail_vod_child_controller_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVodChildControllerTopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception naming its ID.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the failed view; for example,
    // with the more image absent, the message ends in id/top_controller_more_img.
    missingId: {
      id = R.id.top_controller_back_img;
      ImageView topControllerBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topControllerBackImg == null) {
        break missingId;
      }

      id = R.id.top_controller_more_img;
      ImageView topControllerMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (topControllerMoreImg == null) {
        break missingId;
      }

      id = R.id.top_controller_title_txt;
      TextView topControllerTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (topControllerTitleTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutDetailVodChildControllerTopBinding((RelativeLayout) rootView,
          topControllerBackImg, topControllerMoreImg, topControllerTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
