/*
 * Holds a filter result: the DataTile array with its derived TileShowBean array, DataCategoryInfo
 * entries and an int total count, plus the BaseRespnose fields. The show beans come only from
 * tiles passed to setTiles.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.ju.component.common.membership.utils.DataAdapterUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;

public class ResponseFilterResult extends BaseRespnose {
    private DataTile[] tiles;
    private TileShowBean[] mTileShowBeans;
    private DataCategoryInfo[] categoryInfos;
    private int totalCount;

    public DataTile[] getTiles() {
        return tiles;
    }

    public void setTiles(DataTile[] tiles) {
        this.tiles = tiles;
        // Each call rebuilds the beans from the new array, which keeps the two arrays paired.
        setTileShowBeans(DataAdapterUtils.parse(tiles));
    }

    public TileShowBean[] getTileShowBeans() {
        return mTileShowBeans;
    }

    /**
     * Package-private, so outside code changes the beans only through setTiles.
     */
    void setTileShowBeans(TileShowBean[] beans) {
        mTileShowBeans = beans;
    }

    public DataCategoryInfo[] getCategoryInfos() {
        return categoryInfos;
    }

    public void setCategoryInfos(DataCategoryInfo[] categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "ResponseFilterResult{" +
                "tiles=" + Arrays.toString(tiles) +
                ", categoryInfos=" + Arrays.toString(categoryInfos) +
                ", totalCount=" + totalCount +
                "} " + super.toString();
    }
}
