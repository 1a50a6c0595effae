/*
 * Binds the VOD detail page, where each entity's item type picks one of four layouts registered in
 * the constructor: asset info, an episode strip, a recommendation list and a priced item card. The
 * episode and recommendation rows each build a nested RecyclerView inside the row, horizontal for
 * episodes and vertical for recommendations. The recommendation row fills its list from an HTTP
 * response and also passes the assets to the media controller's next-asset child controllers.
 * attachTabVodViewModel must run before episode clicks or recommendation responses arrive.
 * mCurrentPlayIndex, kept by setCurrentPLayIndex and by episode clicks, ties together the playing
 * episode, the strip's scroll position and its highlight.
 */
package com.component.component_detail.vod.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.utils.CommonUtils;
import com.component.component_detail.R;
import com.component.component_detail.VodDetailActivity;
import com.component.component_detail.model.VodAssetModel;
import com.component.component_detail.model.VodAssetRecommendModel;
import com.component.component_detail.vod.VodPageViewModel;
import com.component.component_detail.vod.entities.VodEpisodeMultiItemEntity;
import com.component.component_detail.vod.entities.VodMultiItemEntity;
import com.component.component_detail.vod.model.Element;
import com.component.component_detail.vod.player.controller.DetailVodMediaController;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.module_base.utils.DensityUtil;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

public class VodRecyclerViewAdapter extends BaseMultiItemQuickAdapter<VodMultiItemEntity, BaseViewHolder> {

    /**
     * Set by the constructor and cast to Activity in the episode path and to VodDetailActivity in
     * the recommendation click path, so it must be that activity whenever those paths run.
     */
    public Context mContext;
    public VodPageViewModel tabVodPageViewModel;

    /**
     * Index into the episode list of the entry marked as playing. The strip scrolls to it on bind,
     * and a click clears the mark at this index before moving it.
     */
    public int mCurrentPlayIndex;
    public DetailVodMediaController vodMediaController;

    /**
     * Created by the first non-empty recommendation response and reused on every later bind of the
     * recommendation row.
     */
    public VodRecommendRecyclerViewAdapter recommendRecyclerViewAdapter;
    public OnRecommendAssetClickListener onRecommendAssetClickListener;

    public VodRecyclerViewAdapter(Context context, List<VodMultiItemEntity> data) {
        super(data);
        this.mContext = context;
        // Each entity's getItemType must return one of these four values, because the base adapter
        // picks the row layout from it.
        addItemType(0, R.layout.layout_vod_detail_recycler_item_asset_info);
        addItemType(3, R.layout.layout_vod_detail_recycler_item_asset_episode_column);
        addItemType(4, R.layout.layout_vod_detail_recycler_item_asset_recommend);
        addItemType(5, R.layout.layout_vod_detail_recycler_item_recommend_info);
    }

    /**
     * Both references are used without null checks in the episode click handler and the
     * recommendation success callback, so this must be called before either can fire.
     */
    public void attachTabVodViewModel(VodPageViewModel tabVodViewModel, DetailVodMediaController vodMediaController) {
        this.tabVodPageViewModel = tabVodViewModel;
        this.vodMediaController = vodMediaController;
    }

    /**
     * Only stores the index; the strip's scroll position and click bookkeeping pick it up when the
     * episode row is next bound or clicked.
     */
    public void setCurrentPLayIndex(int currentIndex) {
        mCurrentPlayIndex = currentIndex;
    }

    @Override
    public void convert(BaseViewHolder helper, VodMultiItemEntity item) {
        // Captured at bind time and reused inside the asynchronous request callback below, so the
        // background chosen there follows the position at bind time.
        int adapterPosition = helper.getAdapterPosition();
        int itemViewType = item.getItemType();

        L.d(TAG, "convert: =========================itemType==" + itemViewType);

        if (itemViewType == 0) {
            VodAssetModel.DataBean.DetailBean assetInfoBean = item.getAssetInfoTypeData();
            String assetName = assetInfoBean.getAssetName();
            String intro = assetInfoBean.getDescription();
            TextView nameTxt = helper.getView(R.id.item_asset_info_name);
            TextView introTxt = helper.getView(R.id.item_asset_info_intro);
            nameTxt.setText(assetName);
            introTxt.setText(intro);
            // Adds the intro button to the base adapter's child-click dispatch, so the adapter's
            // owner receives its clicks.
            helper.addOnClickListener(R.id.item_asset_info_view_intro);

        } else if (itemViewType == 3) {
            // Position 0 keeps the layout's own background, position 1 gets the shape drawable,
            // and any later position gets the flat color.
            if (adapterPosition != 0) {
                if (adapterPosition == 1) {
                    helper.itemView.setBackgroundResource(R.drawable.detail_shape_252638_lt20_rt20);
                } else {
                    helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_252638));
                }
            }

            RecyclerView episodeRecyclerView = helper.getView(R.id.item_asset_episode_recycler_view);
            // A new layout manager is set on every bind. The 7dp decoration is added only when
            // none exists, so a recycled view does not stack extra gaps.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            episodeRecyclerView.setLayoutManager(linearLayoutManager);
            if (episodeRecyclerView.getItemDecorationCount() == 0) {
                episodeRecyclerView
                        .addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                                ScreenFit.dp2px_(mContext, 7.0F)));
            }

            VodAssetModel.DataBean.ItemBean itemBean = item.getAssetEpisodeTypeData();
            List<VodAssetModel.DataBean.ItemBean.ListBean> episodeList = itemBean.getList();
            if (episodeList != null && episodeList.size() > 0) {
                String assetType = itemBean.getAssetType();
                List<VodEpisodeMultiItemEntity> episodeMultiItemEntities = new ArrayList<>();
                for (VodAssetModel.DataBean.ItemBean.ListBean listBean : episodeList) {
                    // Column entries get episode view type 0 and Series entries type 1. Since
                    // assetType is the same for every entry, either all entries are added or, for
                    // any other type, none are and the strip stays empty.
                    if (TextUtils.equals(assetType, "Column")) {
                        VodEpisodeMultiItemEntity episodeMultiItemEntity = new VodEpisodeMultiItemEntity(0);
                        episodeMultiItemEntity.setEpisodeItemBean(listBean);
                        episodeMultiItemEntities.add(episodeMultiItemEntity);

                        // The offset is half the screen width left after 136dp. For example, on a
                        // 1080px screen where 136dp converts to 408px, the offset is (1080 − 408)
                        // / 2 = 336px. The Series branch does the same with 79dp.
                        linearLayoutManager.scrollToPositionWithOffset(mCurrentPlayIndex, (DensityUtil
                                .screenWidth((Activity) mContext) - ScreenFit.dp2px_(mContext, 136.0F)) / 2);

                    } else if (TextUtils.equals(assetType, "Series")) {
                        VodEpisodeMultiItemEntity episodeMultiItemEntity = new VodEpisodeMultiItemEntity(1);
                        episodeMultiItemEntity.setEpisodeItemBean(listBean);
                        episodeMultiItemEntities.add(episodeMultiItemEntity);

                        linearLayoutManager.scrollToPositionWithOffset(mCurrentPlayIndex, (DensityUtil
                                .screenWidth((Activity) mContext) - ScreenFit.dp2px_(mContext, 79.0F)) / 2);
                    }
                }
                // A new inner adapter is created on every bind from the entities just assembled.
                VodEpisodeRecyclerViewAdapter episodeRecyclerViewAdapter = new VodEpisodeRecyclerViewAdapter(episodeMultiItemEntities);
                // The clicked position i indexes episodeList directly. This holds because entities
                // were added one per entry, in list order.
                episodeRecyclerViewAdapter.setOnItemClickListener((adapter, view, i) -> {
                    VodAssetModel.DataBean.ItemBean.ListBean episodeListBean = episodeList.get(i);
                    boolean currentPlayItem = episodeListBean.isCurrentPlayItem();
                    // Clicking the episode already playing does nothing, and rapid repeat taps are
                    // dropped by isFastClick.
                    if (!currentPlayItem) {
                        if (CommonUtils.isFastClick()) return;

                        // The old mark at mCurrentPlayIndex is cleared and redrawn before the new
                        // mark is set. The index then moves to i, so the next click clears the
                        // right entry.
                        VodAssetModel.DataBean.ItemBean.ListBean lastPlayEpisodeBean = episodeList.get(mCurrentPlayIndex);
                        lastPlayEpisodeBean.setCurrentPlayItem(false);
                        episodeRecyclerViewAdapter.notifyItemChanged(mCurrentPlayIndex);
                        episodeList.set(mCurrentPlayIndex, lastPlayEpisodeBean);

                        episodeListBean.setCurrentPlayItem(true);
                        episodeList.set(i, episodeListBean);
                        episodeRecyclerViewAdapter.notifyItemChanged(i);
                        mCurrentPlayIndex = i;

                        // Passes the full list and the newly chosen index to the view model's
                        // fetchAssetDefinitionData.
                        tabVodPageViewModel.fetchAssetDefinitionData(episodeList, i);
                    }
                });
                episodeRecyclerView.setAdapter(episodeRecyclerViewAdapter);
            }
            // Registered even when the episode list is empty, so the view-more button still
            // reports clicks.
            helper.addOnClickListener(R.id.item_episode_view_more);
        } else if (itemViewType == 4) {
            RecyclerView recommendRecyclerView = helper.getView(R.id.item_asset_recommend_recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendRecyclerView.setLayoutManager(linearLayoutManager);
            if (recommendRecyclerView.getItemDecorationCount() == 0) {
                recommendRecyclerView
                        .addItemDecoration(new RecyclerVerticalItemDecoration(mContext,
                                ScreenFit.dp2px_(mContext, 16.0F)));
            }
            // Every bind sends a new request to the entity's JSON URL. The callback uses the
            // helper and nested view captured here, which RecyclerView may have recycled for
            // another row by the time the callback runs.
            VodAssetModel.DataBean.RecommendBean recommendBean = item.getAssetRecommendTypeData();
            L.d(TAG, "convert: ===================================" + JSON.toJson(recommendBean));
            String jsonUrl = recommendBean.getJsonUrl();
            HttpRequestManager.getInstance().httpGetRequest(jsonUrl, VodAssetRecommendModel.class,
                    new HttpRequestManager.OnHttpRequestListener<VodAssetRecommendModel>() {
                        @Override
                        public void onRequestSuccess(VodAssetRecommendModel vodAssetRecommendModel) {
                            List<VodAssetRecommendModel.DataBean.AssetsBean> assets = vodAssetRecommendModel.getData().getAssets();

                            // Both child controllers receive the list before the adapter logic
                            // runs, so they get it even when it is empty.
                            vodMediaController.autoPlayNextAssetChildController.attachRecommendListData(assets);
                            vodMediaController.trailerPlayNextAssetChildController.attachRecommendListData(assets);

                            // The inner adapter is created at most once per outer adapter. The
                            // background is applied only on that first creation; later responses
                            // replace the data and attach the adapter to a rebound view.
                            if (recommendRecyclerViewAdapter == null) {

                                if (adapterPosition != 0) {
                                    if (adapterPosition == 1) {
                                        helper.itemView.setBackgroundResource(R.drawable.detail_shape_252638_lt20_rt20);
                                    } else {
                                        helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_252638));
                                    }
                                }

                                // Returning here leaves recommendRecyclerViewAdapter null, so the
                                // next response tries creating it again.
                                if (assets.size() == 0) {
                                    return;
                                }
                                recommendRecyclerViewAdapter = new VodRecommendRecyclerViewAdapter(R.layout.layout_recycler_item_recommend, assets);
                                recommendRecyclerViewAdapter.setEnableLoadMore(false);
                                recommendRecyclerView.setAdapter(recommendRecyclerViewAdapter);

                                // The clicked position i indexes the asset list that was passed to
                                // the adapter's constructor.
                                recommendRecyclerViewAdapter.setOnItemClickListener((adapter, view, i) -> {
                                    if (CommonUtils.isFastClick()) return;
                                    VodAssetRecommendModel.DataBean.AssetsBean assetsBean = assets.get(i);
                                    int assetFrom = assetsBean.getAssetFrom();
                                    // assetFrom 3 goes to the home service's jump with the
                                    // activity. Any other value reports the asset's JSON URL and
                                    // layout to the registered listener, if there is one.
                                    if (assetFrom == 3) {
                                        HomeServiceManager.getHomeService().jumpToMangoTv((VodDetailActivity) mContext);
                                    } else {
                                        if (onRecommendAssetClickListener != null) {
                                            onRecommendAssetClickListener.onRecommendAssetClick(assetsBean.getJsonUrl(), assetsBean.getLayout());
                                        }
                                    }
                                });
                            } else {
                                recommendRecyclerViewAdapter.replaceData(assets);
                                if (recommendRecyclerView.getAdapter() != recommendRecyclerViewAdapter) {
                                    recommendRecyclerView.setAdapter(recommendRecyclerViewAdapter);
                                }
                            }
                        }

                        @Override
                        public void onRequestFail(int code, String msg) {
                        }
                    });
        } else if (itemViewType == 5) {

            if (adapterPosition != 0) {
                if (adapterPosition == 1) {
                    helper.itemView.setBackgroundResource(R.drawable.detail_shape_252638_lt20_rt20);
                } else {
                    helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_252638));
                }
            }

            Element recommendModel = item.getRecommendModel();
            L.d(TAG, "convert: =================================" + JSON.toJson(recommendModel));

            ImageLoaderView imageView = helper.getView(R.id.item_image);
            TextView payBtn = helper.getView(R.id.btn_pay);
            ImageLoader.load(mContext, recommendModel.getImg(), R.drawable.ic_default_land_img_bg,
                    R.drawable.ic_default_land_img_bg, imageView, ScreenFit.dp2px_(mContext, 5.0F));
            TextView nameTxt = helper.getView(R.id.coupon_name);
            TextView amount_1 = helper.getView(R.id.coupon_amount_1);
            TextView amount_2 = helper.getView(R.id.coupon_amount_2);

            // Strike-through is added to the existing paint flags, which marks the original price
            // as struck out.
            amount_2.getPaint().setFlags(amount_2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            nameTxt.setText(recommendModel.getName());
            amount_1.setText(recommendModel.getSalePrice());
            amount_2.setText(recommendModel.getOriginPrice());

            payBtn.setOnClickListener(v -> {
                // Serializes the whole model to JSON and passes it to the mall service's detail
                // navigation.
                MallFragmentServiceManager.navigateDetailPageJson(JSON.toJson(recommendModel));
            });
        }
    }


    /**
     * The listener is read at click time, so it can be set after the recommendation adapter
     * already exists.
     */
    public void setOnRecommendAssetClickListener(OnRecommendAssetClickListener onRecommendAssetClickListener) {
        this.onRecommendAssetClickListener = onRecommendAssetClickListener;
    }

    public interface OnRecommendAssetClickListener {
        /**
         * Receives the clicked asset's JSON URL and layout for any recommendation that does not
         * take the home service jump.
         */
        void onRecommendAssetClick(String assetJsonUrl, String layout);
    }
}
