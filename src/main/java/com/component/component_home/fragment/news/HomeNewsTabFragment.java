/*
 * Shows one news channel tab. The fragment builds its view model with itself as the page view and
 * an empty page model. When the view is created, it writes the channel title from its arguments
 * into the layout. Every other lifecycle hook is empty.
 */
package com.component.component_home.fragment.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.component.component_home.databinding.LayoutHomeNewsTabFragmentBinding;
import com.component.component_home.model.HomeChannelModel;
import com.component.module_base.page.BaseFragment;

public class HomeNewsTabFragment extends BaseFragment<HomeNewsTabPageViewModel, LayoutHomeNewsTabFragmentBinding>
        implements HomeNewsTabPageView {

    @Override
    public HomeNewsTabPageViewModel createViewModel() {
        // Needs the fragment to be attached, since getActivity() supplies the Application.
        return new HomeNewsTabPageViewModel(getActivity().getApplication(), this, new HomeNewsTabPageModel());
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must hold a NavbarBean under this key; a missing bundle or value makes
        // this line or the next one throw.
        HomeChannelModel.DataBean.NavbarBean navbarBean = (HomeChannelModel.DataBean.NavbarBean) getArguments().getSerializable("home_tab_channel_data_key");
        mViewBinding.tabFragmentTitle.setText(navbarBean.getTitle());
    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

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
}
