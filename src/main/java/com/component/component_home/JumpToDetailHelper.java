/*
 * Routes a tapped home-screen element to the right page by its layout string, and launches partner
 * apps through task chains. jumpToDetail checks the layout against a fixed set of values in turn.
 * The first match either navigates through a service manager or starts one of the deepLink
 * methods, then returns; an unmatched layout does nothing. Each deepLink method builds a
 * ReactTaskChain that shows a loading dialog, runs an auth task with its own number, checks that
 * the partner app is installed and then jumps; its finish callback dismisses the dialog stored
 * under "loadingDialog". replaceParam fills device, user and app values into an HMVOD link before
 * it is opened.
 */
package com.component.component_home;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.task.HmvodPlayLoadingTask;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.task.DeepLinkBusinessAuthTask;
import com.component.component_home.task.blacknut.DeepLinkBlacknutCheckInstallTask;
import com.component.component_home.task.blacknut.DeepLinkBlacknutJumpTask;
import com.component.component_home.task.mango.DeepLinkMangoCheckInstallTask;
import com.component.component_home.task.mango.DeepLinkMangoJumpTask;
import com.component.component_home.task.mytv.DeepLinkMyTvCheckInstallTask;
import com.component.component_home.task.mytv.DeepLinkMyTvJumpTask;
import com.component.component_home.task.onePlay.DeepLinkOnePlayCheckInstallTask;
import com.component.component_home.task.onePlay.DeepLinkOnePlayJumpTask;
import com.component.component_home.task.tvb.DeepLinkTvbCheckEmailTask;
import com.component.component_home.task.tvb.DeepLinkTvbCheckInstallTask;
import com.component.component_home.task.tvb.DeepLinkTvbCheckTvbTokenTask;
import com.component.component_home.task.tvb.DeepLinkTvbJumpTask;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.AppUtils;
import com.component.module_base.utils.NetUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

import lanmerel.tv.cache.CacheHelper;

/**
 * Holds only static methods and no instance state; the shared inputs it reads are the disk-cached
 * language and the user service.
 */
public class JumpToDetailHelper {

    public static final String TAG = "JumpToDetailHelper";

    /**
     * 跳转到详情页面
     *
     * @param _activity
     * @param _elementBean
     */
    public static void jumpToDetail(AppCompatActivity _activity, HomeTabModel.DataBean.CompsBean.ElementBean _elementBean) {
        // Every branch below dispatches on layout and most pass jsonUrl on, so a null element or
        // an empty jsonUrl or layout is logged and stops here.
        if (_elementBean == null || TextUtils.isEmpty(_elementBean.getJsonUrl()) || TextUtils.isEmpty(_elementBean.getLayout())) {
            L.e(TAG,"jsonUrl or layout is null, return");
            return;
        }

        String layout = _elementBean.getLayout();

        // Ad banners are recognised but lead nowhere; CTM_App_Full_Live below ends the same way.
        if (TextUtils.equals(layout, "CTM_App_Ad_Banner")) {
            L.e(TAG,"ad do not jump, return");
            return;
        }

        // Web pages open in the common web page. Only links whose path is exactly /ctm-activity/h5
        // get the cached language and the user's phone number appended; e.g.
        // "/ctm-activity/h5?x=1" gains "&l=<LANG>&userId=<tel>", while "/ctm-activity/h5" gains
        // "?l=<LANG>&userId=<tel>".
        if (TextUtils.equals(layout, "CTM_App_Page_Url")) {
            String jsonUrl = _elementBean.getJsonUrl();
            if (!TextUtils.isEmpty(jsonUrl)) {
                Uri uri = Uri.parse(jsonUrl);
                String uriPath = uri.getPath();
                L.e(TAG, "uriPath--->>>" + uriPath);
                if (TextUtils.equals(uriPath,"/ctm-activity/h5")){
                    // The separator depends on whether a query string already exists, so the added
                    // parameters join it instead of starting a second one.
                    if (jsonUrl.contains("?")) {
                        jsonUrl = jsonUrl + "&l=" + CacheHelper.getDisk().getAsString("LANG") +
                                "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
                    } else {
                        jsonUrl = jsonUrl + "?l=" + CacheHelper.getDisk().getAsString("LANG") +
                                "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
                    }
                }
            }
            L.e(TAG,"jsonUrl--->>>" + jsonUrl);
            // Links with any other path are opened unchanged; the element title and the fixed "6"
            // are passed through as they stand.
            MineFragmentServiceManager.navigateCommonWebPage(jsonUrl, _elementBean.getTitle(),"6");
            return;
        }

        if (TextUtils.equals(layout, "CTM_App_Full_Live")) {
            return;
        }

        // The live detail and subject branches hand jsonUrl straight to the target page.
        if (TextUtils.equals(layout, "CTM_App_Page_Detail_Live")) {
            DetailActivityServiceManager.navigateLiveDetailPage(_elementBean.getJsonUrl());
            return;
        }

        if (TextUtils.equals(layout, "CTM_App_Page_Filter")) {
            // The filter page takes an empty first argument, the element's linkObjId and a
            // localized title, not jsonUrl.
            HomeRouterNavigateManager.navigateFilterPage("", _elementBean.getLinkObjId(),_activity.getResources().getString(R.string.home_filter_str));
            return;
        }

        if (TextUtils.equals(layout, "CTM_App_Page_Subject")) {
            HomeRouterNavigateManager.navigateSubjectPage(_elementBean.getJsonUrl());
            return;
        }

        // TVB goes through the task chain in deepLinkToTVB, which also receives the layout and the
        // raw jsonUrl.
        if (TextUtils.equals(layout, "CTM_App_Page_TVB")) {
            L.e(TAG,"TVB资产跳转");
            deepLinkToTVB(_activity,layout,_elementBean.getJsonUrl());
            return;
        }

        if (TextUtils.equals(layout,"CTM_App_Page_HMVOD")){
            L.e(TAG,"hmvod资产跳转");
            // The HMVOD link is filled in by replaceParam first; a result containing
            // "seasonDetail" opens the TV page and any other opens the movie page.
            String jsonUrl = replaceParam(_activity,_elementBean.getJsonUrl());
            if (jsonUrl.contains("seasonDetail")){
                HomeServiceManager.navigateHomeHmvodTvPage(false,jsonUrl);
            }else {
                HomeServiceManager.navigateHomeHmvodMoviePage(false,jsonUrl);
            }
            return;
        }

        // Mango TV takes nothing from the element; the chain works from the activity alone.
        if (TextUtils.equals(layout,"CTM_App_Page_Mangotv")){
            deepLinkToMangoTV(_activity);
            return;
        }

        // The two cloud game branches differ only in the target page; both pass the link, the
        // layout and the category id and name.
        if (TextUtils.equals(layout, "CTM_App_Page_Detail_Cloud_Game")) {
            DetailActivityServiceManager.navigateBlacknutGameDetailPage(_elementBean.getJsonUrl(),layout,_elementBean.getCategoryId(), _elementBean.getCategoryName());
            return;
        }

        if (TextUtils.equals(layout, "CTM_App_Page_Detail_Cloud_Game_O")){
            DetailActivityServiceManager.navigateOneplayGameDetailPage(_elementBean.getJsonUrl(),layout,_elementBean.getCategoryId(),_elementBean.getCategoryName());
            return;
        }

        if (TextUtils.equals(layout, "CTM_App_Page_Detail_Column")
                || TextUtils.equals(layout, "CTM_App_Page_Detail_Movie")
                || TextUtils.equals(layout, "CTM_App_Page_Detail_Series")) {

            //跳转点播详情页面
            String playNum = _elementBean.getPlayNum();
            // An empty play count becomes "0" so parseInt gets a number; a non-numeric value makes
            // parseInt throw NumberFormatException.
            if (TextUtils.isEmpty(playNum)) {
                playNum = "0";
            }
            DetailActivityServiceManager.navigateVodDetailPage(_elementBean.getJsonUrl(), layout, _elementBean.getCategoryId(), _elementBean.getCategoryName(), Integer.parseInt(playNum));
            return;
        }

    }

    /**
     * 跳转到MangoTV
     * @param _homeFragment
     */
    public static void deepLinkToMangoTV(AppCompatActivity _homeFragment) {
        // Tasks are added in order: loading dialog, business auth with 16, install check, then
        // jump. The finish callback casts the value stored under "loadingDialog" in the chain to
        // CommonDialogFragment and dismisses it, so a dialog must be stored under that key by the
        // time the chain finishes.
        ReactTaskChain.from(0).add(new HmvodPlayLoadingTask(_homeFragment)) // 1、显示Loading
                .add(new DeepLinkBusinessAuthTask(_homeFragment, 16))
                .add(new DeepLinkMangoCheckInstallTask(_homeFragment)) // 2、mangotv检测是否安装
                .add(new DeepLinkMangoJumpTask(_homeFragment)) // 3、mangotv跳转
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonDialogFragment loadingDialog = (CommonDialogFragment) super.get("loadingDialog");
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * 跳转到TVB
     * @param _homeFragment
     */
    public static void deepLinkToTVB(AppCompatActivity _homeFragment,String _layout,String _deepLinkUrl) {
        // Same pattern as deepLinkToMangoTV, with an e-mail check before the auth task (15) and a
        // TVB token check between the install check and the jump; only the jump task sees the
        // layout and link.
        ReactTaskChain.from(0).add(new HmvodPlayLoadingTask(_homeFragment)) // 1、显示Loading
                .add(new DeepLinkTvbCheckEmailTask(_homeFragment)) // 1、tvb检测邮箱
                .add(new DeepLinkBusinessAuthTask(_homeFragment, 15))
                .add(new DeepLinkTvbCheckInstallTask(_homeFragment)) // 2、tvb检测是否安装
                .add(new DeepLinkTvbCheckTvbTokenTask(_homeFragment)) // 3、tvb检测token
                .add(new DeepLinkTvbJumpTask(_homeFragment,_layout,_deepLinkUrl)) // 4、tvb跳转
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonDialogFragment loadingDialog = (CommonDialogFragment) super.get("loadingDialog");
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * 跳转到MyTV
     * @param _homeFragment
     */
    public static void deepLinkToMyTv(AppCompatActivity _homeFragment, String _deepLinkUrl) {
        // MyTV chain with auth number 21; the deep link reaches only the jump task, and the finish
        // callback dismisses the loading dialog as in the other chains.
        ReactTaskChain.from(0).add(new HmvodPlayLoadingTask(_homeFragment)) // 1、显示Loading
                .add(new DeepLinkBusinessAuthTask(_homeFragment, 21))
                .add(new DeepLinkMyTvCheckInstallTask(_homeFragment)) // 2、mytv检测是否安装
                .add(new DeepLinkMyTvJumpTask(_homeFragment, _deepLinkUrl)) // 3、mytv跳转
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonDialogFragment loadingDialog = (CommonDialogFragment) super.get("loadingDialog");
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * 跳转到Blacknut游戏App
     * @param _homeFragment
     */
    public static void deepLinkToBlacknutGameApp(AppCompatActivity _homeFragment, String _deepLinkUrl) {
        // Blacknut chain with auth number 18, in the same order as the others.
        ReactTaskChain.from(0).add(new HmvodPlayLoadingTask(_homeFragment)) // 1、显示Loading
                .add(new DeepLinkBusinessAuthTask(_homeFragment, 18))
                .add(new DeepLinkBlacknutCheckInstallTask(_homeFragment)) // 2、游戏检测是否安装
                .add(new DeepLinkBlacknutJumpTask(_homeFragment, _deepLinkUrl)) // 3、游戏跳转
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonDialogFragment loadingDialog = (CommonDialogFragment) super.get("loadingDialog");
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * 跳转到OnePlay游戏app
     * @param _homeFragment
     * @param _deepLinkUrl
     */
    public static void deepLinkToOnePlayGameApp(AppCompatActivity _homeFragment, String _deepLinkUrl) {
        // OnePlay chain with auth number 20, in the same order as the others.
        ReactTaskChain.from(0).add(new HmvodPlayLoadingTask(_homeFragment)) // 1、显示Loading
                .add(new DeepLinkBusinessAuthTask(_homeFragment, 20))
                .add(new DeepLinkOnePlayCheckInstallTask(_homeFragment))
                .add(new DeepLinkOnePlayJumpTask(_homeFragment, _deepLinkUrl))
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonDialogFragment loadingDialog = (CommonDialogFragment) super.get("loadingDialog");
                        loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Rewrites known query parameters of a deep link with current values and returns the result;
     * an empty link gives "".
     */
    public static String replaceParam(AppCompatActivity _homeFragment,String _deepLink){
        if (TextUtils.isEmpty(_deepLink)){
            return "";
        }
        // A missing token or phone number becomes the literal "UNKNOWN", so those parameters are
        // never left blank.
        String token = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
        if (TextUtils.isEmpty(token)) {
            token = "UNKNOWN";
        }
        String mobileNO = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        if (TextUtils.isEmpty(mobileNO)) {
            mobileNO = "UNKNOWN";
        }
        // Each replaceAll swaps every "key=value" run up to the next & for a fresh value, so only
        // keys already in the link are updated and none are added; e.g. "?appVersion=&token=old"
        // becomes "?appVersion=<versionName>&token=<token>". The device model has its spaces
        // removed, or is "Android" if empty, and buildVersion is formatted as an integer.
        return _deepLink.replaceAll("appVersion=[^&]*", String.format("appVersion=%s", AppUtils.getAppVersionName(_homeFragment)))
                .replaceAll("buildVersion=[^&]*", String.format("buildVersion=%d", AppUtils.getAppVersionCode(_homeFragment)))
                .replaceAll("deviceModel=[^&]*", String.format("deviceModel=%s", TextUtils.isEmpty(Build.MODEL) ? "Android" : Build.MODEL.replace(" ", "")))
                .replaceAll("deviceSerial=[^&]*", String.format("deviceSerial=%s", AppUtils.getDeviceUID(_homeFragment)))
                .replaceAll("network=[^&]*", String.format("network=%s", NetUtils.getNetType(_homeFragment)))
                .replaceAll("osVersion=[^&]*", String.format("osVersion=%s", Build.VERSION.RELEASE))
                .replaceAll("language=[^&]*", String.format("language=%s", CacheHelper.getDisk().getAsString("LANG")))
                .replaceAll("token=[^&]*", String.format("token=%s", token))
                .replaceAll("mobileno=[^&]*", String.format("mobileno=%s", mobileNO));
    }
}
