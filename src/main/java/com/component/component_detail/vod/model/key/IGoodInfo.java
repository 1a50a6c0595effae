package com.component.component_detail.vod.model.key;

import java.io.Serializable;

/**
 *文件描述：商品信息定义
 */
public interface IGoodInfo extends Serializable {
   /**
    * Price getters return strings rather than numbers, and this interface fixes no numeric format.
    */
   String getId();

   String getName();

   String getOriginPrice();

   String getImg();

   String getSalePrice();

   String getDesc();

   String getFrontLink();

   String getLinkUrl();

   String getUsage();

   String getMerchantIcon();

   String getMerchantName();
}
