/*
 * Carries one set of group search results: totalNum, a count kept separately from the list, and
 * infoList, the GroupDetailInfo entries returned. Both fields are package-private, so other
 * classes in this package can reach them directly as well as through the accessors.
 */
package com.ju.imv2.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 本类用来对应搜索群组后返回的群组列表字段
 */
public class GroupSearchSuccess implements Serializable {
    long totalNum;
    List<GroupDetailInfo> infoList;

    public GroupSearchSuccess() {
    }

    public GroupSearchSuccess(long totalNum, List<GroupDetailInfo> infoList) {
        this.totalNum = totalNum;
        this.infoList = infoList;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public List<GroupDetailInfo> getInfoList() {
        return infoList;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show through
     * getInfoList.
     */
    public void setInfoList(List<GroupDetailInfo> infoList) {
        this.infoList = infoList;
    }

    @Override
    public String toString() {
        return "GroupSearchSuccess{" +
                "totalNum=" + totalNum +
                ", infoList=" + infoList +
                '}';
    }
}
