package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * HMVOD special categories of a tab.
 */
@Keep
public class HmvodSpecialCategoryListModel implements Serializable {

    private String result;
    private int errorCode;
    private List<HmvodCategoryRollingListModel.ListBean> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<HmvodCategoryRollingListModel.ListBean> getList() {
        return list;
    }

    public void setList(List<HmvodCategoryRollingListModel.ListBean> list) {
        this.list = list;
    }
}
