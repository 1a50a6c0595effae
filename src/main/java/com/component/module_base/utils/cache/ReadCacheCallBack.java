/*
 * Callback for CacheWorker reads; onReadCacheSuccess does nothing unless overridden.
 */
package com.component.module_base.utils.cache;

public abstract class ReadCacheCallBack {
    public void onReadCacheSuccess(String cache){}
}
