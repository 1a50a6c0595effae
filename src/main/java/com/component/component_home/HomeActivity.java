/*
 * Builds the home screen's bottom tab bar and routes launch extras. doCreate first runs
 * HomePageTask through a task chain; the task supplies the fragment classes, titles and icons that
 * initTabHost reads by index. initTabHost then publishes the tab host to the home service. After
 * that, doCreate shows the privacy dialog when the service reports first use and handles the
 * intent last. onNewIntent passes each later intent through the same dealIntentExtras, so extras
 * work both on a fresh start and when the activity is brought back.
 */
package com.component.component_home;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home.databinding.ActivityHomeBinding;
import com.component.component_home.databinding.MainTabItemViewBinding;
import com.component.component_home.fragment.HomeFragment;
import com.component.component_home.task.HomePageTask;
import com.component.component_home.widget.MyFragmentTabHost;
import com.component.component_home.widget.PrivacyClauseDialog;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnBottomTabChangedListener;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;

/**
 * 首页：底部 Home / Mall / Mine 三个 tab（由 HomePageTask 取得各 tab 的 fragment 类），首次使用时弹出隐私条款。
 * <p>
 * Extras (see HomeServiceManager.navigateHomePage): jsonUrl + layout + playNum open a VOD detail page
 * over the home page; columnId selects that channel in the home tab.
 */
@Route(path = "/home/HomeActivity")
public class HomeActivity extends BaseActivity<HomeViewModel, ActivityHomeBinding> implements HomePageView {

    public static final String TAG = "HomeActivity";

    /**
     * Kept in a field so doDestroy can dismiss it if it is still showing.
     */
    public PrivacyClauseDialog privacyClauseDialog;

    @Override
    public PageTask getPageTask() {
        return new HomePageTask(this);
    }

    @Override
    public HomeViewModel createViewModel() {
        return new HomeViewModel(getApplication(), this, new HomePageModel());
    }

    @Override
    public void doCreate() {
        // The cast holds only while getPageTask keeps returning a HomePageTask.
        final HomePageTask homePageTask = (HomePageTask) pageTask;
        try {
            ReactTaskChain.from(0)
                    .add(homePageTask)
                    .proceed(new Task.Chain.SubCallback() {
                    });
        } catch (RuntimeException e) {
            // A tab whose module is not in the app has no fragment to look up; the tabs found
            // before it are still built.
            L.e(TAG, "HomePageTask:::tab lookup failed--->>>" + e);
        }
        // Must follow the chain, since it reads the lists the task provides; it also runs after a
        // caught failure.
        initTabHost(homePageTask);
        homePageTask.executePageDiff();

        // Checked on every create, so the dialog shows again on each start for as long as the
        // service's flag stays set.
        if (HomeServiceManager.getHomeService().getFirstUseFlag()) {
            privacyClauseDialog = new PrivacyClauseDialog(this);
            privacyClauseDialog.show();
        }
        // Runs last, so the tab host already exists when a columnId switches tabs.
        dealIntentExtras(getIntent());
    }

    /**
     * One tab per fragment class found, with the title and icon of the same index.
     */
    public void initTabHost(HomePageTask homePageTask) {
        MyFragmentTabHost tabHost = mViewBinding.tabHost;
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        // titles and imgs are indexed in step with fragmentList, so each must hold at least as
        // many entries; a shorter array throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < homePageTask.fragmentList.size(); i++) {
            String title = getResources().getString(homePageTask.titles[i]);
            MainTabItemViewBinding tabItemViewBinding = MainTabItemViewBinding.inflate(getLayoutInflater());
            tabItemViewBinding.tabItemIconView.setImageResource(homePageTask.imgs[i]);
            tabItemViewBinding.tabItemTitleView.setText(title);
            // The title is also the tab's tag, and that tag is the tabId the change listener
            // receives.
            tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tabItemViewBinding.getRoot()),
                    homePageTask.fragmentList.get(i), null);
        }
        // Every tab switch is told to the listeners other modules registered, with the tab's title.
        tabHost.setOnTabChangedListener(tabId -> {
            // Iterates a copy, so a listener that adds or removes listeners during its callback
            // does not change the list being walked.
            for (OnBottomTabChangedListener listener : new ArrayList<>(HomeServiceManager.getHomeService().getOnBottomTabChangedListeners())) {
                listener.onBottomTabChanged(tabId);
            }
        });
        // Handed to the home service only after all tabs have been added.
        HomeServiceManager.getHomeService().setTabHostWidget(tabHost);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see these extras instead of the ones in the launch
        // intent.
        setIntent(intent);
        dealIntentExtras(intent);
    }

    /**
     * jsonUrl opens the detail page it points to; columnId goes to the home tab and selects that
     * channel.
     */
    public void dealIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        // jsonUrl and columnId are read independently, so one intent can both open a detail page
        // and select a channel.
        String jsonUrl = intent.getStringExtra("jsonUrl");
        if (!TextUtils.isEmpty(jsonUrl)) {
            String layout = intent.getStringExtra("layout");
            // -1 when the extra is absent; it is passed on unchanged.
            int playNum = intent.getIntExtra("playNum", -1);
            L.e(TAG, "dealIntentExtras:::jsonUrl--->>>" + jsonUrl + ":::layout--->>>" + layout + ":::playNum--->>>" + playNum);
            DetailActivityServiceManager.navigateVodDetailPage(jsonUrl, layout, "", "", playNum);
        }
        String columnId = intent.getStringExtra("columnId");
        if (!TextUtils.isEmpty(columnId)) {
            // Switches to the first tab. executePendingTransactions then commits the fragment
            // switch at once, so that tab's fragment is in getFragments for the loop below.
            mViewBinding.tabHost.setCurrentTab(0);
            getSupportFragmentManager().executePendingTransactions();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Each attached HomeFragment gets the column id; if none is attached, nothing is
                // selected and no error is raised.
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).doSelectTab(columnId);
                }
            }
        }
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
        // Dismissing a dialog that is still showing before the activity goes keeps Android from
        // reporting a leaked window.
        if (privacyClauseDialog != null && privacyClauseDialog.isShowing()) {
            privacyClauseDialog.dismiss();
        }
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeStart() {
    }

    @Override
    public void onActivitySwipeOpened() {
    }

    @Override
    public void onActivitySwipeClosed() {
    }

    @Override
    public void onActivitySwipeRelease() {
    }
}
