/*
 * Shows a home-screen web tab whose page address comes from two lookups. The fragment arguments
 * carry a channel navbar entry, and HomeH5TabPageViewModel fetches that entry's JSON address. The
 * first element of the first component in the response supplies the URL for the inherited web
 * loading. The view model stores the parsed HomeTabModel in HomeH5TabPageModel and then calls
 * onWebUrlObserver, which reads it back from there. A pull-down header on the web container
 * repeats the same fetch.
 */
package com.component.component_home.fragment.h5;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.component.component_home.databinding.LayoutHomeH5TabFragmentBinding;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.fragment.home.view.PullRefreshHeader;
import com.component.component_home.model.HomeChannelModel;
import com.component.module_base.page.swipe.SmartSwipeRefresh;
import com.component.module_base.page.swipe.consumer.SlidingConsumer;
import com.component.module_base.view.ExtendedWebView;
import com.component.module_base.web.BaseWebChromeClient;
import com.component.module_base.web.BaseWebFragment;

import java.util.List;

public class HomeH5TabFragment extends BaseWebFragment<HomeH5TabPageViewModel, LayoutHomeH5TabFragmentBinding> implements HomeH5TabPageView {

    /**
     * Created in doCreateView only after a navbar entry is found; onWebUrlObserver calls
     * finished(true) on it to end the pull animation after each successful fetch.
     */
    public SmartSwipeRefresh smartSwipeRefresh;

    /**
     * Set by onWebUrlObserver from the fetched data and returned by webUrl(); it stays null until
     * the first usable response.
     */
    public String webUrl;

    @Override
    public HomeH5TabPageViewModel createViewModel() {
        // The view model gets this fragment as its page view, so fetch results come back through
        // onWebUrlObserver.
        return new HomeH5TabPageViewModel(getActivity().getApplication(), this, new HomeH5TabPageModel());
    }

    @Override
    public String webUrl() {
        return webUrl;
    }

    @Override
    public WebView createExtendWebView() {
        return new ExtendedWebView(getContext());
    }

    @Override
    public FrameLayout webViewContainer() {
        // The web view goes into the same container that doCreateView wraps with the
        // pull-to-refresh layout.
        return mViewBinding.tabH5FragmentContainer;
    }

    @Override
    public String uriScheme() {
        return "";
    }

    @Override
    public String uriAuthority() {
        return "";
    }

    @Override
    public BaseWebChromeClient createWebChromeClient() {
        return null;
    }

    @Override
    public void doCreate() {

    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The channel entry is read under "home_tab_channel_data_key"; getArguments() is used
        // without a null check, so the fragment must be created with a Bundle.
        HomeChannelModel.DataBean.NavbarBean navbarBean = (HomeChannelModel.DataBean.NavbarBean) bundle.getSerializable("home_tab_channel_data_key");
        // Without a navbar entry nothing is fetched and no refresh layout is built.
        if (null == navbarBean) {
            return;
        }

        // 添加下拉刷新，下拉数据加载
        mViewModel.fetchWebUrl(navbarBean.getJsonUrl());
        // Load-more is disabled, so onLoadMore is left empty and only pull-down does work.
        smartSwipeRefresh = SmartSwipeRefresh.create(mViewBinding.tabH5FragmentContainer,
                        new SlidingConsumer().setRelativeMoveFactor(0), false, false, 0.5f, 2.6f)
                .setHeader(new PullRefreshHeader(mViewBinding.tabH5FragmentContainer.getContext()))
                .setDataLoader(new SmartSwipeRefresh.SmartSwipeRefreshDataLoader() {
                    @Override
                    public void onRefresh(SmartSwipeRefresh swipeRefresh) {
                        // Refresh repeats the first request with the same channel JSON address
                        // taken from the arguments.
                        mViewModel.fetchWebUrl(navbarBean.getJsonUrl());
                    }

                    @Override
                    public void onLoadMore(SmartSwipeRefresh swipeRefresh) {
                    }
                })
                .disableLoadMore();
    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void executeJsPromptSuccess(String scheme, String host, Uri uri, JsPromptResult result) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onWebUrlObserver() {
        // The refresh indicator is finished before any check below can return, so even an empty
        // response ends the pull animation.
        smartSwipeRefresh.finished(true);

        // Each guard below returns without touching webUrl, so a response that lacks data,
        // components or elements keeps any URL set earlier.
        HomeTabModel homeTabModel = mViewModel.pageModel().getHomeTabModel();
        if (null == homeTabModel) {
            return;
        }
        if (null == homeTabModel.getData()) {
            return;
        }

        List<HomeTabModel.DataBean.CompsBean> compsBeanList = homeTabModel.getData().getComps();
        if (null == compsBeanList || 0 == compsBeanList.size()) {
            return;
        }

        // Only the first element of the first component is used; for example, two comps with three
        // elements each still yield comps[0].elements[0].jsonUrl.
        List<HomeTabModel.DataBean.CompsBean.ElementBean> elementBeans = compsBeanList.get(0).getElements();
        if (null == elementBeans || 0 == elementBeans.size()) {
            return;
        }

        // 加载web h5数据
        webUrl = elementBeans.get(0).getJsonUrl();
        // initLoadUrl is called only while the inherited hadLoadWebUrl flag is false; otherwise
        // the new value only changes what webUrl() returns.
        if (!hadLoadWebUrl) {
            initLoadUrl();
        }
    }
}
