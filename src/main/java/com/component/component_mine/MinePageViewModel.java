/*
 * Loads the data behind the mine page (a fixed three-entry menu, watch history, latest user info,
 * collection count and parental lock status) and passes it to the page view. Most fetches write
 * into the shared page model, publish that model through modelMutableLiveData, then call one
 * observer method on the page view so it can redraw that section. Collection count and lock status
 * skip the model and LiveData and go straight to the view. Watch history comes from the local
 * database when logged out and from the history/list endpoint when logged in. setValue is
 * LiveData's main-thread setter, so every callback here that calls it has to run on the main
 * thread.
 */
package com.component.component_mine;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.utils.BMSUtils;
import com.component.component_mine.activity.history.model.NetHistoryModel;
import com.component.component_mine.model.CheckParentalLockModel;
import com.component.component_mine.model.CollectCountModel;
import com.component.component_mine.model.LatestUserInfoModel;
import com.component.component_mine.model.PersonalCenterModel;
import com.component.component_mine_export.IMineFragmentService;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_mine_export.db.history.HistoryRepository;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * 我的页面view model
 */

public class MinePageViewModel extends PageViewModel<MinePageView, MinePageModel> {

    /**
     * The base class keeps the view and model that pageView() and pageModel() return.
     */
    public MinePageViewModel(@NonNull Application application, @NonNull MinePageView pageView, @NonNull MinePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MinePageView pageView() {
        return pageView;
    }

    @Override
    public MinePageModel pageModel() {
        return pageModel;
    }

    /**
     * Same instance that mutablePageModel() returns. Fetches set it to the same pageModel object
     * each time, or to null on some failures, so observers must handle null.
     */
    public MutableLiveData<MinePageModel> modelMutableLiveData = new MutableLiveData<>();

    @Override
    public MutableLiveData<MinePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Builds the menu locally with no network call: order record, parental control, about us, in
     * that order. Each entry gets a localized title and a fixed English content label.
     */
    public void fetchPersonalCenterData(Context context) {
        List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> tempList = new ArrayList<>();
        //订单记录
        PersonalCenterModel.DataBean.CompsBean.ElementsBean orderRecordElementsBean = new PersonalCenterModel.DataBean.CompsBean.ElementsBean();
        orderRecordElementsBean.setTitle(context.getResources().getString(R.string.mine_order_record_str));
        orderRecordElementsBean.setContent("Order record");
        tempList.add(orderRecordElementsBean);
        //家长控制
        PersonalCenterModel.DataBean.CompsBean.ElementsBean parentalControlElementsBean = new PersonalCenterModel.DataBean.CompsBean.ElementsBean();
        parentalControlElementsBean.setTitle(context.getResources().getString(R.string.mine_parental_control_not_open_str));
        parentalControlElementsBean.setContent("Parental Control");
        tempList.add(parentalControlElementsBean);
        //关于我们
        PersonalCenterModel.DataBean.CompsBean.ElementsBean aboutUsElementsBean = new PersonalCenterModel.DataBean.CompsBean.ElementsBean();
        aboutUsElementsBean.setTitle(context.getResources().getString(R.string.mine_about_us_str));
        aboutUsElementsBean.setContent("About Us");
        tempList.add(aboutUsElementsBean);
        // Replaces any list set earlier, so calling this again does not duplicate entries.
        pageModel().setPersonalData(tempList);
        modelMutableLiveData.setValue(pageModel());
        pageView().onMineCategoryListDataObserver();
    }

    /**
     * 拉取观看历史记录
     */
    public void fetchHistoryWatchData(Context context) {
        // Login state picks the source: logged out reads the local history table, logged in asks
        // the server for the account's history.
        if (!(MineFragmentServiceManager.getMineFragmentService().isLogged())) {
            //是未登录状态 拉取本地的数据库数据渲染UI
            HistoryRepository.getInstance(context).queryAllHistory(new IDatabaseHandleListener<HistoryModel>() {
                @Override
                public void onQueryAllSuccess(List<HistoryModel> dataList) {
                    super.onQueryAllSuccess(dataList);
                    NetHistoryModel netHistoryModel = new NetHistoryModel();
                    NetHistoryModel.DataBean dataBean = new NetHistoryModel.DataBean();
                    // The count is the size of the whole local list, for example 3 stored rows
                    // gives resultNum 3. The local path has no four-item limit like the server
                    // request.
                    dataBean.setResultNum(dataList.size());
                    dataBean.setResultList(dataList);
                    netHistoryModel.setData(dataBean);
                    pageModel().setNetHistoryModel(netHistoryModel);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onMineWatchHistoryDataObserver();
                }

                @Override
                public void onFail() {
                    super.onFail();
                    //通知 page view 渲染历史记录数据
                    NetHistoryModel netHistoryModel = new NetHistoryModel();
                    NetHistoryModel.DataBean dataBean = new NetHistoryModel.DataBean();
                    // On a database failure the view still gets a history object, but with an
                    // empty list and resultNum left unset.
                    dataBean.setResultList(new ArrayList<>());
                    netHistoryModel.setData(dataBean);
                    pageModel().setNetHistoryModel(netHistoryModel);
                    // Publishes null rather than the model, although pageModel() now holds the
                    // empty history that the view callback can read.
                    modelMutableLiveData.setValue(null);
                    pageView().onMineWatchHistoryDataObserver();
                }
            });
        } else {
            //已经登录 跟随账号走的数据
            StringBuilder urlBuilder = new StringBuilder();
            // Builds the history/list URL, for example ROOT +
            // "history/list?version=1&siteId=..&actualSiteId=..&localz=..&userId=..&pindex=0&psize=4&collectTypes=0,2".
            // The version here is the literal 1, not UDS_VERSION.
            urlBuilder.append(HttpRequestManager.UDS_ROOT_URL);
            urlBuilder.append("history/list");
            urlBuilder.append("?version=1");
            urlBuilder.append("&siteId=" + HttpRequestManager.platformCode);
            urlBuilder.append("&actualSiteId=" + HttpRequestManager.epgSiteId);
            // The language comes from the disk cache key "LANG", the same key the other requests
            // in this class use.
            urlBuilder.append("&localz=" + CacheHelper.getDisk().getAsString("LANG"));
            urlBuilder.append("&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
            // Asks for the first page (pindex 0) of four items, limited to collect types 0 and 2.
            urlBuilder.append("&pindex=0");
            urlBuilder.append("&psize=4");
            urlBuilder.append("&collectTypes=0,2");

            String url = urlBuilder.toString();
            HttpRequestManager.getInstance().httpGetRequest(url, NetHistoryModel.class, new HttpRequestManager.OnHttpRequestListener<NetHistoryModel>() {
                @Override
                public void onRequestSuccess(NetHistoryModel netHistoryModel) {
                    pageModel().setNetHistoryModel(netHistoryModel);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onMineWatchHistoryDataObserver();
                }

                @Override
                public void onRequestFail(int errorCode, String errorMsg) {
                    // On failure LiveData gets null, but the history observer is not called and
                    // the model keeps whatever history it held before.
                    modelMutableLiveData.setValue(null);
                }
            });
        }
    }

    /**
     * Sends the cached language, user id and token with no login check. Only a success listener is
     * supplied, so a failed fetch leaves the page unchanged.
     */
    public void fetchLatestUserInfo() {
        IMineFragmentService mineFragmentService = MineFragmentServiceManager.getMineFragmentService();
        //获取昵称 头像等最新用户信息
        BMSUtils.fetchLatestUserInfo(
                mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_LANG.name()),
                mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                mineFragmentService.getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()),
                new BMSUtils.OnFetchLatestUserInfoListener() {
                    @Override
                    public void onFetchSuccess(String latestUserInfoStr) {
                        // The service returns a raw JSON string, which is parsed here into
                        // LatestUserInfoModel before it is stored.
                        LatestUserInfoModel latestUserInfoModel = JSON.fromJson(latestUserInfoStr, LatestUserInfoModel.class);
                        pageModel().setUserInfo(latestUserInfoModel);
                        modelMutableLiveData.setValue(pageModel());
                        pageView().onLatestUserInfoDataObserver();
                    }
                });
    }

    public void fetchCollectCountData() {
        // The user parameters are built separately and start with '&' because they are appended
        // after localz, giving for example "...&localz=..&userId=..&collectTypes=0,2".
        StringBuilder urlParams = new StringBuilder();
        urlParams.append("&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        urlParams.append("&collectTypes=0,2");
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(HttpRequestManager.UDS_ROOT_URL);
        urlBuilder.append("collection/count");
        urlBuilder.append("?version=" + HttpRequestManager.UDS_VERSION);
        urlBuilder.append("&siteId=" + HttpRequestManager.platformCode);
        urlBuilder.append("&actualSiteId=" + HttpRequestManager.epgSiteId);
        urlBuilder.append("&localz=" + CacheHelper.getDisk().getAsString("LANG"));
        urlBuilder.append(urlParams.toString());
        String url = urlBuilder.toString();
        HttpRequestManager.getInstance().httpGetRequest(url, CollectCountModel.class, new HttpRequestManager.OnHttpRequestListener<CollectCountModel>() {
            @Override
            public void onRequestSuccess(CollectCountModel collectCountModel) {
                CollectCountModel.DataBean dataBean = collectCountModel.getData();
                // Missing data ends the callback silently, so the view keeps its previous count.
                if (null == dataBean) {
                    return;
                }
                int collectCount = dataBean.getResultNum();
                // Only the result number reaches the view; the model and LiveData are not touched.
                pageView().onCollectCountDataObserver(collectCount);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 执行复制用户id到剪切板
     * @param context
     * @param content
     */
    public void executeCopyUserId(Context context, String content){
        // Puts content on the system clipboard as plain text labelled "text", then shows a centred
        // short toast. The toast appears right after setPrimaryClip with no success check.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        clipboardManager.setPrimaryClip(clipData);
        //Toast提示
        ToastUtils.showToast(context, "成功複製到剪貼板", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public void fetchParentalControlStatus(Context context){
        // Produces BMS_ROOT_URL + "user/ctmlogin/PartentLock". The path spelling must match the
        // server route as written.
        String checkParentalLockUrl = String.format("%suser/ctmlogin/PartentLock", HttpRequestManager.BMS_ROOT_URL);

        HashMap<String, String> checkParentalLockParamsMap = new HashMap<>();
        // accountId is filled with the user's USER_TEL value, not with the user id.
        checkParentalLockParamsMap.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        checkParentalLockParamsMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        checkParentalLockParamsMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        // The "mac" parameter carries whatever DevicesInfoUtils.fetchDeviceID returns for this
        // context.
        checkParentalLockParamsMap.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        checkParentalLockParamsMap.put("version", "1");
        checkParentalLockParamsMap.put("lang", CacheHelper.getDisk().getAsString("LANG"));

        // Sent as a POST with the map as parameters, unlike the GET requests above.
        HttpRequestManager.getInstance().httpPostRequest(checkParentalLockUrl, checkParentalLockParamsMap, CheckParentalLockModel.class, new HttpRequestManager.OnHttpRequestListener<CheckParentalLockModel>() {
            @Override
            public void onRequestSuccess(CheckParentalLockModel checkParentalLockModel) {
                // The lock status goes straight to the view. The model's personal-menu titles are
                // not changed here.
                pageView().onFetchParentalControlStatusObserver(checkParentalLockModel.getLockStatus());
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {

            }
        });
    }
}
