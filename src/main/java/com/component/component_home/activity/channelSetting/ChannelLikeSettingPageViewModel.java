/*
 * Loads the channel list and per-channel status for the channel preference settings page, and
 * sends the user's updated show/hide choices back to the server. Each request goes through the
 * shared HttpRequestManager. On success, the response is stored in the shared page model, the
 * model is posted to the LiveData, and the matching view callback runs. On failure, only null is
 * posted to the LiveData and no view callback is made. The adapter calls updateChannelStatus after
 * each switch toggle.
 */
package com.component.component_home.activity.channelSetting;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.activity.channelSetting.model.ChannelLikeSettingModel;
import com.component.component_home.activity.channelSetting.model.UpdateChannelStatusModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.model.HomeChannelStatusModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

public class ChannelLikeSettingPageViewModel extends PageViewModel<ChannelLikeSettingPageView, ChannelLikeSettingPageModel> {

    /**
     * Receives the page model after every successful response and null after every failed one, so
     * observers must handle a null value.
     */
    public MutableLiveData<ChannelLikeSettingPageModel> modeMutableLiveData = new MutableLiveData<>();

    public ChannelLikeSettingPageViewModel(@NonNull Application application, @NonNull ChannelLikeSettingPageView ui, @NonNull ChannelLikeSettingPageModel pageModel) {
        super(application, ui, pageModel);
    }

    @Override
    public ChannelLikeSettingPageView pageView() {
        return this.pageView;
    }

    @Override
    public ChannelLikeSettingPageModel pageModel() {
        return this.pageModel;
    }

    @Override
    public MutableLiveData<ChannelLikeSettingPageModel> mutablePageModel() {
        return this.modeMutableLiveData;
    }

    /**
     * 获取频道数据
     */
    public void fetchChannelData() {
        // The response is parsed into HomeChannelModel before onRequestSuccess receives it.
        HttpRequestManager.getInstance().httpGetRequest(HomeConstant.HOME_CHANNEL_REQUEST_URL, HomeChannelModel.class, new HttpRequestManager.OnHttpRequestListener<HomeChannelModel>() {
            @Override
            public void onRequestSuccess(HomeChannelModel s) {
                pageModel().setHomeChannelModel(s);
                // The model is stored before it is posted and before the view is told, so the view
                // reads the new channel data from pageModel(). LiveData.setValue throws if it is
                // called off the main thread.
                modeMutableLiveData.setValue(pageModel());
                pageView().onChannelDataObserver();
            }

            @Override
            public void onRequestFail(int reqStatus, String errorMsg) {
                // No view callback is made on failure, so the view is not told and only the null
                // LiveData value signals the error.
                modeMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取频道状态数据
     *
     * @param url
     */
    public void fetchChannelStatusData(String url) {
        // The caller builds the full status URL, so any query parameters must already be in it.
        HttpRequestManager.getInstance().httpGetRequest(url, HomeChannelStatusModel.class, new HttpRequestManager.OnHttpRequestListener<HomeChannelStatusModel>() {
            @Override
            public void onRequestSuccess(HomeChannelStatusModel s) {
                pageModel().setHomeChannelStatusModel(s);
                modeMutableLiveData.setValue(pageModel());
                pageView().onChannelStatusDataObserver();
            }

            @Override
            public void onRequestFail(int reqStatus, String errorMsg) {
                modeMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * Sends the complete list, including unchanged rows. The server receives each channel's
     * display flag, link object id and sort value in list order.
     */
    public void updateChannelStatus(List<ChannelLikeSettingModel> channelLikeSettingModels) {
        // A null or empty list returns here without making a request.
        if (channelLikeSettingModels == null || channelLikeSettingModels.size() == 0) {
            return;
        }

        // Only display, linkObjId and sort are copied into each request bean. Other channel
        // fields, such as the title and icon, are not sent.
        List<HomeChannelStatusModel.DataBean.BannersBean> bannersBeans = new ArrayList<>();

        for (ChannelLikeSettingModel channelLikeSettingModel : channelLikeSettingModels) {
            HomeChannelStatusModel.DataBean.BannersBean bannersBean = new HomeChannelStatusModel.DataBean.BannersBean();
            bannersBean.setDisplay(channelLikeSettingModel.getDisplay());
            bannersBean.setLinkObjId(channelLikeSettingModel.getLinkObjId());
            bannersBean.setSort(channelLikeSettingModel.getSort());
            bannersBeans.add(bannersBean);
        }

        String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
        // The user id fills the first format placeholder, and the URI-encoded JSON array fills the
        // second. With two channels, the encoded text is a two-element JSON array of the beans
        // built above.
        String url = String.format(HomeConstant.HOME_UPDATE_BANNER_LIST_REQUEST_URL, userId, Uri.encode(JSON.toJson(bannersBeans)));

        // The update goes out as a GET request, with the whole JSON payload in the URL built
        // above.
        HttpRequestManager.getInstance().httpGetRequest(url, UpdateChannelStatusModel.class, new HttpRequestManager.OnHttpRequestListener<UpdateChannelStatusModel>() {
            @Override
            public void onRequestSuccess(UpdateChannelStatusModel updateChannelStatusModel) {
                pageModel().setUpdateChannelStatusModel(updateChannelStatusModel);
                modeMutableLiveData.setValue(pageModel());
                pageView().onUpdateChannelStatusObserver();
            }

            @Override
            public void onRequestFail(int reqStatus, String errorMsg) {
                modeMutableLiveData.setValue(null);
            }
        });
    }
}
