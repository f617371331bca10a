/*
 * Wraps one static LRU cache shared by every CacheBean instance, built with a capacity argument of
 * 2 * 1024 * 1024 = 2097152.
 */
package com.ju.syscommon.bean;

import com.ju.lib.utils.base.JuLruCache;
import com.ju.lib.utils.log.LogUtil;

public class CacheBean extends AbsBean {

    private static int DEFAULT_CACHE_SIZE = 2 * 1024 * 1024;
    private static final JuLruCache<String, Object> sCache = new JuLruCache<String, Object>(DEFAULT_CACHE_SIZE);

    public void clear() {
        sCache.evictAll();
    }

    public int getCacheSize() {
        return sCache.sizeOfCache();
    }

    public Object getCacheData(String requestType) {
        return sCache.getData(requestType);
    }

    /**
     * A null id is logged and ignored. Only puts lock on the cache; reads and clears do not.
     */
    public void putCacheData(String id, Object response) {
        if (id == null) {
            LogUtil.w("CacheBean", "putCacheData() id is null");
            return;
        }
        synchronized (sCache) {
            sCache.put(id, response);
        }
    }
}
