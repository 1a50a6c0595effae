/*
 * Data holder shared by the view model and the fragment. The view model stores its results here,
 * and the fragment callbacks read them through pageModel(). personalData starts as null, while
 * userInfo and netHistoryModel start as empty instances.
 */
package com.component.component_mine;

import com.component.component_mine.activity.history.model.NetHistoryModel;
import com.component.component_mine.model.LatestUserInfoModel;
import com.component.component_mine.model.PersonalCenterModel;
import com.component.module_base.page.PageModel;

import java.util.List;

public class MinePageModel implements PageModel {

    /**
     * Null until setPersonalData is called. The fragment treats null the same as an empty list.
     */
    public List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> personalData;

    /**
     * Starts non-null, so the fragment's null check on it only matters after setUserInfo(null).
     * Its getData() can still be null.
     */
    public LatestUserInfoModel userInfo=new LatestUserInfoModel();

    public NetHistoryModel netHistoryModel=new NetHistoryModel();

    public MinePageModel(){

    }

    public List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> getPersonalData() {
        return personalData;
    }

    public void setPersonalData(List<PersonalCenterModel.DataBean.CompsBean.ElementsBean> personalData) {
        this.personalData = personalData;
    }

    public LatestUserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LatestUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public NetHistoryModel getNetHistoryModel() {
        return netHistoryModel;
    }

    public void setNetHistoryModel(NetHistoryModel netHistoryModel) {
        this.netHistoryModel = netHistoryModel;
    }

}
