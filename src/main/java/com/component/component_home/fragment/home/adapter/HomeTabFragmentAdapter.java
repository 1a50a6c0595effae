/*
 * Turns the home tab's list of component beans into RecyclerView rows. Each bean's layout string
 * is mapped to a view type and a row layout, and convert then fills that row, usually by building
 * a nested RecyclerView with its own child adapter and click handling. Several rows are filled
 * later from an HTTP response, a chain of TVB tasks or a server-time fetch. Those rows first tag
 * their view with the bean and then drop any result whose view has since been bound to another
 * bean. "More" buttons open a More page with the leftover elements as JSON or with a URL, or
 * switch the ViewPager that bind supplies together with navbarBeans.
 */
package com.component.component_home.fragment.home.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.component.component_common.adapter.RecyclerGridSpanCount2ItemDecoration;
import com.component.component_common.adapter.RecyclerGridSpanCount3ItemDecoration;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_common.adapter.RecyclerSpaceItemDecoration;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.HomeConstant;
import com.component.component_home.HomeRouterNavigateManager;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.fragment.HomeFragmentPageViewModel;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.component.component_home.fragment.home.model.GuessLikeModel;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.component_home.fragment.tvb.model.v2.MetadataModel;
import com.component.component_home.fragment.tvb.task.TVBInitTask;
import com.component.component_home.fragment.tvb.task.TVBMetadataTask;
import com.component.component_home.fragment.tvb.task.TVBRefreshTokenTask;
import com.component.component_home.model.HomeChannelModel;
import com.component.component_home.utils.ViewUtils;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.utils.DateUtils;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.view.CornerMarkView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanmerel.tv.cache.CacheHelper;

/**
 * Home Tab Fragment 数据适配器
 */
public class HomeTabFragmentAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean, BaseViewHolder> {

    /**
     * Log tag passed to every L.e call in this adapter.
     */
    public static final String TAG = "HomeTabFragmentAdapter";

    /**
     * Cast to Activity for the screen width and to AppCompatActivity for navigation and
     * startActivity, so the adapter must be built with an AppCompatActivity context; any other
     * Context fails with ClassCastException at those casts.
     */
    public final Context mContext;
    /**
     * Set by bind and read only by the CTM_App_Category_Sort case of onMoreViewClick, which moves
     * this pager to the page whose navbar entry matches.
     */
    public ViewPager viewPager;
    /**
     * Navbar list from the home channel model, indexed in step with the ViewPager pages; stays
     * null until a bind call reaches its last line, and onMoreViewClick treats null or empty as
     * nothing to switch to.
     */
    public List<HomeChannelModel.DataBean.NavbarBean> navbarBeans;
    public BaseViewHolder mViewHolder;
    /**
     * Adapter position to the bean last bound there, used only by the vertical six-item row;
     * entries are added or replaced but never removed.
     */
    public final Map<Integer, HomeTabModel.DataBean.CompsBean> maps = new HashMap<>();

    /**
     * The data list goes straight to BaseQuickAdapter; the delegate is set through this class's
     * override, so every view type gets its layout registered during construction.
     */
    public HomeTabFragmentAdapter(Context context, @Nullable List<HomeTabModel.DataBean.CompsBean> data) {
        super(data);
        this.mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<HomeTabModel.DataBean.CompsBean>() {
            @Override
            public int getItemType(HomeTabModel.DataBean.CompsBean compsBean) {
                // Exact string match, and TextUtils.equals treats a null layout as unequal to
                // every constant, so a null or unknown layout falls through to the empty view type
                // at the end.
                String layout = compsBean.getLayout();
                if (TextUtils.equals(layout, "CTM_App_Swiper_Search")) {
                    return HomeConstant.Home_Tab_Item_Banner_View;
                } else if (TextUtils.equals(layout, "CTM_App_Vertical_Recommend6_More")) {
                    return HomeConstant.Home_Tab_Item_Vertical_Recommend6_More_View;
                } else if (TextUtils.equals(layout, "CTM_App_Horizontal_Recommend6_More")) {
                    return HomeConstant.Home_Tab_Item_Horizontal_Recommend6_More_View;
                } else if (TextUtils.equals(layout, "CTM_App_Horizontal_Recommend6")) {
                    return HomeConstant.Home_Tab_Item_Horizontal_Recommend6_View;
                } else if (TextUtils.equals(layout, "CTM_App_Horizontal_Recommend")) {
                    return HomeConstant.Home_Tab_Item_Horizontal_Recommend_View;
                } else if (TextUtils.equals(layout, "CTM_App_Page_Ad")) {
                    return HomeConstant.Home_Tab_Item_Page_Ad_View;
                } else if (TextUtils.equals(layout, "CTM_App_Horizontal_Recommend_CP_HMVOD_movie")) {
                    return HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Movie;
                } else if (TextUtils.equals(layout, "CTM_App_Horizontal_Recommend_CP_HMVOD_episode")) {
                    return HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Series;
                } else if (TextUtils.equals(layout, "CTM_App_Horizontal_Recommend_CP_TVB")) {
                    return HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_TVB;
                } else if (TextUtils.equals(layout, "CTM_App_Category_Live_Recommend_Four")) {
                    return HomeConstant.Home_Tab_Item_Live_Recommend4;
                } else if (TextUtils.equals(layout, "CTM_App_Category_Top_Live")) {
                    return HomeConstant.Home_Live_Tab_Item_Banner_View;
                } else if (TextUtils.equals(layout, "CTM_App_Category_Three6_Live_More")) {
                    return HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW;
                } else if (TextUtils.equals(layout, "CTM_App_Random_Like")) {
                    return HomeConstant.Home_Tab_Item_Guess_Like_View;
                } else if (TextUtils.equals(layout, "CTM_App_No_More_Data")) {
                    return HomeConstant.Home_tab_Item_No_More_Data_View;
                }
                // Any layout string not matched above renders the empty item layout instead of
                // failing the bind.
                return HomeConstant.Home_Tab_Item_Empty_View;
            }
        });
    }

    /**
     * The pager is stored before any check, so it is kept even when the navbar list cannot be
     * read; on a missing page model or channel model the method logs and returns, leaving
     * navbarBeans unchanged.
     */
    public void bind(ViewPager viewPager, HomeFragmentPageViewModel pageViewModel) {
        this.viewPager = viewPager;
        if (pageViewModel == null || pageViewModel.pageModel() == null) {
            L.e(TAG, "onChanged:::pageModel is null, return");
            return;
        }
        HomeChannelModel homeChannelModel = pageViewModel.pageModel().getHomeChannelModel();
        if (homeChannelModel == null) {
            L.e(TAG, "onChanged:::homeChannelModel is null, return");
            return;
        }
        // Assumes getData() on the channel model is non-null once the model itself is present.
        this.navbarBeans = homeChannelModel.getData().getNavbar();
    }

    /**
     * Calls the base setter first, then registers one layout per view type on the same delegate.
     * Most recommend types share layout_home_tab_item_vertical_recommend_6, which is why convert
     * looks up the same title, More-button and recycler ids across those branches.
     */
    @Override
    public void setMultiTypeDelegate(MultiTypeDelegate<HomeTabModel.DataBean.CompsBean> multiTypeDelegate) {
        super.setMultiTypeDelegate(multiTypeDelegate);
        multiTypeDelegate
                .registerItemType(HomeConstant.Home_Tab_Item_Banner_View, R.layout.layout_home_tab_item_banner)
                .registerItemType(HomeConstant.Home_Tab_Item_Vertical_Recommend6_More_View, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend6_More_View, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend6_View, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend_View, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Page_Ad_View, R.layout.layout_home_tab_item_page_dsp_ad)
                .registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Movie, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Series, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_TVB, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_Tab_Item_Live_Recommend4, R.layout.layout_home_tab_item_live_recommend_4)
                .registerItemType(HomeConstant.Home_Tab_Item_Empty_View, R.layout.layout_home_tab_item_empty)
                .registerItemType(HomeConstant.Home_Live_Tab_Item_Banner_View, R.layout.layout_home_live_tab_item_banner)
                .registerItemType(HomeConstant.Home_Live_Tab_Item_Recommend6_More_view, R.layout.layout_home_live_tab_item_recommend6_more_view)
                .registerItemType(HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW, R.layout.layout_home_live_tab_item_recommend6_more_view)
                .registerItemType(HomeConstant.Home_Tab_Item_Guess_Like_View, R.layout.layout_home_tab_item_vertical_recommend_6)
                .registerItemType(HomeConstant.Home_tab_Item_No_More_Data_View, R.layout.layout_home_tab_item_no_more_data);
    }

    /**
     * Chooses a branch by the holder's view type, so each branch may only use view ids found in
     * that type's registered layout. Holders are recycled, so each branch sets the layout manager,
     * adapter, visibility and listeners again on every bind instead of assuming fresh views.
     */
    @Override
    public void convert(BaseViewHolder holder, HomeTabModel.DataBean.CompsBean bean) {
        // Banner row: a null or empty element list leaves the banner as it is.
        if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Banner_View) {
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements != null && elements.size() != 0) {
                XBanner xBanner = holder.getView(R.id.home_tab_banner_view);
                xBanner.setPageTransformer(Transformer.Default);
                // On tablets each banner page is centred at 335dp wide and the spare width is
                // split between both sides; e.g. a 1200px screen where 335dp becomes 670px leaves
                // 530px, so each side margin is 265px.
                if (DevicesInfoUtils.isTabletDevice(mContext)) {
                    int screenWidth = DensityUtil.screenWidth((Activity) mContext);
                    //这里减去每个item水平清晰布局做view
                    int targetWidth = ScreenFit.dp2px_(mContext, 335);
                    int diff = screenWidth - targetWidth;
                    int marginLeftRight = diff / 2;
                    xBanner.setClipChildrenLeftRightMargin(marginLeftRight, marginLeftRight);
                }
                // Hands the element list to XBanner with the child layout; XBanner then calls
                // loadBanner below once per page with that page's element and index.
                xBanner.setBannerData(R.layout.layout_home_tab_item_banner_child, elements);
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        TextView bannerDescView = view.findViewById(R.id.home_tab_banner_desc_view);
                        CornerMarkView cornerMarkView = view.findViewById(R.id.home_tab_cornerMarkView);
                        ImageLoaderView imageLoaderView = view.findViewById(R.id.home_tab_banner_img);

                        HomeTabModel.DataBean.CompsBean.ElementBean elementBean = (HomeTabModel.DataBean.CompsBean.ElementBean) model;
                        // Image, title and corner mark are set only when the element has a
                        // non-empty content image; an element without one gets none of the three
                        // set here.
                        if (!TextUtils.isEmpty(elementBean.getContentImage())) {
                            ImageLoader.load(mContext, elementBean.getContentImage(), R.drawable.ic_default_land_img_bg,
                                    R.drawable.ic_default_land_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
                            bannerDescView.setText(elementBean.getTitle());
                            ViewUtils.setCornerMark(elementBean.getCornerMark(), cornerMarkView);
                        }

                        // The click reads the element from the captured list by page index, copies
                        // the row title into it as its category name, and then opens the detail
                        // screen through JumpToDetailHelper.
                        view.setOnClickListener(v -> {
                            HomeTabModel.DataBean.CompsBean.ElementBean elementBeanTemp = elements.get(position);
                            elementBeanTemp.setCategoryName(bean.getTitle());
                            JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBeanTemp);
                        });
                    }
                });
            }
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Vertical_Recommend6_More_View) {
            // Vertical six-item row: shows at most six elements, in a three-column grid on phones
            // or a horizontal list on tablets, with the More button visible only when there are
            // more than six.
            LinearLayout moreView = holder.getView(R.id.vertical_recommend_6_view_more_btn);
            TextView vertical_recommend_6_title = holder.getView(R.id.vertical_recommend_6_title);

            // The bean bound at an adapter position is cached, and a bind with a different bean
            // at that position replaces the entry.
            // Removing a row (see type 19) shifts positions without touching these keys.
            HomeTabModel.DataBean.CompsBean compsBean = maps.get(holder.getAdapterPosition());
            if (compsBean != bean) {
                maps.put(holder.getAdapterPosition(), bean);
                compsBean = bean;
            }

            // After the check above compsBean is always the bean passed in, so the row below is
            // always drawn from the current bean.
            vertical_recommend_6_title.setText(compsBean.getTitle());

            List<HomeTabModel.DataBean.CompsBean.ElementBean> mCompsBeans = new ArrayList<>();
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = compsBean.getElements();
            // With null elements the title is already set, but the recycler, adapter and More
            // button keep whatever a previous bind left on this holder.
            if (elements == null) {
                return;
            }

            // Called before the element list is trimmed, so the More logic counts every element
            // and its click passes those from index 6 onward.
            onMoreViewClickNew(moreView, HomeConstant.Home_Tab_Item_Vertical_Recommend6_More_View, compsBean.getJsonUrl(), elements, compsBean.getTitle());

            // Up to six elements reuse the bean's own list object; with nine, the loop copies
            // indices 0 to 5 into a new list and indices 6 to 8 are left for the More page.
            if (elements.size() <= 6) {
                mCompsBeans = elements;
            } else {
                for (int i = 0; i < 6; i++) {
                    mCompsBeans.add(elements.get(i));
                }
            }

            RecyclerView vertical_recommend_6_recycler = holder.getView(R.id.vertical_recommend_6_recycler);

            // Tablets get a horizontal linear list and phones a three-column grid. A decoration is
            // added only when the recycler has none, so rebinding the same view does not stack
            // spacing.
            if (DevicesInfoUtils.isTabletDevice(vertical_recommend_6_recycler.getContext())) {
                //Tab添加横向布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(vertical_recommend_6_recycler.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
                if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                    vertical_recommend_6_recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(vertical_recommend_6_recycler.getContext(),
                            ScreenFit.dp2px_(vertical_recommend_6_recycler.getContext(), 10.0f)));
                }
                vertical_recommend_6_recycler.setLayoutManager(layoutManager);
            } else {
                vertical_recommend_6_recycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                    vertical_recommend_6_recycler.addItemDecoration(new RecyclerGridSpanCount3ItemDecoration(
                            ScreenFit.dp2px_(mContext, 10.0f)));
                }
            }

            // Effectively final copy of the shown list so the click lambda can capture it.
            List<HomeTabModel.DataBean.CompsBean.ElementBean> finalElementBeans = mCompsBeans;
            // A new child adapter is built on every bind, holding only the shown (at most six)
            // elements, with load-more turned off.
            BaseQuickAdapter baseQuickAdapter = new HomeTabItemHorizontalRecommendChildAdapter(1, R.layout.layout_home_tab_item_vertical_recommend_6_child, mCompsBeans);
            baseQuickAdapter.setEnableLoadMore(false);
            vertical_recommend_6_recycler.setAdapter(baseQuickAdapter);
            // Positions come from the child adapter, so they index the trimmed list, not the full
            // element list; the row title is copied in as the category name before navigation.
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                L.e(TAG, "Home_Tab_Item_Vertical_Recommend_With_Bg_6_View:::item child click:::position--->>>" + position);
                HomeTabModel.DataBean.CompsBean.ElementBean elementBean = finalElementBeans.get(position);
                elementBean.setCategoryName(bean.getTitle());
                JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend6_More_View ||
                holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend6_View) {
            // Horizontal six-item rows: a null or empty element list returns before the title,
            // More button or recycler are touched.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.size() == 0) {
                return;
            }

            TextView vertical_recommend_6_title = holder.getView(R.id.vertical_recommend_6_title);
            vertical_recommend_6_title.setText(bean.getTitle());

            List<HomeTabModel.DataBean.CompsBean.ElementBean> mCompsBeans = new ArrayList<>();

            LinearLayout moreView = holder.getView(R.id.vertical_recommend_6_view_more_btn);

            // The plain six-item type has no More button and shows the first min(6, size)
            // elements; e.g. four elements give subList(0, 4).
            if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend6_View) {
                moreView.setVisibility(View.GONE);
                if (elements.size() >= 6) {
                    mCompsBeans.addAll(elements.subList(0, 6));
                } else {
                    mCompsBeans.addAll(elements.subList(0, elements.size()));
                }
            } else {
                // The More variant shows its button here, although onMoreViewClickNew below can
                // hide it again when there are six or fewer elements.
                moreView.setVisibility(View.VISIBLE);
                int max = 0;
                if (elements.size() <= 6) {
                    mCompsBeans = elements;
                } else {
                    // With more than six elements, size - 1 is at least 6, so i (0 to 5) never
                    // reaches it and the loop takes elements 0 to 5; e.g. eight elements give
                    // indices 0 to 5.
                    max = 6;
                    for (int i = 0; i < max; i++) {
                        if (i >= elements.size() - 1) {
                            mCompsBeans.add(elements.get(i - (elements.size() - 1)));
                        } else {
                            mCompsBeans.add(elements.get(i));
                        }
                    }
                }

                // Only the More variant wires the button; its click passes the elements from index
                // 6 onward.
                onMoreViewClickNew(moreView, HomeConstant.Home_Tab_Item_Horizontal_Recommend6_More_View, bean.getJsonUrl(), elements, bean.getTitle());
            }

            RecyclerView vertical_recommend_6_recycler = holder.getView(R.id.vertical_recommend_6_recycler);

            // Same tablet/phone split as the vertical row, but phones get a two-column grid with
            // the two-span decoration.
            if (DevicesInfoUtils.isTabletDevice(vertical_recommend_6_recycler.getContext())) {
                //Tab添加横向布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(vertical_recommend_6_recycler.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
                if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                    vertical_recommend_6_recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(vertical_recommend_6_recycler.getContext(),
                            ScreenFit.dp2px_(vertical_recommend_6_recycler.getContext(), 10.0f)));
                }
                vertical_recommend_6_recycler.setLayoutManager(layoutManager);
            } else {
                vertical_recommend_6_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                    vertical_recommend_6_recycler.addItemDecoration(new RecyclerGridSpanCount2ItemDecoration(
                            ScreenFit.dp2px_(mContext, 10.0f)));
                }
            }

            // Uses the horizontal child layout with 2 as the first argument, built over the
            // trimmed list.
            BaseQuickAdapter baseQuickAdapter = new HomeTabItemHorizontalRecommendChildAdapter(2,
                    R.layout.layout_home_tab_item_horizontal_recommend_6_child, mCompsBeans);
            baseQuickAdapter.setEnableLoadMore(false);
            vertical_recommend_6_recycler.setAdapter(baseQuickAdapter);

            // Click positions index the trimmed list handed to the child adapter.
            List<HomeTabModel.DataBean.CompsBean.ElementBean> finalElementBeansBottom = mCompsBeans;
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    L.e(TAG, "Home_Tab_Item_Horizontal_Recommend6_More_View:::item child click:::position--->>>" + position);
                    HomeTabModel.DataBean.CompsBean.ElementBean elementBean = finalElementBeansBottom.get(position);
                    elementBean.setCategoryName(bean.getTitle());
                    JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
                }
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend_View) {
            // Horizontal recommend row: a horizontal list of up to ten elements, skipping "more"
            // elements, with a More button once the raw list has over ten.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.size() == 0) {
                return;
            }
            TextView vertical_recommend_6_title = holder.getView(R.id.vertical_recommend_6_title);
            // A null or blank title leaves the TextView with whatever text it already holds.
            if (bean.getTitle() != null && !bean.getTitle().trim().equals("")) {
                vertical_recommend_6_title.setText(bean.getTitle());
            }
            LinearLayout moreView = holder.getView(R.id.vertical_recommend_6_view_more_btn);
            // Visibility here counts the raw list, including "more" elements, against the limit of
            // ten.
            onMoreViewClickNew(moreView, HomeConstant.Home_Tab_Item_Horizontal_Recommend_View, bean.getJsonUrl(), elements, bean.getTitle());

            List<HomeTabModel.DataBean.CompsBean.ElementBean> shownElements = new ArrayList<>();

            // Skips "more" elements and stops at ten shown; e.g. twelve elements with a
            // CTM_App_Category_Sort element at index 3 show indices 0–2 and 4–10, and index 11
            // goes to the More page.
            for (int i = 0; i < elements.size(); i++) {
                HomeTabModel.DataBean.CompsBean.ElementBean elementBean = elements.get(i);
                // isMoreElement calls equals on the layout, so each element here must carry a
                // non-null layout.
                if (isMoreElement(elementBean)) {
                    continue;
                }

                if (shownElements.size() == 10) {
                    break;
                }
                shownElements.add(elementBean);
            }

            RecyclerView vertical_recommend_6_recycler = holder.getView(R.id.vertical_recommend_6_recycler);
            //Tab添加横向布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
            vertical_recommend_6_recycler.setLayoutManager(linearLayoutManager);

            // Spacing is added only once per recycler view, however often the row is rebound.
            if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                vertical_recommend_6_recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                        ScreenFit.dp2px_(mContext, 10.0f)));
            }

            BaseQuickAdapter baseQuickAdapter =
                    new HomeTabItemHorizontalRecommendChildAdapter(3, R.layout.layout_home_tab_item_horizontal_recommend_child, shownElements);
            baseQuickAdapter.setEnableLoadMore(false);
            vertical_recommend_6_recycler.setAdapter(baseQuickAdapter);
            // Positions index shownElements, the filtered list given to the child adapter.
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                L.e(TAG, "Home_Tab_Item_Horizontal_Recommend_View:::item child click:::position--->>>" + position);
                HomeTabModel.DataBean.CompsBean.ElementBean elementBean = shownElements.get(position);
                elementBean.setCategoryName(bean.getTitle());
                JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Page_Ad_View) {
            // Page ad row: only the first element is used, for both the image and the link.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.isEmpty()) {
                return;
            }
            final String docJumpUrl = elements.get(0).getJsonUrl();
            final String contentImage = elements.get(0).getContentImage();
            ImageLoaderView adImgView = holder.getView(R.id.page_dsp_ad_img);
            final ViewGroup.LayoutParams params = adImgView.getLayoutParams();
            // Posted so it runs after layout, when getWidth() returns the real width. The height
            // keeps the 335:120 dp ratio; e.g. with 335dp = 670px and 120dp = 240px, a width of
            // 670px gives a height of 670 * 240 / 670 = 240px.
            adImgView.post(() -> {
                int width = adImgView.getWidth();
                int maxHeight = ScreenFit.dp2px_(mContext, 120);
                int maxWidth = ScreenFit.dp2px_(mContext, 335);
                params.width = width;
                // The product is an int multiplication, cast to float only before the division, so
                // the result is truncated toward zero.
                int height = (int) ((float) (width * maxHeight) / maxWidth);
                params.height = height;
                adImgView.setLayoutParams(params);
            });
            // An empty content image is swapped for a fixed non-empty string before the load call;
            // the image gets corners of 6dp converted to pixels.
            ImageLoader.load(mContext, TextUtils.isEmpty(contentImage) ? "www" : contentImage,
                    R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, adImgView, ScreenFit.dp2px_(mContext, 6));

            // The click opens the first element's jsonUrl with ACTION_VIEW; an empty URL makes the
            // click do nothing.
            adImgView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(docJumpUrl)) {
                    return;
                }
                // The URL is handed to whatever app resolves ACTION_VIEW for it; when none does,
                // startActivity throws ActivityNotFoundException, which is caught and only logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(docJumpUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ((AppCompatActivity) mContext).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    L.e(TAG, "no activity for ad url");
                }
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Movie ||
                holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_HMVOD_Series) {
            // HMVOD movie and episode rows: fetch a program list from the first element's jsonUrl
            // and show it in a horizontal list; a null or empty element list returns first.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.isEmpty()) {
                return;
            }
            TextView vertical_recommend_6_title = holder.getView(R.id.vertical_recommend_6_title);
            if (bean.getTitle() != null && !bean.getTitle().trim().equals("")) {
                vertical_recommend_6_title.setText(bean.getTitle());
            }

            RecyclerView vertical_recommend_6_recycler = holder.getView(R.id.vertical_recommend_6_recycler);

            //Tab添加横向布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
            vertical_recommend_6_recycler.setLayoutManager(linearLayoutManager);

            if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                vertical_recommend_6_recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                        ScreenFit.dp2px_(mContext, 10.0f)));
            }

            // The recycler is tagged with this bean before the request, so the response can tell
            // whether the view still belongs to this row.
            vertical_recommend_6_recycler.setTag(bean);
            String jsonUrl = elements.get(0).getJsonUrl();
            // The URL is passed through JumpToDetailHelper.replaceParam before the request is
            // made.
            jsonUrl = JumpToDetailHelper.replaceParam((AppCompatActivity) (mContext), jsonUrl);
            HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
            // Failures are ignored, so the recycler keeps whatever adapter it had before.
            httpRequestManager.httpGetRequest(jsonUrl, HmvodProgramListModel.class, new HttpRequestManager.OnHttpRequestListener<HmvodProgramListModel>() {
                @Override
                public void onRequestFail(int code, String message) {

                }

                @Override
                public void onRequestSuccess(HmvodProgramListModel responseBean) {
                    // If the holder was rebound to another bean while the request was in flight,
                    // the tag no longer matches and the response is dropped.
                    if (vertical_recommend_6_recycler.getTag() != bean) {
                        return;
                    }
                    BaseQuickAdapter baseQuickAdapter = new HomeHmvodNewProgramAdapter(R.layout.layout_home_tab_item_horizontal_recommend_child, responseBean.getList());
                    vertical_recommend_6_recycler.setAdapter(baseQuickAdapter);
                    // Items whose program classify is "tv" open the HMVOD TV page and all others
                    // the movie page, both with the item's detail URL.
                    baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                        List data = adapter.getData();
                        String detailURL = ((HmvodProgramListModel.ListBean) data.get(position)).getDetailURL();
                        if (TextUtils.equals(((HmvodProgramListModel.ListBean) data.get(position)).getProgramClassify(), "tv")) {
                            HomeServiceManager.navigateHomeHmvodTvPage(false, detailURL);
                        } else {
                            HomeServiceManager.navigateHomeHmvodMoviePage(false, detailURL);
                        }
                    });
                }
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Horizontal_Recommend_CP_TVB) {
            // TVB row: runs three tasks, then builds the list from the first editorial that has
            // boxsets once the editorials are reordered; the element list is not read.
            TextView vertical_recommend_6_title = holder.getView(R.id.vertical_recommend_6_title);
            if (bean.getTitle() != null && !bean.getTitle().trim().equals("")) {
                vertical_recommend_6_title.setText(bean.getTitle());
            }

            RecyclerView vertical_recommend_6_recycler = holder.getView(R.id.vertical_recommend_6_recycler);
            //Tab添加横向布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
            vertical_recommend_6_recycler.setLayoutManager(linearLayoutManager);

            if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                vertical_recommend_6_recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                        ScreenFit.dp2px_(mContext, 10.0f)));
            }

            // Tagged before the async chain, so onFinish can drop results for a recycled view.
            vertical_recommend_6_recycler.setTag(bean);
            // The tasks are added in the order init, token refresh, metadata; onFinish reads the
            // metadata result under the key "task_metadata".
            ReactTaskChain.from(0)
                    .add(new TVBInitTask())
                    .add(new TVBRefreshTokenTask())
                    .add(new TVBMetadataTask())
                    .proceed(new Task.Chain.SubCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Inside the loops below, bean names an editorial that hides the row's
                            // bean; this check comes before them and compares the row bean.
                            if (vertical_recommend_6_recycler.getTag() != bean) {
                                return;
                            }
                            // Only "en_US" selects the English titles and names; any other value,
                            // including null, selects the Tc fields.
                            String currentLang = CacheHelper.getDisk().getAsString("LANG");
                            // A null metadata result ends the callback with the recycler left as
                            // it was.
                            MetadataModel model = (MetadataModel) get("task_metadata");
                            if (model == null) {
                                return;
                            }

                            //按内容类型记录各类编辑信息的位置, 再依次移到列表前面
                            int[] positions = new int[]{-1, -1, -1, -1, -1};
                            for (int i = 0; i < model.getEditorials().size(); i++) {
                                MetadataModel.EditorialsBean bean = model.getEditorials().get(i);
                                if (!bean.getBoxsets().isEmpty()) {
                                    if (positions[4] == -1) {
                                        positions[4] = i;
                                    } else if (positions[2] == -1) {
                                        positions[2] = i;
                                    }
                                } else if (!bean.getChannels().isEmpty()) {
                                    if (positions[3] == -1) {
                                        positions[3] = i;
                                    }
                                } else if (!bean.getEpisodes().isEmpty()) {
                                    if (positions[1] == -1) {
                                        positions[1] = i;
                                    }
                                } else if (!bean.getExternalLinks().isEmpty()) {
                                    if (positions[0] == -1) {
                                        positions[0] = i;
                                    }
                                }
                            }

                            // Slots are moved to the front in order 0 to 4, so the final order is
                            // slot 4, 3, 2, 1, 0 and then the rest. E.g. [A episode, B boxset, C
                            // link, D boxset, E channel] gives positions [2,0,3,4,1] and ends as
                            // [B, E, D, A, C].
                            for (int i = 0; i < 5; i++) {
                                if (positions[i] == -1) {
                                    continue;
                                }

                                MetadataModel.EditorialsBean bean = model.getEditorials().get(positions[i]);
                                // Removes by int index, so this is List.remove(int) and not a
                                // removal by object.
                                model.getEditorials().remove(positions[i]);

                                // After a removal, every later slot whose index was past the
                                // removed one moves down by one; earlier slots are already done
                                // and are not touched.
                                for (int j = i; j < 5; j++) {
                                    if (positions[j] > positions[i]) {
                                        positions[j] = positions[j] - 1;
                                    }
                                }

                                model.getEditorials().add(0, bean);

                                // Inserting at index 0 shifts every remaining index up by one.
                                // Slots that stay -1 (no such editorial) are left as they are.
                                for (int j = i; j < 5; j++) {
                                    if (positions[j] != -1) {
                                        positions[j] = positions[j] + 1;
                                    }
                                }
                            }

                            // The break at the end means only the first editorial with boxsets is
                            // shown; after the reorder this is the slot-4 editorial whenever any
                            // editorial has boxsets.
                            for (int i = 0; i < model.getEditorials().size(); i++) {
                                MetadataModel.EditorialsBean bean = model.getEditorials().get(i);
                                if (bean.getBoxsets().isEmpty()) {
                                    continue;
                                }

                                // The group title follows the same language choice as the boxset
                                // fields below.
                                TvbModel tvbModel = new TvbModel();
                                if (TextUtils.equals(currentLang, "en_US")) {
                                    tvbModel.setTitle(bean.getExternalGroupTitleEn());
                                } else {
                                    tvbModel.setTitle(bean.getExternalGroupTitleTc());
                                }
                                tvbModel.setLayout("CTM_App_Category_Title_Six");

                                List<TvbFeedListModel.DataBean> dataBeans = new ArrayList<>();
                                // Each boxset becomes one feed item: the programme id as a string,
                                // name and description in the chosen language, start time, and its
                                // deep link stored as the share URL.
                                for (int j = 0; j < bean.getBoxsets().size(); j++) {
                                    MetadataModel.EditorialsBean.BoxsetsBean boxset = bean.getBoxsets().get(j);
                                    TvbFeedListModel.DataBean dataBean = new TvbFeedListModel.DataBean();
                                    dataBean.setPost_id(String.valueOf(boxset.getProgrammeId()));
                                    if (TextUtils.equals(currentLang, "en_US")) {
                                        dataBean.setPost_content(boxset.getProgrammeNameEn());
                                        dataBean.setPost_description(boxset.getProgrammeDescEn());
                                    } else {
                                        dataBean.setPost_content(boxset.getProgrammeNameTc());
                                        dataBean.setPost_description(boxset.getProgrammeDescTc());
                                    }
                                    dataBean.setPost_datetime(boxset.getStartTime());
                                    dataBean.setPost_share_url(boxset.getDeepLink());

                                    // Images with position "h" fill the horizontal thumbnail and
                                    // "v" the plain thumbnail; with several images for one
                                    // position, the last one in the list wins.
                                    if (!boxset.getProgrammeImages().isEmpty()) {
                                        for (MetadataModel.EditorialsBean.BoxsetsBean.ProgrammeImagesBean programmeImages : boxset.getProgrammeImages()) {
                                            if (TextUtils.equals("h", programmeImages.getPosition())) {
                                                dataBean.setPost_thumbnail_image_h(programmeImages.getImagePath());
                                            }

                                            if (TextUtils.equals("v", programmeImages.getPosition())) {
                                                dataBean.setPost_thumbnail_image(programmeImages.getImagePath());
                                            }
                                        }
                                    }

                                    dataBeans.add(dataBean);
                                }

                                tvbModel.setFeedListBean(dataBeans);

                                BaseQuickAdapter baseQuickAdapter = new HomeTVBNewProgramAdapter(R.layout.layout_home_tab_item_horizontal_recommend_child,
                                        tvbModel.getFeedListBean());
                                vertical_recommend_6_recycler.setAdapter(baseQuickAdapter);
                                // The click passes the item's share URL, which holds the boxset
                                // deep link, to deepLinkToTVB.
                                baseQuickAdapter.setOnItemClickListener((adapter, view, pos) -> {
                                    List<TvbFeedListModel.DataBean> data = adapter.getData();
                                    final String postID = data.get(pos).getPost_share_url();
                                    JumpToDetailHelper.deepLinkToTVB((AppCompatActivity) mContext, "CTM_App_Category_Title_Six", postID);
                                });
                                // Stops after the first boxset editorial, so at most one adapter
                                // is set per callback.
                                break;
                            }
                        }
                    });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Live_Recommend4) {
            // Live four-item row: every element goes into a horizontal list with 14dp spacing,
            // without trimming or filtering.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.size() == 0) {
                return;
            }

            RecyclerView vertical_recommend_6_recycler = holder.getView(R.id.live_recycler);
            //Tab添加横向布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
            vertical_recommend_6_recycler.setLayoutManager(linearLayoutManager);

            if (vertical_recommend_6_recycler.getItemDecorationCount() == 0) {
                vertical_recommend_6_recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                        ScreenFit.dp2px_(mContext, 14.0f)));
            }

            BaseQuickAdapter baseQuickAdapter = new HomeTabItemLiveColumnAdapter(R.layout.layout_recycler_item_live_recommend4, elements);
            vertical_recommend_6_recycler.setAdapter(baseQuickAdapter);
            // Reads the clicked element from the child adapter's data and copies the row title
            // into it before navigation.
            baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeTabModel.DataBean.CompsBean.ElementBean data = (HomeTabModel.DataBean.CompsBean.ElementBean) adapter.getData().get(position);
                data.setCategoryName(bean.getTitle());
                JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, data);
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Live_Tab_Item_Banner_View) {
            // Live banner row: the container size, banner style and pages are all set inside the
            // server-time callback, because each page's status label compares server time with the
            // element's times.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.size() == 0) {
                return;
            }

            // 获取服务端时间戳（毫秒）
            HomeServiceManager.getHomeService().fetchServerTime(serverTime -> {

                RelativeLayout bannerContainerView = (RelativeLayout) holder.getView(R.id.live_tab_item_banner_container);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) bannerContainerView.getLayoutParams();
                XBanner xBanner = (XBanner) holder.getView(R.id.live_tab_item_banner_view);

                // Tablets: no clipping, 220dp height, centred 335dp pages, default transformer and
                // no indicator. Phones: clipping, 176dp height, scale transformer and indicator
                // shown.
                if (DevicesInfoUtils.isTabletDevice(mContext)) {
                    bannerContainerView.setClipChildren(false);
                    bannerContainerView.setClipToPadding(false);
                    layoutParams.height = ScreenFit.dp2px_(mContext, 220);
                    int screenWidth = DensityUtil.screenWidth((Activity) mContext);

                    //这里减去每个item水平清晰布局做view
                    int targetWidth = ScreenFit.dp2px_(mContext, 335);
                    int diff = screenWidth - targetWidth;
                    int marginLeftRight = diff / 2;
                    xBanner.setClipChildrenLeftRightMargin(marginLeftRight, marginLeftRight);
                    xBanner.setPageTransformer(Transformer.Default);
                    xBanner.setPointsIsVisible(false);
                } else {
                    bannerContainerView.setClipChildren(true);
                    bannerContainerView.setClipToPadding(true);
                    layoutParams.height = ScreenFit.dp2px_(mContext, 176);
                    xBanner.setPageTransformer(Transformer.Scale);
                    xBanner.setPointsIsVisible(true);
                }

                bannerContainerView.setLayoutParams(layoutParams);

                // Same per-page loadBanner flow as the home banner, but with the live child
                // layout.
                xBanner.setBannerData(R.layout.layout_home_live_tab_item_banner_child, elements);

                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        final HomeTabModel.DataBean.CompsBean.ElementBean elementBean = (HomeTabModel.DataBean.CompsBean.ElementBean) model;
                        ImageLoaderView imageLoaderView = view.findViewById(R.id.live_banner_img);
                        ImageLoader.load(mContext, elementBean.getContentImage(), R.drawable.ic_default_land_img_bg,
                                R.drawable.ic_default_land_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6));
                        TextView titleTxt = view.findViewById(R.id.live_banner_title_txt);
                        titleTxt.setText(elementBean.getTitle());

                        RelativeLayout livingContainer = view.findViewById(R.id.live_banner_living_container);
                        ImageView livingImg = view.findViewById(R.id.living_icon);
                        TextView livingTitleTxt = view.findViewById(R.id.live_banner_time_txt);
                        // Element times are in seconds and are made milliseconds with a long
                        // multiplier; e.g. 90 becomes 90000, which then compares directly with
                        // serverTime.
                        long liveBeginTime = elementBean.getLiveBeginTime() * 1000L;
                        long liveEndTime = elementBean.getLiveEndTime() * 1000L;
                        // Before the start the label shows "today" plus the time, or a month-day
                        // date plus the time. Between start and end it shows the living text, and
                        // after the end the ended text.
                        if (serverTime < liveBeginTime) {
                            livingContainer.setVisibility(View.VISIBLE);
                            boolean today = DateUtils.isToday(liveBeginTime);
                            livingImg.setImageResource(R.drawable.home_ic_live_time);
                            if (today) {
                                livingTitleTxt.setText(String.format("%s %s", mContext.getResources().getString(R.string.home_today_str), DateUtils.getHMDate(liveBeginTime)));
                            } else {
                                livingTitleTxt.setText(String.format("%s %s", DateUtils.millis2String(liveBeginTime, "MM月dd日"), DateUtils.getHMDate(liveBeginTime)));
                            }
                        } else if (serverTime < liveEndTime) {
                            livingContainer.setVisibility(View.VISIBLE);
                            livingImg.setImageResource(R.drawable.home_ic_living);
                            livingTitleTxt.setText(mContext.getResources().getString(R.string.home_living_str));
                        } else {
                            livingContainer.setVisibility(View.VISIBLE);
                            livingTitleTxt.setText(mContext.getResources().getString(R.string.home_live_end_str));
                        }

                        // The click captures this page's element directly and copies the row title
                        // into it before navigation.
                        view.setOnClickListener(v -> {
                            elementBean.setCategoryName(bean.getTitle());
                            JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
                        });
                    }
                });
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Live_Tab_Item_Recommend6_More_view) {
            // Live recommend-six row: the title is set before the empty check, so even an empty
            // row shows its title.
            TextView moreTitleTxt = holder.getView(R.id.live_recommend6_title_txt);
            moreTitleTxt.setText(bean.getTitle());
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.size() == 0) {
                return;
            }
            TextView moreView = holder.getView(R.id.live_recommend6_view_more_btn);
            onMoreViewClickNew(moreView, HomeConstant.Home_Live_Tab_Item_Recommend6_More_view, bean.getJsonUrl(), elements, bean.getTitle());

            RecyclerView liveRecommend6Recycler = holder.getView(R.id.live_recommend6_recycler);
            // Tablets get a horizontal list with 10dp spacing; phones a two-column grid with
            // RecyclerSpaceItemDecoration, added only when the recycler has no decoration yet.
            if (DevicesInfoUtils.isTabletDevice(liveRecommend6Recycler.getContext())) {
                //Tab添加横向布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(liveRecommend6Recycler.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
                if (liveRecommend6Recycler.getItemDecorationCount() == 0) {
                    liveRecommend6Recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(liveRecommend6Recycler.getContext(),
                            ScreenFit.dp2px_(liveRecommend6Recycler.getContext(), 10.0f)));
                }
                liveRecommend6Recycler.setLayoutManager(linearLayoutManager);
            } else {
                liveRecommend6Recycler.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
                if (liveRecommend6Recycler.getItemDecorationCount() == 0) {
                    liveRecommend6Recycler.addItemDecoration(new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(liveRecommend6Recycler.getContext(),
                            10), 0, false, 1));
                }
            }

            // Skips CTM_App_Horizontal_Live_MoreList elements. Tablets keep all the rest, phones
            // at most six; e.g. nine elements with one MoreList element give six items on a phone
            // and eight on a tablet.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> subData = new ArrayList<>();
            for (HomeTabModel.DataBean.CompsBean.ElementBean e : elements) {
                if (TextUtils.equals(e.getLayout(), "CTM_App_Horizontal_Live_MoreList")) {
                    continue;
                }

                if (DevicesInfoUtils.isTabletDevice(liveRecommend6Recycler.getContext())) {
                    subData.add(e);
                } else {
                    if (subData.size() < 6) {
                        subData.add(e);
                    }
                }
            }

            // The tag lets the server-time callback drop itself if this view has been rebound to
            // another bean in the meantime.
            liveRecommend6Recycler.setTag(bean);
            HomeServiceManager.getHomeService().fetchServerTime(serverTime -> {
                if (liveRecommend6Recycler.getTag() != bean) {
                    return;
                }
                // The child adapter receives the fetched server time along with the filtered list.
                HomeLiveRecommend6RecyclerAdapter liveRecommend6RecyclerAdapter =
                        new HomeLiveRecommend6RecyclerAdapter(R.layout.layout_recycler_item_live_recommend6, subData, serverTime);
                liveRecommend6Recycler.setAdapter(liveRecommend6RecyclerAdapter);
                liveRecommend6RecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeTabModel.DataBean.CompsBean.ElementBean data = (HomeTabModel.DataBean.CompsBean.ElementBean) adapter.getData().get(position);
                        data.setCategoryName(bean.getTitle());
                        JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, data);
                    }
                });
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW) {
            // Same flow as the branch above; onMoreViewClickNew sends this type to the live More
            // layout instead of the picture one.
            TextView moreTitleTxt = holder.getView(R.id.live_recommend6_title_txt);
            moreTitleTxt.setText(bean.getTitle());
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> elements = bean.getElements();
            if (elements == null || elements.size() == 0) {
                return;
            }

            // The More logic gets the unfiltered element list, so its over-six check and its
            // leftovers from index 6 include any MoreList elements.
            TextView moreView = holder.getView(R.id.live_recommend6_view_more_btn);
            onMoreViewClickNew(moreView, HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW, bean.getJsonUrl(), elements, bean.getTitle());

            RecyclerView liveRecommend6Recycler = holder.getView(R.id.live_recommend6_recycler);
            if (DevicesInfoUtils.isTabletDevice(liveRecommend6Recycler.getContext())) {
                //Tab添加横向布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(liveRecommend6Recycler.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
                if (liveRecommend6Recycler.getItemDecorationCount() == 0) {
                    liveRecommend6Recycler.addItemDecoration(new RecyclerHorizontalItemDecoration(liveRecommend6Recycler.getContext(),
                            ScreenFit.dp2px_(liveRecommend6Recycler.getContext(), 10.0f)));
                }
                liveRecommend6Recycler.setLayoutManager(linearLayoutManager);
            } else {
                liveRecommend6Recycler.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
                if (liveRecommend6Recycler.getItemDecorationCount() == 0) {
                    liveRecommend6Recycler.addItemDecoration(new RecyclerSpaceItemDecoration(ScreenFit.dp2px_(liveRecommend6Recycler.getContext(),
                            10), 0, false, 1));
                }
            }

            // Same filter as the branch above: MoreList elements are dropped and phones keep at
            // most six.
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> subData = new ArrayList<>();
            for (HomeTabModel.DataBean.CompsBean.ElementBean e : elements) {
                if (TextUtils.equals(e.getLayout(), "CTM_App_Horizontal_Live_MoreList")) {
                    continue;
                }

                if (DevicesInfoUtils.isTabletDevice(liveRecommend6Recycler.getContext())) {
                    subData.add(e);
                } else {
                    if (subData.size() < 6) {
                        subData.add(e);
                    }
                }
            }

            // Tag first, then fetch; a mismatched tag on return means the view now shows another
            // row.
            liveRecommend6Recycler.setTag(bean);
            HomeServiceManager.getHomeService().fetchServerTime(serverTime -> {
                if (liveRecommend6Recycler.getTag() != bean) {
                    return;
                }
                HomeLiveRecommend6RecyclerAdapter liveRecommend6RecyclerAdapter =
                        new HomeLiveRecommend6RecyclerAdapter(R.layout.layout_recycler_item_live_recommend6, subData, serverTime);
                liveRecommend6Recycler.setAdapter(liveRecommend6RecyclerAdapter);
                liveRecommend6RecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeTabModel.DataBean.CompsBean.ElementBean data = (HomeTabModel.DataBean.CompsBean.ElementBean) adapter.getData().get(position);
                        data.setCategoryName(bean.getTitle());
                        JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, data);
                    }
                });
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_Tab_Item_Guess_Like_View) {
            // Guess-like row: loads ranked assets for the current user and language, and takes the
            // row out of the list when the request fails or returns nothing.
            TextView vertical_recommend_6_title = holder.getView(R.id.vertical_recommend_6_title);
            if (bean.getTitle() != null && !bean.getTitle().trim().isEmpty()) {
                vertical_recommend_6_title.setText(bean.getTitle());
            }

            RecyclerView recyclerView = holder.getView(R.id.vertical_recommend_6_recycler);

            //Tab添加横向布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置为水平布局
            recyclerView.setLayoutManager(linearLayoutManager);

            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(mContext,
                        ScreenFit.dp2px_(mContext, 10.0f)));
            }

            // Query built from the UDS root URL, platform code, EPG site id, user id and the
            // cached LANG value; each is formatted with %s, so a null value is written as the text
            // "null".
            String newUrl = String.format("%shistory/historyRank?version=1&siteId=%s&actualSiteId=%s&userId=%s&localz=%s", HttpRequestManager.UDS_ROOT_URL,
                    HttpRequestManager.platformCode, HttpRequestManager.epgSiteId, MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_ID.name()),
                    CacheHelper.getDisk().getAsString("LANG"));

            // Tagged so a successful response can be checked against the current binding.
            recyclerView.setTag(bean);
            HttpRequestManager httpRequestManager = HttpRequestManager.getInstance();
            httpRequestManager.httpGetRequest(newUrl, GuessLikeModel.class, new HttpRequestManager.OnHttpRequestListener<GuessLikeModel>() {
                @Override
                public void onRequestFail(int code, String message) {
                    L.e(TAG, "获取猜你喜欢数据请求失败, 移除猜你喜欢Item");
                    // The row is looked up by its bean when the response arrives, so a row that
                    // is already gone is left alone.
                    removeGuessLikeRow(bean);
                }

                @Override
                public void onRequestSuccess(GuessLikeModel responseBean) {
                    // Only a non-empty asset list is shown; a null data object, null assets or an
                    // empty list all remove the row.
                    if (responseBean.getData() != null && responseBean.getData().getAssets() != null
                            && !responseBean.getData().getAssets().isEmpty()) {
                        // The stale check only guards showing data; the removal paths look the
                        // bean up in the adapter data and do not check the tag.
                        if (recyclerView.getTag() != bean) {
                            return;
                        }
                        BaseQuickAdapter baseQuickAdapter = new HomeTabItemGuessLikeAdapter(R.layout.layout_home_tab_item_horizontal_recommend_child,
                                responseBean.getData().getAssets());
                        baseQuickAdapter.setEnableLoadMore(false);
                        recyclerView.setAdapter(baseQuickAdapter);
                        // Builds a new ElementBean from the asset, with the layout fixed to
                        // CTM_App_Page_Detail_Movie, and hands it to jumpToDetail like any other
                        // element.
                        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                            GuessLikeModel.DataBean.AssetsBean item = (GuessLikeModel.DataBean.AssetsBean) adapter.getItem(position);
                            // getItem can return null for an out-of-range position, which makes
                            // the click do nothing.
                            if (item == null) {
                                return;
                            }
                            HomeTabModel.DataBean.CompsBean.ElementBean elementBean = new HomeTabModel.DataBean.CompsBean.ElementBean();
                            elementBean.setCategoryName(bean.getTitle());
                            elementBean.setJsonUrl(item.getJsonUrl());
                            elementBean.setLayout("CTM_App_Page_Detail_Movie");
                            elementBean.setSummary(item.getDescription());
                            elementBean.setContentImage(item.getAssetImg());
                            elementBean.setScore(item.getScore());
                            elementBean.setTitle(item.getAssetName());
                            JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
                        });
                    } else {
                        L.e(TAG, "获取猜你喜欢数据为空, 移除猜你喜欢Item");
                        removeGuessLikeRow(bean);
                    }
                }
            });
        } else if (holder.getItemViewType() == HomeConstant.Home_tab_Item_No_More_Data_View) {
            // The no-more-data row only sets its container background colour.
            LinearLayout no_more_data_container = holder.getView(R.id.no_more_data_container);
            no_more_data_container.setBackgroundResource(R.color.color_252638);
        }
    }

    /**
     * Decides by the last element's layout: only CTM_App_Category_Sort, CTM_App_Page_Filter,
     * CTM_App_Horizontal_Pic_MoreList and CTM_App_Horizontal_Live_MoreList keep the button visible
     * with a click action; any other layout hides it. A null or empty list returns without
     * changing the button.
     */
    public final void onMoreViewClick(View moreView, final List<HomeTabModel.DataBean.CompsBean.ElementBean> elementBeans, String title) {
        if (elementBeans == null || elementBeans.size() == 0) {
            return;
        }

        final HomeTabModel.DataBean.CompsBean.ElementBean bean = elementBeans.get(elementBeans.size() - 1);
        String layout = bean.getLayout();
        // The last element must have a non-null layout, as equals is called on it.
        if (!layout.equals("CTM_App_Category_Sort") && !layout.equals("CTM_App_Page_Filter")
                && !layout.equals("CTM_App_Horizontal_Pic_MoreList") && !layout.equals("CTM_App_Horizontal_Live_MoreList")) {
            moreView.setVisibility(View.GONE);
            return;
        }

        moreView.setVisibility(View.VISIBLE);

        moreView.setOnClickListener(view -> {
            // Switches on the layout captured when the listener was set, not on the list's state
            // at click time.
            switch (layout) {
                case "CTM_App_Category_Sort":
                    //切换Navbar
                    if (navbarBeans == null || navbarBeans.size() == 0) {
                        break;
                    }
                    // Switches to the first navbar page whose jsonUrl equals the last element's
                    // jsonUrl, with smooth scrolling; no match leaves the pager where it is.
                    for (int i = 0; i < navbarBeans.size(); i++) {
                        if (navbarBeans.get(i).getJsonUrl().equals(bean.getJsonUrl())) {
                            viewPager.setCurrentItem(i, true);
                            break;
                        }
                    }
                    break;
                // Opens the filter page with the element's link object id and the localized filter
                // title.
                case "CTM_App_Page_Filter":
                    //跳转Filter
                    HomeRouterNavigateManager.navigateFilterPage("", bean.getLinkObjId(), mContext.getResources().getString(R.string.home_filter_str));
                    break;
                case "CTM_App_Horizontal_Pic_MoreList":
                    //跳转MoreList页面
                    HomeRouterNavigateManager.navigateMorePage(bean.getJsonUrl(),
                            "CTM_App_Horizontal_Pic_MoreList", title);
                    break;
                case "CTM_App_Horizontal_Live_MoreList":
                    HomeRouterNavigateManager.navigateMorePage(bean.getJsonUrl(),
                            "CTM_App_Horizontal_Live_MoreList", title);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Sets the More button's visibility from the element count for the given row type, then sets a
     * click that opens the More page with the elements the row does not show. A null or empty list
     * returns before the button's visibility or listener is touched; other types keep their
     * visibility and get a listener that does nothing.
     */
    public final void onMoreViewClickNew(View moreView, final int type, String moreUrl,
                                         final List<HomeTabModel.DataBean.CompsBean.ElementBean> elementBeans, String title) {
        if (elementBeans == null || elementBeans.isEmpty()) {
            return;
        }

        switch (type) {
            case HomeConstant.Home_Tab_Item_Horizontal_Recommend6_More_View:
            case HomeConstant.Home_Tab_Item_Vertical_Recommend6_More_View:
            case HomeConstant.Home_Live_Tab_Item_Recommend6_More_view:
            case HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW:
                // The six-item types show the button only with seven or more elements; e.g. seven
                // elements leave one for the More page.
                if (elementBeans.size() > 6) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }
                break;
            case HomeConstant.Home_Tab_Item_Horizontal_Recommend_View:
                // The horizontal recommend type needs more than ten raw elements, counted before
                // "more" elements are filtered out.
                if (elementBeans.size() > 10) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // setOnClickListener replaces any listener from an earlier bind, so only the latest list
        // and type apply.
        moreView.setOnClickListener(view -> {
            final List<HomeTabModel.DataBean.CompsBean.ElementBean> moreParamBeans = new ArrayList<>();
            switch (type) {
                case HomeConstant.Home_Tab_Item_Horizontal_Recommend6_More_View:
                case HomeConstant.Home_Tab_Item_Vertical_Recommend6_More_View:
                case HomeConstant.Home_Live_Tab_Item_Recommend6_More_view:
                case HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW:
                    //从第七个开始加参数
                    for (int i = 6; i < elementBeans.size(); i++) {
                        moreParamBeans.add(elementBeans.get(i));
                    }

                    String layoutType = "";
                    if (type == HomeConstant.Home_Live_Tab_Item_Recommend6_More_view_NEW) {
                        layoutType = "CTM_App_Horizontal_Live_MoreList";
                    } else {
                        layoutType = "CTM_App_Horizontal_Pic_MoreList";
                    }

                    // At 270 or more leftovers the More page gets the section URL and an empty
                    // JSON string; below that it gets the leftovers as JSON and an empty URL. E.g.
                    // 276 elements leave 270 and take the URL path, while 275 leave 269 and are
                    // sent as JSON.
                    if (moreParamBeans.size() >= 270) {
                        HomeRouterNavigateManager.navigateMorePage("", layoutType,
                                moreUrl, title);
                    } else {
                        HomeRouterNavigateManager.navigateMorePage(new Gson().toJson(moreParamBeans),
                                layoutType, "", title);
                    }
                    break;
                case HomeConstant.Home_Tab_Item_Horizontal_Recommend_View:
                    // Type 3 shows up to ten items, so the More page gets the items after the
                    // first ten, skipping "more" elements as the row does.
                    int shown = 0;
                    // Mirrors the row's filter: "more" elements are skipped, the first ten others
                    // are counted as shown, and only the rest are passed on.
                    for (int i = 0; i < elementBeans.size(); i++) {
                        if (isMoreElement(elementBeans.get(i))) {
                            continue;
                        }
                        if (shown < 10) {
                            shown++;
                            continue;
                        }
                        moreParamBeans.add(elementBeans.get(i));
                    }
                    // Same 270 threshold as the six-item case, always with the picture More
                    // layout.
                    if (moreParamBeans.size() >= 270) {
                        HomeRouterNavigateManager.navigateMorePage("", "CTM_App_Horizontal_Pic_MoreList",
                                moreUrl, title);
                    } else {
                        HomeRouterNavigateManager.navigateMorePage(new Gson().toJson(moreParamBeans),
                                "CTM_App_Horizontal_Pic_MoreList", "", title);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Null counts as not a "more" element; otherwise only the three layouts here match, so
     * CTM_App_Horizontal_Live_MoreList, which onMoreViewClick accepts, is not one. A non-null
     * element must have a non-null layout.
     */
    public final boolean isMoreElement(HomeTabModel.DataBean.CompsBean.ElementBean elementBean) {
        if (elementBean == null) {
            return false;
        }

        String layout = elementBean.getLayout();
        boolean isMoreLayout = layout.equals("CTM_App_Category_Sort") ||
                layout.equals("CTM_App_Horizontal_Pic_MoreList") ||
                layout.equals("CTM_App_Page_Filter");
        return isMoreLayout;
    }

    /**
     * Looks the row up by bean in the current data; -1, when the row is already gone or the data
     * was replaced, does nothing. Otherwise BaseQuickAdapter's remove takes it out at its present
     * position.
     */
    private void removeGuessLikeRow(HomeTabModel.DataBean.CompsBean bean) {
        int position = getData().indexOf(bean);
        if (position >= 0) {
            remove(position);
        }
    }

    /**
     * Sets a click on freshView that advances a counter kept in the view's tag and binds the row
     * again through convert; a null view does nothing.
     */
    public final void onFreshViewClick(View freshView, final BaseViewHolder holder, final HomeTabModel.DataBean.CompsBean item,
                                       final List<HomeTabModel.DataBean.CompsBean.ElementBean> elementBeans) {
        if (freshView == null) {
            return;
        }

        // The listener is set only when the view has none, so later calls keep the holder and item
        // captured by the first call.
        if (!freshView.hasOnClickListeners()) {
            freshView.setTag(0);
            freshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter starts at 0 and wraps before the increment; with four elements
                    // the tag goes 1, 2, 3, then resets to 0 and becomes 1 again.
                    int currentPosition = (int) v.getTag();
                    if (currentPosition >= item.getElements().size() - 1) {
                        currentPosition = 0;
                    }

                    currentPosition++;
                    v.setTag(currentPosition);

                    // Runs convert again on the stored holder and item rather than asking the
                    // RecyclerView to rebind the row.
                    convert(holder, item);
                }
            });
        }
    }
}
