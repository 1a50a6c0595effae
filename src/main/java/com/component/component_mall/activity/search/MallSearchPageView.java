/*
 * Callbacks the search view model uses to push history, results and hot tags to the screen;
 * MallSearchActivity implements them.
 */
package com.component.component_mall.activity.search;

import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;
import com.component.component_mall.activity.search.model.SearchHotTagsModel;
import com.component.component_mall.model.MallData;
import com.component.module_base.page.PageView;

import java.util.List;

public interface MallSearchPageView extends PageView{

    void onHistoryKeys(List<MallSearchHistoryWord> historyKeys);

    void onHistoryKeysDeleted();

    /**
     * isPop tells which sort produced the results; onSearch carries a fresh result set,
     * onSearchMore a further page to append.
     */
    void onSearch(List<MallData.Component> comps, boolean isPop);

    void onSearchMore(List<MallData.Component> comps, boolean isPop);

    void onSearchHotTagsDataObserver(List<SearchHotTagsModel.ChildrenBean> searchHotTagsModels);
}
