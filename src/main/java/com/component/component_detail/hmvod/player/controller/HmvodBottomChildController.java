/*
 * The bottom bar of the media controller: a seek bar, current and total time labels, a
 * sprite-sheet thumbnail preview and a skip-intro button. Player callbacks set the duration and
 * move the progress while no drag is active. A drag, either by touch or through setCurrentTime,
 * sets isSeek, starts hideTask so the controller stays visible, and moves the preview. Touch
 * release seeks to the bar's progress. setAdditionalFunctionData supplies the skip point and the
 * preview URL prefix; without them the button and the preview stay off.
 */
package com.component.component_detail.hmvod.player.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.component.component_common.view.RecordSeekBar;
import com.component.component_detail.databinding.LayoutHmvodChildControllerBottomBinding;
import com.component.module_base.utils.DateUtils;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.imageload.ImageFetchListener;
import com.lanmerel.tv.imageload.ImageLoader;
import com.lanmerel.tv.log.L;

public class HmvodBottomChildController extends BaseMediaControllerChild implements RecordSeekBar.OnSeekBarTouchListener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * True during a drag; it blocks onProgress from moving the bar under the user's thumb.
     */
    public boolean isSeek;
    public String mPreviewUrl;
    public long mStartShowPoint;
    public final LayoutHmvodChildControllerBottomBinding bottomBinding;
    /**
     * Calls delayHide and reposts itself every 200 ms until removed, so the controller cannot hide
     * during a drag.
     */
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            mediaController.delayHide();
            MainLooper.postDelayed_(this, 200);
        }
    };
    public HmvodBottomChildController(@NonNull Context context) {
        super(context);
        bottomBinding = LayoutHmvodChildControllerBottomBinding.inflate(LayoutInflater.from(context), null, false);
        bottomBinding.bottomControllerSeekBar.setOnSeekBarTouchListener(this);
        bottomBinding.bottomControllerSeekBar.setOnSeekBarChangeListener(this);
        bottomBinding.bottomControllerSkipIntroductionBtn.setOnClickListener(this);
        addView(bottomBinding.getRoot());
    }

    @Override
    public boolean canFocus() {
        return true;
    }

    @Override
    public int getFixWidth() {
        return -1;
    }

    @Override
    public int getFixHeight() {
        return ScreenFit.dp2px_(getContext(), 150.0F);
    }

    @Override
    public boolean isAutoHide() {
        return mediaController.getPlayer().isPlaying();
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
        long curPosition = controller.getPlayer().getCurPosition();
        // mStartShowPoint is in seconds: with 90, the button shows while the position is below
        // 90000 ms; 0 turns the button off.
        if (mStartShowPoint != 0 && curPosition < mStartShowPoint * 1000){//小于跳过间隔时间
            bottomBinding.bottomControllerSkipIntroductionBtn.setVisibility(View.VISIBLE);
        }else {
            bottomBinding.bottomControllerSkipIntroductionBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onPrepared(IVideoPlayer player) {
        super.onPrepared(player);
        // Positions are in milliseconds, so the bar's max and progress are cast to int.
        bottomBinding.bottomControllerSeekBar.setMax((int) player.getDuration());
        bottomBinding.bottomControllerDurationTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(player.getDuration()));
    }

    @Override
    public void onProgress(IVideoPlayer player, long curTime, long cacheTime) {
        super.onProgress(player, curTime, cacheTime);
        if (!isSeek){
            bottomBinding.bottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(curTime));
            bottomBinding.bottomControllerSeekBar.setProgress((int) curTime);
        }
    }

    @Override
    public void onSeekComplete(IVideoPlayer player) {
        super.onSeekComplete(player);
        bottomBinding.bottomControllerPreviewImg.post(() -> bottomBinding.bottomControllerPreviewImg.setVisibility(View.GONE));
    }

    @Override
    public void onTouchDown() {
        isSeek = true;
        // Removing the task before posting it keeps only one repost chain running.
        MainLooper.removeCallbacks_(hideTask);
        MainLooper.post_(hideTask);
    }

    @Override
    public void onTouchUp() {
        isSeek = false;
        MainLooper.removeCallbacks_(hideTask);
        // The seek target is the bar's progress in milliseconds.
        mediaController.getPlayer().seek(bottomBinding.bottomControllerSeekBar.getProgress());
        bottomBinding.bottomControllerPreviewImg.post(() -> bottomBinding.bottomControllerPreviewImg.setVisibility(View.GONE));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as onProgress, are ignored here.
        if (!fromUser)return;
        bottomBinding.bottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr((long) progress));
        long duration = mediaController.getPlayer().getDuration();
        if (!TextUtils.isEmpty(mPreviewUrl) && isSeek && duration != 0) {
            int width = bottomBinding.bottomControllerPreviewImg.getMeasuredWidth();

            int seekBarWidth = bottomBinding.bottomControllerSeekBar.getMeasuredWidth();
            int seekBarStartX = bottomBinding.bottomControllerSeekBar.getLeft();
            //当前进度在进度条上对应的横向位置
            long nowX = seekBarWidth * (long) progress / duration;
            // With seekBarWidth 1000, progress 30000 and duration 120000, nowX = 250; the cast to
            // long keeps the product from overflowing, and half the preview width is subtracted to
            // center it.
            bottomBinding.bottomControllerPreviewImg.setX(nowX + seekBarStartX - (width >> 1));
            showPreviewImg(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a touch drag only postpones the hide.
        mediaController.delayHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        bottomBinding.bottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(seekBar.getProgress()));
        bottomBinding.bottomControllerPreviewImg.post(() -> bottomBinding.bottomControllerPreviewImg.setVisibility(View.GONE));
    }

    /**
     * When the bar is not shown, it is shown together with the back and center bars. An action-up
     * only ends the drag and hides the preview, and this path issues no seek itself.
     */
    public void setCurrentTime(long currentTime, boolean isActionUp) {
        if (!mediaController.isShowing(this)){
            mediaController.show(this,((HmvodMediaController)mediaController).backChildController,
                    ((HmvodMediaController)mediaController).centerChildController);
        }
        if (isActionUp){
            isSeek = false;
            MainLooper.removeCallbacks_(hideTask);
            bottomBinding.bottomControllerPreviewImg.post(() -> bottomBinding.bottomControllerPreviewImg.setVisibility(View.GONE));
        }else {
            isSeek = true;
            MainLooper.removeCallbacks_(hideTask);
            MainLooper.post_(hideTask);
            bottomBinding.bottomControllerCurrentTimeTxt.setText(DateUtils.getFormatTimeMillsToStr(currentTime));
            bottomBinding.bottomControllerSeekBar.setProgress((int) currentTime);
            long duration = mediaController.getPlayer().getDuration();
            if (!TextUtils.isEmpty(mPreviewUrl) && duration != 0) {
                int width = bottomBinding.bottomControllerPreviewImg.getMeasuredWidth();
                int seekBarWidth = bottomBinding.bottomControllerSeekBar.getMeasuredWidth();
                int seekBarStartX = bottomBinding.bottomControllerSeekBar.getLeft();
                //当前进度在进度条上对应的横向位置
                long nowX = seekBarWidth * currentTime / duration;
                bottomBinding.bottomControllerPreviewImg.setX(nowX + seekBarStartX - (width >> 1));
                showPreviewImg(currentTime);
            }
        }
    }

    /**
     * startShowPoint is in seconds, since it is multiplied by 1000 against millisecond positions;
     * previewUrl is joined directly with "pre_N.jpg", so it must end where the file name starts.
     */
    public void setAdditionalFunctionData(long startShowPoint, String previewUrl) {
        this.mStartShowPoint = startShowPoint;
        mPreviewUrl = previewUrl;
    }


    public final void showPreviewImg(long currentPlayTime) {
        if (TextUtils.isEmpty(mPreviewUrl))return;
        long defaultStepTime = 10*1000;

        // Each tile covers 10 s and each sheet holds 120 tiles in 12 columns and 10 rows. For
        // 1234000 ms: tile 123, sheet 1 (pre_1.jpg), index 3 - 1 = 2, giving x 426 and y 0.
        int curIndex = (int) (currentPlayTime/1000)/(int) (defaultStepTime/1000);
        int total = 120;
        //获取折现图的url
        int capIndex = curIndex/total;
        String capUrl = mPreviewUrl + "pre_"+capIndex+".jpg";
        int inImgIndex = curIndex%total;
        inImgIndex = inImgIndex - 1;
        //图片横排12个，竖排10个
        int col = 12;
        //每张图片宽度
        int imgWidth = 213,imgHeight = 120;
        int imgX = (inImgIndex%col)*imgWidth;
        int imgY = (inImgIndex/col)*imgHeight;
        // Tile 0 gives index -1, so x is -213 and is clamped to 0; Java division gives y 0.
        if (imgX < 0)imgX = 0;
        L.e("hmvod","imgX:::"+imgX+":::"+imgY);
        RectF rectF = new RectF(imgX, imgY, imgX + imgWidth, imgY + imgHeight);
        bottomBinding.bottomControllerPreviewImg.setArea(rectF);
        bottomBinding.bottomControllerPreviewImg.setRadius(ScreenFit.dp2px(getContext(),6.0F));

        // On success the sheet is set and the preview is shown; on failure it is only logged and
        // the preview stays as it was.
        ImageLoader.proxy().setContext(getContext()).setUrl(capUrl).setListener(new ImageFetchListener() {
            @Override
            public void onFetchSuccess(String url, Drawable drawable, Bitmap bitmap) {
                L.e("hmvod","onFetchSuccess");
                bottomBinding.bottomControllerPreviewImg.setImageDrawable(drawable);
                bottomBinding.bottomControllerPreviewImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFetchFail(String url, Throwable throwable) {
                L.e("hmvod","onFetchFail");
            }
        }).load();
    }

    @Override
    public void onClick(View v) {
        // Only the skip button uses this listener; it hides the current view and seeks to the skip
        // point in milliseconds.
        mediaController.hideCurView(true);
        mediaController.getPlayer().seek(mStartShowPoint*1000);
    }
}
