/*
 * Binds each reply entry into one list row, filling the avatar, user name, reply content, quoted
 * parent content and creation time, and switching the reply-to line and content image by the
 * parent type. The hosting screen supplies the row layout and the list, and learns of taps on the
 * content text or its container through the adapter's item-child click mechanism, because
 * `convert` registers both views for each row.
 */
package com.component.component_mine.activity.comment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine.activity.comment.model.CommentReplyListModel;
import com.component.module_base.utils.DateUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentReplyListModel.DataBean.ReplyListBean, BaseViewHolder> {

    /**
     * The same layout resource is used for every row; the data list is marked nullable and is
     * passed straight to the base adapter.
     */
    public CommentReplyAdapter(int layoutResId, @Nullable List<CommentReplyListModel.DataBean.ReplyListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs once per bound row, so every view is set on each call; a recycled row must not keep
     * values from the entry it showed before.
     */
    @Override
    public void convert(BaseViewHolder helper, CommentReplyListModel.DataBean.ReplyListBean item) {
        //先获取到所用到所有的view
        ImageLoaderView comment_item_user_head_img = helper.getView(R.id.comment_item_user_head_img);
        TextView comment_item_user_name_txt = helper.getView(R.id.comment_item_user_name_txt);
        TextView comment_item_content_txt = helper.getView(R.id.comment_item_content_txt);
        TextView comment_item_time_txt = helper.getView(R.id.comment_item_time_txt);
        ImageLoaderView comment_item_content_img = helper.getView(R.id.comment_item_content_img);
        TextView comment_item_par_username_txt = helper.getView(R.id.comment_item_par_username_txt);
        TextView comment_item_comment_content_txt = helper.getView(R.id.comment_item_comment_content_txt);

        // The creation time goes through `DateUtils` before display, so the row shows a formatted
        // date rather than the raw value.
        comment_item_time_txt.setText(DateUtils.getYMDHMSDate(item.getCreateTime()));
        // The default head drawable is passed twice, for the loading and the failure cases. The
        // last argument is 18dp converted to pixels for the current screen.
        ImageLoader.load(mContext,
                item.getUserImage(),
                R.drawable.mine_ic_default_head,
                R.drawable.mine_ic_default_head,
                comment_item_user_head_img,
                ScreenFit.dp2px_(mContext, 18));

        comment_item_user_name_txt.setText(item.getUserName());
        comment_item_content_txt.setText(item.getContent());
        // The quoted parent content is set for every type, not only in the branch below.
        comment_item_comment_content_txt.setText(item.getParContent());

        // Type 1 hides the "reply to" name line and the content image. Any other type shows the
        // content image and the name line, filled from mine_reply_str with the root user's name.
        if (item.getParType() == 1) {
            comment_item_par_username_txt.setVisibility(View.GONE);
            comment_item_content_img.setVisibility(View.GONE);
        } else {
            comment_item_par_username_txt.setVisibility(View.VISIBLE);
            comment_item_content_img.setVisibility(View.VISIBLE);
            // The `mine_reply_str` resource must contain one format placeholder, which takes the
            // root user's name.
            comment_item_par_username_txt.setText(String.format(mContext.getResources().getString(R.string.mine_reply_str), item.getRootUserName()));
        }

        // Both ids are registered on every bind, so a tap on either view reaches the host's
        // child-click listener with this row's position.
        helper.addOnClickListener(R.id.comment_item_content_txt);
        helper.addOnClickListener(R.id.comment_item_content_container);
    }

}
