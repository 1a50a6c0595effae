/*
 * Gives the mine screen typed access to twelve views of layout_mine_fragment, under a LinearLayout
 * root. inflate expands the layout and calls bind. bind looks up each child by id in a fixed
 * order, and only when all twelve are found does it call the private constructor, which stores
 * them in final fields. The head image is an ImageLoaderView from another module, so a view of a
 * different class at mine_fragment_user_head_img would fail the assignment with a
 * ClassCastException. A missing child stops bind at the first absent id with a
 * NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutMineFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineFragmentCollectBtn;

  @NonNull
  public final LinearLayout mineFragmentHistoryBtn;

  @NonNull
  public final LinearLayout mineFragmentLikeBtn;

  @NonNull
  public final LinearLayout mineFragmentMessageBtn;

  @NonNull
  public final RecyclerView mineFragmentRecyclerView;

  @NonNull
  public final ImageView mineFragmentScanQrCodeBtn;

  @NonNull
  public final LinearLayout mineFragmentSelfContainer;

  @NonNull
  public final ImageView mineFragmentSettingBtn;

  @NonNull
  public final LinearLayout mineFragmentTopToolContainer;

  /**
   * Typed as ImageLoaderView, so callers can use that class's own methods on it without casting.
   */
  @NonNull
  public final ImageLoaderView mineFragmentUserHeadImg;

  @NonNull
  public final LinearLayout mineFragmentUserInfoContainer;

  @NonNull
  public final TextView mineFragmentUserNameTxt;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private LayoutMineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineFragmentCollectBtn, @NonNull LinearLayout mineFragmentHistoryBtn,
      @NonNull LinearLayout mineFragmentLikeBtn, @NonNull LinearLayout mineFragmentMessageBtn,
      @NonNull RecyclerView mineFragmentRecyclerView, @NonNull ImageView mineFragmentScanQrCodeBtn,
      @NonNull LinearLayout mineFragmentSelfContainer, @NonNull ImageView mineFragmentSettingBtn,
      @NonNull LinearLayout mineFragmentTopToolContainer,
      @NonNull ImageLoaderView mineFragmentUserHeadImg,
      @NonNull LinearLayout mineFragmentUserInfoContainer,
      @NonNull TextView mineFragmentUserNameTxt) {
    this.rootView = rootView;
    this.mineFragmentCollectBtn = mineFragmentCollectBtn;
    this.mineFragmentHistoryBtn = mineFragmentHistoryBtn;
    this.mineFragmentLikeBtn = mineFragmentLikeBtn;
    this.mineFragmentMessageBtn = mineFragmentMessageBtn;
    this.mineFragmentRecyclerView = mineFragmentRecyclerView;
    this.mineFragmentScanQrCodeBtn = mineFragmentScanQrCodeBtn;
    this.mineFragmentSelfContainer = mineFragmentSelfContainer;
    this.mineFragmentSettingBtn = mineFragmentSettingBtn;
    this.mineFragmentTopToolContainer = mineFragmentTopToolContainer;
    this.mineFragmentUserHeadImg = mineFragmentUserHeadImg;
    this.mineFragmentUserInfoContainer = mineFragmentUserInfoContainer;
    this.mineFragmentUserNameTxt = mineFragmentUserNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached, and its layout params come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only guides layout params. Attaching
    // happens through addView, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutMineFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id, which is then reported.
    int id;
    // The order of lookups decides which id is reported. If both the collect and history buttons
    // were absent, id still holds mine_fragment_collect_btn when the break happens.
    missingId: {
      id = R.id.mine_fragment_collect_btn;
      LinearLayout mineFragmentCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentCollectBtn == null) {
        break missingId;
      }

      id = R.id.mine_fragment_history_btn;
      LinearLayout mineFragmentHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentHistoryBtn == null) {
        break missingId;
      }

      id = R.id.mine_fragment_like_btn;
      LinearLayout mineFragmentLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentLikeBtn == null) {
        break missingId;
      }

      id = R.id.mine_fragment_message_btn;
      LinearLayout mineFragmentMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentMessageBtn == null) {
        break missingId;
      }

      id = R.id.mine_fragment_recycler_view;
      RecyclerView mineFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentRecyclerView == null) {
        break missingId;
      }

      // Ids keep their mixed case, as in mine_fragment_scan_qrCode_btn, and must match the layout
      // exactly.
      id = R.id.mine_fragment_scan_qrCode_btn;
      ImageView mineFragmentScanQrCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentScanQrCodeBtn == null) {
        break missingId;
      }

      id = R.id.mine_fragment_self_container;
      LinearLayout mineFragmentSelfContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentSelfContainer == null) {
        break missingId;
      }

      id = R.id.mine_fragment_setting_btn;
      ImageView mineFragmentSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentSettingBtn == null) {
        break missingId;
      }

      id = R.id.mine_fragment_top_tool_container;
      LinearLayout mineFragmentTopToolContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentTopToolContainer == null) {
        break missingId;
      }

      id = R.id.mine_fragment_user_head_img;
      ImageLoaderView mineFragmentUserHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentUserHeadImg == null) {
        break missingId;
      }

      id = R.id.mine_fragment_userInfo_container;
      LinearLayout mineFragmentUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.mine_fragment_userName_txt;
      TextView mineFragmentUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentUserNameTxt == null) {
        break missingId;
      }

      // All twelve lookups succeeded here. The root cast to LinearLayout throws a
      // ClassCastException for a tree with a root of any other class.
      return new LayoutMineFragmentBinding((LinearLayout) rootView, mineFragmentCollectBtn,
          mineFragmentHistoryBtn, mineFragmentLikeBtn, mineFragmentMessageBtn,
          mineFragmentRecyclerView, mineFragmentScanQrCodeBtn, mineFragmentSelfContainer,
          mineFragmentSettingBtn, mineFragmentTopToolContainer, mineFragmentUserHeadImg,
          mineFragmentUserInfoContainer, mineFragmentUserNameTxt);
    }
    // Reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
