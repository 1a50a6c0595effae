/*
 * Filter page that only sets up an action bar with an empty title. Its lifecycle and swipe hooks
 * are empty, getPageTask returns null and requireOpenSwipeFlag returns false.
 */
package com.component.component_mall.activity.filter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mall.databinding.LayoutMallFilterBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;

@Route(path = "/mall/filter")
public class MallFilterActivity extends BaseActivity<MallFilterPageViewModel, LayoutMallFilterBinding> implements MallFilterPageView {

    @Override
    public MallFilterPageViewModel createViewModel() {
        // The view model gets this activity as its view and a fresh, empty page model.
        return new MallFilterPageViewModel(getApplication(), this, new MallFilterPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar("");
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
    public void doDestroy() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }
}
