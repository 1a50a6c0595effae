/*
 * View model for the movie detail page. It requests the detail URL through the shared HTTP
 * manager, decodes the response as an HmvodMovieDetailModel and writes the result into the page
 * model. On success the response is stored and on failure null is stored. In both cases the page
 * view is then notified without arguments, so the view must read the page model to get the data.
 */
package com.component.component_home.fragment.hmvod.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.hmvod.model.HmvodMovieDetailModel;
import com.component.module_base.page.PageViewModel;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;
import com.lanmerel.tv.log.L;

public class HomeHmvodMoviePageViewModel  extends PageViewModel<HomeHmvodMoviePageView, HomeHmvodMoviePageModel> {

    public final XStream xStream;
    public MutableLiveData<HomeHmvodMoviePageModel> modelMutableLiveData;

    public HomeHmvodMoviePageViewModel(@NonNull Application application, @NonNull HomeHmvodMoviePageView pageView, @NonNull HomeHmvodMoviePageModel pageModel) {
        super(application, pageView, pageModel);
        xStream = new XStream(new DomDriver());
        xStream.ignoreUnknownElements();
        xStream.addPermission(AnyTypePermission.ANY);
        modelMutableLiveData = new MutableLiveData<>();
    }

    @Override
    public HomeHmvodMoviePageView pageView() {
        return pageView;
    }

    @Override
    public HomeHmvodMoviePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeHmvodMoviePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取电影详情信息
     */
    public void fetchHmvodMovieDetailData(String url) {
        // 日志中隐藏token和手机号
        String maskedUrl = url == null ? null : url.replaceAll("(token|mobileno)=[^&]*", "$1=***");
        // The regex keeps each parameter name and masks its value up to the next &. For example,
        // a=1&token=abc&mobileno=123 is logged as a=1&token=***&mobileno=***, and a null URL is
        // logged as null.
        L.e("HmvodMovie", "fetchHmvodMovieDetailData:::url--->>>" + maskedUrl);
        // The unmasked URL is the one actually requested.
        HttpRequestManager.getInstance().httpGetRequest(url, HmvodMovieDetailModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodMovieDetailModel>() {
            @Override
            public void onRequestSuccess(HmvodMovieDetailModel response) {
                // The response is stored before the view is notified because the view reads the
                // page model inside that callback.
                pageModel().setMovieDetailModel(response);
                pageView().onHmvodMovieDetailDataObserver();
            }

            @Override
            public void onRequestFail(int code, String msg) {
                // Null replaces any earlier detail, so the view's null check makes it return
                // without rendering.
                pageModel().setMovieDetailModel(null);
                pageView().onHmvodMovieDetailDataObserver();
            }
        });
    }
}
