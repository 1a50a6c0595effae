/*
 * ARouter-registered "mine" fragment. On view creation it places the top toolbar below the status
 * bar, sets up a vertical list and asks MinePageViewModel for personal-center data. The view model
 * reports back through the MinePageView callbacks, and these read results from pageModel() to fill
 * the list, avatar, name and parental-control row. doResume either resets to defaults (logged out)
 * or fetches user info and parental status (logged in). Clicks open the setting, scan, history,
 * collect, message and like pages. Scanning is gated by camera permission with request code 1000.
 */
package com.component.component_mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mine.adapter.PersonalCenterRecyclerAdapter;
import com.component.component_mine.databinding.LayoutMineFragmentBinding;
import com.component.component_mine.model.LatestUserInfoModel;
import com.component.component_mine.model.PersonalCenterModel;
import com.component.component_mine.utils.DialogHelper;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.PermissionUtils;
import com.component.module_base.utils.ToastUtils;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;

/**
 * Navigators must build exactly this path to get this fragment from ARouter.
 */
@Route(path = "/mine/MineFragment")
public class MineFragment extends BaseFragment<MinePageViewModel, LayoutMineFragmentBinding> implements MinePageView,View.OnClickListener{

    public final static String TAG = "MineFragment";

    /**
     * Backing list for the adapter. Every non-empty delivery clears and refills it.
     */
    public final List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> mPersonalData = new ArrayList<>();
    public PersonalCenterRecyclerAdapter adapter;

    /**
     * -1 means no status is known. It is set to the last status received, and doResume puts it
     * back to -1 after a logout.
     */
    public int mLockStatus = -1;

    /**
     * Taken from the layout text in doCreateView so that the logged-out state can restore it
     * later.
     */
    private CharSequence mDefaultUserName;

    @Override
    public MinePageViewModel createViewModel() {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        return new MinePageViewModel(getActivity().getApplication(), this, new MinePageModel());
    }


    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        //根据屏幕适配适配头部
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) mViewBinding.mineFragmentTopToolContainer.getLayoutParams();
        // Top margin equals the status bar height plus 10dp in pixels. For example, a 72 px status
        // bar plus 10dp converted to 30 px gives 102 px.
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(getContext())+ ScreenFit.dp2px_(getContext(),10f);
        mViewBinding.mineFragmentTopToolContainer.setLayoutParams(layoutParams);

        //设置recyclerView
        LinearLayoutManager recyclerLayoutManager=new LinearLayoutManager(getActivity());
        recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.mineFragmentRecyclerView.setLayoutManager(recyclerLayoutManager);
        // Must be read before any setText call replaces the layout's default text.
        mDefaultUserName = mViewBinding.mineFragmentUserNameTxt.getText();

        //获取数据
        mViewModel.fetchPersonalCenterData(getContext());

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewBinding.mineFragmentUserHeadImg.setOnClickListener(this);
        mViewBinding.mineFragmentSettingBtn.setOnClickListener(this);
        mViewBinding.mineFragmentScanQrCodeBtn.setOnClickListener(this);
        mViewBinding.mineFragmentHistoryBtn.setOnClickListener(this);
        mViewBinding.mineFragmentCollectBtn.setOnClickListener(this);
        mViewBinding.mineFragmentMessageBtn.setOnClickListener(this);
        mViewBinding.mineFragmentLikeBtn.setOnClickListener(this);
        getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        pageStart();
    }

    @Override
    public void doResume() {
        // Checked on every resume, so a login or logout that happened on another page shows up
        // when the user returns.
        boolean isLogged= MineFragmentServiceManager.getMineFragmentService().isLogged();
        L.e(TAG,"doResume:::logged--->>>"+isLogged);
        if(!isLogged){ //没有登录,显示默认图片
            // Both the placeholder and the error drawable are the default head, so the default
            // avatar is what appears.
            ImageLoader.load(getContext(),"www",R.drawable.mine_ic_default_head, R.drawable.mine_ic_default_head,mViewBinding.mineFragmentUserHeadImg);
            mViewBinding.mineFragmentUserNameTxt.setText(mDefaultUserName);
            // The list is refetched only when a parental status had been received. Repeated
            // logged-out resumes do not refetch, and the row title is rebuilt without a status.
            if(mLockStatus!=-1){
                mLockStatus=-1;
                mViewModel.fetchPersonalCenterData(getContext());
            }
        }else {
            //获取最新用户信息数据
            mViewModel.fetchLatestUserInfo();
            //获取家长控制状态
            mViewModel.fetchParentalControlStatus(getActivity().getApplicationContext());
        }
    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void onMineCategoryListDataObserver() {
        // Null or empty data returns early and leaves the current list and adapter unchanged.
        List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> data=mViewModel.pageModel().getPersonalData();
        if(data==null||data.size()==0){//如果没有列表数据
            return;
        }else{
            mPersonalData.clear();
            mPersonalData.addAll(data);
            // Each delivery creates a new adapter. The parental-status handler uses this field, so
            // it changes no row until the first non-empty list arrives.
            adapter=new PersonalCenterRecyclerAdapter(this,mPersonalData);
            mViewBinding.mineFragmentRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onMineWatchHistoryDataObserver() {
        // The returned history model is not used here.
        mViewModel.pageModel().getNetHistoryModel();
    }

    @Override
    public void onCollectCountDataObserver(int resultNum) {

    }

    @Override
    public void onLatestUserInfoDataObserver() {
        LatestUserInfoModel mUserInfo=mViewModel.pageModel().getUserInfo();
        // The avatar URL is imgPrefix and image joined end to end, loaded at 50dp. The email is
        // also cached under the USER_EMAIL key.
        if(mUserInfo!=null&&mUserInfo.getData()!=null){

            //显示用户信息数据头像
            ImageLoader.load(getContext(),mUserInfo.getData().getImgPrefix()+mUserInfo.getData().getImage(),
                    R.drawable.mine_ic_default_head, R.drawable.mine_ic_default_head,
                    mViewBinding.mineFragmentUserHeadImg, ScreenFit.dp2px_(getContext(),50));
            mViewBinding.mineFragmentUserNameTxt.setText(mUserInfo.getData().getName());

            //进入页面更新用户邮箱
            CacheHelper.getDisk().put(MineFragmentServiceManager.USER_INFO_TYPE.USER_EMAIL.name(),mUserInfo.getData().getEmail());
        }
    }

    @Override
    public void onFetchParentalControlStatusObserver(int lockStatus) {
        // A status equal to the stored one is ignored, so only changes touch the list.
        if(mLockStatus==lockStatus){
            return;
        }
        mLockStatus=lockStatus;
        if(adapter!=null){
            // The parental-control row is taken to be at index 1, so the list needs at least two
            // items or get(1) throws IndexOutOfBoundsException.
            int position=1;
            PersonalCenterModel.DataBean.CompsBean.ElementsBean data=adapter.getData().get(position);
            // 0 maps to "not set", 1 to "opened", and any other value to "not open".
            String title=lockStatus==0?getContext().getResources().getString(R.string.mine_parental_control_not_set_str)
                    :lockStatus==1?getContext().getResources().getString(R.string.mine_parental_control_opened_str):
                    getContext().getResources().getString(R.string.mine_parental_control_not_open_str);
            data.setTitle(title);
            data.setParentalLockStatus(lockStatus);
            // Only this one row is rebound, not the whole list.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 matches the request code that onClick uses when it asks for the camera permission.
        if(requestCode == 1000){//有权限回调步骤
            // If permission is granted the scanner opens; either denial path shows a toast.
            PermissionUtils.onRequestMultiplePermissionsResult(getActivity(), permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    MineFragmentServiceManager.navigateScanQRCodePage(getActivity());
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    ToastUtils.showToast(getActivity(),"請授權相機權限",Gravity.CENTER);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission) {
                    ToastUtils.showToast(getActivity(),"onUserHasAlreadyTurnedDownAndDoNotAsk",Gravity.CENTER);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: code 9 follows password setup, code 10 follows a password
        // change, and other codes are ignored. The cast requires the host activity to be an
        // AppCompatActivity.
        if (resultCode == Activity.RESULT_OK){
            if(requestCode==9){//设置密码回调
                DialogHelper.getInstance().showNoticeDialog((AppCompatActivity) getContext(),getContext().getResources().getString(R.string.mine_parental_control_set_success_tip_str),0);
            }else if(requestCode==10){//修改密码回调
                DialogHelper.getInstance().showNoticeDialog((AppCompatActivity) getContext(),getContext().getResources().getString(R.string.mine_parental_control_modify_pwd_tip_str),0);
            }
        }
    }

    /**
     * Trace metadata: the id is empty, the type is the fixed "1101", and the name and parent name
     * are the same string resource.
     */
    @Override
    public String traceId() {
        return "";
    }

    @Override
    public String traceType() {
        return "1101";
    }

    @Override
    public String traceName() {
        return getContext().getResources().getString(R.string.mine_mine_str);
    }

    @Override
    public String parentTraceName() {
        return getContext().getResources().getString(R.string.mine_mine_str);
    }

    public MinePageViewModel getViewModel(){
        return mViewModel;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only ids with a branch here lead anywhere.
        int resViewId=v.getId();
        if(resViewId==R.id.mine_fragment_setting_btn){//设置页面
            MineRouterNavigateManager.navigateSettingPage();
        }else if(resViewId==R.id.mine_fragment_scan_qrCode_btn){//扫二维码
            // Opens the scanner if the camera is already allowed. Either kind of refusal requests
            // the permission again with code 1000, and onRequestPermissionsResult handles the
            // answer.
            PermissionUtils.checkPermission(getActivity(),Manifest.permission.CAMERA,new PermissionUtils.PermissionCheckCallBack(){
                @Override
                public void onHasPermission() {
                    MineFragmentServiceManager.navigateScanQRCodePage(getActivity());
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    PermissionUtils.requestPermission(MineFragment.this,Manifest.permission.CAMERA,1000);
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission) {
                    PermissionUtils.requestPermission(MineFragment.this,Manifest.permission.CAMERA,1000);
                }
            });
        }else if(resViewId==R.id.mine_fragment_history_btn){//历史记录页面
            MineFragmentServiceManager.navigateHistoryPage();
        }else if(resViewId==R.id.mine_fragment_collect_btn){//收藏页面
            MineRouterNavigateManager.navigateCollectPage();
        }else if(resViewId==R.id.mine_fragment_message_btn){//我的消息
            // The message and like pages both receive the login navigation callback from the mine
            // service, built for the current activity.
            MineRouterNavigateManager.navigateMineMsgPage(getContext(), MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(getActivity()));
        }else if(resViewId==R.id.mine_fragment_like_btn){//我的喜爱
            MineRouterNavigateManager.navigateMineLikePage(getContext(), MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(getActivity()));
        }
    }

}
