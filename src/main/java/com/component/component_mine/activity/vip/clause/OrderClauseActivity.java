/*
 * Shows order clause text that the launching screen passes in. doCreate sets the action bar title
 * from a string resource, reads the "serviceTermStr" extra and pushes it into the TextView through
 * onFetchOrderClauseDataObserver, the same callback that the view model calls. The screen has no
 * page task, and swipe-to-close is turned off.
 */
package com.component.component_mine.activity.vip.clause;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.databinding.LayoutActivityOrderClauseBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;

@Route(path = "/mine/OrderClauseActivity")
public class OrderClauseActivity extends BaseActivity<OrderClausePageViewModel, LayoutActivityOrderClauseBinding>implements OrderClausePageView {

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public OrderClausePageViewModel createViewModel() {
        return new OrderClausePageViewModel(getApplication(), this, new OrderClausePageModel());
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_order_desc_str));

        Intent intent = getIntent();
        intent.getIntExtra("vipType", -1);

        // With no extra the text is null, and setText(null) leaves the TextView empty.
        String text = intent.getStringExtra("serviceTermStr");
        onFetchOrderClauseDataObserver(text);
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doDestroy() {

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

    @Override
    public void onFetchOrderClauseDataObserver(String orderClause) {
        // Called directly from doCreate and, through the page view interface, by
        // OrderClausePageViewModel.fetchOrderClauseData.
        mViewBinding.orderClauseTxt.setText(orderClause);
    }

}
