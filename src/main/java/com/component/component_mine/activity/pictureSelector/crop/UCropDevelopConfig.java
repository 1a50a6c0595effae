package com.component.component_mine.activity.pictureSelector.crop;

/**
 * The crop page's image engine, set by UCrop.setImageEngine and dropped when the page closes.
 */
public final class UCropDevelopConfig {

    public static UCropImageEngine imageEngine;

    public static void destroy() {
        imageEngine = null;
    }
}
