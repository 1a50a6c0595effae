/*
 * Binds layout_recycler_item_mytv_single_tag, a LinearLayout root that holds one required text
 * view for a tag's name. inflate builds the view and can attach it, then bind finds that text view
 * or throws.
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

public final class LayoutRecyclerItemMytvSingleTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagItemNameTxt;

  private LayoutRecyclerItemMytvSingleTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagItemNameTxt) {
    this.rootView = rootView;
    this.tagItemNameTxt = tagItemNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerItemMytvSingleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerItemMytvSingleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_item_mytv_single_tag, parent, false);
    // The root is added after inflation so bind still gets the item root; a true flag requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerItemMytvSingleTagBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early only when the text view is absent, so the throw is reached
    // only for a missing tag_item_name_txt.
    missingId: {
      id = R.id.tag_item_name_txt;
      TextView tagItemNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (tagItemNameTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even when the
      // child was found.
      return new LayoutRecyclerItemMytvSingleTagBinding((LinearLayout) rootView, tagItemNameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
