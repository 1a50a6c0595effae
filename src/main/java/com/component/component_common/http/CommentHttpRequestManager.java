package com.component.component_common.http;

import android.os.Handler;
import android.os.Looper;
import android.volley.Request;
import android.volley.ext.HttpCallback;
import android.volley.ext.HttpRequest;
import android.volley.ext.ResponseExtra;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls of the comment service (HttpRequestManager.COMMENT_ROOT_URL). Each Type is one
 * endpoint; the arguments are given in the Type's parameter order and sent as query
 * parameters (request) or as a multipart form with the picture files (postRequest). The raw
 * answer reaches the listener on the main thread.
 */
public class CommentHttpRequestManager {

    public interface OnRequestListener {
        void onSuccess(String data);

        void onFail(int code, String mes);
    }

    public enum Type {
        /** userId, objectId (asset), sortType, pageNum, pageSize */
        COMMENT_LIST("comment/list", "userId", "objectId", "sortType", "pageNum", "pageSize"),
        /** objectId, commentId, pageNum, pageSize */
        COMMENT_REPLY_LIST("comment/replyList", "objectId", "commentId", "pageNum", "pageSize"),
        /** objectId, userId, commentUserId, commentId */
        COMMENT_LIKE("comment/like", "objectId", "userId", "commentUserId", "commentId"),
        COMMENT_CANCEL_LIKE("comment/cancelLike", "objectId", "userId", "commentUserId", "commentId"),
        /** objectId, objectName, objectType, userId, commentType, content, rootId, parentId, parUserId, files */
        COMMENT_SEND("comment/send", "objectId", "objectName", "objectType", "userId", "commentType", "content", "rootId", "parentId", "parUserId", "files"),
        /** objectId, userId, like (the state before the tap: 1 liked, 0 not liked) */
        COMMENT_ASSET_LIKE("asset/like", "objectId", "userId", "like"),
        /** objectId */
        COMMENT_ASSET_LIKE_COUNT("asset/likeCount", "objectId"),
        /** objectId, userId */
        COMMENT_ASSET_LIKE_STATUS("asset/likeStatus", "objectId", "userId"),
        /** userId, loadType (1 first page / 2 more), pageNum */
        COMMENT_MSG_CENTER_RECEIVE_REPLY("msgCenter/receiveReply", "userId", "loadType", "pageNum"),
        COMMENT_MSG_CENTER_RECEIVE_LIKE("msgCenter/receiveLike", "userId", "loadType", "pageNum"),
        /** userId, msgType (1 replies / 2 likes) */
        COMMENT_MSG_CENTER_CLEAR("msgCenter/clear", "userId", "msgType");

        public final String path;
        public final String[] params;

        Type(String path, String... params) {
            this.path = path;
            this.params = params;
        }

        public String url() {
            return HttpRequestManager.COMMENT_ROOT_URL + path;
        }
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Named parameters of the arguments, in the type's order; missing ones are left out.
     */
    public static Map<String, String> params(Type type, Object... args) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < type.params.length && args != null && i < args.length; i++) {
            if (args[i] != null && !(args[i] instanceof List)) {
                map.put(type.params[i], String.valueOf(args[i]));
            }
        }
        return map;
    }

    /**
     * GET the type's endpoint with the arguments as query parameters.
     */
    public static void request(final OnRequestListener listener, Type type, Object... args) {
        HttpRequest.proxy()
                .method(Request.Method.GET)
                .url(type.url())
                .queryParams(params(type, args))
                .callback(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response, ResponseExtra extra) {
                        super.onSuccess(response, extra);
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String error, ResponseExtra extra) {
                        super.onFail(code, error, extra);
                        if (listener != null) {
                            listener.onFail(code, error);
                        }
                    }
                })
                .perform();
    }

    /**
     * POST the arguments as a multipart form; a List argument holds the picture files, sent
     * as "files" parts.
     */
    public static void postRequest(final OnRequestListener listener, Type type, Object... args) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params(type, args).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof List) {
                    for (Object item : (List<?>) arg) {
                        if (item instanceof File) {
                            File file = (File) item;
                            body.addFormDataPart("files", file.getName(),
                                    RequestBody.create(MediaType.parse("image/jpeg"), file));
                        }
                    }
                }
            }
        }
        OkHttpClient client = HttpRequest.instance().getRequestClient();
        if (client == null) {
            client = new OkHttpClient();
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(type.url()).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onFail(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String data = response.body() == null ? "" : response.body().string();
                response.close();
                mainHandler.post(() -> {
                    if (listener == null) {
                        return;
                    }
                    if (code >= 200 && code < 300) {
                        listener.onSuccess(data);
                    } else {
                        listener.onFail(code, data);
                    }
                });
            }
        });
    }
}
