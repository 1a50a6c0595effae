/*
 * Builds the request maps for the statistics endpoints, sends them through HttpRequestManager's
 * JSON POST, and turns each parsed QueryWatchShareNumModel into count strings for the listeners.
 * Query and add both start from the same type/id map and both read counts only from the first data
 * entry, falling back to "0" when there is none. Every member is static and no state is kept
 * between calls.
 */
package com.component.component_common.helper;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.model.QueryWatchShareNumModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Watch and share counts of an asset (type 0: VOD / recording, by asset id) or a live channel
 * (type 1, by channel id), from the statistics service (HttpRequestManager.WATCH_SHARE_ROOT_URL).
 * Posting a watch / share adds one and answers the new count.
 */
public class WatchShareNumHelper {

    /**
     * Called twice per query, watch count first and then share count, both read from the same
     * answer.
     */
    public interface OnQueryWatchShareNumListener {
        void onQueryWatchNum(String watchNumStr);

        void onQueryShareNum(String shareNumStr);
    }

    public interface OnPostWatchShareNumListener {
        void onPostSuccess(String numStr);
    }

    /**
     * QUERY_URL only reads counts; ADD_URL changes one, and the "action" parameter chooses which.
     */
    public static final String QUERY_URL = HttpRequestManager.WATCH_SHARE_ROOT_URL + "watchShare/query";
    public static final String ADD_URL = HttpRequestManager.WATCH_SHARE_ROOT_URL + "watchShare/add";

    /**
     * Returns a new mutable map on each call, so post can add its action key to it. Any type other
     * than 0 keys the id as channelId: params(1, "c7") gives {type=1, channelId=c7}.
     */
    public static Map<String, String> params(int type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put(type == 0 ? "assetId" : "channelId", id);
        return params;
    }

    /**
     * Type 0 reads the asset (mams) count and any other type the channel count, so type must match
     * the one used in the request.
     */
    public static String watchNum(int type, QueryWatchShareNumModel model) {
        QueryWatchShareNumModel.DataBean data = first(model);
        return data == null ? "0" : String.valueOf(type == 0 ? data.getMamsWatchTimes() : data.getChannelWatchTimes());
    }

    public static String shareNum(int type, QueryWatchShareNumModel model) {
        QueryWatchShareNumModel.DataBean data = first(model);
        return data == null ? "0" : String.valueOf(type == 0 ? data.getMamsShareTimes() : data.getChannelShareTimes());
    }

    /**
     * Null for a null model, a null data list or an empty one. Only entry 0 is read; any later
     * entries are ignored.
     */
    public static QueryWatchShareNumModel.DataBean first(QueryWatchShareNumModel model) {
        if (model == null || model.getData() == null || model.getData().isEmpty()) {
            return null;
        }
        return model.getData().get(0);
    }

    public static void queryWatchShareNum(int type, String id, OnQueryWatchShareNumListener listener) {
        HttpRequestManager.getInstance().httpPostRequest(QUERY_URL, params(type, id), QueryWatchShareNumModel.class,
                new HttpRequestManager.OnHttpRequestListener<QueryWatchShareNumModel>() {
                    @Override
                    public void onRequestSuccess(QueryWatchShareNumModel response) {
                        // Each callback is guarded by the null check, so a caller may pass no
                        // listener and just fire the request.
                        if (listener != null) {
                            listener.onQueryWatchNum(watchNum(type, response));
                            listener.onQueryShareNum(shareNum(type, response));
                        }
                    }

                    @Override
                    public void onRequestFail(int failCode, String failMsg) {
                        // A failed request, including an answer HttpRequestManager could not
                        // parse, reports "0" for both counts.
                        if (listener != null) {
                            listener.onQueryWatchNum("0");
                            listener.onQueryShareNum("0");
                        }
                    }
                });
    }

    public static void postWatchNum(int type, String id, OnPostWatchShareNumListener listener) {
        post(type, id, "watch", listener);
    }

    public static void postShareNum(int type, String id, OnPostWatchShareNumListener listener) {
        post(type, id, "share", listener);
    }

    /**
     * The value of what is sent as "action". Only "watch" makes the callback get the watch count;
     * any other value, "share" included, gets the share count.
     */
    public static void post(int type, String id, String what, OnPostWatchShareNumListener listener) {
        Map<String, String> params = params(type, id);
        params.put("action", what);
        HttpRequestManager.getInstance().httpPostRequest(ADD_URL, params, QueryWatchShareNumModel.class,
                new HttpRequestManager.OnHttpRequestListener<QueryWatchShareNumModel>() {
                    @Override
                    public void onRequestSuccess(QueryWatchShareNumModel response) {
                        if (listener != null) {
                            listener.onPostSuccess("watch".equals(what) ? watchNum(type, response) : shareNum(type, response));
                        }
                    }

                    @Override
                    public void onRequestFail(int failCode, String failMsg) {
                    }
                });
    }
}
