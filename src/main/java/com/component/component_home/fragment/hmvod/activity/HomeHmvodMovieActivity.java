/*
 * Movie detail page. On create it puts the account's mobile number, token and area code into the
 * detail URL from the intent and asks its view model to fetch the detail. When the view model
 * calls back, the page shows the program's poster and text fields and sets up the play button.
 * Pressing play builds a one-episode play model from the loaded program. It passes that model,
 * with the program's order URL, to the parent's prePlay, which runs the pre-play checks.
 */
package com.component.component_home.fragment.hmvod.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_home.R;
import com.component.component_home.databinding.LayoutHomeActivityHmvodMovieBinding;
import com.component.component_home.fragment.hmvod.model.HmvodMovieDetailModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.imageload.ImageLoader;

import lanmerel.tv.cache.CacheHelper;

/**
 * 点播电影详情页面
 */
@Route(path = "/home/HomeHmvodMovieActivity")
public class HomeHmvodMovieActivity extends HmvodParentActivity<HomeHmvodMoviePageViewModel, LayoutHomeActivityHmvodMovieBinding>
        implements HomeHmvodMoviePageView {

    public static final String TAG = "HomeHmvodMovieActivity";


    /**
     * Kept after the parameter rewrite so that the play model can carry the same detail URL.
     */
    public String detailURL;

    @Override
    public HomeHmvodMoviePageViewModel createViewModel() {
        return new HomeHmvodMoviePageViewModel(getApplication(), this,
                new HomeHmvodMoviePageModel());
    }

    @Override
    public void doCreate() {
        // The parent call comes first, so EventBus registration and the 5G flag are in place
        // before the fetch starts.
        super.doCreate();
        Intent intent = getIntent();
        if (null != intent) {
            detailURL = intent.getStringExtra("detailUrl");
            String localToken = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
            String localMobileNo = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(
                    MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
            // Each rewrite replaces only a parameter already in the URL and is skipped when the
            // local value is empty. For example, a URL without areaCode is fetched without it.
            detailURL = replaceAccessTokenReg(detailURL, "mobileno", localMobileNo);
            detailURL = replaceAccessTokenReg(detailURL, "token", localToken);
            detailURL = replaceAccessTokenReg(detailURL, "areaCode", CacheHelper.getDisk().getAsString("areaCode"));
            mViewModel.fetchHmvodMovieDetailData(detailURL);
        }
    }

    @Override
    public void doStart() {
        // Set on every start; a new listener replaces the old one, so repeated starts do not stack
        // handlers.
        mViewBinding.hmvodMovieBackView.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doDestroy() {
        super.doDestroy();
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        // Turns on swipe-to-close for this page, overriding the parent's false.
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


    @Override
    public void onHmvodMovieDetailDataObserver() {
        // The view model calls this after both success and failure. On failure the stored model is
        // null, so the method returns and the page keeps its current content.
        HmvodMovieDetailModel movieDetailModel = mViewModel.pageModel().getMovieDetailModel();
        if (null == movieDetailModel) {
            return;
        }
        HmvodMovieDetailModel.ProgramBean hmvodMovieDetailProgramBean  = movieDetailModel.getProgram();
        if(null == hmvodMovieDetailProgramBean) {
            return;
        }
        ImageLoader.load(this, hmvodMovieDetailProgramBean.getImageURL(),
                R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, mViewBinding.hmvodMovieTopBgImgView);
        mViewBinding.hmvodMovieAssetTitleView.setText(hmvodMovieDetailProgramBean.getTitle());
        mViewBinding.hmvodMovieAssetLevelView.setText(hmvodMovieDetailProgramBean.getRestriction());
        mViewBinding.hmvodMovieAssetDirectorView.setText(hmvodMovieDetailProgramBean.getDirector());
        mViewBinding.hmvodMovieAssetActorView.setText(hmvodMovieDetailProgramBean.getActor());
        mViewBinding.hmvodMovieAssetRegionView.setText(hmvodMovieDetailProgramBean.getLocale());
        mViewBinding.hmvodMovieAssetYearView.setText(hmvodMovieDetailProgramBean.getReleaseYear());
        // 下架时间
        mViewBinding.hmvodMovieAssetOffShelfTimeView.setText("");
        mViewBinding.hmvodMovieAssetDurationView.setText(hmvodMovieDetailProgramBean.getDuration());
        mViewBinding.hmvodMovieAssetDescView.setText(hmvodMovieDetailProgramBean.getDescription());
        // The order URL is read once when the data arrives and captured by the listener. A later
        // detail response installs a new listener with its own URL.
        String playUrl = hmvodMovieDetailProgramBean.getMovie().getOrderURL();
        mViewBinding.hmvodMoviePlayView.setOnClickListener(v -> {
            // With an empty order URL the button does nothing, and no play checks run.
            if (TextUtils.isEmpty(playUrl)) {
                return;
            }
            // A new play model is built on each press from the program captured when the data was
            // bound, so repeated presses give prePlay separate objects.
            HmvodPlayModel hmvodPlayModel = new HmvodPlayModel();
            // 资产来源
            hmvodPlayModel.setAssetFrom(0);
            hmvodPlayModel.setAssetId(String.valueOf(hmvodMovieDetailProgramBean.getProgramId()));
            hmvodPlayModel.setAssetImg(hmvodMovieDetailProgramBean.getImageURL());
            hmvodPlayModel.setAssetName(hmvodMovieDetailProgramBean.getTitle());
            hmvodPlayModel.setDetailUrl(detailURL);
            // 点播电影默认只有1集
            hmvodPlayModel.setEpisodes(1);
            hmvodPlayModel.setProgramId(hmvodMovieDetailProgramBean.getProgramId());
            hmvodPlayModel.setItemId(hmvodMovieDetailProgramBean.getProgramGuid());
            hmvodPlayModel.setItemName(hmvodMovieDetailProgramBean.getTitle());
            hmvodPlayModel.setLayout("Page_Detail_HM");
            hmvodPlayModel.setVodType(hmvodMovieDetailProgramBean.getVodType());
            hmvodPlayModel.setWarning(hmvodMovieDetailProgramBean.getWarning());
            hmvodPlayModel.setProgramClassify("movie");
            hmvodPlayModel.setStartPosition(0L);
            hmvodPlayModel.setStartShowPoint(0L);
            hmvodPlayModel.setPreviewImgUrl(hmvodMovieDetailProgramBean.getMovie().getPreviewURL());
            // prePlay stores these arguments, so a later order-success event replays them for this
            // same program.
            prePlay(playUrl, hmvodMovieDetailProgramBean.getVodType(), hmvodPlayModel);
        });
    }
}
