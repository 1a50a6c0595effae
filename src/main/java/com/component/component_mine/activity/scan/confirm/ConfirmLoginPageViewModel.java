/*
 * Sends the confirm-login request for a scanned code and records its outcome. confirmLogin reads
 * the user id and token from the mine fragment service and posts them to the given URL through
 * HttpRequestManager. On either callback it stores the result in the page model before calling
 * onScanConfirmLoginObserver, so the view should read the page model only inside that callback.
 */
package com.component.component_mine.activity.scan.confirm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

import java.util.HashMap;
import java.util.Map;

public class ConfirmLoginPageViewModel extends PageViewModel<ConfirmLoginPageView,ConfirmLoginPageModel> {

    public MutableLiveData<ConfirmLoginPageModel> modelMutableLiveData = new MutableLiveData<>();

    public ConfirmLoginPageViewModel(@NonNull Application application,@NonNull ConfirmLoginPageView pageView ,@NonNull ConfirmLoginPageModel pageModel) {
        super(application,pageView,pageModel);
    }

    @Override
    public ConfirmLoginPageView pageView() {
        return pageView;
    }

    @Override
    public ConfirmLoginPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<ConfirmLoginPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void confirmLogin(String url) {

        Map<String,String> map = new HashMap<>();
        // Both values are looked up by the enum constant's name string and sent under the keys
        // "userId" and "userToken".
        map.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        map.put("userToken",MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));

        HttpRequestManager.getInstance().httpPostRequest(url, map, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                // The model is set before the view is notified, so the observer reads this
                // response rather than a previous one.
                pageModel().setBaseModel(baseModel);
                pageView().onScanConfirmLoginObserver();
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg) {
                // Storing null marks failure; the activity checks for null to skip the toast and
                // keep the screen open.
                pageModel().setBaseModel(null);
                pageView().onScanConfirmLoginObserver();
            }
        });

    }
}
