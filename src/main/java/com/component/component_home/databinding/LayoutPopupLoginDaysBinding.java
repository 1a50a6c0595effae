/*
 * Wraps the layout_popup_login_days layout, whose root is itself a TextView, so the binding needs
 * no child lookups. inflate builds the view and can attach it, then bind checks and casts the
 * root.
 */
package com.component.component_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_home.R;

public final class LayoutPopupLoginDaysBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView popupDaysTxt;

  private LayoutPopupLoginDaysBinding(@NonNull TextView rootView, @NonNull TextView popupDaysTxt) {
    this.rootView = rootView;
    this.popupDaysTxt = popupDaysTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupLoginDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupLoginDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_login_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupLoginDaysBinding bind(@NonNull View rootView) {
    // This explicit null check fails with a NullPointerException that names rootView before either
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and popupDaysTxt are the same TextView object; a root of any other type fails this
    // cast with ClassCastException.
    TextView popupDaysTxt = (TextView) rootView;

    return new LayoutPopupLoginDaysBinding((TextView) rootView, popupDaysTxt);
  }
}
