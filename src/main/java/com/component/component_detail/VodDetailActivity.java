/*
 * Host activity for the video-on-demand detail screen. On creation it sets the status bar colour
 * and asks the view model to build a VodFragment from the launch intent. The view model calls back
 * into onVodFragmentCreated, which swaps that fragment into the content container. The activity
 * also forwards network-state changes to one optional listener, passes activity results on to the
 * share SDK, and releases that SDK when destroyed.
 */
package com.component.component_detail;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_detail.databinding.LayoutActivityVodDetailBinding;
import com.component.component_detail.vod.VodFragment;
import com.component.component_share.SharePushSDK;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.githang.statusbar.StatusBarCompat;

/**
 * vod详情页面
 */
@Route(path = "/detail/DetailActivity")
public class VodDetailActivity extends BaseActivity<VodDetailPageViewModel, LayoutActivityVodDetailBinding> implements VodDetailPageView {
    /**
     * Only one listener is held: setting another replaces it, and setting null stops forwarding.
     */
    public OnNetStateChangedListener onNetStateChangedListener;

    @Override
    public VodDetailPageViewModel createViewModel() {
        return new VodDetailPageViewModel(getApplication(), this, new VodDetailPageModel());
    }

    @Override
    public void doCreate() {
        StatusBarCompat.setStatusBarColor(VodDetailActivity.this, getResources().getColor(R.color.color_1A1C1F), false);
        // Reads the intent synchronously and, through the view callback, ends up calling
        // switchFragment before doCreate returns.
        mViewModel.createVodFragment(getIntent());

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {
    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void onVodFragmentCreated(VodFragment vodFragment) {
        mViewModel.switchFragment(this, vodFragment, R.id.detail_vod_content_container);
    }

    @Override
    public void onCurrentFragmentChanged() {
    }

    @Override
    public void doDestroy() {
        SharePushSDK.releaseUmengShareSdk(this);
    }

    @Override
    public LayoutActivityVodDetailBinding getViewBinding() {
        return mViewBinding;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        // Turns on swipe-to-close for this page; the swipe callbacks below are left empty.
        return true;
    }


    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onStateChanged(int newState) {
        // The base class sees the new state before the listener does.
        super.onStateChanged(newState);
        if (onNetStateChangedListener != null) {
            onNetStateChangedListener.onNetStateChanged(newState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to the share SDK, after the base class has seen it.
        SharePushSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    public void setOnNetStateChangedListener(OnNetStateChangedListener onNetStateChangedListener) {
        this.onNetStateChangedListener = onNetStateChangedListener;
    }

    public interface OnNetStateChangedListener{
        void onNetStateChanged(int newState);
    }
}
