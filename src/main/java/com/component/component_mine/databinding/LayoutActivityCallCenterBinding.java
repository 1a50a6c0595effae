/*
 * Gives typed access to the call-center form: two EditText inputs and a submit Button under a
 * LinearLayout root. Both inflate overloads build the tree from
 * R.layout.layout_activity_call_center and pass it to bind, which can also wrap a tree inflated
 * elsewhere. bind either finds all three children and returns a holder whose fields never change,
 * or throws naming the first missing ID.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityCallCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText callCenterAdviceEdit;

  @NonNull
  public final EditText callCenterContactInfoEdit;

  @NonNull
  public final Button callCenterSubmit;

  /**
   * Private, so every instance comes from bind after all three lookups have returned non-null
   * views.
   */
  private LayoutActivityCallCenterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText callCenterAdviceEdit, @NonNull EditText callCenterContactInfoEdit,
      @NonNull Button callCenterSubmit) {
    this.rootView = rootView;
    this.callCenterAdviceEdit = callCenterAdviceEdit;
    this.callCenterContactInfoEdit = callCenterContactInfoEdit;
    this.callCenterSubmit = callCenterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityCallCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, so whoever adds it to a
    // view group later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityCallCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_call_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityCallCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a break leaves the labeled block, it still holds the ID
    // that came back null for the message below.
    int id;
    missingId: {
      id = R.id.call_center_advice_edit;
      EditText callCenterAdviceEdit = ViewBindings.findChildViewById(rootView, id);
      if (callCenterAdviceEdit == null) {
        break missingId;
      }

      id = R.id.call_center_contact_info_edit;
      EditText callCenterContactInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (callCenterContactInfoEdit == null) {
        break missingId;
      }

      id = R.id.call_center_submit;
      Button callCenterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (callCenterSubmit == null) {
        break missingId;
      }

      return new LayoutActivityCallCenterBinding((LinearLayout) rootView, callCenterAdviceEdit,
          callCenterContactInfoEdit, callCenterSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text uses the full resource name, for example ending in id/call_center_submit when only
    // the button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
