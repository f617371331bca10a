package com.ju.lib.utils.base;

import android.util.LruCache;

/**
 * 线程安全的 LRU 缓存; 容量按条目数计, 超出时淘汰最久未用的条目。
 */
public class JuLruCache<K, V> extends LruCache<K, V> {

    public JuLruCache(int maxSize) {
        super(maxSize);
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

    public int sizeOfCache() {
        return size();
    }
}
