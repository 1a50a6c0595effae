/*
 * Runs an image crop screen: doCreate reads the launching intent, processOptions copies
 * compression, overlay, aspect-ratio and size settings onto the crop view, and setImageData hands
 * the input and output URIs to the crop image view for loading. A click on the complete button
 * crops and saves through cropAndSaveImage, which on success returns RESULT_OK with the output
 * URI, ratio, size and offsets, then finishes. Each failure path (a missing URI, a load error, a
 * crop error) finishes with result code 96 and the exception under the Error extra.
 */
package com.component.component_mine.activity.pictureSelector.cropPicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.component.component_mine.R;
import com.component.component_mine.activity.pictureSelector.crop.UCropDevelopConfig;
import com.component.component_mine.activity.pictureSelector.crop.callback.BitmapCropCallback;
import com.component.component_mine.activity.pictureSelector.crop.model.AspectRatio;
import com.component.component_mine.activity.pictureSelector.crop.utils.FileUtils;
import com.component.component_mine.activity.pictureSelector.crop.widget.TransformImageView;
import com.component.component_mine.databinding.LayoutActivityCropPictureBinding;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 裁剪图片
 */
public class CropPictureActivity extends BaseActivity<CropPicturePageViewModel, LayoutActivityCropPictureBinding> implements CropPicturePageView, View.OnClickListener {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Quality passed with mCompressFormat to cropAndSaveImage when the intent has no
     * CompressionQuality extra.
     */
    public static final int DEFAULT_COMPRESS_QUALITY = 90;

    /**
     * Gesture modes: a mode enables scaling when it is SCALE or ALL and rotation when it is ROTATE
     * or ALL, so NONE disables both.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    /**
     * Required length of an AllowedGestures extra; arrays of any other length are ignored.
     */
    public static final int TABS_COUNT = 3;

    public Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    public int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * One gesture mode per tab index; doCreate reads index 0, so with these defaults scaling is on
     * and rotation is off.
     */
    public int[] mAllowedGestures = {SCALE, ROTATE, ALL};
    /**
     * 是否禁止裁剪gif，webp
     */
    public boolean isForbidCropGifWebp;
    /**
     * 是否使用自定义方式加载
     */
    public boolean isUseCustomBitmap;


    @Override
    public CropPicturePageViewModel createViewModel() {
        // This activity serves as the page view, with a new empty page model each time.
        return new CropPicturePageViewModel(getApplication(), this, new CropPicturePageModel());
    }

    @Override
    public void doCreate() {
        initActionBar("");
        Intent intent = getIntent();
        // Read before setImageData because FileUtils.replaceOutputUri takes this flag when it
        // picks the output URI.
        isForbidCropGifWebp = intent.getBooleanExtra("com.lanmerel.tv.commondemo.ForbidCropGifWebp", false);
        // The listener is set before setImageData starts loading, so load completion or failure
        // reaches mImageListener.
        mViewBinding.cropView.getCropImageView().setTransformImageListener(mImageListener);
        // Reads the options and starts loading; on bad input it sets an error result and calls
        // finish, but the lines after it still run.
        setImageData(intent);
        // Tab 0 of mAllowedGestures decides scaling and rotation, while dragging is set separately
        // from the isDragImages extra.
        setAllowedGestures(0);
        mViewBinding.cropCompleteBtn.setOnClickListener(this);
    }


    @Override
    public void doPause() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

        // Stops any running image animations while the screen is not visible.
        mViewBinding.cropView.getCropImageView().cancelAllAnimations();
    }

    @Override
    public void doDestroy() {

        // Runs on every destroy, after success and failure alike.
        UCropDevelopConfig.destroy();
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }


    /**
     * Fires for any view using this listener; in doCreate only the complete button registers it.
     */
    @Override
    public void onClick(View v) {

        cropAndSaveImage();
    }


    /**
     * Lint-only marker for ints that must be one of the four gesture constants; SOURCE retention
     * keeps it out of the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, SCALE, ROTATE, ALL})
    public @interface GestureTypes {

    }

    public TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the image has loaded.
            mViewBinding.cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // Load errors end the screen with the same code-96 error result used on the other
            // failure paths.
            setResult(96, new Intent().putExtra("com.lanmerel.tv.commondemo.Error", e));
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {


        }

        @Override
        public void onScale(float currentScale) {


        }
    };


    /**
     * 设置图片加载信息
     *
     * @param intent intent
     */
    public final void setImageData(@NonNull Intent intent) {
        // Both URIs are required; the output URI may be replaced by FileUtils.replaceOutputUri
        // before loading.
        Uri inputUri = intent.getParcelableExtra("com.lanmerel.tv.commondemo.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.lanmerel.tv.commondemo.OutputUri");
        // Runs first so the crop view has its limits and isUseCustomBitmap is set before
        // setImageUri is called.
        processOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                // Any exception from replacing the URI or starting the load is caught and returned
                // as the error result.
                Uri targetOutputUrl = FileUtils.replaceOutputUri(this, isForbidCropGifWebp, inputUri, outputUri);
                mViewBinding.cropView.getCropImageView().setImageUri(inputUri, targetOutputUrl, isUseCustomBitmap);
            } catch (Exception e) {
                setResult(96, new Intent().putExtra("com.lanmerel.tv.commondemo.Error", e));
                finish();
            }
        } else {
            // A missing URI is reported as a NullPointerException carried in the result, not
            // thrown.
            setResult(96, new Intent().putExtra("com.lanmerel.tv.commondemo.Error", new NullPointerException("Both input and output Uri must be specified")));
            finish();
        }
    }


    /**
     * 获取配置参数
     *
     * @param intent intent
     */
    public final void processOptions(@NonNull Intent intent) {

        // An empty or absent name keeps JPEG; a non-empty name must match a Bitmap.CompressFormat
        // constant exactly, since valueOf throws for anything else.
        String compressionFormatName = intent.getStringExtra("com.lanmerel.tv.commondemo.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        // compressFormat is null only when the name was empty, so this falls back to
        // DEFAULT_COMPRESS_FORMAT.
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        mCompressQuality = intent.getIntExtra("com.lanmerel.tv.commondemo.CompressionQuality", DEFAULT_COMPRESS_QUALITY);

        int[] allowedGestures = intent.getIntArrayExtra("com.lanmerel.tv.commondemo.AllowedGestures");
        // An array of any length other than TABS_COUNT (3) is ignored and the defaults are kept,
        // which keeps the index reads in setAllowedGestures in bounds.
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }

        isUseCustomBitmap = intent.getBooleanExtra("com.lanmerel.tv.commondemo.CustomLoaderCropBitmap", false);
        // Crop image view options
        mViewBinding.cropView.getCropImageView().setMaxBitmapSize(intent.getIntExtra("com.lanmerel.tv.commondemo.MaxBitmapSize", 0));
        // The zoom cap defaults to 10.0F and the snap-back animation to 500 ms unless the extras
        // override them.
        mViewBinding.cropView.getCropImageView().setMaxScaleMultiplier(intent.getFloatExtra("com.lanmerel.tv.commondemo.MaxScaleMultiplier", 10.0F));
        mViewBinding.cropView.getCropImageView().setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.lanmerel.tv.commondemo.ImageToCropBoundsAnimDuration", 500));
        mViewBinding.cropView.getOverlayView().setFreestyleCropEnabled(intent.getBooleanExtra("com.lanmerel.tv.commondemo.FreeStyleCrop", false));
        mViewBinding.cropView.getOverlayView().setDragSmoothToCenter(intent.getBooleanExtra("com.lanmerel.tv.commondemo.DragSmoothToCenter", false));
        // Overlay view options
        mViewBinding.cropView.getOverlayView().setDimmedColor(intent.getIntExtra("com.lanmerel.tv.commondemo.DimmedLayerColor", getResources().getColor(R.color.color_000000_50)));
        // The circle stroke color defaults to the same color resource as the dimmed layer.
        mViewBinding.cropView.getOverlayView().setCircleStrokeColor(intent.getIntExtra("com.lanmerel.tv.commondemo.CircleStrokeColor", getResources().getColor(R.color.color_000000_50)));
        mViewBinding.cropView.getOverlayView().setCircleDimmedLayer(intent.getBooleanExtra("com.lanmerel.tv.commondemo.CircleDimmedLayer", false));
        mViewBinding.cropView.getOverlayView().setShowCropFrame(intent.getBooleanExtra("com.lanmerel.tv.commondemo.ShowCropFrame", true));
        mViewBinding.cropView.getOverlayView().setCropFrameColor(intent.getIntExtra("com.lanmerel.tv.commondemo.CropFrameColor", getResources().getColor(R.color.color_FFFFFF)));
        mViewBinding.cropView.getOverlayView().setCropFrameStrokeWidth(intent.getIntExtra("com.lanmerel.tv.commondemo.CropFrameStrokeWidth", ScreenFit.dp2px_(this, 1)));
        mViewBinding.cropView.getOverlayView().setShowCropGrid(intent.getBooleanExtra("com.lanmerel.tv.commondemo.ShowCropGrid", true));
        // Row and column counts of the grid both default to 2.
        mViewBinding.cropView.getOverlayView().setCropGridRowCount(intent.getIntExtra("com.lanmerel.tv.commondemo.CropGridRowCount", 2));
        mViewBinding.cropView.getOverlayView().setCropGridColumnCount(intent.getIntExtra("com.lanmerel.tv.commondemo.CropGridColumnCount", 2));
        mViewBinding.cropView.getOverlayView().setCropGridColor(intent.getIntExtra("com.lanmerel.tv.commondemo.CropGridColor", getResources().getColor(R.color.color_FFFFFF_50)));
        mViewBinding.cropView.getOverlayView().setCropGridStrokeWidth(intent.getIntExtra("com.lanmerel.tv.commondemo.CropGridStrokeWidth", ScreenFit.dp2px_(this, 1)));
        // The CircleStrokeWidth extra feeds setDimmedStrokeWidth, defaulting to the same
        // ScreenFit.dp2px_(this, 1) width as the frame and grid strokes.
        mViewBinding.cropView.getOverlayView().setDimmedStrokeWidth(intent.getIntExtra("com.lanmerel.tv.commondemo.CircleStrokeWidth", ScreenFit.dp2px_(this, 1)));

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.lanmerel.tv.commondemo.AspectRatioX", -1.0F);
        // The -1.0F defaults mark the ratio as not given, since only values >= 0 enter the first
        // branch.
        float aspectRatioY = intent.getFloatExtra("com.lanmerel.tv.commondemo.AspectRatioY", -1.0F);
        int aspectRatioSelectedByDefault = intent.getIntExtra("com.lanmerel.tv.commondemo.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.lanmerel.tv.commondemo.AspectRatioOptions");

        // Explicit X and Y win over the list; for example 16 and 9 give 1.777…, while 0 and 0 give
        // NaN, which becomes 0.0F.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            float targetAspectRatio = aspectRatioX / aspectRatioY;
            mViewBinding.cropView.getCropImageView().setTargetAspectRatio(Float.isNaN(targetAspectRatio) ? 0.0F : targetAspectRatio);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            float targetAspectRatio = aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY();
            mViewBinding.cropView.getCropImageView().setTargetAspectRatio(Float.isNaN(targetAspectRatio) ? 0.0F : targetAspectRatio);
        } else {
            // Reached when neither source is given or the default index is past the list end; the
            // ratio gets the same 0.0F a NaN ratio gets.
            mViewBinding.cropView.getCropImageView().setTargetAspectRatio(0.0F);
        }


        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.lanmerel.tv.commondemo.MaxSizeX", 0);
        // Both limits must be positive; if either is 0 or negative, neither setter is called.
        int maxSizeY = intent.getIntExtra("com.lanmerel.tv.commondemo.MaxSizeY", 0);

        if (maxSizeX > 0 && maxSizeY > 0) {
            mViewBinding.cropView.getCropImageView().setMaxResultImageSizeX(maxSizeX);
            mViewBinding.cropView.getCropImageView().setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * tab indexes mAllowedGestures, so callers must pass 0 to TABS_COUNT - 1; for example mode ALL
     * enables scaling and rotation, and NONE enables neither.
     */
    public final void setAllowedGestures(int tab) {
        mViewBinding.cropView.getCropImageView().setScaleEnabled(mAllowedGestures[tab] == ALL || mAllowedGestures[tab] == SCALE);
        mViewBinding.cropView.getCropImageView().setRotateEnabled(mAllowedGestures[tab] == ALL || mAllowedGestures[tab] == ROTATE);
        // Dragging is read from the intent on each call and defaults to enabled, independent of
        // the gesture mode.
        mViewBinding.cropView.getCropImageView().setGestureEnabled(getIntent().getBooleanExtra("com.lanmerel.tv.commondemo.isDragImages", true));
    }


    /**
     * 裁剪并保存图片
     */
    public void cropAndSaveImage() {
        // The crop image view does the cropping and reports back through the callback; the screen
        // finishes on either outcome.
        mViewBinding.cropView.getCropImageView().cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {

                // The ratio is read from the crop view at crop time rather than from a stored
                // copy.
                setResultUri(resultUri, mViewBinding.cropView.getCropImageView().getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                finish();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                setResult(96, new Intent().putExtra("com.lanmerel.tv.commondemo.Error", t));
                finish();
            }
        });
    }


    /**
     * 返回结果
     */
    public final void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {

        // The input URI is read again from the intent and passed to FileUtils.getInputPath for the
        // CropInputOriginal extra.
        Uri inputUri = getIntent().getParcelableExtra("com.lanmerel.tv.commondemo.InputUri");
        // The cropped file's URI goes under MediaStore.EXTRA_OUTPUT; width, height and offsets
        // come unchanged from the crop callback.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri).putExtra("com.lanmerel.tv.commondemo.CropAspectRatio", resultAspectRatio).putExtra("com.lanmerel.tv.commondemo.ImageWidth", imageWidth).putExtra("com.lanmerel.tv.commondemo.ImageHeight", imageHeight).putExtra("com.lanmerel.tv.commondemo.OffsetX", offsetX).putExtra("com.lanmerel.tv.commondemo.OffsetY", offsetY).putExtra("com.lanmerel.tv.commondemo.CropInputOriginal", FileUtils.getInputPath(inputUri)));
    }

}
