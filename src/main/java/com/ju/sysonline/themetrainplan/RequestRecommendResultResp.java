/*
 * Holds the reply read by RequestRecommendBean and GetActivityImageBean: a list of DataColumns, a
 * meta string and an integer result code. Each one is a public field and also has a getter and
 * setter.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.List;

/**
 * @description：推荐数据结果返回
 */

public class RequestRecommendResultResp implements Serializable {

    public List<DataColumns> columns;
    public String meta;
    /**
     * Stays 0 when the reply carries no resultCode.
     */
    public int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<DataColumns> getColumns() {
        return columns;
    }

    public void setColumns(List<DataColumns> columns) {
        this.columns = columns;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }
}
