/*
 * Single process-wide access point to the application's IApp: callers reach it through
 * getInstance, and both getters forward to whatever setApp stored, returning null until an IApp
 * has been set.
 */
package com.component.component_mine.activity.pictureSelector.selector.base;

import android.content.Context;

import com.component.component_mine.activity.pictureSelector.selector.engine.PictureSelectorEngine;

/**
 * Holds the IApp the module registered (MineApp).
 */
public class PictureAppMaster implements IApp {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private IApp app;

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }

    public IApp getApp() {
        return app;
    }

    @Override
    public Context getAppContext() {
        return app == null ? null : app.getAppContext();
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return app == null ? null : app.getPictureSelectorEngine();
    }
}
