/*
 * Binds game screenshot items to a list through BaseQuickAdapter and loads each image into an
 * ImageLoaderView with rounded corners. Landscape images fill the item, while portrait or square
 * images are narrowed to keep their aspect ratio and centred over a placeholder background. A tag
 * array on each view records its original layout and the item last bound to it. This lets recycled
 * views be reset and lets late image callbacks for an old item be ignored.
 */
package com.component.component_detail.blacknut.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.component.component_detail.R;
import com.component.component_detail.blacknut.model.GameDetailDataModel;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.imageload.ImageLoaderView;

import java.util.List;

public class GameScreenshotRecyclerAdapter extends BaseQuickAdapter<GameDetailDataModel.DataBean.ScreenshotBean, BaseViewHolder> {

    public GameScreenshotRecyclerAdapter(int layoutResId, @Nullable List<GameDetailDataModel.DataBean.ScreenshotBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameDetailDataModel.DataBean.ScreenshotBean item) {
        ImageLoaderView imageLoaderView = helper.getView(R.id.game_screenshot_img);
        imageLoaderView.setRadius(ScreenFit.dp2px_(mContext, 6.0F));
        ImageView imageView = imageLoaderView.getView();
        // A recycled holder may have been narrowed for a portrait image; restore the layout it
        // started with and remember which item this binding belongs to.
        FrameLayout.LayoutParams initialParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Slots: 0 is the original width, 1 the original gravity, 2 the original background and 3
        // the item currently bound. The array is created only on the view's first bind, so slots 0
        // to 2 keep the unmodified values.
        Object[] state = (Object[]) imageLoaderView.getTag(R.id.game_screenshot_img);
        if (state == null) {
            state = new Object[]{initialParams.width, initialParams.gravity, imageLoaderView.getBackground(), null};
            imageLoaderView.setTag(R.id.game_screenshot_img, state);
        }
        initialParams.width = (int) state[0];
        initialParams.gravity = (int) state[1];
        imageView.setLayoutParams(initialParams);
        imageLoaderView.setBackground((Drawable) state[2]);
        state[3] = item;
        final Object[] bindState = state;
        // Placeholder shown until the load finishes, so a recycled view does not keep the previous
        // item's image meanwhile.
        imageLoaderView.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_default_land_img_bg));
        ImageLoader.load(mContext, item.getScreenShotImg(), new ImageFetchListener() {
            @Override
            public void onFetchSuccess(String key, Drawable drawable, Bitmap bitmap) {
                // Posted to the view's message queue so the layout change and the measured-height
                // read happen on the view's thread.
                imageView.post(() -> {
                    // The view has been rebound to another item during the load, so this result is
                    // dropped.
                    if (bindState[3] != item) {
                        return;
                    }
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // 竖图按高度等比缩放并居中显示
                    if (intrinsicWidth <= intrinsicHeight) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                        // Scales the width to the measured height. A 600x900 image in a 300px tall
                        // view gets 300*600/900 = 200px. A square image also takes this branch and
                        // gets its full height as width.
                        layoutParams.width = imageView.getMeasuredHeight() * intrinsicWidth / intrinsicHeight;
                        layoutParams.gravity = Gravity.CENTER;
                        imageView.setLayoutParams(layoutParams);
                        // Fills the space beside the narrowed image. The next bind restores the
                        // original background from slot 2.
                        imageLoaderView.setBackgroundResource(R.drawable.ic_default_land_img_bg);
                    }
                    imageLoaderView.setImageDrawable(drawable);
                });
            }

            @Override
            public void onFetchFail(String key, Throwable throwable) {
                // Same stale-item check as on success, but this callback is not posted before it
                // touches the view.
                if (bindState[3] != item) {
                    return;
                }
                imageLoaderView.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_default_land_img_bg));
            }
        });
    }
}
