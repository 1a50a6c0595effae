package com.component.module_base.statistics.common.page;

/**
 * What PageVisitStatistics keeps per page between its onCreate and pageStart advices.
 */
public class PageStatisticsBean {

    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
