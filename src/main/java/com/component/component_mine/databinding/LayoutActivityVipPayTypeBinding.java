/*
 * Binds the pay-type layout, whose root is a NestedScrollView, to direct references to a
 * RecyclerView, a TextView, a LinearLayout and an ImageView inside it. The inflate overloads load
 * the layout and hand the root to bind. bind locates and checks each child, then stores them all
 * through the private constructor. A returned binding never holds a null field, because any
 * missing view makes bind throw instead.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityVipPayTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView payTypeRecyclerView;

  @NonNull
  public final TextView vipOrderNowBtn;

  @NonNull
  public final LinearLayout vipOtherPayTypeContainer;

  @NonNull
  public final ImageView vipOtherPayTypeIcon;

  private LayoutActivityVipPayTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView payTypeRecyclerView, @NonNull TextView vipOrderNowBtn,
      @NonNull LinearLayout vipOtherPayTypeContainer, @NonNull ImageView vipOtherPayTypeIcon) {
    this.rootView = rootView;
    this.payTypeRecyclerView = payTypeRecyclerView;
    this.vipOrderNowBtn = vipOrderNowBtn;
    this.vipOtherPayTypeContainer = vipOtherPayTypeContainer;
    this.vipOtherPayTypeIcon = vipOtherPayTypeIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityVipPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to anything, and without a parent its layout_ attributes have
    // nothing to resolve against. The caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityVipPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the value it returns is the layout root itself,
    // which bind needs. Attaching happens only through the explicit addView, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_activity_vip_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityVipPayTypeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The check order sets which name is reported. If both the RecyclerView and the order button
    // are missing, the exception names pay_type_recycler_view, because the block breaks out before
    // the button is ever looked up.
    missingId: {
      id = R.id.pay_type_recycler_view;
      RecyclerView payTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_order_now_btn;
      TextView vipOrderNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOrderNowBtn == null) {
        break missingId;
      }

      id = R.id.vip_other_pay_type_container;
      LinearLayout vipOtherPayTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipOtherPayTypeContainer == null) {
        break missingId;
      }

      id = R.id.vip_other_pay_type_icon;
      ImageView vipOtherPayTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipOtherPayTypeIcon == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new LayoutActivityVipPayTypeBinding((NestedScrollView) rootView, payTypeRecyclerView,
          vipOrderNowBtn, vipOtherPayTypeContainer, vipOtherPayTypeIcon);
    }
    // id still holds the lookup that failed, so the exception text names that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
