/*
 * Getter and setter contract for a page's statistics fields (user, page and parent page identity,
 * VIP flag, start type, category id) together with a Context. statMap returns the collected values
 * as a string map, which BaseFragment.pageParameters returns.
 */
package com.component.module_base.page.statistics;

import android.content.Context;

import java.util.Map;

public interface StatBundle {
  void setUserId(String userId);

  String getUserId();

  void setPageType(String pageType);

  String getPageType();

  void setPageId(String pageId);

  String getPageId();

  void setPageName(String pageName);

  String getPageName();

  void setParentPageType(String parentPageType);

  String getParentPageType();

  void setParentPageId(String parentPageId);

  String getParentPageId();

  void setParentPageName(String parentPageName);

  String getParentPageName();

  void setVip(String isVip);

  String getVip();

  void setStartType(String startType);

  String getStartType();

  void setCatId(String catId);

  String getCatId();

  Map<String, String> statMap();

  Context getContext();

  void setContext(Context context);
}
