package com.component.component_mine.activity.pictureSelector.selector.interfaces;

import android.content.Context;

import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Compresses the selected media; the listener gets the same list with compressPath filled in.
 */
public interface CompressEngine {

    void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener);
}
