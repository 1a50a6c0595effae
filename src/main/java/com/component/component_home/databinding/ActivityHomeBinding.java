/*
 * Holds typed references to the views of the activity_home layout, whose root is itself a
 * MyFragmentTabHost. The inflate overloads build the view tree and pass it to bind. bind casts the
 * root and looks up the framework tabcontent and tabs children, returning a binding only when both
 * exist and throwing otherwise.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;
import com.component.component_home.widget.MyFragmentTabHost;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Same object as tabHost, because bind passes the root for both; getRoot returns it.
   */
  @NonNull
  private final MyFragmentTabHost rootView;

  @NonNull
  public final MyFragmentTabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private ActivityHomeBinding(@NonNull MyFragmentTabHost rootView,
      @NonNull MyFragmentTabHost tabHost, @NonNull FrameLayout tabcontent,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public MyFragmentTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the inflater returns the layout's own root; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException,
    // not with the missing-view message.
    MyFragmentTabHost tabHost = (MyFragmentTabHost) rootView;

    int id;
    // id is set before each lookup, so when the block is left early it names the first view not
    // found.
    missingId: {
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, android.R.id.tabcontent);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, android.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityHomeBinding((MyFragmentTabHost) rootView, tabHost, tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
