/*
 * Renders a mall page as a vertical list of MallData.Component rows, each drawn as a banner, a
 * horizontal list, a single item, a no-more-data footer or an empty placeholder. The multi-type
 * delegate maps a component's layout string to a view type and layout resource. convert then picks
 * a binder from viewHolderMap by the same string, so the footer and placeholder are inflated but
 * nothing is bound to them. Each binder leaves position 0's background alone, gives position 1 a
 * drawable and later positions a solid color. Each binder wires clicks that first report an event
 * through sendBi and then navigate to a web page, a detail page or a "more" page.
 */
package com.component.component_mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.component.component_mall.R;
import com.component.component_mall.model.MallData;
import com.component.component_mall_export.MallFragmentServiceManager;
import com.component.component_mall_export.key.Key;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.statistics.RequestStack;
import com.component.module_base.utils.DensityUtil;
import com.component.module_base.utils.DevicesInfoUtils;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallAdapter extends BaseQuickAdapter<MallData.Component, BaseViewHolder> {
    public Map<String, IViewHolder> viewHolderMap;

    public MallAdapter(@Nullable List<MallData.Component> data) {
        super(data);

        // Binders keyed by layout string. A layout without an entry still gets its view, but
        // convert binds nothing to it unless it fell back to the list view.
        viewHolderMap = new HashMap<>();
        viewHolderMap.put("CTM_Category_Mall_Banner", new Mall_Banner());
        viewHolderMap.put("CTM_Category_Mall_List", new Mall_List());
        viewHolderMap.put("CTM_Category_Mall_Item", new Mall_Item());

        // 设置多条目布局区分
        setMultiTypeDelegate(new MultiTypeDelegate<MallData.Component>() {
            @Override
            public int getItemType(MallData.Component component) {
                // A null component maps to -1, which setMultiTypeDelegate registers as the empty
                // layout.
                if (component == null) {
                    return -1;
                }
                String layout = component.getLayout();
                // The layout of a non-null component must not be null, because a switch on a null
                // String throws NullPointerException.
                switch (layout) {
                    case "CTM_Category_Mall_Banner":
                        return 1;
                    case "CTM_Category_Mall_List":
                        return 2;
                    case "CTM_Category_Mall_Item":
                        return 3;
                    // The footer gets type 0 but has no entry in viewHolderMap, so convert leaves
                    // its view as inflated.
                    case "UTV_App_No_More_Data":
                        return 0;
                }
                // Any other layout falls back to type 2, the list view. convert binds it with the
                // list binder.
                return 2;
            }
        });
    }

    @Override
    public void setMultiTypeDelegate(MultiTypeDelegate<MallData.Component> multiTypeDelegate) {
        super.setMultiTypeDelegate(multiTypeDelegate);
        multiTypeDelegate
                .registerItemType(-1, R.layout.layout_mall_empty)
                .registerItemType(0, R.layout.layout_mall_no_more_data)
                .registerItemType(1, R.layout.layout_mall_banner)
                .registerItemType(2, R.layout.layout_mall_list)
                .registerItemType(3, R.layout.layout_mall_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MallData.Component item) {
        // The lookup is by layout string. Rows that fell back to type 2 are bound by Mall_List.
        IViewHolder viewHolder = viewHolderMap.get(item.getLayout());
        // The type check sends unknown layouts to the list binder. For example, a layout "X" gets
        // type 2, misses the map and is bound by Mall_List. "UTV_App_No_More_Data" gets type 0, so
        // it also misses but stays unbound.
        if (viewHolder == null && helper.getItemViewType() == 2) {
            viewHolder = viewHolderMap.get("CTM_Category_Mall_List");
        }
        if (viewHolder != null) {
            viewHolder.convert(helper, item);
        }
    }

    /**
     * One implementation per layout string in viewHolderMap. Each is handed the holder and the
     * component for the row being bound.
     */
    public interface IViewHolder {
        void convert(@NonNull BaseViewHolder helper, final MallData.Component item);
    }

    /**
     * An inner class so the click handlers can pass the adapter's mContext to sendBi. The private
     * constructor means only this adapter creates it.
     */
    public class Mall_Banner implements IViewHolder {

        private Mall_Banner() {
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, final MallData.Component item) {
            // 第一个条目保持原背景
            int size = (helper.getAdapterPosition() == 0) ? 0 : ((helper.getAdapterPosition() == 1) ? 1 : 2);
            if (size == 1) {
                helper.itemView.setBackgroundResource(R.drawable.mall_item_background);
            } else if (size == 2) {
                helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.color_252638));
            }
            // 过滤数据
            final List<MallData.Component.Element> elements = item.getElements();
            // With no elements the method returns before the banner is touched.
            if (elements == null || elements.size() == 0) {
                return;
            }
            XBanner banner = helper.getView(R.id.banner);
            banner.setPageTransformer(Transformer.Default); // 切换动画
            // On tablets the side margins center a page 335dp wide: each margin is (screen width -
            // 335dp in px) / 2 with integer division. For example, 1200px minus 1005px gives 97px
            // per side. The banner's context must be an Activity for the cast to hold.
            if (DevicesInfoUtils.isTabletDevice(banner.getContext())) {
                int clipChildrenLeftRightMargin = ((DensityUtil.screenWidth((Activity) banner.getContext()) - ScreenFit.dp2px_(banner.getContext(), 335f)) / 2);
                banner.setClipChildrenLeftRightMargin(clipChildrenLeftRightMargin, clipChildrenLeftRightMargin);
            }
            banner.setBannerData(R.layout.layout_mall_banner_item, elements); //第二个参数为需要显示的数据源，xBanner会自动适配数据长度，使其循环轮播
            // Called by XBanner for each page, where position is the page's index into elements.
            banner.loadImage((xBanner, bannerModel, itemView, position) -> {
                ImageLoaderView img = itemView.findViewById(R.id.img);
                final MallData.Component.Element element = (MallData.Component.Element) bannerModel;
                // An empty image URL skips the load, so the view keeps whatever it showed before.
                if (!TextUtils.isEmpty(element.getContentImage())) {
                    ImageLoader.load(helper.itemView.getContext(), element.getContentImage(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, img, ScreenFit.dp2px_(helper.itemView.getContext(), 6f));
                }
                // The click reads elements.get(position) from the list captured at this bind. It
                // reports the event and then opens the element's jsonUrl as a web page titled with
                // the element's title.
                itemView.setOnClickListener(itemClick -> {
                    MallData.Component.Element innerElement = elements.get(position);
                    sendBi(innerElement, item.getId(), item.getTitle(), mContext);
                    MineFragmentServiceManager.navigateCommonWebPage(innerElement.getJsonUrl(), innerElement.getTitle(), "");
                });
            });
        }
    }

    public class Mall_List implements IViewHolder {

        private Mall_List() {
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, final MallData.Component item) {
            // 第一个条目保持原背景
            int size = (helper.getAdapterPosition() == 0) ? 0 : ((helper.getAdapterPosition() == 1) ? 1 : 2);
            if (size == 1) {
                helper.itemView.setBackgroundResource(R.drawable.mall_item_background);
            } else if (size == 2) {
                helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.color_252638));
            }
            // 过滤数据
            final List<MallData.Component.Element> elements = item.getElements();
            // A row with no elements is reset: the title is cleared, "more" is hidden and the
            // inner adapter is detached. This way a reused row shows nothing left over from a
            // previous bind.
            if (elements == null || elements.size() == 0) {
                helper.setText(R.id.title, "");
                helper.getView(R.id.more).setVisibility(View.INVISIBLE);
                ((RecyclerView) helper.getView(R.id.recycler)).setAdapter(null);
                return;
            }

            TextView title = helper.getView(R.id.title);
            LinearLayout more = helper.getView(R.id.more);

            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(item.getTitle());
            } else {
                title.setText("");
            }
            // 判断是否有「更多」的按钮
            boolean hasMore = false;
            // An element whose layout is "CTM_Mall_Detail_More" marks that the row has a "more"
            // entry. The loop stops at the first match.
            for (MallData.Component.Element listElement : elements) {
                if (TextUtils.equals(listElement.getLayout(), "CTM_Mall_Detail_More")) {
                    hasMore = true;
                    break;
                }
            }
            // INVISIBLE rather than GONE keeps the button's space in the header either way.
            more.setVisibility(hasMore ? View.VISIBLE : View.INVISIBLE);

            RecyclerView recycler = helper.getView(R.id.recycler);
            // A fresh horizontal layout manager is set on every bind, replacing the one from the
            // previous bind.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recycler.setLayoutManager(layoutManager);
            // convert runs on every bind and the RecyclerView is reused, so adding again would
            // stack the offsets. The decoration keeps the helper of the bind that added it.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // The first cell gets 5dp on its right, middle cells get 5dp on both sides
                        // and the last cell only on its left. For example, with three cells: cell
                        // 0 has right 5, cell 1 has left 5 and right 5, and cell 2 has left 5.
                        // Adjacent cells are therefore 10dp apart.
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.right = ScreenFit.dp2px_(helper.itemView.getContext(), 5f);
                        } else {
                            outRect.left = ScreenFit.dp2px_(helper.itemView.getContext(), 5f);
                            if (position != state.getItemCount() - 1) {
                                outRect.right = ScreenFit.dp2px_(helper.itemView.getContext(), 5f);
                            }
                        }
                    }
                });
            }
            List<MallData.Component.Element> realData;
            if (!hasMore) {
                realData = elements;
            } else {
                // With a "more" entry the last element is dropped, so the marker is expected to be
                // at the end of the list. For example, five elements with the marker last show
                // four cells. The subList is copied so the inner adapter gets its own list rather
                // than a view backed by elements.
                realData = new ArrayList<>(elements.subList(0, elements.size() - 1));
            }
            BaseQuickAdapter adapter = new MallListItemAdapter(R.layout.layout_mall_list_item, realData);
            // The inner list shows only the elements it was given and does not page in more.
            adapter.setEnableLoadMore(false);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // position indexes realData but is read from elements. Because realData is a
                // prefix of elements, the same index picks the same element.
                MallData.Component.Element innerElement = elements.get(position);
                sendBi(innerElement, item.getId(), item.getTitle(), mContext);
                MallFragmentServiceManager.navigateDetailPage(new Key().setKey6(innerElement));
            });
            // "more" opens the more page with the whole component, including the marker element.
            more.setOnClickListener(v -> {
                MallFragmentServiceManager.navigateMorePage(new Key().setKey6(item));
            });
        }
    }

    /**
     * Shows only the first element of the component, as a single product card with image, texts
     * and prices.
     */
    public class Mall_Item implements IViewHolder {

        private Mall_Item() {
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, final MallData.Component item) {
            // 第一个条目保持原背景
            int size = (helper.getAdapterPosition() == 0) ? 0 : ((helper.getAdapterPosition() == 1) ? 1 : 2);
            if (size == 1) {
                helper.itemView.setBackgroundResource(R.drawable.mall_item_background);
            } else if (size == 2) {
                helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.color_252638));
            }
            // 过滤数据
            final List<MallData.Component.Element> elements = item.getElements();
            if (elements == null || elements.isEmpty()) {
                return;
            }

            final MallData.Component.Element element = elements.get(0);

            ImageLoaderView img = helper.getView(R.id.img);
            TextView title = helper.getView(R.id.title);
            TextView merchantName = helper.getView(R.id.merchant_name);
            TextView summary = helper.getView(R.id.summary);
            TextView originPrice = helper.getView(R.id.origin_price);
            // Strike-through is added to the paint's existing flags.
            originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView price = helper.getView(R.id.price);
            ImageLoader.load(helper.itemView.getContext(), element.getContentImage(), R.drawable.ic_default_square_img_bg, R.drawable.ic_default_square_img_bg, img, ScreenFit.dp2px_(helper.itemView.getContext(), 6f));
            title.setText(element.getTitle());
            merchantName.setText(element.getMerchantName());
            // The summary is parsed as HTML, so its markup is rendered instead of shown as text.
            summary.setText(Html.fromHtml(element.getSummary()));
            // Both price views are made visible on every bind, whatever state a reused view was
            // left in.
            originPrice.setVisibility(View.VISIBLE);
            originPrice.setText(element.getOriginPrice());
            price.setVisibility(View.VISIBLE);
            price.setText(element.getSalePrice());
            // Clicking the card reports the event for the first element, then opens its detail
            // page.
            helper.itemView.setOnClickListener(v -> {
                sendBi(element, item.getId(), item.getTitle(), mContext);
                MallFragmentServiceManager.navigateDetailPage(new Key().setKey6(element));
            });
        }
    }

    /**
     * Fills the shared static map for one click and hands it to RequestStack.send. Each call
     * clears the map first, so keys from an earlier event never carry over. The phone number
     * fetched from the mine service serves as user_id, and is_login_in is "0" when it is null or
     * empty and "1" otherwise. For example, an empty userTel yields user_id "" and is_login_in
     * "0".
     */
    public static void sendBi(MallData.Component.Element innerElement, String titleId, String title, Context context) {
        biParam.clear();
        biParam.put("event", "111");
        biParam.put("product_id", innerElement.getId());
        biParam.put("product_name",innerElement.getName());
        biParam.put("kind_id", titleId);
        biParam.put("kind_name",title);
        biParam.put("price",innerElement.getSalePrice());
        biParam.put("error","1");
        final String userTel = MineFragmentServiceManager.getMineFragmentService().getUserInfoByType(MineFragmentServiceManager.USER_INFO_TYPE.USER_TEL.name());
        biParam.put("user_id", userTel);
        biParam.put("ip",DevicesInfoUtils.fetchIP(context));
        biParam.put("carrier",DevicesInfoUtils.fetchCarrier(context));
        biParam.put("network_type",DevicesInfoUtils.fetchNetworkType(context));
        biParam.put("is_login_in",TextUtils.isEmpty(userTel) ? "0" : "1");
        RequestStack.send(biParam);
    }

    /**
     * A single map reused by every sendBi call from all binders. Its contents always reflect the
     * most recent event.
     */
    public static final HashMap<String, String> biParam = new HashMap<>();
}
