/*
 * Trace values a page supplies to its StatBundle, plus access to that bundle.
 */
package com.component.module_base.page.statistics;

public interface IStatistics {
    StatBundle getStat();

    String traceType();

    String traceId();

    String traceName();

    String parentTraceName();
}
