/*
 * Callbacks that tell CollectActivity about fetched collections, a deleted row position, and a
 * selection reset.
 */
package com.component.component_mine.activity.collect;

import com.component.module_base.page.PageView;

public interface CollectPageView extends PageView {
    void onFetchCollectionDataObserver();
    void onDeleteCollectionObserver(int deletePosition);
    void onResetSelectStatusObserver();
}
