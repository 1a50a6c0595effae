/*
 * Builds the Fresco image pipeline configuration on top of an OkHttp client. getConfig reads the
 * bitmap format, timeout and optional proxy from the caller's InitConfig, or uses fixed defaults
 * when it is null, then hands the finished client to the OkHttp pipeline factory. The disk cache
 * is routed through CatchDiskStorageFactory, which creates CatchDiskStorage so that failures while
 * listing cached entries stay inside the cache.
 */
package com.lanmerel.tv.imageload.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.facebook.cache.common.CacheErrorLogger;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.DynamicDefaultDiskStorage;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.DiskStorageCacheFactory;
import com.facebook.imagepipeline.core.DynamicDefaultDiskStorageFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lanmerel.tv.imageload.IImageFetcher;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * app 内部 fresco 配置
 */

public class FrescoConfig {

    public static ImagePipelineConfig getConfig(Context context, IImageFetcher.InitConfig config) {
        // A null config gives RGB_565 bitmaps, 5-second timeouts and empty proxy fields, so no
        // proxy is applied.
        Bitmap.Config bmpConfig = config == null ? Bitmap.Config.RGB_565 : config.getBmpConfig();
        int timeOutSecs = (config == null ? 5 : config.getTimeOutSecs());
        String proxyHost = config == null ? "" : config.getProxyServer();
        String proxyPort = config == null ? "" : config.getProxyPort();

        // One timeout value in seconds covers read, connect and write, so 5 gives each phase 5 s.
        // The connection pool keeps zero idle connections with a 1-second keep-alive.
        OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder()
                .readTimeout(timeOutSecs, TimeUnit.SECONDS)
                .connectTimeout(timeOutSecs, TimeUnit.SECONDS)
                .writeTimeout(timeOutSecs, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS));

        // Both host and port must be non-empty. The port string goes through Integer.parseInt, so
        // a non-numeric port throws NumberFormatException out of getConfig.
        if (!TextUtils.isEmpty(proxyHost) && !TextUtils.isEmpty(proxyPort)) {
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
            okBuilder.proxy(proxy);
        }

        // Downsampling and network resize/rotate let decoding produce bitmaps smaller than the
        // source image.
        return OkHttpImagePipelineConfigFactory.newBuilder(context, okBuilder.build())
                .setBitmapsConfig(bmpConfig)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .setFileCacheFactory(new DiskStorageCacheFactory(new CatchDiskStorageFactory()))
                .build();
    }

    /**
     * Disk storage that behaves like the default one, except that listing entries is guarded.
     */
    public static class CatchDiskStorage extends DynamicDefaultDiskStorage {

        public CatchDiskStorage(int version, Supplier<File> rootDirectorySupplier, String baseDirectoryName, CacheErrorLogger cacheErrorLogger) {
            super(version, rootDirectorySupplier, baseDirectoryName, cacheErrorLogger);
        }

        @Override
        public Collection<Entry> getEntries() {
            // Starts as an empty list, so when super.getEntries throws, callers get no entries
            // instead of an exception.
            Collection<Entry> entries = new ArrayList<>();
            try {
                entries = super.getEntries();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return entries;
        }
    }

    /**
     * Passes the version, directory supplier, directory name and error logger from Fresco's disk
     * cache config straight into CatchDiskStorage.
     */
    public static class CatchDiskStorageFactory extends DynamicDefaultDiskStorageFactory {
        @Override
        public DiskStorage get(DiskCacheConfig diskCacheConfig) {
            return new CatchDiskStorage(
                    diskCacheConfig.getVersion(),
                    diskCacheConfig.getBaseDirectoryPathSupplier(),
                    diskCacheConfig.getBaseDirectoryName(),
                    diskCacheConfig.getCacheErrorLogger()
            );
        }
    }
}
