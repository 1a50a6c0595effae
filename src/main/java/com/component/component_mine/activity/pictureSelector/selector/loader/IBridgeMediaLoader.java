package com.component.component_mine.activity.pictureSelector.selector.loader;

import android.content.Context;

import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMediaFolder;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnCallbackListener;

import java.util.List;

/**
 * Reads the albums of the device's media.
 */
public abstract class IBridgeMediaLoader {
    protected final Context mContext;
    protected final PictureSelectionConfig mConfig;

    public IBridgeMediaLoader(Context context, PictureSelectionConfig config) {
        this.mContext = context;
        this.mConfig = config;
    }

    /**
     * All albums; the first is the whole collection. The listener runs on the main thread.
     */
    public abstract void loadAllAlbum(OnCallbackListener<List<LocalMediaFolder>> listener);
}
