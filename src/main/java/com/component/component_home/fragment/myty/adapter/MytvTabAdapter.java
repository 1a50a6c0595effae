/*
 * Renders the MyTv tab as a multi-type list in which each MytvModel row is one section. The
 * delegate turns the row's layout string into a numeric view type, and the registered layouts
 * inflate the matching item. At bind time, convert looks up a holder by the same layout string and
 * delegates to it with the current language flag. Banner rows drive an XBanner carousel. Live and
 * vertical rows each build a horizontal RecyclerView whose child adapter holds at most ten items.
 * Single rows show one image sized to its aspect ratio, with tags. Clicks deep-link through
 * JumpToDetailHelper or open the more page.
 */
package com.component.component_home.fragment.myty.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_home.HomeRouterNavigateManager;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

public class MytvTabAdapter extends BaseQuickAdapter<MytvModel, BaseViewHolder> {

    /**
     * Holders keyed by layout string. The map is filled as a side effect of getItemType, so an
     * entry exists only after a row of that layout has been typed. Each lookup replaces the entry
     * with a new holder, which is harmless because the holders keep no state.
     */
    public final Map<String, IViewHolder> viewHolderMap = new HashMap<>();

    public MytvTabAdapter(@Nullable List<MytvModel> data) {
        super(data);
        // Passed through the override below, which registers a layout for every number this
        // delegate returns. The numbers here and there must stay in step.
        setMultiTypeDelegate(new MultiTypeDelegate<MytvModel>() {
            @Override
            public int getItemType(MytvModel mytvModel) {
                // Switching on a String throws NullPointerException when getLayout() returns null.
                switch (mytvModel.getLayout()) {
                    case "MyTv_Category_Banner": {
                        viewHolderMap.put("MyTv_Category_Banner", new MyTvBannerHolder());
                        return 1;
                    }
                    case "MyTv_Category_Live": {
                        viewHolderMap.put("MyTv_Category_Live", new MyTvLiveHolder());
                        return 14;
                    }
                    case "MyTv_Category_Vertical": {
                        viewHolderMap.put("MyTv_Category_Vertical", new MyTvVerticalHolder());
                        return 9;
                    }
                    case "MyTv_Category_Single": {
                        viewHolderMap.put("MyTv_Category_Single", new MyTvSingleHolder());
                        return 18;
                    }
                    // The two fallback types put no holder in the map, so convert finds nothing
                    // and leaves the inflated layout unchanged.
                    case "CTM_App_No_More_Data": {
                        return -101;
                    }
                    default: {
                        return -100;
                    }
                }
            }
        });
    }

    @Override
    public void setMultiTypeDelegate(MultiTypeDelegate<MytvModel> multiTypeDelegate) {
        super.setMultiTypeDelegate(multiTypeDelegate);
        // For example, a "MyTv_Category_Live" row gets type 14, which inflates
        // layout_mytv_adapter_item_live. Any unknown layout gets -100 and the empty item layout.
        multiTypeDelegate.registerItemType(1, R.layout.layout_tvb_tab_banner)
                .registerItemType(14, R.layout.layout_mytv_adapter_item_live)
                .registerItemType(9, R.layout.layout_mytv_adapter_item_infinite_vertical)
                .registerItemType(18, R.layout.layout_mytv_adapter_item_single_big)
                .registerItemType(-101, R.layout.layout_tvb_tab_item_no_more_data)
                .registerItemType(-100, R.layout.layout_home_tab_item_empty);
    }

    @Override
    public void convert(BaseViewHolder helper, MytvModel item) {
        // Uses the same string key that getItemType stored, so rows typed -100 or -101 find null
        // and are skipped.
        IViewHolder viewHolder = this.viewHolderMap.get(item.getLayout());
        if (viewHolder != null) {
            // LANG is read on every bind here, unlike the child adapters, which read it once when
            // built. The cast requires the adapter's context to be an AppCompatActivity, which the
            // holders use for deep links.
            viewHolder.convert((AppCompatActivity) mContext, helper, item, TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US"));
        }
    }

    /**
     * Fills the carousel from the row's items. A null or empty list returns early and leaves the
     * view as it was last bound.
     */
    public static class MyTvBannerHolder implements IViewHolder {
        private MyTvBannerHolder() {}

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder holder, MytvModel mytvModel, boolean isUS) {
            final List<MytvModel.ItemsBean> banners = mytvModel.getItems();
            if (banners == null || banners.isEmpty()) {
                return;
            }
            XBanner bannerView = holder.getView(R.id.tvb_tab_banner_view);
            bannerView.setPageTransformer(Transformer.Default);
            // On tablets, equal side margins centre a 335 dp page. For example, with a 1200 px
            // screen and 335 dp converting to 1005 px, each side gets (1200 − 1005) / 2 = 97 px.
            if (DevicesInfoUtils.isTabletDevice(bannerView.getContext())) {
                int marginLR = (DensityUtil.screenWidth((Activity) bannerView.getContext()) - ScreenFit.dp2px_(bannerView.getContext(), 335)) / 2;
                bannerView.setClipChildrenLeftRightMargin(marginLR, marginLR);
            }

            bannerView.setBannerData(R.layout.layout_home_tab_item_banner_child, banners);
            // Called for each page; item comes from the list passed to setBannerData, so the cast
            // to ItemsBean holds.
            bannerView.loadImage((banner, item, view, position) -> {
                TextView descView = view.findViewById(R.id.home_tab_banner_desc_view);
                ImageLoaderView imgView = view.findViewById(R.id.home_tab_banner_img);
                MytvModel.ItemsBean bannerData = ((MytvModel.ItemsBean) item);
                // An empty URL skips the load, leaving whatever the image view already shows.
                if (!TextUtils.isEmpty(bannerData.getFlips().get(0).getImage().getLandscape_large())) {
                    ImageLoader.load(imgView.getContext(), bannerData.getFlips().get(0).getImage().getLandscape_large(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, imgView, ScreenFit.dp2px_(imgView.getContext(), 6));
                }
                descView.setText(isUS ? bannerData.getFlips().get(0).getName_en() : bannerData.getFlips().get(0).getName_tc());
                // The link comes from the first flip of the page's own entry, not from the row.
                view.setOnClickListener(v -> {
                    // 跳转
                    JumpToDetailHelper.deepLinkToMyTv(activity,
                            ((MytvModel.ItemsBean) item).getFlips().get(0).getLink());
                });
            });
        }
    }

    /**
     * Draws a titled strip of up to ten live channels, plus a button that opens the full row on
     * the more page.
     */
    public static class MyTvLiveHolder implements IViewHolder {
        private MyTvLiveHolder() {}

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder holder, MytvModel mytvModel, boolean isUS) {
            final List<MytvModel.ItemsBean> liveChannels = mytvModel.getItems();
            if (liveChannels == null || liveChannels.isEmpty()) {
                return;
            }
            holder.setText(R.id.live_item_title_txt, isUS ? mytvModel.getTitle_en() : mytvModel.getTitle_tc());
            final TextView viewMoreBtn = holder.getView(R.id.live_item_view_more_btn);
            final RecyclerView recyclerView = holder.getView(R.id.live_item_recycler_view);
            // A new layout manager is created on each bind, so a recycled RecyclerView also gets a
            // fresh manager.
            final LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            // The decoration is added only once because the RecyclerView is reused when the row is
            // rebound. Adding it on every bind would stack the 18 dp gaps.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(recyclerView.getContext(), ScreenFit.dp2px_(recyclerView.getContext(), 18)));
            }
            recyclerView.setLayoutManager(manager);
            // subList returns a view of the first ten items, backed by the model's list. For
            // example, 14 channels show 10, while 7 channels show all 7.
            List<MytvModel.ItemsBean> myDatas = liveChannels.size() > 10 ? liveChannels.subList(0, 10) : liveChannels;
            BaseQuickAdapter<MytvModel.ItemsBean, BaseViewHolder> adapter = new MyTvItemLiveChannelAdapter(R.layout.layout_recycler_item_mytv_live_channel, myDatas);
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);
            // position indexes the child adapter's data, which is the capped list, so it always
            // matches a shown channel.
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // 跳转
                JumpToDetailHelper.deepLinkToMyTv(activity,
                        ((MytvModel.ItemsBean) baseQuickAdapter.getData().get(position)).getFlips().get(0).getLink());
            });
            // The more page receives the whole model, including any items beyond the first ten.
            viewMoreBtn.setOnClickListener(view -> {
                // 直播更多按钮
                HomeRouterNavigateManager.navigateMyTvMorePage(mytvModel);
            });
        }
    }

    /**
     * Same structure as the live row, but with poster cells and a 10 dp gap. The child adapter
     * reads LANG itself instead of using isUS.
     */
    public static class MyTvVerticalHolder implements IViewHolder {
        private MyTvVerticalHolder() {}

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder holder, MytvModel mytvModel, boolean isUS) {
            final List<MytvModel.ItemsBean> items = mytvModel.getItems();
            if (items == null || items.isEmpty()) {
                return;
            }
            final TextView mytvVerticalTitleView = holder.getView(R.id.vertical_item_title_txt);
            mytvVerticalTitleView.setText(isUS ? mytvModel.getTitle_en() : mytvModel.getTitle_tc());
            final TextView viewMoreBtn = holder.getView(R.id.vertical_item_view_more_btn);
            viewMoreBtn.setOnClickListener(view -> {
                // 跳转
                HomeRouterNavigateManager.navigateMyTvMorePage(mytvModel);
            });
            final RecyclerView recyclerView = holder.getView(R.id.vertical_item_recycler);
            final LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            // Added only once for the same reason as in the live row: rebinding a reused view
            // would otherwise add another 10 dp gap each time.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(recyclerView.getContext(), ScreenFit.dp2px_(recyclerView.getContext(), 10)));
            }
            recyclerView.setLayoutManager(manager);
            // At most ten posters are shown; the view-more button gives the path to the rest.
            List<MytvModel.ItemsBean> myDatas = items.size() > 10 ? items.subList(0, 10) : items;
            BaseQuickAdapter<MytvModel.ItemsBean, BaseViewHolder> adapter = new MyTvItemVerticalAdapter(R.layout.layout_tvb_tab_infinite_vertical_item, myDatas);
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // 跳转
                JumpToDetailHelper.deepLinkToMyTv(activity,
                        ((MytvModel.ItemsBean) baseQuickAdapter.getData().get(position)).getFlips().get(0).getLink()
                );
            });
        }
    }

    /**
     * Shows only the row's first item: a landscape image whose height follows the image's
     * proportions, its name, its tag chips, and a click target covering the whole row.
     */
    public static class MyTvSingleHolder implements IViewHolder {
        private MyTvSingleHolder() {}

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder holder, MytvModel mytvModel, boolean isUS) {
            final List<MytvModel.ItemsBean> assets = mytvModel.getItems();
            if (assets == null || assets.isEmpty()) {
                return;
            }
            //设置图片
            final ImageLoaderView imageLoaderView = holder.getView(R.id.single_item_asset_img);
            // The corner radius is set on the view directly because the listener form of load
            // below takes no size argument.
            imageLoaderView.setRadius(ScreenFit.dp2px_(imageLoaderView.getContext(), 6));
            ImageLoader.load(imageLoaderView.getContext(), assets.get(0).getFlips().get(0).getImage().getLandscape_large(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, imageLoaderView, new ImageFetchListener() {
                @Override
                public void onFetchSuccess(String url, @Nullable Drawable drawable, Bitmap resource) {
                    // post runs the resize on the view's message queue after the fetch callback
                    // returns. The drawable is set only after the new height is applied.
                    imageLoaderView.post(() -> {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        // The cast requires the image's parent to be a FrameLayout.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageLoaderView.getLayoutParams();
                        //宽高比乘以显示宽度
                        layoutParams.height = (DensityUtil.screenWidth((Activity) imageLoaderView.getContext()) - ScreenFit.dp2px_(imageLoaderView.getContext(), 40)) * intrinsicHeight / intrinsicWidth;
                        imageLoaderView.setLayoutParams(layoutParams);
                        // 设置图片
                        imageLoaderView.setImageDrawable(drawable);
                    });
                }

                // On failure there is no resize and no drawable is set from this listener.
                @Override
                public void onFetchFail(String url, Throwable throwable) {

                }
            });
            //设置标题
            holder.setText(R.id.single_item_asset_name_txt,
                    isUS ? assets.get(0).getFlips().get(0).getName_en() : assets.get(0).getFlips().get(0).getName_tc());
            //tag设置
            final RecyclerView tagRecyclerView = holder.getView(R.id.single_item_asset_tag_recycler);
            final LinearLayoutManager laManager = new LinearLayoutManager(tagRecyclerView.getContext());
            laManager.setOrientation(RecyclerView.HORIZONTAL);
            if (tagRecyclerView.getItemDecorationCount() == 0) {
                tagRecyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(tagRecyclerView.getContext(), ScreenFit.dp2px_(tagRecyclerView.getContext(), 6)));
            }
            tagRecyclerView.setLayoutManager(laManager);
            // "Column" selects the translucent white chip style in SingleItemTagAdapter. The tags
            // come from the first item's first flip.
            BaseQuickAdapter<MytvModel.ItemsBean.FlipsBean.TagsBean, BaseViewHolder> adapter = new SingleItemTagAdapter("Column", R.layout.layout_recycler_item_mytv_single_tag, assets.get(0).getFlips().get(0).getTags());
            adapter.setEnableLoadMore(false);
            tagRecyclerView.setAdapter(adapter);
            // The whole row opens the first item's link, which is the same item that is shown.
            holder.itemView.setOnClickListener(view -> {
                JumpToDetailHelper.deepLinkToMyTv(activity,
                        mytvModel.getItems().get(0).getFlips().get(0).getLink()
                );
            });
        }
    }

    /**
     * Common bind contract that lets MytvTabAdapter dispatch by layout string without knowing the
     * kind of row.
     */
    public interface IViewHolder {
        void convert(AppCompatActivity activity, BaseViewHolder helper, final MytvModel item, boolean isUs);
    }
}
