/*
 * Wraps a CacheStrategy so that plain writes and reads are handed to ExecutorPool.execute. The
 * read result is delivered to a ReadCacheCallBack through MainLooper.runOnUiThread. The timed
 * write instead calls the strategy directly on the caller's thread.
 */
package com.component.module_base.utils.cache;

import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.ExecutorPool;

public class CacheWorker {
    public CacheStrategy mCacheStrategy;

    public CacheWorker(CacheStrategy cacheStrategy) {
        mCacheStrategy = cacheStrategy;
    }

    public void writeCache(String fileName, String fileContent) {
        // The runnable reads mCacheStrategy when it runs, so a strategy swapped in by
        // setmCacheStrategy before then is the one used.
        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                mCacheStrategy.writeCache(fileName, fileContent);
            }
        });
    }
    public void writeCache(String fileName, String fileContent,long maxAge) {
        mCacheStrategy.writeCache(fileName, fileContent,maxAge);
    }

    public void readCache(String fileName, boolean isValid,ReadCacheCallBack cacheCallBack) {
        ExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                String cache = mCacheStrategy.readCache(fileName,isValid);
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Also called with null when the strategy finds no usable entry.
                        cacheCallBack.onReadCacheSuccess(cache);
                    }
                });
            }
        });
    }

    public void setmCacheStrategy(CacheStrategy mCacheStrategy) {
        this.mCacheStrategy = mCacheStrategy;
    }

}
