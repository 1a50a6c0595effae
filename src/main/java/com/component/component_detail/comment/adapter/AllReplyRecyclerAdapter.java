/*
 * Binds each reply entry to a list row through BaseQuickAdapter. Each row gets an avatar, a name
 * line built by reply type, the content, and a month-day string and an hour-minute string, both
 * taken from one createTime. The content text is registered as a child click target.
 */
package com.component.component_detail.comment.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_detail.R;
import com.component.component_detail.comment.model.ReplyDetailListModel;
import com.component.module_base.utils.DateUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class AllReplyRecyclerAdapter extends BaseQuickAdapter<ReplyDetailListModel.DataBean.ReplyListBean, com.chad.library.adapter.base.BaseViewHolder> {

    public AllReplyRecyclerAdapter(int layoutResId, @Nullable List<ReplyDetailListModel.DataBean.ReplyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, ReplyDetailListModel.DataBean.ReplyListBean item) {

        //头像
        ImageLoaderView headImgView = helper.getView(R.id.comment_item_user_head_img);
        String userImage = item.getUserImage();
        // An empty avatar url is replaced by a fixed non-empty string, so ImageLoader always
        // receives a value; the same rounded shape drawable serves as both placeholder and error
        // image.
        if (TextUtils.isEmpty(userImage)) {
            userImage = "www";
        }
        ImageLoader.load(mContext, userImage, R.drawable.detail_shape_f0f0f3_60_r18, R.drawable.detail_shape_f0f0f3_60_r18, headImgView, ScreenFit.dp2px_(mContext, 18));
        //用户名称

        String userName = item.getUserName();
        int type = item.getType();

        // Type 2 shows the user name alone, and type 3 adds the reply-to label; any other type
        // leaves the name view's text unchanged.
        if (type == 2) {//回复
            helper.setText(R.id.comment_item_user_name_txt, userName);
        } else if (type == 3) {//回复

            String parUserName = item.getParUserName();
            StringBuilder replyStrSb = new StringBuilder();
            replyStrSb.append(mContext.getResources().getString(R.string.detail_comment_reply_str)).append("@").append(parUserName);
            String replyStr = replyStrSb.toString();
            SpannableString spannableString = new SpannableString(userName + "　" + replyStr);
            // The full-width space is one character, so the first span covers the name plus the
            // separator. For the name "Ann" it spans 0..4, and the reply text starts at 4.
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.ReplyNormalTextSize), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.ReplyStrTextSize), userName.length() + 1, userName.length() + 1 + replyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.comment_item_user_name_txt, spannableString);
        }



        //评论内容
        int commentContentTxtId = R.id.comment_item_content_txt;
        helper.setText(commentContentTxtId, item.getContent());

        //日期
        long createTime = item.getCreateTime();
        int commentItemDateTxtId = R.id.comment_item_date_txt;
        helper.setText(commentItemDateTxtId, DateUtils.getMDDate(createTime));


        //时间
        int commentTimeItemTxtId = R.id.comment_item_time_txt;
        helper.setText(commentTimeItemTxtId, DateUtils.getHMDate(createTime));

        // Lets the adapter's item-child click listener receive taps on the content text.
        helper.addOnClickListener(commentContentTxtId);
    }
}
