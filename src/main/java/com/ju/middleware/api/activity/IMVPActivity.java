/*
 * Lets a caller fetch the TileShowBean held by an implementing activity.
 */
package com.ju.middleware.api.activity;

import com.ju.middleware.data.showbean.TileShowBean;

public interface IMVPActivity {

    TileShowBean getTileShowBean();
}
