/*
 * Shows the full item list of one MyTv section passed in through the "model" intent extra.
 * doCreate reads the extra, sets the title, and picks a layout manager from the section's layout:
 * a grid for "MyTv_Category_Live" and a vertical list for "MyTv_Category_Vertical". It then asks
 * the view model to load the items, and the view model calls back into onFetchMoreDataObserver,
 * which attaches MyTvMoreAdapter and its click handlers. On a tablet, a configuration change
 * rebuilds the live grid so the column count matches the new screen width.
 */
package com.component.component_home.activity.mytvmore;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.activity.mytvmore.adapter.MyTvMoreAdapter;
import com.component.component_home.databinding.LayoutActivityMytvMoreBinding;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

@Route(path = "/home/MyTvMoreActivity")
public class MyTvMoreActivity extends BaseActivity<MyTvMorePageViewModel, LayoutActivityMytvMoreBinding> implements MyTvMorePageView {

    public int recyclerLeftRightMargin;
    /**
     * Set only in doCreate, and later read by the click handlers and onConfigurationChanged, so
     * those paths depend on doCreate having run with a non-null extra.
     */
    public MytvModel mytvModel;

    @Override
    public MyTvMorePageViewModel createViewModel() {
        return new MyTvMorePageViewModel(getApplication(), this, new MyTvMorePageModel());
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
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
    public void doCreate() {
        // If the extra is missing, mytvModel stays null and everything below is skipped, so no
        // title, layout manager or data is set.
        mytvModel = (MytvModel) getIntent().getSerializableExtra("model");
        recyclerLeftRightMargin = ScreenFit.dp2px_(this, 40.0f);
        if (null != mytvModel) {
            String lang = CacheHelper.getDisk().getAsString("LANG");
            // Only the exact value "en_US" picks the English title; any other cached value, or no
            // value, falls back to getTitle_tc.
            String moreTitle = TextUtils.equals(lang, "en_US") ? mytvModel.getTitle_en() : mytvModel.getTitle_tc();
            initActionBar(moreTitle);
            String layout = mytvModel.getLayout();
            // A layout value matching neither case leaves the RecyclerView without a layout
            // manager, though the data is still fetched below.
            switch (layout) {
                case "MyTv_Category_Live":
                    RecyclerView.LayoutManager gridLayoutManager;
                    int spanCount = 2;
                    if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                        // Columns come from the width left after the margin divided by a 163dp
                        // cell, using integer division. For example, with a 1600px screen, an 80px
                        // margin and a 326px cell, (1600 - 80) / 326 gives 4 columns. Phones keep
                        // 2 columns.
                        spanCount = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / ScreenFit.dp2px_(this, 163.0f);
                    }
                    gridLayoutManager = new GridLayoutManager(this, spanCount);
                    // The decoration is added only when none is present, so running this setup
                    // again on the same view does not stack extra spacing.
                    if (mViewBinding.mytvMoreRecyclerView.getItemDecorationCount() == 0) {
                        RecyclerSpaceItemDecoration spaceItemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(this, 10.0f), 0, false, 1);
                        mViewBinding.mytvMoreRecyclerView.addItemDecoration(spaceItemDecoration);
                    }
                    mViewBinding.mytvMoreRecyclerView.setLayoutManager(gridLayoutManager);
                    break;
                case "MyTv_Category_Vertical":
                    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    ((LinearLayoutManager) linearLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    if (mViewBinding.mytvMoreRecyclerView.getItemDecorationCount() == 0) {
                        RecyclerVerticalItemDecoration decoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 17.0f));
                        mViewBinding.mytvMoreRecyclerView.addItemDecoration(decoration);
                    }
                    mViewBinding.mytvMoreRecyclerView.setLayoutManager(linearLayoutManager);
                    break;
            }
            // Runs after the layout manager is set. The view model reports back synchronously
            // through onFetchMoreDataObserver, and that callback is where the adapter is attached.
            mViewModel.fetchMoreData(mytvModel);
        }
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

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
    public void onFetchMoreDataObserver(String layout) {
        // Reads the list the view model just stored. A null or empty list leaves the RecyclerView
        // without an adapter.
        List<MytvModel.ItemsBean> modelItems = mViewModel.pageModel().getModelItems();
        if (null != modelItems && !modelItems.isEmpty()) {
            // Any layout other than the live one uses the vertical item layout, matching the two
            // branches in MyTvMoreAdapter.convert.
            int resId = layout.equals("MyTv_Category_Live") ? R.layout.layout_recycler_item_mytv_live_channel_more : R.layout.layout_recycler_item_mytv_vertical_more;
            MyTvMoreAdapter myTvMoreAdapter = new MyTvMoreAdapter(resId, modelItems);
            myTvMoreAdapter.setEnableLoadMore(false);
            mViewBinding.mytvMoreRecyclerView.setAdapter(myTvMoreAdapter);
            if (layout.equals("MyTv_Category_Live")) {
                // Live cells react to a tap anywhere on the item. The position indexes
                // mytvModel.getItems(), which is the same list given to the adapter, and the link
                // comes from the item's first flip.
                myTvMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String link = mytvModel.getItems().get(position).getFlips().get(0).getLink();
                    JumpToDetailHelper.deepLinkToMyTv(this, link);
                });
            } else {
                // Vertical rows react only to child clicks, which the adapter registers for the
                // play button alone.
                myTvMoreAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    String link = mytvModel.getItems().get(position).getFlips().get(0).getLink();
                    JumpToDetailHelper.deepLinkToMyTv(this, link);
                });
            }
        }
    }

    /**
     * Rotating a tablet changes the width, so the live grid's column count is recomputed. The
     * existing decoration is kept. Nothing is done if mytvModel was not set in doCreate.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mytvModel && DevicesInfoUtils.isTabletDevice(getActivity())) {
            if (TextUtils.equals(mytvModel.getLayout(), "MyTv_Category_Live")) {
                // Uses the same column formula as doCreate, applied to the width after the change.
                int spanCount = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / ScreenFit.dp2px_(this, 163.0f);
                RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
                mViewBinding.mytvMoreRecyclerView.setLayoutManager(gridLayoutManager);
            }
        }
    }
}
