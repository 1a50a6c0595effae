/*
 * Shows a bottom comment input dialog, lets the user attach pictures to a comment on an asset,
 * sends the text and files through CommentHttpRequestManager off the main thread, and hands the
 * server's reply to one listener chosen by the comment type. Callers go through builder(), the
 * Builder setters and build(context), then createInputDialog() and showInputDialog(). Each time
 * the dialog is shown, its views are wired up. Its two clickable views lead either to the gallery
 * picker, whose result comes back through onActivityResult and is added to selectPics and the
 * adapter, or to sendComment. selectPics, adapter, photoRecycler, editText and selectImgBtn are
 * shared by all of these paths.
 */
package com.component.component_detail.comment.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_detail.R;
import com.component.component_detail.comment.adapter.BaseViewHolder;
import com.component.component_detail.comment.adapter.CommonRecyclerAdapter;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.comment.model.SendCommentBackModel;
import com.component.component_detail.comment.utils.CommentUtils;
import com.component.component_detail.comment.view.BackEditText;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.listener.KeyboardChangeListener;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.page.OnActivityResultListener;
import com.component.module_base.utils.FileUtils;
import com.component.module_base.utils.SystemUtils;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.framework.utils.Utils;
import com.lanmerel.tv.log.L;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

/**
 * 评论输入弹框Helper
 *
 */
public class CommentContentInputDialogHelper implements KeyboardChangeListener.KeyBoardListener, OnActivityResultListener, BackEditText.BackListener {
    /**
     * Tag used by every log call in this class.
     */
    public static final String TAG = "CommentContentInputDialogHelper";
    /**
     * 请求权限
     */
    public static final int RC_REQUEST_PERMISSION = 17;
    /**
     * 选择照片
     */
    public static final int RC_CHOOSE_PHOTO = 18;
    /**
     * 评论详情底部点击回复回调
     */
    public OnDetailCommentTypeToOtherReplyListener onDetailCommentTypeToOtherReplyListener;
    /**
     * 评论详情内容部分回复评论回调
     */
    public OnDetailCommentTypeToOtherCommentListener onDetailCommentTypeToOtherCommentListener;
    /**
     * 底部点击回复回调
     */
    public OnCommentTypeToReplyListener onCommentTypeToReplyListener;
    /**
     * 内容部分回复评论回调
     */
    public OnCommentTypeToOtherCommentListener onCommentTypeToOtherCommentListener;
    /**
     * 点击发表评论回调
     */
    public List<OnCommentTypeToAssetListener> onCommentTypeToAssetListener = new ArrayList<>();
    /**
     * 图片选项Adapter
     */
    public CommonRecyclerAdapter<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> adapter;
    /**
     * 输入评论框
     */
    public BackEditText editText;
    /**
     * Built lazily and only once by createInputDialog, then reused for each showing; while it is
     * null, showInputDialog shows nothing.
     */
    public CommonDialogFragment commentInputDialog;
    /**
     * Must be an Activity that is also a BaseActivity, because the constructor casts it to both;
     * checkPermissionAndLoadImg also casts it to AppCompatActivity.
     */
    public Context mContext;
    public int mLayoutId;
    public FragmentManager mFragmentManager;
    /**
     * Holds a COMMENT_TYPE ordinal, not its type field. It decides the character limit (300 or
     * 150), whether pictures are allowed, the commentType code sent to the server, and which
     * listener gets the reply.
     */
    public int mCommentType;
    /**
     * When true, sendComment shows a toast and stops before the dialog is closed or any request is
     * made.
     */
    public boolean mIsBanned;
    public String mAssetId;
    public String mAssetName;
    public String mAssetType;
    /**
     * These three ids, like the asset fields above, are passed unchanged as request parameters in
     * sendComment.
     */
    public String mRootId;
    public String mParentId;
    public String mParUserId;
    /**
     * Picked pictures in order of picking. onActivityResult adds to it, the adapter's remove
     * button takes from it, a reply-type showing empties it, and sendComment snapshots and clears
     * it.
     */
    public List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> selectPics = new ArrayList<>();
    /**
     * Read once in the constructor and sent with every request made by this helper.
     */
    public String userId;
    /**
     * 图片选取布局
     */
    public RecyclerView photoRecycler;
    /**
     * 选择图片按钮
     */
    public ImageView selectImgBtn;

    /**
     * Private, so instances come only from Builder.build. Building has side effects: it attaches a
     * keyboard listener and registers this helper for the activity's results. It throws
     * ClassCastException if the context is not a BaseActivity.
     */
    private CommentContentInputDialogHelper(Context context, FragmentManager fragmentManager, int layoutId, int commentType, boolean isBanned,
                                            String assetId, String assetName, String assetType, String rootId, String parentId, String parUserId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mLayoutId = layoutId;
        mCommentType = commentType;
        mIsBanned = isBanned;
        mAssetId = assetId;
        mAssetName = assetName;
        mAssetType = assetType;
        mRootId = rootId;
        mParentId = parentId;
        mParUserId = parUserId;

        //注册键盘监听
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener((Activity) context);
        // The registration after this line is how a picture chosen in the gallery reaches
        // onActivityResult on this helper.
        keyboardChangeListener.setKeyBoardListener(this);
        //注册OnActivityResult监听
        ((BaseActivity) context).setOnActivityResultListener(this);

        // Looked up through the mine module's service by the USER_ID info type.
        userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
    }

    /**
     * 评论输入框返回键监听
     *
     * @param textView
     */
    @Override
    public void back(TextView textView) {
        //判断此DialogFragment是否存在
        if (commentInputDialog != null && commentInputDialog.isVisible()) {
            // The back key in the edit box closes the dialog only while it is showing. Closing it
            // runs the dismiss listener set in showInputDialog, which removes the fragment with
            // commitAllowingStateLoss.
            commentInputDialog.dismissDialog();
        }
    }

    /**
     * 评论类型
     *
     */
    public enum COMMENT_TYPE {

        //发表评论
        COMMENT_TYPE_TO_ASSET(0),
        //回复评论(内容部分)
        COMMENT_TYPE_TO_OTHER_COMMENT(1),
        //回复评论(底部点击回复)
        COMMENT_TYPE_TO_OTHER_REPLY(2),
        //回复评论(评论详情内容部分)
        COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL(3),
        //回复评论(评论详情底部点击回复回复)
        COMMENT_TYPE_TO_OTHER_REPLY_DETAIL(4);

        /**
         * Holds 0 to 4, the same values as each constant's ordinal. The comparisons in this class
         * use ordinal(), so the constants' order is what gives them meaning.
         */
        private int type;

        COMMENT_TYPE(int type) {
            this.type = type;
        }
    }

    /**
     * Entry point; the layout id is the only value required up front, and every other Builder
     * field can be left at its default.
     */
    public static Builder builder(int layoutId) {
        return new Builder(layoutId);
    }

    /**
     * Builds the dialog only on the first call and returns this, so it can be chained with
     * showInputDialog and called again safely.
     */
    public CommentContentInputDialogHelper createInputDialog() {
        if (commentInputDialog == null) {
            // Full-width, wrap-content and anchored to the bottom, with a fully transparent
            // background and half-dimmed content behind it. It is built with the context from
            // Utils.getContext(), not mContext.
            commentInputDialog = CommonDialogFragment.build(mLayoutId)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.BOTTOM, 0, 0)
                    .setBgColor(Color.parseColor("#00000000"))
                    .setDimAmount(0.5f)
                    .setAnimationStyle(R.style.style_dialog_down_anim)
                    .setNeedTopUp(true)
                    .build(Utils.getContext());
        }
        return this;
    }

    /**
     * Needs createInputDialog to have run first; otherwise it returns this without showing
     * anything.
     */
    public CommentContentInputDialogHelper showInputDialog() {
        if (commentInputDialog != null) {
            // Listeners are set on the dialog after showDialog is called. The on-show listener
            // runs the wiring below, which looks up the views from the view it is given each time.
            commentInputDialog.setDialogOnTouchOutside(true)
                    .showDialog(mFragmentManager, "inputDialog")
                    .setDialogOnShowListener((view, dialogFragment) -> {
                        //获取编辑输入框对象
                        editText = (BackEditText) view.findViewById(R.id.editText);
                        //添加返回键监听
                        editText.setBackListener(CommentContentInputDialogHelper.this);
                        //选择图片按钮
                        selectImgBtn = (ImageView) view.findViewById(R.id.select_photo_img);
                        // The recycler is set up again whenever the dialog's view is new, and the
                        // adapter is reattached, so pictures picked earlier are still listed.
                        if (photoRecycler != view.findViewById(R.id.comment_photo_recycler)) {
                            //图片选取布局
                            photoRecycler = (RecyclerView) view.findViewById(R.id.comment_photo_recycler);
                            // Logs the recycler found in the newly shown view.
                            L.e(TAG, "11111photoRecycler-->>>" + photoRecycler);
                            // Pictures are laid out in one horizontal row.
                            photoRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            // The count check keeps a second 8dp spacing decoration from being
                            // added to a recycler that already has one.
                            if (photoRecycler.getItemDecorationCount() == 0) {
                                //添加分割线
                                photoRecycler.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext, ScreenFit.dp2px_(mContext, 8f)));
                            }
                            // The adapter stays null until the first picture is picked in
                            // onActivityResult, where it is created and attached.
                            if (adapter != null) {
                                photoRecycler.setAdapter(adapter);
                            }
                        }
                        //剩餘字數
                        TextView inputNumTxt = view.findViewById(R.id.input_num_txt);
                        //发送评论
                        TextView sendCommentBtn = view.findViewById(R.id.send_comment_txt);
                        // Asset comments allow 300 characters and pictures. For example, 12
                        // characters already in the box show 288 remaining.
                        if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal()) {
                            //发表评论输入内容
                            inputNumTxt.setText(String.format(mContext.getResources().getString(R.string.detail_comment_content_num_hint_str), 300 - editText.getText().toString().length()));
                            //显示选择图片按钮
                            selectImgBtn.setVisibility(View.VISIBLE);
                            // The row is shown only if pictures picked during an earlier showing
                            // are still selected.
                            if (selectPics.size() != 0) {
                                photoRecycler.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //回复评论输入内容
                            inputNumTxt.setText(String.format(mContext.getResources().getString(R.string.detail_comment_content_num_hint_str), 150 - editText.getText().toString().length()));
                            //隐藏选择图片按钮
                            selectImgBtn.setVisibility(View.INVISIBLE);

                            // Replies allow 150 characters and no pictures, so any leftover
                            // selection is dropped and the row is hidden. Its compressed cache
                            // files are not deleted here.
                            if (selectPics.size() > 0) {
                                //清空图片集合
                                selectPics.clear();
                                if (adapter != null) {
                                    adapter.notifyAllItem(selectPics);
                                }
                            }

                            // Hidden even when nothing was selected, so a reply dialog never shows
                            // the picture row.
                            photoRecycler.setVisibility(View.GONE);
                        }

                        //添加输入监听
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            // Updates the remaining-count label, held at 0 rather than going
                            // negative. For example, 305 characters in asset mode show 0, not -5.
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //输入的字数
                                int len = s.length();
                                // Same 300 and 150 split as the initial label set above.
                                if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal()) {
                                    //是否达到预设值
                                    if (len >= 300) {
                                        inputNumTxt.setText(String.format(mContext.getResources().getString(R.string.detail_comment_content_num_hint_str), 0));
                                    } else {
                                        inputNumTxt.setText(String.format(mContext.getResources().getString(R.string.detail_comment_content_num_hint_str), 300 - len));
                                    }
                                } else {
                                    //是否达到预设值
                                    if (len >= 150) {
                                        inputNumTxt.setText(String.format(mContext.getResources().getString(R.string.detail_comment_content_num_hint_str), 0));
                                    } else {
                                        inputNumTxt.setText(String.format(mContext.getResources().getString(R.string.detail_comment_content_num_hint_str), 150 - len));
                                    }
                                }
                            }

                            // Runs after every edit, including the trim made below.
                            @Override
                            public void afterTextChanged(Editable s) {
                                // The send button is enabled only when there is text and its label
                                // is the detail_send_comment string. Otherwise it is dimmed and
                                // made unclickable.
                                if (s.length() > 0 && mContext.getResources().getString(R.string.detail_send_comment).equals(sendCommentBtn.getText().toString().trim())) {
                                    sendCommentBtn.setTextColor(mContext.getResources().getColor(R.color.color_F0F0F3));
                                    sendCommentBtn.setBackgroundResource(R.drawable.detail_shape_gradient_7f74f6_aa38e4_r18);
                                    sendCommentBtn.setClickable(true);
                                } else {
                                    sendCommentBtn.setTextColor(mContext.getResources().getColor(R.color.color_F0F0F3_60));
                                    sendCommentBtn.setBackgroundResource(R.drawable.detail_shape_gradient_7f74f6_aa38e4_60_r18);
                                    sendCommentBtn.setClickable(false);
                                }

                                // The cursor is read after the edit, so it sits just past the
                                // character that was typed.
                                int editStart = editText.getSelectionStart();
                                int editEnd = editText.getSelectionEnd();

                                // Over the limit, one character before the cursor is removed. For
                                // example, typing a 301st character at the end gives start = end =
                                // 301, so delete(300, 301) removes it. The second run after that
                                // delete sees 300 characters and stops.
                                if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal()) {
                                    //是否达到预设值
                                    if (s.length() > 300) {
                                        ToastUtils.showToast(mContext, "最多輸入300個字", Gravity.CENTER);
                                        // Deleting from the Editable inside afterTextChanged fires
                                        // the watcher again, and that run also refreshes the
                                        // counter and button state.
                                        s.delete(editStart - 1, editEnd);
                                    }
                                } else {
                                    //是否达到预设值
                                    if (s.length() > 150) {
                                        ToastUtils.showToast(mContext, "最多輸入150個字", Gravity.CENTER);
                                        s.delete(editStart - 1, editEnd);
                                    }
                                }
                            }
                        });
                        // Waits 200 ms so the dialog's view is attached before focus is requested
                        // and the soft keyboard is opened.
                        editText.postDelayed(() -> {
                            //聚焦输入框
                            editText.requestFocus();
                            SystemUtils.showSoftKeyboard(editText);
                        }, 200);
                    })
                    .setDialogOnDismissListener((view, dialogFragment) -> {
                        //开启一个事物
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        //移除
                        transaction.remove(commentInputDialog);
                        //提交事物(此过程要与dismiss区分)
                        transaction.commitAllowingStateLoss();
                    })
                    .setDialogChildViewClickListener((view, dialogFragment) -> {
                        // Only the picture button and the send button are registered for clicks,
                        // as listed after this lambda.
                        int viewId = view.getId();
                        if (viewId == R.id.select_photo_img) {
                            // Opens the gallery, or asks for storage permission if it has not been
                            // granted.
                            checkPermissionAndLoadImg();
                        } else if (viewId == R.id.send_comment_txt) {
                            // The send button is unclickable while the box is empty, but
                            // sendComment checks the text again.
                            sendComment();
                        }
                    }, R.id.select_photo_img, R.id.send_comment_txt);
        }

        // Returns this whether or not the dialog was shown.
        return this;
    }

    /**
     * 发送评论
     */
    @SuppressLint("CheckResult")
    public final void sendComment() {
        // Trimmed, so text made only of spaces counts as empty and is not sent.
        String inputContent = editText.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.detail_input_comment_tip_str), Gravity.CENTER);
            return;
        }

        // Checked after the empty check, so a banned user with an empty box sees the empty-input
        // tip instead.
        if (mIsBanned) {
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.detail_forbid_send_comment_str), Gravity.CENTER);
            return;
        }


        // The selection is taken for this send and cleared, since its cache files are deleted
        // once the request ends.
        final List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> sendPics = new ArrayList<>(selectPics);
        // Clearing before the request starts lets the user pick new pictures right away, while
        // sendPics keeps the ones being sent.
        selectPics.clear();
        if (adapter != null) {
            adapter.notifyAllItem(selectPics);
        }
        if (photoRecycler != null) {
            photoRecycler.setVisibility(View.GONE);
        }
        // The selection is back to zero, so the picker button is re-enabled in case it was
        // disabled at three pictures.
        if (selectImgBtn != null) {
            selectImgBtn.setClickable(true);
        }

        //在异步线程中执行
        Flowable.create(new FlowableOnSubscribe<SendCommentBackModel>() {
                    // Runs on a new thread because of subscribeOn below. Dismissing the dialog
                    // changes the UI, so it is posted to the main looper, and it runs without
                    // waiting for the request.
                    @Override
                    public void subscribe(FlowableEmitter<SendCommentBackModel> emitter) throws Exception {
                        //主线程中执行
                        MainLooper.post_(() -> {
                            // The isVisible check keeps a dialog the user already closed from
                            // being dismissed a second time.
                            if (commentInputDialog != null && commentInputDialog.isVisible()) {
                                commentInputDialog.dismissDialog();
                            }
                        });

                        //上传文件
                        List<File> files = new ArrayList<>();
                        //评论类型
                        String commentType = "";
                        //判断内容
                        if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal()) {
                            // Server type codes: "1" for an asset comment, which is the only type
                            // that uploads files; "3" for a reply from the detail page's bottom
                            // bar; "2" for the other three reply types.
                            commentType = "1";
                            if (sendPics != null && sendPics.size() > 0) {
                                for (int i = 0; i < sendPics.size(); i++) {
                                    // The compressed copy is uploaded when there is one. GIFs
                                    // never get one in onActivityResult, so their original path is
                                    // used.
                                    String compressBitmapFilepath = sendPics.get(i).getCompressBitmapFilepath();
                                    if (TextUtils.isEmpty(compressBitmapFilepath)) {
                                        compressBitmapFilepath = sendPics.get(i).getImgPath();
                                    }

                                    files.add(new File(compressBitmapFilepath));
                                }
                            }
                        } else if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_REPLY_DETAIL.ordinal()) {
                            // Only COMMENT_TYPE_TO_OTHER_REPLY_DETAIL maps to "3".
                            commentType = "3";
                        } else {
                            // Covers COMMENT_TYPE_TO_OTHER_COMMENT, COMMENT_TYPE_TO_OTHER_REPLY
                            // and COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL.
                            commentType = "2";
                        }

                        //发送评论
                        CommentHttpRequestManager.postRequest(new CommentHttpRequestManager.OnRequestListener() {
                            // Clears the comment picture cache whether or not data is present.
                            // When data is empty, it returns without emitting or completing, so no
                            // listener is called.
                            @Override
                            public void onSuccess(String data) {
                                //删除评论图片缓存
                                CommentUtils.deleteCacheFile(mContext);
                                //清除文件集合
                                files.clear();
                                if (TextUtils.isEmpty(data)) {
                                    return;
                                }

                                //数据模型
                                SendCommentBackModel model = JSON.fromJson(data, SendCommentBackModel.class);
                                //发送数据
                                emitter.onNext(model);
                            }

                            // Same cache cleanup as on success, then a toast and completion with
                            // no item.
                            @Override
                            public void onFail(int code, String message) {
                                //删除评论图片缓存
                                CommentUtils.deleteCacheFile(mContext);
                                //清除文件集合
                                files.clear();
                                // A failed request completes without emitting, so no listener is
                                // called for this send; the user is told it was not sent.
                                ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.detail_send_comment_fail_str), Gravity.CENTER);
                                // Completing with no item means the success consumer never runs
                                // for this send.
                                emitter.onComplete();
                            }
                        }, CommentHttpRequestManager.Type.COMMENT_SEND, mAssetId, mAssetName, mAssetType, userId, commentType, inputContent, mRootId, mParentId, mParUserId, files);
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendCommentBackModel>() {
                    // Runs on the main thread because of observeOn. A null model or null data is
                    // replaced with an empty one, so each listener is given a non-null
                    // SendBackData.
                    @Override
                    public void accept(SendCommentBackModel sendCommentBackModel) throws Exception {
                        if (sendCommentBackModel == null) {
                            sendCommentBackModel = new SendCommentBackModel();
                        }

                        SendCommentBackModel.SendBackData sendBackData = sendCommentBackModel.getData();
                        if (sendBackData == null) {
                            sendBackData = new SendCommentBackModel.SendBackData();
                        }

                        // Each type gets its own type and where values: asset 1 with no where,
                        // other-comment 2/1, detail-comment 2/2, detail-reply 3/2.
                        // COMMENT_TYPE_TO_OTHER_REPLY gets only the input text.
                        if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal()) {
                            L.e(TAG, "-----COMMENT_TYPE_TO_ASSET------");
                            // Every registered asset listener gets the same copy of this send's
                            // pictures, together with the text that was sent.
                            if (onCommentTypeToAssetListener != null && onCommentTypeToAssetListener.size() > 0) {
                                // Asset listeners get a copy of the pictures sent with this
                                // comment, so later changes to the selection do not change what
                                // they hold.
                                List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> selectPicBeans = new ArrayList<>(sendPics);
                                sendBackData.setInputContent(inputContent);
                                sendBackData.setType(1);
                                for (OnCommentTypeToAssetListener assetListener : onCommentTypeToAssetListener) {
                                    assetListener.commentTypeToAsset(sendBackData, selectPicBeans);
                                }
                            }
                        } else if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_COMMENT.ordinal()) {
                            L.e(TAG, "-----COMMENT_TYPE_TO_OTHER_COMMENT------");
                            // The input text and type 2 are set before the null check on the
                            // listener.
                            sendBackData.setInputContent(inputContent);
                            sendBackData.setType(2);
                            sendBackData.setWhere(1);
                            if (onCommentTypeToOtherCommentListener != null) {
                                onCommentTypeToOtherCommentListener.commentTypeToOtherComment(sendBackData);
                            }
                        } else if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_REPLY.ordinal()) {
                            L.e(TAG, "-----COMMENT_TYPE_TO_OTHER_REPLY------");
                            // This listener's interface takes only the input text, so sendBackData
                            // is not passed.
                            if (onCommentTypeToReplyListener != null) {
                                onCommentTypeToReplyListener.commentTypeToReply(inputContent);
                            }
                        } else if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL.ordinal()) {
                            L.e(TAG, "-----COMMENT_TYPE_TO_OTHER_COMMENT_DETAIL------");
                            // Same type as the content-part reply; only where differs (2 here, 1
                            // there).
                            sendBackData.setInputContent(inputContent);
                            sendBackData.setType(2);
                            sendBackData.setWhere(2);
                            if (onDetailCommentTypeToOtherCommentListener != null) {
                                onDetailCommentTypeToOtherCommentListener.detailCommentTypeToOtherComment(sendBackData);
                            }
                        } else if (mCommentType == COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_REPLY_DETAIL.ordinal()) {
                            L.e(TAG, "-----COMMENT_TYPE_TO_OTHER_REPLY_DETAIL------");
                            // Type 3 matches the "3" code sent to the server for this comment
                            // type.
                            sendBackData.setInputContent(inputContent);
                            sendBackData.setType(3);
                            sendBackData.setWhere(2);
                            if (onDetailCommentTypeToOtherReplyListener != null) {
                                onDetailCommentTypeToOtherReplyListener.detailCommentTypeToOtherReply(sendBackData);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the stream, including exceptions thrown in a listener, are only
                    // logged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.e(TAG, "throwable--->>>" + throwable.getMessage());
                    }
                });
    }

    /**
     * Keyboard show and hide events reach here from the listener attached in the constructor, and
     * nothing is done with them.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

    }

    /**
     * Only RC_CHOOSE_PHOTO is handled, and the result code is not read. The work runs 300 ms later
     * on the main looper, first giving focus and the keyboard back to the edit box. Any exception
     * while reading the result, such as one from a null intent, is caught and printed, and no
     * picture is added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //选择图片回调
        if (requestCode == RC_CHOOSE_PHOTO) {
            MainLooper.postDelayed_(() -> {
                //聚焦输入框
                editText.requestFocus();
                SystemUtils.showSoftKeyboard(editText);
                //加载图片
                try {
                    //Uri对象
                    Uri uri = data.getData();
                    L.e(TAG, "uri--->>>" + uri.toString());

                    // Turns the picker's Uri into a file path. That path is used for the GIF test,
                    // compression and display in the item.
                    String filePath = FileUtils.getFilePathByUri(mContext, uri);
                    L.e(TAG, "filePath--->>>" + filePath);

                    AssetCommentListModel.DataBean.CommentListBean.SelectPicBean selectPicBean = new AssetCommentListModel.DataBean.CommentListBean.SelectPicBean();
                    //判断是否为gif图
                    if (filePath != null && filePath.endsWith(".gif")) {
                        File file = new File(filePath);
                        //判断是否存在
                        if (file.exists() && file.isFile()) {
                            //文件大小
                            long fileLength = file.length();
                            L.e(TAG, "fileLength--->>>" + fileLength);
                            if (fileLength > 500 * 1024) {
                                ToastUtils.showToast(mContext, "抱歉，gif圖最大支持500K", Gravity.CENTER);
                                // Returning here leaves selectPics and the adapter unchanged.
                                return;
                            }
                        }
                    } else {
                        //添加图片压缩文件
                        String compressBitmapFilepath = CommentUtils.getSmallBitmapFilepath(mContext, filePath, ScreenFit.dp2px_(mContext, 64f), ScreenFit.dp2px_(mContext, 64f));
                        L.e(TAG, "compressBitmapFilepath--->>>" + compressBitmapFilepath);
                        selectPicBean.setCompressBitmapFilepath(compressBitmapFilepath);
                    }

                    // The Uri is kept for loading the thumbnail; imgPath is kept for the GIF
                    // marker and as the upload fallback.
                    selectPicBean.setUri(uri);
                    selectPicBean.setImgPath(filePath);

                    //添加选项
                    selectPics.add(selectPicBean);
                    // Shows the row once the selection has a picture in it.
                    if (selectPics.size() != 0) {
                        photoRecycler.setVisibility(View.VISIBLE);
                    } else {
                        photoRecycler.setVisibility(View.GONE);
                    }
                    //判断数
                    if (selectPics.size() == 3) {
                        selectImgBtn.setClickable(false);
                    }

                    // Created on the first pick and given selectPics as its data. Later picks only
                    // refresh it.
                    if (adapter == null) {
                        adapter = new CommonRecyclerAdapter<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean>(mContext, R.layout.layout_select_pic_recycler_item) {
                            @Override
                            public void bindData(BaseViewHolder holder, final List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> data, final int position) {
                                //判断是否GIF动图
                                String imgPath = data.get(holder.getAdapterPosition()).getImgPath();
                                if (!TextUtils.isEmpty(imgPath)) {
                                    // The GIF marker is shown only for paths ending in ".gif". An
                                    // empty path leaves the marker as it was.
                                    if (imgPath.endsWith(".gif")) {
                                        holder.setVisibility(R.id.gif_img, View.VISIBLE);
                                    } else {
                                        holder.setVisibility(R.id.gif_img, View.GONE);
                                    }
                                }
                                //加载Uri图片
                                holder.loadImage(R.id.select_img, data.get(holder.getAdapterPosition()).getUri(), R.drawable.detail_shape_ffffff_8, R.drawable.detail_shape_ffffff_8, ScreenFit.dp2px_(mContext, 4f));

                                //删除选项
                                holder.setOnViewClickListener(R.id.remove_btn, new BaseViewHolder.OnViewClickListener() {
                                    @Override
                                    public void onViewClick(View v) {
                                        // Removes the item from selectPics by object, then deletes
                                        // its compressed cache file if it has one.
                                        AssetCommentListModel.DataBean.CommentListBean.SelectPicBean removedPic = data.get(holder.getAdapterPosition());
                                        selectPics.remove(removedPic);
                                        if (selectPics.size() == 0) {
                                            // Hides the row when the last picture is removed.
                                            photoRecycler.setVisibility(View.GONE);
                                        }

                                        //删除图片缓存
                                        String compressBitmapFilepath = removedPic.getCompressBitmapFilepath();
                                        if (!TextUtils.isEmpty(compressBitmapFilepath)) {
                                            File file = new File(compressBitmapFilepath);
                                            if (file.exists()) {
                                                // The cache file is deleted by file name through
                                                // CommentUtils, not through the File object.
                                                CommentUtils.delete(mContext, file.getName());
                                            }
                                        }

                                        // Tells the adapter which position was removed, using the
                                        // position read at click time.
                                        adapter.notifyRemoveItem(holder.getAdapterPosition());
                                        // Re-enabled after any removal, since the count is now
                                        // below three.
                                        selectImgBtn.setClickable(true);
                                    }
                                });
                            }
                        };
                        // On the first pick, the recycler gets the new adapter; on later picks,
                        // the existing adapter is refreshed.
                        adapter.setData(selectPics);
                        photoRecycler.setAdapter(adapter);
                    } else {
                        adapter.notifyAllItem(selectPics);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 300);
        }
    }

    /**
     * 检查权限并加载本地图片
     */
    public final void checkPermissionAndLoadImg() {
        // Only READ_EXTERNAL_STORAGE is checked. When it has not been granted, this call only
        // requests it and does not open the picker.
        int hasGalleryPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasGalleryPermission == PackageManager.PERMISSION_GRANTED) {
            //跳转至相册选择图片
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            //选择图片回调
            ((Activity) mContext).startActivityForResult(intent, RC_CHOOSE_PHOTO);
        } else {
            //动态申请读SD卡权限
            ActivityCompat.requestPermissions((AppCompatActivity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_REQUEST_PERMISSION);
        }
    }

    /**
     * Fields not set keep Java defaults: commentType 0 means COMMENT_TYPE_TO_ASSET, isBanned is
     * false, and the ids and fragmentManager are null.
     */
    public static class Builder {
        public FragmentManager fragmentManager;
        public int layoutId;
        public int commentType;
        public boolean isBanned;
        public String assetId;
        public String assetName;
        public String assetType;
        public String rootId;
        public String parentId;
        public String parUserId;

        private Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Each call makes a new helper, which registers a new keyboard listener and takes over the
         * activity's result listener.
         */
        public CommentContentInputDialogHelper build(Context context) {
            return new CommentContentInputDialogHelper(context, fragmentManager, layoutId, commentType, isBanned, assetId, assetName, assetType, rootId, parentId, parUserId);
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        /**
         * Expects a COMMENT_TYPE ordinal, for example
         * COMMENT_TYPE.COMMENT_TYPE_TO_OTHER_REPLY.ordinal(), which is 2.
         */
        public Builder setCommentType(int commentType) {
            this.commentType = commentType;
            return this;
        }

        /**
         * When set, sendComment refuses to send and shows the forbidden-comment toast.
         */
        public Builder setBanned(boolean banned) {
            isBanned = banned;
            return this;
        }

        public Builder setAssetId(String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetName(String assetName) {
            this.assetName = assetName;
            return this;
        }

        public Builder setAssetType(String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setRootId(String rootId) {
            this.rootId = rootId;
            return this;
        }

        public Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder setParUserId(String parUserId) {
            this.parUserId = parUserId;
            return this;
        }
    }

    /**
     * 评论详情底部点击回复回调
     */
    public interface OnDetailCommentTypeToOtherReplyListener {
        /**
         * Called with type 3 and where 2 after a reply from the comment detail page's bottom bar
         * succeeds.
         */
        void detailCommentTypeToOtherReply(SendCommentBackModel.SendBackData sendBackData);
    }

    /**
     * 评论详情内容部分回复评论回调
     */
    public interface OnDetailCommentTypeToOtherCommentListener {
        /**
         * Called with type 2 and where 2 after a reply to a comment in the detail page's content
         * succeeds.
         */
        void detailCommentTypeToOtherComment(SendCommentBackModel.SendBackData sendBackData);
    }

    /**
     * 底部点击回复回调
     */
    public interface OnCommentTypeToReplyListener {
        /**
         * Gets only the trimmed text that was sent, not the server's reply.
         */
        void commentTypeToReply(String inputContent);
    }

    /**
     * 内容部分回复评论回调
     */
    public interface OnCommentTypeToOtherCommentListener {
        /**
         * Called with type 2 and where 1 after a reply to a comment in the content part succeeds.
         */
        void commentTypeToOtherComment(SendCommentBackModel.SendBackData sendBackData);
    }

    /**
     * 发表评论回调
     */
    public interface OnCommentTypeToAssetListener {
        /**
         * Receives type 1 data and a copy of the pictures sent, taken from sendComment's snapshot.
         */
        void commentTypeToAsset(SendCommentBackModel.SendBackData sendBackData, List<AssetCommentListModel.DataBean.CommentListBean.SelectPicBean> selectPics);
    }

    /**
     * 内容部分回复评论回调
     */
    public void setOnCommentTypeToOtherCommentListener(OnCommentTypeToOtherCommentListener onCommentTypeToOtherCommentListener) {
        // Holds a single listener; setting it again replaces the earlier one.
        this.onCommentTypeToOtherCommentListener = onCommentTypeToOtherCommentListener;
    }

    /**
     * 评论详情内容部分回复评论回调
     */
    public void setOnDetailCommentTypeToOtherCommentListener(OnDetailCommentTypeToOtherCommentListener onDetailCommentTypeToOtherCommentListener) {
        this.onDetailCommentTypeToOtherCommentListener = onDetailCommentTypeToOtherCommentListener;
    }

    /**
     * 评论详情底部点击回复回调
     */
    public void setOnDetailCommentTypeToOtherReplyListener(OnDetailCommentTypeToOtherReplyListener onDetailCommentTypeToOtherReplyListener) {
        this.onDetailCommentTypeToOtherReplyListener = onDetailCommentTypeToOtherReplyListener;
    }

    /**
     * 发表评论回调
     */
    public void setOnCommentTypeToAssetListener(OnCommentTypeToAssetListener onCommentTypeToAssetListener) {
        // Adds to the list rather than replacing, so every listener set here is called after each
        // successful asset comment. Registering the same listener twice makes it run twice.
        this.onCommentTypeToAssetListener.add(onCommentTypeToAssetListener);
    }
}
