/*
 * Fluent builder for one picture selection. Construction replaces the shared
 * PictureSelectionConfig with a fresh default instance, and each setter writes one setting into it
 * or into a static engine slot. forResult then stores the listener, clears the previous selection
 * state and navigates to the selection page. The settings live in shared static state rather than
 * in the builder, so creating a second model resets whatever the first one configured.
 */
package com.component.component_mine.activity.pictureSelector.selector.base;

import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;
import com.component.component_mine.activity.pictureSelector.selector.engine.CropEngine;
import com.component.component_mine.activity.pictureSelector.selector.engine.ImageEngine;
import com.component.component_mine.activity.pictureSelector.selector.engine.SandboxFileEngine;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.CompressEngine;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnResultCallbackListener;
import com.component.component_mine.activity.pictureSelector.selector.manager.SelectedManager;

/**
 * Builder of one selection: the settings go to a fresh PictureSelectionConfig, forResult opens the
 * selection page (/mine/SelectPictureActivity), which reports to the listener.
 */
public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        // getCleanInstance discards the previous shared settings, so anything configured before
        // this constructor runs is lost.
        this.config = PictureSelectionConfig.getCleanInstance();
        this.config.chooseMode = chooseMode;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        // Engines are static fields of PictureSelectionConfig. They outlive this builder and apply
        // to every later selection until they are replaced or destroy clears them.
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setCropEngine(CropEngine engine) {
        PictureSelectionConfig.cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressEngine engine) {
        PictureSelectionConfig.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(SandboxFileEngine engine) {
        PictureSelectionConfig.sandboxFileEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        config.language = language;
        return this;
    }

    public PictureSelectionModel setQuerySortOrder(String sortOrder) {
        config.sortOrder = sortOrder;
        return this;
    }

    public PictureSelectionModel setOutputCameraDir(String dir) {
        config.outPutCameraDir = dir;
        return this;
    }

    public PictureSelectionModel isDisplayTimeAxis(boolean displayTimeAxis) {
        config.isDisplayTimeAxis = displayTimeAxis;
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean pageStrategy) {
        config.isPageStrategy = pageStrategy;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        config.isDisplayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean withVideoImage) {
        config.isWithVideoImage = withVideoImage;
        return this;
    }

    public PictureSelectionModel isDirectReturnSingle(boolean directReturnSingle) {
        config.isDirectReturnSingle = directReturnSingle;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        config.isGif = gif;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // The activity is only checked for null here. If it has been collected, or a detached
        // fragment gave none, the call returns without navigating and the listener is never
        // called.
        if (selector.getActivity() == null) {
            return;
        }
        // The listener is kept in a static slot so that it is still reachable after navigation
        // leaves this builder behind.
        PictureSelectionConfig.onResultCallListener = listener;
        // Clearing the earlier result and the current folder first keeps a previous selection from
        // carrying over into this one.
        SelectedManager.clearSelectResult();
        SelectedManager.setCurrentLocalMediaFolder(null);
        MineRouterNavigateManager.navigateSelectPicturePage();
    }
}
