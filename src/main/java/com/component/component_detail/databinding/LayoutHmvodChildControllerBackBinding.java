/*
 * Binds the back controller layout: a RelativeLayout root with a back image, a subtitle image
 * button and a title text. The inflate overloads inflate the resource and pass the root to bind.
 * bind finds the three children in order and throws naming the first ID it cannot find.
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

public final class LayoutHmvodChildControllerBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView controllerBackImg;

  /**
   * An ImageView rather than a Button widget, so it holds an image and any click handling is set
   * on the view itself.
   */
  @NonNull
  public final ImageView controllerSubtitleBtn;

  @NonNull
  public final TextView controllerTitleTxt;

  private LayoutHmvodChildControllerBackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView controllerBackImg, @NonNull ImageView controllerSubtitleBtn,
      @NonNull TextView controllerTitleTxt) {
    this.rootView = rootView;
    this.controllerBackImg = controllerBackImg;
    this.controllerSubtitleBtn = controllerSubtitleBtn;
    this.controllerTitleTxt = controllerTitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHmvodChildControllerBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHmvodChildControllerBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent, so the RelativeLayout cast in bind applies to the
    // right view.
    View root = inflater.inflate(R.layout.layout_hmvod_child_controller_back, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHmvodChildControllerBackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Order is back image, subtitle button, title. For example, if controller_subtitle_btn is
    // missing, id still holds it after the break and the title is never searched for.
    missingId: {
      id = R.id.controller_back_img;
      ImageView controllerBackImg = ViewBindings.findChildViewById(rootView, id);
      if (controllerBackImg == null) {
        break missingId;
      }

      id = R.id.controller_subtitle_btn;
      ImageView controllerSubtitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (controllerSubtitleBtn == null) {
        break missingId;
      }

      id = R.id.controller_title_txt;
      TextView controllerTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (controllerTitleTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutHmvodChildControllerBackBinding((RelativeLayout) rootView, controllerBackImg,
          controllerSubtitleBtn, controllerTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
