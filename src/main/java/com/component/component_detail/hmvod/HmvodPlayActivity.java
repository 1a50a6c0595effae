/*
 * Full-screen playback screen reached through the ARouter path on the class. doCreate sets window
 * flags, adds a HmvodPlayer to the layout container, reads a HmvodPlayModel from the intent extra
 * "hmvodPlayModel", fills the player's controllers with its title, start point and preview image,
 * and starts playback from the stored watch position. The lifecycle callbacks resume, pause, and
 * finally stop and release the player. When the player stops, completes or fails, the listener
 * asks the view model to record history and a bookmark for the current model.
 */
package com.component.component_detail.hmvod;

import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_detail.databinding.LayoutActivityHmvodPlayBinding;
import com.component.component_detail.hmvod.player.HmvodPlayer;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.DevicesInfoUtils;
import com.media.inner.IVideoView;
import com.media.video.AbsVideoListener;
import com.media.video.IVideoPlayer;
import com.media.video.PlayParams;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.HashMap;
import java.util.Map;

/**
 * Other modules open this screen by routing to this path rather than by naming the class.
 */
@Route(path = "/detail/HmvodPlayActivity")
public class HmvodPlayActivity extends BaseActivity<HmvodPlayPageViewModel, LayoutActivityHmvodPlayBinding>
        implements HmvodPlayPageView {

    /**
     * Created in doCreate before the model is read, so later lifecycle calls can use it even when
     * no model arrived.
     */
    public HmvodPlayer hmvodPlayer;
    /**
     * Null when the intent extra was absent; the video listener forwards whatever value it holds.
     */
    public HmvodPlayModel hmvodPlayModel;

    @Override
    public HmvodPlayPageViewModel createViewModel() {
        // The view model gets this activity as its page view and a fresh, empty page model.
        return new HmvodPlayPageViewModel(getApplication(), this, new HmvodPlayPageModel());
    }

    @Override
    public void doCreate() {
        // Width fitting is skipped on tablets; other devices are fitted with a width value of 750.
        if (!DevicesInfoUtils.isTabletDevice(this)) {
            ScreenFit.get().fitWidth(this, 750.0F);
        }
        //隐藏虚拟按键和状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        //保持屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //播放器
        hmvodPlayer = new HmvodPlayer(this);
        hmvodPlayer.setScaleType(IVideoView.ScaleType.ORIGIN);
        // videoListener is a field initialised when the activity is constructed, so it already
        // exists when it is subscribed here.
        hmvodPlayer.subscribe(videoListener);
        mViewBinding.hmvodPlayerContainer.addView(hmvodPlayer);

        //数据
        hmvodPlayModel = (HmvodPlayModel) getIntent().getSerializableExtra("hmvodPlayModel");
        // Without a model there is nothing to play: the player stays in the container with no data
        // attached and no playback started.
        if (hmvodPlayModel == null) {
            return;
        }

        //绑定播放数据
        hmvodPlayer.attachHmvodPlayModel(hmvodPlayModel);
        //资产名称
        String assetName = hmvodPlayModel.getAssetName();
        // The model is attached before the controllers are filled and before play is called, so
        // the player already holds its data when playback begins.
        hmvodPlayer.getHmvodMediaController().backChildController.setAssetTitle(assetName);
        //片头，预览图
        hmvodPlayer.getHmvodMediaController().bottomChildController.setAdditionalFunctionData(hmvodPlayModel.getStartShowPoint(), hmvodPlayModel.getPreviewImgUrl());

        String playUrl = hmvodPlayModel.getPlayUrl();
        // The header map and content type go into PlayParams, which play receives together with
        // the URL and start position.
        PlayParams videoInfo = new PlayParams();
        Map<String, String> map = new HashMap<>();
        map.put("playerType", "exo");
        map.put("key_setdatasource_param", "1");
        videoInfo.setHeader(map);
        videoInfo.setContentType("2");
        // The watch history is scaled by 1000 into a millisecond start position, so 95 becomes
        // 95000. It is a long, so large values do not overflow int.
        hmvodPlayer.play(playUrl, hmvodPlayModel.getHistoryWatchTime() * 1000, videoInfo);
    }

    @Override
    public void doStart() {
        // Applies the same width fitting again on every start, so it is back in place when the
        // user returns to this screen.
        if (!DevicesInfoUtils.isTabletDevice(this)) {
            //按宽度适配
            ScreenFit.get().fitWidth(this, 750.0F);
        }
    }

    @Override
    public void doResume() {
        // Resume and pause track the activity's foreground state, so playback halts while the
        // screen is hidden.
        hmvodPlayer.resume();
    }

    @Override
    public void doPause() {
        hmvodPlayer.pause();
    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {
        // Stops before releasing, then clears the keep-screen-on flag set in doCreate.
        hmvodPlayer.stop();
        hmvodPlayer.release();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }


    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    /**
     * Stop, completion and error run the same two view model calls, so history and a bookmark are
     * saved however playback ends; pause only passes through to the base class.
     */
    public final AbsVideoListener videoListener = new AbsVideoListener() {
        @Override
        public void onPause(IVideoPlayer iVideoPlayer, boolean b) {
            super.onPause(iVideoPlayer, b);

        }

        @Override
        public void onCompleted(IVideoPlayer iVideoPlayer) {
            super.onCompleted(iVideoPlayer);
            // History is written before the bookmark, and both calls receive the player instance
            // that raised the event.
            mViewModel.addHmvodHistory(hmvodPlayModel, iVideoPlayer);
            mViewModel.setBookmark(HmvodPlayActivity.this, hmvodPlayModel, iVideoPlayer);
        }

        @Override
        public void onStop(IVideoPlayer iVideoPlayer) {
            super.onStop(iVideoPlayer);
            mViewModel.addHmvodHistory(hmvodPlayModel, iVideoPlayer);
            mViewModel.setBookmark(HmvodPlayActivity.this, hmvodPlayModel, iVideoPlayer);
        }

        @Override
        public void onError(IVideoPlayer iVideoPlayer, int what, int arg1, String errorMsg) {
            super.onError(iVideoPlayer, what, arg1, errorMsg);
            mViewModel.addHmvodHistory(hmvodPlayModel, iVideoPlayer);
            mViewModel.setBookmark(HmvodPlayActivity.this, hmvodPlayModel, iVideoPlayer);
        }
    };
}
