/*
 * Lists one mall component's items page by page, with pull-to-refresh and load-more. doCreate
 * reads the component from the intent's Key extra and requests page 0. Each result arrives through
 * the observed LiveData, and invalidate stops the indicators, decides whether more pages exist and
 * replaces or extends the adapter's list. mPage is the shared counter: refresh resets it,
 * load-more advances it before fetching, and invalidate reads it to choose setNewData or addData.
 */
package com.component.component_mall.activity.more;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mall.R;
import com.component.component_mall.activity.more.adapter.MallMoreAdapter;
import com.component.component_mall.adapter.MallAdapter;
import com.component.component_mall.databinding.LayoutMallMoreBinding;
import com.component.component_mall.model.MallData;
import com.component.component_mall.model.MallMoreData;
import com.component.component_mall.model.ext.Search;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.component_mall_export.key.Key;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.io.Serializable;

@Route(path = "/mall/more")
public class MallMoreActivity extends BaseActivity<MallMorePageViewModel, LayoutMallMoreBinding> implements MallMorePageView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Component whose items are listed; null when the intent carries no Key, and then nothing is
     * fetched.
     */
    public MallData.Component component;
    /**
     * Created from the first response that has search data and reused afterwards.
     */
    public MallMoreAdapter mallMoreAdapter;
    /**
     * Zero-based page last requested; sent with each fetch and read by invalidate.
     */
    public int mPage = 0;

    @Override
    public MallMorePageViewModel createViewModel() {
        return new MallMorePageViewModel(getApplication(), this, new MallMorePageModel());
    }

    @Override
    public void doCreate() {
        // Each fetch sets the LiveData (a failed one without data), which redraws the list through
        // invalidate().
        mViewModel.mutablePageModel().observe(this, new Observer<MallMorePageModel>() {
            @Override
            public void onChanged(MallMorePageModel mallMorePageModel) {
                invalidate();
            }
        });
        GridLayoutManager mRVLayoutManager = new GridLayoutManager(this, 1);
        mViewBinding.moreRecyclerView.setLayoutManager(mRVLayoutManager);
        // The count check keeps a repeated doCreate from adding a second spacing decoration.
        if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
            mViewBinding.moreRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Space every item except the first one
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = ScreenFit.dp2px_(view.getContext(), 16.0F);
                    }
                }
            });
        }
        mViewBinding.mallMoreRefreshView.setOnRefreshListener(this);
        mViewBinding.mallMoreRefreshView.setOnLoadMoreListener(this);
        Key key = (Key) getIntent().getSerializableExtra("key");
        if (key != null) {
            component = (MallData.Component) key.getKey6();
        }
        if (component != null) {
            initActionBar(component.getTitle());
            mViewModel.fetchMoreData(component, mPage);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no component there is nothing to fetch, so the indicator is stopped here instead of
        // in invalidate.
        if (component == null) {
            refreshLayout.finishRefresh();
            return;
        }
        // Resetting to 0 before the fetch makes invalidate replace the list rather than append to
        // it.
        mPage = 0;
        mViewModel.fetchMoreData(component, 0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (component == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Pre-increment sends the next page and leaves mPage on it, so invalidate appends.
        mViewModel.fetchMoreData(component, ++mPage);
    }

    public final void invalidate() {
        // Both indicators are stopped whichever gesture started the fetch, including after a
        // failed one.
        mViewBinding.mallMoreRefreshView.finishRefresh();
        mViewBinding.mallMoreRefreshView.finishLoadMore();
        MallMoreData mallMoreData = mViewModel.pageModel().getMallMoreData();
        // With no data or no search result, load-more is turned off and the current list is kept.
        if (mallMoreData == null) {
            mViewBinding.mallMoreRefreshView.setEnableLoadMore(false);
            return;
        }
        Search search = mallMoreData.getSearch();
        if (search == null) {
            mViewBinding.mallMoreRefreshView.setEnableLoadMore(false);
            return;
        }
        // Pages hold 20 items each
        int total = search.getTotal();
        // For a total of 45: page 0 gives 20 < 45 and page 1 gives 40 < 45, so load-more stays on;
        // page 2 gives 60 >= 45 and turns it off. A total of 0 turns it off at once.
        if ((mPage + 1) * 20 >= total) {
            mViewBinding.mallMoreRefreshView.setEnableLoadMore(false);
        } else {
            mViewBinding.mallMoreRefreshView.setEnableLoadMore(true);
        }
        if (mallMoreAdapter == null) {
            mallMoreAdapter = new MallMoreAdapter(this, R.layout.layout_mall_more_item, search.getTemplates());
            // Paging is driven by the refresh layout, so the adapter's own load-more is turned
            // off.
            mallMoreAdapter.setEnableLoadMore(false);
            mViewBinding.moreRecyclerView.setAdapter(mallMoreAdapter);

            // One Element is reused for every click, and its title, id and price are overwritten
            // before each report.
            final MallData.Component.Element element = new MallData.Component.Element();
            mallMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
                Search.TemplatesBean templatesBean = mallMoreAdapter.getData().get(position);
                element.setTitle(templatesBean.getName());
                element.setItemId(templatesBean.getId());
                element.setSalePrice(templatesBean.getSalePrice());
                MallAdapter.sendBi(element, component.getId(), component.getTitle(), this);
                // The tapped template itself goes into the Key; the detail page shows it only if
                // it is an IGoodInfo.
                MallFragmentServiceManager.navigateDetailPage(new Key().setKey6((Serializable) mallMoreAdapter.getData().get(position)));
            });
        } else {
            // Page 0 means a first load or a refresh, so the list is replaced; later pages are
            // appended.
            if (mPage == 0) {
                mallMoreAdapter.setNewData(search.getTemplates());
            } else {
                mallMoreAdapter.addData(search.getTemplates());
            }
        }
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

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }
}
