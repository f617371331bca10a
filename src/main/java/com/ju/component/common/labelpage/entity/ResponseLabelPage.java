/*
 * Page model for a label page: a name, counts, a tile array, metaInfo and two display-type ints,
 * plus a parallel TileShowBean array derived from the tiles. setTiles is the only method here that
 * fills the show beans, so they are rebuilt each time tiles are set, whether the JSON mapper sets
 * them or ColumnDetailEntity does. The remaining accessors only store and return values.
 */
package com.ju.component.common.labelpage.entity;

import com.ju.component.common.membership.utils.DataAdapterUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.Arrays;

public class ResponseLabelPage extends BaseRespnose {
    /***
     * 页面名称
     */
    private String name;
    /***
     * 标签数量
     */
    private int totalCount;
    /***
     * 标签列表
     */
    private DataTile[] tiles;

    /**
     * Derived from tiles by DataAdapterUtils.parse inside setTiles; the JSON mapper neither reads
     * nor writes it.
     */
    private TileShowBean[] mTileShowBeans;

    private String metaInfo;

    /**
     * 展示的分类
     */
    private int show_type;

    /**
     * Filled from the JSON key "total"; ColumnDetailEntity sets only totalCount, so on pages built
     * there this stays 0.
     */
    private int total;

    private int icon_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public DataTile[] getTiles() {
        return tiles;
    }

    public TileShowBean[] getTileShowBeans() {
        return mTileShowBeans;
    }

    /**
     * Tiles are stored first and then converted, and the converted result replaces any show beans
     * from an earlier call.
     */
    public void setTiles(DataTile[] tiles) {
        this.tiles = tiles;

        setTileShowBeans(DataAdapterUtils.parse(tiles));
    }

    void setTileShowBeans(TileShowBean[] showBeans) {
        mTileShowBeans = showBeans;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    @Override
    public String toString() {
        // The fields printed by BaseRespnose are appended after the closing brace.
        return "ResponseLabelPage{" +
                "name='" + name + '\'' +
                ", totalCount=" + totalCount +
                ", tiles=" + Arrays.toString(tiles) +
                ", metaInfo='" + metaInfo +
                ", show_type='" + show_type +
                ", icon_type='" + icon_type + '\'' +
                "} " + super.toString();
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
