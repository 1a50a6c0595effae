/*
 * Shows the user's order history as a vertical list with pull-to-refresh and load-more. Creating
 * the page or refreshing it first asks the view model for interactive VOD ticket info. That
 * callback clears the shared list when on page 1, may add a ticket entry, and then requests the
 * order page, whose callback appends the orders to the same list. Load-more skips the ticket step
 * and asks for the next page directly. pageNum is the shared paging state: refresh resets it to 1,
 * load-more increments it, and a failed later page rolls it back.
 */
package com.component.component_mine.activity.orderRecord;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_mine.R;
import com.component.component_mine.activity.orderRecord.adapter.OrderRecordRecyclerAdapter;
import com.component.component_mine.activity.orderRecord.model.HmvodUserInfoModel;
import com.component.component_mine.activity.orderRecord.model.OrderRecordModel;
import com.component.component_mine.databinding.LayoutActivityOrderRecordBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录界面
 */
@Route(path = "/mine/OrderRecordActivity")
public class OrderRecordActivity extends BaseActivity<OrderRecordPageViewModel, LayoutActivityOrderRecordBinding>
        implements OrderRecordPageView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Created on the first successful order response and null until then, so earlier ticket-entry
     * notifications skip it.
     */
    public OrderRecordRecyclerAdapter adapter;
    /**
     * One-based number of the page last requested.
     */
    public int pageNum = 1;
    /**
     * Backing list handed to the adapter; holds the optional ticket entry first, then orders.
     */
    public final List<OrderRecordModel.DataBean.OrdersBean> mAllOrdersBeans = new ArrayList<>();

    @Override
    public OrderRecordPageViewModel createViewModel() {
        // Passing this activity as the page view routes both request results back into the two
        // observer methods below.
        return new OrderRecordPageViewModel(getApplication(), this, new OrderRecordPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_order_record_str));

        mViewBinding.orderRecordRefreshView.setOnRefreshListener(this);
        mViewBinding.orderRecordRefreshView.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.orderRecordRecyclerView.setLayoutManager(layoutManager);
        // Adds the 16dp spacing only when no decoration exists, so spacing never stacks on a
        // second call.
        if (mViewBinding.orderRecordRecyclerView.getItemDecorationCount() == 0) {
            RecyclerVerticalItemDecoration verticalItemDecoration = new RecyclerVerticalItemDecoration(this, ScreenFit.dp2px_(this, 16f));
            verticalItemDecoration.setJudgeLastColumn(false);
            mViewBinding.orderRecordRecyclerView.addItemDecoration(verticalItemDecoration);
        }

        //获取互动点播数据
        mViewModel.fetchHmvodTicketCount(this);
    }

    @Override
    public void doStart() {
        // Tags page statistics with the user's phone number from the mine service on each start.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        pageStart();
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
    public String traceId() {
        return "";
    }

    @Override
    public String traceType() {
        return "1103";
    }

    @Override
    public String traceName() {
        return getResources().getString(R.string.mine_order_record_str);
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public String parentTraceName() {
        return getResources().getString(R.string.mine_mine_str);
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
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //订单数据刷新
        pageNum = 1;
        // Re-enables load-more, which an earlier last-page or empty result may have turned off.
        mViewBinding.orderRecordRefreshView.setEnableLoadMore(true);
        // Refresh goes through the ticket request, whose callback clears the list and then
        // requests page 1.
        mViewModel.fetchHmvodTicketCount(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //订单数据加载
        pageNum++;
        // Load-more requests the next page directly, without refetching ticket info.
        mViewModel.fetchOrderRecordData(pageNum);
    }

    @Override
    public void onFetchOrderRecordDataObserver() {
        // Both indicators are finished whichever gesture started the request.
        mViewBinding.orderRecordRefreshView.finishRefresh();
        mViewBinding.orderRecordRefreshView.finishLoadMore();
        OrderRecordModel orderRecordModel = mViewModel.pageModel().getOrderRecordModel();
        // Rolls back a failed later page so the next load-more retries it, e.g. pageNum 3 fails
        // and drops to 2, and the next load-more asks for 3 again; a failed page 1 leaves the view
        // unchanged.
        if ((orderRecordModel == null || orderRecordModel.getData() == null) && this.pageNum > 1) {
            this.pageNum--;
        }
        if (orderRecordModel != null && orderRecordModel.getData() != null) {
            int totalPage = orderRecordModel.getData().getTotalPage();
            // The empty state needs both zero pages from the server and an empty list, so a ticket
            // entry alone keeps the list visible.
            if (totalPage == 0 && mAllOrdersBeans.isEmpty()) {
                mViewBinding.orderRecordNoDataContainer.setVisibility(View.VISIBLE);
                mViewBinding.orderRecordRecyclerView.setVisibility(View.GONE);
                mViewBinding.orderRecordRefreshView.setEnableLoadMore(false);
                return;
            }
            mViewBinding.orderRecordNoDataContainer.setVisibility(View.GONE);
            mViewBinding.orderRecordRecyclerView.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain, e.g. pageNum 2 of totalPage 3 stays
            // enabled, pageNum 3 of 3 turns it off.
            mViewBinding.orderRecordRefreshView.setEnableLoadMore(this.pageNum < totalPage);

            if (adapter == null) {
                // Orders are appended after any ticket entry already in the list before the
                // adapter is bound to it.
                mAllOrdersBeans.addAll(orderRecordModel.getData().getOrders());
                adapter = new OrderRecordRecyclerAdapter(mAllOrdersBeans);
                mViewBinding.orderRecordRecyclerView.setAdapter(adapter);
            } else {
                if (this.pageNum == 1) {
                    // On page 1 the ticket callback has already cleared the list and possibly
                    // added the ticket entry, so orders follow it before the adapter is reset.
                    mAllOrdersBeans.addAll(orderRecordModel.getData().getOrders());
                    adapter.replaceData(mAllOrdersBeans);
                } else {
                    // Later pages go to the adapter's addData rather than to mAllOrdersBeans
                    // directly.
                    adapter.addData(orderRecordModel.getData().getOrders());
                }
            }
        }
    }

    @Override
    public void onFetchHmvodTicketCountDataObserver(HmvodUserInfoModel model) {
        // Clears old content only when page 1 is being reloaded, before the ticket entry and first
        // orders go in.
        if(this.pageNum == 1) {
            mAllOrdersBeans.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (model == null) {
            // A failed or unparsed ticket request still loads orders, just without the ticket
            // entry.
            mViewModel.fetchOrderRecordData(pageNum);
        } else {
            // Builds an entry of record type 1 holding the ticket count and expiry date, placed
            // ahead of any orders.
            OrderRecordModel.DataBean.OrdersBean newOrder = new OrderRecordModel.DataBean.OrdersBean();
            newOrder.setOrderRecordType(1);
            newOrder.setTickets(model.getTickets());
            newOrder.setHmvodExpireDate(model.getExpireDate());

            mAllOrdersBeans.add(newOrder);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mViewModel.fetchOrderRecordData(pageNum);
        }
    }
}
