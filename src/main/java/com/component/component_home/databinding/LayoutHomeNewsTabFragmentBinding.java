/*
 * Wraps a RelativeLayout-rooted layout whose single required child is a TextView. Both inflate
 * overloads inflate the layout resource and end in bind, which finds the TextView by id and builds
 * the binding, or throws a NullPointerException naming the id when the layout lacks it.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutHomeNewsTabFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabFragmentTitle;

  private LayoutHomeNewsTabFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tabFragmentTitle) {
    this.rootView = rootView;
    this.tabFragmentTitle = tabFragmentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewsTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller is responsible for
    // adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewsTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_news_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewsTabFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tab_fragment_title;
      TextView tabFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabFragmentTitle == null) {
        break missingId;
      }

      // Reached only after the title lookup succeeded, so the field is never null; the root must
      // be a RelativeLayout for the cast.
      return new LayoutHomeNewsTabFragmentBinding((RelativeLayout) rootView, tabFragmentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
