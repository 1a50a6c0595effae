/*
 * Sends the two network calls behind the nickname page and passes each result back to the page
 * view. Both build a form map from the signed-in user's id and token, the cached language, and
 * fixed version and platform values. The duplicate check also sends the phone number as accountId
 * and the device id. Its integer result goes to onCheckNicknameObserver. The save request reports
 * a plain success flag to onModifyNicknameObserver.
 */
package com.component.component_mine.activity.nickname;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.nickname.model.CheckNicknameModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.utils.DevicesInfoUtils;

import java.util.HashMap;

import lanmerel.tv.cache.CacheHelper;

public class ModifyNicknamePageViewModel extends PageViewModel<ModifyNicknamePageView, ModifyNicknamePageModel> {

    /**
     * Returned by mutablePageModel; nothing in this class ever posts a value to it.
     */
    public MutableLiveData<ModifyNicknamePageModel> modelMutableLiveData = new MutableLiveData<>();


    public ModifyNicknamePageViewModel(@NonNull Application application, @NonNull ModifyNicknamePageView pageView, @NonNull ModifyNicknamePageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public ModifyNicknamePageView pageView() {
        return pageView;
    }

    @Override
    public ModifyNicknamePageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<ModifyNicknamePageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void checkNicknameDuplicate(Context context, String nickname) {
        HashMap params = new HashMap<>();
        // The user's phone number is sent under the accountId key.
        params.put("accountId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("name", nickname);
        params.put("mac", DevicesInfoUtils.fetchDeviceID(context));
        // Language code read from the disk cache under the key LANG.
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("platformCode", HttpRequestManager.platformCode);

        // The path is appended to BMS_ROOT_URL with no separator added; both requests build their
        // URL this way.
        HttpRequestManager.getInstance().httpPostRequest(
                String.format("%suser/ctmlogin/selectUserName", HttpRequestManager.BMS_ROOT_URL),
                params,
                CheckNicknameModel.class,
                new HttpRequestManager.OnHttpRequestListener<CheckNicknameModel>() {

                    @Override
                    public void onRequestSuccess(CheckNicknameModel t) {
                        // With code 200, the server's data value is passed through unchanged, and
                        // the page treats only 0 as available.
                        if (t.getCode() == 200) {
                            pageView().onCheckNicknameObserver(t.getData());
                        } else {
                            // A non-200 reply reports 0, which the page handles like an available
                            // name and goes on to save.
                            pageView().onCheckNicknameObserver(0);
                        }
                    }

                    @Override
                    public void onRequestFail(int statusCode, String errorMsg) {
                        // A failed request also reports 0, so the page still moves on to the save
                        // request.
                        pageView().onCheckNicknameObserver(0);
                    }
                }
        );
    }

    /**
     * Called by the page only after the duplicate check returned 0. Unlike the check, it sends no
     * accountId or device id.
     */
    public void postModifyNickname(String nickname) {
        HashMap params = new HashMap<>();
        params.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        params.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        params.put("name", nickname);
        params.put("lang", CacheHelper.getDisk().getAsString("LANG"));
        params.put("version", HttpRequestManager.UDS_VERSION);
        params.put("platformCode", HttpRequestManager.platformCode);

        HttpRequestManager.getInstance().httpPostRequest(
                HttpRequestManager.BMS_ROOT_URL + "user/login/changeUserInfoLang",
                params,
                BaseModel.class,
                new HttpRequestManager.OnHttpRequestListener<BaseModel>() {

                    @Override
                    public void onRequestSuccess(BaseModel t) {
                        // Only code 200 counts as success; any other code and any failed request
                        // both report false, which re-enables the save button without closing the
                        // page.
                        if (t.getCode() == 200) {
                            pageView().onModifyNicknameObserver(true);
                        } else {
                            pageView().onModifyNicknameObserver(false);
                        }
                    }

                    @Override
                    public void onRequestFail(int statusCode, String errorMsg) {
                        pageView().onModifyNicknameObserver(false);
                    }
                }
        );
    }
}
