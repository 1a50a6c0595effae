/*
 * Implements the home module's service interface behind an ARouter route as a thin façade. It
 * reads the first-use flag and per-type preview times from the disk cache, and passes deep-link
 * jumps, tip dialogs and the login-days popup to helper singletons. It also keeps in-memory state
 * that other modules write through the setters and read back through the getters: activities
 * times, a weak TabHost handle, the privacy listener and tab-change listeners. The server-time
 * fetch falls back to the device clock when the response is unusable or the request fails.
 */
package com.component.component_home.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.model.HomeNotifyModel;
import com.component.component_home.utils.TipDialogHelper;
import com.component.component_home.widget.LoginDaysPopupView;
import com.component.component_home_export.IHomeService;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.component_home_export.OnPrivacyAgreeBtnClickListener;
import com.component.component_home_export.listener.OnFetchServerTimeListener;
import com.component.component_home_export.model.ServerTimeModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;

/**
 * 首页服务接口实现
 */
@Route(path = "/home/HomeService")
public class HomeServiceImpl implements IHomeService {

    /**
     * These activities values exist only in memory here and start as null and false until other
     * modules call the setters below.
     */
    public String mActivitiesStartTime;
    public String mActivitiesEndTime;
    public boolean mIsInActivities;

    /**
     * Held weakly so this service does not keep the TabHost and its views alive; it stays null
     * until setTabHostWidget is called.
     */
    public WeakReference<TabHost> tabHost;

    /**
     * Does nothing; none of the methods below rely on state set up here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean getFirstUseFlag() {
        // Counts as first use unless the cached first_use string is exactly "false". A missing or
        // empty value returns true, and so do "true" and "FALSE", because the comparison is
        // case-sensitive.
        final String useFlag = CacheHelper.getDisk().getAsString("first_use");
        return TextUtils.isEmpty(useFlag) || !TextUtils.equals(useFlag, "false");
    }

    /**
     * A single listener slot: setting a new listener replaces the old one, and the getter returns
     * null until one is set.
     */
    public OnPrivacyAgreeBtnClickListener onPrivacyAgreeBtnClickListener;

    @Override
    public void setOnPrivacyAgreeBtnClickListener(OnPrivacyAgreeBtnClickListener onPrivacyAgreeBtnClickListener) {
        this.onPrivacyAgreeBtnClickListener = onPrivacyAgreeBtnClickListener;
    }

    @Override
    public OnPrivacyAgreeBtnClickListener getOnPrivacyAgreeBtnClickListener() {
        return onPrivacyAgreeBtnClickListener;
    }

    @Override
    public void setTabHostWidget(TabHost tabHostWidget) {
        // Each call wraps the widget in a new weak reference, replacing the previous one.
        this.tabHost = new WeakReference<>(tabHostWidget);
    }

    @Override
    public void setTabHostCurrentTab(final int tabIndex) {
        // Quietly does nothing if no widget was set or the widget has been garbage-collected.
        if (tabHost != null && tabHost.get() != null) {
            tabHost.get().setCurrentTab(tabIndex);
        }
    }

    @Override
    public String getPreViewTimeByAssetType(final String assetType) {
        // Reads the config data cached on disk under config_data; the cast expects that entry to
        // be a HomeNotifyModel.DataBean.
        final HomeNotifyModel.DataBean dataBean = (HomeNotifyModel.DataBean) CacheHelper.getDisk().getAsSerializable("config_data");
        if (dataBean == null) {
            return "";
        }
        // Matching is exact and case-sensitive: "Movie" matches but "movie" falls through to the
        // empty string, and news must be the upper-case "NEWS". A matched type returns the cached
        // field as it is, which can be null.
        if (TextUtils.equals(assetType, "Movie")) {
            return dataBean.getMoviePtime();
        } else if (TextUtils.equals(assetType, "Column")) {
            return dataBean.getColumnPtime();
        } else if (TextUtils.equals(assetType, "Series")) {
            return dataBean.getSeriesPtime();
        } else if (TextUtils.equals(assetType, "NEWS")) {
            return dataBean.getNewsPtime();
        } else if (TextUtils.equals(assetType, "Live")) {
            return dataBean.getLivePtime();
        }
        return "";
    }


    /**
     * This jump method and the ones after it, down to showTipsDialog, pass their arguments
     * unchanged to JumpToDetailHelper or TipDialogHelper.
     */
    @Override
    public void jumpToMangoTv(final AppCompatActivity context) {
        JumpToDetailHelper.deepLinkToMangoTV(context);
    }

    @Override
    public void jumpToTVB(final AppCompatActivity context, final String type, final String origin) {
        JumpToDetailHelper.deepLinkToTVB(context, type, origin);
    }

    @Override
    public void jumpToMyTv(final AppCompatActivity activity, final String url) {
        JumpToDetailHelper.deepLinkToMyTv(activity, url);
    }

    @Override
    public void jumpToBlacknutGame(final AppCompatActivity activity, final String id) {
        JumpToDetailHelper.deepLinkToBlacknutGameApp(activity, id);
    }

    @Override
    public void jumpToOnePlayGame(final AppCompatActivity activity, final String id) {
        JumpToDetailHelper.deepLinkToOnePlayGameApp(activity, id);
    }

    @Override
    public String hmvodUrlReplaceParam(final AppCompatActivity activity, final String url) {
        return JumpToDetailHelper.replaceParam(activity, url);
    }

    @Override
    public void showTipsDialog(AppCompatActivity activity, String tips) {
        TipDialogHelper.getInstance().showTipDialog(activity, tips);
    }

    /**
     * The class only ever adds to this list: registering the same listener twice puts it in twice.
     * The getter returns this list itself, not a copy.
     */
    public final List<OnBottomTabChangedListener> onBottomTabChangedListeners = new ArrayList<>();

    @Override
    public void addOnBottomTabChangedListener(OnBottomTabChangedListener listener) {
        this.onBottomTabChangedListeners.add(listener);
    }

    @Override
    public List<OnBottomTabChangedListener> getOnBottomTabChangedListeners() {
        return onBottomTabChangedListeners;
    }

    @Override
    public String getMallTabName(Context context) {
        // Resolved from resources on every call, so it follows the given context's current
        // configuration.
        return context.getResources().getString(R.string.home_shopping_mall_str);
    }

    @Override
    public boolean isShowLoginDaysPopup() {
        return LoginDaysPopupView.getInstance().isShow();
    }

    @Override
    public void showLoginDaysPopup(View anchor, String content, PopupWindow.OnDismissListener onDismissListener) {
        // All three calls go to the same singleton popup. Its content is set before it is shown,
        // and the dismiss listener is attached after it is shown.
        LoginDaysPopupView.getInstance().setContent(content);
        LoginDaysPopupView.getInstance().show(anchor);
        LoginDaysPopupView.getInstance().setOnDismissListener(onDismissListener);
    }

    @Override
    public void hideLoginDaysPopup() {
        LoginDaysPopupView.getInstance().hidePopupWindow();
    }

    @Override
    public void setActivitiesStartTime(String activitiesStartTime) {
        mActivitiesStartTime = activitiesStartTime;
    }

    @Override
    public String getActivitiesStartTime() {
        return mActivitiesStartTime;
    }

    @Override
    public void setActivitiesEndTime(String activitiesEndTime) {
        mActivitiesEndTime = activitiesEndTime;
    }

    @Override
    public String getActivitiesEndTime() {
        return mActivitiesEndTime;
    }

    @Override
    public void setIsInActivities(boolean isInActivities) {
        mIsInActivities = isInActivities;
    }

    @Override
    public boolean IsInActivities() {
        return mIsInActivities;
    }

    @Override
    public void fetchServerTime(OnFetchServerTimeListener listener) {
        // The request URL is EPG_ROOT_URL formatted with "mServerTime" as its argument.
        HttpRequestManager.getInstance().httpGetRequest(String.format(HttpRequestManager.EPG_ROOT_URL, "mServerTime"), ServerTimeModel.class, new HttpRequestManager.OnHttpRequestListener<ServerTimeModel>() {
            @Override
            public void onRequestSuccess(ServerTimeModel model) {
                // The server time is in seconds and is converted to milliseconds, so a time of
                // 1234 becomes 1234000. A null model, a code other than 200, or missing data falls
                // back to the device clock.
                long serverTime = (model != null && model.getCode() == 200 && model.getData() != null) ? model.getData().getTime() * 1000L : System.currentTimeMillis();
                // A null listener is allowed; the request still runs and its result is dropped.
                if (listener != null) {
                    listener.onFetchServerTime(serverTime);
                }
            }

            @Override
            public void onRequestFail(int errorCode, String errorMessage) {
                // A failure also reports the device clock, so the listener cannot tell a fallback
                // value from a server time.
                if (listener != null) {
                    listener.onFetchServerTime(System.currentTimeMillis());
                }
            }
        });
    }
}
