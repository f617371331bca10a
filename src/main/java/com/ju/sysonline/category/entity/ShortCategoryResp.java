/*
 * Holds a decoded short-category response: a resultCode string and collections, each with a
 * numeric id and its list of DataTile videos.
 */
package com.ju.sysonline.category.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class ShortCategoryResp implements Serializable {
    public String resultCode;
    public List<CollectionBean> collections;
    public static class CollectionBean {
        public long id;
        public List<DataTile> videos;
    }

    /**
     * Looks only at the first collection; returns null when collections or that collection's
     * videos is null or empty, even if a later collection has videos.
     */
    public DataTile getFirstVideo() {
        if (collections != null && collections.size() > 0) {
            List<DataTile> videoList = collections.get(0).videos;
            if (videoList != null && videoList.size() > 0) {
                return videoList.get(0);
            }
        }
        return null;
    }
}
