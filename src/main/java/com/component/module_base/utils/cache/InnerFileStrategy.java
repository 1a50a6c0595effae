/*
 * Points the file cache at a subdirectory of PathUtil.getStoragePath(context); for example,
 * dirName "json" gives that path followed by "/json/".
 */
package com.component.module_base.utils.cache;

import android.content.Context;

import com.component.module_base.utils.PathUtil;

import java.io.File;

public class InnerFileStrategy extends BaseFileStrategy {

    public InnerFileStrategy(Context context, String dirName) {
        super(PathUtil.getStoragePath(context) + File.separator + dirName + File.separator);
    }
}
