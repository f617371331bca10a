/*
 * Holds a label page response: a name, a tile array with its total count, a metaInfo string and
 * two int type codes, plus the BaseRespnose fields. Its JSON mapper reads and fills it through the
 * getters and setters.
 */
package com.ju.vod.common.detail;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.Arrays;

/**
 * 标签数据上报反馈
 */
public class ResponseLabelPage extends BaseRespnose {
    private String name;
    private int totalCount;
    /**
     * Null when the JSON value was not an array, and zero-length for an empty list.
     */
    private TileShowBean[] tiles;
    private String metaInfo;
    private int show_type;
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

    public TileShowBean[] getTiles() {
        return tiles;
    }

    public void setTiles(TileShowBean[] tiles) {
        this.tiles = tiles;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    @Override
    public String toString() {
        // Ends with super.toString() so the base response fields follow; Arrays.toString prints
        // null for a null tile array.
        return "ResponseLabelPage{" +
                "name='" + name + '\'' +
                ", totalCount=" + totalCount +
                ", tiles=" + Arrays.toString(tiles) +
                ", metaInfo='" + metaInfo +
                ", show_type='" + show_type +
                ", icon_type='" + icon_type + "'" +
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
}
