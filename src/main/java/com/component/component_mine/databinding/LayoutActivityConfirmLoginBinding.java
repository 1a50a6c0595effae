/*
 * Binds the confirm-login layout, a LinearLayout holding one TextView used as the confirm control.
 * inflate builds the tree from R.layout.layout_activity_confirm_login and calls bind. bind returns
 * an unchanging holder only when that TextView is present, and otherwise throws with its resource
 * name.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityConfirmLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmLoginBtn;

  private LayoutActivityConfirmLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmLoginBtn) {
    this.rootView = rootView;
    this.confirmLoginBtn = confirmLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityConfirmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityConfirmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself, which is what
    // bind expects to receive.
    View root = inflater.inflate(R.layout.layout_activity_confirm_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityConfirmLoginBinding bind(@NonNull View rootView) {
    // With only one required view, the labeled block has two outcomes: the view is found and the
    // binding is returned, or control falls through to the throw.
    int id;
    missingId: {
      id = R.id.confirm_login_btn;
      TextView confirmLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmLoginBtn == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing view is reported before a
      // wrong root class would be.
      return new LayoutActivityConfirmLoginBinding((LinearLayout) rootView, confirmLoginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
