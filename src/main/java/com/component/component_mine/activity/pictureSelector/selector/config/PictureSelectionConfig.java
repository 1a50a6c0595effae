/*
 * Holds the settings of the current picture selection as one shared instance, plus static slots
 * for the engines and the result listener. getInstance creates the instance lazily,
 * getCleanInstance replaces it with defaults, and destroy clears the instance and every static
 * slot. writeToParcel and the Parcel constructor copy only the instance fields.
 */
package com.component.component_mine.activity.pictureSelector.selector.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.component.component_mine.activity.pictureSelector.selector.engine.CropEngine;
import com.component.component_mine.activity.pictureSelector.selector.engine.ImageEngine;
import com.component.component_mine.activity.pictureSelector.selector.engine.SandboxFileEngine;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.CompressEngine;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnResultCallbackListener;

/**
 * The settings of the current selection (one shared instance); the engines and the result
 * listener are static and are not saved with the instance state.
 */
public final class PictureSelectionConfig implements Parcelable {

    public static ImageEngine imageEngine;
    public static CropEngine cropEngine;
    public static CompressEngine compressEngine;
    public static SandboxFileEngine sandboxFileEngine;
    public static OnResultCallbackListener<LocalMedia> onResultCallListener;

    /**
     * Every caller of getInstance shares this instance. Calls made after getCleanInstance see the
     * new object, while references fetched earlier still point to the old one.
     */
    private static PictureSelectionConfig instance;

    /**
     * Holds one of the SelectMimeType values. In the default image mode, the loader skips rows
     * whose mime type is not an image.
     */
    public int chooseMode = SelectMimeType.ofImage();
    public int selectionMode = 1;
    public int language = -1;
    public int imageSpanCount = 4;
    /**
     * When empty, the loader sorts by DATE_ADDED with the newest first; any other text is passed
     * as the query's sort order.
     */
    public String sortOrder = "";
    public String cameraPath;
    public String outPutCameraDir;
    public String outPutAudioDir;
    public boolean isCameraRotateImage = true;
    public boolean isDisplayCamera = true;
    public boolean isPageStrategy = true;
    public boolean isDisplayTimeAxis = true;
    public boolean isWithVideoImage;
    public boolean isDirectReturnSingle;
    public boolean isGif;

    public PictureSelectionConfig() {
    }

    /**
     * The class-level lock makes concurrent first calls create a single instance.
     */
    public static synchronized PictureSelectionConfig getInstance() {
        if (instance == null) {
            instance = new PictureSelectionConfig();
        }
        return instance;
    }

    /**
     * Always allocates a new instance, even if one exists, and leaves the static engines and
     * listener as they are.
     */
    public static synchronized PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }

    /**
     * Drops the shared settings and the engines; the next getInstance starts from the defaults.
     */
    public static synchronized void destroy() {
        instance = null;
        imageEngine = null;
        cropEngine = null;
        compressEngine = null;
        sandboxFileEngine = null;
        onResultCallListener = null;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or every later value is read shifted.
     */
    protected PictureSelectionConfig(Parcel in) {
        chooseMode = in.readInt();
        selectionMode = in.readInt();
        language = in.readInt();
        imageSpanCount = in.readInt();
        sortOrder = in.readString();
        cameraPath = in.readString();
        outPutCameraDir = in.readString();
        outPutAudioDir = in.readString();
        // Each boolean travels as one byte: 1 for true, 0 for false.
        isCameraRotateImage = in.readByte() != 0;
        isDisplayCamera = in.readByte() != 0;
        isPageStrategy = in.readByte() != 0;
        isDisplayTimeAxis = in.readByte() != 0;
        isWithVideoImage = in.readByte() != 0;
        isDirectReturnSingle = in.readByte() != 0;
        isGif = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chooseMode);
        dest.writeInt(selectionMode);
        dest.writeInt(language);
        dest.writeInt(imageSpanCount);
        dest.writeString(sortOrder);
        dest.writeString(cameraPath);
        dest.writeString(outPutCameraDir);
        dest.writeString(outPutAudioDir);
        dest.writeByte((byte) (isCameraRotateImage ? 1 : 0));
        dest.writeByte((byte) (isDisplayCamera ? 1 : 0));
        dest.writeByte((byte) (isPageStrategy ? 1 : 0));
        dest.writeByte((byte) (isDisplayTimeAxis ? 1 : 0));
        dest.writeByte((byte) (isWithVideoImage ? 1 : 0));
        dest.writeByte((byte) (isDirectReturnSingle ? 1 : 0));
        dest.writeByte((byte) (isGif ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; rebuilds a config through the Parcel constructor.
     */
    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel in) {
            return new PictureSelectionConfig(in);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}
