/*
 * Loads the season detail for the TV detail page over HTTP and hands the result to the page.
 * fetchHmvodTvDetailData sends a GET request for the given URL, and the response is parsed into a
 * season detail model. On success that model is written into the page model, on failure null is
 * written, and then the view's observer callback is called. The view should read the page model
 * inside that callback and must handle null. The page view and page model are the ones passed to
 * the constructor.
 */
package com.component.component_home.fragment.hmvod.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.hmvod.model.HmvodSeasonDetailModel;
import com.component.module_base.page.PageViewModel;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.AnyTypePermission;
import com.lanmerel.tv.log.L;

public class HomeHmvodTvPageViewModel extends PageViewModel<HomeHmvodTvPageView, HomeHmvodTvPageModel> {

    public final XStream xStream;
    /**
     * Created here and returned by mutablePageModel; the fetch path below reports through the view
     * callback rather than through this LiveData.
     */
    public MutableLiveData<HomeHmvodTvPageModel> modelMutableLiveData;

    public HomeHmvodTvPageViewModel(@NonNull Application application,
                                    @NonNull HomeHmvodTvPageView homeHmvodTvPageView,
                                    @NonNull HomeHmvodTvPageModel homeHmvodTvPageModel) {
        super(application, homeHmvodTvPageView, homeHmvodTvPageModel);
        modelMutableLiveData = new MutableLiveData<>();
        xStream = new XStream();
        //解决：XStream 序列化和反序列化 忽略无法解析的子节点/标签的异常
        xStream.ignoreUnknownElements();
        //解决：XStream 序列化和反序列化 This is not allowed to be unmarshalled. Reference deserialization is explicitly forbidden
        xStream.addPermission(AnyTypePermission.ANY);
    }

    @Override
    public HomeHmvodTvPageView pageView() {
        return pageView;
    }

    @Override
    public HomeHmvodTvPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeHmvodTvPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void fetchHmvodTvDetailData(String url) {
        // 日志中隐藏token和手机号
        L.e("HmvodTv", "fetchHmvodTvDetailData" + "" + ":::url--->>>" + (url == null ? null : url.replaceAll("(token|mobileno)=[^&]*", "$1=***")));

        HttpRequestManager.getInstance().httpGetRequest(url, HmvodSeasonDetailModel.class,
                new HttpRequestManager.OnHttpRequestListener<HmvodSeasonDetailModel>() {
                    @Override
                    public void onRequestSuccess(HmvodSeasonDetailModel hmvodTopProgramListModel) {
                        fetchHmvodTvDetailDataSuccess(hmvodTopProgramListModel);
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        fetchHmvodTvDetailDataFailure();
                    }
                });
    }

    private void fetchHmvodTvDetailDataSuccess(HmvodSeasonDetailModel hmvodTopProgramListModel) {
        pageModel().setSeasonDetailModel(hmvodTopProgramListModel);
        pageView().onHmvodTvDetailDataObserver();
    }

    private void fetchHmvodTvDetailDataFailure() {
        // Null, not an empty model, marks the failure, so the view can tell an error apart from an
        // empty result.
        pageModel().setSeasonDetailModel(null);
        pageView().onHmvodTvDetailDataObserver();
    }
}
