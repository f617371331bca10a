/*
 * Contract for converting one homepage DataTile into a record of type T.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import com.ju.sysonline.homepage.entity.DataTile;

public interface ITileConvert<T> {
    T convert(DataTile dataTile);
}
