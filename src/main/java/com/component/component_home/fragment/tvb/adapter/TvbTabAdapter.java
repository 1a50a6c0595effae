/*
 * Binds a list of TvbModel sections for a home tab, where each section's layout string picks both
 * a view type and a binder. The constructor fills viewHolderMap with one IViewHolder per supported
 * string. It also installs a MultiTypeDelegate that maps the same strings to HomeConstant type
 * ids, and the overridden setMultiTypeDelegate then registers a layout resource for each id. At
 * bind time, convert looks the binder up by layout string and passes it the host activity, the
 * holder and the item. The binders fill carousels or nested RecyclerViews from the item's feed
 * list and send taps to JumpToDetailHelper or to the "more" page.
 */
package com.component.component_home.fragment.tvb.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_home.HomeConstant;
import com.component.component_home.HomeRouterNavigateManager;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.json.JSON;

public class TvbTabAdapter extends BaseQuickAdapter<TvbModel, BaseViewHolder> {
    /**
     * Binders keyed by the layout strings that getItemType switches on; the no-more-data string
     * has no entry, so that row shows its inflated layout unbound.
     */
    public final Map<String, IViewHolder> viewHolderMap = new HashMap<>();

    public TvbTabAdapter(@Nullable List<TvbModel> data) {
        super(data);

        // Each binder is created once and shared by every row of its layout, so the binders keep
        // no fields and get everything through convert's arguments.
        viewHolderMap.put("CTM_App_TVB_Category_Banner", new Tvb_tab_banner());
        viewHolderMap.put("CTM_App_Category_Title_Six", new Tvb_tab_horizontal_6());
        viewHolderMap.put("CTM_App_Category_Title_Infinite_Horizontal", new Tvb_tab_infinite_horizontal());
        viewHolderMap.put("CTM_App_Category_Title_Infinite_Vertical", new Tvb_tab_infinite_vertical());
        viewHolderMap.put("CTM_App_Category_Slide", new Tvb_tab_slide());
        viewHolderMap.put("CTM_App_Category_Title_1_2_2", new Tvb_tab_1_2_2());

        // Going through the overridden setter is what registers the layouts for the types this
        // delegate returns.
        setMultiTypeDelegate(new MultiTypeDelegate<TvbModel>() {
            @Override
            public int getItemType(TvbModel entity) {
                // A null row maps to the empty layout, so the switch below never dereferences it.
                if (entity == null) {
                    return HomeConstant.Home_Tab_Item_Empty_View;
                }

                // getLayout must not return null here: a switch on a null String throws
                // NullPointerException.
                switch (entity.getLayout()) {
                    case "CTM_App_TVB_Category_Banner"://banner
                        return HomeConstant.Home_Tab_Item_Banner_View;
                    case "CTM_App_Category_Title_Six":
                        return HomeConstant.Home_Tab_Item_Horizontal_Recommend6_View;
                    case "CTM_App_Category_Title_Infinite_Horizontal":
                        return HomeConstant.Home_tab_item_Title_Infinite_Horizontal;
                    case "CTM_App_Category_Title_Infinite_Vertical":
                        return HomeConstant.Home_tab_item_Title_Infinite_Vertical;
                    case "CTM_App_Category_Slide"://幻灯片
                        return HomeConstant.Home_tab_item_Slide;
                    case "CTM_App_No_More_Data"://没有更多
                        return HomeConstant.Home_tab_Item_No_More_Data_View;
                    // Every unknown layout string falls to type 7. It inflates the 1_2_2 layout,
                    // which is bound only for the 1_2_2 key; other strings leave it unbound.
                    default:
                        return HomeConstant.Home_tab_item_1_2_2;
                }
            }
        });
    }

    @Override
    public void setMultiTypeDelegate(MultiTypeDelegate<TvbModel> multiTypeDelegate) {
        // The base setter runs first. After that, all eight type ids that getItemType can return
        // are registered, so each type it produces has a layout to inflate.
        super.setMultiTypeDelegate(multiTypeDelegate);

        multiTypeDelegate.registerItemType(HomeConstant.Home_Tab_Item_Banner_View, R.layout.layout_tvb_tab_banner);
        multiTypeDelegate.registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend6_View, R.layout.layout_tvb_tab_horizontal_recommend_6);
        multiTypeDelegate.registerItemType(HomeConstant.Home_tab_item_1_2_2, R.layout.layout_tvb_tab_1_2_2);
        multiTypeDelegate.registerItemType(HomeConstant.Home_tab_item_Title_Infinite_Horizontal, R.layout.layout_tvb_tab_infinite_horizontal);
        multiTypeDelegate.registerItemType(HomeConstant.Home_tab_item_Title_Infinite_Vertical, R.layout.layout_tvb_tab_infinite_vertical);
        multiTypeDelegate.registerItemType(HomeConstant.Home_tab_item_Slide, R.layout.layout_tvb_tab_slide);
        multiTypeDelegate.registerItemType(HomeConstant.Home_tab_Item_No_More_Data_View, R.layout.layout_tvb_tab_item_no_more_data);
        multiTypeDelegate.registerItemType(HomeConstant.Home_Tab_Item_Empty_View, R.layout.layout_home_tab_item_empty);
    }

    @Override
    public void convert(BaseViewHolder helper, TvbModel item) {
        // The lookup uses the raw layout string rather than the view type, so rows whose string is
        // not a key get no binding call.
        IViewHolder iViewHolder = viewHolderMap.get(item.getLayout());

        if (iViewHolder != null) {
            // Requires the adapter's context to be an AppCompatActivity; any other context makes
            // this cast throw ClassCastException.
            iViewHolder.convert((AppCompatActivity) mContext, helper, item);
        }
    }

    /**
     * Binds one section row. It is called again each time a recycled holder is rebound, so each
     * call writes into views that may still show the previous item.
     */
    public interface IViewHolder {
        void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item);
    }

    /**
     * Fills the top carousel with one page per feed entry, showing its horizontal thumbnail and
     * content text, and opens the entry's share URL on tap.
     */
    public static class Tvb_tab_banner implements IViewHolder {
        /**
         * Private, so instances come only from the enclosing adapter's constructor.
         */
        private Tvb_tab_banner() {
        }

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item) {
            List<TvbFeedListModel.DataBean> listData = item.getFeedListBean();
            // A missing or empty feed list returns before the carousel is touched, leaving its
            // views as they were.
            if (listData == null || listData.size() == 0) {
                return;
            }

            XBanner xbanner = helper.getView(R.id.tvb_tab_banner_view);
            xbanner.setPageTransformer(Transformer.Default);
            // On tablets each page stays 335 dp wide and the spare width is split evenly. For
            // example, a 1600 px screen where 335 dp converts to 1000 px gives 300 px on each
            // side.
            if (DevicesInfoUtils.isTabletDevice(xbanner.getContext())) {
                int leftAndRightMargin = DensityUtil.screenWidth((Activity) xbanner.getContext()) - ScreenFit.dp2px_(xbanner.getContext(), 335);
                xbanner.setClipChildrenLeftRightMargin(leftAndRightMargin / 2, leftAndRightMargin / 2);
            }

            // The page count follows listData; the callback below runs per page with that page's
            // model and position.
            xbanner.setBannerData(R.layout.layout_home_tab_item_banner_child, listData);
            xbanner.loadImage((banner, model, view, position) -> {
                TextView descView = view.findViewById(R.id.home_tab_banner_desc_view);
                ImageLoaderView loaderView = view.findViewById(R.id.home_tab_banner_img);

                TvbFeedListModel.DataBean bean = (TvbFeedListModel.DataBean) model;
                // The description is set only together with the image, so an entry without a
                // horizontal thumbnail leaves both unchanged.
                if (!TextUtils.isEmpty(bean.getPost_thumbnail_image_h())) {
                    ImageLoader.load(loaderView.getContext(), bean.getPost_thumbnail_image_h(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, loaderView, ScreenFit.dp2px_(loaderView.getContext(), 6));

                    descView.setText(bean.getPost_content());
                }

                // The tap reads listData by page position instead of using model; this works
                // because both come from the same list passed to setBannerData.
                view.setOnClickListener(v -> {
                    TvbFeedListModel.DataBean dataBean = listData.get(position);
                    L.e("TVB", "position--->>>" + position + ":::dataBean--->>>" + JSON.toJson(dataBean));

                    JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_TVB_Category_Banner", dataBean.getPost_share_url());
                });
            });
        }
    }

    /**
     * Shows the feed as one horizontally scrolling row with a title and a "more" link.
     */
    public static class Tvb_tab_infinite_horizontal implements IViewHolder {

        private Tvb_tab_infinite_horizontal() {
        }

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item) {
            List<TvbFeedListModel.DataBean> feedListModelData = item.getFeedListBean();
            if (feedListModelData == null || feedListModelData.size() == 0) {
                return;
            }

            TextView title = helper.getView(R.id.txt_title);
            LinearLayout llMore = helper.getView(R.id.tvb_tab_more);
            // A null or blank title leaves the title view's current text in place.
            if (item.getTitle() != null && !item.getTitle().trim().equals("")) {
                title.setText(item.getTitle());
            }

            RecyclerView recyclerView = helper.getView(R.id.recycler);
            // A new LinearLayoutManager is set on every bind, replacing the one from the last
            // bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // Decorations accumulate on a RecyclerView, so this check keeps a rebound holder from
            // stacking one more set of offsets each time.
            if (recyclerView.getItemDecorationCount() == 0) {
                // The last-item test below reads the item count from the layout state, so it
                // follows the current list on a recycled view.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // The offsets give a 10 dp gap between neighbours and none at the outer
                        // edges. With 4 items, position 0 gets right 5; positions 1 and 2 get 5 on
                        // both sides; position 3 gets left 5 only.
                        int itemPosition = parent.getChildAdapterPosition(view);
                        if (itemPosition == 0) {
                            outRect.right = ScreenFit.dp2px_(view.getContext(), 5);
                        } else {
                            outRect.left = ScreenFit.dp2px_(view.getContext(), 5);
                            if (itemPosition != (state.getItemCount() - 1)) {
                                outRect.right = ScreenFit.dp2px_(view.getContext(), 5);
                            }
                        }
                    }
                });
            }

            // A new adapter is built on each bind around the item's own list, so click positions
            // index the same list the row displays.
            final TvbTabItem_infinite_horizontal_RecyclerAdapter homePlayModelAdapter = new TvbTabItem_infinite_horizontal_RecyclerAdapter(R.layout.layout_tvb_tab_infinite_horizontal_item, feedListModelData);
            // Load-more is switched off, so the row shows only the list passed in.
            homePlayModelAdapter.setEnableLoadMore(false);
            recyclerView.setAdapter(homePlayModelAdapter);
            homePlayModelAdapter.setOnItemClickListener((adapter, view, position) -> {
                TvbFeedListModel.DataBean dataBean = feedListModelData.get(position);
                L.e("TVB", "position--->>>" + position + ":::dataBean--->>>" + JSON.toJson(dataBean));

                JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_Category_Title_Infinite_Horizontal", dataBean.getPost_share_url());
            });

            // setOnClickListener replaces the previous listener, so on a recycled holder the
            // "more" link opens the page for the current item.
            llMore.setOnClickListener(view -> {
                L.e("TVB", "jump tvb more");
                HomeRouterNavigateManager.navigateTvbMorePage(item);
            });
        }
    }

    /**
     * Works like the previous binder but with its own row and card layouts and a different spacing
     * rule.
     */
    public static class Tvb_tab_infinite_vertical implements IViewHolder {

        private Tvb_tab_infinite_vertical() {

        }

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item) {
            List<TvbFeedListModel.DataBean> feedListModelData = item.getFeedListBean();
            if (feedListModelData == null || feedListModelData.size() == 0) {
                return;
            }

            TextView title = helper.getView(R.id.txt_title);
            LinearLayout llMore = helper.getView(R.id.tvb_tab_more);
            if (item.getTitle() != null && !item.getTitle().trim().equals("")) {
                title.setText(item.getTitle());
            }
            RecyclerView recyclerView = helper.getView(R.id.recycler);

            LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext());
            // The manager is horizontal, so these cards also scroll sideways in a single row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getItemDecorationCount() == 0) {
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int itemPosition = parent.getChildAdapterPosition(view);
                        // Only cards after the first get a left offset. For example, positions 0,
                        // 1 and 2 get 0, 10 and 10 dp, so gaps fall only between cards.
                        if (itemPosition != 0) {
                            outRect.left = ScreenFit.dp2px_(view.getContext(), 10);
                        }

                    }
                };
                recyclerView.addItemDecoration(itemDecoration);
            }

            // Built from the item's list on each bind; the click handler reads that same list by
            // position.
            final TvbTabItem_infinite_vertical_RecyclerAdapter horizontalRecyclerAdapter = new TvbTabItem_infinite_vertical_RecyclerAdapter(R.layout.layout_tvb_tab_infinite_vertical_item, feedListModelData);

            horizontalRecyclerAdapter.setEnableLoadMore(false);
            recyclerView.setAdapter(horizontalRecyclerAdapter);
            horizontalRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                TvbFeedListModel.DataBean dataBean = feedListModelData.get(position);
                L.e("TVB", "position--->>>" + position + ":::dataBean--->>>" + JSON.toJson(dataBean));
                JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_Category_Title_Infinite_Vertical", dataBean.getPost_share_url());
            });

            llMore.setOnClickListener(view -> {
                L.e("TVB", "jump tvb more");
                HomeRouterNavigateManager.navigateTvbMorePage(item);
            });

        }
    }

    /**
     * Runs a carousel of horizontal thumbnails without captions; the tablet margins and tap
     * handling match the top banner binder.
     */
    public static class Tvb_tab_slide implements IViewHolder {
        private Tvb_tab_slide() {

        }

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item) {
            List<TvbFeedListModel.DataBean> feedListData = item.getFeedListBean();
            if (feedListData == null || feedListData.size() == 0) {
                return;
            }

            XBanner xbanner = helper.getView(R.id.banner);
            xbanner.setPageTransformer(Transformer.Default);
            if (DevicesInfoUtils.isTabletDevice(xbanner.getContext())) {
                // Same centring as the top banner: half of the screen width left over beyond 335
                // dp goes on each side.
                int leftAndRightMargin = DensityUtil.screenWidth((Activity) xbanner.getContext()) - ScreenFit.dp2px_(xbanner.getContext(), 335);
                xbanner.setClipChildrenLeftRightMargin(leftAndRightMargin / 2, leftAndRightMargin / 2);
            }

            xbanner.setBannerData(R.layout.layout_tvb_tab_slide_item, feedListData);
            xbanner.loadImage((banner, model, view, position) -> {
                ImageLoaderView loaderView = view.findViewById(R.id.img);

                TvbFeedListModel.DataBean bean = (TvbFeedListModel.DataBean) model;
                // An empty thumbnail URL skips loading and leaves the page image as it was.
                if (!TextUtils.isEmpty(bean.getPost_thumbnail_image_h())) {
                    ImageLoader.load(helper.itemView.getContext(), bean.getPost_thumbnail_image_h(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, loaderView, ScreenFit.dp2px_(helper.itemView.getContext(), 6));
                }

                view.setOnClickListener(v -> {
                    // Position comes from the carousel callback and indexes feedListData, the list
                    // that was passed to setBannerData.
                    TvbFeedListModel.DataBean dataBean = feedListData.get(position);
                    L.e("TVB", "position--->>>" + position + ":::dataBean--->>>" + JSON.toJson(dataBean));

                    JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_Category_Slide", dataBean.getPost_share_url());
                });
            });

        }
    }

    /**
     * Shows a titled section whose shape depends on the device: every entry in one horizontal row
     * on tablets, or a two-column grid of at most six entries elsewhere.
     */
    public static class Tvb_tab_horizontal_6 implements IViewHolder {
        private Tvb_tab_horizontal_6() {

        }

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item) {
            List<TvbFeedListModel.DataBean> feedListData = item.getFeedListBean();
            if (feedListData == null || feedListData.size() == 0) {
                return;
            }

            TextView tab_title = helper.getView(R.id.tvb_tab_title);
            // Unlike the infinite binders, the title is set even when null or blank, and a null
            // title clears the view.
            tab_title.setText(item.getTitle());

            LinearLayout llMore = helper.getView(R.id.tvb_tab_more);

            RecyclerView recyclerView = helper.getView(R.id.tvb_tab_recycler);
            List<TvbFeedListModel.DataBean> feedListModelDataBeans;

            // The device check decides both the layout manager and how many entries are kept.
            if (DevicesInfoUtils.isTabletDevice(recyclerView.getContext())) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                // A decoration is added only when none exists yet, so the branch that runs on the
                // first bind decides which decoration this RecyclerView keeps.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(recyclerView.getContext(), ScreenFit.dp2px_(recyclerView.getContext(), 10)));
                }
                recyclerView.setLayoutManager(layoutManager);
                // The entries are copied into a new list that the adapter and the click handler
                // share.
                feedListModelDataBeans = new ArrayList<>(feedListData);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                if (recyclerView.getItemDecorationCount() == 0) {
                    RecyclerView.ItemDecoration itemDecoration = new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(recyclerView.getContext(), 10), 0, false, 1);
                    recyclerView.addItemDecoration(itemDecoration);
                }
                // For example, 9 entries keep positions 0 to 5, which is three rows of two, while
                // 4 entries are all kept as two rows.
                if (feedListData.size() <= 6) {
                    feedListModelDataBeans = new ArrayList<>(feedListData);
                } else {
                    feedListModelDataBeans = new ArrayList<>(feedListData.subList(0, 6));
                }
            }

            // These cards reuse the 1_2_2 item adapter and item layout.
            final TvbTabItem_1_2_2_RecyclerAdapter homePlayModelAdapter = new TvbTabItem_1_2_2_RecyclerAdapter(R.layout.layout_tvb_tab_1_2_2_item, feedListModelDataBeans);

            homePlayModelAdapter.setEnableLoadMore(false);
            recyclerView.setAdapter(homePlayModelAdapter);
            homePlayModelAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Positions index the trimmed copy that the adapter shows, so a tap on the sixth
                // card reads entry 5.
                TvbFeedListModel.DataBean dataBean = feedListModelDataBeans.get(position);
                L.e("TVB", "position--->>>" + position + ":::dataBean--->>>" + JSON.toJson(dataBean));
                JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_Category_Title_1_2_2", dataBean.getPost_share_url());
            });

            llMore.setOnClickListener(view -> {
                L.e("TVB", "jump tvb more");
                HomeRouterNavigateManager.navigateTvbMorePage(item);
            });
        }
    }

    /**
     * Shows the first entry as a large image with its content text, next to a two-column grid of
     * up to four more entries, under one title and "more" link.
     */
    public static class Tvb_tab_1_2_2 implements IViewHolder {

        /**
         * Public, unlike the other binders' constructors, so it can also be created outside this
         * adapter.
         */
        public Tvb_tab_1_2_2() {

        }

        @Override
        public void convert(AppCompatActivity activity, BaseViewHolder helper, final TvbModel item) {
            List<TvbFeedListModel.DataBean> feedListData = item.getFeedListBean();
            if (feedListData == null || feedListData.size() == 0) {
                return;
            }

            TextView tab_title = helper.getView(R.id.tvb_tab_title);
            LinearLayout llMore = helper.getView(R.id.tvb_tab_more);
            ImageLoaderView tab_img = helper.getView(R.id.tvb_tab_img);
            TextView tab_assetname = helper.getView(R.id.tvb_tab_asset_name);
            RecyclerView recyclerView = helper.getView(R.id.tvb_tab_recycler);

            tab_title.setText(item.getTitle());
            // Entry 0 feeds the large tile; the guard above ensures it exists.
            tab_assetname.setText(feedListData.get(0).getPost_content());

            String imgUrl = feedListData.get(0).getPost_thumbnail_image();
            String imgUrl_h = feedListData.get(0).getPost_thumbnail_image_h();
            // Uses the horizontal thumbnail and falls back to the plain one when it is null or
            // empty.
            ImageLoader.load(helper.itemView.getContext(), TextUtils.isEmpty(imgUrl_h) ? imgUrl : imgUrl_h, R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, tab_img, ScreenFit.dp2px_(helper.itemView.getContext(), 5));

            // A single entry leaves nothing for the grid, so the grid is hidden. Otherwise it is
            // made visible again, because a recycled holder may have hidden it.
            if (feedListData.size() == 1) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // Odd positions (right column) get 5 dp on the left and even ones
                            // (left column) 5 dp on the right, giving a 10 dp column gap. Every
                            // row after the first gets 16 dp on top; for example, position 3 gets
                            // left 5 and top 16.
                            int itemPosition = parent.getChildAdapterPosition(view);
                            if (itemPosition % 2 != 0) {
                                outRect.left = ScreenFit.dp2px_(view.getContext(), 5);
                            } else {
                                outRect.right = ScreenFit.dp2px_(view.getContext(), 5);
                            }
                            if (itemPosition / 2 != 0) {
                                outRect.top = ScreenFit.dp2px_(view.getContext(), 16);
                            }
                        }
                    });
                }
                recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
                List<TvbFeedListModel.DataBean> feedListModelDataBeans = new ArrayList<>();
                // For example, with 7 entries i runs from 1 to 4 and breaks at 5, giving four
                // cards, while 3 entries give two.
                for (int i = 1; i < feedListData.size(); i++) {//从第二项开始取（第一项在左侧，右侧不需要显示）
                    if (i > 4) {
                        break;
                    }
                    feedListModelDataBeans.add(feedListData.get(i));
                }

                final BaseQuickAdapter homePlayModelAdapter = new TvbTabItem_1_2_2_RecyclerAdapter(R.layout.layout_tvb_tab_1_2_2_item, feedListModelDataBeans);

                homePlayModelAdapter.setEnableLoadMore(false);
                recyclerView.setAdapter(homePlayModelAdapter);
                homePlayModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Grid position p maps to feed entry p + 1, so entry 0 is reached only
                        // through the large image.
                        TvbFeedListModel.DataBean dataBean = feedListModelDataBeans.get(position);
                        L.e("TVB", "position--->>>" + position + ":::dataBean--->>>" + JSON.toJson(dataBean));
                        JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_Category_Title_1_2_2", dataBean.getPost_share_url());

                    }
                });
            }

            // The large image opens entry 0 whether or not the grid is shown.
            tab_img.setOnClickListener(v -> {
                L.e("TVB", "position--->>>0");
                JumpToDetailHelper.deepLinkToTVB(activity, "CTM_App_Category_Title_1_2_2", feedListData.get(0).getPost_share_url());
            });

            // Reassigned on every bind, so the "more" page always receives the item currently
            // bound.
            llMore.setOnClickListener(view -> {
                L.e("TVB", "jump tvb more");
                HomeRouterNavigateManager.navigateTvbMorePage(item);
            });

        }
    }
}
