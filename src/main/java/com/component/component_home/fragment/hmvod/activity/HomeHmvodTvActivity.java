/*
 * TV-series detail page. Like the movie page, it rewrites the account parameters in the season
 * detail URL and asks its view model to fetch the detail. It also hosts an episode fragment built
 * from the same URL. When the detail arrives, the page shows the poster, title, description and
 * episode count, then gives the fragment the program GUID, the selected tab and the data. Two
 * buttons switch the fragment between an intro view (0) and an episode view (1), tracked in
 * currentShowType. A third button opens a bottom dialog with the full title and description.
 */
package com.component.component_home.fragment.hmvod.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeActivityHmvodTvBinding;
import com.component.component_home.fragment.hmvod.fragmentChild.HmvodTvEpisodeFragment;
import com.component.component_home.fragment.hmvod.model.HmvodSeasonDetailModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.view.CommonDialogFragment;
import com.component.module_base.view.JustifyTextView;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;

import lanmerel.tv.cache.CacheHelper;

/**
 * 点播电视剧页面
 */
@Route(path = "/home/HomeHmvodTvActivity")
public class HomeHmvodTvActivity extends HmvodParentActivity<HomeHmvodTvPageViewModel, LayoutHomeActivityHmvodTvBinding>
        implements HomeHmvodTvPageView, View.OnClickListener {


    public HmvodTvEpisodeFragment hmvodTvEpisodeFragment;
    public HmvodSeasonDetailModel seasonDetailModel;
    /**
     * 当前显示内容类型（0：简介，1：剧集）
     */
    public int currentShowType = 0;

    @Override
    public HomeHmvodTvPageViewModel createViewModel() {
        return new HomeHmvodTvPageViewModel(getApplication(), this, new HomeHmvodTvPageModel());
    }

    @Override
    public void doCreate() {
        super.doCreate();
        Intent intent = getIntent();
        if (null != intent) {
            String seasonDetailUrl = intent.getStringExtra("seasonDetailUrl");
            String localToken = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
            String localMobileNo = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                    MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
            seasonDetailUrl = replaceAccessTokenReg(seasonDetailUrl, "mobileno", localMobileNo);
            seasonDetailUrl = replaceAccessTokenReg(seasonDetailUrl, "token", localToken);
            seasonDetailUrl = replaceAccessTokenReg(seasonDetailUrl, "areaCode", CacheHelper.getDisk().getAsString("areaCode"));
            mViewModel.fetchHmvodTvDetailData(seasonDetailUrl);
            // After the activity is recreated, the fragment manager already holds the fragment
            // under its class-name tag, so it is reused instead of a second one being added. The
            // lookup tag and the add tag must stay the same for this to work.
            HmvodTvEpisodeFragment restoredFragment = (HmvodTvEpisodeFragment) getSupportFragmentManager()
                    .findFragmentByTag(HmvodTvEpisodeFragment.class.getSimpleName());
            hmvodTvEpisodeFragment = null != restoredFragment ? restoredFragment : new HmvodTvEpisodeFragment(seasonDetailUrl);
            FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
            // The add is skipped for a reused fragment that is already attached.
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // has been saved.
            if(!hmvodTvEpisodeFragment.isAdded()) {
                fragmentTransaction.add(R.id.hmvod_tv_content_container, hmvodTvEpisodeFragment, hmvodTvEpisodeFragment.getClass().getSimpleName()).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void doStart() {
        // All four buttons share onClick, which dispatches on the view id.
        mViewBinding.hmvodTvBackView.setOnClickListener(this);
        mViewBinding.hmvodTvViewDescBtn.setOnClickListener(this);
        mViewBinding.hmvodTvChangeDescTypeBtn.setOnClickListener(this);
        mViewBinding.hmvodTvChangeEpisodeTypeBtn.setOnClickListener(this);
    }

    @Override
    public void doDestroy() {
        super.doDestroy();
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return true;
    }

    @Override
    public void onActivitySwipeOpened() {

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

    @SuppressLint("DefaultLocale")
    @Override
    public void onHmvodTvDetailDataObserver() {
        // Kept in a field because the intro dialog and the tab switches read it later.
        this.seasonDetailModel = mViewModel.pageModel().getSeasonDetailModel();
        // A null model or program leaves both the page and the fragment untouched.
        if (null == this.seasonDetailModel || null == this.seasonDetailModel.getProgram()) {
            return;
        }
        ImageLoader.load(this, this.seasonDetailModel.getProgram().getImageURL(),
                R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, mViewBinding.hmvodTvTopBgImgView);
        mViewBinding.hmvodTvAssetTitleView.setText(this.seasonDetailModel.getProgram().getTitle());
        mViewBinding.hmvodTvAssetDescView.setText(this.seasonDetailModel.getProgram().getDescription());
        // The label is the resource text followed by the size of the drama list; a list of 24
        // episodes shows that text followed by 24.
        mViewBinding.hmvodTvEpisodeNumView.setText(String.format("%s%d", getResources().getString(R.string.home_hmvod_episode_str),
                this.seasonDetailModel.getProgram().getDramaList().size()));
        // The GUID and tab are set on the fragment before it receives the detail data.
        hmvodTvEpisodeFragment.setAssetProgramGuid(this.seasonDetailModel.getProgram().getProgramGuid());
        // This applies the tab currently selected, matching currentShowType.
        hmvodTvEpisodeFragment.setShowType(currentShowType, this.seasonDetailModel);
        hmvodTvEpisodeFragment.onHmvodTvDetailDataObserver(this.seasonDetailModel);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hmvod_tv_back_view) {
            finish();
        } else if (id == R.id.hmvod_tv_view_desc_btn) {
            // 简介
            if(null == seasonDetailModel || null == seasonDetailModel.getProgram()) {
                return;
            }
            // The title and description are filled in the dialog's show listener from
            // seasonDetailModel as it is at that moment. The close image or a touch outside
            // dismisses the dialog.
            CommonDialogFragment.build(R.layout.layout_dialog_hmvod_view_asset_info)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ScreenFit.dp2px_(this, 400.0f))
                    .setGravity(Gravity.BOTTOM, 0, 0)
                    .setBgColor(Color.parseColor("#00000000"))
                    .setDimAmount(0.6f)
                    .setAnimationStyle(R.style.style_dialog_down_anim)
                    .setNeedTopUp(true)
                    .build(this)
                    .setDialogOnTouchOutside(true)
                    .setDialogOnShowListener((view, dialog) -> {
                        TextView titleTxt = view.findViewById(R.id.dialog_intro_asset_name_txt);
                        titleTxt.setText(seasonDetailModel.getProgram().getTitle());
                        JustifyTextView descTxt = view.findViewById(R.id.dialog_intro_asset_desc_txt);
                        descTxt.setText(seasonDetailModel.getProgram().getDescription());
                    }).setDialogChildViewClickListener((view, dialog) -> {
                dialog.dismissDialog();
            }, R.id.dialog_intro_close_img).showDialog(getSupportFragmentManager(), "hmvodViewIntroDialog");
        } else if (id == R.id.hmvod_tv_change_desc_type_btn) {
            // Pressing the tab that is already selected returns early, so the fragment is not
            // asked to switch again and the icons stay as they are.
            if(currentShowType == 0) {
                return;
            }
            // The field is updated before the fragment call, so a later detail response reapplies
            // the same tab.
            currentShowType = 0;
            hmvodTvEpisodeFragment.setShowType(0, seasonDetailModel);
            mViewBinding.hmvodTvChangeDescTypeBtn.setImageResource(R.drawable.home_ic_hmvod_desc_selected);
            mViewBinding.hmvodTvChangeEpisodeTypeBtn.setImageResource(R.drawable.home_ic_hmvod_episode_normal);
        } else if (id == R.id.hmvod_tv_change_episode_type_btn) {
            // Mirrors the intro branch: it selects the episode view and swaps which icon shows as
            // selected.
            if(currentShowType == 1) {
                return;
            }
            currentShowType = 1;
            hmvodTvEpisodeFragment.setShowType(1, seasonDetailModel);
            mViewBinding.hmvodTvChangeDescTypeBtn.setImageResource(R.drawable.home_ic_hmvod_desc_normal);
            mViewBinding.hmvodTvChangeEpisodeTypeBtn.setImageResource(R.drawable.home_ic_hmvod_episode_selected);
        }
    }
}
