/*
 * Builder for the crop page's launch intent. of stores the input Uri, output Uri and data list in
 * a Bundle, withOptions and withAspectRatio add more keys, and getIntent or start copy that Bundle
 * into one Intent aimed at CropPictureActivity. Every key is EXTRA_PREFIX plus a suffix, and the
 * page must read the same strings. A later put overwrites an earlier one under the same key, so
 * whichever of withOptions and withAspectRatio is called last sets the ratio. setImageEngine
 * writes a static shared by all builders, not the Bundle.
 */
package com.component.component_mine.activity.pictureSelector.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.component.component_mine.activity.pictureSelector.cropPicture.CropPictureActivity;

import java.util.ArrayList;

/**
 * Builds the intent of the crop page (CropPictureActivity); the extras carry the names the page
 * reads ("com.lanmerel.tv.commondemo." + name).
 */
public class UCrop {
    /**
     * Changing this prefix changes every extra name, and the crop page has to build its keys from
     * the same value.
     */
    public static final String EXTRA_PREFIX = "com.lanmerel.tv.commondemo";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_CROP_DATA_SOURCE = EXTRA_PREFIX + ".CropDataSource";

    /**
     * One Intent per builder: each getIntent call sets its class again and merges the Bundle in
     * again, so repeated calls return the same object.
     */
    private final Intent mCropIntent = new Intent();
    private final Bundle mCropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
        mCropOptionsBundle.putStringArrayList(EXTRA_CROP_DATA_SOURCE, dataSource);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        // Copies the option keys present at call time; values set on the Options object afterwards
        // do not reach this Bundle unless withOptions is called again.
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropOptionsBundle.putFloat(EXTRA_PREFIX + ".AspectRatioX", x);
        mCropOptionsBundle.putFloat(EXTRA_PREFIX + ".AspectRatioY", y);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        // Static rather than per intent, so the engine stays until UCropDevelopConfig.destroy
        // clears it, and a second builder replaces the first builder's engine.
        UCropDevelopConfig.imageEngine = engine;
    }

    public Intent getIntent(Context context) {
        mCropIntent.setClass(context, CropPictureActivity.class);
        // putExtras merges, so keys already in the Intent from an earlier call stay unless the
        // Bundle overwrites them.
        mCropIntent.putExtras(mCropOptionsBundle);
        return mCropIntent;
    }

    /**
     * Opens the crop page; its result reaches activity.onActivityResult under requestCode.
     */
    public void start(Context context, Activity activity, int requestCode) {
        // context only sets the target class; the launch goes through activity.
        activity.startActivityForResult(getIntent(context), requestCode);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        // With a Fragment, the result comes back to fragment.onActivityResult under requestCode.
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /**
     * The crop page's settings.
     */
    public static class Options {
        /**
         * Values collected here reach the page only through UCrop.withOptions.
         */
        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            // Stored by enum name, so JPEG is written as the text "JPEG", which
            // Bitmap.CompressFormat.valueOf turns back into the constant.
            mOptionBundle.putString(EXTRA_PREFIX + ".CompressionFormatName", format.name());
        }

        public void setCompressionQuality(int quality) {
            mOptionBundle.putInt(EXTRA_PREFIX + ".CompressionQuality", quality);
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".FreeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".ShowCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".ShowCropGrid", show);
        }

        public void setCircleDimmedLayer(boolean circle) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".CircleDimmedLayer", circle);
        }

        public void withAspectRatio(float x, float y) {
            mOptionBundle.putFloat(EXTRA_PREFIX + ".AspectRatioX", x);
            mOptionBundle.putFloat(EXTRA_PREFIX + ".AspectRatioY", y);
        }

        public void withMaxResultSize(int width, int height) {
            // Two separate int keys, one per side, written as given, with no check for zero or
            // negative values.
            mOptionBundle.putInt(EXTRA_PREFIX + ".MaxSizeX", width);
            mOptionBundle.putInt(EXTRA_PREFIX + ".MaxSizeY", height);
        }

        public void setCropOutputPathDir(String dir) {
            mOptionBundle.putString(EXTRA_PREFIX + ".OutputUriDir", dir);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".DragSmoothToCenter", smooth);
        }

        public void isUseCustomLoaderBitmap(boolean custom) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".CustomLoaderCropBitmap", custom);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".ForbidCropGifWebp", forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            mOptionBundle.putBoolean(EXTRA_PREFIX + ".ForbidSkipCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            mOptionBundle.putFloat(EXTRA_PREFIX + ".MaxScaleMultiplier", multiplier);
        }
    }
}
