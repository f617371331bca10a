package com.ju.lib.utils.base;

import android.util.LruCache;

/**
 * 按条目数限制大小的 LRU 缓存。子类可重写 entryRemoved 在条目被淘汰或移除时做清理。
 */
public class JuCountCache<K, V> extends LruCache<K, V> {

    private final int mMaxCount;

    public JuCountCache(int maxCount) {
        super(maxCount);
        mMaxCount = maxCount;
    }

    /**
     * key 为 null 时返回 null
     */
    public V getData(K key) {
        return key == null ? null : get(key);
    }

    /**
     * key 或 value 为 null 时不存
     */
    public V putData(K key, V value) {
        if (key == null || value == null) {
            return null;
        }
        return put(key, value);
    }

    public V removeData(K key) {
        return key == null ? null : remove(key);
    }

    /**
     * 清空缓存, 每个条目都经过 entryRemoved
     */
    public void clearCache() {
        evictAll();
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public int sizeOfCache() {
        return size();
    }
}
