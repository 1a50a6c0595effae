package com.component.component_mine;

import com.component.module_base.page.PageView;

/**
 * MineFragment implements this and passes itself to MinePageViewModel. Most callbacks carry no
 * data, and the fragment reads results from the page model.
 */
public interface MinePageView extends PageView {

    /**
     * Mine Category List Data Observer
     */
    void onMineCategoryListDataObserver();

    /**
     * Mine Watch History Data Observer
     */
    void onMineWatchHistoryDataObserver();

    /**
     * Mine Collect Count Data Observer
     */
    void onCollectCountDataObserver(int resultNum);

    /**
     * Fetch Latest User Info Data Observer
     */
    void onLatestUserInfoDataObserver();

    /**
     * Fetch Parental Control Status Data Observer
     */
    void onFetchParentalControlStatusObserver(int lockStatus);
}
