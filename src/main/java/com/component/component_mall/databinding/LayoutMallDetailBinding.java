/*
 * Wraps the mall detail layout: it holds its LinearLayout root and thirteen children as final
 * fields, including text views for the title, prices, merchant, description and usage, an image,
 * an ImageLoaderView background and two RelativeLayout containers. The inflate overloads inflate
 * the layout and pass the result to bind. bind resolves each child in order and fails before
 * construction if any is absent, so a built instance never holds a null view.
 */
package com.component.component_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mall.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutMallDetailBinding implements ViewBinding {
  /**
   * Private so that callers get the root only through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descHint;

  @NonNull
  public final RelativeLayout detailContainer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageLoaderView topBgImgView;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView usage;

  @NonNull
  public final TextView usageHint;

  private LayoutMallDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull TextView desc, @NonNull TextView descHint, @NonNull RelativeLayout detailContainer,
      @NonNull ImageView img, @NonNull TextView merchantName, @NonNull TextView originPrice,
      @NonNull TextView price, @NonNull TextView title, @NonNull ImageLoaderView topBgImgView,
      @NonNull RelativeLayout topContainer, @NonNull TextView usage, @NonNull TextView usageHint) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.desc = desc;
    this.descHint = descHint;
    this.detailContainer = detailContainer;
    this.img = img;
    this.merchantName = merchantName;
    this.originPrice = originPrice;
    this.price = price;
    this.title = title;
    this.topBgImgView = topBgImgView;
    this.topContainer = topContainer;
    this.usage = usage;
    this.usageHint = usageHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the returned root therefore carries no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attachment is decided only by the flag below. A
    // true flag with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_mall_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. For example, if
    // btn_pay is found but desc is not, id is left at R.id.desc and the eleven lookups after it
    // never run.
    missingId: {
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_hint;
      TextView descHint = ViewBindings.findChildViewById(rootView, id);
      if (descHint == null) {
        break missingId;
      }

      id = R.id.detail_container;
      RelativeLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bg_img_view;
      // Looked up the same way as the platform views; the generic findChildViewById returns
      // whatever type the variable declares.
      ImageLoaderView topBgImgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgImgView == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      id = R.id.usage_hint;
      TextView usageHint = ViewBindings.findChildViewById(rootView, id);
      if (usageHint == null) {
        break missingId;
      }

      // Only reached after all thirteen children were found; a root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new LayoutMallDetailBinding((LinearLayout) rootView, btnPay, desc, descHint,
          detailContainer, img, merchantName, originPrice, price, title, topBgImgView,
          topContainer, usage, usageHint);
    }
    // Converts the ID recorded at the failing step into its full resource name, so the exception
    // names exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
