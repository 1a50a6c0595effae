/*
 * Binds the layout_detail_live_child_controller_finish tree: a LinearLayout root containing one
 * finish time text. inflate builds the views and passes the root to bind. bind requires the
 * finish_time_txt child and throws a NullPointerException naming that id if it is absent.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutDetailLiveChildControllerFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishTimeTxt;

  private LayoutDetailLiveChildControllerFinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishTimeTxt) {
    this.rootView = rootView;
    this.finishTimeTxt = finishTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLiveChildControllerFinishBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerFinishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off, so bind receives the layout root. A given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_detail_live_child_controller_finish, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLiveChildControllerFinishBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // With only one lookup, a failure always reports R.id.finish_time_txt.
    missingId: {
      id = R.id.finish_time_txt;
      TextView finishTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutDetailLiveChildControllerFinishBinding((LinearLayout) rootView,
          finishTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
