/*
 * Wraps one inflated order-result layout in an object whose public fields point directly at its
 * six required child views, so callers can skip repeated id lookups. Both inflate overloads load
 * the layout and pass its root to bind. bind is the one place that finds each child and builds an
 * instance through the private constructor. bind either returns a binding whose fields are all
 * non-null or throws, so callers never need null checks on the fields. The root is cast to
 * LinearLayout, so the layout's outermost element must be of that type.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityVipOrderResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderResultConfirmBtn;

  @NonNull
  public final TextView orderResultDowntimeTxt;

  @NonNull
  public final ImageView orderResultImg;

  @NonNull
  public final TextView orderResultTip1Txt;

  @NonNull
  public final TextView orderResultTipTxt;

  @NonNull
  public final TextView orderResultTxt;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private LayoutActivityVipOrderResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderResultConfirmBtn, @NonNull TextView orderResultDowntimeTxt,
      @NonNull ImageView orderResultImg, @NonNull TextView orderResultTip1Txt,
      @NonNull TextView orderResultTipTxt, @NonNull TextView orderResultTxt) {
    this.rootView = rootView;
    this.orderResultConfirmBtn = orderResultConfirmBtn;
    this.orderResultDowntimeTxt = orderResultDowntimeTxt;
    this.orderResultImg = orderResultImg;
    this.orderResultTip1Txt = orderResultTip1Txt;
    this.orderResultTipTxt = orderResultTipTxt;
    this.orderResultTxt = orderResultTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityVipOrderResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ size attributes are dropped. The root is also not added anywhere, and the caller
    // must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVipOrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always turned off here and done by the addView below. Inflating with attach set
    // to true would return the parent instead of the layout root, and bind would then search and
    // cast the wrong view. Passing parent still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.layout_activity_vip_order_result, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVipOrderResultBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if the confirm button is
    // found but order_result_downtime_txt is absent, id is left at that id and the remaining four
    // lookups never run.
    missingId: {
      id = R.id.order_result_confirm_btn;
      TextView orderResultConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderResultConfirmBtn == null) {
        break missingId;
      }

      id = R.id.order_result_downtime_txt;
      TextView orderResultDowntimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderResultDowntimeTxt == null) {
        break missingId;
      }

      id = R.id.order_result_img;
      ImageView orderResultImg = ViewBindings.findChildViewById(rootView, id);
      if (orderResultImg == null) {
        break missingId;
      }

      id = R.id.order_result_tip1_txt;
      TextView orderResultTip1Txt = ViewBindings.findChildViewById(rootView, id);
      if (orderResultTip1Txt == null) {
        break missingId;
      }

      id = R.id.order_result_tip_txt;
      TextView orderResultTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderResultTipTxt == null) {
        break missingId;
      }

      id = R.id.order_result_txt;
      TextView orderResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderResultTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new LayoutActivityVipOrderResultBinding((LinearLayout) rootView, orderResultConfirmBtn,
          orderResultDowntimeTxt, orderResultImg, orderResultTip1Txt, orderResultTipTxt,
          orderResultTxt);
    }
    // Reached only through a break. getResourceName turns the int into a name of the form
    // package:id/entry, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
