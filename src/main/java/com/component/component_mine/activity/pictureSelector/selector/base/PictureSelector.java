/*
 * Starts a selection from an activity or a fragment. create wraps the host activity, and
 * openGallery hands this selector to a new PictureSelectionModel, which later checks that the
 * activity is still alive.
 */
package com.component.component_mine.activity.pictureSelector.selector.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Entry of a picture selection: PictureSelector.create(activity).openGallery(type)... forResult.
 */
public final class PictureSelector {

    /**
     * The weak reference keeps a pending selector from holding a finished activity in memory.
     */
    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        // For a detached fragment this is null, and forResult later does nothing.
        return new PictureSelector(fragment.getActivity());
    }

    /**
     * Starts a new selection of the given SelectMimeType.
     */
    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(this, selectMimeType);
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
