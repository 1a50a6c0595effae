/*
 * Carries one list reply as a result string, an integer error code and a list whose element type
 * is nested in HmvodCategoryListModel, so a change to that nested class changes what this list
 * holds.
 */
package com.component.component_home.fragment.hmvod.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class HmvodSpecialCategoryListModel implements Serializable {

    private String result;
    private int errorCode;
    /**
     * The getter and setter pass this list reference through without copying, so an edit made
     * through one holder is seen by every other holder.
     */
    private List<HmvodCategoryListModel.TabListBean.MainListBean> list;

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

    public List<HmvodCategoryListModel.TabListBean.MainListBean> getList() {
        return list;
    }

    public void setList(List<HmvodCategoryListModel.TabListBean.MainListBean> list) {
        this.list = list;
    }
}
