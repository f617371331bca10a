package com.ju.vod.main.detail.bean;

import com.ju.middleware.data.showbean.TileShowBean;

import java.io.Serializable;
import java.util.List;

/**
 * One column of a creator's works: its id, title, tiles and the report parameters that go with it.
 */
public class CreatorWorkBean implements Serializable {

    private String columnId;
    private String title;
    private String recParam;
    private String colMetaInfo;
    private List<TileShowBean> tiles;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecParam() {
        return recParam;
    }

    public void setRecParam(String recParam) {
        this.recParam = recParam;
    }

    public String getColMetaInfo() {
        return colMetaInfo;
    }

    public void setColMetaInfo(String colMetaInfo) {
        this.colMetaInfo = colMetaInfo;
    }

    public List<TileShowBean> getTiles() {
        return tiles;
    }

    public void setTiles(List<TileShowBean> tiles) {
        this.tiles = tiles;
    }
}
