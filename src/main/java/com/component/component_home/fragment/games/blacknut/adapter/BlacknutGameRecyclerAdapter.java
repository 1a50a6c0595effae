/*
 * Renders a game home page as a vertical list of server components, choosing one of six row
 * layouts from each component's layout string. Banner, label, six-game recommendation and
 * single-picture rows are bound in convert, while no-more-data and empty rows only inflate static
 * layouts. Most rows send taps to JumpToDetailHelper or HomeRouterNavigateManager. The label row
 * first fetches its filter categories over HTTP and then builds its own nested adapter. The last
 * tapped label position is one field on this adapter, shared by every label row and kept across
 * rebinds.
 */
package com.component.component_home.fragment.games.blacknut.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.component.component_common.http.HttpRequestManager;
import com.component.component_common.utils.Density;
import com.component.component_home.HomeConstant;
import com.component.component_home.HomeRouterNavigateManager;
import com.component.component_home.JumpToDetailHelper;
import com.component.component_home.R;
import com.component.component_home.activity.filter.model.FilterConditionDataModel;
import com.component.component_home.fragment.home.model.HomeTabModel;
import com.component.component_home.utils.ViewUtils;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.component.module_base.view.CornerMarkView;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.ArrayList;
import java.util.List;

public class BlacknutGameRecyclerAdapter extends BaseQuickAdapter<HomeTabModel.DataBean.CompsBean, BaseViewHolder> {

    /**
     * Index of the last tapped label within the full label list of a label row, or -1 when none
     * has been tapped. The click handler reads it to clear the previous selection before marking
     * the new one.
     */
    public int lastClickLabelPosition;

    public BlacknutGameRecyclerAdapter(@Nullable List<HomeTabModel.DataBean.CompsBean> data) {
        super(data);
        this.lastClickLabelPosition = -1;

        // The delegate is set while the adapter is being built, before any row is bound. Passing
        // through the override below also registers each type's layout.
        setMultiTypeDelegate(new MultiTypeDelegate<HomeTabModel.DataBean.CompsBean>() {
            @Override
            public int getItemType(HomeTabModel.DataBean.CompsBean compsBean) {
                // Each layout string and its "_O" variant map to the same view type, so both
                // render identically. Only "No_More_Data" has no variant.
                String layoutStr = compsBean.getLayout();
                if (TextUtils.equals(layoutStr, "CTM_App_Category_Game_Banner") || TextUtils.equals(layoutStr, "CTM_App_Category_Game_Banner_O")) {
                    return HomeConstant.Home_Blacknut_Game_Item_Banner_View;
                } else if (TextUtils.equals(layoutStr, "CTM_App_Category_Game_Label") || TextUtils.equals(layoutStr, "CTM_App_Category_Game_Label_O")) {
                    return HomeConstant.Home_Blacknut_Game_Item_Label_View;
                } else if (TextUtils.equals(layoutStr, "CTM_App_Category_Game_Six") || TextUtils.equals(layoutStr, "CTM_App_Category_Game_Six_O")) {
                    return HomeConstant.Home_Blacknut_Game_Item_Recommend_6_View;
                } else if (TextUtils.equals(layoutStr, "CTM_App_Category_Game_Horizontal") || TextUtils.equals(layoutStr, "CTM_App_Category_Game_Horizontal_O")) {
                    return HomeConstant.Home_Blacknut_Game_Item_Horizontal_Pic_View;
                } else if (TextUtils.equals(layoutStr, "CTM_App_Category_Game_No_More_Data")) {
                    return HomeConstant.Home_Blacknut_Game_Item_No_More_Data_View;
                }
                // Any other layout string, including null because TextUtils.equals accepts null,
                // falls back to the empty layout instead of failing.
                return HomeConstant.Home_Blacknut_Game_Item_Empty_View;
            }
        });
    }

    @Override
    public void setMultiTypeDelegate(MultiTypeDelegate<HomeTabModel.DataBean.CompsBean> multiTypeDelegate) {
        // The base delegate is stored first, and then the same delegate object has all six view
        // types tied to their layout resources. Any type returned by getItemType above therefore
        // has a layout to inflate.
        super.setMultiTypeDelegate(multiTypeDelegate);

        multiTypeDelegate.registerItemType(HomeConstant.Home_Blacknut_Game_Item_Banner_View, R.layout.layout_blacknut_game_item_banner)
                .registerItemType(HomeConstant.Home_Blacknut_Game_Item_Label_View, R.layout.layout_blacknut_game_item_label)
                .registerItemType(HomeConstant.Home_Blacknut_Game_Item_Recommend_6_View, R.layout.layout_blacknut_game_item_recommend_6)
                .registerItemType(HomeConstant.Home_Blacknut_Game_Item_Horizontal_Pic_View, R.layout.layout_blacknut_game_item_horizontal_pic)
                .registerItemType(HomeConstant.Home_Blacknut_Game_Item_No_More_Data_View, R.layout.layout_home_tab_item_no_more_data)
                .registerItemType(HomeConstant.Home_Blacknut_Game_Item_Empty_View, R.layout.layout_home_tab_item_empty);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTabModel.DataBean.CompsBean item) {
        // Branches on the type chosen by the delegate. The no-more-data and empty types match no
        // branch, so their layouts are shown unchanged.
        int viewType = helper.getItemViewType();
        if (viewType == HomeConstant.Home_Blacknut_Game_Item_Banner_View) {
            List<HomeTabModel.DataBean.CompsBean.ElementBean> elementList = item.getElements();
            // Returning before the banner is touched means a recycled row keeps whatever it last
            // displayed.
            if (elementList == null || elementList.size() == 0) {
                return;
            }

            XBanner gameBannerView = helper.getView(R.id.game_banner_view);
            gameBannerView.setPageTransformer(Transformer.Default);

            //Tablet devices set left and right margin of banner viewPager
            if (DevicesInfoUtils.isTabletDevice(mContext)) {
                // Centres the pages by splitting the spare width evenly, e.g. a screen width of
                // 1200 px and a constant of 600 px give 300 px on each side.
                int leftRightMargin = (DensityUtil.screenWidth((Activity) mContext) - Density.density_335) / 2;
                gameBannerView.setClipChildrenLeftRightMargin(leftRightMargin, leftRightMargin);
            }

            // Each element becomes one page built from the shared banner child layout, and
            // loadBanner below receives that element as data.
            gameBannerView.setBannerData(R.layout.layout_home_tab_item_banner_child, elementList);
            gameBannerView.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object data, View view, int position) {
                    TextView bannerDesc = view.findViewById(R.id.home_tab_banner_desc_view);
                    CornerMarkView homeTabCornerMarkView = view.findViewById(R.id.home_tab_cornerMarkView);
                    ImageLoaderView bannerImg = view.findViewById(R.id.home_tab_banner_img);
                    ImageLoader.load(mContext, ((HomeTabModel.DataBean.CompsBean.ElementBean) data).getContentImage(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, bannerImg, Density.density_6);

                    bannerDesc.setText(((HomeTabModel.DataBean.CompsBean.ElementBean) data).getTitle());
                    ViewUtils.setCornerMark(((HomeTabModel.DataBean.CompsBean.ElementBean) data).getCornerMark(), homeTabCornerMarkView);

                    // The component title is copied into the element as its category name just
                    // before the jump, so the detail page sees which row it came from.
                    view.setOnClickListener(v -> {
                        HomeTabModel.DataBean.CompsBean.ElementBean elementBean = (HomeTabModel.DataBean.CompsBean.ElementBean) data;
                        elementBean.setCategoryName(item.getTitle());
                        JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
                    });
                }
            });
        } else if (viewType == HomeConstant.Home_Blacknut_Game_Item_Label_View) {
            List<HomeTabModel.DataBean.CompsBean.ElementBean> elementList = item.getElements();
            if (elementList == null || elementList.size() == 0) {
                return;
            }

            RecyclerView gameLabelRecyclerView = helper.getView(R.id.game_label_recycler);

            // A new horizontal layout manager is attached on every bind, replacing any earlier
            // one.
            LinearLayoutManager labelLayoutManager = new LinearLayoutManager(mContext);
            labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gameLabelRecyclerView.setLayoutManager(labelLayoutManager);

            // Rows are recycled and rebound, so without this check a new spacing decoration would
            // be stacked on every bind.
            if (gameLabelRecyclerView.getItemDecorationCount() == 0) {
                RecyclerHorizontalItemDecoration itemDecoration = new RecyclerHorizontalItemDecoration(mContext, Density.density_11);
                itemDecoration.setJudgeLastColumn(true);
                gameLabelRecyclerView.addItemDecoration(itemDecoration);
            }

            // Only the first element's link object id is used to build the filter-condition URL.
            HomeTabModel.DataBean.CompsBean.ElementBean elementBean = elementList.get(0);
            String filterCondUrl = String.format(HomeConstant.HOME_FILTER_CONDITION_URL, elementBean.getLinkObjId());
            HttpRequestManager.getInstance().httpGetRequest(filterCondUrl, FilterConditionDataModel.class, new HttpRequestManager.OnHttpRequestListener<FilterConditionDataModel>() {
                @Override
                public void onRequestSuccess(FilterConditionDataModel filterConditionDataModel) {
                    // Any response code other than 200 stops here, so no label adapter is attached
                    // for this bind.
                    if (filterConditionDataModel.getCode() != 200) {
                        return;
                    }

                    // Only the first group in the response is used: it supplies the category code
                    // and the label list.
                    List<FilterConditionDataModel.DataBean.ListBeanX> listBeanList = filterConditionDataModel.getData().getList();
                    if (listBeanList == null || listBeanList.size() == 0) {
                        return;
                    }

                    //Get Category Code
                    String categoryCode = listBeanList.get(0).getCategoryCode();

                    //Get List
                    ArrayList<FilterConditionDataModel.DataBean.ListBeanX.ListBean> originalList = (ArrayList<FilterConditionDataModel.DataBean.ListBeanX.ListBean>) listBeanList.get(0).getList();
                    // The cast on the list requires the parsed list to be an ArrayList, otherwise
                    // it throws ClassCastException.
                    if (originalList == null || originalList.size() == 0) {
                        return;
                    }

                    // The JSON URL is passed to the filter page together with the labels.
                    String jsonUrl = filterConditionDataModel.getData().getJsonUrl();

                    //Add tag page data
                    //Add All
                    FilterConditionDataModel.DataBean.ListBeanX.ListBean allItem = new FilterConditionDataModel.DataBean.ListBeanX.ListBean();
                    allItem.setCategoryName(mContext.getResources().getString(R.string.home_all_str));
                    allItem.setCategoryId("0");
                    // A synthetic "All" label with id "0" is inserted at index 0, which shifts
                    // every server label one place down.
                    originalList.add(0, allItem);

                    //Add collect item
                    FilterConditionDataModel.DataBean.ListBeanX.ListBean collectItem = new FilterConditionDataModel.DataBean.ListBeanX.ListBean();
                    collectItem.setCategoryName(mContext.getResources().getString(R.string.home_collect_str));
                    collectItem.setCategoryId("-1");
                    // A synthetic collect label with id "-1" goes to index 1, so server labels now
                    // start at index 2.
                    originalList.add(1, collectItem);

                    ArrayList<FilterConditionDataModel.DataBean.ListBeanX.ListBean> displayLabelList;
                    // At most five labels are shown. For example, four server categories become
                    // six entries after the inserts, and the display shows All, Collect and the
                    // first three categories.
                    if (originalList.size() > 5) {
                        displayLabelList = new ArrayList<>(originalList.subList(0, 5));
                    } else {
                        displayLabelList = new ArrayList<>(originalList);
                    }

                    BaseQuickAdapter gameLabelRecyclerAdapter = new GameLabelRecyclerAdapter(R.layout.layout_recycler_item_game_label, displayLabelList);
                    gameLabelRecyclerView.setAdapter(gameLabelRecyclerAdapter);
                    // The displayed labels are a prefix copy of originalList, so a tapped position
                    // is also a valid index into originalList.
                    gameLabelRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                        //reset the last operation
                        if (lastClickLabelPosition != -1) {
                            // The selection flag is cleared at the stored index of this row's
                            // list, since the field is shared across label rows.
                            originalList.get(lastClickLabelPosition).setSelected(false);
                        }

                        originalList.get(position).setSelected(true);
                        lastClickLabelPosition = position;

                        // The full list is passed, not just the five displayed labels, together
                        // with the tapped position.
                        HomeRouterNavigateManager.navigateGameFilterPage(categoryCode, jsonUrl, position, originalList);
                    });
                }

                @Override
                public void onRequestFail(int httpCode, String errorMsg) {

                }
            });
        } else if (viewType == HomeConstant.Home_Blacknut_Game_Item_Recommend_6_View) {
            TextView gameRecommend6Title = helper.getView(R.id.game_recommend_6_title_txt);
            // The title is set before the empty check, so a component with no elements still shows
            // its heading.
            gameRecommend6Title.setText(item.getTitle());

            List<HomeTabModel.DataBean.CompsBean.ElementBean> originalElementBeanList = item.getElements();
            if (originalElementBeanList == null || originalElementBeanList.size() == 0) {
                return;
            }

            TextView moreButton = helper.getView(R.id.game_recommend_6_view_more_btn);
            // With 10 elements the button appears, and tapping it collects elements 6 to 9, four
            // items, for the more page.
            if (originalElementBeanList.size() > 6) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(v -> {
                    List<HomeTabModel.DataBean.CompsBean.ElementBean> moreList = new ArrayList<>();
                    for (int i = 6; i < originalElementBeanList.size(); i++) {
                        moreList.add(originalElementBeanList.get(i));
                    }

                    Gson gson = new Gson();
                    // The extra items travel as a Gson JSON string, and the layout string tells
                    // the more page how to render them.
                    HomeRouterNavigateManager.navigateMorePage(gson.toJson(moreList), "CTM_App_Game_Horizontal_Pic_MoreList", "", item.getTitle());
                });
            } else {
                moreButton.setVisibility(View.GONE);
            }

            RecyclerView gameRecommend6RecyclerView = helper.getView(R.id.game_recommend_6_recycler_view);

            ArrayList<HomeTabModel.DataBean.CompsBean.ElementBean> displayList;
            // Tablets show every element in one horizontal scrolling row, while other devices use
            // a three-column grid capped at six.
            if (DevicesInfoUtils.isTabletDevice(mContext)) {
                LinearLayoutManager recommend6Manager = new LinearLayoutManager(mContext);
                recommend6Manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gameRecommend6RecyclerView.setLayoutManager(recommend6Manager);

                if (gameRecommend6RecyclerView.getItemDecorationCount() == 0) {
                    gameRecommend6RecyclerView.addItemDecoration(new RecyclerHorizontalItemDecoration(gameRecommend6RecyclerView.getContext(), Density.density_16));
                }

                // A trailing element whose layout is the more-list marker is dropped from the
                // tablet row.
                if (TextUtils.equals(originalElementBeanList.get(originalElementBeanList.size() - 1).getLayout(), "CTM_App_Game_Horizontal_Pic_MoreList")) {
                    displayList = new ArrayList<>(originalElementBeanList.subList(0, originalElementBeanList.size() - 1));
                } else {
                    displayList = new ArrayList<>(originalElementBeanList);
                }
            } else {
                gameRecommend6RecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                if (gameRecommend6RecyclerView.getItemDecorationCount() == 0) {
                    gameRecommend6RecyclerView.addItemDecoration(new RecyclerSpaceItemDecoration(Density.density_16, 0, false, 1));
                }

                // The cap gives two full grid rows of three. Eight elements, for example, show
                // only the first six.
                if (originalElementBeanList.size() > 6) {
                    displayList = new ArrayList<>(originalElementBeanList.subList(0, 6));
                } else {
                    displayList = new ArrayList<>(originalElementBeanList);
                }
            }

            BaseQuickAdapter gameRecommend6Adapter = new GameRecommend6RecyclerAdapter(R.layout.layout_recycler_item_game_recommed_6, displayList);
            gameRecommend6RecyclerView.setAdapter(gameRecommend6Adapter);
            gameRecommend6Adapter.setOnItemClickListener((adapter, view, position) -> {
                // The element is read from the nested adapter's own data, so the position matches
                // the displayed, possibly trimmed, list.
                HomeTabModel.DataBean.CompsBean.ElementBean elementBean = (HomeTabModel.DataBean.CompsBean.ElementBean) adapter.getData().get(position);
                elementBean.setCategoryName(item.getTitle());
                JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
            });
        } else if (viewType == HomeConstant.Home_Blacknut_Game_Item_Horizontal_Pic_View) {
            List<HomeTabModel.DataBean.CompsBean.ElementBean> originalElementBeanList = item.getElements();
            if (originalElementBeanList == null || originalElementBeanList.size() == 0) {
                return;
            }

            // Only the first element is displayed and linked, even if the component carries more.
            HomeTabModel.DataBean.CompsBean.ElementBean elementBean = originalElementBeanList.get(0);
            ImageLoaderView loaderView = helper.getView(R.id.game_horizontal_pic_img);

            // 8 dp is converted to pixels for the rounded corners.
            loaderView.setRadius(ScreenFit.dp2px(mContext, 8.0F));

            ImageLoader.load(mContext, elementBean.getContentImage(), new ImageFetchListener() {
                @Override
                public void onFetchSuccess(String url, Drawable drawable, Bitmap bitmap) {

                    // Posting to the view defers the work until it has a measured width. Height
                    // keeps the image's aspect ratio, e.g. width 1000 with a 1920x1080 image gives
                    // 1000*1080/1920 = 562 by integer division. Multiplying before dividing keeps
                    // precision. The cast requires the parent to be a LinearLayout.
                    loaderView.post(() -> {
                        int dWidth = drawable.getIntrinsicWidth();
                        int dHeight = drawable.getIntrinsicHeight();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loaderView.getLayoutParams();
                        params.height = loaderView.getMeasuredWidth() * dHeight / dWidth;
                        loaderView.setLayoutParams(params);
                        loaderView.setImageDrawable(drawable);
                    });
                }

                @Override
                public void onFetchFail(String url, Throwable t) {
                    // On failure the default landscape image is stretched with FIT_XY to fill the
                    // view's current size.
                    loaderView.setScaleType(ImageView.ScaleType.FIT_XY);
                    loaderView.setImageResource(R.drawable.ic_default_land_img_bg);
                }
            });

            // The component title is attached as the category name before opening the detail page,
            // matching the other rows.
            loaderView.setOnClickListener(v -> {
                elementBean.setCategoryName(item.getTitle());
                JumpToDetailHelper.jumpToDetail((AppCompatActivity) mContext, elementBean);
            });

        }
    }
}
