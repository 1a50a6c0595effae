/*
 * Gives typed access to the clause layout: a NestedScrollView root holding one TextView. inflate
 * builds R.layout.layout_activity_order_clause and delegates to bind, which finds the text by id
 * and throws if it is absent.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityOrderClauseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView orderClauseTxt;

  private LayoutActivityOrderClauseBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView orderClauseTxt) {
    this.rootView = rootView;
    this.orderClauseTxt = orderClauseTxt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityOrderClauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityOrderClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_order_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityOrderClauseBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if replaces the labeled-block pattern; the missing-id
    // message is built inline from this one id.
    int id = R.id.order_clause_txt;
    TextView orderClauseTxt = ViewBindings.findChildViewById(rootView, id);
    if (orderClauseTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a NestedScrollView, or this cast throws.
    return new LayoutActivityOrderClauseBinding((NestedScrollView) rootView, orderClauseTxt);
  }
}
