/*
 * Shows the About screen, opened through the router path /mine/AboutActivity. It binds
 * LayoutActivityOrderRecordBinding as its layout and builds an AboutPageViewModel that holds this
 * activity as the page view and a fresh AboutPageModel. Setup only sets the action bar title; the
 * lifecycle and swipe hooks are all empty.
 */
package com.component.component_mine.activity.about;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.databinding.LayoutActivityOrderRecordBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;

@Route(path = "/mine/AboutActivity")
public class AboutActivity extends BaseActivity<AboutPageViewModel, LayoutActivityOrderRecordBinding>  implements AboutPageView {
    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public AboutPageViewModel createViewModel() {
        // Each call builds a new model object, so the view model never shares page state with
        // another screen.
        return new AboutPageViewModel(getApplication(), this, new AboutPageModel());
    }

    @Override
    public void doCreate() {
        // The title comes from a string resource, so it follows the device language.
        initActionBar(getResources().getString(R.string.mine_about_us_str));
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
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
}
