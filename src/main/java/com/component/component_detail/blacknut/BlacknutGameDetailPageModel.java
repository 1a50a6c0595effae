/*
 * Holds the two response objects the game detail page renders: the parsed detail data and the
 * definition and playback data. Both fields start as empty instances, so readers get non-null
 * objects before any fetch finishes.
 */
package com.component.component_detail.blacknut;

import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.module_base.page.PageModel;

public class BlacknutGameDetailPageModel implements PageModel {
    /** 服务端返回的游戏详情数据对象 */
    public GameDetailDataModel detailDataModel = new GameDetailDataModel();
    /** 清晰度和播放资源相关信息对象 */
    public AssetDefinitionModel assetDefinitionModel = new AssetDefinitionModel();

    public GameDetailDataModel getDetailDataModel() {
        return detailDataModel;
    }

    /**
     * Replaces the whole object. The view model calls this after a successful fetch and only then
     * notifies the view.
     */
    public void setDetailDataModel(GameDetailDataModel detailDataModel) {
        this.detailDataModel = detailDataModel;
    }

    public AssetDefinitionModel getAssetDefinitionModel() {
        return assetDefinitionModel;
    }

    public void setAssetDefinitionModel(AssetDefinitionModel assetDefinitionModel) {
        this.assetDefinitionModel = assetDefinitionModel;
    }
}
