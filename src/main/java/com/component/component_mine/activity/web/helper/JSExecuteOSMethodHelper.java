/*
 * Bridges a page shown in a WebView to native app features: it checks login state, opens detail or
 * home pages, runs shares and pages through watch history, then reports each outcome by calling a
 * named JavaScript function. Each result is wrapped in a WebCallbackBean with a string code ("200"
 * or "400") and a message, serialized to JSON, and passed to executeJs, which runs it in the
 * WebView held by the shared singleton. setWebView must be called before any result can reach the
 * page; until then, or after that WebView is garbage collected, results are dropped. The singleton
 * also holds currentPageNum, the starting page for history fetching, which returnAllHistoryData
 * resets to 0.
 */
package com.component.component_mine.activity.web.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.utils.BMSUtils;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.history.model.NetHistoryModel;
import com.component.component_mine.activity.web.model.WebCallbackBean;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_share.SharePushSDK;
import com.component.component_share.share.IShareListener;
import com.component.component_share.share.model.ShareContentModel;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

public class JSExecuteOSMethodHelper {

    public static final String TAG = "JSExecuteOSMethodHelper";

    /**
     * Starting page index for fetchAllHistoryData; the shown code only reads it and resets it to 0
     * in returnAllHistoryData.
     */
    public int currentPageNum = 0;

    /**
     * Double-checked locking: volatile makes the instance written inside the synchronized block
     * visible to threads that read it outside the lock, so getInstance creates a single helper.
     */
    public static volatile JSExecuteOSMethodHelper jsExecuteOSMethodHelper;
    /**
     * Held weakly so this long-lived singleton does not keep a closed page's WebView alive;
     * executeJs checks both the reference and its referent.
     */
    public WeakReference<WebView> webView;

    public static JSExecuteOSMethodHelper getInstance() {
        if (jsExecuteOSMethodHelper == null) {
            synchronized (JSExecuteOSMethodHelper.class) {
                if (jsExecuteOSMethodHelper == null) {
                    jsExecuteOSMethodHelper = new JSExecuteOSMethodHelper();
                }
            }
        }
        return jsExecuteOSMethodHelper;
    }

    public void setWebView(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    /**
     * 只做检测，不做任何拦截
     */
    public void checkUserIsLogin(Context context, final String loginCallback) {
        // Only reports state. A valid token sends "200" with the user fields through
        // returnUserInfo, and an expired one sends "400" with no info; nothing is navigated. Both
        // callbacks call executeJs directly rather than posting through MainLooper, so they run on
        // whatever thread BMSUtils invokes them on.
        BMSUtils.checkTokenIsExpired(context, MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()),
                "", false, new BMSUtils.OnCheckTokenExpiredListener() {
                    @Override
                    public void onTokenIsValid() {//token没过期，相等于用户已经登录了
                        returnUserInfo(loginCallback);
                    }

                    @Override
                    public void onTokenIsInvalid() {//token过期了，相等于用户还未登录
                        executeJs(loginCallback, packCallbackJsonString("400", "未登录", null));
                    }
                });
    }

    /**
     * 未登录时跳转到登录页面
     */
    public void navigationLoginPage(Context context, final String loginCallback) {
        // Same token check as checkUserIsLogin, but an expired token opens the login page and
        // sends nothing to the JavaScript callback, so the page hears back only when the token was
        // already valid.
        BMSUtils.checkTokenIsExpired(context, MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()),
                "", false, new BMSUtils.OnCheckTokenExpiredListener() {
                    @Override
                    public void onTokenIsValid() {//token没过期，相等于用户已经登录了
                        returnUserInfo(loginCallback);
                    }

                    @Override
                    public void onTokenIsInvalid() {//token过期了，相等于用户还未登录
                        MineFragmentServiceManager.navigateLoginPage();
                    }
                });
    }

    /**
     * 跳转到指定页面
     */
    public void launchPage(Activity activity, final String jsonString, final String callBack) {
        // Null or empty input is answered with "400" at once, before any JSON parsing.
        if (TextUtils.isEmpty(jsonString)) {
            MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("400", "跳转失败，所需参数为null", null)));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            //跳转类型：asset或column
            String type = jsonObject.optString("type");

            //跳转子类型，当前未使用
            String layout = jsonObject.optString("layout");

            //资产id或栏目id
            String sourceId = jsonObject.optString("sourceId");

            // A missing "type" key makes optString return "", which matches neither branch and
            // falls through to the unsupported-type "400" reply.
            if (TextUtils.equals(type, "asset")) {//跳转详情页
                L.e(TAG, "launchPage:::跳转详情页，资产id--->>>" + sourceId);
                // The detail URL is built in two steps: EPG_ROOT_URL is formatted with "mAsset",
                // then "&assetId=" and the id are appended, so for sourceId "123" the URL ends in
                // "&assetId=123".
                DetailActivityServiceManager.navigateVodDetailPage(String.format("%s&assetId=%s", String.format(HttpRequestManager.EPG_ROOT_URL, "mAsset"), sourceId),
                        "", "", "", 0);
                // "200" is sent as soon as the navigation call returns; it reports that navigation
                // was started, not that the page finished opening.
                MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("200", "跳转成功", null)));
            } else if (TextUtils.equals(type, "column")) {//跳转首页并到指定栏目
                L.e(TAG, "launchPage:::跳转首页并到指定栏目，栏目id--->>>" + sourceId);
                HomeServiceManager.navigateHomePage(activity, sourceId, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(activity));
                MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("200", "跳转成功", null)));
            } else {
                MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("400", "跳转失败，跳转类型不支持", null)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("400", "跳转失败，参数格式错误", null)));
        }
    }

    /**
     * 执行分享流程
     */
    public void executeShareProcess(Activity activity, final String jsonString, final String callBack) {
        if (TextUtils.isEmpty(jsonString)) {
            MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("400", "所需参数为null", null)));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt returns 0 when "platformType" is absent or not numeric, and that 0 is then
            // passed to SharePushSDK as the platform type.
            int shareType = jsonObject.optInt("platformType");//分享平台类型
            String title = jsonObject.optString("title");       //分享标题
            String description = jsonObject.optString("desc");  //分享描述
            String url = jsonObject.optString("url");           //分享URL
            String thumbUrl = jsonObject.optString("thumbUrl"); //缩略图URL

            ShareContentModel shareContentModel = new ShareContentModel();
            shareContentModel.setShareH5Url(url);
            shareContentModel.setTitle(title);
            shareContentModel.setDescription(description);
            shareContentModel.setImageUrl(thumbUrl);
            shareContentModel.setDefaultImageUrl(R.drawable.ic_default_land_img_bg);

            shareContentModel.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));

            // Only a result or an error reaches the page; start and cancel are only logged, so a
            // cancelled share leaves the JavaScript callback uncalled.
            IShareListener shareListener = new IShareListener() {
                @Override
                public void onShareStart(int type) {
                    L.e(TAG, "-----executeShareProcess::onShareStart-----");
                }

                @Override
                public void onShareResult(int type) {
                    L.e(TAG, "-----executeShareProcess::onResult-----");
                    MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("200", "分享成功", null)));
                }

                @Override
                public void onShareError(int type, Throwable throwable) {
                    L.e(TAG, "executeShareProcess::onError--->>>" + throwable.getMessage());
                    MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("400", "分享失败", null)));
                }

                @Override
                public void onShareCancel(int type) {
                    L.e(TAG, "-----executeShareProcess::onCancel-----");
                }
            };
            SharePushSDK.invokeShareAction(activity, shareType, shareContentModel, shareListener);

        } catch (JSONException e) {
            e.printStackTrace();
            MainLooper.post_(() -> executeJs(callBack, packCallbackJsonString("400", "分享失败，参数格式错误", null)));
        }
    }

    /**
     * 获取所有历史记录
     */
    public void fetchAllHistoryData(final String callBack) {
        // Collects every page across the chained requests; the same listener instance is reused
        // for each next page, so this list and the listener's pageNum persist over the whole
        // chain.
        final List<HistoryModel> finalAllHistory = new ArrayList<>();
        fetchHistoryData(currentPageNum, new HttpRequestManager.OnHttpRequestListener<NetHistoryModel>() {
            // Per-chain page counter copied from currentPageNum; incrementing it leaves the shared
            // field unchanged.
            private int pageNum = currentPageNum;
            @Override
            public void onRequestSuccess(NetHistoryModel data) {
                // A non-200 code ends the chain and returns what was gathered so far; on the first
                // page the list is still empty, so the page receives "400".
                if (data.getCode() != 200) {
                    L.e(TAG, "fetchAllHistoryData:::接口请求失败，当前页码currentPageNum--->>>" + currentPageNum);
                    returnAllHistoryData(finalAllHistory, callBack);
                    return;
                }

                List<HistoryModel> netHistoryModelList = data.getData().getResultList();
                if (netHistoryModelList == null || netHistoryModelList.size() == 0) {
                    L.e(TAG, "fetchAllHistoryData:::接口请求成功，但没有历史记录，当前页码currentPageNum--->>>" + currentPageNum);
                    returnAllHistoryData(finalAllHistory, callBack);
                    return;
                }
                finalAllHistory.addAll(netHistoryModelList);

                // Paging stops once getResultNum() falls below 20, the psize that fetchHistoryData
                // sends, so the two values must change together. For example, starting at 0, if it
                // reports 20, 20 and then 7, three requests are made (pindex 0, 1, 2) before the
                // list is returned.
                if (data.getData().getResultNum() < 20) {
                    L.e(TAG, "fetchAllHistoryData:::接口请求成功，历史记录已全部请求完成，当前页码currentPageNum--->>>" + currentPageNum);
                    returnAllHistoryData(finalAllHistory, callBack);
                } else {
                    L.e(TAG, "fetchAllHistoryData:::接口请求成功，继续下一页数据请求currentPageNum--->>>" + currentPageNum);
                    pageNum++;
                    // Passing this keeps the same accumulator and counter for the next request.
                    fetchHistoryData(pageNum, this);
                }
            }

            @Override
            public void onRequestFail(int errorCode, String message) {
                // A failure on a later page still returns the pages already collected, which
                // yields a "200" result.
                L.e(TAG, "fetchAllHistoryData:::接口请求异常，当前页码currentPageNum--->>>" + currentPageNum);
                returnAllHistoryData(finalAllHistory, callBack);
            }
        });
    }

    public final void fetchHistoryData(int pageNum, HttpRequestManager.OnHttpRequestListener<NetHistoryModel> requestListener) {
        // Language is read from the disk cache key "LANG" and the user id from the mine service on
        // every call, so each page request uses the current values.
        String historyUrl = HttpRequestManager.UDS_ROOT_URL + "history/list?version=1&siteId=" + HttpRequestManager.platformCode
                + "&actualSiteId=" + HttpRequestManager.epgSiteId
                + "&localz=" + CacheHelper.getDisk().getAsString("LANG")
                + "&userId=" + MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())
                + "&pindex=" + pageNum
                + "&psize=20"
                + "&collectTypes=0,2";
        HttpRequestManager.getInstance().httpGetRequest(historyUrl, NetHistoryModel.class, requestListener);
    }

    public final void returnAllHistoryData(List<HistoryModel> finalAllHistory, String callBack) {
        // Resetting here means each fetchAllHistoryData call made after a finished chain starts
        // again from page 0.
        currentPageNum = 0;

        WebCallbackBean webCallbackBean = new WebCallbackBean();
        // An empty list gives "400" whether the server failed or simply had no history, so the
        // code alone does not tell those cases apart.
        if (finalAllHistory == null || finalAllHistory.size() == 0) {
            webCallbackBean.setCode("400");
            webCallbackBean.setMessage("历史记录获取失败");
        } else {
            webCallbackBean.setCode("200");
            webCallbackBean.setMessage("历史记录获取成功");

            WebCallbackBean.InfoBean infoBean = new WebCallbackBean.InfoBean();
            infoBean.setData(finalAllHistory);
            webCallbackBean.setInfo(infoBean);
        }
        // executeJs is called directly from the HTTP callback's thread here, not posted through
        // MainLooper.
        executeJs(callBack, JSON.toJson(webCallbackBean));
    }

    /**
     * 返回用户所有信息，如果登录成功的话
     */
    public void returnUserInfo(String loginCallback) {
        // These keys must match the ones packCallbackJsonString reads, or the matching InfoBean
        // field stays unset.
        HashMap<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        userInfoMap.put("userToken", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TOKEN.name()));
        userInfoMap.put("userName", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_NAME.name()));
        userInfoMap.put("userHeadImg", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_IMG.name()));
        userInfoMap.put("userTel", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));

        executeJs(loginCallback, packCallbackJsonString("200", "登录成功", userInfoMap));
    }

    /**
     * 执行JS方法
     *
     * @param methodName 方法名
     * @param value      JSON字符串
     */
    public void executeJs(final String methodName, final String value) {
        // With no WebView registered, or one already collected, the result is dropped without any
        // callback.
        if (webView == null) {
            return;
        }
        if (webView.get() == null) {
            return;
        }
        // value is inserted unquoted, so a JSON string runs as an object literal argument:
        // methodName "onLogin" with value {...} becomes javascript:onLogin({...});. An empty value
        // gives onLogin(); with no argument.
        String executeJsString = "javascript:" + methodName + "(" + value + ");";
        webView.get().loadUrl(executeJsString);
        // 参数可能含有用户令牌，日志中只记录方法名
        L.e(TAG, "executeJs--->>>javascript:" + methodName);
    }

    /**
     * 组装回调JSON数据
     *
     * @param code        状态码
     * @param msg         提示消息
     * @param infoParamMap 用户信息，如果回调需要
     * @return 返回组装好的JSON String数据
     */
    public String packCallbackJsonString(String code, String msg, HashMap<String, String> infoParamMap) {
        WebCallbackBean webCallbackBean = new WebCallbackBean();
        webCallbackBean.setCode(code);
        webCallbackBean.setMessage(msg);

        // A null map, used for plain status replies, leaves info unset, so only the code and the
        // message are serialized.
        if (infoParamMap != null) {
            WebCallbackBean.InfoBean infoBean = new WebCallbackBean.InfoBean();
            infoBean.setUserId(infoParamMap.get("userId"));
            infoBean.setUserToken(infoParamMap.get("userToken"));
            infoBean.setUserName(infoParamMap.get("userName"));
            infoBean.setUserHeadImg(infoParamMap.get("userHeadImg"));
            infoBean.setUserTel(infoParamMap.get("userTel"));
            webCallbackBean.setInfo(infoBean);
        }
        try {
            // 用户信息含有令牌，日志中只记录状态码和提示消息
            L.e(TAG, "packCallbackJsonString--->>>" + code + " " + msg);
            return JSON.toJson(webCallbackBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if serialization throws; executeJs then calls the JavaScript function with
        // no argument.
        return "";
    }
}
