package com.component.component_mine.activity.pictureSelector.selector.base;

import android.content.Context;

import com.component.component_mine.activity.pictureSelector.selector.engine.PictureSelectorEngine;

/**
 * The application as the picture selector sees it.
 */
public interface IApp {

    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}
