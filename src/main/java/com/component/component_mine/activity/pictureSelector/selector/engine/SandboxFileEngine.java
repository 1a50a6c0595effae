package com.component.component_mine.activity.pictureSelector.selector.engine;

import android.content.Context;

/**
 * Gives the directory of the selector's own copies (crop and compress output).
 */
public interface SandboxFileEngine {

    String getSandboxPath(Context context);
}
