/*
 * Loads and deletes the viewing history for the history page, choosing the source by login state.
 * A logged-out user reads and deletes records in the local HistoryRepository, while a logged-in
 * user goes to the server's history/list and history/del endpoints. Local results are wrapped in a
 * NetHistoryModel so both paths store the same shape in the page model. After each fetch the page
 * model is stored, the LiveData is set and the view is told through onFetchHistoryDataObserver;
 * deletes report through onDeleteHistoryObserver. The selection helpers read and write the
 * isSelected flag on the same HistoryModel list the view shows.
 */
package com.component.component_mine.activity.history;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_mine.activity.history.model.NetHistoryModel;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_mine_export.db.history.HistoryRepository;
import com.component.module_base.page.PageViewModel;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class HistoryPageViewModel extends PageViewModel<HistoryPageView, HistoryPageModel> {

    /**
     * Set to the page model after a successful fetch and to null after a failed one, so observers
     * must accept a null value.
     */
    public MutableLiveData<HistoryPageModel> modelMutableLiveData = new MutableLiveData<>();

    public HistoryPageViewModel(@NonNull Application application, @NonNull HistoryPageView pageView, @NonNull HistoryPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HistoryPageView pageView() {
        return pageView;
    }

    @Override
    public HistoryPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HistoryPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * pageIndex and pageSize are only sent to the server; the logged-out branch ignores them and
     * returns every stored record in one result.
     */
    public void fetchHistoryData(Context context, int pageIndex, int pageSize) {
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            HistoryRepository.getInstance(context).queryAllHistory(new IDatabaseHandleListener<HistoryModel>() {
                @Override
                public void onQueryAllSuccess(List<HistoryModel> models) {
                    super.onQueryAllSuccess(models);
                    // Wraps the local list in the same structure the server returns, with
                    // resultNum equal to the list size, so the view reads both branches the same
                    // way.
                    NetHistoryModel netHistoryModel = new NetHistoryModel();
                    NetHistoryModel.DataBean dataBean = new NetHistoryModel.DataBean();
                    dataBean.setResultNum(models.size());
                    dataBean.setResultList(models);
                    netHistoryModel.setData(dataBean);
                    pageModel().setNetHistoryModel(netHistoryModel);
                    // LiveData.setValue is only allowed on the main thread, so this callback has
                    // to be delivered there.
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onFetchHistoryDataObserver();
                }

                @Override
                public void onFail() {
                    super.onFail();
                    // A local read failure clears the stored history and sets the LiveData to null
                    // rather than to the page model.
                    pageModel().setNetHistoryModel(null);
                    modelMutableLiveData.setValue(null);
                    pageView().onFetchHistoryDataObserver();
                }
            });
        } else {

            // Query parameters are joined by hand with no URL encoding; the language comes from
            // the disk cache key LANG and the user id from the mine service. For example pageIndex
            // 2 and pageSize 20 add pindex=2&psize=20, and collectTypes is fixed at 0,2.
            String url = new StringBuilder()
                    .append(HttpRequestManager.UDS_ROOT_URL)
                    .append("history/list?")
                    .append("version=1&")
                    .append("siteId=").append(HttpRequestManager.platformCode).append("&")
                    .append("actualSiteId=").append(HttpRequestManager.epgSiteId).append("&").append("localz=")
                    .append(CacheHelper.getDisk().getAsString("LANG")).append("&")
                    .append("userId=").append(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())).append("&")
                    .append("pindex=").append(pageIndex).append("&")
                    .append("psize=").append(pageSize).append("&")
                    .append("collectTypes=0,2").toString();

            HttpRequestManager.getInstance().httpGetRequest(url, NetHistoryModel.class, new HttpRequestManager.OnHttpRequestListener<NetHistoryModel>() {
                @Override
                public void onRequestSuccess(NetHistoryModel netHistoryModel) {
                    // The server response is stored as received, with no check on its data field;
                    // the view decides how to treat a missing list.
                    pageModel().setNetHistoryModel(netHistoryModel);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onFetchHistoryDataObserver();
                }

                @Override
                public void onRequestFail(int code, String msg) {
                    // A failed server request clears the page model and sets the LiveData to null,
                    // then notifies the view, as on a local read failure.
                    pageModel().setNetHistoryModel(null);
                    modelMutableLiveData.setValue(null);
                    pageView().onFetchHistoryDataObserver();
                }
            });
        }

    }

    /**
     * Returns true only when every item is selected, stopping at the first unselected one; an
     * empty list returns true.
     */
    public boolean isSelectAll(List<HistoryModel> historyModels) {
        boolean isSelectAll = true;
        for (HistoryModel historyModel : historyModels) {
            if (!historyModel.isSelected()) {
                isSelectAll = false;
                break;
            }
        }
        return isSelectAll;
    }

    /**
     * Returns true only when no item is selected; an empty list also returns true, so for an empty
     * list both this and isSelectAll are true.
     */
    public boolean isUnSelectAll(List<HistoryModel> historyModels) {
        boolean isUnSelectAll = true;
        for (HistoryModel historyModel : historyModels) {
            if (historyModel.isSelected()) {
                isUnSelectAll = false;
                break;
            }
        }

        return isUnSelectAll;
    }

    /**
     * Deletes every selected record. The selected ids are first collected into a comma-separated
     * string with a trailing comma; if nothing is selected the string stays empty and the method
     * returns without calling the view. adapterPosition is handed back to the view unchanged on
     * success.
     */
    public void deleteHistoryData(Context context, List<HistoryModel> models, int adapterPosition) {
        StringBuilder historyId = new StringBuilder();
        for (HistoryModel model : models) {
            if (model.isSelected()) {
                historyId.append(model.getHistoryId()).append(",");
            }
        }

        if (TextUtils.isEmpty(historyId.toString())) {
            return;
        }

        // The logged-out path deletes each selected model from the repository one by one, so the
        // view gets one onDeleteHistoryObserver call per successful delete, each with the same
        // adapterPosition.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            for (HistoryModel model : models) {
                if (model.isSelected()) {
                    HistoryRepository.getInstance(context).deleteHistory(model, new IDatabaseHandleListener<HistoryModel>() {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            pageView().onDeleteHistoryObserver(adapterPosition);
                        }

                        @Override
                        public void onFail() {
                            super.onFail();

                        }
                    });
                }
            }
            // Returning here keeps the server request below from running for a logged-out user.
            return;
        }
        // Drops the trailing comma, so "12,34," becomes "12,34".
        String ids = historyId.substring(0, historyId.length() - 1);

        // A single id is sent as historyId and several as historyIds: ids "12" end the query with
        // historyId=12, ids "12,34" end it with historyIds=12,34.
        String url = new StringBuilder()
                .append(HttpRequestManager.UDS_ROOT_URL)
                .append("history/del?")
                .append("version=1&")
                .append("siteId=").append(HttpRequestManager.platformCode).append("&")
                .append("userId=").append(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())).append("&")
                .append(ids.contains(",") ? "historyIds=" : "historyId=").append(ids).toString();

        HttpRequestManager.getInstance().httpGetRequest(url, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                // Only a body code of 200 counts as a delete; any other code leaves the view
                // unnotified.
                if (baseModel.getCode() == 200) {
                    pageView().onDeleteHistoryObserver(adapterPosition);
                }
            }

            @Override
            public void onRequestFail(int code, String msg) {

            }
        });
    }

    /**
     * Sets every item to the same selected state, then asks the view to refresh once after the
     * loop.
     */
    public void resetSelectStatus(List<HistoryModel> historyModels, boolean isSelectedStatus) {
        for (HistoryModel model : historyModels) {
            model.setSelected(isSelectedStatus);
        }

        pageView().onResetSelectStatusObserver();
    }
}
