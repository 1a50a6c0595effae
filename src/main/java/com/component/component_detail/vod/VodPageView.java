/*
 * Callbacks a VOD detail page view implements so its view model can tell it when each request or
 * action has finished. Most carry no data, so the view reads results from the page model, while a
 * few pass values such as a success flag and a response code.
 */
package com.component.component_detail.vod;

import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.model.Element;
import com.component.module_base.page.PageView;

import java.util.List;

public interface VodPageView extends PageView {

    void onFetchVodAssetDataObserver();
    void onFetchHistoryDataObserver();
    void onFetchAssetDefinitionDataObserver(List<VodAssetModel.DataBean.ItemBean.ListBean> listData, int currentPlayPosition);
    void onFetchVodRecommendDataObserver(Element element);
    void onAddCollectSuccessObserver();
    void onDeleteCollectSuccessObserver(boolean deleteSuccess, int response_code);
    void onQueryAssetCollectStatusObserver(boolean isCollect, int responseCode);
    void onFetchAssetShareDataObserver(String playMasterUrl);
    void onFetchAssetCommentListDataObserver();
    void onFetchAssetLikeDataObserver();
    void onFetchAssetLikeStatusObserver();
    void onPostAssetLikeDataObserver();
}
