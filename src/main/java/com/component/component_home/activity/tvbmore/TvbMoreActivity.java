/*
 * Shows the full item list of one TVB section in a grid, choosing the column count and item layout
 * from the section's layout string. doCreate reads the TvbModel from the launching intent and sets
 * the item width for the recognised layouts. It then hands the model to
 * TvbMorePageViewModel.fetchMoreData, which stores it and calls back onMoreDataObserver
 * synchronously to build the title, grid and adapter. On tablets the column count is the usable
 * screen width divided by the item width, and onConfigurationChanged recomputes it. Tapping an
 * item opens that item's share URL through JumpToDetailHelper.
 */
package com.component.component_home.activity.tvbmore;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.activity.tvbmore.adapter.TvbMoreAdapter;
import com.component.component_home.activity.tvbmore.model.TvbMoreDataModel;
import com.component.component_home.databinding.LayoutTvbMoreActivityBinding;
import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;

@Route(path = "/home/TvbMoreActivity")
public class TvbMoreActivity extends BaseActivity<TvbMorePageViewModel,
        LayoutTvbMoreActivityBinding> implements TvbMorePageView {
    public static final String TAG = "TvbMoreActivity";

    /**
     * Item width in pixels, used to work out tablet column counts. It stays 0 when doCreate does
     * not recognise the layout, and onConfigurationChanged checks for that before dividing.
     */
    public int recyclerItemWidth;
    /**
     * Pixels (40dp) subtracted from the screen width before the width is divided into columns.
     */
    public int recyclerLeftRightMargin;

    @Override
    public TvbMorePageViewModel createViewModel() {
        return new TvbMorePageViewModel(getApplication(), this, new TvbMorePageModel());
    }

    @Override
    public void doCreate() {
        // The model arrives as a Serializable extra under the key "model". It may be null and is
        // passed on to fetchMoreData either way.
        TvbModel tvbModel = (TvbModel) getIntent().getSerializableExtra("model");
        recyclerLeftRightMargin = ScreenFit.dp2px_(this, 40f);
        if(tvbModel != null){
            String layout = tvbModel.getLayout();
            // The width has to be set here, before fetchMoreData, because fetchMoreData calls
            // onMoreDataObserver synchronously and that method divides by recyclerItemWidth on
            // tablets.
            switch (layout){
                case "CTM_App_Category_Title_Infinite_Vertical":
                    recyclerItemWidth = ScreenFit.dp2px_(this, 115f);
                    break;
                case "CTM_App_Category_Title_Infinite_Horizontal":
                case "CTM_App_Category_Title_Six":
                    recyclerItemWidth = ScreenFit.dp2px_(this, 173f);
                    break;
            }
        }
        mViewModel. fetchMoreData(tvbModel);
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
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    /**
     * Only the layout manager is replaced, so the existing adapter and spacing decoration stay.
     * Example: if 40dp is 80px and 173dp is 346px on a 1280px-wide screen, (1280 - 80) / 346 gives
     * 3 columns after integer division.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The recyclerItemWidth > 0 check avoids dividing by zero for unrecognised layouts. Phones
        // keep the fixed column count set in onMoreDataObserver.
        if (DevicesInfoUtils.isTabletDevice(getActivity()) && recyclerItemWidth > 0) {
            int spanCount = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / recyclerItemWidth;
            GridLayoutManager moreGridLayoutManager = new GridLayoutManager(TvbMoreActivity.this,
                    spanCount);
            mViewBinding.moreRecyclerView.setLayoutManager(moreGridLayoutManager);
        }
    }

    /**
     * Builds the page from the model stored by fetchMoreData. It returns early, leaving the list
     * empty and the title unset, when the data model or its TvbModel is null.
     */
    @Override
    public void onMoreDataObserver() {
        TvbMoreDataModel dataModel = mViewModel.pageModel().getTvbMoreDataModel();
        if(dataModel == null)
            return;
        TvbModel tvbModel = dataModel.getModel();
        if(tvbModel == null)
            return;
        initActionBar(tvbModel.getTitle());
        String layout = tvbModel.getLayout();
        switch (layout) {
            case "CTM_App_Category_Title_Infinite_Horizontal":
            case "CTM_App_Category_Title_Six":
                // Phones get two columns, and tablets fit as many 173dp items as the width allows.
                // doCreate has already set the width for this layout, so the divisor is not zero.
                int spanCount = 2;
                if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                    spanCount = (DensityUtil.screenWidth(getActivity())
                            - recyclerLeftRightMargin) / recyclerItemWidth;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(TvbMoreActivity.this, spanCount);
                mViewBinding.moreRecyclerView.setLayoutManager(gridLayoutManager);
                // The spacing decoration is added only when none exists, so repeated calls do not
                // stack extra gaps between items.
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    int space = ScreenFit.dp2px_(this, 10f);
                    RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(space, 0, false, 1);
                    mViewBinding.moreRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
                }
                BaseQuickAdapter moreAdapter = new TvbMoreAdapter(
                        this, R.layout.layout_tvb_tab_more_item, tvbModel.getFeedListBean());
                // The whole feed list is shown at once, so load-more paging is turned off.
                moreAdapter.setEnableLoadMore(false);
                mViewBinding.moreRecyclerView.setAdapter(moreAdapter);
                // position indexes the same feed list the adapter was built from, so the share URL
                // of the tapped item is passed on. Both grid variants pass the horizontal layout
                // name.
                moreAdapter.setOnItemClickListener((adapter, view, position) -> {
                    JumpToDetailHelper.deepLinkToTVB(this, "CTM_App_Category_Title_Infinite_Horizontal",
                            tvbModel.getFeedListBean().get(position).getPost_share_url());
                });
                break;
            case "CTM_App_Category_Title_Infinite_Vertical":
                // Vertical items are narrower (115dp), so phones use three columns instead of two.
                int vSpanCount = 3;
                if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                    vSpanCount = (DensityUtil.screenWidth(getActivity())
                            - recyclerLeftRightMargin) / recyclerItemWidth;
                }
                GridLayoutManager vGridLayoutManager = new GridLayoutManager(TvbMoreActivity.this, vSpanCount);
                mViewBinding.moreRecyclerView.setLayoutManager(vGridLayoutManager);
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    int space = ScreenFit.dp2px_(this, 10f);
                    RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(space, 0, false, 1);
                    mViewBinding.moreRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
                }
                // Uses the same adapter class as the horizontal case, with the vertical item
                // layout.
                BaseQuickAdapter moreVerticalAdapter = new TvbMoreAdapter(
                        this, R.layout.layout_tvb_more_vertical_item, tvbModel.getFeedListBean());
                moreVerticalAdapter.setEnableLoadMore(false);
                mViewBinding.moreRecyclerView.setAdapter(moreVerticalAdapter);
                moreVerticalAdapter.setOnItemClickListener((adapter, view, position) -> {
                    JumpToDetailHelper.deepLinkToTVB(this, "CTM_App_Category_Title_Infinite_Horizontal",
                            tvbModel.getFeedListBean().get(position).getPost_share_url());
                });
                break;
        }
    }
}
