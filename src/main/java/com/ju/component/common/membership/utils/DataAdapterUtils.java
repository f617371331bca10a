/*
 * Converts a DataTile array into a TileShowBean array of the same order, one element at a time.
 */
package com.ju.component.common.membership.utils;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataTile;

public class DataAdapterUtils {
    public DataAdapterUtils() {
    }

    /**
     * Null or empty input returns a zero-length array, never null; three tiles give three beans,
     * with index i built from tileDatas[i].
     */
    public static TileShowBean[] parse(DataTile[] tileDatas) {
        TileShowBean[] tileDatasShow = null;
        int len = tileDatas != null?tileDatas.length:0;
        if(len > 0) {
            tileDatasShow = new TileShowBean[len];

            for(int i = 0; i < len; ++i) {
                tileDatasShow[i] = new TileShowBean(tileDatas[i]);
            }
        } else {
            tileDatasShow = new TileShowBean[0];
        }

        return tileDatasShow;
    }
}
