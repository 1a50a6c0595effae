/*
 * Picks order clause text by VIP type and hands it to the page view. fetchOrderClauseData maps
 * three type codes to string resources and calls back in every case. mutablePageModel returns
 * null, so there is no live page model here.
 */
package com.component.component_mine.activity.vip.clause;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.component.component_mine.R;
import com.component.module_base.page.PageViewModel;

public class OrderClausePageViewModel extends PageViewModel<OrderClausePageView, OrderClausePageModel> {

    public OrderClausePageViewModel(@NonNull Application application, @NonNull OrderClausePageView pageView, @NonNull OrderClausePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public OrderClausePageView pageView() {
        return pageView;
    }

    @Override
    public OrderClausePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<OrderClausePageModel> mutablePageModel() {
        return null;
    }

    public void fetchOrderClauseData(AppCompatActivity context, int vipType){
        // Starts empty so that any code other than 14, 15 or 16 still reaches the view. For
        // example, vipType 15 yields the TVB clause string, and -1 falls through every branch and
        // sends an empty string.
        String data = "";

        if(vipType == 14){
            //HMVOD服务条款
            data = context.getResources().getString(R.string.mine_order_clause_hmvod_str);
        }else if(vipType == 15){
            //TVB服务条款
            data = context.getResources().getString(R.string.mine_order_clause_tvb_str);
        }else if(vipType == 16){
            //芒果TV服务条款
            data = context.getResources().getString(R.string.mine_order_clause_mango_str);
        }

        pageView().onFetchOrderClauseDataObserver(data);
    }
}
