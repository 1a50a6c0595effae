/*
 * Binds the phone-bill payment layout, whose root is a LinearLayout, to four TextViews and one
 * AppCompatEditText found inside it. Callers use inflate to create the view tree, or bind to wrap
 * a root that already exists. Both paths end in bind, which either returns a fully populated
 * instance through the private constructor or throws naming the first child it could not find.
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

public final class LayoutActivityVipTelBillPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView telBillAreaCode;

  @NonNull
  public final TextView telBillOrderNowBtn;

  @NonNull
  public final TextView telBillPaymentAccount;

  /**
   * In bind, the view found under this id is assigned to this type. A view of an unrelated class
   * at that id therefore fails with ClassCastException rather than with the missing-view
   * exception.
   */
  @NonNull
  public final AppCompatEditText telBillPaymentEdit;

  @NonNull
  public final TextView telBillPaymentGetSmsCodeBtn;

  private LayoutActivityVipTelBillPayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView telBillAreaCode, @NonNull TextView telBillOrderNowBtn,
      @NonNull TextView telBillPaymentAccount, @NonNull AppCompatEditText telBillPaymentEdit,
      @NonNull TextView telBillPaymentGetSmsCodeBtn) {
    this.rootView = rootView;
    this.telBillAreaCode = telBillAreaCode;
    this.telBillOrderNowBtn = telBillOrderNowBtn;
    this.telBillPaymentAccount = telBillPaymentAccount;
    this.telBillPaymentEdit = telBillPaymentEdit;
    this.telBillPaymentGetSmsCodeBtn = telBillPaymentGetSmsCodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityVipTelBillPayBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shorthand with no parent: the root comes back detached, and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVipTelBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root and not the parent.
    // attachToParent is honoured only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_vip_tel_bill_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVipTelBillPayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The five ids are checked in field order. For example, with tel_bill_area_code and
    // tel_bill_order_now_btn present but tel_bill_payment_account missing, id stays at the account
    // id, the exception names it, and the last two lookups are skipped.
    missingId: {
      id = R.id.tel_bill_area_code;
      TextView telBillAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (telBillAreaCode == null) {
        break missingId;
      }

      id = R.id.tel_bill_order_now_btn;
      TextView telBillOrderNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (telBillOrderNowBtn == null) {
        break missingId;
      }

      id = R.id.tel_bill_payment_account;
      TextView telBillPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (telBillPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tel_bill_payment_edit;
      AppCompatEditText telBillPaymentEdit = ViewBindings.findChildViewById(rootView, id);
      if (telBillPaymentEdit == null) {
        break missingId;
      }

      // This is the last lookup, so it runs only after the other four views have been found.
      id = R.id.tel_bill_payment_get_sms_code_btn;
      TextView telBillPaymentGetSmsCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (telBillPaymentGetSmsCodeBtn == null) {
        break missingId;
      }

      // Reaching this line means all five views are non-null. The root still has to be a
      // LinearLayout, or the cast throws.
      return new LayoutActivityVipTelBillPayBinding((LinearLayout) rootView, telBillAreaCode,
          telBillOrderNowBtn, telBillPaymentAccount, telBillPaymentEdit, telBillPaymentGetSmsCodeBtn);
    }
    // This is the failure path, entered only by a break. id is the view that was not found, and
    // getResourceName turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
