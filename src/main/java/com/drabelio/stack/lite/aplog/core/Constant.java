package com.drabelio.stack.lite.aplog.core;

public class Constant {
    /**
     * Folder under filesDir where full log files wait for upload.
     */
    public static final String UPLOAD_FILE_PATH = "zmdap_upload";
    public static final String CATEGORY_BEHAVIOR = "behavior";
    /**
     * Separates entries inside a log file.
     */
    public static final String ENTRY_SEPARATOR = "$$";
}
