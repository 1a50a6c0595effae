/*
 * Binds the VOD fragment layout: a LinearLayout root holding one RecyclerView. inflate creates the
 * views and passes them to bind, which resolves the list or throws naming its ID.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;

public final class LayoutFragmentVodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vodRecyclerView;

  private LayoutFragmentVodBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vodRecyclerView) {
    this.rootView = rootView;
    this.vodRecyclerView = vodRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false returns the layout root rather than parent, which the LinearLayout cast in bind
    // depends on.
    View root = inflater.inflate(R.layout.layout_fragment_vod, parent, false);
    // Calls addView on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentVodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With only one lookup, any failure reports vod_recycler_view.
    missingId: {
      id = R.id.vod_recycler_view;
      RecyclerView vodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vodRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new LayoutFragmentVodBinding((LinearLayout) rootView, vodRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
