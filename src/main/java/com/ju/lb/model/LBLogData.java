/*
 * Carries the tracking parameters used during LB playback: the home group, channel and column ids,
 * the tab, row and session ids, a device message, the current page type and id, and a DataTile.
 * reset sets each string to empty and the tile to null. set copies all fields from another
 * instance, or resets on a null source; the copy shares the same DataTile object. Most getters
 * turn a null string into an empty one, but getCurpageType and getCurpageId return the field
 * unchanged.
 */
package com.ju.lb.model;

import com.ju.sysonline.homepage.entity.DataTile;

/**
 * LbLogData
 * 记录了home的分组ID
 * Lb播放过程中所需要的埋点参数信息都保存在这里
 */
public class LBLogData {
    /**
     * The fields are public and can be assigned null directly, which is why most getters below
     * check for null.
     */
    public String groupId; // 整个home传过来的
    public String channelId;// 整个home传过来的
    // 一级二级栏目id 或者 联播分屏id
    //注意配置下载是这里只需要一级栏目id
    public String columnId;
    public String tabId;// 链接页的
    public String rowId;
    public String sessionId;
    public String deviceMsg;
    public String curpageType;

    /** 例如：直播频道历史id，组件产品id，列表id，直播频道页时，记录频道id */
    public String curpageId;
    public DataTile dataTile;

    /**
     * 构造函数
     */
    public LBLogData() {
        reset();
    }

    /**
     * 构造函数
     *
     * @param value 值
     */
    public LBLogData(LBLogData value) {
        set(value);
    }

    /**
     * 设置值
     *
     * @param value 值
     */
    public void set(LBLogData value) {
        // A null source leaves every string empty rather than null.
        if (value == null) {
            reset();
            return;
        }

        groupId = value.groupId;
        channelId = value.channelId;
        columnId = value.columnId;
        tabId = value.tabId;
        rowId = value.rowId;
        sessionId = value.sessionId;
        deviceMsg = value.deviceMsg;
        curpageType = value.curpageType;
        curpageId = value.curpageId;
        dataTile = value.dataTile;
    }

    public void reset() {
        groupId = "";
        channelId = "";
        columnId = "";
        tabId = "";
        rowId = "";
        sessionId = "";
        deviceMsg = "";
        curpageType = "";
        curpageId = "";
        // set and reset cover the same fields, so a new field needs handling in both.
        dataTile = null;
    }

    /**
     * 获取群组ID
     *
     * @return 群组ID
     */
    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    /**
     * 获取频道ID
     *
     * @return 频道ID
     */
    public String getChannelId() {
        return channelId == null ? "" : channelId;
    }

    /**
     * 获取栏目ID
     *
     * @return 栏目ID
     */
    public String getColumnId() {
        return columnId == null ? "" : columnId;
    }

    /**
     * 获取子页面ID
     *
     * @return 子页面ID
     */
    public String getTabId() {
        return tabId == null ? "" : tabId;
    }

    /**
     * 获取行ID
     *
     * @return 行ID
     */
    public String getRowId() {
        return rowId == null ? "" : rowId;
    }

    /**
     * 获取会话ID
     *
     * @return 会话ID
     */
    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    public String getDeviceMsg() {
        return deviceMsg == null ? "" : deviceMsg;
    }

    /**
     * 获取当前页面类型
     *
     * @return 当前页面类型
     */
    public String getCurpageType() {
        // Unlike the getters above, this returns null if the field was set to null.
        return curpageType;
    }

    /**
     * 获取当前页面ID
     *
     * @return 当前页面ID
     */
    public String getCurpageId() {
        return curpageId;
    }

    @Override
    public String toString() {
        // dataTile is not printed.
        return "LBLogData{" +
                "groupId='" + groupId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", columnId='" + columnId + '\'' +
                ", tabId='" + tabId + '\'' +
                ", rowId='" + rowId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", deviceMsg='" + deviceMsg + '\'' +
                ", curpageType='" + curpageType + '\'' +
                ", curpageId='" + curpageId + '\'' +
                '}';
    }


}
