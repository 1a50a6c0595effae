/*
 * Binds a LinearLayout-rooted layout holding three TextViews, named as agree and disagree buttons
 * and a clause content view. inflate builds the view tree from the layout resource and hands the
 * root to bind. bind resolves the three ids in turn and constructs the binding only after all of
 * them are found. A missing id ends binding with a NullPointerException naming that resource.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_home.R;

public final class LayoutMainPrivacyClauseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView clauseContentView;

  @NonNull
  public final TextView disagreeBtn;

  private LayoutMainPrivacyClauseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeBtn, @NonNull TextView clauseContentView,
      @NonNull TextView disagreeBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.clauseContentView = clauseContentView;
    this.disagreeBtn = disagreeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPrivacyClauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPrivacyClauseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching happens through
    // addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_privacy_clause_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPrivacyClauseDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups go agree, content, disagree; if only the content and disagree views are missing, the
    // break comes at clauseContentView and the message names that id.
    missingId: {
      id = R.id.agreeBtn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.clauseContentView;
      TextView clauseContentView = ViewBindings.findChildViewById(rootView, id);
      if (clauseContentView == null) {
        break missingId;
      }

      id = R.id.disagreeBtn;
      TextView disagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (disagreeBtn == null) {
        break missingId;
      }

      // The root must be the LinearLayout itself, or this cast throws ClassCastException.
      return new LayoutMainPrivacyClauseDialogBinding((LinearLayout) rootView, agreeBtn,
          clauseContentView, disagreeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
