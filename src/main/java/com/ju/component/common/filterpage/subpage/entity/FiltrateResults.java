/*
 * Holds filter results as a count, the raw DataTile array and a TileShowBean array derived from
 * it. The show beans are recomputed inside setTiles, so the two arrays match only when tiles are
 * set through that setter.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.ju.component.common.membership.utils.DataAdapterUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.Arrays;

public class FiltrateResults implements Serializable {
    private int count;
    private DataTile[] tiles;
    private TileShowBean[] mTileShowBeans;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DataTile[] getTiles() {
        return tiles;
    }

    public void setTiles(DataTile[] tiles) {
        this.tiles = tiles;
        // Each call converts the whole array again with DataAdapterUtils.parse.
        setTileShowBeans(DataAdapterUtils.parse(tiles));
    }

    public TileShowBean[] getTileShowBeans() {
        return mTileShowBeans;
    }

    /**
     * Package-private, so outside this package the beans change only through setTiles.
     */
    void setTileShowBeans(TileShowBean[] tileShowBeans) {
        mTileShowBeans = tileShowBeans;
    }

    @Override
    public String toString() {
        // Prints count and the tiles but not the show beans.
        return "FiltrateResults{" +
                "count=" + count +
                ", tiles=" + Arrays.toString(tiles) +
                '}';
    }
}
