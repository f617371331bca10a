/*
 * Keeps a process-wide cache of bitmaps keyed by URL string, shared by every caller through static
 * methods. The backing map is an access-ordered LinkedHashMap that adds up each Bitmap's
 * allocation size. Before each insert it drops the least recently used entries until the total
 * fits the budget, which is 50 MB, or 200 MB on a 4K display, chosen once when the static map is
 * created.
 */
package com.ju.middleware.ui.card.draw;

import android.graphics.Bitmap;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ElementBitmapManager {
    private static final String TAG = "ElementBitmapManager";
    private static final HashMap<String, Bitmap> sMarkBitmapList = new MemoryLimitedMap<>();
    public static boolean sBootTime = false;

    /**
     * A hit also marks the entry as most recently used, because the map is built with access
     * order.
     */
    public static Bitmap getElementBitmap(String element) {
        return sMarkBitmapList.get(element);
    }

    public static ArrayList<String> getElementUrls() {
        return new ArrayList<>(sMarkBitmapList.keySet());
    }

    /**
     * An existing non-null entry is never replaced, so a second bitmap for the same URL is
     * dropped; the lookup itself also refreshes that entry's LRU position.
     */
    public static void putElementBitmap(String url, Bitmap bitmap) {
        if (sMarkBitmapList.get(url) == null) {
            sMarkBitmapList.put(url, bitmap);
        }
    }

    public static void clearCacheMap() {
        LogUtil.d("Preload_video_dynamic", "boot time passed");
        if (sMarkBitmapList != null) {
            sMarkBitmapList.clear();
            sBootTime = false;
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's put skips the first-insert check of
     * putElementBitmap but still goes through the memory budget.
     */
    public static HashMap<String, Bitmap> getMarkBitmapList() {
        return sMarkBitmapList;
    }


    private static class MemoryLimitedMap<K, V> extends LinkedHashMap<K, V> {
        // 非 4K：50mb    4K：200mb
        private static final int MAX_CACHE_BITMAP_COUNT = 50 * 1024 * 1024;
        private static final int MAX_CACHE_BITMAP_COUNT_4K = 200 * 1024 * 1024;

        private final long maxMemoryBytes;          // 设定的最大内存阈值
        private long currentMemoryUsage = 0;        // 计算当前内存使用量

        // 需要 LinkedHashMap 支持访问顺序（accessOrder = true）
        public MemoryLimitedMap() {
            super(64, 0.75f, true); // 使用基类的 LRU 排序机制
            boolean is4K = ViewUtils.is4K();
            maxMemoryBytes = is4K ? MAX_CACHE_BITMAP_COUNT_4K : MAX_CACHE_BITMAP_COUNT;
            LogUtil.d(TAG, "MemoryLimitedMap: ", is4K);
        }

        @Override
        public V put(K key, V value) {
            // 计算新条目的内存占用
            long newEntrySize = calculateEntryMemory(value);
            currentMemoryUsage += newEntrySize;

            // 如果超过内存限制，移除最老的条目
            while (currentMemoryUsage > maxMemoryBytes && !isEmpty()) {
                Map.Entry<K, V> eldestEntry = entrySet().iterator().next();
                remove(eldestEntry.getKey());
                LogUtil.d(TAG, "put: remove");
            }
            LogUtil.d(TAG, "put: ", newEntrySize, currentMemoryUsage);
            return super.put(key, value);
        }

        // 计算单个条目的内存占用，只有 Bitmap 计入
        private long calculateEntryMemory(V value) {
            // Values that are not Bitmaps, or whose size lookup throws, count as zero bytes.
            if (value instanceof Bitmap) {
                int codeCount = 0;
                try {
                    codeCount = ((Bitmap) value).getAllocationByteCount();
                } catch (Exception e) {
                    LogUtil.w(TAG, "calculateEntryMemory: ");
                    return 0;
                }
                return codeCount;
            }
            return 0;
        }

        @Override
        public V remove(Object key) {
            V removedValue = super.remove(key);
            if (removedValue != null) {
                // 更新当前内存使用量
                currentMemoryUsage -= calculateEntryMemory(removedValue);
            }
            return removedValue;
        }

        @Override
        public void clear() {
            super.clear();
            currentMemoryUsage = 0;
        }
    }
}
