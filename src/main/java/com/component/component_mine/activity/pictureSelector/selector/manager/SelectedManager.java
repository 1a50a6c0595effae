/*
 * Keeps selector state in static fields shared across the process: a list of chosen media without
 * duplicates, guarded by the class lock, and the album now shown, which is set and read without
 * locking.
 */
package com.component.component_mine.activity.pictureSelector.selector.manager;

import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMediaFolder;

import java.util.ArrayList;

/**
 * The current selection and the album shown, shared by the selector's pages.
 */
public final class SelectedManager {

    private static final ArrayList<LocalMedia> selectedResult = new ArrayList<>();
    private static LocalMediaFolder currentLocalMediaFolder;

    /**
     * Hands out the live list itself, so callers see later adds and clears, and any change they
     * make goes straight into the shared state.
     */
    public static synchronized ArrayList<LocalMedia> getSelectedResult() {
        return selectedResult;
    }

    public static synchronized void addSelectResult(LocalMedia media) {
        // Duplicates are found by contains, that is by LocalMedia.equals, so adding an equal item
        // twice keeps one entry.
        if (!selectedResult.contains(media)) {
            selectedResult.add(media);
        }
    }

    public static synchronized void clearSelectResult() {
        selectedResult.clear();
    }

    public static LocalMediaFolder getCurrentLocalMediaFolder() {
        return currentLocalMediaFolder;
    }

    public static void setCurrentLocalMediaFolder(LocalMediaFolder folder) {
        currentLocalMediaFolder = folder;
    }
}
