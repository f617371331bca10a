/*
 * Immutable snapshot of one play-log event, built through Builder: the AbsLogInfo record plus
 * current page id and type, action type and parent id and type. Afterwards, only the wrapped
 * record's view-node map can change, through setViewNodeMap, which forwards a non-empty map to the
 * record.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.Map;

public class PlayLogInfo {

    private final AbsLogInfo absLogInfo;
    private final String curPageId;
    private final String curPageType;
    private final int actionType;
    private final String parentId;
    private final String parentType;

    /**
     * Fields the builder never set stay null, and actionType stays 0.
     */
    private PlayLogInfo(Builder builder) {
        absLogInfo = builder.absLogInfo;
        curPageId = builder.curPageId;
        curPageType = builder.curPageType;
        actionType = builder.actionType;
        parentId = builder.parentId;
        parentType = builder.parentType;
    }

    @Override
    public String toString() {
        // Prints the record's view-node map rather than the record itself, and leaves out the
        // parent fields.
        return "absLogInfo = " + (absLogInfo != null ? absLogInfo.getViewNodeMapInfo() : "null") +
                ", curPageId = " + (curPageId == null ? "null" : curPageId) +
                ", curPageType = " + (curPageType != null ? curPageType : "null") +
                ", actionType = " + actionType;
    }

    public AbsLogInfo getAbsLogInfo() {
        return absLogInfo;
    }

    public String getCurPageId() {
        return curPageId;
    }

    public String getCurPageType() {
        return curPageType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentType() {
        return parentType;
    }

    public void setViewNodeMap(Map<String, String> viewNodeMap) {
        // A null or empty map is ignored, so an existing view-node map is never cleared through
        // this method.
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            return;
        }
        if (absLogInfo == null) {
            return;
        }
        absLogInfo.setViewNodeMap(viewNodeMap);
    }

    /**
     * Fluent builder whose setters return itself; each build() makes a new PlayLogInfo that shares
     * the same AbsLogInfo reference.
     */
    public static final class Builder {

        private AbsLogInfo absLogInfo;
        private String curPageId;
        private String curPageType;
        private int actionType;
        private String parentId;
        private String parentType;

        public Builder() {
        }

        public Builder absLogInfo(AbsLogInfo val) {
            absLogInfo = val;
            return this;
        }

        public Builder curPageId(String val) {
            curPageId = val;
            return this;
        }

        public Builder curPageType(String val) {
            curPageType = val;
            return this;
        }

        public Builder actionType(int val) {
            actionType = val;
            return this;
        }

        public Builder parentId(String val) {
            parentId = val;
            return this;
        }

        public Builder parentType(String val) {
            parentType = val;
            return this;
        }

        public PlayLogInfo build() {
            return new PlayLogInfo(this);
        }
    }
}
