/*
 * Runs the video-on-demand detail page. It loads an asset's detail data through the view model,
 * builds the info, episode and recommendation rows, picks the item to play from watch history or a
 * requested episode number, fetches that item's stream definitions and starts the player on a
 * filtered stream. Results come back through the VodPageView observer methods in a fixed chain:
 * detail data triggers the history fetch, history triggers the definition fetch, and the
 * definition result starts playback. The fragment owns the player and its media controller but
 * draws into views from the host activity's binding. Player events set the isPlayed flag and write
 * watch history, while controller, list and dialog clicks switch episodes, switch to a recommended
 * asset, share, like or collect.
 */
package com.component.component_detail.vod;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.BaseModel;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.helper.WatchShareNumHelper;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.model.AssetLikeCountModel;
import com.component.component_common.utils.CommonUtils;
import com.component.component_detail.R;
import com.component.component_detail.VodDetailActivity;
import com.component.component_detail.comment.CommentFragment;
import com.component.component_detail.comment.OnCommentDialogStatusChangedListener;
import com.component.component_detail.comment.model.AssetCommentListModel;
import com.component.component_detail.databinding.LayoutActivityVodDetailBinding;
import com.component.component_detail.databinding.LayoutFragmentVodBinding;
import com.component.component_detail.model.AssetLikeStatusModel;
import com.component.component_detail.model.NetCollectModel;
import com.component.component_detail.model.TabItemModel;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.model.VodAssetRecommendModel;
import com.component.component_detail.vod.adapter.SelectEpisodeRecyclerViewAdapter;
import com.component.component_detail.vod.adapter.VodRecyclerViewAdapter;
import com.component.component_detail.vod.entities.VodMultiItemEntity;
import com.component.component_detail.vod.model.AssetDefinitionModel;
import com.component.component_detail.vod.model.Element;
import com.component.component_detail.vod.player.DetailVodPlayer;
import com.component.component_detail.vod.player.controller.DetailAutoPlayNextAssetChildController;
import com.component.component_detail.vod.player.controller.DetailCenterPlayChildController;
import com.component.component_detail.vod.player.controller.DetailMoreChildController;
import com.component.component_detail.vod.player.controller.DetailReplayChildController;
import com.component.component_detail.vod.player.controller.DetailTopChildController;
import com.component.component_detail.vod.player.controller.DetailTrailerPlayNextAssetChildController;
import com.component.component_detail.vod.player.controller.DetailVodMediaController;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.history.HistoryModel;
import com.component.component_share.SharePushSDK;
import com.component.component_share.share.IShareListener;
import com.component.component_share.share.model.ShareContentModel;
import com.component.module_base.BaseApp;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DeviceSettingUtils;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.component.module_base.view.JustifyTextView;
import com.media.inner.IVideoView;
import com.media.video.AbsVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.json.JSON;

/**
 * One object serves as the page view for the view model and as the click listener for the list
 * adapter, each player child controller, the bottom action buttons and the comment dialog. It also
 * receives results from the share SDK, so every callback reads and writes the same fields.
 */
public class VodFragment extends BaseFragment<VodPageViewModel, LayoutFragmentVodBinding>
    implements VodPageView, BaseQuickAdapter.OnItemChildClickListener, VodRecyclerViewAdapter.OnRecommendAssetClickListener,
    DetailCenterPlayChildController.OnCenterPlayControllerChildViewClickListener,
    DetailMoreChildController.OnMoreControllerChildViewClickListener,
    DetailReplayChildController.OnReplayControllerChildViewClickListener,
    DetailAutoPlayNextAssetChildController.OnAutoPlayControllerChildViewClickListener,
    DetailTopChildController.OnTopControllerChildViewClickListener,
    View.OnClickListener, OnCommentDialogStatusChangedListener, IShareListener,
    DetailTrailerPlayNextAssetChildController.OnTrailerPlayNextControllerChildViewClickListener {

  public static final String TAG = "VodFragment";

  /**
   * The model is stored under the "tabItemModel" key, which doCreate reads back. It supplies the
   * detail JSON URL, the category fields and an optional episode number to start on.
   */
  public static VodFragment getInstance(TabItemModel tabItemModel) {
    VodFragment vodFragment = new VodFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("tabItemModel", tabItemModel);
    vodFragment.setArguments(bundle);
    return vodFragment;
  }

  public DetailVodPlayer vodPlayer;
  public DetailVodMediaController vodMediaController;

  public LayoutActivityVodDetailBinding vodDetailBinding;
  public VodRecyclerViewAdapter recyclerViewAdapter;

  /**
   * Rows for the page list, in display order. onFetchVodAssetDataObserver rebuilds the list for
   * each asset. The adapter receives it when the adapter is created, and through replaceData after
   * that.
   */
  public final List<VodMultiItemEntity> vodMultiItemEntities = new ArrayList<>();

  /**
   * True while the next definition load belongs to a freshly loaded asset. Only in that state is
   * the saved watch time used as the start position, and the definition observer clears the flag
   * when it uses it, so later episode switches start at zero.
   */
  public boolean isPlayNewAssetFlag = true;
  /**
   * Index into itemBean's item list of the entry now selected for playback. The episode dialog,
   * previous and next handling, history writes and the share link all read this index.
   */
  public int mPlayIndex;
  /**
   * Set when a recommended asset is picked so that onStop, fired while the old stream is being
   * replaced, does not write history again after onRecommendAssetClick has already written it.
   * onPrepared clears the flag.
   */
  public boolean isClickRecommendAsset = false;

  /**
   * Each dialog is held through a weak reference and rebuilt once its referent has been collected.
   * For that reason every handler checks both the reference and get() before showing the dialog.
   */
  public WeakReference<CommonDialogFragment> shareDialog;
  public WeakReference<ImageView> shareDialogCollectImg;
  public WeakReference<CommonDialogFragment> viewInfoDialog;
  public WeakReference<CommonDialogFragment> commentDialog;
  public WeakReference<CommonDialogFragment> moreEpisodeDialog;

  public CommentFragment commentFragment;

  public TabItemModel itemModel;
  public VodAssetModel.DataBean.DetailBean detailBean;
  public VodAssetModel.DataBean.ItemBean itemBean;
  public boolean isFullScreen = false;
  /**
   * Orientation captured once in doCreate and never updated on rotation. Tablet branches use it to
   * tell apart a page that started in landscape, which fetches its own recommendation list and
   * sizes the player differently.
   */
  public boolean mOrientationPortrait;

  /**
   * System UI visibility flags saved before any full-screen change. They are passed back each time
   * full screen is toggled so the original bars can be restored.
   */
  public int mUiOptions;
  public boolean isLike;

  public VodMultiItemEntity episodeItem;
  public VodMultiItemEntity recommendItem;

  /**
   * Only the single-asset branch of the definition observer writes this flag. It is true when one
   * of several items has the "Trailer" type, and the next-episode logic then treats the list as
   * one entry shorter.
   */
  public boolean isTrailer;

  /**
   * Filled only on tablets that started in landscape, by a separate request. Other layouts read
   * their recommendations from the list adapter instead.
   */
  public List<VodAssetRecommendModel.DataBean.AssetsBean> recommendAssetList;

  @Override
  public VodPageViewModel createViewModel() {
    // The fragment passes itself as the view, so the view model's results come back through the
    // VodPageView methods below. An activity must be attached when this runs.
    return new VodPageViewModel(getActivity().getApplication(), this, new VodPageModel());
  }

  @Override
  public void doCreate(@Nullable Bundle savedInstanceState) {
    // With no arguments, itemModel stays null. doCreateView reads its JSON URL right after this.
    Bundle bundle = getArguments();
    if (bundle != null) {
      itemModel = (TabItemModel) bundle.getSerializable("tabItemModel");
    }
    // Captured before resolvePlayer first changes the window, so it reflects the window's own
    // starting UI flags.
    mUiOptions = getActivity().getWindow().getDecorView().getSystemUiVisibility();
    // The cast requires the host to be a VodDetailActivity. The player container and the comment,
    // praise, message, collect and share buttons all live in that activity's layout, not in this
    // fragment's.
    vodDetailBinding = ((VodDetailActivity) getActivity()).getViewBinding();
    vodDetailBinding.detailVodCommentBtn.setOnClickListener(this);
    vodDetailBinding.detailVodPraiseBtn.setOnClickListener(this);
    vodDetailBinding.detailVodMessageBtn.setOnClickListener(this);
    vodDetailBinding.detailVodCollectBtn.setOnClickListener(this);
    vodDetailBinding.detailVodShareBtn.setOnClickListener(this);

    mOrientationPortrait = DeviceSettingUtils.isScreenOrientationPortrait(getContext());
    L.e("orientation", "orientationPortrait--->>>" + mOrientationPortrait);
  }

  @Override
  public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mViewBinding.vodRecyclerView.setLayoutManager(linearLayoutManager);

    // Sizes the player container for the starting orientation before the player is added. isAuto
    // is false here, which only matters for a tablet that started in landscape.
    resolvePlayer(mOrientationPortrait, false);

    vodPlayer = new DetailVodPlayer(getContext());
    vodPlayer.setScaleType(IVideoView.ScaleType.ORIGIN);
    // absVideoListener keeps the isPlayed flag and the watch history in step with the player's
    // events.
    vodPlayer.subscribe(absVideoListener);
    vodDetailBinding.detailVodPlayerContainer.addView(vodPlayer);

    // Each child controller reports its clicks back to this fragment through the matching listener
    // interface.
    vodMediaController = vodPlayer.getVodMediaController();
    vodMediaController.topChildController.setOnTopControllerChildViewClickListener(this);
    vodMediaController.centerPlayChildController.setOnCenterControllerChildViewClickListener(this);
    vodMediaController.moreChildController.setOnMoreControllerChildViewClickListener(this);
    vodMediaController.replayChildController.setOnReplayControllerChildViewClickListener(this);
    vodMediaController.autoPlayNextAssetChildController.setOnAutoPlayControllerChildViewClickListener(this);
    vodMediaController.trailerPlayNextAssetChildController.setOnTrailerPlayNextControllerChildViewClickListener(this);

    // Starts the load chain. The result arrives in onFetchVodAssetDataObserver.
    mViewModel.fetchVodDetailData(itemModel.getTabJsonUrl());
  }

  @Override
  public void doResume() {
    // Returns early when there is no player, no stream path yet, or when the VIP controller is
    // showing. If playback never reached onPlay, for example because doPause stopped it first, the
    // stream restarts from historyWatchTime. Otherwise the player resumes only when doPause itself
    // paused it, which isPaused records.
    if (vodPlayer == null) {
      return;
    }
    if (TextUtils.isEmpty(vodPlayer.getRealPath())) {
      return;
    }
    if (vodMediaController.isShowing(vodMediaController.vipChildController)) {
      return;
    }
    if (!isPlayed) {
      vodPlayer.play(vodPlayer.getRealPath(), historyWatchTime, vodPlayer.getPlayParams());
    } else {
      if (!vodPlayer.isPlaying() && isPaused) {
        isPaused = false;
        vodPlayer.resume();
      }
    }
  }

  /**
   * isPlayed is true from onPlay until prepare, stop, completion or error resets it. isPaused
   * marks a pause made by doPause, so doResume does not resume a pause the user chose.
   */
  public boolean isPlayed = false;
  public boolean isPaused = false;

  @Override
  public void doStart() {

  }

  /**
   * Start position handed to play(). The definition observer sets it to the history watch time or
   * to 0.
   */
  public int historyWatchTime = 0;

  @Override
  public void doPause() {
    // A stream that has not yet started playing is stopped outright so that doResume starts it
    // again. A stream that is playing is only paused, and isPaused is set.
    if (vodPlayer == null) {
      return;
    }
    if (!isPlayed) {
      vodPlayer.stop();
    } else {
      if (vodPlayer.isPlaying()) {
        isPaused = true;
        vodPlayer.pause();
      }
    }
  }

  @Override
  public void doStop() {
  }

  @Override
  public void doDestroyView() {
  }

  @Override
  public void doDestroy() {
    // Stops and then releases the player. This is the only place the player is released.
    if (vodPlayer != null) {
      vodPlayer.stop();
      vodPlayer.release();
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    int orientation = newConfig.orientation;
    // Writes the new orientation into the activity's resource configuration so that later reads of
    // that configuration agree with the rotation. Both branches pass isAuto as true.
    getActivity().getResources().getConfiguration().orientation = orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      resolvePlayer(true, true);
    } else {
      resolvePlayer(false, true);
    }
  }

  @Override
  public void doUserVisibleHint(boolean isVisibleToUser) {
  }

  /**
   * In portrait the container is full width and its height follows the 211:375 ratio of the screen
   * width. For example, if the two conversions return 633 and 1125, a 1080-pixel width gives
   * 1080*633/1125 = 607 after integer division. Multiplying before dividing keeps that precision.
   * A tablet that started in landscape uses the ratio only on a rotation (isAuto); on the first
   * layout it gets a fixed 211-unit height. In landscape the container fills its parent and the
   * window goes full screen.
   */
  public void resolvePlayer(boolean isOrientationPortrait, boolean isAuto) {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vodDetailBinding.detailVodPlayerContainer.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    if (isOrientationPortrait) {
      isFullScreen = false;
      if (DevicesInfoUtils.isTabletDevice(getActivity())) {
        if (mOrientationPortrait) {
          layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211f) / ScreenFit.dp2px_(getActivity(), 375f);
        } else {
          if (isAuto) {
            layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211f) / ScreenFit.dp2px_(getActivity(), 375f);
          } else {
            layoutParams.height = ScreenFit.dp2px_(getActivity(), 211f);
          }
        }
      } else {
        layoutParams.height = DensityUtil.screenWidth(getActivity()) * ScreenFit.dp2px_(getActivity(), 211f) / ScreenFit.dp2px_(getActivity(), 375f);
      }
      DeviceSettingUtils.setScreenFull(getActivity().getWindow(), false, mUiOptions);
    } else {
      isFullScreen = true;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      DeviceSettingUtils.setScreenFull(getActivity().getWindow(), true, mUiOptions);
    }

    vodDetailBinding.detailVodPlayerContainer.setLayoutParams(layoutParams);
  }

  @Override
  public void pageStart() {
    // Fills the page statistics from detailBean, so this must run after detailBean is set.
    // onFetchVodAssetDataObserver calls it only after its null checks pass.
    getStat().setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name()));
    getStat().setPageId(detailBean.getAssetId());
    getStat().setPageType("1001");
    getStat().setPageName(detailBean.getAssetName());
    getStat().setParentPageName("首页");
    super.pageStart();
  }

  @Override
  public void onFetchVodAssetDataObserver() {
    // Missing data, a missing data block or a missing detail block ends the chain here. The list
    // and the player then keep whatever they showed before.
    VodAssetModel vodAssetModel = mViewModel.pageModel().getVodAssetModel();
    if (vodAssetModel == null || vodAssetModel.getData() == null) {
      return;
    }
    detailBean = vodAssetModel.getData().getDetail();
    if (detailBean == null) {
      return;
    }
    pageStart();
    vodDetailBinding.detailVodContentTopBgView.setVisibility(View.VISIBLE);
    // Marks the coming definition load as the first one for this asset, so it may start from the
    // saved watch time.
    isPlayNewAssetFlag = true;
    vodPlayer.attachAssetDetailData(this, detailBean);

    // The list is rebuilt from scratch for every asset. The info row always comes first.
    vodMultiItemEntities.clear();
    VodMultiItemEntity infoItem = new VodMultiItemEntity(0);
    infoItem.setAssetInfoTypeData(detailBean);
    vodMultiItemEntities.add(infoItem);

    // These five requests run independently, and each reports back through its own observer
    // method. Their results may arrive in any order.
    mViewModel.fetchCollectStatusData(detailBean.getAssetId());
    mViewModel.fetchAssetLikeData(detailBean.getAssetId());
    mViewModel.fetchAssetLikeStatus(detailBean.getAssetId());
    mViewModel.fetchAssetShareData(detailBean.getAssetId());
    mViewModel.fetchAssetCommentData(detailBean.getAssetId());

    // itemBean must be set before the history request, because onFetchHistoryDataObserver reads
    // its item list to choose what to play.
    itemBean = vodAssetModel.getData().getItem();
    mViewModel.fetchHistoryPlayData(detailBean.getAssetId());

    episodeItem = new VodMultiItemEntity(3);

    // Only the "Column" and "Series" types get an episode row. The type is copied onto itemBean so
    // the row and the episode dialog can choose their layouts. Any other type leaves episodeItem
    // out of the list.
    String assetType = detailBean.getAssetType();
    if (TextUtils.equals(assetType, "Column")) {
      itemBean.setAssetType("Column");
      episodeItem.setAssetEpisodeTypeData(itemBean);
      vodMultiItemEntities.add(episodeItem);
    } else if (TextUtils.equals(assetType, "Series")) {
      itemBean.setAssetType("Series");
      episodeItem.setAssetEpisodeTypeData(itemBean);
      vodMultiItemEntities.add(episodeItem);
    }

    // The recommendation row is added last. onFetchVodRecommendDataObserver may later insert
    // another row in front of it.
    VodAssetModel.DataBean.RecommendBean recommendBean = vodAssetModel.getData().getRecommend();
    recommendItem = new VodMultiItemEntity(4);
    recommendItem.setAssetRecommendTypeData(recommendBean);
    vodMultiItemEntities.add(recommendItem);

    // Only tablets that started in landscape fetch the recommendation list themselves and hand it
    // to the auto-play and trailer controllers. A failed request is ignored, so recommendAssetList
    // keeps its previous value, which may be null.
    if (DevicesInfoUtils.isTabletDevice(getActivity())) {
      if (!mOrientationPortrait) {
        String recommendUrl = recommendBean.getJsonUrl();
        HttpRequestManager.getInstance()
            .httpGetRequest(recommendUrl, VodAssetRecommendModel.class, new HttpRequestManager.OnHttpRequestListener<VodAssetRecommendModel>() {
              @Override
              public void onRequestSuccess(VodAssetRecommendModel vodAssetRecommendModel) {
                recommendAssetList = vodAssetRecommendModel.getData().getAssets();
                vodMediaController.autoPlayNextAssetChildController.attachRecommendListData(recommendAssetList);
                vodMediaController.trailerPlayNextAssetChildController.attachRecommendListData(recommendAssetList);
              }

              @Override
              public void onRequestFail(int code, String error) {

              }
            });
      }
    }

    // The adapter is created and wired once. Later assets reuse it and swap in the rebuilt row
    // list.
    if (recyclerViewAdapter == null) {
      recyclerViewAdapter = new VodRecyclerViewAdapter(getActivity(), vodMultiItemEntities);
      recyclerViewAdapter.attachTabVodViewModel(mViewModel, vodMediaController);
      recyclerViewAdapter.setOnItemChildClickListener(this);
      recyclerViewAdapter.setOnRecommendAssetClickListener(this);
      mViewBinding.vodRecyclerView.setAdapter(recyclerViewAdapter);
    } else {
      recyclerViewAdapter.replaceData(vodMultiItemEntities);
    }
  }

  @Override
  public void onFetchVodRecommendDataObserver(Element model) {
    // Inserts a row built from the given model directly before the recommendation row, which
    // pushes that row down one position. If the recommendation row is not in the list, nothing is
    // inserted.
    VodMultiItemEntity recommendItem = new VodMultiItemEntity(5);
    recommendItem.setRecommendModel(model);
    int index = vodMultiItemEntities.indexOf(this.recommendItem);
    if (index != -1) {
      vodMultiItemEntities.add(index, recommendItem);
      recyclerViewAdapter.notifyItemInserted(index);
    }
  }

  public HistoryModel historyModel;

  @Override
  public void onFetchHistoryDataObserver() {
    // Picks the index of the item to play. Without history, a requested episode number is searched
    // for; for example, playNum 3 over episodes 1 to 10 gives index 2. If nothing matches,
    // mPlayIndex keeps its old value. With history and a requested number, each non-matching entry
    // visited sets the index to history episode minus one until a match overrides it and stops the
    // loop. With history alone, history episode 5 gives index 4. A match resets playNum to -1 so a
    // later reload does not jump there again.
    if (itemBean == null) {
      L.e(TAG, "播放地址数据itemBean为null");
      return;
    }
    List<VodAssetModel.DataBean.ItemBean.ListBean> itemBeanList = itemBean.getList();
    if (itemBeanList == null || itemBeanList.size() == 0) {
      L.e(TAG, "播放地址数据itemBeanList为null");
      return;
    }
    int playNum = itemModel.getPlayNum();
    historyModel = mViewModel.pageModel().getHistoryModel();
    L.e(TAG, "历史记录historyModel--->>>" + JSON.toJson(historyModel));
    if (historyModel == null) {
      if (playNum != -1) {
        for (VodAssetModel.DataBean.ItemBean.ListBean bean : itemBeanList) {
          if (bean.getEpisode() == playNum) {
            mPlayIndex = itemBeanList.indexOf(bean);
            itemModel.setPlayNum(-1);
            break;
          }
        }
      } else {
        mPlayIndex = 0;
      }
    } else {
      if (playNum != -1) {
        for (VodAssetModel.DataBean.ItemBean.ListBean bean : itemBeanList) {
          if (bean.getEpisode() == playNum) {
            mPlayIndex = itemBeanList.indexOf(bean);
            itemModel.setPlayNum(-1);
            break;
          }
          mPlayIndex = historyModel.getEpisode() - 1;
        }
      } else {
        mPlayIndex = historyModel.getEpisode() - 1;
      }
    }

    // An index past the end falls back to the first item. For example, history episode 12 over a
    // 10-item list gives index 11, which becomes 0.
    if (itemBeanList.size() <= mPlayIndex) {
      mPlayIndex = 0;
    }

    VodAssetModel.DataBean.ItemBean.ListBean listBean = itemBeanList.get(mPlayIndex);
    if (listBean == null) {
      L.e(TAG, "播放地址数据listBean为null");
      return;
    }
    // Marks the chosen entry as current so the episode lists highlight it. The entry is updated in
    // place, and the set() call puts the same object back.
    listBean.setCurrentPlayItem(true);
    itemBeanList.set(mPlayIndex, listBean);

    // The next link in the chain. The result arrives in onFetchAssetDefinitionDataObserver
    // together with the index to play.
    mViewModel.fetchAssetDefinitionData(itemBeanList, mPlayIndex);
  }

  @Override
  public void onFetchAssetDefinitionDataObserver(List<VodAssetModel.DataBean.ItemBean.ListBean> listBean, int playIndex) {

    // The current stream is stopped before the index and the rows change. This stop can reach
    // onStop, which may write history.
    vodPlayer.stop();

    // Takes the index that the view model passes back and shares it with the list adapter and the
    // player.
    mPlayIndex = playIndex;
    recyclerViewAdapter.setCurrentPLayIndex(mPlayIndex);
    vodPlayer.attachPlayItemData(mViewModel, listBean, mPlayIndex);

    // For Series and Column assets, the episode row is rebuilt around the returned list and
    // refreshed with a payload, and the player's episode selector is updated. isPlayNewAssetFlag
    // is passed while it still describes this load, because it is cleared further down.
    if (detailBean != null
        && (TextUtils.equals(detailBean.getAssetType(), "Series") || TextUtils.equals(detailBean.getAssetType(), "Column"))) {
      int index = vodMultiItemEntities.indexOf(episodeItem);

      VodAssetModel.DataBean.ItemBean itemBean = new VodAssetModel.DataBean.ItemBean();
      itemBean.setAssetType(detailBean.getAssetType());
      itemBean.setList(listBean);
      episodeItem.setAssetEpisodeTypeData(itemBean);
      vodMultiItemEntities.set(index, episodeItem);
      recyclerViewAdapter.notifyItemChanged(index, episodeItem);
      vodMediaController.selectEpisodeChildController.attachEpisodeData(mViewModel, itemBean, mPlayIndex, isPlayNewAssetFlag);
    } else {
      // A single asset counts as a trailer when one of its items is of type "Trailer"
      isTrailer = false;
      // A list with one item is never treated as a trailer, and the flag stays false.
      if (listBean != null && listBean.size() > 1) {
        for (VodAssetModel.DataBean.ItemBean.ListBean bean : listBean) {
          if (TextUtils.equals(bean.getItemType(), "Trailer")) {
            isTrailer = true;
            break;
          }
        }
      }
    }

    // Without usable definition data, the method returns after the stop above, so nothing plays
    // until another load succeeds.
    AssetDefinitionModel assetDefinitionModel = mViewModel.pageModel().getAssetDefinitionModel();
    if (assetDefinitionModel == null || assetDefinitionModel.getData() == null) {
      return;
    }

    if (assetDefinitionModel.getData().getVodList() == null || assetDefinitionModel.getData().getVodList().size() == 0) {
      return;
    }

    // The top bar shows the name and focus text of the item at playIndex.
    vodMediaController.topChildController.notifyRefreshTopChildUI(listBean.get(playIndex).getItemName(), listBean.get(playIndex).getFocus(), false);

    List<AssetDefinitionModel.DataBean.VodListBean> vodListBeans = assetDefinitionModel.getData().getVodList();

    // Keeps only the entries whose bitrate is exactly "3000", "1500" or "600", in the order the
    // server sent them, and the first one kept becomes the default stream. For example, bitrates
    // 4000, 1500 and 600 keep 1500 and 600, and 1500 plays. If none match, the first raw entry is
    // used alone.
    List<AssetDefinitionModel.DataBean.VodListBean> list = new ArrayList<>();
    for (AssetDefinitionModel.DataBean.VodListBean bean : vodListBeans) {
      if (TextUtils.equals(bean.getVideoBitrate(), "3000") || TextUtils.equals(bean.getVideoBitrate(), "1500") || TextUtils.equals(bean.getVideoBitrate(), "600")) {
        list.add(bean);
      }
    }

    if (list.size() == 0) {
      if (vodListBeans.size() == 0) return;
      list.add(vodListBeans.get(0));
    }

    String videoUrl = list.get(0).getPlayUrl();
    list.get(0).setCurrentPLayItem(true);
    vodPlayer.attachDefinitionData(list);

    PlayParams playParams = new PlayParams();

    // The header chooses a player type from the URL prefix, with the default type for an empty
    // URL. It also carries a fixed data-source flag and the category fields, which are empty after
    // a switch to a recommended asset.
    Map<String, String> header = new HashMap<>();

    if (!TextUtils.isEmpty(videoUrl)) {
      if (videoUrl.startsWith("youtube")) {
        header.put("playerType", "YouTuBe");
      } else {
        header.put("playerType", "exo");
      }
    } else {
      header.put("playerType", "exo");
    }

    header.put("key_setdatasource_param", "1");
    header.put("category_id", itemModel.getCategoryId());
    header.put("category_name", itemModel.getCategoryName());
    playParams.setHeader(header);

    // The saved watch time is used only on the first definition load of a new asset. The flag is
    // cleared here, so episode changes after that start from 0.
    if (historyModel != null && isPlayNewAssetFlag) {
      isPlayNewAssetFlag = false;
      historyWatchTime = historyModel.getWatchTime();
    } else {
      historyWatchTime = 0;
    }

    // URLs that contain one specific host name get content type "2". All other URLs keep the
    // default content type.
    if (!TextUtils.isEmpty(videoUrl)) {
      if (videoUrl.contains("m.anyplex.com")) {
        playParams.setContentType("2");
      }
    }

    vodPlayer.play(videoUrl, historyWatchTime, playParams);
  }

  @Override
  public void onQueryAssetCollectStatusObserver(boolean hadCollected, int collectNum) {
    // Stores the server's collection state on detailBean so that later toggles choose between add
    // and delete correctly, then updates every collect icon and the count.
    detailBean.setHadCollected(hadCollected);
    detailBean.setCollectNum(collectNum);
    refreshCollectImgStatus(hadCollected, collectNum);
  }

  @Override
  public void onAddCollectSuccessObserver() {
    NetCollectModel.DataBean collectModel = mViewModel.pageModel().getNetCollectModel();
    // The flag and the count come from the add response, while the icons are always drawn in the
    // collected state.
    detailBean.setHadCollected(collectModel.isResultNum());
    detailBean.setCollectNum(collectModel.getCollectUsers());
    refreshCollectImgStatus(true, collectModel.getCollectUsers());
  }

  @Override
  public void onDeleteCollectSuccessObserver(boolean hadCollected, int collectNum) {
    detailBean.setHadCollected(hadCollected);
    detailBean.setCollectNum(collectNum);
    refreshCollectImgStatus(hadCollected, collectNum);
  }

  @Override
  public void onFetchAssetCommentListDataObserver() {
    AssetCommentListModel assetCommentListModel = mViewModel.pageModel().getAssetCommentListModel();
    // The comment fragment is created once and reused across assets. Its data and listener are
    // attached again on every load. The message count shows the server's preformatted total.
    if (commentFragment == null) {
      commentFragment = new CommentFragment();
    }
    commentFragment.setOnCommentDialogStatusChangedListener(this);
    commentFragment.attachData(assetCommentListModel, detailBean);
    if (assetCommentListModel != null) {
      if (assetCommentListModel.getData() != null) {
        String formatTotalCount = assetCommentListModel.getData().getFormatTotalCount();
        vodDetailBinding.detailVodAssetMessageNumTxt.setText(formatTotalCount);
      }
    }
  }

  @Override
  public void onFetchAssetLikeDataObserver() {
    AssetLikeCountModel assetLikeCountModel = mViewModel.pageModel().getAssetLikeCountModel();
    // The count comes from the first entry's sum, formatted for display. Any missing or empty data
    // shows "0".
    if (assetLikeCountModel != null
        && assetLikeCountModel.getData() != null
        && assetLikeCountModel.getData().size() != 0
        && assetLikeCountModel.getData().get(0) != null) {
      vodDetailBinding.detailVodAssetPraiseNumTxt.setText(CommonUtils.formatTotalCount(assetLikeCountModel.getData().get(0).getSum()));
    } else {
      vodDetailBinding.detailVodAssetPraiseNumTxt.setText("0");
    }
  }

  @Override
  public void onFetchAssetLikeStatusObserver() {
    // Missing data counts as not liked. isLike decides which request the next praise click sends.
    AssetLikeStatusModel assetLikeStatusModel = mViewModel.pageModel().getAssetLikeStatusModel();
    if (assetLikeStatusModel != null && assetLikeStatusModel.getData() != null) {
      isLike = assetLikeStatusModel.getData().isIsLike();
      if (isLike) {
        vodDetailBinding.detailVodAssetPraiseImg.setImageResource(R.drawable.detail_ic_praised);
      } else {
        vodDetailBinding.detailVodAssetPraiseImg.setImageResource(R.drawable.detail_ic_un_praise_24);
      }
    } else {
      vodDetailBinding.detailVodAssetPraiseImg.setImageResource(R.drawable.detail_ic_un_praise_24);
      isLike = false;
    }
  }

  @Override
  public void onPostAssetLikeDataObserver() {
    vodDetailBinding.detailVodPraiseBtn.setClickable(true);
    BaseModel assetPostLikeModel = mViewModel.pageModel().getAssetPostLikeModel();
    if (assetPostLikeModel != null && assetPostLikeModel.getCode() == 200) {
      String praiseNum = vodDetailBinding.detailVodAssetPraiseNumTxt.getText().toString().trim();
      if (isLike) {
        vodDetailBinding.detailVodAssetPraiseImg.setImageResource(R.drawable.detail_ic_un_praise_24);
        if (!praiseNum.contains("K")) {
          vodDetailBinding.detailVodAssetPraiseNumTxt.setText(String.valueOf(Integer.parseInt(praiseNum) - 1));
        }
      } else {
        vodDetailBinding.detailVodAssetPraiseImg.setImageResource(R.drawable.detail_ic_praised);
        if (!praiseNum.contains("K")) {
          vodDetailBinding.detailVodAssetPraiseNumTxt.setText(String.valueOf(Integer.parseInt(praiseNum) + 1));
        }
      }
      isLike = !isLike;
    }
  }

  @Override
  public void onFetchAssetShareDataObserver(String assetShareNum) {
    vodDetailBinding.detailVodAssetShareNumTxt.setText(assetShareNum);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Handles the intro and more-episode buttons inside list rows, using the entity at the clicked
    // position. Both dialogs are sized to the content container's height plus a 54-unit strip, and
    // they sit at the bottom with no dim.
    int id = view.getId();
    VodMultiItemEntity entity = (VodMultiItemEntity) adapter.getData().get(position);
    if (id == R.id.item_asset_info_view_intro) {
      VodAssetModel.DataBean.DetailBean assetInfoTypeData = entity.getAssetInfoTypeData();
      if (viewInfoDialog == null || viewInfoDialog.get() == null) {
        viewInfoDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_detail_dialog_view_asset_info)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ScreenFit.dp2px_(BaseApp.applicationContext, 54f) + vodDetailBinding.detailVodContentContainer.getHeight())
            .setGravity(Gravity.BOTTOM, 0, 0)
            .setBgColor(Color.parseColor("#00000000"))
            .setDimAmount(0.0f)
            .setAnimationStyle(R.style.style_dialog_down_anim)
            .setNeedTopUp(true)
            .build(BaseApp.applicationContext));
      }
      // The show, dismiss and close listeners are attached again on each show, so they always
      // capture the current row's data.
      viewInfoDialog.get()
          .setDialogOnTouchOutside(true)
          .showDialog(getChildFragmentManager(), "assetInfo")
          .setDialogOnShowListener((dialogView, dialog) -> {
            TextView nameTxt = dialogView.findViewById(R.id.dialog_intro_asset_name_txt);
            nameTxt.setText(assetInfoTypeData.getAssetName());
            JustifyTextView descTxt = dialogView.findViewById(R.id.dialog_intro_asset_desc_txt);
            descTxt.setText(assetInfoTypeData.getDescription());
          })
          .setDialogOnDismissListener((view1, dialog) -> {
            // On dismiss the dialog fragment is removed from the child fragment manager. Allowing
            // state loss keeps a dismiss after state saving from throwing.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(viewInfoDialog.get());
            transaction.commitAllowingStateLoss();
          })
          .setDialogChildViewClickListener((view1, dialog) -> viewInfoDialog.get().dismissDialog(), R.id.dialog_intro_close_img);
    } else if (id == R.id.item_episode_view_more) {

      if (moreEpisodeDialog == null || moreEpisodeDialog.get() == null) {
        moreEpisodeDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_detail_dialog_view_more_epsiode)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ScreenFit.dp2px_(BaseApp.applicationContext, 54f) + vodDetailBinding.detailVodContentContainer.getHeight())
            .setGravity(Gravity.BOTTOM, 0, 0)
            .setBgColor(Color.parseColor("#00000000"))
            .setDimAmount(0.0f)
            .setAnimationStyle(R.style.style_dialog_down_anim)
            .setNeedTopUp(true)
            .build(BaseApp.applicationContext));
      }
      // The list comes from the clicked episode row. Clicks in the dialog mark entries in that
      // list directly.
      VodAssetModel.DataBean.ItemBean assetEpisodeTypeData = entity.getAssetEpisodeTypeData();
      moreEpisodeDialog.get().setDialogOnTouchOutside(true).showDialog(getChildFragmentManager(), "episode")
          .setDialogOnShowListener((dialogView, dialog) -> {
            RecyclerView recyclerView = dialogView.findViewById(R.id.dialog_episode_recycler_view);
            List<VodAssetModel.DataBean.ItemBean.ListBean> itemBeanList = assetEpisodeTypeData.getList();
            if (itemBeanList == null || itemBeanList.size() == 0) return;
            BaseQuickAdapter selectEpisodeRecyclerViewAdapter;
            String assetType = assetEpisodeTypeData.getAssetType();
            // "Column" assets use a vertical list scrolled to the playing index. "Series" assets
            // use a six-column grid with their own item layout. Any other type keeps the column
            // layout but gets no layout manager here.
            int layoutId = R.layout.layout_recycler_item_more_episode_column;
            if (TextUtils.equals(assetType, "Column")) {
              LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
              linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
              linearLayoutManager.scrollToPosition(mPlayIndex);
              recyclerView.setLayoutManager(linearLayoutManager);
              // A reused dialog may still hold its recycler view, so a decoration is added only
              // when there is none yet, to avoid stacking spacing.
              if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(getContext(), ScreenFit.dp2px_(getContext(), 16f)));
              }
            } else if (TextUtils.equals(assetType, "Series")) {
              GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
              recyclerView.setLayoutManager(gridLayoutManager);
              layoutId = R.layout.layout_recycler_item_select_episode_series;
              if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(getContext(), 7f), 0, false, 1));
              }
            }
            selectEpisodeRecyclerViewAdapter = new SelectEpisodeRecyclerViewAdapter(assetType, layoutId, itemBeanList);
            recyclerView.setAdapter(selectEpisodeRecyclerViewAdapter);
            // Clicking the current item does nothing. Otherwise the old entry at mPlayIndex loses
            // its current mark, the tapped one gains it, and definitions are requested for the new
            // position. mPlayIndex itself changes only when the definition observer runs.
            selectEpisodeRecyclerViewAdapter.setOnItemClickListener((adapter2, view2, position2) -> {
              VodAssetModel.DataBean.ItemBean.ListBean listBean = itemBeanList.get(position2);
              if (listBean.isCurrentPlayItem()) return;
              VodAssetModel.DataBean.ItemBean.ListBean oldListBean = itemBeanList.get(mPlayIndex);
              oldListBean.setCurrentPlayItem(false);
              itemBeanList.set(mPlayIndex, oldListBean);
              listBean.setCurrentPlayItem(true);
              itemBeanList.set(position2, listBean);
              mViewModel.fetchAssetDefinitionData(itemBeanList, position2);
              moreEpisodeDialog.get().dismissDialog();
            });
          }).setDialogOnDismissListener((dialogView, dialog) -> {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(moreEpisodeDialog.get());
        transaction.commitAllowingStateLoss();
      }).setDialogChildViewClickListener((dialogView, dialog) -> dialog.dismissDialog(), R.id.dialog_episode_close_img);
    }
  }

  @Override
  public void onRecommendAssetClick(String tabJsonUrl, String layout) {
    isClickRecommendAsset = true;
    mViewModel.addHistory(this.itemModel, this.detailBean, itemBean, mPlayIndex, vodPlayer);
    updateTabItemModelData(tabJsonUrl, layout);
    mViewModel.fetchVodDetailData(tabJsonUrl);
  }

  @Override
  public void onTopControllerMoreViewClick() {
    // The share sheet has a fixed height and dims the page behind it. Unlike the other sheets,
    // showDialog is called before touch-outside dismissal is set.
    if (shareDialog == null || shareDialog.get() == null) {
      shareDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_detail_dialog_share)
          .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
          .setHeight(ScreenFit.dp2px_(BaseApp.applicationContext, 208f))
          .setGravity(Gravity.BOTTOM, 0, 0)
          .setBgColor(Color.parseColor("#00000000"))
          .setDimAmount(0.6f)
          .setAnimationStyle(R.style.style_dialog_down_anim)
          .setNeedTopUp(true)
          .build(BaseApp.applicationContext));
    }
    shareDialog.get().showDialog(getChildFragmentManager(), "share").setDialogOnTouchOutside(true)
        .setDialogOnShowListener((view, dialog) -> {
          L.e(TAG, "分享彈窗顯示");
          // Keeps a handle to the sheet's collect icon so refreshCollectImgStatus can update it
          // while the sheet is open.
          shareDialogCollectImg = new WeakReference<>(view.findViewById(R.id.dialog_collect_img));
          if (detailBean.isHadCollected()) {
            shareDialogCollectImg.get().setImageResource(R.drawable.detail_ic_collected);
          } else {
            shareDialogCollectImg.get().setImageResource(R.drawable.detail_ic_un_collect);
          }
        })
        .setDialogOnDismissListener((view, dialog) -> {
          FragmentManager fragmentManager = getChildFragmentManager();
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.remove(shareDialog.get());
          transaction.commitAllowingStateLoss();
        })
        .setDialogChildViewClickListener((view, dialog) -> {
          // Share content is built at click time from the current asset and from the episode
          // number of the item at mPlayIndex. The background image is preferred, with the asset
          // image as a fallback.
          ShareContentModel shareContentModel = new ShareContentModel();
          // The share page link carries the asset id, the user id and the episode number as query
          // parameters.
          String h5Url = String.format("https://epg.example:1085/?assetId=%s&userId=%s&playNum=%s",
              detailBean.getAssetId(), MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
              itemBean.getList().get(mPlayIndex).getEpisode());
          shareContentModel.setShareH5Url(h5Url);
          shareContentModel.setAssetId(detailBean.getAssetId());
          shareContentModel.setTitle(detailBean.getAssetName());
          shareContentModel.setDescription(detailBean.getDescription());
          shareContentModel.setImageUrl(TextUtils.isEmpty(detailBean.getBgImg()) ? detailBean.getAssetImg() : detailBean.getBgImg());
          shareContentModel.setDefaultImageUrl(R.drawable.ic_default_land_img_bg);
          shareContentModel.setUserId(MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()));

          // Each share button passes its own code to the share SDK, names this fragment as the
          // result listener, and closes the sheet. The collect entry toggles collection and leaves
          // the sheet open.
          int shareId = view.getId();
          if (shareId == R.id.dialog_share_wechat_btn) {
            SharePushSDK.invokeShareAction(getActivity(), 1, shareContentModel, VodFragment.this);
            shareDialog.get().dismissDialog();
          } else if (shareId == R.id.dialog_share_wechat_moments_btn) {
            SharePushSDK.invokeShareAction(getActivity(), 2, shareContentModel, VodFragment.this);
            shareDialog.get().dismissDialog();
          } else if (shareId == R.id.dialog_share_facebook_btn) {
            SharePushSDK.invokeShareAction(getActivity(), 3, shareContentModel, VodFragment.this);
            shareDialog.get().dismissDialog();
          } else if (shareId == R.id.dialog_share_whatsapp_btn) {
            SharePushSDK.invokeShareAction(getActivity(), 4, shareContentModel, VodFragment.this);
            shareDialog.get().dismissDialog();
          } else if (shareId == R.id.dialog_share_ins_btn) {
            SharePushSDK.invokeShareAction(getActivity(), 5, shareContentModel, VodFragment.this);
            shareDialog.get().dismissDialog();
          } else if (shareId == R.id.dialog_collect_container) {
            onMoreControllerCollectViewClick();
          }
        }, R.id.dialog_share_wechat_btn, R.id.dialog_share_wechat_moments_btn,
            R.id.dialog_share_facebook_btn, R.id.dialog_share_whatsapp_btn,
            R.id.dialog_share_ins_btn, R.id.dialog_collect_container);
  }

  @Override
  public void onCenterControllerPlayLastEpisodeClick() {
    L.e(TAG, "onPlayLastEpisode:::当前正在播放的集数索引:::mPlayIndex--->>>" + mPlayIndex);
    if (mPlayIndex == 0) {
      L.e(TAG, "onPlayLastEpisode:::当前播放的已是第一集，不能切换上一集，return");
      ToastUtils.showToast(getContext(), "已經是第一集", Gravity.CENTER);
      return;
    }
    List<VodAssetModel.DataBean.ItemBean.ListBean> listBeanList = itemBean.getList();
    VodAssetModel.DataBean.ItemBean.ListBean oldListBean = listBeanList.get(mPlayIndex);
    oldListBean.setCurrentPlayItem(false);
    listBeanList.set(mPlayIndex, oldListBean);

    --mPlayIndex;
    VodAssetModel.DataBean.ItemBean.ListBean listBean = listBeanList.get(mPlayIndex);
    listBean.setCurrentPlayItem(true);
    listBeanList.set(mPlayIndex, listBean);
    mViewModel.fetchAssetDefinitionData(listBeanList, mPlayIndex);
  }

  @Override
  public void onCenterControllerPlayNextEpisodeClick(int source) {
    L.e(TAG, "PlayNextEpisodeClick:::当前正在播放的集数索引:::mPlayIndex--->>>" + mPlayIndex);

    String continuePlayFlag = MineFragmentServiceManager.getMineFragmentService().getContinuePlayFlag();

    // A trailer item at the end of the list does not count as an episode
    int index = isTrailer ? itemBean.getList().size() - 2 : itemBean.getList().size() - 1;

    if (mPlayIndex == index) {
      if (source == 1) {
        ToastUtils.showToast(getContext(), "已經是最後一集", Gravity.CENTER);
        return;
      }
      L.e(TAG, "PlayNextEpisodeClick:::最后一集，判斷是否是連續播放continuePlayFlag--->>>" + continuePlayFlag);
      if (TextUtils.isEmpty(continuePlayFlag) || TextUtils.equals(continuePlayFlag, "true")) {
        // On a tablet that started in landscape, the separately fetched list decides. If it has
        // entries, the trailer or auto-play controller is shown; otherwise the replay controller
        // is shown.
        if (DevicesInfoUtils.isTabletDevice(getActivity())) {
          if (!mOrientationPortrait) {
            if (recommendAssetList != null && recommendAssetList.size() > 0) {
              if (isTrailer) {
                vodMediaController.show(vodMediaController.trailerPlayNextAssetChildController);
              } else {
                vodMediaController.show(vodMediaController.autoPlayNextAssetChildController);
              }
              return;
            }
            vodMediaController.show(vodMediaController.replayChildController);
            return;
          }
        }

        // Other layouts read the recommendations from the list adapter. If that inner adapter does
        // not exist, no controller is shown at all.
        if (recyclerViewAdapter.recommendRecyclerViewAdapter != null) {
          List<VodAssetRecommendModel.DataBean.AssetsBean> assetsBeanList = recyclerViewAdapter.recommendRecyclerViewAdapter.getData();
          if (assetsBeanList.size() > 0) {
            if (isTrailer) {
              vodMediaController.show(vodMediaController.trailerPlayNextAssetChildController);
            } else {
              vodMediaController.show(vodMediaController.autoPlayNextAssetChildController);
            }
            return;
          }
          vodMediaController.show(vodMediaController.replayChildController);
        }
        return;
      }
      // With continue play switched off, reaching the last episode always shows the replay
      // controller.
      vodMediaController.show(vodMediaController.replayChildController);
      return;
    } else {
      // Before the last episode, only automatic advance obeys a "false" flag by showing replay. A
      // source 1 call still moves on to the next item.
      if (source == 0) {
        L.e(TAG, "PlayNextEpisodeClick:::不是最后一集，判斷是否是連續播放continuePlayFlag--->>>" + continuePlayFlag);
        if (TextUtils.equals(continuePlayFlag, "false")) {
          vodMediaController.show(vodMediaController.replayChildController);
          return;
        }
      }
    }

    // Moves the current mark forward by one entry and fetches definitions for the new index.
    List<VodAssetModel.DataBean.ItemBean.ListBean> listBeanList = itemBean.getList();
    VodAssetModel.DataBean.ItemBean.ListBean oldListBean = listBeanList.get(mPlayIndex);
    oldListBean.setCurrentPlayItem(false);
    listBeanList.set(mPlayIndex, oldListBean);

    ++mPlayIndex;
    VodAssetModel.DataBean.ItemBean.ListBean listBean = listBeanList.get(mPlayIndex);
    listBean.setCurrentPlayItem(true);
    listBeanList.set(mPlayIndex, listBean);
    mViewModel.fetchAssetDefinitionData(itemBean.getList(), mPlayIndex);
  }

  @Override
  public void onCenterPlayControllerShow(boolean isShowCenterPlayController) {
  }

  @Override
  public void onMoreControllerCollectViewClick() {
    if (detailBean.isHadCollected()) {
      mViewModel.deleteCollect(detailBean.getAssetId());
    } else {
      mViewModel.addCollect(itemModel, detailBean);
    }
  }

  @Override
  public void onReplayControllerCollectViewClick() {
    if (detailBean.isHadCollected()) {
      mViewModel.deleteCollect(detailBean.getAssetId());
    } else {
      mViewModel.addCollect(itemModel, detailBean);
    }
  }

  @Override
  public void onAutoPlayControllerPlayNowBtnClick() {
    if (DevicesInfoUtils.isTabletDevice(getActivity())) {
      if (!mOrientationPortrait) {
        if (recommendAssetList != null && recommendAssetList.size() > 0) {
          updateTabItemModelData(recommendAssetList.get(0).getJsonUrl(), recommendAssetList.get(0).getLayout());
          mViewModel.fetchVodDetailData(recommendAssetList.get(0).getJsonUrl());
        }
        return;
      }
    }

    if (recyclerViewAdapter.recommendRecyclerViewAdapter != null) {
      List<VodAssetRecommendModel.DataBean.AssetsBean> recommendAssetList = recyclerViewAdapter.recommendRecyclerViewAdapter.getData();
      if (recommendAssetList.size() > 0) {
        updateTabItemModelData(recommendAssetList.get(0).getJsonUrl(), recommendAssetList.get(0).getLayout());
        mViewModel.fetchVodDetailData(recommendAssetList.get(0).getJsonUrl());
      }
    }
  }

  @Override
  public void onTrailerPlayNextControllerPlayNowBtnClick() {
    if (DevicesInfoUtils.isTabletDevice(getActivity())) {
      if (!mOrientationPortrait) {
        if (recommendAssetList != null && recommendAssetList.size() > 0) {
          updateTabItemModelData(recommendAssetList.get(0).getJsonUrl(), recommendAssetList.get(0).getLayout());
          mViewModel.fetchVodDetailData(recommendAssetList.get(0).getJsonUrl());
        }
        return;
      }
    }

    if (recyclerViewAdapter.recommendRecyclerViewAdapter != null) {
      List<VodAssetRecommendModel.DataBean.AssetsBean> assetsBeanList = recyclerViewAdapter.recommendRecyclerViewAdapter.getData();
      if (assetsBeanList.size() > 0) {
        updateTabItemModelData(assetsBeanList.get(0).getJsonUrl(), assetsBeanList.get(0).getLayout());
        mViewModel.fetchVodDetailData(assetsBeanList.get(0).getJsonUrl());
      }
    }
  }

  @Override
  public void onCloseDialogViewClick() {
    if (commentDialog != null) {
      commentDialog.get().dismissDialog();
    }
  }

  @Override
  public void onCommentSuccessToAsset() {
    String totalNum = mViewModel.pageModel().getAssetCommentListModel().getData().getTotalCount();
    totalNum = String.valueOf(Integer.parseInt(totalNum) + 1);
    vodDetailBinding.detailVodAssetMessageNumTxt.setText(CommonUtils.formatTotalCount(totalNum));
  }

  @Override
  public void onClick(View v) {
    if (CommonUtils.isFastClick()) return;
    int vId = v.getId();
    if (vId == R.id.detail_vod_comment_btn || vId == R.id.detail_vod_message_btn) {
      if (commentDialog == null || commentDialog.get() == null) {
        commentDialog = new WeakReference<>(CommonDialogFragment.build(R.layout.layout_detail_dialog_comment)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ScreenFit.dp2px_(BaseApp.applicationContext, 54f) + vodDetailBinding.detailVodContentContainer.getHeight())
            .setGravity(Gravity.BOTTOM, 0, 0)
            .setBgColor(Color.parseColor("#00000000"))
            .setDimAmount(0.0f)
            .setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            .setAnimationStyle(R.style.style_dialog_down_anim)
            .setNeedTopUp(true)
            .build(BaseApp.applicationContext));
      }
      commentDialog.get()
          .showDialog(getChildFragmentManager(), "comment")
          .setDialogOnShowListener((view, dialog) -> {
            // The comment fragment is placed into the dialog's container only if it is not already
            // added, because the fragment is kept and reused across shows.
            if (commentFragment != null) {
              FragmentManager fm = commentDialog.get().getChildFragmentManager();
              FragmentTransaction transaction = fm.beginTransaction();
              if (!commentFragment.isAdded()) {
                transaction.add(R.id.comment_dialog_container, commentFragment, commentFragment.getClass().getSimpleName()).commitAllowingStateLoss();
              }
            }
          })
          .setDialogOnDismissListener((view, dialog) -> {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(commentDialog.get());
            transaction.commitAllowingStateLoss();
          });
    } else if (vId == R.id.detail_vod_praise_btn) {
      // The button stays disabled until onPostAssetLikeDataObserver handles the response. This
      // blocks a second request while one is in flight.
      vodDetailBinding.detailVodPraiseBtn.setClickable(false);
      mViewModel.postAssetLike(detailBean.getAssetId(), isLike);
    } else if (vId == R.id.detail_vod_collect_btn) {
      onMoreControllerCollectViewClick();
    } else if (vId == R.id.detail_vod_share_btn) {
      onTopControllerMoreViewClick();
    }
  }

  /**
   * Brings every collect indicator in line with the given state: the share sheet icon if that
   * sheet is still alive, the bottom-bar icon, the more and replay controllers, and the count
   * text.
   */
  public final void refreshCollectImgStatus(boolean hadCollected, int collectCount) {
    if (hadCollected) {
      if (shareDialogCollectImg != null && shareDialogCollectImg.get() != null) {
        shareDialogCollectImg.get().setImageResource(R.drawable.detail_ic_collected);
      }
      vodDetailBinding.detailVodAssetCollectImg.setImageResource(R.drawable.detail_ic_collected_with_color);
    } else {
      if (shareDialogCollectImg != null && shareDialogCollectImg.get() != null) {
        shareDialogCollectImg.get().setImageResource(R.drawable.detail_ic_un_collect);
      }
      vodDetailBinding.detailVodAssetCollectImg.setImageResource(R.drawable.detail_ic_un_collect_gray);
    }
    vodMediaController.moreChildController.notifyRefreshMoreControllerCollectImg(hadCollected);
    vodMediaController.replayChildController.notifyRefreshReplayControllerCollectImg(hadCollected);
    vodDetailBinding.detailVodAssetCollectNumTxt.setText(String.valueOf(collectCount));
  }

  /**
   * Creates the model if needed. It clears the category fields and resets playNum to -1, so the
   * next history step starts from saved history or from the first item rather than from an old
   * requested episode.
   */
  public final void updateTabItemModelData(String tabJsonUrl, String assetLayout) {
    if (itemModel == null) {
      itemModel = new TabItemModel();
    }
    itemModel.setTabJsonUrl(tabJsonUrl);
    itemModel.setAssetLayout(assetLayout);
    itemModel.setCategoryId("");
    itemModel.setCategoryName("");
    itemModel.setPlayNum(-1);
  }

  public final AbsVideoListener absVideoListener = new AbsVideoListener() {

    @Override
    public void onStart(IVideoPlayer player) {
      super.onStart(player);
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
      super.onPrepared(player);
      // A fresh prepare ends any switch to a recommended asset. isPlayed stays false until onPlay,
      // so a stop before that point writes no history.
      isClickRecommendAsset = false;
      isPlayed = false;
    }

    @Override
    public void onPlay(IVideoPlayer player) {
      super.onPlay(player);
      isPlayed = true;
      // Reports one watch count to the server for every onPlay event.
      WatchShareNumHelper.postWatchNum(0, detailBean.getAssetId(), listener -> {
        L.e(TAG, "播放次数统计成功" + listener);
      });
    }

    @Override
    public void onProgress(IVideoPlayer player, long position, long bufPosition) {
      super.onProgress(player, position, bufPosition);
      // For a paid preview without play rights, playback stops once the position reaches the
      // preview time. The position is in milliseconds and the preview time is a string of seconds,
      // so "300" stops at 300000. The charge prompt is told whether the user is logged in.
      if (vodPlayer.isFee()) {
        if (vodPlayer.isPreview()) {
          if (!vodPlayer.getPlayAuthResult()) {
            if (position >= (Long.parseLong(vodPlayer.getAssetPreViewTime()) * 1000)) {
              vodPlayer.stop();
              vodPlayer.notifyCharge("", vodPlayer.hadLogged());
            }
          }
        }
      }
    }

    @Override
    public void onPause(IVideoPlayer player, boolean b) {
      super.onPause(player, b);
      // Previews never write watch history.
      if (vodPlayer.isPreview()) {
        return;
      }
      mViewModel.addHistory(itemModel, detailBean, itemBean, mPlayIndex, player);
    }

    @Override
    public void onStop(IVideoPlayer player) {
      super.onStop(player);

      // Only a stop after real playback writes history. Clearing isPlayed first stops a repeated
      // stop from writing twice. The write is skipped during a switch to a recommended asset,
      // which already saved history.
      if (!isPlayed) {
        return;
      }

      isPlayed = false;

      if (vodPlayer.isPreview()) {
        return;
      }

      if (!isClickRecommendAsset) {
        mViewModel.addHistory(itemModel, detailBean, itemBean, mPlayIndex, player);
      }
    }

    @Override
    public void onCompleted(IVideoPlayer player) {
      super.onCompleted(player);
      // Advances first, as automatic play, and then writes history, so the write sees the index
      // that the advance call left.
      isPlayed = false;
      L.e(TAG, "onCompleted:::当前集数播放完成，自动播放下一集");
      onCenterControllerPlayNextEpisodeClick(0);

      if (vodPlayer.isPreview()) {
        return;
      }

      mViewModel.addHistory(itemModel, detailBean, itemBean, mPlayIndex, player);
    }

    @Override
    public void onError(IVideoPlayer player, int what, int arg1, String msg) {
      super.onError(player, what, arg1, msg);
      // A failed stream clears isPlayed so that the stop which follows does not write history
      // again.
      isPlayed = false;

      if (vodPlayer.isPreview()) {
        return;
      }

      mViewModel.addHistory(itemModel, detailBean, itemBean, mPlayIndex, player);
    }
  };

  @Override
  public void onShareStart(int who) {
    L.e(TAG, "onShareStart:::" + who);
  }

  @Override
  public void onShareResult(int who) {
    L.e(TAG, "onShareResult:::" + who);
    // Each successful share is reported to the server, and the returned share count replaces the
    // text under the share button.
    WatchShareNumHelper.postShareNum(0, detailBean.getAssetId(), listener -> {
      vodDetailBinding.detailVodAssetShareNumTxt.setText(listener);
    });
  }

  @Override
  public void onShareError(int who, Throwable error) {
    L.e(TAG, "onShareError:::" + who + ":::error--->>>" + error.getMessage());
  }

  @Override
  public void onShareCancel(int who) {
    L.e(TAG, "onShareCancel:::" + who);
  }
}
