package com.component.module_base.task;

import com.component.module_base.page.IActPage;
import com.lanmerel.tv.framework.executor.Task;

/**
 * A page's own task: the page forwards its lifecycle to it (BaseActivity / BaseFragment call
 * onCreate ... onDestroy from their lifecycle observer), and it runs as a Task in a chain
 * (execute) for the page's set-up work. executePageDiff holds what differs from page to page
 * (status bar colour, visible views).
 */
public abstract class PageTask implements Task {

    public IActPage iActPage;

    public PageTask(IActPage iActPage) {
        this.iActPage = iActPage;
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void executePageDiff();
}
