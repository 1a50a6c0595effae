/*
 * Groups the state that one tab page keeps for its child list: the list's adapter, the current
 * page number, a detail URL, a category id and the SmartRefreshHorizontal layout around it.
 * Callers set and read these fields, and nothing here loads data or changes pages.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import com.component.component_home.fragment.hmvod.adapter.HmvodChannelTabChildRecyclerAdapter;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

/**
 * des: viewpager 包含子recyclerview 的滑动信息
 */
@Keep
public class HmvodTabChildHelperModel {

    /**
     * Holding the adapter and the refresh layout keeps both reachable for as long as this model is
     * referenced.
     */
    private HmvodChannelTabChildRecyclerAdapter childRecyclerAdapter;

    /**
     * Starts at 0 and changes only through setPageNum, so paging code must advance it itself.
     */
    private int pageNum;

    private String detailUrl;

    private String cateId;

    private SmartRefreshHorizontal smartRefreshHorizontal;

    public HmvodChannelTabChildRecyclerAdapter getChildRecyclerAdapter() {
        return childRecyclerAdapter;
    }

    public void setChildRecyclerAdapter(HmvodChannelTabChildRecyclerAdapter childRecyclerAdapter) {
        this.childRecyclerAdapter = childRecyclerAdapter;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }


    public SmartRefreshHorizontal getSmartRefreshHorizontal() {
        return smartRefreshHorizontal;
    }

    public void setSmartRefreshHorizontal(SmartRefreshHorizontal smartRefreshHorizontal) {
        this.smartRefreshHorizontal = smartRefreshHorizontal;
    }
}
