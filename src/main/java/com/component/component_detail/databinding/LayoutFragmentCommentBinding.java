/*
 * Binds the comment layout: a LinearLayout root holding a close image, a CommentRecyclerView, a
 * send control and a title. inflate creates the views and passes the root to bind. bind resolves
 * the four children in a fixed order and stops with an exception at the first one missing.
 */
package com.component.component_detail.databinding;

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

import com.component.component_detail.R;
import com.component.component_detail.comment.view.CommentRecyclerView;

public final class LayoutFragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCommentCloseImg;

  @NonNull
  public final CommentRecyclerView dialogCommentRecyclerView;

  /**
   * Typed as a LinearLayout, not a button widget, so callers treat the send control as a container
   * view.
   */
  @NonNull
  public final LinearLayout dialogCommentSendBtn;

  @NonNull
  public final TextView dialogCommentTitle;

  private LayoutFragmentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCommentCloseImg,
      @NonNull CommentRecyclerView dialogCommentRecyclerView,
      @NonNull LinearLayout dialogCommentSendBtn, @NonNull TextView dialogCommentTitle) {
    this.rootView = rootView;
    this.dialogCommentCloseImg = dialogCommentCloseImg;
    this.dialogCommentRecyclerView = dialogCommentRecyclerView;
    this.dialogCommentSendBtn = dialogCommentSendBtn;
    this.dialogCommentTitle = dialogCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root instead of parent, so bind can cast it. parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_fragment_comment, parent, false);
    // parent must not be null here. Passing null with attachToParent true throws when addView is
    // called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order close image, recycler view, send control, title. If
    // dialog_comment_send_btn is missing, the first two succeed, the title is never searched for,
    // and id names the send control in the message.
    missingId: {
      id = R.id.dialog_comment_close_img;
      ImageView dialogCommentCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentCloseImg == null) {
        break missingId;
      }

      id = R.id.dialog_comment_recycler_view;
      // The matched view must be a CommentRecyclerView; if it is another type, the assignment
      // throws ClassCastException.
      CommentRecyclerView dialogCommentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_comment_send_btn;
      LinearLayout dialogCommentSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentSendBtn == null) {
        break missingId;
      }

      id = R.id.dialog_comment_title;
      TextView dialogCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutFragmentCommentBinding((LinearLayout) rootView, dialogCommentCloseImg,
          dialogCommentRecyclerView, dialogCommentSendBtn, dialogCommentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
