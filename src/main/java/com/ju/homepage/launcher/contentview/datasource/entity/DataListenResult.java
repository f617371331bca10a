/*
 * Serializable notice of a data change. changeModel says whether the whole data set (ALL) or only
 * a part (PART) changed, and changedData can carry the changed payload itself.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import java.io.Serializable;

/**
 * 可以用{@link #changeModel}来标识数据要更新的类型，或者使用{@link #changedData}来取得要更新的数据
 *
 */
public class DataListenResult implements Serializable {

    public static final class ChangeModel {
        public static final int ALL = 0;
        public static final int PART = 1;
    }

    public static final String CHANGED_DATA_KEY = "CHANGED_DATA_KEY";

    /**
     * Neither constructor sets this, so it stays false until setFirst is called.
     */
    private boolean isFirst;
    /**
     * Defaults to ALL, but both constructors overwrite it.
     */
    private int changeModel = ChangeModel.ALL;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private Serializable changedData = null;

    public DataListenResult(int changeModel) {
        this.changeModel = changeModel;
    }

    public DataListenResult(int changeModel, Serializable changedData) {
        this.changeModel = changeModel;
        this.changedData = changedData;
    }

    public int getChangeModel() {
        return changeModel;
    }

    public Serializable getChangedData() {
        return changedData;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
