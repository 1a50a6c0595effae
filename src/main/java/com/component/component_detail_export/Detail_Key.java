/*
 * Extra key names shared by the route helpers and the pages that read them. Both sides must use
 * identical strings.
 */
package com.component.component_detail_export;

public @interface Detail_Key {

    String JSON_URL = "jsonUrl";
    String ASSET_LAYOUT = "layout";
    String CATEGORY_ID = "category_id";
    String CATEGORY_NAME = "category_name";
    String Asset_Id = "assetId";
    String PLAY_NUM = "playNum";

    String HMVOD_PLAY_MODEL = "hmvodPlayModel";

    String Live_Detail_Data = "liveDetailData";
}
