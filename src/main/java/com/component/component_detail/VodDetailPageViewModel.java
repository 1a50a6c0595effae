/*
 * Turns the detail activity's launch intent into a VodFragment and manages which fragment is
 * shown. createVodFragment reads either deep-link query parameters or regular extras into a
 * TabItemModel, builds the fragment and passes it to the page view. The view then calls
 * switchFragment, which adds or shows the fragment, records it as current here and in the page
 * model, and republishes the model through LiveData.
 */
package com.component.component_detail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_detail.model.TabItemModel;
import com.component.component_detail.vod.VodFragment;
import com.component.module_base.page.PageViewModel;
import com.lanmerel.tv.log.L;

public class VodDetailPageViewModel extends PageViewModel<VodDetailPageView, VodDetailPageModel> {

    public MutableLiveData<VodDetailPageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * Tracks the shown fragment so the next switch knows what to hide; switchFragment mirrors it
     * into the page model.
     */
    public Fragment currentFragment;

    public VodDetailPageViewModel(@NonNull Application application, @NonNull VodDetailPageView pageView, @NonNull VodDetailPageModel pageModel) {
        super(application, pageView, pageModel);
    }


    @Override
    public VodDetailPageView pageView() {
        return pageView;
    }

    @Override
    public VodDetailPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<VodDetailPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }


    public void createVodFragment(Intent intent) {
        // Defaults stay in place for anything the intent does not supply, so a VIEW intent with no
        // data still builds a fragment with empty strings and playNum -1.
        String jsonUrl = "";
        String layout = "";
        String categoryId = "";
        String categoryName = "";
        int playNum = -1;
        String action = intent.getAction();
        L.e("deeplink", "action--->>>>" + action);
        // ACTION_VIEW marks a deep link, whose inputs come from the URI query; any other action
        // reads named extras. For deep links, categoryId and categoryName stay empty.
        if (TextUtils.equals(action, Intent.ACTION_VIEW)) {
            Uri data = intent.getData();
            if (data != null) {
                // The EPG root URL is formatted with mAsset, then the asset id is appended
                // URL-encoded, so characters such as & or spaces cannot break the query.
                jsonUrl = String.format("%s&assetId=%s", String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset" ), Uri.encode(data.getQueryParameter("assetId")));
                if (TextUtils.isEmpty(data.getQueryParameter("layout"))) {
                    layout = "CTM_App_Page_Layout_Detail_Movie";
                } else {
                    layout = data.getQueryParameter("layout");
                }
                String playNumStr = data.getQueryParameter("playNum");
                if (!TextUtils.isEmpty(playNumStr) && playNumStr != null) {
                    // A non-numeric playNum keeps the default of -1.
                    try {
                        playNum = Integer.parseInt(playNumStr);
                    } catch (NumberFormatException e) {
                        playNum = -1;
                    }
                }

            }
        } else {
            // getStringExtra returns null for a missing extra, so these fields can be null here,
            // unlike the deep-link path.
            jsonUrl = intent.getStringExtra("jsonUrl");
            layout = intent.getStringExtra("layout");
            categoryId = intent.getStringExtra("category_id");
            categoryName = intent.getStringExtra("category_name");
            playNum = intent.getIntExtra("playNum", -1);
        }
        TabItemModel itemModel = new TabItemModel();
        itemModel.setTabItemType(0);
        itemModel.setTabJsonUrl(jsonUrl);
        itemModel.setAssetLayout(layout);
        itemModel.setCategoryId(categoryId);
        itemModel.setCategoryName(categoryName);
        itemModel.setPlayNum(playNum);
        VodFragment vodFragment = VodFragment.getInstance(itemModel);
        pageView().onVodFragmentCreated(vodFragment);
    }


    public void switchFragment(AppCompatActivity activity, Fragment fragment, @IdRes int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // On first display the fragment is added with its simple class name as tag, and the
        // current fragment is hidden. commitAllowingStateLoss lets this run even after state has
        // been saved, though the change is lost if the activity is restored.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();

        } else {
            // An already added fragment is only toggled visible, so its view and state are kept.
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }

        currentFragment = fragment;
        pageModel().setCurrentFragment(currentFragment);
        // setValue must be called on the main thread, so switchFragment has to run there.
        modelMutableLiveData.setValue(pageModel());
        pageView().onCurrentFragmentChanged();

    }


}
