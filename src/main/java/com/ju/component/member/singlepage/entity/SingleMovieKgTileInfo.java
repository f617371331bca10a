/*
 * Holds a parsed response, made up of an optional error, a result code and a tile list, filled
 * field by field by its JSON mapper.
 */
package com.ju.component.member.singlepage.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class SingleMovieKgTileInfo implements Serializable {

    public com.ju.sysonline.history.kugou.entity.Error error;

    public int resultCode;

    public List<DataTile> tiles;
}
