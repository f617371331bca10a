/*
 * Receives a click on a series item, with its tile, position and fragment index.
 */
package com.ju.component.common.shortvideo.listener;

import com.ju.middleware.data.showbean.TileShowBean;

public interface OnTileShortCategorySeriesItemClickListener {
    void onSeriesItemClick(TileShowBean tile, int position, int fragmentIndex);
}
