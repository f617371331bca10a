/*
 * Holds one favorites song menu page: an optional error, the list of tiles and a total count.
 */
package com.ju.component.userdata.main.favorite.cloudmanager.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class GetFavoriteSongMenuResp implements Serializable {
    public com.ju.sysonline.history.kugou.entity.Error error;
    public List<DataTile> tiles;
    public int total;
}
