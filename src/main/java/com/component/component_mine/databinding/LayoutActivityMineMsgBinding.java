/*
 * Holds typed references into the message layout, R.layout.layout_activity_mine_msg, whose root is
 * a LinearLayout. Both inflate overloads end in bind. bind finds four views: a comment button
 * container, a comment count text, an empty-state container and a RecyclerView. If any of them is
 * absent, bind throws a NullPointerException naming the missing id instead of returning a partly
 * filled binding.
 */
package com.component.component_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.component.component_mine.R;

public final class LayoutActivityMineMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msgCommentBtn;

  @NonNull
  public final TextView msgCommentNumTxt;

  @NonNull
  public final LinearLayout msgNoDataContainer;

  @NonNull
  public final RecyclerView msgRecyclerView;

  private LayoutActivityMineMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout msgCommentBtn, @NonNull TextView msgCommentNumTxt,
      @NonNull LinearLayout msgNoDataContainer, @NonNull RecyclerView msgRecyclerView) {
    this.rootView = rootView;
    this.msgCommentBtn = msgCommentBtn;
    this.msgCommentNumTxt = msgCommentNumTxt;
    this.msgNoDataContainer = msgNoDataContainer;
    this.msgRecyclerView = msgRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityMineMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityMineMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater while passing false lets the root pick up layout
    // parameters from it without being attached yet. Attaching happens only through addView below,
    // so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_activity_mine_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityMineMsgBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in sequence, and each null result breaks to the error path with id left at
    // the failing view. For example, if msg_comment_num_txt is missing, the button lookup has
    // already succeeded, id equals R.id.msg_comment_num_txt, and the later two lookups never run.
    missingId: {
      id = R.id.msg_comment_btn;
      LinearLayout msgCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentBtn == null) {
        break missingId;
      }

      id = R.id.msg_comment_num_txt;
      TextView msgCommentNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentNumTxt == null) {
        break missingId;
      }

      id = R.id.msg_no_data_container;
      LinearLayout msgNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgNoDataContainer == null) {
        break missingId;
      }

      id = R.id.msg_recycler_view;
      RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast requires the top view to be
      // a LinearLayout.
      return new LayoutActivityMineMsgBinding((LinearLayout) rootView, msgCommentBtn,
          msgCommentNumTxt, msgNoDataContainer, msgRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
