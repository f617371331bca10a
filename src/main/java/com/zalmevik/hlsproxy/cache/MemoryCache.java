/*
 * Keeps HLS files in an LRU cache whose limit counts entries rather than bytes, and logs the
 * request URI of every entry that leaves it.
 */
package com.zalmevik.hlsproxy.cache;

import android.util.LruCache;

import com.zalmevik.hlsproxy.HLSFile;
import com.zalmevik.hlsproxy.utils.Log;

public class MemoryCache extends LruCache<String, HLSFile> {
    
    private int mMaxSize;
    
    public MemoryCache(int maxSize) {
        super(maxSize);
        mMaxSize = maxSize;
    }

    // Files of type 0 do not count towards the cache size
    @Override
    protected int sizeOf(String key, HLSFile value) {
        // With maxSize 10, ten files of other types fill the cache, while any number of type-0
        // files add nothing to its size.
        return value.getType() == 0 ? 0 : 1;
    }
    
    @Override
    protected void entryRemoved(boolean evicted, String key, HLSFile oldValue,
            HLSFile newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        Log.i("[" + oldValue.getSource().getRequestUri() + "]removed, evicted " + evicted);
    }

    public int getMaxSize() {
        return mMaxSize;
    }
}
