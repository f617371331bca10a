/*
 * Holds the three string parameters of a column data request. Equality compares all three, and
 * hashing uses columnId alone, so beans can serve as map keys or be compared for duplicate
 * requests.
 */
package com.ju.component.common.shortvideo.bean;

import android.text.TextUtils;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ColumnDataRequestBean bean = (ColumnDataRequestBean) o;
        // TextUtils.equals treats two nulls as equal, so beans with the same unset fields compare
        // equal.
        return TextUtils.equals(bean.getColMetaInfo(), colMetaInfo)
                && TextUtils.equals(bean.getRecParam(), recParam)
                && TextUtils.equals(bean.getColumnId(), columnId);
    }

    @Override
    public int hashCode() {
        // Hashes columnId alone, which keeps equal beans on equal hashes; a null columnId gives 0,
        // and beans that differ only in the other two fields share a bucket.
        return columnId == null ? 0 : columnId.hashCode();
    }
}
