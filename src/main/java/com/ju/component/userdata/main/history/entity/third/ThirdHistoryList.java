/*
 * Serializable wrapper around the list of third-party history entries, with an empty constructor
 * for the mapper and one that keeps the given list as is.
 */
package com.ju.component.userdata.main.history.entity.third;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc access三方播放历史数据列表实体类
 */
public class ThirdHistoryList implements Serializable {
    public List<ThirdHistoryInfo> historyList;

    public ThirdHistoryList() {
    }

    public ThirdHistoryList(List<ThirdHistoryInfo> historyList) {
        this.historyList = historyList;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ThirdHistoryList{");
        // The list's own toString is used, so a null list prints as null.
        sb.append("historyList=").append(historyList);
        sb.append('}');
        return sb.toString();
    }
}
