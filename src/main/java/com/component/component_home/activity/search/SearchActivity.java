/*
 * Search screen with a search box in a custom action bar, tappable history and hot-word chips, and
 * a results list that replaces the chips once a search returns. doCreate asks SearchPageViewModel
 * for the latest history words and the hot words. The view model stores each response in
 * SearchPageModel and calls back into the SearchPageView methods here, which read pageModel() and
 * rebuild the views. Every search, whether typed or tapped, ends in toSearch, which records the
 * word in history, builds the result URL and fetches. A history insert triggers a history refetch
 * and a redraw, and searchHotSpecialWords, filled from the hot-word response, lets
 * checkSearchKeyIsSpecial map typed text back to a hot-word entry.
 */
package com.component.component_home.activity.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.R;
import com.component.component_home.activity.search.adapter.SearchResultAdapter;
import com.component.component_home.activity.search.db.entity.SearchHistoryWord;
import com.component.component_home.activity.search.model.SearchHotWordsModel;
import com.component.component_home.activity.search.model.SearchResultModel;
import com.component.component_home.databinding.LayoutHomeActivitySearchBinding;
import com.component.component_home_export.HomeServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.SystemUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/SearchActivity")
public class SearchActivity extends BaseActivity<SearchPageViewModel, LayoutHomeActivitySearchBinding> implements SearchPageView, BaseQuickAdapter.OnItemChildClickListener {

    public static final String TAG = "SearchActivity";

    /**
     * Assigned in initActionBar and read by toSearch and both search listeners, so initActionBar
     * has to run before any search can start; doCreate calls it first.
     */
    public EditText searchEdit;

    /**
     * Holds only hot words whose isSpecial is "1" and is refilled on each hot-word response. Until
     * that response arrives it is empty, so checkSearchKeyIsSpecial matches nothing and every
     * typed text is treated as a plain search.
     */
    public final List<SearchHotWordsModel.DataBean.HotwordsBean> searchHotSpecialWords = new ArrayList<>();

    public List<SearchHistoryWord> searchHistoryWords = new ArrayList<>();

    /**
     * Built lazily on the first successful result and reused afterwards through setNewData.
     */
    public SearchResultAdapter searchResultAdapter;
    @Override
    public SearchPageViewModel createViewModel() {
        // Passes this activity as the SearchPageView, so each finished request calls straight back
        // into the observer methods below.
        return new SearchPageViewModel(getApplication(),this,new SearchPageModel());
    }

    @Override
    public void initActionBar(String videoTitle) {
        ActionBar actionBar = getSupportActionBar();

        getSupportActionBar().setElevation(0);

        //1.替换toolBar的布局
        View newActionBarView = LayoutInflater.from(this).inflate(R.layout.layout_home_actionbar_search, new RelativeLayout(this), false);

        //2.actionBar回退按钮
        ImageView return_btn = newActionBarView.findViewById(R.id.home_actionbar_search_back);
        // Back arrow: while results are showing it switches back to the history and hot-word
        // scroll view instead of leaving; otherwise it closes the activity. dispatchKeyEvent does
        // the same for the hardware back key.
        return_btn.setOnClickListener((view) -> {
            if (mViewBinding.homeSearchResultRecyclerView.getVisibility() == View.VISIBLE) {
                mViewBinding.homeSearchResultRecyclerView.setVisibility(View.GONE);
                mViewBinding.homeSearchScrollView.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        });

        //3.搜索框
        searchEdit = newActionBarView.findViewById(R.id.home_actionbar_search_edit);

        TextView searchBtn = newActionBarView.findViewById(R.id.home_actionbar_search_btn);
        // Blank or whitespace-only input does nothing. If the trimmed text equals the name of a
        // special hot word, that entry's name goes through jumpToDetailPage; otherwise the trimmed
        // text goes straight to toSearch.
        searchBtn.setOnClickListener((view) -> {
            String inputText = searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(inputText)) {
                SystemUtils.hideSoftKeyboard(searchEdit);
                SearchHotWordsModel.DataBean.HotwordsBean searchHotWordsBean = checkSearchKeyIsSpecial(inputText);
                if (searchHotWordsBean != null && TextUtils.equals(searchHotWordsBean.getIsSpecial(), "1")) {
                    jumpToDetailPage(searchHotWordsBean.getJumpType(), searchHotWordsBean.getSpecialUrl(), searchHotWordsBean.getName());
                    return;
                }
                toSearch(inputText);
            }
        });
        // Follows the same rules as the search button, triggered by the keyboard's search action.
        // The keyboard is hidden even for blank input, and the listener returns true for any
        // search action and false for other actions, so those still get default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SystemUtils.hideSoftKeyboard(searchEdit);
                String inputText = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    SearchHotWordsModel.DataBean.HotwordsBean searchHotWordsBean = checkSearchKeyIsSpecial(inputText);
                    if (searchHotWordsBean != null && TextUtils.equals(searchHotWordsBean.getIsSpecial(), "1")) {
                        jumpToDetailPage(searchHotWordsBean.getJumpType(), searchHotWordsBean.getSpecialUrl(), searchHotWordsBean.getName());
                        return true;
                    }
                    toSearch(inputText);
                }
                handled = true;
            }
            return handled;
        });

        //4.使新布局生效
        actionBar.setCustomView(newActionBarView);

        //5.Toolbar展示
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // setDisplayOptions replaces the whole flag set, leaving only DISPLAY_SHOW_CUSTOM, so only
        // the custom view is displayed.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        // After setCustomView the inflated view's parent is the action bar's Toolbar. Clearing its
        // padding and content insets lets the custom layout span the full width.
        Toolbar toolbar = (Toolbar) newActionBarView.getParent();
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
    }

    @Override
    public void doCreate() {

        initActionBar("");

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_1A1C1F),false);

        /*
          请求最新搜索历史词
         */
        mViewModel.fetchLatest16HistoryWordsData();
        /*
          请求热搜词
         */
        mViewModel.fetchHotWordsData();


        /*
          删除所有历史记录词
         */
        mViewBinding.homeSearchDeleteHistoryWordsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A successful delete calls onDeleteAllHistoryWordObserver, which empties the
                // history chip container.
                mViewModel.deleteAllHistoryWordsData();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes only the back key-down while results are visible, returning to the chips. The
        // matching key-up and every other event fall through to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mViewBinding.homeSearchResultRecyclerView.getVisibility() == View.VISIBLE) {
                mViewBinding.homeSearchResultRecyclerView.setVisibility(View.GONE);
                mViewBinding.homeSearchScrollView.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onQueryLatest16HistoryWordDataObserver() {

        List<SearchHistoryWord> historyWordList = mViewModel.pageModel().getSearchHistoryWordList();
        // An empty or null list returns early and leaves any existing chips in place; clearing
        // after a delete is handled by onDeleteAllHistoryWordObserver instead.
        if (historyWordList == null || historyWordList.size() == 0) {
            return;
        }
        // The container is rebuilt from scratch on each call, because every history insert
        // triggers a refetch and another call here.
        mViewBinding.homeSearchHistoryWordsView.removeAllViews();
        for (SearchHistoryWord searchHistoryWord : historyWordList) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_home_search_hot_words_item, null, false);
            TextView titleTxt = itemView.findViewById(R.id.home_search_words_txt);
            titleTxt.setText(searchHistoryWord.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Special history words go through jumpToDetailPage and the others search
                    // their name directly; both paths end in toSearch.
                    if (TextUtils.equals(searchHistoryWord.getIsSpecial(), "1")) {
                        L.e(TAG, "history word:::点击跳转对应详情页");
                        jumpToDetailPage(searchHistoryWord.getJumpType(), searchHistoryWord.getSpecialUrl(), searchHistoryWord.getName());
                    } else {
                        L.e(TAG, "history word:::搜索对应内容");
                        toSearch(searchHistoryWord.getName());
                    }
                }
            });
            mViewBinding.homeSearchHistoryWordsView.addView(itemView);
        }

    }

    @Override
    public void onInsertHistoryWordObserver() {
        // The insert only writes the database. This refetch is what redraws the history chips with
        // the new word included.
        mViewModel.fetchLatest16HistoryWordsData();
    }

    @Override
    public void onDeleteAllHistoryWordObserver() {
        mViewBinding.homeSearchHistoryWordsView.removeAllViews();
    }

    @Override
    public void onHotWordsDataObserver() {

        SearchHotWordsModel searchHotWordsModel = mViewModel.pageModel().getSearchHotWordsModel();
        if (searchHotWordsModel == null || searchHotWordsModel.getData() == null || searchHotWordsModel.getData().getHotwords() == null) {
            return;
        }
        // Clearing the list prevents a repeated response from stacking duplicate entries in it.
        // The chip container itself is not cleared here.
        searchHotSpecialWords.clear();
        // For each hot word, a chip is added when searchVolume is not "-1" and the container holds
        // fewer than 10 children, so 14 eligible words show 10 chips. Separately, every word with
        // isSpecial "1" is collected into searchHotSpecialWords, even if it got no chip.
        for (SearchHotWordsModel.DataBean.HotwordsBean hotwordsBean : searchHotWordsModel.getData().getHotwords()) {
            /*
              搜索量不为-1的词设置到UI上，最多10个
             */
            if (!TextUtils.equals(hotwordsBean.getSearchVolume(), "-1") && mViewBinding.homeSearchHotWordsView.getChildCount() < 10) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_home_search_hot_words_item, null, false);
                TextView titleTxt = itemView.findViewById(R.id.home_search_words_txt);
                titleTxt.setText(hotwordsBean.getName());
                // Unlike history chips, the listener sits on the text view rather than the whole
                // item. Special words go through jumpToDetailPage and the others go straight to
                // toSearch.
                titleTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.equals(hotwordsBean.getIsSpecial(), "1")) {
                            L.e(TAG, "点击跳转对应详情页");
                            jumpToDetailPage(hotwordsBean.getJumpType(), hotwordsBean.getSpecialUrl(), hotwordsBean.getName());
                        } else {
                            L.e(TAG, "搜索对应内容");
                            toSearch(hotwordsBean.getName());
                        }
                    }
                });
                mViewBinding.homeSearchHotWordsView.addView(itemView);
            }

            /*
              同时获取热搜词中的特殊跳转定向key
             */
            if (TextUtils.equals(hotwordsBean.getIsSpecial(), "1")) {
                searchHotSpecialWords.add(hotwordsBean);
            }
        }
    }

    @Override
    public void onSearchResultDataObserver() {

        SearchResultModel searchResultModel = mViewModel.pageModel().getSearchResultModel();

        // A null anywhere along model, data, result, first group or list counts as no results. A
        // non-null but empty list takes the else branch and shows an empty result list instead of
        // the banner.
        if (searchResultModel == null || searchResultModel.getData() == null || searchResultModel.getData().getResult() == null || searchResultModel.getData().getResult().size() == 0 || searchResultModel.getData().getResult().get(0) == null || searchResultModel.getData().getResult().get(0).getList() == null) {
            /*
              数据为空时，则展示：没有搜索到结果
             */
            mViewBinding.homeSearchNoDataContainer.setVisibility(View.VISIBLE);/*显示没有搜索到结果*/
            mViewBinding.homeSearchScrollView.setVisibility(View.VISIBLE);
            mViewBinding.homeSearchResultRecyclerView.setVisibility(View.GONE);
        } else {

            mViewBinding.homeSearchNoDataContainer.setVisibility(View.GONE);
            mViewBinding.homeSearchScrollView.setVisibility(View.GONE);
            mViewBinding.homeSearchResultRecyclerView.setVisibility(View.VISIBLE);

            // Only the first result group's list is shown; any later groups are ignored.
            List<SearchResultModel.DataBean.ResultBean.ListBean> list = searchResultModel.getData().getResult().get(0).getList();

            // The layout manager, divider and adapter are set up once; later results only swap the
            // adapter's data.
            if (searchResultAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mViewBinding.homeSearchResultRecyclerView.setLayoutManager(layoutManager);
                // The count check keeps the 16dp divider from being added a second time.
                if (mViewBinding.homeSearchResultRecyclerView.getItemDecorationCount() == 0) {
                    mViewBinding.homeSearchResultRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 16)));
                }
                searchResultAdapter = new SearchResultAdapter(R.layout.layout_home_search_result_item, list);
                searchResultAdapter.setEnableLoadMore(false);
                mViewBinding.homeSearchResultRecyclerView.setAdapter(searchResultAdapter);
                searchResultAdapter.setOnItemChildClickListener(this);
            } else {
                searchResultAdapter.setNewData(list);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter's current data, so after setNewData it refers to the latest
        // result list.
        SearchResultModel.DataBean.ResultBean.ListBean bean = (SearchResultModel.DataBean.ResultBean.ListBean)adapter.getData().get(position);

        L.e(TAG,"搜索跳转详情页：点击的资产名称为--->>>"+bean.getName());

        // assetFrom picks the destination. The value 5 opens a rewritten URL in a TV or movie
        // page, 6 and 16 each open a game detail route with their own fixed tag, and any other
        // value opens the generic VOD detail page with the item's layout.
        int assetFrom = bean.getAssetFrom();
        if (assetFrom == 5) {
            String jsonUrl = bean.getJsonUrl();
            // An item with assetFrom 5 and no jsonUrl opens nothing.
            if (TextUtils.isEmpty(jsonUrl))
                return;
            String replacedUrl = HomeServiceManager.getHomeService().hmvodUrlReplaceParam(this, jsonUrl);
            // The "seasonDetail" test runs on the original jsonUrl, while the rewritten URL is
            // what gets passed on to the page.
            if (jsonUrl.contains("seasonDetail")) {
                HomeServiceManager.navigateHomeHmvodTvPage(false, replacedUrl);
            } else {
                HomeServiceManager.navigateHomeHmvodMoviePage(false, replacedUrl);
            }
        } else if (assetFrom == 6) {
            DetailActivityServiceManager.navigateBlacknutGameDetailPage(bean.getJsonUrl(), "CTM_App_Page_Detail_Cloud_Game", "", "");
        } else if (assetFrom == 16) {
            DetailActivityServiceManager.navigateOneplayGameDetailPage(bean.getJsonUrl(), "CTM_App_Page_Detail_Cloud_Game_O", "", "");
        } else {
            DetailActivityServiceManager.navigateVodDetailPage(bean.getJsonUrl(), bean.getLayout(), "", "", 0);
        }
    }

    /**
     * Maps name through checkSearchKeyIsSpecial and saves the result to history, then hands name
     * to toSearch, which runs the same history update before fetching.
     */
    public final void jumpToDetailPage(String jumpType, String specialUrl, String name) {

        mViewModel.updateLocalHistoryWords(checkSearchKeyIsSpecial(name));

        toSearch(name);
    }

    /**
     * Every search path on this screen ends here, so any change to history recording or URL
     * building belongs in this method.
     */
    public final void toSearch(String inputText) {
        //将输入key添加到搜索输入框
        SystemUtils.hideSoftKeyboard(searchEdit);
        // The box is rewritten only when its text differs, with the cursor moved to the end. For
        // example, a tapped chip fills the box, and typed " tv " arrives trimmed as "tv", so the
        // box becomes "tv".
        if (!TextUtils.equals(searchEdit.getText(), inputText)) {
            searchEdit.setText(inputText);
            searchEdit.setSelection(inputText.length());
        }

        //更新本地历史搜索词
        mViewModel.updateLocalHistoryWords(checkSearchKeyIsSpecial(inputText));

        // The banner is hidden before the request; onSearchResultDataObserver shows it again if
        // the response is empty.
        mViewBinding.homeSearchNoDataContainer.setVisibility(View.GONE);/*隐藏没有搜索到结果*/

        // Encoding happens after the history update, so history stores the readable word; for
        // example, "a b" becomes "a+b". UTF-8 is always supported, so the catch is not expected to
        // run, and if it did the raw text would be used.
        try {
            inputText = URLEncoder.encode(inputText, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Forces the template's v parameter to 3, so "...&v=1...%s" becomes "...&v=3...%s", then
        // fills the encoded text into the format placeholder. A template without "&v=" is used
        // unchanged.
        String url = String.format(HomeConstant.HOME_SEARCH_RESULT_URL.replaceAll("&v=[^&]*", "&v=3"), inputText);

        /*
          请求网络获取搜索结果
         */
        mViewModel.fetchSearchResultData(url);
    }


    /**
     * Returns null for empty input. Otherwise it returns the first special hot word whose trimmed
     * name equals the trimmed text, or a fresh bean that carries only the untrimmed text as its
     * name. Callers check for isSpecial "1" to tell the two cases apart, and
     * updateLocalHistoryWords stores whichever bean comes back.
     */
    public final SearchHotWordsModel.DataBean.HotwordsBean checkSearchKeyIsSpecial(String content) {

        if (TextUtils.isEmpty(content)){
            return null;
        }
        SearchHotWordsModel.DataBean.HotwordsBean specialHotWordsBean = new SearchHotWordsModel.DataBean.HotwordsBean();
        specialHotWordsBean.setName(content);
        for (SearchHotWordsModel.DataBean.HotwordsBean hotwordsBean : searchHotSpecialWords) {
            if (TextUtils.equals(hotwordsBean.getName().trim(), content.trim())
                    && TextUtils.equals(hotwordsBean.getIsSpecial(), "1")) {
                specialHotWordsBean = hotwordsBean;
                break;
            }
        }
        return specialHotWordsBean;
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doPause() {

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
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }
}
