/*
 * Gives typed access to the two text views of the video progress dialog layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child by id and either
 * builds the binding or throws an exception naming the first missing id.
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

public final class LayoutDetailVideoProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoProgressDurationTxt;

  @NonNull
  public final TextView videoProgressPositionTxt;

  private LayoutDetailVideoProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView videoProgressDurationTxt, @NonNull TextView videoProgressPositionTxt) {
    this.rootView = rootView;
    this.videoProgressDurationTxt = videoProgressDurationTxt;
    this.videoProgressPositionTxt = videoProgressPositionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVideoProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while attachment follows
    // attachToParent; when that flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_detail_video_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVideoProgressDialogBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out to the throw below; if both views are missing, the duration id
    // is reported because it is looked up first.
    missingId: {
      id = R.id.video_progress_duration_txt;
      TextView videoProgressDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressDurationTxt == null) {
        break missingId;
      }

      id = R.id.video_progress_position_txt;
      TextView videoProgressPositionTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressPositionTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new LayoutDetailVideoProgressDialogBinding((LinearLayout) rootView,
          videoProgressDurationTxt, videoProgressPositionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
