/*
 * Shows the comment panel for a video asset: a paged list of top-level comments, a bottom dialog
 * that shows one comment with its paged replies, and input dialogs for posting comments and
 * replies. attachData must hand in the first page and the asset before doCreateView runs, which
 * builds the list only when that page reports at least one page. Further top-level pages go
 * through the view model and come back in onAssetCommentListDataLoadMoreObserver. Reply pages are
 * requested from CommentHttpRequestManager with this fragment as listener, paced by replyPageNum
 * and the isLoadMoreSuccess gate. The send callbacks put a locally built entry at the top of the
 * matching list and raise the reply count of the comment at clickItemPosition, a field that every
 * tap handler overwrites.
 */
package com.component.component_detail.comment;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_common.utils.BMSUtils;
import com.component.component_common.utils.CommonUtils;
import com.component.component_detail.R;
import com.component.component_detail.comment.adapter.AllReplyRecyclerAdapter;
import com.component.component_detail.comment.adapter.BaseViewHolder;
import com.component.component_detail.comment.adapter.CommentRecyclerAdapter;
import com.component.component_detail.comment.adapter.CommonRecyclerAdapter;
import com.component.component_detail.comment.adapter.OnRecyclerItemClickListener;
import com.component.component_detail.comment.helper.CommentContentInputDialogHelper;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.comment.model.ReplyDetailListModel;
import com.component.component_detail.comment.model.SendCommentBackModel;
import com.component.component_detail.comment.view.CommentRecyclerView;
import com.component.component_detail.comment.view.ItemRecyclerView;
import com.component.component_detail.comment.view.MyNestedScrollView;
import com.component.component_detail.databinding.LayoutFragmentCommentBinding;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.adapter.RecyclerItemDecoration;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;
import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

public class CommentFragment extends BaseFragment<CommentPageViewModel, LayoutFragmentCommentBinding>
        implements CommentPageView,
        View.OnClickListener,
        CommentRecyclerView.OnLoadMoreListener,
        CommentContentInputDialogHelper.OnCommentTypeToAssetListener,
        CommentContentInputDialogHelper.OnCommentTypeToOtherCommentListener,
        MyNestedScrollView.OnScrollChangedListener,
        CommentHttpRequestManager.OnRequestListener,
        CommentContentInputDialogHelper.OnDetailCommentTypeToOtherCommentListener,
        CommentContentInputDialogHelper.OnDetailCommentTypeToOtherReplyListener {

    /**
     * Log tag for most log lines here; the reply-paging logs in onScrollChanged use their own
     * fixed tag instead.
     */
    public static final String TAG = "CommentFragment";

    /**
     * First page of top-level comments given by attachData; doCreateView builds the list from it,
     * and detailCommentTypeToOtherComment later reads the parent's image from its list by
     * clickItemPosition.
     */
    public AssetCommentListModel mCommentListModel;

    /**
     * Asset whose id and name go into every input dialog and whose id goes into every top-level
     * page request.
     */
    public VodAssetModel.DataBean.DetailBean mAssetDetailBean;

    /**
     * Adapter of the top-level list; it stays null when doCreateView returns early, and the
     * load-more observer, commentTypeToAsset and notifyOtherCommentData each check for that before
     * touching the list.
     */
    public CommentRecyclerAdapter commentRecyclerAdapter;

    /**
     * One-based index of the last requested top-level page; onLoadMore raises it before asking,
     * and an empty load-more result puts it back to 1.
     */
    public int pageNum = 1;

    /**
     * Index of the last tapped top-level comment; the reply callbacks and notifyOtherCommentData
     * update the entry at this index, so it must still point at the comment the reply was written
     * to.
     */
    public int clickItemPosition;

    /**
     * Weak reference to the all-reply dialog; a new dialog is built when the reference is unset or
     * its target has been collected, otherwise the same dialog is shown again.
     */
    public WeakReference<CommonDialogFragment> allReplyDialog;

    /**
     * Reply list inside the dialog, looked up afresh in fillAllReplyData each time the dialog
     * shows, and given its adapter in onSuccess.
     */
    public ItemRecyclerView allReplyRecycler;

    /**
     * Author id of the last tapped top-level comment, copied as the parent user into locally built
     * replies.
     */
    public String parUserId;

    /**
     * Author name matching parUserId, set in the same tap handler.
     */
    public String parUserName;

    /**
     * Adapter of the reply list; cleared on every dialog show so the first reply page in onSuccess
     * builds a fresh one and later pages append to it.
     */
    public AllReplyRecyclerAdapter allReplyRecyclerAdapter;

    /**
     * Reply page last requested for the comment in the dialog; reset to 1 on every show, raised by
     * scrolling, lowered again by onFail.
     */
    public int replyPageNum = 1;

    /**
     * Total reply pages, read only from the page-1 response and compared with replyPageNum before
     * any further request.
     */
    public int replyTotalPage;

    /**
     * Gate for scroll paging: true when no reply request is pending. It starts false and the first
     * request does not close it, so scrolling cannot load more until that first response or
     * failure arrives.
     */
    public boolean isLoadMoreSuccess = false;

    /**
     * Index of the tapped reply in the dialog list; detailCommentTypeToOtherReply copies that
     * reply's author as the parent of the new one.
     */
    public int mClickReplyItemPosition;

    /**
     * Title view of the reply dialog; null until the dialog has been filled once, which
     * notifyOtherCommentData checks.
     */
    public TextView allReplyNumTxt;

    /**
     * Host callback told when the close button is tapped and when a top-level comment has been
     * posted.
     */
    public OnCommentDialogStatusChangedListener onCommentDialogStatusChangedListener;

    /**
     * Id of the comment shown in the reply dialog, sent with every reply-list request.
     */
    public String commentId;

    /**
     * Object id of that comment, sent with it in every reply-list request.
     */
    public String objectId;

    public CommentFragment() {
    }

    public void setOnCommentDialogStatusChangedListener(OnCommentDialogStatusChangedListener eventListener) {
        this.onCommentDialogStatusChangedListener = eventListener;
    }

    @Override
    public CommentPageViewModel createViewModel() {
        // Builds the view model with this fragment as its view, so results such as the load-more
        // observer call back here; needs the fragment to be attached, since it reads the
        // activity's application.
        return new CommentPageViewModel(getActivity().getApplication(), this, new CommentPageModel());
    }

    @Override
    public void attachData(AssetCommentListModel commentListModel, VodAssetModel.DataBean.DetailBean assetData) {
        this.mCommentListModel = commentListModel;
        this.mAssetDetailBean = assetData;
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Close and send are wired before the early returns, so both still work when there are no
        // comments to show.
        mViewBinding.dialogCommentCloseImg.setOnClickListener(this);
        mViewBinding.dialogCommentSendBtn.setOnClickListener(this);
        // Each of these three checks leaves commentRecyclerAdapter null, and a zero total page
        // count counts as no comments at all.
        if (mCommentListModel == null) {
            return;
        }
        if (mCommentListModel.getData() == null) {
            return;
        }
        if (mCommentListModel.getData().getTotalPage() == 0) {
            return;
        }
        LinearLayoutManager commentLinearLayoutManager = new LinearLayoutManager(getContext());
        commentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.dialogCommentRecyclerView.setLayoutManager(commentLinearLayoutManager);
        // The decoration is added only when none is present, so running this again does not stack
        // a second divider.
        if (mViewBinding.dialogCommentRecyclerView.getItemDecorationCount() == 0) {
            RecyclerItemDecoration recyclerItemDecoration = new RecyclerItemDecoration(getContext(),
                    1,
                    R.drawable.detail_shape_ffffff_8,
                    ScreenFit.dp2px_(getContext(), 2.0f),
                    getContext().getResources().getColor(R.color.color_FFFFFF_8));
            mViewBinding.dialogCommentRecyclerView.addItemDecoration(recyclerItemDecoration);
        }
        // No item animator, so notifyItemChanged after a reply redraws the row in place.
        mViewBinding.dialogCommentRecyclerView.setItemAnimator(null);
        int totalPage = mCommentListModel.getData().getTotalPage();
        // More pages exist while the total exceeds the current page: a total of 3 with pageNum 1
        // keeps load-more enabled, a total of 1 turns it off.
        mViewBinding.dialogCommentRecyclerView.setHasMore(totalPage > pageNum);
        mViewBinding.dialogCommentRecyclerView.setOnLoadMoreListener(this);
        List<AssetCommentListModel.DataBean.CommentListBean> commentList = mCommentListModel.getData().getCommentList();
        commentRecyclerAdapter = new CommentRecyclerAdapter(R.layout.layout_recycler_item_comment_list_group_view, commentList);
        commentRecyclerAdapter.setEnableLoadMore(false);
        mViewBinding.dialogCommentRecyclerView.setAdapter(commentRecyclerAdapter);
        // Position and author are recorded before branching on the tapped child, because the send
        // callbacks read them later to find the parent comment.
        commentRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickItemPosition = position;
            parUserId = commentList.get(position).getUserId();
            parUserName = commentList.get(position).getUserName();
            if (view.getId() == R.id.comment_item_content_txt) {
                L.e(TAG, "点击的评论内容是：" + commentList.get(position).getContent());
                // Tapping a comment's text opens the input for a reply to it; root and parent are
                // both that comment's id, and the result arrives in commentTypeToOtherComment.
                CommentContentInputDialogHelper.builder(R.layout.layout_detail_dialog_input_comment_content)
                        .setFragmentManager(getChildFragmentManager())
                        .setCommentType(CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_COMMENT.ordinal())
                        .setAssetId(mAssetDetailBean.getAssetId())
                        .setAssetName(mAssetDetailBean.getAssetName())
                        .setAssetType("0")
                        .setRootId(commentList.get(position).getCommentId())  //二级评论
                        .setParentId(commentList.get(position).getCommentId())
                        .setParUserId(parUserId)
                        .build(getContext())
                        .createInputDialog()
                        .showInputDialog()
                        .setOnCommentTypeToOtherCommentListener(this);
            } else if (view.getId() == R.id.reply_item_open_all_btn) {
                L.e(TAG, "展开评论内容是：《" + commentList.get(position).getContent() + "》的全部回覆");
                // The open-all button shows the reply dialog, building it only when no live
                // instance is held.
                if (allReplyDialog == null || allReplyDialog.get() == null) {
                    allReplyDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_detail_dialog_view_all_comment)
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setHeight(DensityUtil.screenHeight(getActivity()) - ScreenFit.dp2px_(getActivity(), 211.0f) + DensityUtil.getStatusBarHeight(getActivity()))
                            .setGravity(Gravity.BOTTOM, 0, 0)
                            .setBgColor(Color.parseColor("#00000000"))
                            .setDimAmount(0.0f)
                            .setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                            .setAnimationStyle(R.style.style_dialog_down_anim)
                            .build(getContext()));
                }
                allReplyDialog.get()
                        .setDialogOnTouchOutside(false)
                        .showDialog(getChildFragmentManager(), "allReply")
                        .setDialogOnShowListener(new CommonDialogFragment.DialogOnShowListener() {
                            @Override
                            public void onShow(View view, Dialog dialog) {
                                // Each show resets paging and drops the old adapter, so the newly
                                // chosen comment's replies replace the previous comment's instead
                                // of being appended.
                                replyPageNum = 1;
                                allReplyRecyclerAdapter = null;
                                AssetCommentListModel.DataBean.CommentListBean commentListBean = commentList.get(position);
                                // commentId and objectId are set before fillAllReplyData because
                                // it sends the first reply request with them.
                                commentId = commentListBean.getCommentId();
                                objectId = commentListBean.getObjectId();
                                fillAllReplyData(view, commentListBean);
                            }
                        })
                        .setDialogChildViewClickListener((viewChild, dialogChild) -> {
                            // Close only dismisses the dialog; the dialog object stays held for
                            // reuse.
                            if (viewChild.getId() == R.id.dialog_comment_close_img) {
                                allReplyDialog.get().dismissDialog();
                            } else if (viewChild.getId() == R.id.comment_item_content_txt || viewChild.getId() == R.id.dialog_comment_send_btn) {
                                // Tapping the header comment or the send button inside the dialog
                                // opens the input for a reply to that comment;
                                // detailCommentTypeToOtherComment receives it and adds it to the
                                // dialog list as well.
                                CommentContentInputDialogHelper.builder(R.layout.layout_detail_dialog_input_comment_content)
                                        .setFragmentManager(getChildFragmentManager())
                                        .setCommentType(CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL.ordinal())
                                        .setAssetId(mAssetDetailBean.getAssetId())
                                        .setAssetName(mAssetDetailBean.getAssetName())
                                        .setAssetType("0")
                                        .setRootId(commentList.get(position).getCommentId())  //二级评论
                                        .setParentId(commentList.get(position).getCommentId())
                                        .setParUserId(commentList.get(position).getUserId())
                                        .build(getContext())
                                        .createInputDialog()
                                        .showInputDialog()
                                        .setOnDetailCommentTypeToOtherCommentListener(this);
                            }
                        },
                                R.id.dialog_comment_close_img,
                                R.id.comment_item_content_txt,
                                R.id.dialog_comment_send_btn);
            }
        });
    }

    /**
     * Binds the dialog header from the chosen comment, wires its like toggle, prepares the reply
     * list, sends the request for reply page replyPageNum, and listens for scrolling so later
     * pages load at the bottom.
     */
    public final void fillAllReplyData(View view, AssetCommentListModel.DataBean.CommentListBean commentListBean) {
        //全部回覆数量
        allReplyNumTxt = view.findViewById(R.id.dialog_comment_title);
        String allReplyNum = commentListBean.getReplyNum();
        // Title is the reply label followed by the count in full-width parentheses; an empty count
        // shows 0.
        allReplyNumTxt.setText(String.format(getContext().getResources().getString(R.string.detail_comment_reply_str) + "（%s）", TextUtils.isEmpty(allReplyNum) ? "0" : allReplyNum));
        //用户头像
        ImageLoaderView userHeadImg = view.findViewById(R.id.comment_item_user_head_img);
        String userImg = commentListBean.getUserImage();
        // An empty image address is replaced by a fixed non-empty string before the load call,
        // which passes the same rounded shape as both of its drawables.
        if (TextUtils.isEmpty(userImg)) {
            userImg = "www";
        }
        ImageLoader.load(getContext(), userImg, R.drawable.detail_shape_f0f0f3_60_r18, R.drawable.detail_shape_f0f0f3_60_r18, userHeadImg, ScreenFit.dp2px_(getContext(), 18.0f));
        //用户名
        TextView userNameTxt = view.findViewById(R.id.comment_item_user_name_txt);
        userNameTxt.setText(commentListBean.getUserName());
        //评论内容
        TextView commentContentTxt = view.findViewById(R.id.comment_item_content_txt);
        commentContentTxt.setText(commentListBean.getContent());
        //评论图片
        RecyclerView commentImgRecyclerView = view.findViewById(R.id.comment_item_img_recycler_view);
        // The picture strip is shown only when the comment has at least one picture; otherwise it
        // is hidden entirely.
        if (commentListBean.getImage() != null && commentListBean.getImage().size() != 0) {
            commentImgRecyclerView.setVisibility(View.VISIBLE);
            commentImgRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Same once-only decoration guard as the main list, since the strip may be set up
            // again on a later show.
            if (commentImgRecyclerView.getItemDecorationCount() == 0) {
                RecyclerHorizontalItemDecoration horizontalItemDecoration = new RecyclerHorizontalItemDecoration(getContext(), ScreenFit.dp2px_(getContext(), 8.0f));
                commentImgRecyclerView.addItemDecoration(horizontalItemDecoration);
            }
            CommonRecyclerAdapter<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> commentImgAdapter = new CommonRecyclerAdapter<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean>(getContext(), R.layout.layout_recycler_item_comment_list_item_img) {
                @Override
                public void bindData(BaseViewHolder holder, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data, int position) {
                    // A stored Uri is preferred; otherwise the path is parsed into one, and an
                    // empty path leaves the cell without a load.
                    String url = data.get(holder.getAdapterPosition()).getImgPath();
                    if (!TextUtils.isEmpty(url)) {
                        Uri imgUri = data.get(holder.getAdapterPosition()).getUri();
                        if (imgUri == null) {
                            imgUri = Uri.parse(url);
                        }
                        holder.loadImage(R.id.select_img, imgUri, R.drawable.detail_shape_f0f0f3_60_r4, R.drawable.detail_shape_f0f0f3_60_r4, ScreenFit.dp2px_(CommentFragment.this.getContext(), 4.0f));
                    }
                }
            };
            commentImgAdapter.setData(commentListBean.getImage());
            commentImgRecyclerView.setAdapter(commentImgAdapter);
            commentImgRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean>(commentListBean.getImage(), commentImgRecyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data) {

                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder viewHolder, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data) {

                }
            });
        } else {
            commentImgRecyclerView.setVisibility(View.GONE);
        }
        //评论日期
        long createTime = commentListBean.getCreateTime();
        TextView commentDateTxt = view.findViewById(R.id.comment_item_date_txt);
        commentDateTxt.setText(DateUtils.getMDDate(createTime));
        TextView commentTimeTxt = view.findViewById(R.id.comment_item_time_txt);
        commentTimeTxt.setText(DateUtils.getHMDate(createTime));
        TextView commentLikeNumTxt = view.findViewById(R.id.comment_item_like_num_txt);
        // The like count is turned into a string and passed through the shared count formatter.
        commentLikeNumTxt.setText(CommonUtils.formatTotalCount(String.valueOf(commentListBean.getLikenum())));
        ImageView commentLikeImg = view.findViewById(R.id.comment_item_like_img);
        // An isLike value of 1 means the current user has liked this comment; any other value
        // shows the empty icon.
        if (commentListBean.getIsLike() == 1) {
            commentLikeImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.detail_ic_praised_20));
        } else {
            commentLikeImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.detail_ic_un_praise_20));
        }
        commentLikeImg.setOnClickListener(v -> {
            // Rapid repeat taps are dropped before any token check or request.
            if (CommonUtils.isFastClick()) {
                return;
            }
            String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
            String token = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name());
            // The token is checked first; a valid one sends the like or unlike request, an invalid
            // one opens the login page.
            BMSUtils.checkTokenIsExpired(getContext(), userId, token, "", false, new BMSUtils.OnCheckTokenExpiredListener() {
                @Override
                public void onTokenIsValid() {
                    // The flag flips before the request, so a second tap while it is pending takes
                    // the other branch; failure restores the flag, while the count and icon change
                    // only on success.
                    if (commentListBean.getIsLike() == 1) {//取消点赞
                        commentListBean.setIsLike(0);
                        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
                            @Override
                            public void onSuccess(String data) {
                                L.e(TAG, "-------send cancel comment like success--------");
                                // Success lowers the stored count and redraws it, e.g. 12 becomes
                                // 11, then shows the empty icon.
                                commentListBean.setLikenum(commentListBean.getLikenum() - 1);
                                commentLikeNumTxt.setText(CommonUtils.formatTotalCount(String.valueOf(commentListBean.getLikenum())));
                                commentLikeImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.detail_ic_un_praise_20));
                            }

                            @Override
                            public void onFail(int code, String message) {
                                L.e(TAG, "-------send cancel comment like fail--------");
                                commentListBean.setIsLike(1);
                            }
                        }, CommentHttpRequestManager.Type.COMMENT_CANCEL_LIKE, commentListBean.getObjectId(), userId, commentListBean.getUserId(), commentListBean.getCommentId());
                    } else {//添加点赞
                        // Mirror of the unlike branch: the flag is set at once, success adds one,
                        // e.g. 11 becomes 12, and failure clears it.
                        commentListBean.setIsLike(1);
                        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
                            @Override
                            public void onSuccess(String data) {
                                L.e(TAG, "-------send comment like success--------");
                                commentListBean.setLikenum(commentListBean.getLikenum() + 1);
                                commentLikeNumTxt.setText(CommonUtils.formatTotalCount(String.valueOf(commentListBean.getLikenum())));
                                commentLikeImg.setImageDrawable(getContext().getResources().getDrawable(R.drawable.detail_ic_praised_20));
                            }

                            @Override
                            public void onFail(int code, String message) {
                                L.e(TAG, "-------send comment like fail--------");
                                commentListBean.setIsLike(0);
                            }
                        }, CommentHttpRequestManager.Type.COMMENT_LIKE, commentListBean.getObjectId(), userId, commentListBean.getUserId(), commentListBean.getCommentId());
                    }
                }

                @Override
                public void onTokenIsInvalid() {
                    MineFragmentServiceManager.navigateLoginPage();
                }
            });
        });
        //二级评论列表
        allReplyRecycler = view.findViewById(R.id.all_reply_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        allReplyRecycler.setLayoutManager(linearLayoutManager);
        if (allReplyRecycler.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration verticalItemDecoration = new RecyclerVerticalItemDecoration(getContext(), ScreenFit.dp2px_(getContext(), 16.0f));
            allReplyRecycler.addItemDecoration(verticalItemDecoration);
        }
        // Gives the reply list a predicate that returns true for every dy value.
        allReplyRecycler.setIntercepted(dy -> true);
        // Asks for reply page replyPageNum, 1 after a show, in pages of 10; the response comes
        // back in onSuccess or onFail because this fragment is the listener.
        CommentHttpRequestManager.request(this, CommentHttpRequestManager.Type.COMMENT_REPLY_LIST, objectId, commentId, replyPageNum, 10);

        MyNestedScrollView nestedScrollView = view.findViewById(R.id.nested_scrollView);
        // Scrolling the dialog's scroll view, not the reply list, is what triggers further reply
        // pages.
        nestedScrollView.setOnScrollChangedListener(this);
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; the result is handled in
        // onAssetCommentListDataLoadMoreObserver, which resets it if nothing comes back.
        pageNum++;
        mViewModel.fetchAssetCommentData(pageNum, mAssetDetailBean.getAssetId());
    }


    @Override
    public void onAssetCommentListDataLoadMoreObserver() {
        // A load-more result is ignored when the list was never built.
        if (commentRecyclerAdapter == null) {
            return;
        }
        AssetCommentListModel model = mViewModel.pageModel().getAssetCommentListModel();
        if (model != null && model.getData() != null) {
            // Has-more is recomputed from the latest total, and the page's comments are appended
            // below the existing ones.
            mViewBinding.dialogCommentRecyclerView.setHasMore(model.getData().getTotalPage() > pageNum);
            mViewBinding.dialogCommentRecyclerView.setLastRequestIsSuccess(true);
            commentRecyclerAdapter.addData(model.getData().getCommentList());
        } else {
            // With no data the page goes back to 1 and paging stops, while the request is still
            // marked as finished so the list leaves its loading state.
            pageNum = 1;
            mViewBinding.dialogCommentRecyclerView.setHasMore(false);
            mViewBinding.dialogCommentRecyclerView.setLastRequestIsSuccess(true);
        }
    }

    @Override
    public void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 第一个参数：代表的是父布局对象
        // 第二个参数：当前滚动距离最左边的横向距离
        // 第三个参数：当前滚动的竖直距离
        // 第四个参数：上次滚动的横向距离
        // 第五个参数：上次滚动的竖直距离

        // 拿到 子 View 对象
        View child = scrollView.getChildAt(0);
        if (child == null) {
            return;
        }
        int measuredHeight = child.getMeasuredHeight();
        // 1. 滑动距离达到了 子View 高度
        // 2. 不是正在执行上一个网络请求
        if (measuredHeight == scrollView.getScrollY() + scrollView.getHeight()) {
            // A pending request blocks another, so one scroll to the bottom cannot send several
            // requests for the same page.
            if (!isLoadMoreSuccess) {
                L.e("CommentDetail", "------last request not yet success, return-----");
                return;
            }
            L.e("CommentDetail", "replyPageNum--->>>" + replyPageNum + ":::" + "totalPage--->>>" + replyTotalPage);
            // Paging stops once the last page is loaded, e.g. replyPageNum 3 with a total of 3.
            if (replyPageNum >= replyTotalPage) {
                L.e("CommentDetail", "no more data，return");
                return;
            }
            // The page is raised and the gate closed before sending, so scroll events until the
            // response do nothing.
            replyPageNum++;
            isLoadMoreSuccess = false;
            CommentHttpRequestManager.request(this, CommentHttpRequestManager.Type.COMMENT_REPLY_LIST, objectId, commentId, replyPageNum, 10);
        }
    }

    @Override
    public void onSuccess(String data) {
        // The gate reopens before any early return, so an empty or unparsable response still
        // allows the next scroll load.
        isLoadMoreSuccess = true;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ReplyDetailListModel model = JSON.fromJson(data, ReplyDetailListModel.class);
        if (model == null) {
            return;
        }
        ReplyDetailListModel.DataBean detailData = model.getData();
        if (detailData == null) {
            return;
        }
        // Only the first page sets the total; later responses do not change it.
        if (replyPageNum == 1) {
            replyTotalPage = detailData.getTotalPage();
        }
        List<ReplyDetailListModel.DataBean.ReplyListBean> replyListBeans = detailData.getReplyList();
        // An empty page leaves the reply list and its adapter as they are.
        if (replyListBeans == null || replyListBeans.size() == 0) {
            return;
        }
        // The first non-empty page creates and attaches the adapter; every later page is appended
        // to it.
        if (allReplyRecyclerAdapter == null) {
            allReplyRecyclerAdapter = new AllReplyRecyclerAdapter(
                    R.layout.layout_recycler_item_all_reply,
                    replyListBeans);
            allReplyRecyclerAdapter.setEnableLoadMore(false);
            allReplyRecycler.setAdapter(allReplyRecyclerAdapter);
            allReplyRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Records the tapped reply and opens the input for a reply to it, with root
                    // and parent both that reply's comment id; detailCommentTypeToOtherReply
                    // receives the result.
                    mClickReplyItemPosition = position;
                    CommentContentInputDialogHelper.builder(R.layout.layout_detail_dialog_input_comment_content)
                            .setFragmentManager(getChildFragmentManager())
                            .setCommentType(CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_REPLY_DETAIL.ordinal())
                            .setAssetId(mAssetDetailBean.getAssetId())
                            .setAssetName(mAssetDetailBean.getAssetName())
                            .setAssetType("0")
                            .setRootId(replyListBeans.get(position).getCommentId())  //二级评论
                            .setParentId(replyListBeans.get(position).getCommentId())
                            .setParUserId(replyListBeans.get(position).getUserId())
                            .build(getContext())
                            .createInputDialog()
                            .showInputDialog()
                            .setOnDetailCommentTypeToOtherReplyListener(CommentFragment.this);
                }
            });
        } else {
            allReplyRecyclerAdapter.addData(replyListBeans);
        }
    }

    @Override
    public void onFail(int code, String message) {
        // A failure reopens the gate and steps replyPageNum back, so the failed page is asked for again.
        isLoadMoreSuccess = true;
        // Page 1 is never lowered, so a failed first page is retried as page 1.
        if (replyPageNum > 1) {
            replyPageNum--;
        }
    }

    @Override
    public void onClick(View v) {
        // Closing the panel is left to the host listener; nothing happens when none is set.
        if (v.getId() == R.id.dialog_comment_close_img) {
            if (onCommentDialogStatusChangedListener != null) {
                onCommentDialogStatusChangedListener.onCloseDialogViewClick();
            }
        } else if (v.getId() == R.id.dialog_comment_send_btn) {
            // The send button posts a top-level comment, so root, parent and parent user are all
            // empty; the result arrives in commentTypeToAsset.
            CommentContentInputDialogHelper.builder(R.layout.layout_detail_dialog_input_comment_content)
                    .setFragmentManager(getChildFragmentManager())
                    .setCommentType(CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal())
                    .setAssetId(mAssetDetailBean.getAssetId())
                    .setAssetName(mAssetDetailBean.getAssetName())
                    .setAssetType("0")
                    .setRootId("")  //一级评论
                    .setParentId("")
                    .setParUserId("")
                    .build(getContext())
                    .createInputDialog()
                    .showInputDialog()
                    .setOnCommentTypeToAssetListener(this);
        }
    }

    @Override
    public void commentTypeToAsset(SendCommentBackModel.SendBackData sendBackData, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> uploadImgList) {
        // The host is told first, even when no list exists to show the new comment.
        if (onCommentDialogStatusChangedListener != null) {
            onCommentDialogStatusChangedListener.onCommentSuccessToAsset();
        }
        // The new comment is built locally from the returned id and text plus the current user's
        // profile, stamped with the device clock.
        AssetCommentListModel.DataBean.CommentListBean commentListBean = new AssetCommentListModel.DataBean.CommentListBean();
        commentListBean.setContent(sendBackData.getInputContent());
        commentListBean.setCommentId(String.valueOf(sendBackData.getCommentId()));
        commentListBean.setCreateTime(System.currentTimeMillis());
        commentListBean.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        commentListBean.setUserName(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_NAME.name()));
        commentListBean.setUserImage(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_IMG.name()));
        // Uploaded pictures are copied into a new list, and a null list becomes an empty one so
        // the picture strip stays hidden.
        List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> newUploadImgList = new ArrayList<>();
        if (uploadImgList != null) {
            newUploadImgList.addAll(uploadImgList);
        }
        commentListBean.setImage(newUploadImgList);
        if (commentRecyclerAdapter != null) {
            // The comment goes in at the top; the list scrolls to it only when the first row was
            // already visible, so a reader further down is not moved.
            commentRecyclerAdapter.getData().add(0, commentListBean);
            commentRecyclerAdapter.notifyItemInserted(0);
            LinearLayoutManager layoutManager = (LinearLayoutManager) mViewBinding.dialogCommentRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    mViewBinding.dialogCommentRecyclerView.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void commentTypeToOtherComment(SendCommentBackModel.SendBackData sendBackData) {
        // A reply to a top-level comment only needs that comment's row updated.
        notifyOtherCommentData(sendBackData);
    }

    @Override
    public void detailCommentTypeToOtherComment(SendCommentBackModel.SendBackData sendBackData) {
        // Builds the reply shown in the dialog; the parent fields come from the last tapped
        // top-level comment, its image read from the attached first-page list at
        // clickItemPosition.
        ReplyDetailListModel.DataBean.ReplyListBean replyListBean = new ReplyDetailListModel.DataBean.ReplyListBean();
        replyListBean.setUserName(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_NAME.name()));
        replyListBean.setCreateTime(System.currentTimeMillis());
        replyListBean.setContent(sendBackData.getInputContent());
        replyListBean.setCommentId(String.valueOf(sendBackData.getCommentId()));
        replyListBean.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        replyListBean.setUserImage(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_IMG.name()));
        replyListBean.setType(sendBackData.getType());
        replyListBean.setParUserId(parUserId);
        replyListBean.setParUserName(parUserName);
        replyListBean.setParUserImage(mCommentListModel.getData().getCommentList().get(clickItemPosition).getUserImage());
        // The reply is shown in the dialog only when its adapter exists, that is, after a
        // non-empty reply page has loaded.
        if (allReplyRecyclerAdapter != null) {
            allReplyRecyclerAdapter.getData().add(0, replyListBean);
            allReplyRecyclerAdapter.notifyItemInserted(0);
        }
        // Whether or not the dialog list changed, the main list's row and the dialog title are
        // updated.
        notifyOtherCommentData(sendBackData);
    }

    @Override
    public void detailCommentTypeToOtherReply(SendCommentBackModel.SendBackData sendBackData) {
        // Builds a reply to a reply; its parent fields come from the reply at
        // mClickReplyItemPosition, read before the new entry shifts the list.
        ReplyDetailListModel.DataBean.ReplyListBean replyListBean = new ReplyDetailListModel.DataBean.ReplyListBean();
        replyListBean.setUserName(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_NAME.name()));
        replyListBean.setCreateTime(System.currentTimeMillis());
        replyListBean.setContent(sendBackData.getInputContent());
        replyListBean.setCommentId(String.valueOf(sendBackData.getCommentId()));
        replyListBean.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        replyListBean.setUserImage(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_IMG.name()));
        replyListBean.setType(sendBackData.getType());
        // Reads the dialog adapter directly, which onSuccess created before any reply in the list
        // could be tapped.
        List<ReplyDetailListModel.DataBean.ReplyListBean> replyAllList = allReplyRecyclerAdapter.getData();
        if (replyAllList.size() > 0) {
            replyListBean.setParUserId(replyAllList.get(mClickReplyItemPosition).getUserId());
            replyListBean.setParUserName(replyAllList.get(mClickReplyItemPosition).getUserName());
            replyListBean.setParUserImage(replyAllList.get(mClickReplyItemPosition).getUserImage());
        }
        // The new reply is shown first in the dialog, then the main list row and title are
        // updated.
        replyAllList.add(0, replyListBean);
        allReplyRecyclerAdapter.notifyItemInserted(0);
        notifyOtherCommentData(sendBackData);
    }

    /**
     * Adds a preview of the new reply to the top-level comment at clickItemPosition, raises its
     * reply count, redraws that row, and updates the dialog title when it exists.
     */
    public final void notifyOtherCommentData(SendCommentBackModel.SendBackData sendBackData) {
        AssetCommentListModel.DataBean.CommentListBean.ReplyListBean replyListBean = new AssetCommentListModel.DataBean.CommentListBean.ReplyListBean();
        replyListBean.setContent(sendBackData.getInputContent());
        replyListBean.setCreateTime(System.currentTimeMillis());
        // The parent user is the author of the last tapped top-level comment, even when the reply
        // answered another reply.
        replyListBean.setParUserId(parUserId);
        replyListBean.setParUserName(parUserName);
        replyListBean.setUserName(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_NAME.name()));
        replyListBean.setType(sendBackData.getType());
        if (commentRecyclerAdapter != null) {
            List<AssetCommentListModel.DataBean.CommentListBean> commentList = commentRecyclerAdapter.getData();
            List<AssetCommentListModel.DataBean.CommentListBean.ReplyListBean> replyList = commentList.get(clickItemPosition).getReplyList();
            // A comment without replies gets a new list, which is stored back on the comment after
            // the insert.
            if (replyList == null) {
                replyList = new ArrayList<>();
            }
            replyList.add(0, replyListBean);
            commentList.get(clickItemPosition).setReplyList(replyList);
            //评论数量
            String replyNum = commentList.get(clickItemPosition).getReplyNum();
            // An empty count becomes 1; otherwise the stored text is parsed and raised by one,
            // e.g. "4" becomes "5".
            commentList.get(clickItemPosition).setReplyNum(String.valueOf(TextUtils.isEmpty(replyNum) ? 1 : Integer.parseInt(replyNum) + 1));
            commentRecyclerAdapter.notifyItemChanged(clickItemPosition);

            // the reply title only exists once the all-reply dialog has been opened
            if (allReplyNumTxt != null) {
                // The title repeats the same sum from the count read before the update, so it
                // matches the new value stored on the comment.
                allReplyNumTxt.setText(String.format(getContext().getResources().getString(R.string.detail_comment_reply_str) + "（%s）", TextUtils.isEmpty(replyNum) ? "1" : (Integer.parseInt(replyNum) + 1)));
            }
        }
    }

    /**
     * The lifecycle hooks from here down do nothing; the dialog, adapters and paging fields keep
     * their values for the life of the fragment.
     */
    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void doResume() {
    }

    @Override
    public void doPause() {
    }

    @Override
    public void doDestroy() {
    }

    @Override
    public void doDestroyView() {
    }

    @Override
    public void doStart() {
    }

    @Override
    public void doStop() {
    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {
    }

}
