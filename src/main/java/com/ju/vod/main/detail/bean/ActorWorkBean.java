/*
 * A serializable holder for one column of an actor's works: a title, the list of items, and the
 * identifiers that go with the column (recParam, colMetaInfo, columnId, sceneCode). Java
 * serialization of an instance succeeds only if the item list and its ItemBean elements can be
 * serialized too; otherwise it throws NotSerializableException. The class is plain getters and
 * setters with no checks, so every field may be null.
 */
package com.ju.vod.main.detail.bean;

import com.ju.middleware.app.env.template.ItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 演员作品
 */
public class ActorWorkBean implements Serializable {
    /**
     * 演员作品title
     */
    private String title;

    private String recParam;

    /**
     * 演员作品colMetaInfo
     */
    private String colMetaInfo;

    /**
     * 演员作品列表
     */
    private List<ItemBean> itemBeanList;

    private String columnId;

    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(List<ItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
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

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * sceneCode
     */
    private String sceneCode;

}
