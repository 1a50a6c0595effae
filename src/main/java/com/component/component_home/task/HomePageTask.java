/*
 * Prepares the main page as a page-level task. execute reads the activity's view binding and fills
 * fragmentList with the classes of the home, mall and mine fragments, then continues the chain.
 * titles, imgs and fragmentList are kept in the same index order, so entry i of each describes the
 * same tab. The lifecycle hooks do nothing, and executePageDiff sets the status bar colour.
 */
package com.component.component_home.task;

import com.component.component_home.R;
import com.component.component_home.databinding.ActivityHomeBinding;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.IActPage;
import com.component.module_base.task.PageTask;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.executor.Task;

import java.util.ArrayList;
import java.util.List;

public class HomePageTask extends PageTask {

    public ActivityHomeBinding mViewBinding;
    /**
     * Index 0 is home, 1 is the shopping mall and 2 is mine, matching imgs and fragmentList.
     */
    public int[] titles = {R.string.home_page_str, R.string.home_shopping_mall_str, R.string.home_mine_str};
    public int[] imgs = {
            R.drawable.home_ic_tab_item_main,
            R.drawable.home_ic_tab_item_shopping_mall,
            R.drawable.home_ic_tab_item_mine};
    /**
     * Holds fragment classes, not instances, obtained by calling getClass on an instance from each
     * service manager.
     */
    public List<Class> fragmentList = new ArrayList<>();


    public HomePageTask(IActPage iActPage) {
        super(iActPage);
    }

    @Override
    public void execute(int taskId, Task.Chain chain, Task.Chain.Callback callback) {
        // The cast assumes the page's binding is an ActivityHomeBinding.
        mViewBinding = (ActivityHomeBinding) iActPage.getViewBinding();

        // The loop runs over titles.length, so fragmentList gets one class per title in title
        // order; an index above 2 would add nothing and leave the lists out of step.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                fragmentList.add(HomeServiceManager.getHomeFragmentInstance().getClass());
            } else if (i == 1) {
                fragmentList.add(MallFragmentServiceManager.getMallFragmentInstance().getClass());
            } else if (i == 2) {
                fragmentList.add(MineFragmentServiceManager.getMineFragmentInstance().getClass());
            }
        }

        chain.proceed(callback);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void executePageDiff() {
        StatusBarCompat.setStatusBarColor(iActPage.getActivity(), iActPage.getActivity().getResources().getColor(R.color.color_1A1C1F), false);
    }

}
