/*
 * Loads the MyTV recommendation rows over HTTP and rebuilds the page model list from them.
 * fetchData sends a GET, parses the JSON array into MytvModel rows and tags each row by matching
 * its row id against four ids chosen by build environment. Only the first row of each kind is
 * kept, in the fixed order banner, live, vertical, single, followed by a no-more-data marker.
 * onFetchMyTvDataObserver is called after success, empty data or failure alike, and reads the
 * result from the page model.
 */
package com.component.component_home.fragment.myty;

import android.app.Application;
import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.Request;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BuildConfig;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.module_base.page.PageViewModel;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeMytvTabPageViewModel extends PageViewModel<HomeMytvTabPageView, HomeMytvTabPageModel> {

    /**
     * Row ids that select each layout kind; each takes one of two values depending on
     * BuildConfig.isTestEnvironment.
     */
    public final String Layout_Banner_Row_Id;
    public final String Layout_Live_Row_Id;
    public final String Layout_Vertical_Row_Id;
    public final String Layout_Single_Row_Id;

    public HomeMytvTabPageViewModel(@NonNull Application application, @NonNull HomeMytvTabPageView pageView, @NonNull HomeMytvTabPageModel pageModel) {
        super(application, pageView, pageModel);
        Layout_Banner_Row_Id = BuildConfig.isTestEnvironment ? "625e3c8fc4446491d7ea55f8" : "61138c516bd1e07d2b57efb4";
        Layout_Vertical_Row_Id = !BuildConfig.isTestEnvironment ? "62c3dcc56320d60018814695" : "61138c516bd1e07d2b57efb4";
        Layout_Single_Row_Id = BuildConfig.isTestEnvironment ? "62d785ff7d5515001866f739" : "61123f296bd1e07d2b57ef7d";
        Layout_Live_Row_Id = BuildConfig.isTestEnvironment ? "638eb751a14cd16bfa0c7b4b" : "640164fc5e059ed6553c05ce";
    }

    @Override
    public MutableLiveData<HomeMytvTabPageModel> mutablePageModel() {
        return null;
    }

    @Override
    public HomeMytvTabPageView pageView() {
        return pageView;
    }

    @Override
    public HomeMytvTabPageModel pageModel() {
        return pageModel;
    }


    public void fetchData() {
        String url = "https://rapi.mytvsuper.com/v1/recommendation-mpm-launcher?platform=ctm_app_web";
        L.e("MyTv", "fetch mytv data url--->>>" + url);

        // 30000 ms timeout; both callbacks below end by notifying the view.
        HttpRequest.proxy().method(Request.Method.GET).timeout(30000).url(url).callback(new HttpCallback<String>() {
            @Override
            public void onSuccess(String response, ResponseExtra extra) {
                super.onSuccess(response, extra);
                List<MytvModel> data = new Gson().fromJson(response, new TypeToken<List<MytvModel>>() {
                }.getType());
                // A null or empty parse does not clear the page model, so the view re-reads the
                // list it held before.
                if (data != null && !data.isEmpty()) {
                    L.e("MyTv", "fetch mytv data success:::" + data.size());

                    // First index found for banner, live, vertical and single, in that slot order;
                    // -1 means none seen yet.
                    int[] layoutIndexes = {-1, -1, -1, -1};
                    for (int i = 0; i < data.size(); i++) {
                        String row_id = data.get(i).getRow_id();
                        // The else-if chain gives each row at most one kind; later rows of an
                        // already found kind still get their layout set but are not kept.
                        if (TextUtils.equals(row_id, Layout_Banner_Row_Id)) {
                            data.get(i).setLayout("MyTv_Category_Banner");
                            if (layoutIndexes[0] == -1) {
                                layoutIndexes[0] = i;
                            }
                        } else if (TextUtils.equals(row_id, Layout_Live_Row_Id)) {
                            data.get(i).setLayout("MyTv_Category_Live");
                            if (layoutIndexes[1] == -1) {
                                layoutIndexes[1] = i;
                            }
                        } else if (TextUtils.equals(row_id, Layout_Vertical_Row_Id)) {
                            data.get(i).setLayout("MyTv_Category_Vertical");
                            if (layoutIndexes[2] == -1) {
                                layoutIndexes[2] = i;
                            }
                        } else if (TextUtils.equals(row_id, Layout_Single_Row_Id)) {
                            // Single rows get no layout here because they are replaced by per-item
                            // copies below.
                            if (layoutIndexes[3] == -1) {
                                layoutIndexes[3] = i;
                            }
                        }
                    }

                    // Cleared only after a usable response; output follows slot order, not
                    // response order. Example: rows [single with 3 items, banner, unmatched] give
                    // indexes {1,-1,-1,0} and a list of banner, three single rows and the marker,
                    // 5 entries. If no id matches, only the marker remains.
                    pageModel.clearDataList();
                    for (int i = 0; i < layoutIndexes.length; i++) {
                        if (layoutIndexes[i] != -1) {
                            MytvModel item = data.get(layoutIndexes[i]);
                            //单列，需要把列表嵌套改成内层单列
                            if (i == 3) {
                                // Splits the single row into one MytvModel per item, each copying
                                // row id, type and both titles and holding a one-element list.
                                for (MytvModel.ItemsBean itemsBean : item.getItems()) {
                                    MytvModel newItem = new MytvModel();
                                    newItem.setLayout("MyTv_Category_Single");
                                    newItem.setRow_id(item.getRow_id());
                                    newItem.setType(item.getType());
                                    newItem.setTitle_en(item.getTitle_en());
                                    newItem.setTitle_tc(item.getTitle_tc());
                                    newItem.setItems(new ArrayList<>(Collections.singletonList(itemsBean)));
                                    pageModel.addDataToList(newItem);
                                }
                            } else {
                                pageModel.addDataToList(item);
                            }
                        }
                    }
                    //添加 no more data
                    MytvModel item = new MytvModel();
                    // Has only its layout set and always ends the list built from a usable
                    // response.
                    item.setLayout("CTM_App_No_More_Data");
                    pageModel().addDataToList(item);

                    pageView.onFetchMyTvDataObserver();
                } else {
                    L.e("MyTv", "fetch mytv data success，but data list is empty");
                    pageView.onFetchMyTvDataObserver();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg, ResponseExtra extra) {
                super.onFail(errCode, errMsg, extra);
                // Failure leaves the page model unchanged but still notifies the view, so the
                // refresh indicator ends.
                pageView.onFetchMyTvDataObserver();
            }
        }).perform();
    }
}
