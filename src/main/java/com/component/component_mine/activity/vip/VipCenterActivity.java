/*
 * Shows the VIP centre screen as a tabbed pager of product types. On creation it reads an optional
 * origin type from the launching intent, and the view model then fetches the user's network type.
 * That callback starts the product-type request, and its callback builds the tab indicator and one
 * pager page per type, selecting the tab whose origin matches the requested one. The activity is
 * both the view model's page view and the Context used for the requests.
 */
package com.component.component_mine.activity.vip;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.adapter.VipTypeIndicatorAdapter;
import com.component.component_mine.activity.vip.adapter.VipTypeViewPagerAdapter;
import com.component.component_mine.activity.vip.model.VipProductTypeModel;
import com.component.component_mine.databinding.LayoutActivityVipCenterBinding;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.annotation.ActivityManagerInterface;
import com.component.module_base.annotation.AddActivity;
import com.component.module_base.annotation.RemoveActivity;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.view.indicator.ViewPagerHelper;
import com.component.module_base.view.indicator.buildins.commonnavigator.CommonNavigator;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.List;

@Route(path = "/mine/VipCenterActivity")
public class VipCenterActivity extends BaseActivity<VipCenterPageViewModel, LayoutActivityVipCenterBinding>
        implements VipCenterPageView, ActivityManagerInterface {

    /**
     * Origin to preselect, read from the intent extra "originType"; -1 means none was given, so
     * the pager stays on its first page.
     */
    public int mOriginType = -1;

    @Override
    public VipCenterPageViewModel createViewModel() {
        return new VipCenterPageViewModel(getApplication(), this, new VipCenterPageModel());
    }

    @AddActivity
    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_vip_center_str));
        mOriginType = getIntent().getIntExtra("originType", -1);
        // Starts the two-request chain; the tabs are built only after both responses arrive
        // through the observer callbacks below.
        mViewModel.fetchUserTypeData(this);
    }

    @RemoveActivity
    @Override
    public void doDestroy() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStart() {
        // Statistics are tagged with the user's phone number as the user id before the page-start
        // event is recorded.
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        pageStart();
    }

    @Override
    public void doStop() {

    }

    @Override
    public PageTask getPageTask() {
        return null;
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
    public void onActivitySwipeStart() {

    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public String traceId() {
        return "";
    }

    @Override
    public String traceType() {
        return "1104";
    }

    @Override
    public String traceName() {
        return getResources().getString(R.string.mine_vip_center_str);
    }

    @Override
    public String parentTraceName() {
        return getResources().getString(R.string.mine_mine_str);
    }

    @Override
    public void onFetchUserTypeDataObserver(int netType) {
        // Second step of the chain: passes the network type from the user-type response on to the
        // product-type request.
        mViewModel.fetchOrderProductTypeData(this, netType);
    }

    @Override
    public void onFetchVipProductTypeDataObserver(int netType) {
        VipProductTypeModel typeModel = mViewModel.pageModel().getVipProductTypeModel();

        // A failed request leaves a null model, and a missing or empty origin list is treated the
        // same way, so in those cases nothing is built and the page shows no tabs.
        if (typeModel != null && typeModel.getData() != null && typeModel.getData().getOrigins() != null
            && typeModel.getData().getOrigins().size() != 0) {
            List<VipProductTypeModel.DataBean.OriginsBean> vipProductTypes =
                    typeModel.getData().getOrigins();

            VipTypeIndicatorAdapter mIndicatorAdapter = new VipTypeIndicatorAdapter();
            mIndicatorAdapter.bind(mViewBinding.vipCenterViewpager);
            mIndicatorAdapter.setVipProductTypes(vipProductTypes);
            CommonNavigator mCommonNavigator = new CommonNavigator(this);
            mCommonNavigator.setLeftPadding(ScreenFit.dp2px_(this, 20));
            mCommonNavigator.setRightPadding(ScreenFit.dp2px_(this, 20));
            mCommonNavigator.setSpacing(ScreenFit.dp2px_(this, 24));
            mCommonNavigator.setAdapter(mIndicatorAdapter);
            mViewBinding.vipCenterPageIndicator.setNavigator(mCommonNavigator);
            // Keeps every page alive off screen, so switching tabs does not destroy and rebuild
            // the page fragments; with 3 types the limit is 3.
            mViewBinding.vipCenterViewpager.setOffscreenPageLimit(mIndicatorAdapter.getCount());
            ViewPagerHelper.bind(mViewBinding.vipCenterPageIndicator, mViewBinding.vipCenterViewpager);

            VipTypeViewPagerAdapter adapter = new VipTypeViewPagerAdapter(getSupportFragmentManager());
            adapter.setVipProductTypes(netType, vipProductTypes);
            mViewBinding.vipCenterViewpager.setAdapter(adapter);
            // Selects the first tab whose origin equals the requested type; for example, origins
            // [2, 5, 7] with originType 5 open index 1. If none matches, the pager stays on index
            // 0.
            if (mOriginType != -1) {
                for (int i = 0;i < vipProductTypes.size();i ++) {
                    if (vipProductTypes.get(i).getOrigin() == mOriginType) {
                        mViewBinding.vipCenterViewpager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public String activityObjectName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public AppCompatActivity activityObject() {
        return this;
    }
}
