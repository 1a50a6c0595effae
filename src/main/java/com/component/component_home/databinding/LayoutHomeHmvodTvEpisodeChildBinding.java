/*
 * Wraps a LinearLayout-rooted layout whose one required child is a RecyclerView. inflate creates
 * the view tree from the layout resource and delegates to bind, which finds the recycler by id
 * among the root's descendants and either returns the binding or throws a NullPointerException
 * naming the missing id.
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

public final class LayoutHomeHmvodTvEpisodeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hmvodTvEpisodeRecycler;

  private LayoutHomeHmvodTvEpisodeChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hmvodTvEpisodeRecycler) {
    this.rootView = rootView;
    this.hmvodTvEpisodeRecycler = hmvodTvEpisodeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHmvodTvEpisodeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHmvodTvEpisodeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the root is added to parent
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_home_hmvod_tv_episode_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHmvodTvEpisodeChildBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hmvod_tv_episode_recycler;
      RecyclerView hmvodTvEpisodeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTvEpisodeRecycler == null) {
        break missingId;
      }

      // Reached only when the recycler was found; the root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new LayoutHomeHmvodTvEpisodeChildBinding((LinearLayout) rootView,
          hmvodTvEpisodeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
