/*
 * Binds a LinearLayout-rooted layout holding three RecyclerViews, giving callers typed references
 * instead of repeated id lookups. Both inflate overloads inflate the layout resource and then pass
 * its root to bind. bind looks each RecyclerView up by id and builds the instance only when all
 * three are found. A missing view aborts with a NullPointerException naming that id's resource, so
 * a layout edit that drops or renames an id fails at bind time rather than later.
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

public final class LayoutHomeHmvodTabFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hmvodTabFragmentRecycler;

  @NonNull
  public final RecyclerView hmvodTabFragmentSpecialRecycler;

  @NonNull
  public final RecyclerView hmvodTabMixRecycler;

  private LayoutHomeHmvodTabFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView hmvodTabFragmentRecycler,
      @NonNull RecyclerView hmvodTabFragmentSpecialRecycler,
      @NonNull RecyclerView hmvodTabMixRecycler) {
    this.rootView = rootView;
    this.hmvodTabFragmentRecycler = hmvodTabFragmentRecycler;
    this.hmvodTabFragmentSpecialRecycler = hmvodTabFragmentSpecialRecycler;
    this.hmvodTabMixRecycler = hmvodTabMixRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHmvodTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHmvodTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and attaching is left
    // to the explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_hmvod_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHmvodTabFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and the first null breaks out of the block; for example, if both
    // the special and mix recyclers are absent, the exception names
    // hmvod_tab_fragment_special_recycler.
    missingId: {
      id = R.id.hmvod_tab_fragment_recycler;
      RecyclerView hmvodTabFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTabFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.hmvod_tab_fragment_special_recycler;
      RecyclerView hmvodTabFragmentSpecialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTabFragmentSpecialRecycler == null) {
        break missingId;
      }

      id = R.id.hmvod_tab_mix_recycler;
      RecyclerView hmvodTabMixRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hmvodTabMixRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutHomeHmvodTabFragmentBinding((LinearLayout) rootView,
          hmvodTabFragmentRecycler, hmvodTabFragmentSpecialRecycler, hmvodTabMixRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
