/*
 * Holds a general recommendation result: a list of columns, an integer result code and a meta
 * string, read and written through plain accessors.
 */
package com.ju.middleware.recommend.bean;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明: 通用算法推荐的返回结果
 */
public class RecommendResultBean implements Serializable {

    private List<DataColumns> columns;
    /**
     * Primitive int, so a missing resultCode in the JSON leaves it 0, the same as an explicit 0.
     */
    private int resultCode;
    private String meta;

    public List<DataColumns> getColumns() {
        return columns;
    }

    public void setColumns(List<DataColumns> columns) {
        this.columns = columns;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "RecommendResultBean{" +
                "columns=" + columns +
                ", resultCode=" + resultCode +
                ", meta='" + meta + '\'' +
                '}';
    }
}
