/*
 * Shows the full list of items for one home-page section, arranged by the layout key passed in the
 * intent. doCreate reads the intent extras and sizes the grid items. It then either parses a JSON
 * element list carried in the intent and hands it to setNewData, or asks MorePageViewModel to
 * fetch the list from a URL, which later calls back onMoreDataObserver. Both paths choose a layout
 * manager, a spacing decoration and an adapter for moreRecyclerView by the same three layout keys,
 * and item clicks pass a HomeTabModel element to JumpToDetailHelper. The fields set in doCreate
 * are read by every later method, so doCreate must run first.
 */
package com.component.component_home.activity.more;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.activity.more.adapter.BlacknutGameMoreRecyclerAdapter;
import com.component.component_home.activity.more.adapter.MoreAdapter;
import com.component.component_home.activity.more.model.MoreDataModel;
import com.component.component_home.databinding.LayoutHomeActivityMoreBinding;
import com.component.component_home.fragment.home.adapter.HomeLiveRecommend6RecyclerAdapter;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter route path; callers that open this page are expected to supply the layout, url or json,
 * and title string extras that doCreate reads.
 */
@Route(path = "/home/MoreActivity")
public class MoreActivity extends BaseActivity<MorePageViewModel, LayoutHomeActivityMoreBinding> implements MorePageView {

    public static final String TAG = "MoreActivity";
    /**
     * Layout key that selects the list arrangement. Only three values are handled, and any other
     * value leaves the list without a layout manager or adapter. It must not be null once data
     * arrives, because switching on a null String throws NullPointerException.
     */
    public String layout;
    /**
     * Shown in the action bar and copied into the category name of clicked Live items. doCreate
     * overwrites the empty default, with null if the extra is absent.
     */
    public String title = "";
    /**
     * Horizontal space, in pixels, taken off the screen width before the width is divided into
     * grid columns.
     */
    public int recyclerLeftRightMargin;
    /**
     * Pixel width of one grid item, used as the divisor for the tablet column count.
     */
    public int recyclerItemWidth;
    /**
     * Element list as JSON; when present it replaces the network fetch.
     */
    public String json;

    @Override
    public MorePageViewModel createViewModel() {
        // Passes this activity as the page view so the view model can call onMoreDataObserver
        // after a fetch; the new MorePageModel holds the fetched result.
        return new MorePageViewModel(getApplication(), this, new MorePageModel());
    }

    @Override
    public void doCreate() {
        Intent intent = getIntent();
        layout = intent.getStringExtra("layout");
        String url = intent.getStringExtra("url");
        json = intent.getStringExtra("json");
        title = intent.getStringExtra("title");
        initActionBar(title);
        // Converted once here and reused by every column calculation.
        recyclerLeftRightMargin = ScreenFit.dp2px_(this, 40);
        // The Live layout gets wider items than the Game and Pic layouts. Pic uses a vertical
        // list, so its item width is never read.
        if (TextUtils.equals(layout, "CTM_App_Horizontal_Live_MoreList")) {
            // RecyclerView子项宽度
            recyclerItemWidth = ScreenFit.dp2px_(this, 173);
        } else {
            // RecyclerView子项宽度
            recyclerItemWidth = ScreenFit.dp2px_(this, 117);
        }
        // An empty or missing json extra means the data must come from the url; the result then
        // arrives through onMoreDataObserver rather than setNewData.
        if (TextUtils.isEmpty(json)) {
            mViewModel.fetchMoreData(url);
        } else {
            Gson gson = new Gson();
            // TypeToken keeps the generic element type, so Gson builds ElementBean objects rather
            // than maps.
            List<HomeTabModel.DataBean.CompsBean.ElementBean> dataBeanList = gson.fromJson(json, new TypeToken<List<HomeTabModel.DataBean.CompsBean.ElementBean>>() {
            }.getType());
            // An empty list leaves the screen blank, since setNewData is not called.
            if (!dataBeanList.isEmpty()) {
                // The copy feeds the Game and Pic adapters, which take MoreDataModel elements.
                // Fields not copied here, such as fee and score, stay only in the original list,
                // which the Live layout reads.
                List<MoreDataModel.DataBean.CompsBean.ElementsBean> copyList = new ArrayList<>();
                for (HomeTabModel.DataBean.CompsBean.ElementBean elementBean : dataBeanList) {
                    MoreDataModel.DataBean.CompsBean.ElementsBean bean = new MoreDataModel.DataBean.CompsBean.ElementsBean();
                    bean.setContentImage(elementBean.getContentImage());
                    bean.setTitle(elementBean.getTitle());
                    bean.setLinkObjId(elementBean.getLinkObjId());
                    bean.setJsonUrl(elementBean.getJsonUrl());
                    bean.setLinkType(elementBean.getLinkType());
                    bean.setContent(elementBean.getContent());
                    bean.setElementId(elementBean.getElementId());
                    bean.setSummary(elementBean.getSummary());
                    bean.setLayout(elementBean.getLayout());
                    bean.setPlayNum(elementBean.getPlayNum());
                    bean.setIconImage(elementBean.getIconImage());
                    bean.setContentTopImage(elementBean.getContentTopImage());
                    // Appended in source order, so index i in the copy matches index i in
                    // dataBeanList; the click handlers in setNewData depend on this.
                    copyList.add(bean);
                }
                setNewData(copyList, dataBeanList);
            }
        }
    }

    /**
     * The lifecycle hooks below have no work to do; all setup happens in doCreate and the data
     * callbacks.
     */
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
        // Returns false for the swipe flag; the four swipe callbacks that follow are empty.
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    /**
     * Only the grid column count is updated here; the decoration and the adapter stay as they are.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Phones keep the fixed 2 or 3 columns set when the data arrived.
        if (DevicesInfoUtils.isTabletDevice(this)) {
            if (TextUtils.equals(layout, "CTM_App_Game_Horizontal_Pic_MoreList") ||
                    TextUtils.equals(layout, "CTM_App_Horizontal_Live_MoreList")) {
                // Integer division drops any partial column. For example, with a 1280 px wide
                // screen, an 80 px margin and 234 px items, (1280 - 80) / 234 gives 5 columns. The
                // result must be at least 1, because GridLayoutManager rejects a smaller span
                // count.
                int itemCount = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / recyclerItemWidth;
                GridLayoutManager recommend6GridLayoutManager = new GridLayoutManager(this, itemCount);
                mViewBinding.moreRecyclerView.setLayoutManager(recommend6GridLayoutManager);
            }
        }
    }

    /**
     * Builds the list from elements parsed from the json extra. moreData and newData are parallel
     * lists of the same items. Game and Pic display moreData but pass the newData element at the
     * clicked position to JumpToDetailHelper, while Live displays newData directly.
     */
    public final void setNewData(List<MoreDataModel.DataBean.CompsBean.ElementsBean> moreData, List<HomeTabModel.DataBean.CompsBean.ElementBean> newData) {
        // An unmatched layout falls through every case and leaves the list empty; a null layout
        // throws NullPointerException here.
        switch (layout) {
            case "CTM_App_Horizontal_Live_MoreList":
                int itemCount;
                // Phones use a fixed 2 columns for Live; tablets fit as many items of
                // recyclerItemWidth as the width allows.
                if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                    itemCount = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / recyclerItemWidth;
                } else {
                    itemCount = 2;
                }
                GridLayoutManager recommend6GridLayoutManager = new GridLayoutManager(this, itemCount);
                mViewBinding.moreRecyclerView.setLayoutManager(recommend6GridLayoutManager);
                // Adds spacing only when none is present, so running this again does not stack
                // decorations.
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(this, 10),0, false,1);
                    mViewBinding.moreRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
                }
                // The adapter is created only after the server time arrives, because
                // HomeLiveRecommend6RecyclerAdapter takes it as a constructor argument. Until then
                // the grid has a layout manager but no adapter.
                HomeServiceManager.getHomeService().fetchServerTime(currentTime -> {
                    BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> adapter = new HomeLiveRecommend6RecyclerAdapter(R.layout.layout_recycler_item_live_recommend6, newData, currentTime);
                    mViewBinding.moreRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the item from the adapter's own data and stamps the page title
                            // on it as its category name before opening the detail page. This
                            // changes the element inside newData.
                            HomeTabModel.DataBean.CompsBean.ElementBean item = (HomeTabModel.DataBean.CompsBean.ElementBean) adapter.getData().get(position);
                            item.setCategoryName(title);
                            JumpToDetailHelper.jumpToDetail(MoreActivity.this, item);
                        }
                    });
                });
                break;
            case "CTM_App_Horizontal_Pic_MoreList":
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mViewBinding.moreRecyclerView.setLayoutManager(linearLayoutManager);
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    mViewBinding.moreRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 16)));
                }
                MoreAdapter adapter = new MoreAdapter(this, R.layout.layout_recycler_item_more, moreData);
                // Turns off the adapter's load-more; this page gets its whole list at once, from
                // the json extra or from one request.
                adapter.setEnableLoadMore(false);
                mViewBinding.moreRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    L.e(TAG, "UTV_App_Vertical_Pic_MoreList:::position--->>>" + position);
                    // Uses the original parsed element at the same index, so every parsed field
                    // reaches the detail page, not only those copied into moreData.
                    JumpToDetailHelper.jumpToDetail(MoreActivity.this, newData.get(position));

                });
                break;

            case "CTM_App_Game_Horizontal_Pic_MoreList":
                int itemCount1;
                // Phones show 3 game columns; tablets divide the usable width by the item width.
                if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                    itemCount1 = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / recyclerItemWidth;
                } else {
                    itemCount1 = 3;
                }
                GridLayoutManager gamePlayGridLayoutManager = new GridLayoutManager(this, itemCount1);
                mViewBinding.moreRecyclerView.setLayoutManager(gamePlayGridLayoutManager);
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(this, 16), 0, false,1);
                    mViewBinding.moreRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
                }
                BlacknutGameMoreRecyclerAdapter blacknutGameDetailRecyclerAdapter = new BlacknutGameMoreRecyclerAdapter(R.layout.layout_recycler_item_game_more, moreData);
                mViewBinding.moreRecyclerView.setAdapter(blacknutGameDetailRecyclerAdapter);
                blacknutGameDetailRecyclerAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                    HomeTabModel.DataBean.CompsBean.ElementBean dataBean = newData.get(position);
                    JumpToDetailHelper.jumpToDetail(MoreActivity.this, dataBean);
                });
                break;
        }

    }

    /**
     * Called by MorePageViewModel after a successful fetch. It reads the result back from the page
     * model instead of taking it as a parameter.
     */
    @Override
    public void onMoreDataObserver() {
        MorePageModel morePageModel = mViewModel.pageModel();
        MoreDataModel moreDataModel = morePageModel.getMoreDataModel();
        // A null model, or a missing or empty element list below, leaves the screen unchanged.
        if (moreDataModel == null) {
            return;
        }
        List<MoreDataModel.DataBean.CompsBean.ElementsBean> elements = moreDataModel.getData().getElements();
        if (elements == null || elements.isEmpty()) {
            return;
        }
        // Shared by both grid cases; the Pic case does not use it.
        int itemCount1;
        switch (layout) {
            case "CTM_App_Horizontal_Live_MoreList":
                if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                    itemCount1 = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / recyclerItemWidth;
                } else {
                    itemCount1 = 2;
                }
                GridLayoutManager recommend6GridLayoutManager = new GridLayoutManager(this, itemCount1);
                mViewBinding.moreRecyclerView.setLayoutManager(recommend6GridLayoutManager);
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(this, 10),0, false,1);
                    mViewBinding.moreRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
                }
                // Conversion to HomeTabModel elements happens inside the server-time callback,
                // because the Live adapter takes that element type together with the time.
                HomeServiceManager.getHomeService().fetchServerTime(currentTime -> {
                    List<HomeTabModel.DataBean.CompsBean.ElementBean> newList = new ArrayList<>();
                    for (MoreDataModel.DataBean.CompsBean.ElementsBean elementsBean : elements) {
                        HomeTabModel.DataBean.CompsBean.ElementBean elementBean = new HomeTabModel.DataBean.CompsBean.ElementBean();
                        elementBean.setFee(elementsBean.getFee());
                        elementBean.setLinkType(elementsBean.getLinkType());
                        elementBean.setContent(elementsBean.getContent());
                        elementBean.setContentImage(elementsBean.getContentImage());
                        elementBean.setElementId(elementsBean.getElementId());
                        elementBean.setSummary(elementsBean.getSummary());
                        elementBean.setLinkObjId(elementsBean.getLinkObjId());
                        elementBean.setLayout(elementsBean.getLayout());
                        elementBean.setTitle(elementsBean.getTitle());
                        elementBean.setJsonUrl(elementsBean.getJsonUrl());
                        elementBean.setPlayNum(elementsBean.getPlayNum());
                        elementBean.setIconImage(elementsBean.getIconImage());
                        elementBean.setContentTopImage(elementsBean.getContentTopImage());
                        // Live begin and end times come from the nested channel object; elements
                        // without one leave those fields unset.
                        MoreDataModel.DataBean.CompsBean.ElementsBean.ChannelBean channelBean = elementsBean.getChannel();
                        if (channelBean != null) {
                            elementBean.setLiveBeginTime(channelBean.getLiveBeginTime());
                            elementBean.setLiveEndTime(channelBean.getLiveEndTime());
                        }
                        // Unlike the json path, fee, score and tag image are carried over here as
                        // well.
                        elementBean.setScore(elementsBean.getScore());
                        elementBean.setTagImage(elementsBean.getTagImage());
                        newList.add(elementBean);
                    }

                    BaseQuickAdapter<HomeTabModel.DataBean.CompsBean.ElementBean, BaseViewHolder> adapter = new HomeLiveRecommend6RecyclerAdapter(R.layout.layout_recycler_item_live_recommend6, newList, currentTime);
                    mViewBinding.moreRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            HomeTabModel.DataBean.CompsBean.ElementBean item = (HomeTabModel.DataBean.CompsBean.ElementBean) adapter.getData().get(position);
                            item.setCategoryName(title);
                            JumpToDetailHelper.jumpToDetail(MoreActivity.this, item);
                        }
                    });
                });
                break;

            case "CTM_App_Game_Horizontal_Pic_MoreList":
                if (DevicesInfoUtils.isTabletDevice(getActivity())) {
                    itemCount1 = (DensityUtil.screenWidth(getActivity()) - recyclerLeftRightMargin) / recyclerItemWidth;
                } else {
                    itemCount1 = 3;
                }
                GridLayoutManager gamePlayGridLayoutManager = new GridLayoutManager(this, itemCount1);
                mViewBinding.moreRecyclerView.setLayoutManager(gamePlayGridLayoutManager);
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    RecyclerSpaceItemDecoration recyclerSpaceItemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(this, 16), 0, false,1);
                    mViewBinding.moreRecyclerView.addItemDecoration(recyclerSpaceItemDecoration);
                }
                // The Game and Pic adapters take the fetched elements directly, without
                // conversion.
                BlacknutGameMoreRecyclerAdapter blacknutGameDetailRecyclerAdapter = new BlacknutGameMoreRecyclerAdapter(R.layout.layout_recycler_item_game_more, elements);
                mViewBinding.moreRecyclerView.setAdapter(blacknutGameDetailRecyclerAdapter);
                blacknutGameDetailRecyclerAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                    // Builds a new ElementBean with only six fields for the jump: json URL,
                    // layout, title, link object id, element id and play count. All other fields
                    // stay unset.
                    MoreDataModel.DataBean.CompsBean.ElementsBean dataBean = elements.get(position);
                    HomeTabModel.DataBean.CompsBean.ElementBean elementBean = new HomeTabModel.DataBean.CompsBean.ElementBean();
                    elementBean.setJsonUrl(dataBean.getJsonUrl());
                    elementBean.setLayout(dataBean.getLayout());
                    elementBean.setTitle(dataBean.getTitle());
                    elementBean.setLinkObjId(dataBean.getLinkObjId());
                    elementBean.setElementId(dataBean.getElementId());
                    elementBean.setPlayNum(dataBean.getPlayNum());
                    JumpToDetailHelper.jumpToDetail(MoreActivity.this, elementBean);

                });
                break;
            case "CTM_App_Horizontal_Pic_MoreList":
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                mViewBinding.moreRecyclerView.setLayoutManager(linearLayoutManager);
                if (mViewBinding.moreRecyclerView.getItemDecorationCount() == 0) {
                    mViewBinding.moreRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 16)));
                }
                MoreAdapter adapter = new MoreAdapter(this, R.layout.layout_recycler_item_more, elements);
                adapter.setEnableLoadMore(false);
                mViewBinding.moreRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                    L.e(TAG, "UTV_App_Vertical_Pic_MoreList:::position--->>>" + position);
                    // Same conversion as the Game click: only those six fields reach
                    // JumpToDetailHelper.
                    MoreDataModel.DataBean.CompsBean.ElementsBean dataBean = elements.get(position);
                    HomeTabModel.DataBean.CompsBean.ElementBean elementBean = new HomeTabModel.DataBean.CompsBean.ElementBean();
                    elementBean.setJsonUrl(dataBean.getJsonUrl());
                    elementBean.setLayout(dataBean.getLayout());
                    elementBean.setTitle(dataBean.getTitle());
                    elementBean.setLinkObjId(dataBean.getLinkObjId());
                    elementBean.setElementId(dataBean.getElementId());
                    elementBean.setPlayNum(dataBean.getPlayNum());
                    JumpToDetailHelper.jumpToDetail(MoreActivity.this, elementBean);

                });
                break;

        }
    }
}
