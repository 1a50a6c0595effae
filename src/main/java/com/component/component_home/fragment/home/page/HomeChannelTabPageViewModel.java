/*
 * Loads a home channel tab's data over HTTP and publishes it by storing it in
 * HomeChannelTabPageModel, posting that model to modelMutableLiveData and calling
 * homeTabDataObserver on the page view. fetchHomeTabData parses the response, keys a file cache by
 * its catId and compares MD5 digests of the cached and new bodies to decide whether to update the
 * view. fetchLiveTabData maps a live-channel response into the same HomeTabModel shape without
 * caching, so the fragment renders both sources the same way. Failures clear the stored model to
 * null and still notify the view.
 */
package com.component.component_home.fragment.home.page;

import android.app.Application;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BuildConfig;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.fragment.home.model.LiveTabModel;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.MD5Utils;
import com.component.module_base.utils.cache.CacheWorker;
import com.component.module_base.utils.cache.InnerFileStrategy;
import com.component.module_base.utils.cache.ReadCacheCallBack;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

public class HomeChannelTabPageViewModel extends PageViewModel<HomeChannelTabPageView, HomeChannelTabPageModel> {

    public static final String TAG ="HomeChannelTabPageViewModel";
    /**
     * Holds the page model after each accepted result and null after a failure or an unusable
     * response.
     */
    public final MutableLiveData<HomeChannelTabPageModel> modelMutableLiveData = new MutableLiveData<>();
    /**
     * 读写catId通道的数据
     */
    public final CacheWorker cacheWorker;

    @Override
    public HomeChannelTabPageView pageView() {
        return pageView;
    }


    @Override
    public HomeChannelTabPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeChannelTabPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }



    public HomeChannelTabPageViewModel(@NonNull Application application, @NonNull HomeChannelTabPageView pageView, @NonNull HomeChannelTabPageModel pageModel) {
        super(application, pageView, pageModel);
        // All channels share the "home_channel_data" strategy built from the application context;
        // entries inside it are keyed by catId, so channels with different catIds keep separate
        // copies.
        cacheWorker = new CacheWorker(new InnerFileStrategy(application, "home_channel_data"));
    }

    /**
     * 获取频道tab数据，与本地缓存比较后决定是否刷新页面
     * @param jsonUrl
     * @param refreshUI 是否一定刷新页面
     */
    public void fetchHomeTabData(String jsonUrl, boolean refreshUI) {

        // The body comes back as a raw String so it can be both parsed and cached unchanged;
        // nothing is sent until perform() is called.
        HttpRequest.proxy().url(jsonUrl).callback(new HttpCallback<String>() {

            @Override
            public void onSuccess(final String netTarget, ResponseExtra extra) {
                super.onSuccess(netTarget, extra);
                // catId is read from data.detail and keys the cache; a response without it
                // notifies the view with no data.
                HomeTabModel homeTabModel = JSON.fromJson(netTarget, HomeTabModel.class);
                // Clearing both the LiveData and the page model makes homeTabDataObserver return
                // right after finishing the refresh header.
                if (homeTabModel == null || homeTabModel.getData() == null || homeTabModel.getData().getDetail() == null) {
                    modelMutableLiveData.setValue(null);
                    pageModel().setHomeTabModel(null);
                    pageView().homeTabDataObserver();
                    return;
                }
                final String catId = homeTabModel.getData().getDetail().getCatId();
                cacheWorker.readCache(catId, false, new ReadCacheCallBack() {
                    @Override
                    public void onReadCacheSuccess(String target) {
                        super.onReadCacheSuccess(target);
                        L.e(TAG,"fetchHomeTabData:::onReadCacheSuccess:::catId--->>>"+catId+":::cache is empty--->>>"+TextUtils.isEmpty(target));
                        // If the cache is empty, the response is cached and the UI is
                        // updated. If refreshUI is true, the UI updates
                        // even when the response matches the cache.
                        boolean changed = refreshUI;
                        if (TextUtils.isEmpty(target)) {
                            // 缓存为空就写入缓存
                            cacheWorker.writeCache(catId, netTarget);
                            changed = true;
                        } else {
                            // Whole bodies are compared through their MD5 digests, so any
                            // difference in the text, even whitespace or field order, counts as a
                            // change and rewrites the cache.
                            String localCacheMD5 = MD5Utils.getStringMD5(target);
                            String netMD5 = MD5Utils.getStringMD5(netTarget);
                            L.e(TAG,"fetchHomeTabData:::onReadCacheSuccess:::localCacheMD5--->>>"+localCacheMD5+":::netMD5--->>>"+netMD5);
                            if (!TextUtils.equals(localCacheMD5,netMD5)) {
                                // 更新缓存
                                cacheWorker.writeCache(catId, netTarget);
                                changed = true;
                            }
                        }
                        // 本地缓存和网络请求一致 不需要再刷新页面
                        if (changed) {
                            // For example, with refreshUI false and a cached body identical to the
                            // response, changed stays false and neither the page model nor the
                            // view is touched; the fragment always passes true, so it is notified
                            // on every successful fetch.
                            L.e(TAG,"refresh ui, notify adapter");
                            pageModel().setHomeTabModel(homeTabModel);
                            modelMutableLiveData.setValue(pageModel());
                            pageView().homeTabDataObserver();
                        }
                    }
                });
            }

            @Override
            public void onFail(int errno, String msg, ResponseExtra extra) {
                super.onFail(errno, msg, extra);
                /**
                 * 通知ui刷新
                 */
                modelMutableLiveData.setValue(null);
                // A failure reports the same way as an unusable response, so the view's refresh
                // state still ends even though no data arrived.
                pageModel().setHomeTabModel(null);
                pageView().homeTabDataObserver();
            }
        }).perform();
    }





    /**
     * 直播栏目数据
     * @param jsonUrl 栏目接口
     */
    public void fetchLiveTabData(String jsonUrl) {
        // The request URL is logged only in test-environment builds.
        if (BuildConfig.isTestEnvironment) {
            L.e(TAG,"直播栏目数据接口地址为--->>>"+jsonUrl);
        }
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, LiveTabModel.class, new HttpRequestManager.OnHttpRequestListener<LiveTabModel>() {
            @Override
            public void onRequestSuccess(LiveTabModel responseData) {
                // A null response or a missing or empty compLinkList ends here with no
                // notification, so the view keeps its previous list and homeTabDataObserver is not
                // called.
                if (responseData != null && responseData.getData().getCompLinkList() != null && responseData.getData().getCompLinkList().size()!=0) {
                    // 将直播栏目数据转换为首页tab数据
                    HomeTabModel homeTabModel = new HomeTabModel();
                    HomeTabModel.DataBean dataBean = new HomeTabModel.DataBean();
                    List<HomeTabModel.DataBean.CompsBean> mCompsBeansList = new ArrayList<>();
                    for (LiveTabModel.DataBean.CompLinkListBean compLinkListBean : responseData.getData().getCompLinkList()) {
                       // Each link becomes one comp; jsonUrl, total and pages have no live
                       // counterpart and are set to empty strings.
                       HomeTabModel.DataBean.CompsBean compsBean = new HomeTabModel.DataBean.CompsBean();
                       compsBean.setSummary(compLinkListBean.getSummary());
                       compsBean.setIconImage(compLinkListBean.getIconImage());
                       compsBean.setJsonUrl("");
                       compsBean.setBgImage(compLinkListBean.getBgImage());
                       compsBean.setTitle(compLinkListBean.getTitle());
                       compsBean.setSummaryColor(compLinkListBean.getSummaryColor());
                       compsBean.setLayout(compLinkListBean.getLayout());
                       compsBean.setTotal("");
                       compsBean.setPages("");
                       compsBean.setTitleColor(compLinkListBean.getTitleColor());
                    List<LiveTabModel.DataBean.CompLinkListBean.PlayingWinsBean> playingWinsBeans =compLinkListBean.getPlayingWins();
                    // Links with no playing windows leave elements unset; if such a comp has the
                    // split big-picture layout, the fragment drops it when rebuilding its list.
                    if (playingWinsBeans != null && playingWinsBeans.size()!=0) {
                        List<HomeTabModel.DataBean.CompsBean.ElementBean> elementsList = new ArrayList<>();
                        for (LiveTabModel.DataBean.CompLinkListBean.PlayingWinsBean playingWinsBean : playingWinsBeans) {
                      HomeTabModel.DataBean.CompsBean.ElementBean elementBean = new HomeTabModel.DataBean.CompsBean.ElementBean();
                         // Channel fields map onto element fields: channelId to elementId, intro
                         // to summary, channelLogo to iconImage, channelName to title and winImage
                         // to contentImage, and channelNum becomes text for playNum.
                         elementBean.setElementId(playingWinsBean.getChannelId());
                         elementBean.setSummary(playingWinsBean.getIntro());
                         elementBean.setIconImage(playingWinsBean.getChannelLogo());
                         elementBean.setPlayNum(String.valueOf(playingWinsBean.getChannelNum()));
                         elementBean.setJsonUrl(playingWinsBean.getJsonUrl());
                         elementBean.setTitle(playingWinsBean.getChannelName());
                         elementBean.setContent("");
                         elementBean.setLayout(playingWinsBean.getLayout());
                         elementBean.setFee(playingWinsBean.getFee());
                         elementBean.setLiveBeginTime(playingWinsBean.getLiveBeginTime());
                         elementBean.setLiveEndTime(playingWinsBean.getLiveEndTime());
                         elementBean.setContentImage(playingWinsBean.getWinImage());
                         String linkTypeStr = playingWinsBean.getEncryptType();
                         // An empty or null encryptType falls back to "2"; any other value must be
                         // an integer string, since Integer.parseInt throws NumberFormatException
                         // otherwise.
                         if (TextUtils.isEmpty(linkTypeStr)) {
                             linkTypeStr = "2";
                         }
                         elementBean.setLinkType(Integer.parseInt(linkTypeStr));
                         elementBean.setLinkObjId(playingWinsBean.getProvideId());

                         elementsList.add(elementBean);
                        }
                      compsBean.setElements(elementsList);
                     }

                       mCompsBeansList.add(compsBean);
                    }


                    dataBean.setComps(mCompsBeansList);
                    homeTabModel.setData(dataBean);

                    // Unlike fetchHomeTabData, live data is neither cached nor compared, so every
                    // non-empty response rebuilds the fragment's list.
                    pageModel().setHomeTabModel(homeTabModel);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().homeTabDataObserver();
                }

            }

            @Override
            public void onRequestFail(int errorCode, String msg) {
                /**
                 * 通知ui刷新
                 */
                modelMutableLiveData.setValue(null);
                pageModel().setHomeTabModel(null);
                pageView().homeTabDataObserver();
            }
        });


    }

}
