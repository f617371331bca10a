/*
 * A LinkedHashMap in access order that drops the least recently used entry once it holds more than
 * capacity entries. It also remembers the eldest entry seen by the last put.
 */
package com.ju.vod.data_manager;

import com.ju.lib.utils.log.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近最少使用缓存表
 *
 * @param <K> 键
 * @param <V> 值
 */
public class LRUCacheLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private static final String TAG = "LRUCacheLinkedHashMap";
    private int capacity;
    private Map.Entry<K, V> mPopEntry;

    LRUCacheLinkedHashMap(int capacity) {
        // The true flag orders entries by access, so get moves a key to the newest end. With
        // capacity 2, putting a and b, reading a, then putting c evicts b.
        super(capacity, 0.75F, true);
        this.capacity = capacity;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        LogUtil.d(TAG, "removeEldestEntry key=", eldest.getKey());
        // Recorded on every put of a new key, whether or not the entry is removed; removal happens
        // only when the size exceeds capacity. A put that replaces an existing key leaves this
        // null.
        mPopEntry = eldest;
        return size() > capacity;
    }

    @Override
    public synchronized V get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        mPopEntry = null;
        return super.put(key, value);
    }

    public synchronized Map.Entry<K, V> getPopEntry() {
        return mPopEntry;
    }
}
