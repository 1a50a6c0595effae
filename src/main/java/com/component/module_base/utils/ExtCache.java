package com.component.module_base.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A small disk key-value store in the app's files directory (filesDir/name/ext.properties), as
 * DiskLruCacheDelegate keeps its own: values survive restarts and a clearing of the cache.
 * initCache must run first (BaseModuleInit does); before that reads give the defaults and writes
 * are dropped.
 */
public class ExtCache {

    public static File cacheFile;
    public static final Properties properties = new Properties();

    public static synchronized void initCache(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheFile = new File(dir, "ext.properties");
        properties.clear();
        if (cacheFile.exists()) {
            try (FileInputStream in = new FileInputStream(cacheFile)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized long getLong(String key) {
        String value = properties.getProperty(key);
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static synchronized void setLong(String key, long value) {
        properties.setProperty(key, String.valueOf(value));
        save();
    }

    public static void save() {
        if (cacheFile == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
