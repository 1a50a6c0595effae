/*
 * Callback with empty default methods for history word operations. Callers override only the
 * outcomes they need: success or failure of a write, one word found by lookup, or the latest list
 * of words.
 */
package com.component.component_mall.activity.search.db.callback;

import com.component.component_mall.activity.search.db.entity.MallSearchHistoryWord;

import java.util.List;

public class OnMallSearchHistoryWordListener<T> {

    /**
     * 删除、新增或更新一条历史搜索词
     */
    public void onSuccess(){

    }

    /**
     * 删除、新增或更新一条历史搜索词失败
     */
    public void onFail(){

    }

    /**
     * 查询一条历史搜索词
     */
    public void onQueryHistoryWordSuccess(MallSearchHistoryWord searchHistoryWord){

    }

    /**
     * 查询最近的16条历史搜索词
     */
    public void onQueryAllHistoryWordSuccess(List<MallSearchHistoryWord> latest16HistoryWords){

    }
}
