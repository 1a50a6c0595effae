package com.component.component_home.activity.mytvmore.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_common.adapter.RecyclerHorizontalItemDecoration;
import com.component.component_home.R;
import com.component.component_home.fragment.myty.adapter.SingleItemTagAdapter;
import com.component.component_home.fragment.myty.model.MytvModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

import lanmerel.tv.cache.CacheHelper;

/**
 * Binds each MyTv item to one of two row layouts, chosen by the resource id given to the
 * constructor. Every binding uses only the item's first flip, for its image, its name and, in
 * vertical rows, its tags. Live rows load the landscape image and resize the view to the image's
 * aspect ratio once the image arrives. Vertical rows load the portrait image, fill a horizontal
 * tag list and register the play button for child clicks, which the activity handles. In both row
 * types the name follows the cached "LANG" value, with English for "en_US" and getName_tc
 * otherwise.
 */
public class MyTvMoreAdapter extends BaseQuickAdapter<MytvModel.ItemsBean, BaseViewHolder> {

    /**
     * Kept so that convert can tell which row layout it is binding.
     */
    public final int mLayoutResId;

    public MyTvMoreAdapter(int layoutResId, @Nullable List<MytvModel.ItemsBean> data) {
        super(layoutResId, data);
        mLayoutResId = layoutResId;
    }

    @Override
    public void convert(BaseViewHolder helper, MytvModel.ItemsBean item) {
        // A resource id matching neither layout binds nothing.
        if (mLayoutResId == R.layout.layout_recycler_item_mytv_live_channel_more) {
            ImageLoaderView loaderView = helper.getView(R.id.live_channel_more_item_asset_img);
            loaderView.setRadius(ScreenFit.dp2px_(loaderView.getContext(), 6.0f));
            loaderView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The same default landscape drawable is passed for both drawable arguments of the
            // load call.
            ImageLoader.load(mContext, item.getFlips().get(0).getImage().getLandscape_large(), R.drawable.ic_default_land_img_bg, R.drawable.ic_default_land_img_bg, loaderView, new ImageFetchListener() {
                @Override
                public void onFetchSuccess(String key, Drawable drawable, Bitmap bitmap) {
                    // Keep a fixed height and scale the width to the image's aspect ratio
                    loaderView.post(() -> {
                        // For example, if 92dp is 276px and the image is 1280x720, the width
                        // becomes 276 * 1280 / 720 = 490px. Multiplying before dividing keeps
                        // integer precision.
                        int albumWidth = drawable.getIntrinsicWidth();
                        int albumHeight = drawable.getIntrinsicHeight();
                        // The cast requires the image view's parent in this row layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loaderView.getLayoutParams();
                        layoutParams.width = ScreenFit.dp2px_(loaderView.getContext(), 92.0f) * albumWidth / albumHeight;
                        layoutParams.height = ScreenFit.dp2px_(loaderView.getContext(), 92.0f);
                        loaderView.setLayoutParams(layoutParams);
                        loaderView.setImageDrawable(drawable);
                    });
                }

                @Override
                public void onFetchFail(String key, Throwable throwable) {

                }
            });
            String lang = CacheHelper.getDisk().getAsString("LANG");
            String assetName;
            if (TextUtils.equals(lang, "en_US")) {
                assetName = item.getFlips().get(0).getName_en();
            } else {
                assetName = item.getFlips().get(0).getName_tc();
            }
            helper.setText(R.id.live_channel_more_item_asset_name_txt, assetName);
        } else if (mLayoutResId == R.layout.layout_recycler_item_mytv_vertical_more) {
            ImageLoaderView imageLoaderView = helper.getView(R.id.vertical_more_item_asset_img);
            // Uses the portrait image, with a 6dp value passed as the last argument of this load
            // overload.
            ImageLoader.load(mContext, item.getFlips().get(0).getImage().getPortrait_large(), R.drawable.ic_default_portrait_img_bg, R.drawable.ic_default_portrait_img_bg, imageLoaderView, ScreenFit.dp2px_(mContext, 6.0f));
            String lang = CacheHelper.getDisk().getAsString("LANG");
            String assetName;
            if (TextUtils.equals(lang, "en_US")) {
                assetName = item.getFlips().get(0).getName_en();
            } else {
                assetName = item.getFlips().get(0).getName_tc();
            }
            helper.setText(R.id.vertical_more_item_asset_name_txt, assetName);
            RecyclerView tagRecycler = helper.getView(R.id.vertical_more_item_tag_recycler);
            // A new horizontal layout manager is created on every bind, including when a recycled
            // row is bound again.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(tagRecycler.getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            // Recycled rows keep their decorations, so without this check every rebind would add
            // another 6dp gap between tags.
            if (tagRecycler.getItemDecorationCount() == 0) {
                RecyclerHorizontalItemDecoration horizontalItemDecoration = new RecyclerHorizontalItemDecoration(mContext, ScreenFit.dp2px_(mContext, 6.0f));
                tagRecycler.addItemDecoration(horizontalItemDecoration);
            }
            tagRecycler.setLayoutManager(layoutManager);
            // Tags come from the first flip only.
            SingleItemTagAdapter itemTagAdapter = new SingleItemTagAdapter("More", R.layout.layout_recycler_item_mytv_single_tag, item.getFlips().get(0).getTags());
            itemTagAdapter.setEnableLoadMore(false);
            tagRecycler.setAdapter(itemTagAdapter);
            // Routes play button taps to the OnItemChildClickListener that the activity sets for
            // vertical rows.
            helper.addOnClickListener(R.id.vertical_more_item_play_btn);
        }
    }
}
