/*
 * Loads and edits the user's collection list for one page. When nobody is logged in it uses the
 * local CollectionRepository, and otherwise it calls the collection HTTP endpoints.
 * fetchCollectData wraps either source's result in a NetCollectionModel and stores it in the page
 * model and in modelMutableLiveData, then calls the view's onFetchCollectionDataObserver. On
 * failure it stores null in both places. deleteCollectionData removes the selected items through
 * the same local-or-remote split and reports through onDeleteCollectionObserver. The select
 * helpers read or set each item's selected flag, which deletion relies on to know what to remove.
 */
package com.component.component_mine.activity.collect;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.collect.model.NetCollectionModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.collect.CollectionModel;
import com.component.component_mine_export.db.collect.CollectionRepository;
import com.component.module_base.page.PageViewModel;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class CollectPageViewModel extends PageViewModel<CollectPageView, CollectPageModel> {

    /**
     * Holds the page model after a successful fetch but is set to null on failure, so observers
     * must handle a null value.
     */
    public MutableLiveData<CollectPageModel> modelMutableLiveData = new MutableLiveData<>();

    public CollectPageViewModel(@NonNull Application application, @NonNull CollectPageView pageView, @NonNull CollectPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public CollectPageView pageView() {
        return pageView;
    }

    @Override
    public CollectPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<CollectPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * pageNum and pageSize only reach the remote request; the local branch always returns the
     * whole stored table.
     */
    public void fetchCollectData(Context context, int pageNum, int pageSize) {
            if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
                CollectionRepository.getInstance(context).queryAllCollect(new IDatabaseHandleListener<CollectionModel>() {
                    @Override
                    public void onQueryAllSuccess(List<CollectionModel> collectionList) {
                        super.onQueryAllSuccess(collectionList);

                        // Wraps the full local list in the same shape as the server response, with
                        // resultNum equal to the list size, so the view reads both branches the
                        // same way.
                        NetCollectionModel netCollectionModel = new NetCollectionModel();
                        NetCollectionModel.DataBean dataBean = new NetCollectionModel.DataBean();
                        dataBean.setResultNum(collectionList.size());
                        dataBean.setResultList(collectionList);
                        netCollectionModel.setData(dataBean);
                        pageModel().setNetCollectionModel(netCollectionModel);
                        // LiveData.setValue must run on the main thread, so this callback has to
                        // be delivered there.
                        modelMutableLiveData.setValue(pageModel());

                        pageView().onFetchCollectionDataObserver();
                    }

                    @Override
                    public void onFail() {
                        super.onFail();

                        pageModel().setNetCollectionModel(null);
                        modelMutableLiveData.setValue(null);

                        pageView().onFetchCollectionDataObserver();
                    }
                });
                // Returning here keeps the HTTP request from also running for a user who is not
                // logged in.
                return;
            }

            // Query values are concatenated as they are, including the cached LANG string; for
            // example pageNum 2 and pageSize 20 add "&pindex=2&psize=20", and collectTypes is
            // fixed at 0,2.
            String request_url = HttpRequestManager.UDS_ROOT_URL + "collection/list?version=1"
                    + "&siteId=" + HttpRequestManager.platformCode
                    + "&actualSiteId=" + HttpRequestManager.epgSiteId
                    + "&localz=" + CacheHelper.getDisk().getAsString("LANG")
                    + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())
                    + "&pindex=" + pageNum
                    + "&psize=" + pageSize
                    + "&collectTypes=0,2";
            HttpRequestManager.getInstance().httpGetRequest(request_url, NetCollectionModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectionModel>() {
                @Override
                public void onRequestSuccess(NetCollectionModel netCollectionModel) {
                    pageModel().setNetCollectionModel(netCollectionModel);
                    modelMutableLiveData.setValue(pageModel());

                    pageView().onFetchCollectionDataObserver();
                }

                @Override
                public void onRequestFail(int errCode, String errMsg) {
                    // A failed request clears the page model and sets the LiveData to null, then
                    // notifies the view, as on a local read failure.
                    pageModel().setNetCollectionModel(null);
                    modelMutableLiveData.setValue(null);

                    pageView().onFetchCollectionDataObserver();
                }
            });
    }

    /**
     * Stops at the first unselected item; an empty list returns true because the loop never clears
     * the flag.
     */
    public boolean isSelectAll(List<CollectionModel> collectionList) {
        boolean isSelectAll = true;
        for (CollectionModel model : collectionList) {
            if (!model.isSelected()) {
                isSelectAll = false;
                break;
            }
        }
        return isSelectAll;
    }

    /**
     * Mirrors isSelectAll; an empty list also returns true, so both checks are true at once for an
     * empty list.
     */
    public boolean isUnSelectAll(List<CollectionModel> collectionList) {
        boolean isUnSelectAll = true;
        for (CollectionModel model : collectionList) {
            if (model.isSelected()) {
                isUnSelectAll = false;
                break;
            }
        }
        return isUnSelectAll;
    }

    public void deleteCollectionData(Context context, List<CollectionModel> collectionModelList, int adapterPosition) {
        // Builds a comma-terminated id string, for example "a,b," when items a and b are selected;
        // if nothing is selected it stays empty and the method returns without any call.
        String collectIds = "";
        for (CollectionModel model : collectionModelList) {
            if (model.isSelected()) {
                collectIds += model.getCollectId() + ",";
            }
        }
        if (TextUtils.isEmpty(collectIds)) {
            return;
        }

        // Locally each selected item is deleted by its own call, so onDeleteCollectionObserver can
        // fire once per successful delete, each time with the same adapterPosition; a failed
        // delete gives no callback.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            for (CollectionModel model : collectionModelList) {
                if (model.isSelected()) {
                    CollectionRepository.getInstance(context).deleteCollect(model, new IDatabaseHandleListener<CollectionModel>() {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            pageView().onDeleteCollectionObserver(adapterPosition);
                        }

                        @Override
                        public void onFail() {
                            super.onFail();
                        }
                    });
                }
            }
            return;
        }

        // Drops the trailing comma: "a,b," becomes "a,b" and "a," becomes "a".
        collectIds = collectIds.substring(0, collectIds.length() - 1);
        String request_url;
        // A single id is sent as collectId and several as collectIds, for example "&collectId=a"
        // versus "&collectIds=a,b".
        request_url = HttpRequestManager.UDS_ROOT_URL
                + "collection/del?version=1&siteId="
                + HttpRequestManager.platformCode
                + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())
                + (collectIds.contains(",") ? "&collectIds=" : "&collectId=") + collectIds;
        HttpRequestManager.getInstance().httpGetRequest(request_url, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                // The view is told only on code 200; other codes and request failures give no
                // callback, so the list stays as shown.
                if (baseModel.getCode() == 200) {
                    pageView().onDeleteCollectionObserver(adapterPosition);
                }
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Sets every flag first and notifies the view once after the loop, not once per item.
     */
    public void resetSelectStatus(List<CollectionModel> collectionModelList, boolean selected) {
        for (CollectionModel collectionModel : collectionModelList) {
            collectionModel.setSelected(selected);
        }

        pageView().onResetSelectStatusObserver();
    }

}
