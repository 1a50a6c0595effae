/*
 * Runs the mall search screen: a custom action bar holds the back button, the query field and the
 * search button, and the body switches between a suggestion view (history and hot-word chips) and
 * a result list. Typed queries, history chips and hot tags all go through search(), which syncs
 * the text field, resets the load-more state and calls the view model. The view model answers
 * through the MallSearchPageView callbacks: onSearch replaces the shared components list, and
 * onSearchMore appends pages requested by the load-more footer. The popular/latest buttons reflect
 * the isPop flag each result carries.
 */
package com.component.component_mall.activity.search;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mall.R;
import com.component.component_mall.activity.search.adapter.MallSearchAdapter;
import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;
import com.component.component_mall.activity.search.model.SearchHotTagsModel;
import com.component.component_mall.adapter.MallAdapter;
import com.component.component_mall.databinding.LayoutMallSearchBinding;
import com.component.component_mall.model.MallData;
import com.component.component_mall.widget.LoadMoreFooter;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.component_mall_export.key.Key;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.SystemUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/mall/search")
public class MallSearchActivity extends BaseActivity<MallSearchPageViewModel, LayoutMallSearchBinding> implements MallSearchPageView {

    public String TAG = MallSearchActivity.class.getName();
    public EditText searchEdit;
    public SmartSwipeRefresh smartSwipeRefresh;

    public MallSearchAdapter mallSearchAdapter;
    /**
     * The adapter is built on this same list instance, so results are cleared and added in place
     * and then notified, never reassigned.
     */
    public final List<MallData.Component> components = new ArrayList<>();
    public static final HashMap<String, String> biParam = new HashMap<>();


    /**
     * Replaces the action bar content with a custom search bar; getSupportActionBar() must be
     * non-null here, since it is dereferenced directly.
     */
    @Override
    public void initActionBar(String title) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        getSupportActionBar().setElevation(0);

        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.layout_mall_actionbar_search , new RelativeLayout(this),false);

        ImageView back_btn= customView.findViewById(R.id.mall_actionbar_search_back);
        // Back first leaves the result list and returns to the suggestion view; the activity
        // finishes only when results are not showing.
        back_btn.setOnClickListener(v -> {
            if (mViewBinding.mallSearchResult.getVisibility() == View.VISIBLE) {
                mViewBinding.mallSearchResult.setVisibility(View.GONE);
                mViewBinding.mallSearchScrollView.setVisibility(View.VISIBLE);
            } else {
                MallSearchActivity.this.finish();
            }
        });

        searchEdit = customView.findViewById(R.id.mall_actionbar_search_edit);

        TextView searchBtn = customView.findViewById(R.id.mall_actionbar_search_btn);
        // Trims the query and ignores empty input; the current popular selection is passed so a
        // new query keeps the chosen sort.
        searchBtn.setOnClickListener(v -> {
            SystemUtils.hideSoftKeyboard(searchEdit);
            String key = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                search(key, mViewBinding.btnSortPopular.isSelected());
            }
        });

        searchEdit.setOnEditorActionListener((v, keyCode, event) -> {
            if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                SystemUtils.hideSoftKeyboard(searchEdit);
                String key = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    search(key, mViewBinding.btnSortPopular.isSelected());
                }
                // Consuming the IME search action stops further handling; other editor actions
                // return false and keep their default behaviour.
                return true;
            }
            return false;
        });

        actionBar.setCustomView(customView);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        // After setCustomView the view's parent is the Toolbar; clearing its padding and content
        // insets lets the custom bar span the full width.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);
    }

    @Override
    public MallSearchPageViewModel createViewModel() {
        return new MallSearchPageViewModel(getApplication(), this, new MallSearchPageModel());
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void doCreate() {
        // The action bar must be built first because search() and the keyboard helpers use
        // searchEdit; history and hot words are fetched last, after the adapter and listeners
        // exist.
        initActionBar("");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_1A1C1F), false);

        // Pull-to-refresh is disabled, so only the load-more footer is active. onLoadMore asks the
        // view model for the next page, whose answer arrives in onSearchMore, which ends the
        // loading state.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.mallSearchResultRecyclerView, new SlidingConsumer().setRelativeMoveFactor(0.0f), false, false, 0.5f, 2.6f)
                .setFooter(new LoadMoreFooter(mViewBinding.mallSearchResultRecyclerView.getContext()))
                .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                    @Override
                    public void onRefresh(SmartSwipeRefresh swipeRefresh) {
                        swipeRefresh.setNoMoreData(false);
                    }

                    @Override
                    public void onLoadMore(SmartSwipeRefresh swipeRefresh) {
                        mViewModel.searchMore();
                    }
                })
                .disableRefresh();

        mViewBinding.mallSearchDeleteHistoryWordsBtn.setOnClickListener(view -> mViewModel.delHistoryKeys());

        // Popular is the default sort, so a first search before any sort click passes isPop =
        // true.
        mViewBinding.btnSortPopular.setSelected(true);

        // Clicks only inform the view model; button selection changes when results come back
        // through onSearch or onSearchMore.
        mViewBinding.btnSortPopular.setOnClickListener(v -> mViewModel.changeSortBy(true));
        mViewBinding.btnSortLatest.setOnClickListener(v -> mViewModel.changeSortBy(false));

        // A grid with one span lays items out as a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mViewBinding.mallSearchResultRecyclerView.setLayoutManager(manager);
        // The count check adds the decoration once; every item except position 0 gets a 16 dp top
        // gap, so there is spacing between rows but none above the first.
        if (mViewBinding.mallSearchResultRecyclerView.getItemDecorationCount() == 0) {
            mViewBinding.mallSearchResultRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.top = ScreenFit.dp2px_(view.getContext(), 16);
                    }
                }
            });
        }
        mallSearchAdapter = new MallSearchAdapter(this, R.layout.layout_mall_search_item, components);
        mallSearchAdapter.setEnableLoadMore(true);
        mViewBinding.mallSearchResultRecyclerView.setAdapter(mallSearchAdapter);

        // Only the first element of the tapped component is used, both to open the detail page and
        // for the BI report.
        mallSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallData.Component.Element element = components.get(position).getElements().get(0);
            MallFragmentServiceManager.navigateDetailPage(new Key().setKey6(element));
            MallAdapter.sendBi(element, "", "", this);
        });

        mViewBinding.mallSearchDeleteHistoryWordsBtn.setOnClickListener(view -> mViewModel.delHistoryKeys());
        mViewModel.fetchHistoryKeys();
        mViewModel.fetchHotWordsData();
    }

    /**
     * Central entry for every query source. When a chip supplies the key, the field is rewritten
     * and the cursor put at the end. Clearing no-more-data lets the footer load pages again after
     * an earlier query ran out.
     */
    public final void search(String key, boolean isPop) {
        SystemUtils.hideSoftKeyboard(searchEdit);
        // TextUtils.equals compares the Editable's content with the key, so an unchanged field is
        // not rewritten.
        if (!TextUtils.equals(searchEdit.getText(), key)) {
            searchEdit.setText(key);
            searchEdit.setSelection(key.length());
        }
        smartSwipeRefresh.setNoMoreData(false);
        mViewModel.search(key, isPop);
    }

    @Override
    public void doDestroy() {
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
    public void onHistoryKeys(List<MallSearchHistoryWord> historyKeys) {
        // A null or empty list leaves the existing chips in place; clearing them is done by
        // onHistoryKeysDeleted.
        if (historyKeys == null || historyKeys.isEmpty()) {
            return;
        }

        // Removing old chips first keeps repeated deliveries from duplicating them.
        mViewBinding.mallSearchHistoryWordsView.removeAllViews();

        for (MallSearchHistoryWord word : historyKeys) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_mall_search_hot_words_item, null, false);
            TextView textView = itemView.findViewById(R.id.mall_search_words_txt);
            textView.setText(word.getName());
            textView.setOnClickListener(v -> {
                search(word.getName(), mViewBinding.btnSortPopular.isSelected());
            });
            mViewBinding.mallSearchHistoryWordsView.addView(itemView);
        }
    }

    @Override
    public void onHistoryKeysDeleted() {
        mViewBinding.mallSearchHistoryWordsView.removeAllViews();
    }

    @Override
    public void onSearch(List<MallData.Component> comps, boolean isPop) {
        // The sort buttons follow the isPop the view model reports, not the last click.
        if (isPop) {
            mViewBinding.btnSortPopular.setSelected(true);
            mViewBinding.btnSortLatest.setSelected(false);
        } else {
            mViewBinding.btnSortPopular.setSelected(false);
            mViewBinding.btnSortLatest.setSelected(true);
        }
        // With no results the suggestion view comes back with the no-data notice, and the result
        // list is hidden. components keeps its previous items, now hidden.
        if (comps == null || comps.isEmpty()) {
            mViewBinding.mallSearchNoDataContainer.setVisibility(View.VISIBLE);
            mViewBinding.mallSearchScrollView.setVisibility(View.VISIBLE);
            mViewBinding.mallSearchResult.setVisibility(View.GONE);

        } else {
            mViewBinding.mallSearchNoDataContainer.setVisibility(View.GONE);
            mViewBinding.mallSearchScrollView.setVisibility(View.GONE);
            mViewBinding.mallSearchResult.setVisibility(View.VISIBLE);

            // Replaces the list in place; the hint is formatted with the new size, e.g. 20 results
            // gives 20.
            components.clear();
            components.addAll(comps);
            mViewBinding.txtSearchCount.setText(String.format(getString(R.string.mall_search_count_hint), components.size()));

            mallSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchMore(List<MallData.Component> comps, boolean isPop) {
        if (isPop) {
            mViewBinding.btnSortPopular.setSelected(true);
            mViewBinding.btnSortLatest.setSelected(false);
        } else {
            mViewBinding.btnSortPopular.setSelected(false);
            mViewBinding.btnSortLatest.setSelected(true);
        }
        // The footer's loading state ends on every page reply. An empty page sets no-more-data,
        // which stops further loads until search() resets it.
        smartSwipeRefresh.finished(true);

        if (comps == null || comps.isEmpty()) {
            smartSwipeRefresh.setNoMoreData(true);
        } else {
            // Pages are appended, so the count is cumulative: a first page of 20 plus a second of
            // 20 shows 40.
            components.addAll(comps);
            mViewBinding.txtSearchCount.setText(String.format(getString(R.string.mall_search_count_hint), components.size()));

            mallSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchHotTagsDataObserver(List<SearchHotTagsModel.ChildrenBean> searchHotTagsModels) {
        // At most the first 10 tags are considered, and tags with a null menu are skipped without
        // taking in later ones. With 12 tags where the third has no menu, 9 chips are shown.
        if (null != searchHotTagsModels && searchHotTagsModels.size() != 0) {
            int maxSize = searchHotTagsModels.size();
            if (maxSize > 10){
                maxSize = 10;
            }

            // Old chips are cleared only when a non-empty list arrives; null or empty data leaves
            // them as they were.
            mViewBinding.mallSearchHotWordsView.removeAllViews();

            for (int icount = 0; icount < maxSize; icount++) {
                SearchHotTagsModel.ChildrenBean.MenuBean menuBean = searchHotTagsModels.get(icount).getMenu();
                if (null != menuBean) {
                    View itemView = LayoutInflater.from(this).inflate(R.layout.layout_mall_search_hot_words_item, null, false);
                    TextView textView = itemView.findViewById(R.id.mall_search_words_txt);
                    textView.setText(menuBean.getTitle());
                    textView.setOnClickListener(view -> {
                        search(menuBean.getTitle(), mViewBinding.btnSortPopular.isSelected());
                    });
                    mViewBinding.mallSearchHotWordsView.addView(itemView);
                }
            }

        }
    }
}
