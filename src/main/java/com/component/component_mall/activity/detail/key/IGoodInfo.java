/*
 * Item fields read by the detail page; Serializable so an item can travel inside a Key intent
 * extra.
 */
package com.component.component_mall.activity.detail.key;

import java.io.Serializable;

public interface IGoodInfo extends Serializable {

    String getId();

    String getMerchantName();

    String getMerchantIcon();

    String getLinkUrl();

    String getName();

    String getImg();

    String getSalePrice();

    String getOriginPrice();

    String getDesc();

    String getUsage();

    String getFrontLink();
}
