/*
 * Gets a token by POSTing to the refresh endpoint through the same proxy, authenticated with the
 * fixed access key held by the shared request manager. It stores the returned token under the key
 * that the metadata task reads. The chain continues after both success and failure. A failed
 * refresh therefore leaves the token entry as it was: null after the init task, which makes the
 * metadata task skip its request.
 */
package com.component.component_home.fragment.tvb.task;

import android.volley.Request;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.HttpRequestConfig;
import android.volley.ext.ResponseExtra;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.tvb.model.v2.TokenModel;
import com.component.component_home.fragment.tvb.page.HomeTvbTabPageViewModel;
import com.lanmerel.tv.framework.executor.Task;

import java.util.HashMap;
import java.util.Map;

import lanmerel.tv.json.JSON;

public class TVBRefreshTokenTask implements Task {

    @Override
    public void execute(final int i, final Task.Chain chain, final Task.Chain.Callback callback) {
        final Map<String, String> headers = new HashMap<>();
        // This request uses the static access key, whereas the metadata task uses the token
        // obtained here.
        headers.put("API-KEY", HttpRequestManager.TVB_ACCESS_KEY);

        // Sent as a POST with a JSON body content type; the builder is given no body.
        HttpRequest.proxy()
                .url(HomeTvbTabPageViewModel.REFRESH_TOKEN)
                .method(Request.Method.POST)
                .bodyContentType(Request.BodyContentType.JSON)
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

                        final TokenModel model = JSON.fromJson(data, TokenModel.class);
                        // A null model keeps the previous token entry. A non-null model stores
                        // getToken() even when that value is null or empty, and the metadata task
                        // treats such a value as missing.
                        if (model != null) {
                            callback.put(TVBInitTask.task_token, model.getToken());
                        }
                        chain.proceed(callback);
                    }

                    @Override
                    public void onFail(int error, String message, ResponseExtra extra) {
                        super.onFail(error, message, extra);

                        // The failure is swallowed: no token is written, and the next task runs
                        // anyway.
                        chain.proceed(callback);
                    }
                })
                .perform();
    }
}
