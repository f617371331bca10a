/*
 * A plain holder for the three identifiers of a column data request, with no checks on the values.
 * toString wraps each value in single quotes, so a missing value shows as 'null' and an empty one
 * as ''.
 */
package com.ju.vod.main.detail.bean;

public class ColumnDataRequestBean {

    private String recParam;
    private String colMetaInfo;
    private String columnId;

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

    @Override
    public String toString() {
        return "ColumnDataRequestBean{" +
                "recParam='" + recParam + '\'' +
                ", colMetaInfo='" + colMetaInfo + '\'' +
                ", columnId='" + columnId + '\'' +
                '}';
    }
}
