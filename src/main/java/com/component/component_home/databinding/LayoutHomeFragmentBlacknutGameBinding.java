/*
 * Wraps layout_home_fragment_blacknut_game in a holder that exposes its RelativeLayout root and
 * the RecyclerView with id game_recycler. Both inflate overloads funnel into bind, so the same
 * missing-view check applies however the holder is made. When the recycler is absent, bind throws
 * a NullPointerException naming the id.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutHomeFragmentBlacknutGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gameRecycler;

  private LayoutHomeFragmentBlacknutGameBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gameRecycler) {
    this.rootView = rootView;
    this.gameRecycler = gameRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentBlacknutGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentBlacknutGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached here; attaching happens only through the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_fragment_blacknut_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentBlacknutGameBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.game_recycler;
      RecyclerView gameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gameRecycler == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's root is
      // another type.
      return new LayoutHomeFragmentBlacknutGameBinding((RelativeLayout) rootView, gameRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
