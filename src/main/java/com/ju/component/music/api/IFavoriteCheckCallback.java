/*
 * Reports whether an item is a favorite, together with its source, type and object id.
 */
package com.ju.component.music.api;

public interface IFavoriteCheckCallback {
    void checkResult(boolean isFavorite, String source, String type, String objectId);
}
