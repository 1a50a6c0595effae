/*
 * Callbacks through which the view model tells the game detail page that detail data, playback
 * data or collection status has arrived.
 */
package com.component.component_detail.blacknut;

import com.component.module_base.page.PageView;

public interface BlacknutGameDetailPageView extends PageView {

    void onFetchGameDetailDataObserver();

    void onFetchPlayDefinitionDataObserver();

    void onFetchAssetCollectStatusObserver(boolean collectStatus, int collectUsers);

}
