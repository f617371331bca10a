/*
 * Response that carries a DataTile array alongside the BaseRespnose fields. The setter keeps the
 * passed array reference, not a copy.
 */
package com.ju.sysonline.homepage.entity.response;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

public class VipSpecialResponse extends BaseRespnose {

  private DataTile[] tiles;

  public DataTile[] getTiles() {
    return tiles;
  }

  public void setTiles(DataTile[] tiles) {
    this.tiles = tiles;
  }
}
