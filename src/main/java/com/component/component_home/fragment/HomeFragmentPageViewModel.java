/*
 * Loads each part of the home screen over HTTP and feeds the results into one shared
 * HomeFragmentPageModel. Each fetch builds or takes a URL and issues a GET. It stores the parsed
 * response through the matching setter, then calls the matching HomeFragmentPageView method, which
 * reads that value from the same model. Five fetches also push the whole page model to
 * modelMutableLiveData on success and null on failure; the two activity requests skip LiveData and
 * only notify the view. Responses can arrive in any order, and each touches only its own field.
 */
package com.component.component_home.fragment;

import android.app.Application;
import android.content.Context;
import android.volley.ext.HttpCallback;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.fragment.model.ActivitiesInfoModel;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.model.HomeChannelStatusModel;
import com.component.component_home.model.HomeNotifyModel;
import com.component.component_home.model.StartWindowModel;
import com.component.component_home.model.UpdateAppModel;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.model.ActivitiesLoginDaysModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.AppUtils;
import com.google.gson.Gson;
import com.lanmerel.tv.log.L;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class HomeFragmentPageViewModel extends PageViewModel<HomeFragmentPageView, HomeFragmentPageModel> {

    /**
     * Receives the same page-model instance after each successful fetch, not a snapshot, so an
     * observer sees every field loaded so far; it receives null when one of those five requests
     * fails, while the page model itself is left unchanged.
     */
    public MutableLiveData<HomeFragmentPageModel> modelMutableLiveData;

    public HomeFragmentPageViewModel(@NonNull Application application, @NonNull HomeFragmentPageView pageView, @NonNull HomeFragmentPageModel pageModel) {
        super(application, pageView, pageModel);
        modelMutableLiveData = new MutableLiveData<>();
    }

    @Override
    public HomeFragmentPageView pageView() {
        return pageView;
    }

    @Override
    public HomeFragmentPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeFragmentPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * The status URL is passed in by the caller rather than taken from HomeConstant. The setter
     * runs before setValue and the view callback so both see the new status; on failure only
     * LiveData is nulled and observeHomeChannelStatus is not called.
     */
    public void fetchHomeChannelStatusData(String url){
        HttpRequestManager.getInstance().httpGetRequest(url, HomeChannelStatusModel.class, new HttpRequestManager.OnHttpRequestListener<HomeChannelStatusModel>() {
            @Override
            public void onRequestSuccess(HomeChannelStatusModel model) {
                pageModel().setHomeChannelStatusModel(model);
                modelMutableLiveData.setValue(pageModel());

                pageView().observeHomeChannelStatus();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * Same success and failure pattern as the status fetch, using the fixed channel URL; after a
     * failure the previously stored channel model stays in the page model.
     */
    public void fetchHomeChannelData(){
        HttpRequestManager.getInstance().httpGetRequest(HomeConstant.HOME_CHANNEL_REQUEST_URL, HomeChannelModel.class, new HttpRequestManager.OnHttpRequestListener<HomeChannelModel>() {
            @Override
            public void onRequestSuccess(HomeChannelModel model) {
                pageModel().setHomeChannelModel(model);
                modelMutableLiveData.setValue(pageModel());

                pageView().refreshHomeChannel();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * refreshHomeNotifyView is triggered only on success.
     */
    public void fetchHomeNotifyData(){
        HttpRequestManager.getInstance().httpGetRequest(HomeConstant.HOME_NOTIFY_REQUEST_URL, HomeNotifyModel.class, new HttpRequestManager.OnHttpRequestListener<HomeNotifyModel>() {
            @Override
            public void onRequestSuccess(HomeNotifyModel model) {
                pageModel().setHomeNotifyModel(model);
                modelMutableLiveData.setValue(pageModel());

                pageView().refreshHomeNotifyView();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * The view is asked to show the start window only after a successful load; a failed request
     * leaves the earlier StartWindowModel in place.
     */
    public void fetchAppStartWindowData(String startWindowDataUrl){
        HttpRequestManager.getInstance().httpGetRequest(startWindowDataUrl, StartWindowModel.class, new HttpRequestManager.OnHttpRequestListener<StartWindowModel>() {
            @Override
            public void onRequestSuccess(StartWindowModel startWindowModel) {
                pageModel().setStartWindowModel(startWindowModel);
                modelMutableLiveData.setValue(pageModel());

                pageView().performPopupStartWindow();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * Appends the package name and app version code to ASM_ROOT_URL; for package com.example.app
     * at version code 12 the tail is &appPackage=com.example.app&appVer=12.
     */
    public void checkAppUpdate(Context context){
        String startWindowDataUrl = HttpRequestManager.ASM_ROOT_URL +
                "&appDeviceId=" +
                "xxxxxxxxxxxx" +
                "&appPackage=" + context.getPackageName() +
                "&appVer=" + AppUtils.getAppVersionCode(context);

        HttpRequestManager.getInstance().httpGetRequest(startWindowDataUrl, UpdateAppModel.class, new HttpRequestManager.OnHttpRequestListener<UpdateAppModel>() {
            @Override
            public void onRequestSuccess(UpdateAppModel updateAppModel) {
                pageModel().setUpdateAppModel(updateAppModel);
                modelMutableLiveData.setValue(pageModel());

                pageView().onCheckAppUpdate();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * The language parameter comes from the disk cache key LANG; if that lookup returns null,
     * string concatenation writes the text null into the URL.
     */
    public void fetchActivitiesInfoData(){
        String requestUrl =
                HttpRequestManager.EPG_ACTIVITIES_ROOT_URL
                        + "activity_info?"
                        + "localz=" + CacheHelper.getDisk().getAsString("LANG");

        // The URL and responses are logged only when BuildConfig.isTestEnvironment is true.
        if (BuildConfig.isTestEnvironment){
            L.e("Home","活动信息接口地址为--->>>" + requestUrl);
        }

        // Uses the HttpRequest proxy directly with a 30 000 ms timeout and a String callback, so
        // the body is parsed here with Gson instead of by HttpRequestManager.
        HttpRequest.proxy()
                .method(Request.Method.GET)
                .timeout(30 * 1000)
                .url(requestUrl)
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String s, ResponseExtra responseExtra) {
                        super.onSuccess(s, responseExtra);
                        if (BuildConfig.isTestEnvironment){
                            L.e("Home","活动信息接口返回数据--->>>" + s);
                        }
                        // Gson returns null for an empty body, which then replaces the stored
                        // model; malformed JSON throws JsonSyntaxException inside this callback
                        // before the setter runs.
                        ActivitiesInfoModel activitiesInfoModel = new Gson().fromJson(s, ActivitiesInfoModel.class);
                        pageModel().setActivitiesInfoModel(activitiesInfoModel);
                        pageView().onFetchActivitiesInfoDataObserver();
                    }

                    @Override
                    public void onFail(int i, String s, ResponseExtra responseExtra) {
                        // Failure only runs the superclass handler: the page model keeps its
                        // previous ActivitiesInfoModel and the view is not notified.
                        super.onFail(i, s, responseExtra);
                    }
                })
                .perform();

    }

    /**
     * Combines the fixed orgSpid 14 and siteId 120 with the user's USER_TEL value from the mine
     * service, the activity start and end times from the home service and the cached language, all
     * looked up when this method is called.
     */
    public void fetchActivitiesLoginDaysData(){
        String requestUrl =
                HttpRequestManager.EPG_ACTIVITIES_ROOT_URL
                + "vod_days?"
                + "orgSpid=" + 14
                + "&siteId=" + "120"
                + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name())
                + "&activityBeginTime=" + HomeServiceManager.getHomeService().getActivitiesStartTime()
                + "&activityEndTime=" + HomeServiceManager.getHomeService().getActivitiesEndTime()
                + "&localz=" + CacheHelper.getDisk().getAsString("LANG");

        if (BuildConfig.isTestEnvironment){
            L.e("Home","登录天数接口地址为--->>>" + requestUrl);
        }

        HttpRequestManager.getInstance().httpGetRequest(requestUrl, ActivitiesLoginDaysModel.class, new HttpRequestManager.OnHttpRequestListener<ActivitiesLoginDaysModel>() {
            @Override
            public void onRequestSuccess(ActivitiesLoginDaysModel activitiesLoginDaysModel) {
                if (BuildConfig.isTestEnvironment){
                    L.e("Home","登录天数接口返回成功--->>>" + JSON.toJson(activitiesLoginDaysModel));
                }
                pageModel().setActivitiesLoginDaysModel(activitiesLoginDaysModel);
                pageView().onFetchActivitiesLoginDaysDataObserver();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                if (BuildConfig.isTestEnvironment){
                    L.e("Home","登录天数接口返回失败--->>>" + code);
                }
                // Unlike the other fetches, failure clears the stored login-days model to null and
                // still notifies the view, so onFetchActivitiesLoginDaysDataObserver has to handle
                // a null model; neither path here updates the LiveData.
                pageModel().setActivitiesLoginDaysModel(null);
                pageView().onFetchActivitiesLoginDaysDataObserver();
            }
        });
    }

}
