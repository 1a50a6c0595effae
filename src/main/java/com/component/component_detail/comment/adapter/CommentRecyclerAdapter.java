/*
 * Binds each comment of a detail-page comment list into its row: avatar, user name, expandable
 * content, a horizontal strip of attached images, date and time, like count with a like toggle,
 * and a preview of the first reply. convert runs on every bind, including rebinds of recycled
 * rows, so it resets the image strip's visibility, adapter and touch listener each time and keeps
 * item decorations from stacking. The like toggle checks the login token, flips the item's isLike
 * flag, sends a like or cancel request, and changes the count and icon only when that request
 * succeeds. Taps on the content text and on the reply-all button are registered as child clicks
 * for the base adapter's listener.
 */
package com.component.component_detail.comment.adapter;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_common.utils.BMSUtils;
import com.component.component_common.utils.CommonUtils;
import com.component.component_detail.R;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.comment.view.ExpandableTextView;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DateUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;
import com.lanmerel.tv.log.L;

import java.util.List;

/**
 * 资源详情页评论列表Adapter
 **/
public class CommentRecyclerAdapter extends BaseQuickAdapter<AssetCommentListModel.DataBean.CommentListBean, com.chad.library.adapter.base.BaseViewHolder> {
    public CommentRecyclerAdapter(int layoutResId, @Nullable List<AssetCommentListModel.DataBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a row slot rather than a comment and changes when
        // rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter decides the view type, so holders are recycled across positions and
        // header, footer and loading rows keep their reserved types.
        return super.getItemViewType(position);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, AssetCommentListModel.DataBean.CommentListBean item) {
        ImageLoaderView userHeadImg = helper.getView(R.id.comment_item_user_head_img);
        String userImg = item.getUserImage();
        // An empty avatar URL is replaced by a fixed non-empty string before loading, and the same
        // shape drawable is passed for both drawable slots.
        String image = TextUtils.isEmpty(userImg) ? "www" : userImg;
        ImageLoader.load(mContext, image, R.drawable.detail_shape_f0f0f3_60_r18,
                R.drawable.detail_shape_f0f0f3_60_r18, userHeadImg, ScreenFit.dp2px_(mContext, 18.0F));
        //用户名
        helper.setText(R.id.comment_item_user_name_txt, item.getUserName());
        //评论内容
        ExpandableTextView expandableText = helper.getView(R.id.comment_item_content_txt);
        //控件布局完成后才能取得宽度
        expandableText.post(() -> {
            // Before layout the view's width is 0, so the width, the 3-line limit, the suffix
            // colors and the text are applied in a posted task that runs after the view has been
            // measured.
            expandableText.initWidth(expandableText.getWidth());
            expandableText.setMaxLines(3);
            expandableText.setHasAnimation(true);
            expandableText.setCloseInNewLine(false);
            expandableText.setOpenSuffixColor(mContext.getResources().getColor(R.color.color_927CF5));
            expandableText.setCloseSuffixColor(mContext.getResources().getColor(R.color.color_927CF5));
            //评论内容
            expandableText.setOriginalText(item.getContent());
        });
        // Registers the content view as a child click target; taps are handled by the base
        // adapter's child-click listener, not here.
        helper.addOnClickListener(R.id.comment_item_content_txt);
        RecyclerView imgRecyclerView = helper.getView(R.id.comment_item_img_recycler_view);
        List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> imgList = item.getImage();
        if (imgList != null && imgList.size() != 0) {
            // A new layout manager and a new inner adapter are set on every bind, so a recycled
            // row never shows the previous comment's images.
            imgRecyclerView.setVisibility(View.VISIBLE);
            imgRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Each added decoration adds spacing again, so the 8dp spacing decoration is added
            // only on the row's first bind with images.
            if (imgRecyclerView.getItemDecorationCount() == 0) {
                imgRecyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                        ScreenFit.dp2px_(mContext, 8.0F)));
            }
            CommonRecyclerAdapter<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> imgRecyclerAdapter =
                    new CommonRecyclerAdapter<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean>(mContext, R.layout.layout_recycler_item_comment_list_item_img) {
                        @Override
                        public void bindData(BaseViewHolder holder, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data, int position) {
                            // Reads the item through the holder's adapter position rather than the
                            // position argument; a stored Uri takes precedence over parsing the
                            // path, and an empty path loads nothing.
                            String imgPath = data.get(holder.getAdapterPosition()).getImgPath();
                            if (!TextUtils.isEmpty(imgPath)) {
                                Uri uri = data.get(holder.getAdapterPosition()).getUri();
                                uri = uri == null ? Uri.parse(imgPath) : uri;
                                holder.loadImage(R.id.select_img, uri, R.drawable.detail_shape_f0f0f3_60_r4,
                                        R.drawable.detail_shape_f0f0f3_60_r4, ScreenFit.dp2px_(CommentRecyclerAdapter.this.mContext, 4.0F));
                            }
                        }
                    };
            imgRecyclerAdapter.setData(item.getImage());
            imgRecyclerView.setAdapter(imgRecyclerAdapter);
            //评论图片点击事件
            Object oldImgTouchListener = imgRecyclerView.getTag(R.id.comment_item_img_recycler_view);
            if (oldImgTouchListener instanceof RecyclerView.OnItemTouchListener) {
                imgRecyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldImgTouchListener);
            }
            RecyclerView.OnItemTouchListener imgTouchListener = new OnRecyclerItemClickListener<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean>(item.getImage(), imgRecyclerView) {

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data) {
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data) {
                }
            };
            imgRecyclerView.addOnItemTouchListener(imgTouchListener);
            imgRecyclerView.setTag(R.id.comment_item_img_recycler_view, imgTouchListener);
        } else {
            // No images: the strip is set to GONE, and its old adapter stays until the next bind
            // that has images.
            imgRecyclerView.setVisibility(View.GONE);
        }
        //评论时间
        long createTime = item.getCreateTime();
        // The same createTime feeds both the month-day text and the hour-minute text.
        helper.setText(R.id.comment_item_date_txt, DateUtils.getMDDate(createTime));
        //评论时间（小时与分钟）
        helper.setText(R.id.comment_item_time_txt, DateUtils.getHMDate(createTime));
        //赞数量
        helper.setText(R.id.comment_item_like_num_txt, CommonUtils.formatTotalCount(String.valueOf(item.getLikenum())));
        //是否已点赞
        if (item.getIsLike() == 1) {
            // Only the value 1 counts as liked; any other value shows the un-praised icon.
            helper.setImageDrawable(R.id.comment_item_like_img, mContext.getResources().getDrawable(R.drawable.detail_ic_praised_20));
        } else {
            helper.setImageDrawable(R.id.comment_item_like_img, mContext.getResources().getDrawable(R.drawable.detail_ic_un_praise_20));
        }
        //点赞按钮点击事件：点赞、取消点赞
        helper.getView(R.id.comment_item_like_img).setOnClickListener(v -> {
            // Fast repeat taps return here, before the token check or any request.
            if (CommonUtils.isFastClick()) {
                return;
            }
            // User id and token are read at tap time rather than bind time, so a login that
            // happened after binding is picked up.
            String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                    MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
            String userToken = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                    MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name());
            String phone = "";
            //是否登錄
            BMSUtils.checkTokenIsExpired(mContext, userId, userToken, phone, false, new BMSUtils.OnCheckTokenExpiredListener() {
                @Override
                public void onTokenIsValid() {
                    // The flag is flipped before the request is sent, so the next tap branches on
                    // the requested state even before the server answers; count and icon change
                    // only in onSuccess.
                    if (item.getIsLike() == 1) {
                        //取消点赞
                        item.setIsLike(0);
                        //userId为点赞用户id。
                        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {

                            @Override
                            public void onSuccess(String result) {
                                L.e(TAG, "-------send cancel comment like success--------");
                                // Cancel succeeded: the count drops by one, e.g. 12 becomes 11,
                                // and text and icon are set through the holder captured at bind
                                // time.
                                item.setLikenum(item.getLikenum() - 1);
                                helper.setText(R.id.comment_item_like_num_txt, CommonUtils.formatTotalCount(
                                        String.valueOf(item.getLikenum())));
                                helper.setImageDrawable(R.id.comment_item_like_img, mContext.getResources().
                                        getDrawable(R.drawable.detail_ic_un_praise_20));
                            }

                            @Override
                            public void onFail(int code, String e) {
                                // On failure only the flag is restored; the count and icon were
                                // never changed, so nothing else needs undoing.
                                L.e(TAG, "-------send cancel comment like fail--------");
                                //请求失败，恢复为已点赞
                                item.setIsLike(1);
                            }
                        }, CommentHttpRequestManager.Type.COMMENT_CANCEL_LIKE, item.getObjectId(),
                                userId, item.getUserId(), item.getCommentId());
                    } else {
                        //点赞
                        item.setIsLike(1);
                        //userId为点赞用户id。
                        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {

                            @Override
                            public void onSuccess(String result) {
                                L.e(TAG, "-------send comment like success--------");
                                // Like succeeded: the count rises by one, e.g. 11 becomes 12,
                                // reformatted through formatTotalCount.
                                item.setLikenum(item.getLikenum() + 1);
                                helper.setText(R.id.comment_item_like_num_txt, CommonUtils.formatTotalCount(
                                        String.valueOf(item.getLikenum())));
                                helper.setImageDrawable(R.id.comment_item_like_img, mContext.getResources().
                                        getDrawable(R.drawable.detail_ic_praised_20));
                            }

                            @Override
                            public void onFail(int code, String e) {
                                L.e(TAG, "-------send comment like fail--------");
                                //请求失败，恢复为未点赞
                                item.setIsLike(0);
                            }
                        }, CommentHttpRequestManager.Type.COMMENT_LIKE, item.getObjectId(),
                                userId, item.getUserId(), item.getCommentId());
                    }
                }

                // Expired or missing token: no request is made, the item is left unchanged and the
                // login page opens.
                @Override
                public void onTokenIsInvalid() {
                    //跳转到登录页面
                    MineFragmentServiceManager.navigateLoginPage();
                }
            });
        });
        List<AssetCommentListModel.DataBean.CommentListBean.ReplyListBean> replyList = item.getReplyList();
        // setGone's flag means visible: false hides the reply-all button, true shows it; only the
        // first reply of the list is previewed.
        if (replyList == null || replyList.size() == 0) {
            //没回复评论，不显示“共*条回复”
            helper.setGone(R.id.reply_item_open_all_btn, false);
        } else {
            helper.setGone(R.id.reply_item_open_all_btn, true);
            //回复类型：2 显示“用户名：内容”，3 显示“用户名 回复 被回复用户名：内容”
            int replyType = replyList.get(0).getType();
            String userName = replyList.get(0).getUserName();
            String rpyContent = replyList.get(0).getContent();
            // Type 2 sets the joined string without spans; only types 2 and 3 set the reply text.
            if (replyType == 2) {
                SpannableString spannableStr = new SpannableString(userName + "：" + rpyContent);
                //用户名
                helper.setText(R.id.reply_item_user_name_txt, spannableStr);
            } else if (replyType == 3) {
                //parUserName用户名
                String parUserName = replyList.get(0).getParUserName();
                String replyStr = mContext.getResources().getString(R.string.detail_comment_reply_str);
                //文本可自动换行
                String str = userName + "\t" + replyStr + "\t" + parUserName + "：\t" + rpyContent;
                SpannableString spannableStr = new SpannableString(str);
                // Spans split the tab-joined string into bold user name plus tab, reply word plus
                // tab in its own style, bold replied-to name, then normal style from the colon to
                // the end. E.g. "Ann", a 2-character reply word and "Bo": bold 0–4, reply style
                // 4–7, bold 7–9, normal from 9.
                spannableStr.setSpan(new TextAppearanceSpan(mContext, R.style.ReplyBoldTextSize), 0,
                        userName.length() + "\t".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new TextAppearanceSpan(mContext, R.style.ReplyStrTextSize), userName.length() + "\t".length(),
                        userName.length() + "\t".length() + replyStr.length() + "\t".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new TextAppearanceSpan(mContext, R.style.ReplyBoldTextSize), userName.length() + "\t".length() + replyStr.length() + "\t".length(),
                        userName.length() + "\t".length() + replyStr.length() + "\t".length() + parUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new TextAppearanceSpan(mContext, R.style.ReplyNormalTextSize), userName.length() + "\t".length() + replyStr.length() + "\t".length() + parUserName.length(),
                        spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.reply_item_user_name_txt, spannableStr);
            }
            //共*条回复
            String commentNum = item.getReplyNum();
            // replyNum is passed as a String into the format resource, without number formatting.
            helper.setText(R.id.reply_item_comment_num_txt, String.format(
                    mContext.getResources().getString(R.string.detail_comment_open_reply_all_str), commentNum));
            //共*条回复点击事件
            helper.addOnClickListener(R.id.reply_item_open_all_btn);
        }
    }
}
