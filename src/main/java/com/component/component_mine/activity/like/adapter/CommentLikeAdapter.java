/*
 * Fills one list row per liked-comment record with the liker's avatar, name, formatted creation
 * time, comment text and a comment image. Row views are reused, so the image visibility is set on
 * both branches rather than only hidden. Taps on the content container are registered as child
 * clicks and go to the adapter's item-child-click listener.
 */
package com.component.component_mine.activity.like.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_mine.R;
import com.component.component_mine.activity.like.model.CommentLikeModel;
import com.component.module_base.utils.DateUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

/**
 * Each bound item is a LikeMsgListBean nested in CommentLikeModel; the row layout comes from the
 * constructor's layoutResId.
 */
public class CommentLikeAdapter extends BaseQuickAdapter<CommentLikeModel.DataBean.LikeMsgListBean, BaseViewHolder> {

    public CommentLikeAdapter(int layoutResId, @Nullable List<CommentLikeModel.DataBean.LikeMsgListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommentLikeModel.DataBean.LikeMsgListBean item) {
        ImageLoaderView imageLoaderView = helper.getView(R.id.comment_like_item_user_head_img);
        TextView userNameTxt  = helper.getView(R.id.comment_like_item_user_name_txt);
        TextView userTimeTxt = helper.getView(R.id.comment_like_item_time_txt);
        ImageLoaderView commentImg = helper.getView(R.id.comment_like_item_comment_img);
        TextView commentContentTxt = helper.getView(R.id.comment_like_item_comment_content_txt);

        // The raw createTime is turned into display text by DateUtils.getYMDHMSDate.
        userTimeTxt.setText(DateUtils.getYMDHMSDate(item.getCreateTime()));
        Context mContext = this.mContext;
        // The default head drawable serves as both placeholder and error image; the last argument
        // is 18dp converted to pixels for the current screen.
        ImageLoader.load(mContext, item.getUserImage(),
                R.drawable.mine_ic_default_head,
                R.drawable.mine_ic_default_head,
                imageLoaderView, ScreenFit.dp2px_(mContext, 18f));
        userNameTxt.setText(item.getUserName());
        commentContentTxt.setText(item.getContent());

        // Only parType 1 hides the comment image. Every other type shows it.
        if (item.getParType() == 1){
            commentImg.setVisibility(View.GONE);
        } else {
            commentImg.setVisibility(View.VISIBLE);
        }

        // Only the content container is registered, so taps elsewhere in the row do not reach the
        // child-click listener.
        helper.addOnClickListener(R.id.comment_like_item_content_container);
    }
}
