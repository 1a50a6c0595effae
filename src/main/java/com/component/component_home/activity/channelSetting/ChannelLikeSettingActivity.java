/*
 * Lets the user reorder home channels by dragging, and saves the new order. doCreate sets up a
 * draggable vertical list bound to channelLikeSettingModels and asks the view model for the
 * channel list. onChannelDataObserver turns that list into rows and requests the user's saved
 * channel status; onChannelStatusDataObserver merges that status in, sorts the rows and shows
 * them. Each drag end renumbers the rows and sends the new order. A response with code 200 sets a
 * flag, and finish returns that flag to the caller.
 */
package com.component.component_home.activity.channelSetting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.component.component_common.BaseModel;
import com.component.component_home.HomeConstant;
import com.component.component_home.R;
import com.component.component_home.activity.channelSetting.adapter.ChannelLikeSettingAdapter;
import com.component.component_home.activity.channelSetting.model.ChannelLikeSettingModel;
import com.component.component_home.databinding.LayoutHomeActivityChannelLikeSettingBinding;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.model.HomeChannelStatusModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/home/ChannelLikeSettingActivity", extras = 10000)
public class ChannelLikeSettingActivity extends BaseActivity<ChannelLikeSettingPageViewModel, LayoutHomeActivityChannelLikeSettingBinding> implements ChannelLikeSettingPageView, OnItemDragListener {

    public static final String TAG = "ChannelLikeSettingActivity";

    /**
     * Backed by channelLikeSettingModels; code that changes the rows must notify it, as
     * onChannelStatusDataObserver does.
     */
    public ChannelLikeSettingAdapter adapter;
    /**
     * The single row list, shared with the adapter; it is cleared and rebuilt on each channel list
     * response.
     */
    public List<ChannelLikeSettingModel> channelLikeSettingModels = new ArrayList<>();
    /**
     * Becomes true once any status update returns code 200 and is never reset while the screen
     * lives.
     */
    public boolean updateChannelStatusFlag = false;

    @Override
    public ChannelLikeSettingPageViewModel createViewModel() {
        return new ChannelLikeSettingPageViewModel(getApplication(), this, new ChannelLikeSettingPageModel());
    }

    @Override
    public PageTask getPageTask() {
        // This screen uses no page task.
        return null;
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.home_channel_like_setting_page_title));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.channelLikeSettingRecycler.setLayoutManager(linearLayoutManager);


        // The adapter gets the same list instance, so rows added to channelLikeSettingModels
        // appear after a notify.
        adapter = new ChannelLikeSettingAdapter(R.layout.layout_home_activity_channel_like_setting_item_child, channelLikeSettingModels);
        adapter.bindViewModel(mViewModel);
        adapter.setEnableLoadMore(false);
        // Wires up dragging: the callback drives an ItemTouchHelper attached to the list, the
        // adapter is told to use it, and this activity receives the drag events so onItemDragEnd
        // can save the order.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mViewBinding.channelLikeSettingRecycler);
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(this);
        mViewBinding.channelLikeSettingRecycler.setAdapter(adapter);

        // Loading starts only after the adapter exists, because the data callbacks fill the
        // adapter's list and notify it.
        mViewModel.fetchChannelData();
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
    public void onChannelDataObserver() {
        HomeChannelModel homeChannelModel = mViewModel.pageModel().getHomeChannelModel();
        // An empty or partial response leaves the current rows untouched.
        if (homeChannelModel == null || homeChannelModel.getData() == null || homeChannelModel.getData().getNavbar() == null) {
            return;
        }

        channelLikeSettingModels.clear();
        List<HomeChannelModel.DataBean.NavbarBean> navbarBeans = homeChannelModel.getData().getNavbar();
        for (int i = 0;i < navbarBeans.size();i++){
            // The first navbar entry is not a row; its icon goes into the header image instead.
            if (i == 0){
                Glide.with(this).load(navbarBeans.get(0).getIconImage()).into(mViewBinding.channelLikeSettingIconImg);
                continue;
            }
            // Start-window entries are not offered for reordering.
            if (TextUtils.equals(navbarBeans.get(i).getLayout(),"UTV_App_Start_Window")){
                continue;
            }
            ChannelLikeSettingModel channelLikeSettingModel = new ChannelLikeSettingModel();
            channelLikeSettingModel.setIconUrl(navbarBeans.get(i).getIconImage());
            channelLikeSettingModel.setTitle(navbarBeans.get(i).getTitle());
            channelLikeSettingModel.setLinkObjId(navbarBeans.get(i).getLinkObjId());
            channelLikeSettingModels.add(channelLikeSettingModel);
        }

        // The status request URL is built from a format constant and the user id, so this second
        // request always follows a usable channel list.
        String userId = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name());
        mViewModel.fetchChannelStatusData(String.format(HomeConstant.HOME_BANNER_LIST_REQUEST_URL,userId));
    }

    @Override
    public void onChannelStatusDataObserver() {
        HomeChannelStatusModel homeChannelStatusModel = mViewModel.pageModel().getHomeChannelStatusModel();
        if (homeChannelStatusModel == null || homeChannelStatusModel.getData() == null || homeChannelStatusModel.getData().getBanners() == null) {
            return;
        }

        List<HomeChannelStatusModel.DataBean.BannersBean> bannersBeans = homeChannelStatusModel.getData().getBanners();

        for (int i = 0; i < bannersBeans.size(); i++) {
            ChannelLikeSettingModel channelLikeSettingModel = new ChannelLikeSettingModel();
            channelLikeSettingModel.setLinkObjId(bannersBeans.get(i).getLinkObjId());
            // A probe with only linkObjId set is looked up with indexOf, so matching rests on
            // ChannelLikeSettingModel.equals; banners with no matching row are ignored.
            int index = channelLikeSettingModels.indexOf(channelLikeSettingModel);
            if (index >= 0) {
                ChannelLikeSettingModel _channelLikeSettingModel = channelLikeSettingModels.get(index);
                // Missing values fall back: display to "true", and sort to the banner's position
                // as a string, e.g. the third banner with no sort gets "2".
                _channelLikeSettingModel.setDisplay(TextUtils.isEmpty(bannersBeans.get(i).getDisplay()) ? "true" : bannersBeans.get(i).getDisplay());
                _channelLikeSettingModel.setSort(TextUtils.isEmpty(bannersBeans.get(i).getSort()) ? i + "" : bannersBeans.get(i).getSort());
            }
        }

        // The order comes from ChannelLikeSettingModel's own comparison; the tip is shown only
        // once merged data is on screen.
        Collections.sort(channelLikeSettingModels);
        adapter.notifyDataSetChanged();

        mViewBinding.channelLikeSettingTipContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateChannelStatusObserver() {
        // A null response leaves the flag unchanged, and so does any code other than 200.
        BaseModel baseResponseModel = mViewModel.pageModel().getUpdateChannelStatusModel();
        if (baseResponseModel == null){
            return;
        }
        int code = baseResponseModel.getCode();
        L.e(TAG,"onUpdateChannelStatusObserver:::code--->>>" + code);
        if (code == 200){
            updateChannelStatusFlag = true;
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        // Sort values are renumbered from the current list order; e.g. if the third row has been
        // moved to the top, it gets "0" and the old first row gets "1". The whole list is sent on
        // every drag end.
        for (int index = 0; index < channelLikeSettingModels.size(); index++) {
            channelLikeSettingModels.get(index).setSort(String.valueOf(index));
        }

        mViewModel.updateChannelStatus(channelLikeSettingModels);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("updateChannelFlag",updateChannelStatusFlag);
        // The result is always RESULT_OK, and the caller reads "updateChannelFlag" to know whether
        // to refresh.
        setResult(RESULT_OK, intent);
        super.finish();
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
}
