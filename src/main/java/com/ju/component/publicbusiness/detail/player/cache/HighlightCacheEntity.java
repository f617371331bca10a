/*
 * Holds one saved playback position for a highlight video within a media item, identified by the
 * pair of ids; HighlightCacheManager creates these and updates their position in place.
 */
package com.ju.component.publicbusiness.detail.player.cache;

public class HighlightCacheEntity {
    public long mediaId;
    public long highlightVideoId;
    public int position;

    public HighlightCacheEntity(long mediaId, long highlightVideoId, int position) {
        this.mediaId = mediaId;
        this.highlightVideoId = highlightVideoId;
        this.position = position;
    }

    public HighlightCacheEntity() {
    }

    /**
     * Compares only the two ids and ignores position, so the manager can find an entry and
     * overwrite its position.
     */
    public boolean equalEntity(long mediaId, long highlightVideoId){
        return this.mediaId == mediaId && this.highlightVideoId == highlightVideoId;
    }

    @Override
    public String toString() {
        return "HighlightCacheEntity{" +
                "mediaId=" + mediaId +
                ", highlightVideoId=" + highlightVideoId +
                ", position=" + position +
                '}';
    }
}
