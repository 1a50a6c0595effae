/*
 * Contract for the home module's service, which other modules obtain through ARouter as an
 * IProvider. It covers reading and setting activity-period state, showing or hiding the login-days
 * popup, launching third-party content, and holding bottom-tab and privacy-button listeners.
 * MallFragment registers with addOnBottomTabChangedListener and later unregisters by removing
 * itself from the list returned by getOnBottomTabChangedListeners. That removal only takes effect
 * if the returned list is the service's own list.
 */
package com.component.component_home_export;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.component.component_home_export.listener.OnFetchServerTimeListener;

import java.util.List;

public interface IHomeService extends IProvider {

    /**
     * MallFragment checks this before requesting login-days data and again when the response
     * arrives, because the period can end while the request is pending.
     */
    boolean IsInActivities();

    void setIsInActivities(boolean value);

    void setActivitiesStartTime(String value);

    String getActivitiesStartTime();

    void setActivitiesEndTime(String value);

    String getActivitiesEndTime();

    boolean isShowLoginDaysPopup();

    void showLoginDaysPopup(View anchorView,
                            String content,
                            PopupWindow.OnDismissListener listener);

    void hideLoginDaysPopup();

    String getMallTabName(Context context);

    /**
     * The time is not returned; it is reported through the listener's long callback.
     */
    void fetchServerTime(OnFetchServerTimeListener listener);

    String getPreViewTimeByAssetType(String value);

    void jumpToTVB(AppCompatActivity activity, String jsonUrl, String title);

    void jumpToMyTv(AppCompatActivity activity, String linkUrl);

    void jumpToMangoTv(AppCompatActivity activity);

    void jumpToOnePlayGame(AppCompatActivity activity, String appId);

    void jumpToBlacknutGame(AppCompatActivity activity, String appId);

    String hmvodUrlReplaceParam(AppCompatActivity activity, String url);

    void showTipsDialog(AppCompatActivity activity, String mode);

    boolean getFirstUseFlag();

    void addOnBottomTabChangedListener(OnBottomTabChangedListener onBottomTabChangedListener);

    List<OnBottomTabChangedListener> getOnBottomTabChangedListeners();

    /**
     * 设置底部导航 tabhost
     * @param tabhost
     */
    void setTabHostWidget(TabHost tabhost);

    /**
     * 设置tabhost当前选中项
     * @param index
     */
    void setTabHostCurrentTab(int index);

    void setOnPrivacyAgreeBtnClickListener(OnPrivacyAgreeBtnClickListener listener);

    OnPrivacyAgreeBtnClickListener getOnPrivacyAgreeBtnClickListener();
}
