/*
 * Holds the latest responses for the game filter screen. The content page and the collection page
 * each sit in their own field, and the activity reads them through the getters when the matching
 * observer fires.
 */
package com.component.component_home.activity.gameFilter;

import com.component.component_home.activity.filter.model.FilterContentDataModel;
import com.component.component_home.activity.gameFilter.model.GameCollectionModel;
import com.component.module_base.page.PageModel;

public class BlacknutGameFilterPageModel implements PageModel {

    public FilterContentDataModel contentDataModel;//内容model

    public GameCollectionModel gameCollectionModel;//游戏收藏 model

    /**
     * Both fields start as new objects rather than null, so a getter called before any response
     * still returns an object.
     */
    public BlacknutGameFilterPageModel(){
        contentDataModel = new FilterContentDataModel();
        gameCollectionModel = new GameCollectionModel();
    }

    public FilterContentDataModel getContentDataModel() {
        return contentDataModel;
    }

    public void setContentDataModel(FilterContentDataModel contentDataModel) {
        this.contentDataModel = contentDataModel;
    }

    public GameCollectionModel getGameCollectionModel() {
        return gameCollectionModel;
    }

    public void setGameCollectionModel(GameCollectionModel gameCollectionModel) {
        this.gameCollectionModel = gameCollectionModel;
    }
}
