/*
 * Keeps an in-memory, process-wide list of at most ten highlight positions, keyed by media id and
 * highlight video id. put updates a matching entry and moves it to the end; otherwise it appends a
 * new entry, first evicting the one at index 0 when the list is full. getPosition reads and
 * removes in a single step, so a saved position is returned only once. The public methods
 * synchronize on the single instance.
 */
package com.ju.component.publicbusiness.detail.player.cache;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

public class HighlightCacheManager {
    private final static String TAG = "HighlightCacheManager";
    private final static HighlightCacheManager INSTANCE = new HighlightCacheManager();
    /**
     * List order is age order: index 0 holds the entry that was put least recently, and that is
     * the one evicted.
     */
    private final static ArrayList<HighlightCacheEntity> CACHE = new ArrayList<>();

    private final static int CACHE_MAX = 10;

    private HighlightCacheManager() {

    }

    public static HighlightCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(long mediaId, long highlightVideoId, int position) {
        HighlightCacheEntity cache = findCacheEntity(mediaId, highlightVideoId);
        LogUtil.d(TAG, "put entity : ", cache);
        if(cache != null){
            cache.position = position;
            // Removing and re-adding moves a refreshed entry to the end; for example, updating the
            // entry at index 0 saves it from the next eviction.
            if(CACHE.remove(cache)){
                CACHE.add(cache);
            }
            return;
        }
        cache = new HighlightCacheEntity(mediaId, highlightVideoId, position);
        // For example, with ten entries, a new pair drops the entry at index 0 and is appended,
        // which leaves ten.
        if(CACHE.size() >= CACHE_MAX){
            CACHE.remove(0);
        }
        CACHE.add(cache);
    }

    public synchronized int getPosition(long mediaId, long highlightVideoId) {
        HighlightCacheEntity cache = findCacheEntity(mediaId, highlightVideoId);
        if(cache != null){
            // Reading consumes the entry, so a second call for the same pair returns 0.
            int sec = cache.position;
            CACHE.remove(cache);
            return sec;
        }
        // A missing pair also yields 0, the same as a stored position of 0.
        return 0;
    }

    public synchronized boolean remove(long mediaId, long highlightVideoId) {
        HighlightCacheEntity cache = findCacheEntity(mediaId, highlightVideoId);
        if(cache != null){
            return CACHE.remove(cache);
        }
        return false;
    }

    /**
     * Linear scan for the first entry whose two ids both match; it is called only from the
     * synchronized methods, which hold the lock.
     */
    private HighlightCacheEntity findCacheEntity(long mediaId, long highlightVideoId){
        int size = CACHE.size();
        if(size <= 0){
            return null;
        }
        for (int i = 0; i < size; i++) {
            HighlightCacheEntity item = CACHE.get(i);
            if(item == null){
                continue;
            }
            if(item.equalEntity(mediaId, highlightVideoId)){
                return item;
            }
        }
        return null;
    }



}
