/*
 * Holds typed references to the views of one comment list group item: avatar and user name,
 * comment text, date and time, like icon and count, an image list, and a reply area with a name, a
 * count and an open-all container. inflate creates the item layout and hands its root to bind.
 * bind looks up the eleven child views in a fixed order and either returns a binding with all of
 * them set or throws for the first id that is absent. A binding's fields are final and cannot be
 * changed once it is built.
 */
package com.component.component_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_detail.R;
import com.component.component_detail.comment.view.ExpandableTextView;
import com.lanmerel.tv.imageload.ImageLoaderView;

public final class LayoutRecyclerItemCommentListGroupViewBinding implements ViewBinding {
  /**
   * Root of the item, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the module's own ExpandableTextView, so the layout must declare that class at this
   * id; a view of another class there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ExpandableTextView commentItemContentTxt;

  @NonNull
  public final TextView commentItemDateTxt;

  /**
   * Nested list for the comment's images; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView commentItemImgRecyclerView;

  @NonNull
  public final ImageView commentItemLikeImg;

  @NonNull
  public final TextView commentItemLikeNumTxt;

  @NonNull
  public final TextView commentItemTimeTxt;

  /**
   * Typed as ImageLoaderView rather than ImageView, so callers reach that class's methods without
   * a cast.
   */
  @NonNull
  public final ImageLoaderView commentItemUserHeadImg;

  @NonNull
  public final TextView commentItemUserNameTxt;

  @NonNull
  public final TextView replyItemCommentNumTxt;

  /**
   * Bound as a plain LinearLayout container; any click handling must be attached by the caller.
   */
  @NonNull
  public final LinearLayout replyItemOpenAllBtn;

  @NonNull
  public final TextView replyItemUserNameTxt;

  private LayoutRecyclerItemCommentListGroupViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableTextView commentItemContentTxt, @NonNull TextView commentItemDateTxt,
      @NonNull RecyclerView commentItemImgRecyclerView, @NonNull ImageView commentItemLikeImg,
      @NonNull TextView commentItemLikeNumTxt, @NonNull TextView commentItemTimeTxt,
      @NonNull ImageLoaderView commentItemUserHeadImg, @NonNull TextView commentItemUserNameTxt,
      @NonNull TextView replyItemCommentNumTxt, @NonNull LinearLayout replyItemOpenAllBtn,
      @NonNull TextView replyItemUserNameTxt) {
    this.rootView = rootView;
    this.commentItemContentTxt = commentItemContentTxt;
    this.commentItemDateTxt = commentItemDateTxt;
    this.commentItemImgRecyclerView = commentItemImgRecyclerView;
    this.commentItemLikeImg = commentItemLikeImg;
    this.commentItemLikeNumTxt = commentItemLikeNumTxt;
    this.commentItemTimeTxt = commentItemTimeTxt;
    this.commentItemUserHeadImg = commentItemUserHeadImg;
    this.commentItemUserNameTxt = commentItemUserNameTxt;
    this.replyItemCommentNumTxt = replyItemCommentNumTxt;
    this.replyItemOpenAllBtn = replyItemOpenAllBtn;
    this.replyItemUserNameTxt = replyItemUserNameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerItemCommentListGroupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true. For a RecyclerView item holder, pass
   * false, because RecyclerView attaches item views itself.
   */
  @NonNull
  public static LayoutRecyclerItemCommentListGroupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_item_comment_list_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerItemCommentListGroupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view. When
    // several are absent, lookup order decides which one is reported: with both the date and like
    // views missing, the message names comment_item_date_txt.
    missingId: {
      id = R.id.comment_item_content_txt;
      ExpandableTextView commentItemContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentItemContentTxt == null) {
        break missingId;
      }

      id = R.id.comment_item_date_txt;
      TextView commentItemDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentItemDateTxt == null) {
        break missingId;
      }

      id = R.id.comment_item_img_recycler_view;
      RecyclerView commentItemImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentItemImgRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_item_like_img;
      ImageView commentItemLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (commentItemLikeImg == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num_txt;
      TextView commentItemLikeNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentItemLikeNumTxt == null) {
        break missingId;
      }

      id = R.id.comment_item_time_txt;
      TextView commentItemTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentItemTimeTxt == null) {
        break missingId;
      }

      id = R.id.comment_item_user_head_img;
      ImageLoaderView commentItemUserHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (commentItemUserHeadImg == null) {
        break missingId;
      }

      id = R.id.comment_item_user_name_txt;
      TextView commentItemUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentItemUserNameTxt == null) {
        break missingId;
      }

      id = R.id.reply_item_comment_num_txt;
      TextView replyItemCommentNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (replyItemCommentNumTxt == null) {
        break missingId;
      }

      id = R.id.reply_item_open_all_btn;
      LinearLayout replyItemOpenAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyItemOpenAllBtn == null) {
        break missingId;
      }

      id = R.id.reply_item_user_name_txt;
      TextView replyItemUserNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (replyItemUserNameTxt == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a RelativeLayout.
      return new LayoutRecyclerItemCommentListGroupViewBinding((RelativeLayout) rootView,
          commentItemContentTxt, commentItemDateTxt, commentItemImgRecyclerView,
          commentItemLikeImg, commentItemLikeNumTxt, commentItemTimeTxt, commentItemUserHeadImg,
          commentItemUserNameTxt, replyItemCommentNumTxt, replyItemOpenAllBtn, replyItemUserNameTxt);
    }
    // getResourceName yields the package:id/name form, so the message reads like "Missing required
    // view with ID: package:id/reply_item_user_name_txt". Throwing here means callers never
    // receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
