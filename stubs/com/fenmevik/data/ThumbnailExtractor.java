/* Stand-in for the TV platform's ThumbnailExtractor, which is not served (the TV's own system). */
package com.fenmevik.data;

/**
 * Makes the thumbnails of one domain of the ThumbnailStore.
 */
public interface ThumbnailExtractor {
    String getDomain();

    void onDeleteThumbnail(long id);
}
