/*
 * Builds the mall page's data from several shop endpoints and hands it to the page view. fetchData
 * works on a pool thread. It requests the banner, and whether that succeeds or fails it then calls
 * fetchBottom, which runs a task chain that loads the event sections and then the first list page.
 * A latch of two holds the pool thread until the banner callback and the chain's finish have both
 * counted down, and then the result is posted to the main thread. The shared range counter records
 * how many list items have been loaded, so fetchMore can ask for the next page from that offset. A
 * separate request loads login-day activity data into the same page model.
 */
package com.component.component_mall;

import android.app.Application;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.model.ActivitiesLoginDaysModel;
import com.component.component_mall.model.MallData;
import com.component.component_mall.model.ext.Banner;
import com.component.component_mall.model.ext.Event;
import com.component.component_detail.vod.model.Event2;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.google.gson.JsonArray;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.ExecutorPool;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * The same page model instance is filled and republished on each full load. Mall data callbacks to
 * the view are posted to the main thread.
 */
public class MallFragmentPageViewModel extends PageViewModel<MallFragmentPageView, MallFragmentPageModel> {

    /**
     * Offset for the next list request. fetchData resets it to 0, and it rises by one for each
     * list item parsed, both in fetchBottom's last task and in fetchMore. It is volatile because
     * it is written on network callback threads and read when the next URL is built. Example: a
     * first page of 20 items leaves it at 20, so fetchMore then requests URL_LIST + "20".
     */
    public volatile int range = 0;
    /**
     * Holds the page model after each complete load; mutablePageModel exposes this object to
     * observers.
     */
    public MutableLiveData<MallFragmentPageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * The view and model are stored by the superclass and returned by the accessors below.
     */
    public MallFragmentPageViewModel(@NonNull Application application, @NonNull MallFragmentPageView pageView, @NonNull MallFragmentPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public MallFragmentPageView pageView() {
        return pageView;
    }

    @Override
    public MallFragmentPageModel pageModel() {
        return pageModel;
    }

    /**
     * Returns the live data that fetchData sets on the main thread once every part of the page has
     * finished loading.
     */
    @Override
    public MutableLiveData<MallFragmentPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * Reloads the whole page from scratch. range goes back to 0 before any request so the first
     * list page starts at the beginning. All waiting happens off the calling thread.
     */
    public void fetchData() {
        range = 0;
        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                // One MallData is shared by every callback of this load, and components are
                // appended in arrival order. A successful banner therefore always comes first,
                // because fetchBottom starts only after the banner component has been added.
                MallData mallData = new MallData();
                mallData.setComponents(new ArrayList<>());
                // There are two counts: one released by the banner callback on success or failure,
                // and one released by fetchBottom's chain when it finishes. The await below
                // returns only after both.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                HttpRequestManager.getInstance().httpGetRequest(URL.URL_BANNER, Banner.class, new HttpRequestManager.OnHttpRequestListener<Banner>() {
                    @Override
                    public void onRequestSuccess(Banner bannerModel) {
                        // The banner becomes a single component carrying its own id and title,
                        // with one link element per slider item.
                        MallData.Component component = new MallData.Component();
                        component.setId(String.valueOf(bannerModel.getId()));
                        component.setTitle(String.valueOf(bannerModel.getTitle()));
                        component.setLayout("CTM_Category_Mall_Banner");
                        component.setElements(new ArrayList<>());
                        for (Banner.SliderItemsBean sliderItemsBean : bannerModel.getSliderItems()) {
                            MallData.Component.Element element = new MallData.Component.Element();
                            element.setItemId(String.valueOf(sliderItemsBean.getId()));
                            element.setTitle(sliderItemsBean.getTitle());
                            // Upload paths that already contain DOMAIN are kept. Others get DOMAIN
                            // plus "/api/backend" in front, so "/img/a.png" becomes DOMAIN +
                            // "/api/backend/img/a.png".
                            element.setContentImage(sliderItemsBean.getTranslations().getZh_TW().getUploadSource().contains(URL.DOMAIN) ?
                                    sliderItemsBean.getTranslations().getZh_TW().getUploadSource() : URL.DOMAIN + "/api/backend" + sliderItemsBean.getTranslations().getZh_TW().getUploadSource());
                            // Links that start with "http" are used as they are, and relative
                            // links get DOMAIN in front.
                            element.setJsonUrl(sliderItemsBean.getTranslations().getZh_TW().getLinkUrl().startsWith("http") ?
                                    sliderItemsBean.getTranslations().getZh_TW().getLinkUrl() : URL.DOMAIN + sliderItemsBean.getTranslations().getZh_TW().getLinkUrl());
                            element.setLayout("CTM_Link");
                            element.setSummary(sliderItemsBean.getTranslations().getZh_TW().getDescription());
                            component.getElements().add(element);
                        }
                        mallData.getComponents().add(component);
                        // The banner's count is released before fetchBottom starts, so this half
                        // of the latch never depends on how long the bottom sections take.
                        countDownLatch.countDown();
                        fetchBottom(mallData, countDownLatch);
                    }

                    @Override
                    public void onRequestFail(int code, String errorMessage) {
                        // A failed banner still releases its count and still loads the other
                        // sections, so the page is shown without a banner.
                        countDownLatch.countDown();
                        fetchBottom(mallData, countDownLatch);
                    }

                });

                // Blocks this pool thread, not the caller, until both counts are released. If the
                // wait is interrupted, the stack trace is printed and whatever was gathered is
                // still posted.
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // LiveData.setValue must run on the main thread, so the model update and the view
                // notification are posted there together.
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        pageModel.setMallData(mallData);
                        modelMutableLiveData.setValue(pageModel);
                        pageView.onMallDataReady();
                    }
                });
            }
        });
    }

    /**
     * Runs four tasks in order, and each one advances by calling chain.proceed(callback). The
     * first two pass straight through, the third builds the event sections and the fourth adds the
     * first list page. Each network task proceeds from both its success and failure callbacks, so
     * the chain reaches onFinish and releases the caller's latch.
     */
    public final void fetchBottom(MallData mallData, final CountDownLatch countDownLatch) {
        // The language is read once per load. "en_US" selects the English text, and any other
        // value, including null, selects the zh_TW text.
        final String lang = CacheHelper.getDisk().getAsString("LANG");
        ReactTaskChain.from(0)
                .add(new Task() {
                    @Override
                    public void execute(int which, Chain chain, Chain.Callback callback) {
                        chain.proceed(callback);
                    }
                })
                .add(new Task() {
                    @Override
                    public void execute(int which, Chain chain, Chain.Callback callback) {
                        chain.proceed(callback);
                    }
                })
                .add(new Task() {
                    @Override
                    public void execute(int which, Chain chain, Chain.Callback callback) {
                        // Fetches the event list. Each event becomes a section, built either from
                        // its embedded templates or from a second request to its own api.
                        HttpRequest.proxy().url(URL.URL_BOTTOM).callback(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String s, ResponseExtra responseExtra) {
                                super.onSuccess(s, responseExtra);
                                JsonArray jsonArray = JSON.parseJsonArray(s);
                                // This local latch shadows the parameter inside this callback and
                                // holds one count per event. Each branch below releases exactly
                                // one count per event, so an empty array gives a latch of 0 and
                                // the wait returns at once.
                                final CountDownLatch countDownLatch = new CountDownLatch(jsonArray.size());
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    Event event = JSON.fromJson(jsonArray.get(i).getAsJsonObject(), Event.class);
                                    // Events that carry templates are built right here,
                                    // synchronously, inside the loop.
                                    if (!event.getTemplates().isEmpty()) {
                                        MallData.Component component = new MallData.Component();
                                        if (TextUtils.equals(lang, "en_US")) {
                                            component.setTitle(event.getName().getEn());
                                        } else {
                                            component.setTitle(event.getName().getzh_TW());
                                        }

                                        component.setId(event.getId());
                                        component.setLayout("CTM_Category_Mall_List");
                                        component.setElements(new ArrayList<>());
                                        for (Event.TemplatesBean template : event.getTemplates()) {
                                            MallData.Component.Element element = new MallData.Component.Element();
                                            element.setItemId(template.getId());
                                            if (TextUtils.equals(lang, "en_US")) {
                                                element.setTitle(template.getCouponName().getEn());
                                                element.setSummary(template.getDescription().getEn());
                                                element.setMerchantName(template.getMerchantName().getEn());
                                                element.setUsage(template.getTandC().getEn());
                                                element.setOriginPrice(template.getOriginal().getEn());
                                                element.setSalePrice(template.getSale().getEn());
                                            } else {
                                                element.setTitle(template.getCouponName().getZh_TW());
                                                element.setSummary(template.getDescription().getZh_TW());
                                                element.setMerchantName(template.getMerchantName().getZh_TW());
                                                element.setUsage(template.getTandC().getZh_TW());
                                                element.setOriginPrice(template.getOriginal().getZh_TW());
                                                element.setSalePrice(template.getSale().getZh_TW());
                                            }

                                            // Images that already contain DOMAIN are kept.
                                            // Relative paths get DOMAIN prefixed directly, without
                                            // the banner's "/api/backend" part.
                                            element.setContentImage(template.getImg().contains(URL.DOMAIN) ? template.getImg() : URL.DOMAIN + template.getImg());
                                            element.setFee(String.valueOf(template.getAmount()));
                                            element.setLayout("CTM_Mall_Detail");
                                            element.setLinkUrl(event.getLink());
                                            component.getElements().add(element);
                                        }

                                        // An event linking to a "/search/all" page gets a trailing
                                        // more element titled with the event name, and the section
                                        // keeps that link as well.
                                        if (!TextUtils.isEmpty(event.getLink()) && event.getLink().contains("/search/all")) {
                                            MallData.Component.Element element = new MallData.Component.Element();
                                            element.setLayout("CTM_Mall_Detail_More");
                                            element.setLinkUrl(event.getLink());
                                            if (TextUtils.equals(lang, "en_US")) {
                                                element.setTitle(event.getName().getEn());
                                            } else {
                                                element.setTitle(event.getName().getzh_TW());
                                            }
                                            component.getElements().add(element);
                                            component.setLinkUrl(event.getLink());
                                        }

                                        mallData.getComponents().add(component);
                                        countDownLatch.countDown();
                                    } else {
                                        // An event with neither templates nor an api adds nothing
                                        // but must still release its count, or the wait would
                                        // never end.
                                        if (TextUtils.isEmpty(event.getApi())) {
                                            countDownLatch.countDown();
                                        } else {
                                            // Sections from these requests are added as each
                                            // response arrives, so their order among themselves
                                            // follows response timing, not the order of the event
                                            // list.
                                            HttpRequest.proxy().url(event.getApi()).callback(new HttpCallback<String>() {
                                                @Override
                                                public void onSuccess(String s, ResponseExtra responseExtra) {
                                                    super.onSuccess(s, responseExtra);
                                                    JsonArray jsonArray = JSON.parseJsonArray(s);
                                                    MallData.Component component = new MallData.Component();
                                                    if (TextUtils.equals(lang, "en_US")) {
                                                        component.setTitle(event.getName().getEn());
                                                    } else {
                                                        component.setTitle(event.getName().getzh_TW());
                                                    }
                                                    component.setId(event.getId());
                                                    component.setLayout("CTM_Category_Mall_List");
                                                    component.setElements(new ArrayList<>());
                                                    for (int i1 = 0; i1 < jsonArray.size(); i1++) {
                                                        // Items from the api are parsed as Event2, which
                                                        // also supplies a QR code, stored as jsonUrl, and a
                                                        // front link.
                                                        Event2 event2 = JSON.fromJson(jsonArray.get(i1).getAsJsonObject(), Event2.class);
                                                        MallData.Component.Element element = new MallData.Component.Element();
                                                        element.setItemId(event2.getId());
                                                        if (TextUtils.equals(lang, "en_US")) {
                                                            element.setTitle(event2.getCouponName().getEn());
                                                            element.setSummary(event2.getDescription().getEn());
                                                            element.setUsage(event2.getTandC().getEn());
                                                            element.setOriginPrice(event2.getOriginal().getEn());
                                                            element.setSalePrice(event2.getSale().getEn());
                                                            element.setMerchantName(event2.getMerchantName().getEn());
                                                        } else {
                                                            element.setTitle(event2.getCouponName().getZh_TW());
                                                            element.setSummary(event2.getDescription().getZh_TW());
                                                            element.setUsage(event2.getTandC().getZh_TW());
                                                            element.setOriginPrice(event2.getOriginal().getZh_TW());
                                                            element.setSalePrice(event2.getSale().getZh_TW());
                                                            element.setMerchantName(event2.getMerchantName().getZh_TW());
                                                        }

                                                        element.setContentImage(event2.getImg().contains(URL.DOMAIN) ? event2.getImg() : URL.DOMAIN + event2.getImg());
                                                        element.setFee(String.valueOf(event2.getAmount()));
                                                        element.setJsonUrl(event2.getQrCode());
                                                        element.setLayout("CTM_Mall_Detail");
                                                        element.setLinkUrl(event.getLink());
                                                        element.setFrontLink(event2.getFrontLink());
                                                        component.getElements().add(element);
                                                    }

                                                    if (!TextUtils.isEmpty(event.getLink()) && event.getLink().contains("/search/all")) {
                                                        MallData.Component.Element element2 = new MallData.Component.Element();
                                                        element2.setLayout("CTM_Mall_Detail_More");
                                                        element2.setLinkUrl(event.getLink());
                                                        if (TextUtils.equals(lang, "en_US")) {
                                                            element2.setTitle(event.getName().getEn());
                                                        } else {
                                                            element2.setTitle(event.getName().getzh_TW());
                                                        }
                                                        component.getElements().add(element2);
                                                        component.setLinkUrl(event.getLink());
                                                    }

                                                    mallData.getComponents().add(component);
                                                    // The count is released only after the section has
                                                    // been added, so the list task that follows sees it.
                                                    countDownLatch.countDown();
                                                }

                                                @Override
                                                public void onFail(int code, String msg, ResponseExtra responseExtra) {
                                                    super.onFail(code, msg, responseExtra);
                                                    // A failed api request releases its count without
                                                    // adding a section.
                                                    countDownLatch.countDown();
                                                }
                                            }).perform();
                                        }
                                    }
                                }
                                // The wait happens on a pool thread instead of inside this
                                // callback. The chain moves on to the list task only after every
                                // event has been handled.
                                ExecutorPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            countDownLatch.await();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        chain.proceed(callback);
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String msg, ResponseExtra responseExtra) {
                                super.onFail(code, msg, responseExtra);
                                // If the event list itself fails, the chain goes straight on to
                                // the list task with no event sections.
                                chain.proceed(callback);
                            }
                        }).perform();
                    }
                })
                .add(new Task() {
                    // Last task: requests the first list page at the current range, which
                    // fetchData has set to 0.
                    @Override
                    public void execute(int which, Chain chain, Chain.Callback callback) {
                        //最后加载
                        HttpRequest.proxy().url(URL.URL_LIST + range).callback(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String s, ResponseExtra responseExtra) {
                                super.onSuccess(s, responseExtra);
                                JsonArray jsonArray = JSON.parseJsonArray(s);
                                // Each list item becomes its own one-element section, and range
                                // grows by one per item so that fetchMore continues after them.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    MallData.Component component = new MallData.Component();
                                    component.setLayout("CTM_Category_Mall_Item");
                                    component.setElements(new ArrayList<>());
                                    Event.TemplatesBean bean = JSON.fromJson(jsonArray.get(i).getAsJsonObject(), Event.TemplatesBean.class);
                                    MallData.Component.Element element = new MallData.Component.Element();
                                    element.setItemId(bean.getId());
                                    if (TextUtils.equals(lang, "en_US")) {
                                        element.setTitle(bean.getCouponName().getEn());
                                        element.setSummary(bean.getDescription().getEn());
                                        element.setMerchantName(bean.getMerchantName().getEn());
                                        element.setUsage(bean.getTandC().getEn());
                                        element.setOriginPrice(bean.getOriginal().getEn());
                                        element.setSalePrice(bean.getSale().getEn());
                                    } else {
                                        element.setTitle(bean.getCouponName().getZh_TW());
                                        element.setSummary(bean.getDescription().getZh_TW());
                                        element.setMerchantName(bean.getMerchantName().getZh_TW());
                                        element.setUsage(bean.getTandC().getZh_TW());
                                        element.setOriginPrice(bean.getOriginal().getZh_TW());
                                        element.setSalePrice(bean.getSale().getZh_TW());
                                    }
                                    element.setContentImage(bean.getImg().contains(URL.DOMAIN) ? bean.getImg() : URL.DOMAIN + bean.getImg());
                                    element.setFee(String.valueOf(bean.getAmount()));
                                    element.setLayout("CTM_Mall_Detail");
                                    element.setFrontLink(bean.getFrontLink());
                                    component.getElements().add(element);
                                    mallData.getComponents().add(component);
                                    range++;
                                }
                                // The chain proceeds on success and on failure alike, so onFinish
                                // below always runs.
                                chain.proceed(callback);
                            }

                            @Override
                            public void onFail(int code, String msg, ResponseExtra responseExtra) {
                                super.onFail(code, msg, responseExtra);
                                chain.proceed(callback);
                            }
                        }).perform();
                    }
                })
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Releases the second count of fetchData's latch, which lets the assembled
                        // page be published.
                        countDownLatch.countDown();
                    }
                });
    }

    /**
     * Loads the next list page from the current range and passes only the new sections to the
     * view. The page model is not changed.
     */
    public void fetchMore() {
        final String lang = CacheHelper.getDisk().getAsString("LANG");
        final List<MallData.Component> components = new ArrayList<>();
        // The request uses the range left by the previous load, whether that was fetchBottom or an
        // earlier fetchMore.
        HttpRequest.proxy().url(URL.URL_LIST + range).callback(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s, ResponseExtra responseExtra) {
                super.onSuccess(s, responseExtra);
                JsonArray jsonArray = JSON.parseJsonArray(s);
                for (int i = 0; i < jsonArray.size(); i++) {
                    MallData.Component component = new MallData.Component();
                    component.setLayout("CTM_Category_Mall_Item");
                    component.setElements(new ArrayList<>());
                    Event.TemplatesBean bean = JSON.fromJson(jsonArray.get(i).getAsJsonObject(), Event.TemplatesBean.class);
                    MallData.Component.Element element = new MallData.Component.Element();
                    element.setItemId(bean.getId());
                    // As on the first page, text, prices, merchant name and front link are filled.
                    if (TextUtils.equals(lang, "en_US")) {
                        element.setTitle(bean.getCouponName().getEn());
                        element.setSummary(bean.getDescription().getEn());
                        element.setMerchantName(bean.getMerchantName().getEn());
                        element.setUsage(bean.getTandC().getEn());
                        element.setOriginPrice(bean.getOriginal().getEn());
                        element.setSalePrice(bean.getSale().getEn());
                    } else {
                        element.setTitle(bean.getCouponName().getZh_TW());
                        element.setSummary(bean.getDescription().getZh_TW());
                        element.setMerchantName(bean.getMerchantName().getZh_TW());
                        element.setUsage(bean.getTandC().getZh_TW());
                        element.setOriginPrice(bean.getOriginal().getZh_TW());
                        element.setSalePrice(bean.getSale().getZh_TW());
                    }
                    element.setContentImage(bean.getImg().contains(URL.DOMAIN) ? bean.getImg() : URL.DOMAIN + bean.getImg());
                    element.setFee(String.valueOf(bean.getAmount()));
                    element.setLayout("CTM_Mall_Detail");
                    element.setFrontLink(bean.getFrontLink());
                    component.getElements().add(element);
                    components.add(component);
                    // The offset advances once per item, so the following call continues from
                    // here.
                    range++;
                }

                // The view is called on the main thread with only this page's sections.
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        pageView.onMallDataMore(components);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg, ResponseExtra responseExtra) {
                super.onFail(code, msg, responseExtra);
                // A failure still calls back, with an empty list, so the view is notified either
                // way.
                MainLooper.post_(new Runnable() {
                    @Override
                    public void run() {
                        pageView.onMallDataMore(components);
                    }
                });
            }
        }).perform();
    }

    /**
     * 拉取登录天数数据
     */
    public void fetchActivitiesLoginDaysData() {
        // The query carries the user's phone number from the user info service, the activity start
        // and end times from the home service and the cached language.
        String activitiesLoginDaysUrl = HttpRequestManager.EPG_ACTIVITIES_ROOT_URL + "vod_days?" +
                "orgSpid=14" +
                "&siteId=120" +
                "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()) +
                "&activityBeginTime=" + HomeServiceManager.getHomeService().getActivitiesStartTime() +
                "&activityEndTime=" + HomeServiceManager.getHomeService().getActivitiesEndTime() +
                "&localz=" + CacheHelper.getDisk().getAsString("LANG");
        // The full URL, and below it the response, are logged only when the build is marked as a
        // test environment.
        if (com.component.component_common.BuildConfig.isTestEnvironment) {
            L.e("Home", "登录天数接口地址为--->>>" + activitiesLoginDaysUrl);
        }
        HttpRequestManager.getInstance().httpGetRequest(activitiesLoginDaysUrl, ActivitiesLoginDaysModel.class, new HttpRequestManager.OnHttpRequestListener<ActivitiesLoginDaysModel>() {
            @Override
            public void onRequestSuccess(ActivitiesLoginDaysModel activitiesLoginDaysModel) {
                if (com.component.component_common.BuildConfig.isTestEnvironment) {
                    L.e("Home", "登录天数接口返回--->>>" + JSON.toJson(activitiesLoginDaysModel));
                }
                // The result is stored in the page model before the observer is notified, so the
                // observer can read it from there.
                pageModel().setActivitiesLoginDaysModel(activitiesLoginDaysModel);
                pageView().onFetchActivitiesLoginDaysDataObserver();
            }

            @Override
            public void onRequestFail(int code, String errorMessage) {
                // On failure the stored model is set to null, so the observer must treat a null
                // model as having no data.
                pageModel().setActivitiesLoginDaysModel(null);
                pageView().onFetchActivitiesLoginDaysDataObserver();
            }
        });
    }
}
