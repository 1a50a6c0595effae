/*
 * Builds the feedback mail for the call-center screen. sendMail composes a subject and a body with
 * <br> line breaks, hands both to MailUtil.send, and forwards the reported success flag to the
 * page view.
 */
package com.component.component_mine.activity.callCenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BuildConfig;
import com.component.component_mine.utils.MailUtil;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.PageViewModel;

public class CallCenterPageViewModel extends PageViewModel<CallCenterPageView, CallCenterPageModel> {
    public MutableLiveData<CallCenterPageModel> modelMutableLiveData = new MutableLiveData<>();

    public CallCenterPageViewModel(@NonNull Application application, @NonNull CallCenterPageView pageView, @NonNull CallCenterPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public CallCenterPageView pageView() {
        return pageView;
    }

    @Override
    public CallCenterPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<CallCenterPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    public void sendMail(String adviceInfo, String contactInfo) {
        // A test suffix is added to the subject only when BuildConfig.isTestEnvironment is true.
        MailUtil.send("Acme小屏客戶意見反饋" + (BuildConfig.isTestEnvironment ? "（測試）" : ""), prepareMainContent(adviceInfo, contactInfo), new MailUtil.OnSendListener() {
            @Override
            public void onSend(boolean isSuccess) {
                // The flag is passed on unchanged; the activity decides what to show.
                pageView().onSendMailResultObserver(isSuccess);
            }
        });
    }

    /**
     * Joins three labelled lines with <br>: the advice, the contact text as entered, and the
     * stored phone number. For example, advice "slow" and contact "abc" give the advice label +
     * slow, <br>, the contact label + abc, <br>, then the phone label + the number.
     */
    public final String prepareMainContent(String adviceInfo, String contactInfo) {
        String mainContent = "建議意見：" + adviceInfo;
        mainContent += "<br>";
        mainContent += "聯繫方式：" + contactInfo;
        // The phone number is read from the mine service's USER_TEL info when the body is built.
        // If that lookup returns null, concatenation writes the text null.
        String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        mainContent += "<br>";
        mainContent += "手機號碼：" + userTel;
        return mainContent;
    }
}
