/*
 * Shows one horizontal row of programs for a category and fetches its pages on demand. notifyData
 * builds a paged URL from the helper model and requests one page. It appends the returned items to
 * the adapter and ends the load-more state on the helper's refresh view. The page counter lives in
 * the helper model: the caller advances it before each call, and this class rolls it back on
 * failure. convert binds each program's cover, title and a corner tag chosen by its VOD type,
 * caching that type per program GUID.
 */
package com.component.component_home.fragment.hmvod.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.model.HmvodProgramListModel;
import com.component.component_home.fragment.hmvod.model.HmvodTabChildHelperModel;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HmvodChannelTabChildRecyclerAdapter extends BaseQuickAdapter<HmvodProgramListModel.ListBean, BaseViewHolder> {

    /**
     * Maps program GUID to VOD type. It is filled on the first bind of each GUID and reused
     * afterwards; a null GUID is a valid HashMap key.
     */
    public final Map<String, String> vodTypeMaps = new HashMap<>();

    public HmvodChannelTabChildRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HmvodChannelTabChildRecyclerAdapter(int layoutResId, @Nullable List<HmvodProgramListModel.ListBean> data) {
        super(layoutResId, data);
    }

    public void notifyData(HmvodTabChildHelperModel childHelperModel) {
        // A null helper means nothing to load, so no request is sent and the refresh view is left
        // as it is.
        if (childHelperModel == null) {
            return;
        }
        int pageNum = childHelperModel.getPageNum();
        // Parameters are joined with &, so the detail URL must already carry a query; page 3
        // appends &page=3&pageSize=10.
        final String url = childHelperModel.getDetailUrl() + "&page=" + pageNum + "&pageSize=10";
        final SmartRefreshHorizontal horizontal = childHelperModel.getSmartRefreshHorizontal();

        HttpRequestManager.getInstance().httpGetRequest(url, HmvodProgramListModel.class,
                new HttpRequestManager.OnHttpRequestListener<HmvodProgramListModel>() {
                    @Override
                    public void onRequestSuccess(HmvodProgramListModel hmvodProgramListModel) {
                        List<HmvodProgramListModel.ListBean> listBeans = hmvodProgramListModel.getList();
                        if (horizontal != null) {
                            // An empty or missing list is the end signal and stops further
                            // load-more on the refresh view; otherwise loading finishes normally
                            // and the next page can still be requested.
                            if (listBeans == null || listBeans.size() == 0) {
                                horizontal.finishLoadMoreWithNoMoreData();
                            } else {
                                horizontal.finishLoadMore(true);
                            }
                        }
                        if (listBeans != null) {
                            // Items are appended and never replace earlier pages, so the row grows
                            // page by page.
                            addData(listBeans);
                        }
                    }

                    @Override
                    public void onRequestFail(int errorCode, String errorMessage) {
                        // The failed page is asked for again by the next load-more.
                        childHelperModel.setPageNum(pageNum - 1);
                        if (horizontal != null) {
                            // Failure ends the loading state; no items are added.
                            horizontal.finishLoadMore(false);
                        }
                    }
                });
    }

    @Override
    public void convert(BaseViewHolder helper, HmvodProgramListModel.ListBean item) {
        ImageLoaderView main_img = helper.getView(R.id.hmvod_tab_child_item_img);
        ImageLoader.load(mContext, item.getImageURL(),
                R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg,
                main_img,
                ScreenFit.dp2px_(mContext, 105f), ScreenFit.dp2px_(mContext, 151f),
                ScreenFit.dp2px_(mContext, 5f));

        TextView tv_assert_title = helper.getView(R.id.hmvod_tab_child_item_asset_title);
        tv_assert_title.setText(item.getTitle());

        TextView tvCornerTips = helper.getView(R.id.hmvod_tab_child_item_corner_mark);
        String programGuid = item.getProgramGuid();
        // A cached non-empty type wins over the item's own value; an empty or missing cache entry
        // is refreshed from the item.
        String vodType = vodTypeMaps.get(programGuid);
        if (TextUtils.isEmpty(vodType) || vodType == null) {
            vodType = item.getVodType();
            vodTypeMaps.put(programGuid, vodType);
        }
        // The three paid types share one tag text and background. Any type containing VIP gets the
        // VIP tag, and FREE TO WATCH hides the tag. For example, a type such as GOLD VIP matches
        // none of the first three, contains VIP, and so gets the VIP tag.
        if (TextUtils.equals("MOVIE VOUCHER", vodType)
                || TextUtils.equals("CREDIT", vodType)
                || TextUtils.equals("PAY PER RENT", vodType)
        ) {
            tvCornerTips.setVisibility(View.VISIBLE);
            tvCornerTips.setText(mContext.getResources().getString(R.string.home_hmvod_corner_tips_str));
            tvCornerTips.setBackgroundResource(R.drawable.home_shape_524ffa_80_lt6_rb6);
        } else if (vodType != null && vodType.contains("VIP")) {
            tvCornerTips.setVisibility(View.VISIBLE);
            tvCornerTips.setText(mContext.getResources().getString(R.string.home_hmvod_vip_corner_tips_str));
            tvCornerTips.setBackgroundResource(R.drawable.home_shape_f7427a_80_lt6_rb6);
        } else if (TextUtils.equals(vodType, "FREE TO WATCH")) {
            tvCornerTips.setVisibility(View.GONE);
        }
    }
}
