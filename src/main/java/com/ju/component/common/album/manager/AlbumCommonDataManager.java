/*
 * Keeps one AlbumCommonData per Context, keyed by the context's hashCode, in a lazily created
 * singleton so that each album screen sees its own id and type. getAlbumData creates an entry on
 * first request, and the id and type getters read through it. removeAlbumData drops one entry.
 * clearAllData empties the map and leaves it null until the next getAlbumData rebuilds it.
 */
package com.ju.component.common.album.manager;

import android.content.Context;

import java.util.HashMap;

/**
 * @功能描述  全局专辑管理类
 */
public class AlbumCommonDataManager {
    public static AlbumCommonDataManager getInstance() {
        return AlbumCommonDataManager.AlbumCommonDataManagerHolder.INSTANCE;
    }

    private AlbumCommonDataManager() {
    }

    /**
     * 不同的专辑实例
     * key：context.hashCode
     */
    private HashMap<Integer, AlbumCommonData> mAlbumCommonData = new HashMap<>();

    /**
     * 获取专辑实例
     *
     * @param context
     * @return
     */
    public AlbumCommonData getAlbumData(Context context) {
        if (context == null) {
            return null;
        }
        // Recreates the map that clearAllData sets to null, so lookups work again after a full
        // clear.
        if (mAlbumCommonData == null) {
            mAlbumCommonData = new HashMap<>();
        }
        if (!mAlbumCommonData.containsKey(context.hashCode())) {
            mAlbumCommonData.put(context.hashCode(), new AlbumCommonData());
        }
        return mAlbumCommonData.get(context.hashCode());
    }

    /**
     * Returns 0 only for a null context; any other context gets a new entry created as a side
     * effect if none existed, and the value is read from that entry.
     */
    public long getAlbumId(Context context) {
        AlbumCommonData albumData = getAlbumData(context);
        if (albumData == null) {
            return 0;
        }
        return albumData.getAlbumId();
    }

    public int getAlbumType(Context context) {
        AlbumCommonData albumData = getAlbumData(context);
        if (albumData == null) {
            return 0;
        }
        return albumData.getAlbumType();
    }

    // 移除部分专辑数据
    public void removeAlbumData(Context context) {
        if (context == null) {
            return;
        }
        if (mAlbumCommonData != null) {
            mAlbumCommonData.remove(context.hashCode());
        }
    }

    public void clearAllData() {
        if (mAlbumCommonData == null) {
            return;
        }
        mAlbumCommonData.clear();
        mAlbumCommonData = null;
    }

    private static class AlbumCommonDataManagerHolder {
        private static AlbumCommonDataManager INSTANCE = new AlbumCommonDataManager();
    }

}
