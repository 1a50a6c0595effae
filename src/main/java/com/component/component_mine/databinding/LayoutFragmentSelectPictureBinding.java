/*
 * Binds the picture-selection fragment layout, whose LinearLayout root holds one RecyclerView,
 * either by inflating the layout or by wrapping an existing root through bind.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutFragmentSelectPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pictureRecycler;

  /**
   * The constructor is private, so instances come only from bind after the RecyclerView has been
   * found.
   */
  private LayoutFragmentSelectPictureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pictureRecycler) {
    this.rootView = rootView;
    this.pictureRecycler = pictureRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and with no parent its layout_ attributes are not applied.
    // Inside a fragment, the three-argument form with the container and false is the one that
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root rather than the parent. Attaching
    // happens only in addView, which throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSelectPictureBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // This is the only lookup, so a failure always reports picture_recycler.
    missingId: {
      id = R.id.picture_recycler;
      RecyclerView pictureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pictureRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even when the RecyclerView was found.
      return new LayoutFragmentSelectPictureBinding((LinearLayout) rootView, pictureRecycler);
    }
    // Reached only through the break, with id still set to picture_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
