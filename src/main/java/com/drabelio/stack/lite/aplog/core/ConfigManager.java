package com.drabelio.stack.lite.aplog.core;

/**
 * Log settings: how many entries are buffered before a write, how many a file holds before it is
 * moved for upload, and whether entries are encrypted (only with an encrypt client).
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private boolean encrypt = true;
    private int memoryCacheSize = 10;
    private int uploadLogCount = 50;
    private String rsaPub;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public void setMemoryCacheSize(int memoryCacheSize) {
        this.memoryCacheSize = memoryCacheSize;
    }

    public int getUploadLogCount() {
        return uploadLogCount;
    }

    public void setUploadLogCount(int uploadLogCount) {
        this.uploadLogCount = uploadLogCount;
    }

    public String getRsaPub() {
        return rsaPub;
    }

    public void setRsaPub(String rsaPub) {
        this.rsaPub = rsaPub;
    }
}
