package com.ju.component.common.verify.model;

import java.io.Serializable;

/**
 * One audit group of the entrance page: its title and the id its item list is fetched by.
 */
public class DataGroup implements Serializable {
    private long groupId;
    private String groupTitle;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
