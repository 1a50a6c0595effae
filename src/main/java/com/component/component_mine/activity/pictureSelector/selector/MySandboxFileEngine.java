package com.component.component_mine.activity.pictureSelector.selector;

import android.content.Context;
import android.os.Environment;

import com.component.component_mine.activity.pictureSelector.selector.engine.SandboxFileEngine;

import java.io.File;

/**
 * The selector's own folder: Sandbox under the external cache (internal cache when no external
 * storage is mounted).
 */
public class MySandboxFileEngine implements SandboxFileEngine {

    @Override
    public String getSandboxPath(Context context) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "Sandbox");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
