/*
 * Backs a video-on-demand detail page by running asynchronous requests and passing their results
 * to the page view. The requests go to HTTP endpoints, the comment service, the watch/share helper
 * or local history and collection repositories. Most callbacks write their result into the shared
 * page model, some also push that model through the LiveData field, and then call one matching
 * method on the view. The login state decides whether history and collections use the local
 * repositories or the cloud endpoints. A successful detail fetch also starts the recommendation
 * request with the detail's product id. Many failure paths write null into the model or the
 * LiveData before returning, so the view and observers must handle null.
 */
package com.component.component_detail.vod;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.BaseModel;
import com.component.component_common.helper.WatchShareNumHelper;
import com.component.component_common.http.CommentHttpRequestManager;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.model.AssetLikeCountModel;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.model.AssetLikeStatusModel;
import com.component.component_detail.model.NetCollectModel;
import com.component.component_detail.model.NetHistoryModel;
import com.component.component_detail.model.TabItemModel;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_detail.vod.model.Element;
import com.component.component_detail.vod.model.Event2;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.collect.CollectionModel;
import com.component.component_mine_export.db.collect.CollectionRepository;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_mine_export.db.history.HistoryRepository;
import com.component.module_base.page.PageViewModel;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;
import lanmerel.tv.json.JSON;

/**
 * Each public fetch or post method is independent and can be called in any order. The main link
 * between them is the shared page model, which holds the latest result of each request type until
 * a later call overwrites it.
 */
public class VodPageViewModel extends PageViewModel<VodPageView, VodPageModel> {

    public static final String TAG = "VodPageViewModel";

    /**
     * Exposed through mutablePageModel. Success paths set it to the page model, but several
     * failure paths set it to null, so an observer cannot assume a non-null value.
     */
    public MutableLiveData<VodPageModel> modelMutableLiveData = new MutableLiveData<>();

    /**
     * Created once per view model from the application. Both repositories are only used when the
     * user is not logged in; logged-in users go through the cloud endpoints.
     */
    public final HistoryRepository historyRepository;
    public final CollectionRepository collectionRepository;

    /**
     * Read once, when the view model is built, from the disk cache key "LANG", and used only by
     * getRecommend. The other methods read the same key again on every call, so a language change
     * after construction reaches history and collection requests but not recommendation text.
     */
    public String lang = CacheHelper.getDisk().getAsString("LANG");

    /**
     * The base class keeps the view and model passed in here, and the getters below return them.
     * The repositories need the application, which is why they are built in this constructor.
     */
    public VodPageViewModel(@NonNull Application application, @NonNull VodPageView pageView, @NonNull VodPageModel pageModel) {
        super(application, pageView, pageModel);

        historyRepository = new HistoryRepository(application);
        collectionRepository = new CollectionRepository(application);
    }

    @Override
    public VodPageView pageView() {
        return pageView;
    }

    @Override
    public VodPageModel pageModel() {
        return pageModel;
    }

    /**
     * Returns the same LiveData field that the fetch callbacks write, so observers registered
     * through the base class see those updates and the null values from failures.
     */
    @Override
    public MutableLiveData<VodPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * The detail JSON is fetched from the given URL and parsed as a VodAssetModel. On success the
     * product id is read from data.detail and the recommendation request is started before the
     * model is stored and the view is notified. The two requests then complete independently.
     */
    public void fetchVodDetailData(String jsonUrl) {
        HttpRequestManager.getInstance().httpGetRequest(jsonUrl, VodAssetModel.class, new HttpRequestManager.OnHttpRequestListener<VodAssetModel>() {
            @Override
            public void onRequestSuccess(VodAssetModel mVodAssetModel) {
                String productId = mVodAssetModel.getData().getDetail().getProductId();
                getRecommend(productId);

                // The page model is stored and pushed before the view callback runs, so the view
                // can read the new asset model directly from pageModel() during that callback.
                pageModel().setVodAssetModel(mVodAssetModel);
                modelMutableLiveData.setValue(pageModel());
                pageView().onFetchVodAssetDataObserver();
            }

            @Override
            public void onRequestFail(int i, String s) {
                // On failure the asset model is cleared and LiveData receives null, but the view
                // gets the same callback as on success. It can only tell the two apart by checking
                // whether the stored asset model is null.
                pageModel().setVodAssetModel(null);
                modelMutableLiveData.setValue(null);
                pageView().onFetchVodAssetDataObserver();
            }
        });
    }

    /**
     * 异步请求评论信息
     */
    public void fetchAssetCommentData(String assetId) {
        // The comment list request passes the current user id, read at call time from the mine
        // service, and the asset id, plus three fixed numeric arguments. Unlike the detail fetch,
        // the result only updates the page model and the view and never touches the LiveData
        // field.
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
                                              @Override
                                              public void onSuccess(String strJson) {
                                                  // The comment service returns raw JSON, which is
                                                  // parsed here. Whatever fromJson returns, including
                                                  // null for an empty body, is stored as is.
                                                  AssetCommentListModel mCommentModel = JSON.fromJson(strJson, AssetCommentListModel.class);
                                                  pageModel().setAssetCommentListModel(mCommentModel);
                                                  pageView().onFetchAssetCommentListDataObserver();
                                              }

                                              @Override
                                              public void onFail(int code, String msg) {
                                                  // A failure stores null in the same slot, so after
                                                  // either callback the view reads
                                                  // getAssetCommentListModel and must handle null.
                                                  pageModel().setAssetCommentListModel(null);
                                                  pageView().onFetchAssetCommentListDataObserver();
                                              }
                                          },
                CommentHttpRequestManager.Type.COMMENT_LIST,
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                assetId,
                0,
                1,
                10);
    }


    /**
     * 异步请求点赞信息
     */
    public void fetchAssetLikeData(String assetId) {
        // The like-count request needs only the asset id, not the user. It follows the same
        // store-then-notify pattern, with null stored on failure.
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
                                              @Override
                                              public void onSuccess(String strJson) {
                                                  AssetLikeCountModel mLikeCountModel = JSON.fromJson(strJson, AssetLikeCountModel.class);
                                                  pageModel().setAssetLikeCountModel(mLikeCountModel);
                                                  pageView().onFetchAssetLikeDataObserver();
                                              }

                                              @Override
                                              public void onFail(int code, String msg) {
                                                  pageModel().setAssetLikeCountModel(null);
                                                  pageView().onFetchAssetLikeDataObserver();
                                              }
                                          },
                CommentHttpRequestManager.Type.COMMENT_ASSET_LIKE_COUNT,
                assetId);
    }

    /**
     * 异步请求点赞状态信息
     */
    public void fetchAssetLikeStatus(String assetId) {
        // The like-status request sends the asset id and the current user id, in that order. The
        // view gets the parsed status, or null on failure, through the page model.
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
                                              @Override
                                              public void onSuccess(String strJson) {
                                                  AssetLikeStatusModel likeStatusModel = JSON.fromJson(strJson, AssetLikeStatusModel.class);
                                                  pageModel().setAssetLikeStatusModel(likeStatusModel);
                                                  pageView().onFetchAssetLikeStatusObserver();
                                              }

                                              @Override
                                              public void onFail(int code, String msg) {
                                                  pageModel().setAssetLikeStatusModel(null);
                                                  pageView().onFetchAssetLikeStatusObserver();
                                              }
                                          },
                CommentHttpRequestManager.Type.COMMENT_ASSET_LIKE_STATUS,
                assetId,
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
    }

    /**
     * 异步请求点赞操作
     */
    public void postAssetLike(String assetId, boolean isLike) {
        // Sends a like or unlike for the current user. The boolean is sent as 1 for like and 0 for
        // unlike. The parsed BaseModel response, or null on failure, is stored before the view is
        // told.
        CommentHttpRequestManager.request(new CommentHttpRequestManager.OnRequestListener() {
                                              @Override
                                              public void onSuccess(String strJson) {
                                                  BaseModel baseModel = JSON.fromJson(strJson, BaseModel.class);
                                                  pageModel().setAssetPostLikeModel(baseModel);
                                                  pageView().onPostAssetLikeDataObserver();
                                              }

                                              @Override
                                              public void onFail(int code, String msg) {
                                                  pageModel().setAssetPostLikeModel(null);
                                                  pageView().onPostAssetLikeDataObserver();
                                              }
                                          },
                CommentHttpRequestManager.Type.COMMENT_ASSET_LIKE,
                assetId,
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                isLike ? 1 : 0);
    }

    /**
     * Only the share count is used. The watch-count callback is empty, and the share string goes
     * straight to the view without being stored in the page model. The first argument to the
     * helper is a fixed 0 passed as is.
     */
    public void fetchAssetShareData(String assetId) {
        WatchShareNumHelper.queryWatchShareNum(0, assetId, new WatchShareNumHelper.OnQueryWatchShareNumListener() {
            @Override
            public void onQueryWatchNum(String WatchNumStr) {
            }

            @Override
            public void onQueryShareNum(String shareNumStr) {
                pageView().onFetchAssetShareDataObserver(shareNumStr);
            }
        });
    }

    /**
     * playIndex must be a valid index into listBean: the item's JSON URL is read before any
     * request starts, so an out-of-range index throws an IndexOutOfBoundsException on the calling
     * thread. On success the same list and index are passed back to the view so it knows which
     * entry the definitions belong to.
     */
    public void fetchAssetDefinitionData(List<VodAssetModel.DataBean.ItemBean.ListBean> listBean, int playIndex) {
        HttpRequestManager.getInstance().httpGetRequest(listBean.get(playIndex).getJsonUrl(), AssetDefinitionModel.class, new HttpRequestManager.OnHttpRequestListener<AssetDefinitionModel>() {
            @Override
            public void onRequestSuccess(AssetDefinitionModel mDefinitionModel) {
                pageModel().setAssetDefinitionModel(mDefinitionModel);
                modelMutableLiveData.setValue(pageModel());
                pageView().onFetchAssetDefinitionDataObserver(listBean, playIndex);
            }

            @Override
            public void onRequestFail(int i, String s) {
                // Failure pushes null to LiveData but does not call the view, and the previous
                // definition model stays in the page model.
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取历史记录播放
     */
    public void fetchHistoryPlayData(String historyId) {
        // Guests read the history entry from the local repository. Both the found and failed
        // callbacks store a model, which is null on failure, push the page model and notify the
        // view. The return below stops the cloud request from also running for guests.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
            historyRepository.queryHistoryById(historyId, new IDatabaseHandleListener<HistoryModel>() {
                @Override
                public void onQuerySuccess(HistoryModel historyModel) {
                    super.onQuerySuccess(historyModel);
                    pageModel().setHistoryModel(historyModel);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onFetchHistoryDataObserver();
                }

                @Override
                public void onFail() {
                    super.onFail();
                    pageModel().setHistoryModel(null);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onFetchHistoryDataObserver();
                }
            });

            return;
        }

        // The cloud lookup builds a GET query from the platform code, EPG site id, current cached
        // language, user id and the requested history id. The language is read again here rather
        // than taken from the lang field.
        String historyByIdUrl = HttpRequestManager.UDS_ROOT_URL + String.format("history/list?version=1&siteId=%s&actualSiteId=%s&localz=%s&userId=%s&historyId=%s",
                HttpRequestManager.platformCode,
                HttpRequestManager.epgSiteId,
                CacheHelper.getDisk().getAsString("LANG"),
                MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                historyId);
        HttpRequestManager.getInstance().httpGetRequest(historyByIdUrl, NetHistoryModel.class, new HttpRequestManager.OnHttpRequestListener<NetHistoryModel>() {
            @Override
            public void onRequestSuccess(NetHistoryModel netHistoryModel) {
                List<NetHistoryModel.DataBean.ResultListBean> resultListBeanList = netHistoryModel.getData().getResultList();
                // A null or empty result list is handled like a failure: null history, LiveData
                // set to the page model, and the same view callback. The view therefore has one
                // path for "no history".
                if (resultListBeanList == null || resultListBeanList.size() == 0) {
                    pageModel().setHistoryModel(null);
                    modelMutableLiveData.setValue(pageModel());
                    pageView().onFetchHistoryDataObserver();
                    return;
                }

                // Only the first result is used, even if the server returns several. Its fields
                // are copied one by one into a HistoryModel, so the view sees the same type as in
                // the local path. The user id, site ids and category id are not set in this copy.
                NetHistoryModel.DataBean.ResultListBean resultListBean = resultListBeanList.get(0);
                HistoryModel historyModel = new HistoryModel();
                historyModel.setWatchTime(resultListBean.getWatchTime());
                historyModel.setPlayurl(resultListBean.getPlayurl());
                historyModel.setLocalz(resultListBean.getLocalz());
                historyModel.setLayoutUrl(resultListBean.getLayoutUrl());
                historyModel.setLayout2(resultListBean.getLayout2());
                historyModel.setLayout(resultListBean.getLayout());
                historyModel.setItemNum(resultListBean.getItemNum());
                historyModel.setItemName(resultListBean.getItemName());
                historyModel.setItemLength(resultListBean.getItemLength());
                historyModel.setItemId(resultListBean.getItemId());
                historyModel.setHistoryType(resultListBean.getHistoryType());
                historyModel.setHistoryTime(resultListBean.getHistoryTime());
                historyModel.setHistoryName(resultListBean.getHistoryName());
                historyModel.setHistoryImg(resultListBean.getHistoryImg());
                historyModel.setHistoryId(resultListBean.getHistoryId());
                historyModel.setEpisode(resultListBean.getEpisode());
                historyModel.setCoverImg(resultListBean.getCoverImg());
                historyModel.setCoverImage(resultListBean.getCoverImage());
                historyModel.setAssetType(resultListBean.getAssetType());
                historyModel.setAssetFrom(resultListBean.getAssetFrom());
                pageModel().setHistoryModel(historyModel);
                modelMutableLiveData.setValue(pageModel());
                pageView().onFetchHistoryDataObserver();
            }

            @Override
            public void onRequestFail(int i, String s) {
                pageModel().setHistoryModel(null);
                modelMutableLiveData.setValue(pageModel());
                pageView().onFetchHistoryDataObserver();
            }
        });
    }


    /**
     * 上传（DB插入或者云端上传）播放记录
     */
    public void addHistory(TabItemModel mTabModel, VodAssetModel.DataBean.DetailBean mDetailModel, VodAssetModel.DataBean.ItemBean mItemModel, int playIndex, IVideoPlayer mVideoPlayer) {
        // Guard against a play index past the episode list. For example, with 3 items a playIndex
        // of 3 returns here without saving anything, while 2 continues and records episode 3.
        if (mItemModel.getList().size() <= playIndex) {
            L.e(TAG, "addHistory:::size小于正在播放的索引，返回");
            return;
        }

        L.e(TAG, "addHistory:::上传历史记录");

        HistoryModel mHistoryModel = new HistoryModel();
        // The site ids are parsed with Integer.parseInt, so a non-numeric epgSiteId or
        // platformCode throws a NumberFormatException and no history is saved.
        mHistoryModel.setActualSiteId(Integer.parseInt(HttpRequestManager.epgSiteId));
        mHistoryModel.setAssetFrom(mDetailModel.getAssetFrom());
        mHistoryModel.setAssetType(mDetailModel.getAssetType());
        mHistoryModel.setCoverImage(mDetailModel.getBgImg());
        mHistoryModel.setCoverImg(mDetailModel.getBgImg());
        // Episode and item number are both the 1-based form of the 0-based playIndex. For example,
        // playIndex 0 is stored as episode 1 and item 1.
        mHistoryModel.setEpisode(playIndex + 1);
        mHistoryModel.setHistoryId(mDetailModel.getAssetId());
        mHistoryModel.setHistoryImg(mDetailModel.getAssetImg());
        mHistoryModel.setHistoryName(mDetailModel.getAssetName());
        // The history time is the current wall-clock time in milliseconds, stored as a string.
        // This is the value sent as historyTime to the cloud.
        mHistoryModel.setHistoryTime(String.valueOf(System.currentTimeMillis()));
        mHistoryModel.setHistoryType(0);
        mHistoryModel.setItemId(mItemModel.getList().get(playIndex).getItemId());
        mHistoryModel.setItemName(mItemModel.getList().get(playIndex).getItemName());
        // The player's long duration is cast to int and stored as the item length. The watch-time
        // check below also compares against it.
        mHistoryModel.setItemLength((int) mVideoPlayer.getDuration());
        mHistoryModel.setItemNum(playIndex + 1);
        // The layout goes into layout for the literal asset type compared here, and into layout2
        // for every other type. The upload below repeats the same test, so only the field that was
        // set is sent.
        if (TextUtils.equals(mDetailModel.getAssetType(), "TVB")) {
            mHistoryModel.setLayout(mTabModel.getAssetLayout());
        } else {
            mHistoryModel.setLayout2(mTabModel.getAssetLayout());
        }
        mHistoryModel.setLayoutUrl(mTabModel.getTabJsonUrl());
        mHistoryModel.setLocalz(CacheHelper.getDisk().getAsString("LANG"));
        mHistoryModel.setPlayurl(mVideoPlayer.getRealPath());
        mHistoryModel.setSiteId(Integer.parseInt(HttpRequestManager.platformCode));
        mHistoryModel.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        long curPosition = mVideoPlayer.getCurPosition();
        // The saved resume point is the current position, unless it is within 1000 units of the
        // end, in which case 0 is stored. For example, with duration 600000, a position of 599500
        // gives 600500, which is not less than 600000, so 0 is saved. A position of 300000 is
        // saved as is.
        mHistoryModel.setWatchTime(curPosition + 1000 < mVideoPlayer.getDuration() ? (int) curPosition : 0);
        mHistoryModel.setCategoryId(mDetailModel.getCategoryFid());

        // Guests get a local insert, and the return below keeps the cloud upload from also
        // running. The outcome is only logged, and nothing reaches the view or the page model.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
//        上传历史记录基本信息，插入卡持内部
            historyRepository.insertHistory(mHistoryModel, new IDatabaseHandleListener<HistoryModel>() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    L.e(TAG, "历史记录插入本地成功");
                }

                @Override
                public void onFail() {
                    super.onFail();
                    L.e(TAG, "历史记录插入本地失败");
                }
            });

            return;
        }


//        上传历史记录基本信息，云端上传
        Map<String, String> mParams = new HashMap<>();
        mParams.put("historyImg", mHistoryModel.getHistoryImg());
        mParams.put("historyName", mHistoryModel.getHistoryName());
        mParams.put("episode", mHistoryModel.getEpisode() + "");
        mParams.put("itemNum", mHistoryModel.getItemNum() + "");
        mParams.put("itemName", mHistoryModel.getItemName());
        mParams.put("historyType", String.valueOf(mHistoryModel.getHistoryType()));
        mParams.put("historyId", mHistoryModel.getHistoryId());
        mParams.put("assetFrom", String.valueOf(mHistoryModel.getAssetFrom()));
        mParams.put("itemLength", String.valueOf(mHistoryModel.getItemLength()));
        mParams.put("assetType", mHistoryModel.getAssetType());
        mParams.put("playurl", mHistoryModel.getPlayurl());
        if (TextUtils.equals(mDetailModel.getAssetType(), "TVB")) {
            mParams.put("layout", mHistoryModel.getLayout());
        } else {
            mParams.put("layout2", mHistoryModel.getLayout2());
        }
        mParams.put("itemId", mHistoryModel.getItemId());
        mParams.put("layoutUrl", mHistoryModel.getLayoutUrl());
        mParams.put("watchTime", mHistoryModel.getWatchTime() + "");
        mParams.put("historyTime", mHistoryModel.getHistoryTime());
        mParams.put("coverImg", mHistoryModel.getCoverImg());
        mParams.put("userId", mHistoryModel.getUserId());
        mParams.put("actualSiteId", String.valueOf(mHistoryModel.getActualSiteId()));
        mParams.put("siteId", String.valueOf(mHistoryModel.getSiteId()));
        mParams.put("localz", mHistoryModel.getLocalz());
        mParams.put("categoryId", mHistoryModel.getCategoryId());
        // The add-history POST is fire-and-forget: success and failure are only logged, and the
        // page is not updated.
        HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.UDS_ROOT_URL + "history/add?version=1", mParams, BaseModel.class, new HttpRequestManager.OnHttpRequestListener<BaseModel>() {
            @Override
            public void onRequestSuccess(BaseModel baseModel) {
                L.e(TAG, "上传历史记录成功");
            }

            @Override
            public void onRequestFail(int i, String s) {
                L.e(TAG, "上传历史记录失败" + ":::i--->>>" + i + ":::s--->>>" + s);
            }
        });
    }

    /**
     * 获取当前资源的收藏状态
     *
     * @param assetId 资源id
     */
    public void fetchCollectStatusData(String assetId) {
        // For guests, a found local record is reported as collected with a count of 1, because the
        // local store has no per-asset user count. The failure callback is reported as not
        // collected with 0.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {

            collectionRepository.queryCollectById(assetId, new IDatabaseHandleListener<CollectionModel>() {
                @Override
                public void onQuerySuccess(CollectionModel collectionModel) {
                    super.onQuerySuccess(collectionModel);
                    pageView().onQueryAssetCollectStatusObserver(true, 1);
                }

                @Override
                public void onFail() {
                    super.onFail();
                    pageView().onQueryAssetCollectStatusObserver(false, 0);
                }
            });
            return;
        }

        // The root URL fills the first placeholder. collectTypes=0 matches the collect type 0 used
        // by addCollect and deleteCollect, so the lookup finds entries written by those methods.
        String collectByIdUrl = String.format("%scollection/account?version=1&siteId=%s&actualSiteId=%s&localz=%s&userId=%s&collectTypes=0&collectId=%s"
                , HttpRequestManager.UDS_ROOT_URL
                , HttpRequestManager.platformCode
                , HttpRequestManager.epgSiteId
                , CacheHelper.getDisk().getAsString("LANG")
                , MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name())
                , assetId);

        HttpRequestManager.getInstance().httpGetRequest(collectByIdUrl, NetCollectModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectModel>() {
            @Override
            public void onRequestSuccess(NetCollectModel netCollectModel) {
                // The server's resultNum flag is passed on as the collected state, and
                // collectUsers as the count shown by the view.
                pageView().onQueryAssetCollectStatusObserver(netCollectModel.getData().isResultNum(), netCollectModel.getData().getCollectUsers());
            }

            @Override
            public void onRequestFail(int i, String s) {
                // A failed status query is shown as not collected with a count of 0, the same as
                // the guest failure path.
                pageView().onQueryAssetCollectStatusObserver(false, 0);
            }
        });
    }

    /**
     * 添加收藏
     *
     * @param mTabModel    Tab实体类
     * @param mDetailModel 需要收藏的资源实体
     */
    public void addCollect(TabItemModel mTabModel, VodAssetModel.DataBean.DetailBean mDetailModel) {
        // The collection record is fully built before the login check, so the local insert and the
        // cloud form hold the same values. Like addHistory, it needs numeric site ids for
        // Integer.parseInt.
        CollectionModel mCollectModel = new CollectionModel();

        mCollectModel.setActualSiteId(Integer.parseInt(HttpRequestManager.epgSiteId));
        mCollectModel.setAssetFrom(mDetailModel.getAssetFrom());
        mCollectModel.setAssetType(mDetailModel.getAssetType());
        mCollectModel.setCollectId(mDetailModel.getAssetId());
        mCollectModel.setCollectImg(mDetailModel.getAssetImg());
        mCollectModel.setCollectName(mDetailModel.getAssetName());
        mCollectModel.setCollectTime(String.valueOf(System.currentTimeMillis()));
        mCollectModel.setCollectType(0);
        mCollectModel.setCoverImg(mDetailModel.getBgImg());
        // The same layout split as in addHistory applies: layout for the literal asset type and
        // layout2 for any other type. The form below repeats the test so only the field that was
        // set is sent.
        if (TextUtils.equals(mDetailModel.getAssetType(), "TVB")) {
            mCollectModel.setLayout(mTabModel.getAssetLayout());
        } else {
            mCollectModel.setLayout2(mTabModel.getAssetLayout());
        }
        mCollectModel.setLayoutUrl(mTabModel.getTabJsonUrl());
        mCollectModel.setLocalz(CacheHelper.getDisk().getAsString("LANG"));
        mCollectModel.setSiteId(Integer.parseInt(HttpRequestManager.platformCode));
        mCollectModel.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));

        // Guests store the record locally, and the return below stops the cloud request from
        // running too.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
//        插入收藏的基本信息
            collectionRepository.insertCollect(mCollectModel, new IDatabaseHandleListener<CollectionModel>() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    L.e(TAG, "资产收藏到本地成功");
                    // A local insert returns no server data, so a DataBean is built with collected
                    // true and a count of 1. The page model then looks as it would after a cloud
                    // collect, and the view can read it the same way.
                    NetCollectModel.DataBean dataBean = new NetCollectModel.DataBean();
                    dataBean.setCollectUsers(1);
                    dataBean.setResultNum(true);
                    pageModel().setNetCollectModel(dataBean);
                    modelMutableLiveData.setValue(pageModel);
                    pageView().onAddCollectSuccessObserver();
                }

                @Override
                public void onFail() {
                    super.onFail();
                    L.e(TAG, "资产收藏到本地失败");
                    // A failed local insert pushes null to LiveData and does not call the view's
                    // success callback.
                    modelMutableLiveData.setValue(null);
                }
            });

            return;
        }

//        插入收藏的基本信息
        Map<String, String> mParams = new HashMap<>();
        // The cloud collect form uses the same key names as the collection model, plus the numeric
        // fields converted with String.valueOf.
        mParams.put("collectType", String.valueOf(mCollectModel.getCollectType()));
        mParams.put("collectId", mCollectModel.getCollectId());
        mParams.put("collectName", mCollectModel.getCollectName());
        mParams.put("collectImg", mCollectModel.getCollectImg());
        mParams.put("coverImg", mCollectModel.getCoverImg());
        if (TextUtils.equals(mDetailModel.getAssetType(), "TVB")) {
            mParams.put("layout", mCollectModel.getLayout());
        } else {
            mParams.put("layout2", mCollectModel.getLayout2());
        }
        mParams.put("layoutUrl", mCollectModel.getLayoutUrl());
        mParams.put("assetType", mCollectModel.getAssetType());
        mParams.put("assetFrom", String.valueOf(mCollectModel.getAssetFrom()));
        mParams.put("collectTime", mCollectModel.getCollectTime());
        mParams.put("userId", mCollectModel.getUserId());
        mParams.put("actualSiteId", String.valueOf(mCollectModel.getActualSiteId()));
        mParams.put("localz", mCollectModel.getLocalz());
        mParams.put("siteId", String.valueOf(mCollectModel.getSiteId()));

        HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.UDS_ROOT_URL + "collection/collect?version=1", mParams, NetCollectModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectModel>() {
            @Override
            public void onRequestSuccess(NetCollectModel mNetCollectModel) {
                // Only the response's data part is stored. The page model is then pushed and the
                // view is told, as in the local success path.
                pageModel().setNetCollectModel(mNetCollectModel.getData());
                modelMutableLiveData.setValue(pageModel);
                pageView().onAddCollectSuccessObserver();
            }

            @Override
            public void onRequestFail(int i, String s) {
                // A cloud failure is handled like a local one: LiveData gets null and the view is
                // not notified.
                modelMutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param assetId 资源id
     */
    public void deleteCollect(String assetId) {
        // The local repository deletes by entity, so guests first look up the stored record by
        // asset id and delete it inside the query callback. Only a successful delete reaches the
        // view, as not collected with 0. A failed query or failed delete is silent.
        if (!MineFragmentServiceManager.getMineFragmentService().isLogged()) {
//            要删除本地存储的记录
            collectionRepository.queryCollectById(assetId, new IDatabaseHandleListener<CollectionModel>() {
                @Override
                public void onQuerySuccess(CollectionModel collectionModel) {
                    super.onQuerySuccess(collectionModel);
//                        找到后要进行删除动作
                    collectionRepository.deleteCollect(collectionModel, new IDatabaseHandleListener<CollectionModel>() {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            L.e(TAG, "删除本地收藏记录成功");
                            pageView().onDeleteCollectSuccessObserver(false, 0);
                        }

                        @Override
                        public void onFail() {
                            super.onFail();
                        }
                    });
                }

                @Override
                public void onFail() {
                    super.onFail();
                }
            });

            return;
        }

        // The cloud delete needs only the platform site id, the user id, collect type "0" and the
        // asset id. The actual site id and language are not sent.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("siteId", HttpRequestManager.platformCode);
        mParams.put("userId", MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));
        mParams.put("collectType", "0");
        mParams.put("collectId", assetId);

        HttpRequestManager.getInstance().httpPostRequest(HttpRequestManager.UDS_ROOT_URL + "collection/del?version=1", mParams, NetCollectModel.class, new HttpRequestManager.OnHttpRequestListener<NetCollectModel>() {
            @Override
            public void onRequestSuccess(NetCollectModel mNetCollectModel) {
                // As with the status query, resultNum and collectUsers from the response become
                // the state and count shown after the delete.
                pageView().onDeleteCollectSuccessObserver(mNetCollectModel.getData().isResultNum(), mNetCollectModel.getData().getCollectUsers());
            }

            @Override
            public void onRequestFail(int i, String s) {
                L.e(TAG, "删除收藏失败" + ":::i--->>>" + i + ":::s--->>>" + s);
                // Query the current state again so the view reflects it after the failed delete.
                fetchCollectStatusData(assetId);
            }
        });
    }

    /**
     * Fetches the recommendation template for the product id by appending it to a fixed template
     * path. The view gets a single Element built from the response.
     */
    public void getRecommend(String productId) {
        HttpRequestManager.getInstance().httpGetRequest("https://www.coupons.example/api/front/template/" + productId, Event2.class, new HttpRequestManager.OnHttpRequestListener<Event2>() {
            @Override
            public void onRequestSuccess(Event2 item) {
                Element element = new Element();
                element.setItemId(item.getId());
                // "en_US" selects the English text. Any other value, including null, falls through
                // to the zh_TW text, since TextUtils.equals handles null.
                if (TextUtils.equals(lang, "en_US")) {
                    element.setTitle(item.getCouponName().getEn());
                    element.setSummary(item.getDescription().getEn());
                    element.setUsage(item.getTandC().getEn());
                    element.setMerchantName(item.getMerchantName().getEn());
                    element.setOriginPrice(item.getOriginal().getEn());
                    element.setSalePrice(item.getSale().getEn());
                } else {
                    element.setTitle(item.getCouponName().getZh_TW());
                    element.setSummary(item.getDescription().getZh_TW());
                    element.setUsage(item.getTandC().getZh_TW());
                    element.setMerchantName(item.getMerchantName().getZh_TW());
                    element.setOriginPrice(item.getOriginal().getZh_TW());
                    element.setSalePrice(item.getSale().getZh_TW());
                }

                // Relative image paths are prefixed with the site host
                if (item.getImg().contains("https://www.coupons.example")) {
                    // The check uses contains, not startsWith, so an image string with the host
                    // anywhere in it is kept as is.
                    element.setContentImage(item.getImg());
                } else {
                    // Any other image path gets the site host prepended. For example, "/img/a.png"
                    // becomes the host followed by "/img/a.png".
                    element.setContentImage("https://www.coupons.example" + item.getImg());
                }

                pageView().onFetchVodRecommendDataObserver(element);
            }

            // A failed recommendation request is ignored, and the view gets no recommendation
            // callback.
            @Override
            public void onRequestFail(int i, String s) {
            }
        });
    }

    /**
     * Callback with the same shape as the view's collect-status notification: a collected flag and
     * a user count, as given by the local and cloud status paths above.
     */
    public interface OnQueryCollectListener {
        void onQueryCollect(boolean isCollected, int collectNum);
    }
}
