package com.ju.vod.main.detail.extension.data.dm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of related short videos with the algorithm id that produced it and the total count.
 */
public class ShortRelatedListItem implements Serializable {

    private String algId;
    private int totalCount;
    private ArrayList<ShortRelatedBean> relatedList;

    public String getAlgId() {
        return algId;
    }

    public void setAlgId(String algId) {
        this.algId = algId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<ShortRelatedBean> getRelatedList() {
        return relatedList;
    }

    public void setRelatedList(ArrayList<ShortRelatedBean> relatedList) {
        this.relatedList = relatedList;
    }
}
