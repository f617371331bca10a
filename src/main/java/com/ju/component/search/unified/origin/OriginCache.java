/*
 * Process-wide in-memory cache of hot-search word responses, keyed by language pattern id and
 * scene code. save stores only responses with a non-empty word list, together with the current
 * time. load serves an entry at most one minute old through the callback and evicts older ones. It
 * returns true only when the callback has run, so on false the caller must fetch the words itself.
 */
package com.ju.component.search.unified.origin;

import android.content.Context;

import com.ju.component.search.hotWord.OriginWordResp;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class OriginCache {
    private static final String TAG = "OriginCache";
    /**
     * Static and concurrent, so every caller in the process shares the same entries.
     */
    private static Map<String, CacheEntry> sCacheMap = new ConcurrentHashMap<>();

    public static boolean load(Context context, OriginWordParam param, OriginWordCallback callback) {
        if (context == null || param == null || callback == null) {
            return false;
        }
        // The key joins the two fields with "_": id 3 and scene 7 give "3_7". save builds the key
        // the same way.
        String key = param.languagePatternId + "_" + param.sceneCode;
        CacheEntry entry = sCacheMap.get(key);
        LogUtil.d(TAG, "load: entry=", entry);
        if (entry != null && entry.resp != null && entry.resp.getWordList() != null && !entry.resp.getWordList().isEmpty()) {
            long now = System.currentTimeMillis();
            // Entries more than 60000 ms old are evicted; an entry exactly 60000 ms old is still
            // served.
            if (now - entry.timestamp > TimeUnit.MINUTES.toMillis(1)) {
                sCacheMap.remove(key);
            } else {
                // The callback runs synchronously on the caller's thread, with a null param.
                callback.onSuccess(entry.resp, (OriginWordParam) null);
                return true;
            }
        }
        return false;
    }

    public static void save(Context context, OriginWordParam param, OriginWordResp resp) {
        if (context == null || param == null || resp == null) {
            return;
        }
        String key = param.languagePatternId + "_" + param.sceneCode;
        // An empty or null word list is not stored, and any existing entry for the key is left in
        // place.
        boolean result = resp.getWordList() == null || resp.getWordList().isEmpty();
        if(result){
            return;
        }
        LogUtil.d(TAG, "save: key=", key, ", resp=", resp);
        long now = System.currentTimeMillis();
        // Saving again under the same key replaces the entry and restarts its one-minute lifetime.
        sCacheMap.put(key, new CacheEntry(resp, now));
    }

    /**
     * Pairs a response with its save time in epoch milliseconds.
     */
    private static class CacheEntry {
        OriginWordResp resp;
        long timestamp;

        CacheEntry(OriginWordResp resp, long timestamp) {
            this.resp = resp;
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            return "CacheEntry{" +
                    "resp=" + resp +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }
}
