package com.component.component_mine.activity.pictureSelector.selector.config;

/**
 * Keys of the picture selector's saved state.
 */
public final class PictureConfig {
    private static String key = "com.component.component_mine.pictureSelector";

    public static final String EXTRA_ALL_FOLDER_SIZE = "all_folder_size";
    public static final String EXTRA_PICTURE_SELECTOR_CONFIG = "picture_selector_config";

    /**
     * The host application's package; names the selector's extras.
     */
    public static void setKey(String packageName) {
        key = packageName;
    }

    public static String getKey() {
        return key;
    }
}
