/*
 * Binds the internet bill payment layout. It exposes two TextViews and two AppCompatEditText
 * fields under a LinearLayout root. Both inflate overloads inflate without attaching, attach by
 * hand when asked, and then call bind. bind looks up the four views in declaration order, and the
 * first that is absent stops it with a NullPointerException naming that id. Otherwise it builds
 * the object with all four views set.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityVipInternetBillPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView internetBillDefaultDuTxt;

  @NonNull
  public final TextView internetBillOrderNowBtn;

  @NonNull
  public final AppCompatEditText internetBillPaymentDuEdit;

  @NonNull
  public final AppCompatEditText internetBillPaymentIdEdit;

  /**
   * Private, so bind is the only way to construct it, which guarantees that every field is
   * non-null.
   */
  private LayoutActivityVipInternetBillPayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView internetBillDefaultDuTxt, @NonNull TextView internetBillOrderNowBtn,
      @NonNull AppCompatEditText internetBillPaymentDuEdit,
      @NonNull AppCompatEditText internetBillPaymentIdEdit) {
    this.rootView = rootView;
    this.internetBillDefaultDuTxt = internetBillDefaultDuTxt;
    this.internetBillOrderNowBtn = internetBillOrderNowBtn;
    this.internetBillPaymentDuEdit = internetBillPaymentDuEdit;
    this.internetBillPaymentIdEdit = internetBillPaymentIdEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityVipInternetBillPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVipInternetBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of the parent.
    // addView below attaches it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_vip_internet_bill_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVipInternetBillPayBinding bind(@NonNull View rootView) {
    // On the first missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.internet_bill_default_du_txt;
      TextView internetBillDefaultDuTxt = ViewBindings.findChildViewById(rootView, id);
      if (internetBillDefaultDuTxt == null) {
        break missingId;
      }

      id = R.id.internet_bill_order_now_btn;
      TextView internetBillOrderNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (internetBillOrderNowBtn == null) {
        break missingId;
      }

      // Both edit fields must be AppCompatEditText or a subclass in the layout, not a plain
      // EditText, or this cast fails.
      id = R.id.internet_bill_payment_du_edit;
      AppCompatEditText internetBillPaymentDuEdit = ViewBindings.findChildViewById(rootView, id);
      if (internetBillPaymentDuEdit == null) {
        break missingId;
      }

      id = R.id.internet_bill_payment_id_edit;
      AppCompatEditText internetBillPaymentIdEdit = ViewBindings.findChildViewById(rootView, id);
      if (internetBillPaymentIdEdit == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and runs only after all four lookups succeed.
      return new LayoutActivityVipInternetBillPayBinding((LinearLayout) rootView,
          internetBillDefaultDuTxt, internetBillOrderNowBtn, internetBillPaymentDuEdit,
          internetBillPaymentIdEdit);
    }
    // This point is reached only by a break, so id holds the first missing view, reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
