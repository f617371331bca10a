/*
 * Service through which other components request a poster preview for a tile.
 */
package com.ju.component.publicbusiness.detail.component.poster;

import com.ju.middleware.data.showbean.TileShowBean;

public interface IDetailPlayerPosterService {
    void showPreviewPoster(TileShowBean tileShowBean);
}
