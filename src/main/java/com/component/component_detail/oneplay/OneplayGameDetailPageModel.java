/*
 * Holds the page's two fetched results, the game detail data and the play definitions, which the
 * activity reads in its observer callbacks. Both fields start as empty instances, so the getters
 * return null only after a setter stores null.
 */
package com.component.component_detail.oneplay;

import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.module_base.page.PageModel;

/**
 * 名称：OneplayGameDetailPageModel
 * 描述：oneplay 游戏详情页面 Model
 **/
public class OneplayGameDetailPageModel implements PageModel {

    public GameDetailDataModel detailDataModel;

    public AssetDefinitionModel assetDefinitionModel;

    /**
     * Empty instances keep the getters non-null before any fetch completes.
     */
    public OneplayGameDetailPageModel() {
        this.detailDataModel = new GameDetailDataModel();
        this.assetDefinitionModel = new AssetDefinitionModel();
    }

    public GameDetailDataModel getDetailDataModel() {
        return detailDataModel;
    }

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
