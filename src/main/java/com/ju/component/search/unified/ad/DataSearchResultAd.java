/*
 * Tile data extended with an ad-content object, which its mapper reads and writes under the key
 * adContentInfo.
 */
package com.ju.component.search.unified.ad;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.sysonline.homepage.entity.DataTile;

public class DataSearchResultAd extends DataTile {
    public com.ju.lib.adhelper.admanager.bean.AdContentInfo adContentInfo;
}
