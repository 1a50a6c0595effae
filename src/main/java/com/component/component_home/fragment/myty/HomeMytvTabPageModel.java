/*
 * Holds the ordered rows the MyTV list shows, one shared mutable list that the view model fills
 * and the fragment reads.
 */
package com.component.component_home.fragment.myty;

import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.module_base.page.PageModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMytvTabPageModel implements PageModel {

    public final List<MytvModel> dataList = new ArrayList<>();

    public List<MytvModel> getDataList() {
        return dataList;
    }

    public void addDataToList(MytvModel data) {
        dataList.add(data);
    }

    public void clearDataList() {
        dataList.clear();
    }
}
