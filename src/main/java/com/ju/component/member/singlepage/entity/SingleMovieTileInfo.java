/*
 * Response holding a result code and a tile list, filled directly by its JSON mapper.
 */
package com.ju.component.member.singlepage.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class SingleMovieTileInfo implements Serializable {

    public int resultCode;

    public List<DataTile> tiles;
}
