/*
 * Fetches metadata through the configured proxy, authenticating with the token that an earlier
 * task stored in the shared callback. On success it writes the parsed model under the metadata
 * key. Each of the three outcomes (token missing, request succeeded, request failed) calls
 * chain.proceed once, so later tasks still run after a failure. Only success writes metadata;
 * otherwise the key keeps its earlier value, which the init task sets to null.
 */
package com.component.component_home.fragment.tvb.task;

import android.text.TextUtils;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.HttpRequestConfig;
import android.volley.ext.ResponseExtra;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.tvb.model.v2.MetadataModel;
import com.component.component_home.fragment.tvb.page.HomeTvbTabPageViewModel;
import com.lanmerel.tv.framework.executor.Task;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.json.JSON;

public class TVBMetadataTask implements Task {

    @Override
    public void execute(final int i, final Task.Chain chain, final Task.Chain.Callback callback) {
        final String token = (String) callback.get(TVBInitTask.task_token);
        // Without a token the request would have no API key, so the network call is skipped, the
        // chain moves on, and the metadata entry is left unchanged.
        if (TextUtils.isEmpty(token)) {
            chain.proceed(callback);
            return;
        }

        final Map<String, String> headers = new HashMap<>();
        // The token is sent as the API-KEY header, not in the URL.
        headers.put("API-KEY", token);

        HttpRequest.proxy()
                .url(HomeTvbTabPageViewModel.METADATA)
                .headers(headers)
                .requestConfig(
                        (HttpRequestConfig) new HttpRequestConfig()
                                .setProxyServer(HttpRequestManager.TVB_PROXY_IP)
                                .setProxyPort(HttpRequestManager.TVB_PROXY_PORT)
                )
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data, ResponseExtra extra) {
                        super.onSuccess(data, extra);

                        // Unlike the refresh task, there is no null check here, so whatever
                        // parsing returns is stored under the metadata key.
                        final MetadataModel model = JSON.fromJson(data, MetadataModel.class);
                        callback.put(TVBInitTask.task_metadata, model);
                        chain.proceed(callback);
                    }

                    @Override
                    public void onFail(int error, String message, ResponseExtra extra) {
                        super.onFail(error, message, extra);

                        // A failure is not retried or recorded in the callback; the chain
                        // continues and later tasks find the metadata key unchanged.
                        chain.proceed(callback);
                    }
                })
                .perform();
    }
}
