/*
 * Builds the vertical list of category sections for a channel tab, each a title over a horizontal
 * row of programs that loads more at its end. Per-category state is kept in mHelperModelMap by
 * category id: the child adapter, page number, detail URL and refresh view. A recycled row view
 * therefore gets back the same child adapter and its loaded pages instead of refetching them. The
 * first bind of a category creates that state and fetches page 1, and later pages are fetched when
 * the row's refresh view asks for more. Clicking a program opens either the TV or the movie detail
 * page.
 */
package com.component.component_home.fragment.hmvod.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.HmvodCategoryListModel;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.component.component_home.fragment.hmvod.model.HmvodTabChildHelperModel;
import com.component.component_home_export.HomeServiceManager;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HmvodChannelTabRecyclerAdapter
        extends BaseQuickAdapter<HmvodCategoryListModel.TabListBean.MainListBean, BaseViewHolder> {

    /**
     * Keyed by category id. Entries are only added, so each category's loaded programs live as
     * long as this adapter, and two sections with the same id share one child adapter.
     */
    public final Map<Integer, HmvodTabChildHelperModel> mHelperModelMap = new HashMap<>();
    public static final String TAG = "HmvodChannelTabRecyclerAdapter";

    public HmvodChannelTabRecyclerAdapter(int layoutResId, @Nullable List<HmvodCategoryListModel.TabListBean.MainListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HmvodCategoryListModel.TabListBean.MainListBean item) {
        TextView tv_title = helper.getView(R.id.hmvod_tab_item_title);
        tv_title.setText(item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.hmvod_tab_item_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added once per RecyclerView, because a recycled row already has it and
        // adding it again would stack the 10dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            RecyclerHorizontalItemDecoration decoration = new RecyclerHorizontalItemDecoration(mContext,
                    ScreenFit.dp2px_(mContext, 10f));
            decoration.setJudgeLastColumn(false);
            recyclerView.addItemDecoration(decoration);
        }

        SmartRefreshHorizontal smartRefreshHorizontal = helper.getView(R.id.hmvod_tab_item_smart);
        // Pull-to-refresh is off; the view is used only to load more at the row's end.
        smartRefreshHorizontal.setEnableRefresh(false);
        smartRefreshHorizontal.setEnableAutoLoadMore(true);

        HmvodTabChildHelperModel helperModel = mHelperModelMap.get(item.getCategoryId());
        if (helperModel == null) {
            helperModel = new HmvodTabChildHelperModel();
            HmvodChannelTabChildRecyclerAdapter childRecyclerAdapter =
                    new HmvodChannelTabChildRecyclerAdapter(R.layout.layout_hmvod_tab_child_recycler_item);
            // The adapter's own load-more is off because paging goes through the refresh view's
            // listener below.
            childRecyclerAdapter.setEnableLoadMore(false);
            helperModel.setChildRecyclerAdapter(childRecyclerAdapter);
            // Paging starts at 1, and the request for page 1 is sent right away, before the row's
            // adapter is attached.
            helperModel.setPageNum(1);
            helperModel.setDetailUrl(item.getDetailURL());
            helperModel.setCateId(String.valueOf(item.getCategoryId()));
            // The helper keeps the refresh view of the latest bind. notifyData finishes loading
            // on that view.
            helperModel.setSmartRefreshHorizontal(smartRefreshHorizontal);
            mHelperModelMap.put(item.getCategoryId(), helperModel);
            childRecyclerAdapter.notifyData(mHelperModelMap.get(item.getCategoryId()));
        }

        // Runs on every bind, so whichever row view currently shows this category is the one
        // notifyData finishes loading on.
        mHelperModelMap.get(item.getCategoryId()).setSmartRefreshHorizontal(smartRefreshHorizontal);
        final BaseQuickAdapter adapter = mHelperModelMap.get(item.getCategoryId()).getChildRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            final HmvodProgramListModel.ListBean listBean =
                    (HmvodProgramListModel.ListBean) adapter1.getData().get(position);
            L.e(TAG, "hmvod child recycler adapter click item--->>>" + listBean.getTitle());

            // A program whose classify value is exactly "tv" opens the TV page; any other value,
            // including null, opens the movie page.
            String url = listBean.getDetailURL();
            //跳转专辑详情页时 直接判断 该节目类型 是电影还是电视剧进行跳转
            if (TextUtils.equals(listBean.getProgramClassify(), "tv")) {
                HomeServiceManager.navigateHomeHmvodTvPage(false, url);
            } else {
                HomeServiceManager.navigateHomeHmvodMoviePage(false, url);
            }
        });

        smartRefreshHorizontal.setOnLoadMoreListener(refreshLayout -> {
            final HmvodTabChildHelperModel _helperModel = mHelperModelMap.get(item.getCategoryId());
            if (_helperModel == null) {
                return;
            }
            // The page number is advanced before the request, for example from 1 to 2; notifyData
            // sets it back to 1 if that request fails.
            int pageNum = _helperModel.getPageNum();
            _helperModel.setPageNum(++pageNum);
            _helperModel.getChildRecyclerAdapter().notifyData(_helperModel);
            mHelperModelMap.put(item.getCategoryId(), _helperModel);
        });
    }
}
