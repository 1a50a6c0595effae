/*
 * Binds the layout_activity_mytv_more layout, a LinearLayout root with one RecyclerView child. The
 * inflate methods produce the view tree and delegate to bind, which looks up the RecyclerView and
 * returns the binding or throws if it is absent.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutActivityMytvMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mytvMoreRecyclerView;

  private LayoutActivityMytvMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mytvMoreRecyclerView) {
    this.rootView = rootView;
    this.mytvMoreRecyclerView = mytvMoreRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMytvMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityMytvMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself. A given parent only
    // shapes its layout params, and attachToParent true with no parent fails at addView.
    View root = inflater.inflate(R.layout.layout_activity_mytv_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityMytvMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required view, so a failure here always reports mytv_more_recycler_view
      // in the message.
      id = R.id.mytv_more_recycler_view;
      RecyclerView mytvMoreRecyclerView = ViewBindings.findChildViewById(rootView, R.id.mytv_more_recycler_view);
      if (mytvMoreRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutActivityMytvMoreBinding((LinearLayout) rootView, mytvMoreRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
