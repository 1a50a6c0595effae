package com.component.module_base.utils.cache;

/**
 * Stores string entries keyed by file name. readCache returns null when there is no usable entry.
 */
public interface CacheStrategy {
    /**
     * 写入本地缓存
     *
     * @param fileName    缓存文件命名
     * @param fileContent 存入缓存的内容
     */
    void writeCache(String fileName, String fileContent);
    void writeCache(String fileName, String fileContent,long maxAge);
    String readCache(String fileName,boolean isValid);
}
