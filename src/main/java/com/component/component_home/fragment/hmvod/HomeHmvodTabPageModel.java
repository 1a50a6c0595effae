/*
 * Holds the latest result of each of the three requests for the hmvod tab. The view model's
 * setters overwrite a field on every response and set it to null on failure, and the fragment
 * reads the fields through the getters inside its observer callbacks. Each field starts as a fresh
 * empty instance, so a getter returns non-null until a request fails.
 */
package com.component.component_home.fragment.hmvod;

import com.component.component_home.fragment.hmvod.model.HmvodCategoryRollingListModel;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.component.component_home.fragment.hmvod.model.HmvodSpecialCategoryListModel;
import com.component.module_base.page.PageModel;

public class HomeHmvodTabPageModel implements PageModel{

    public HmvodCategoryRollingListModel rollingListModel = new HmvodCategoryRollingListModel();

    public HmvodSpecialCategoryListModel categoryListModel = new HmvodSpecialCategoryListModel();

    public HmvodProgramListModel programListModel = new HmvodProgramListModel();


    public HmvodCategoryRollingListModel getRollingListModel() {
        return rollingListModel;
    }

    public void setRollingListModel(HmvodCategoryRollingListModel rollingListModel) {
        this.rollingListModel = rollingListModel;
    }

    public HmvodSpecialCategoryListModel getCategoryListModel() {
        return categoryListModel;
    }

    public void setCategoryListModel(HmvodSpecialCategoryListModel categoryListModel) {
        this.categoryListModel = categoryListModel;
    }

    public HmvodProgramListModel getProgramListModel() {
        return programListModel;
    }

    public void setProgramListModel(HmvodProgramListModel programListModel) {
        this.programListModel = programListModel;
    }
}
