/*
 * Holds one channel's data for the secondary detail page as a mutable record whose public fields
 * callers set directly. mediaList is final and starts empty, so callers add tiles to it rather
 * than replace it, and it is never null.
 */
package com.ju.component.publicbusiness.detail.model;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级页面时图数据
 */

public class DetailChannelData {

    //频道数据索引
    public int index;
    //长视屏id
    public long id;

    public long sideBarId;
    //频道id
    public String channelrequestid;
    //频道名称
    public String channelName;
    //频道摘要
    public String metaInfo;
    //频道recType
    public int recType;
    //频道tile的集合
    public final List<TileShowBean> mediaList = new ArrayList<>();
    //频道tile的rec_aspect
    public int mediumAspectType;

    public LogInfo logInfo;

    public String mediaTitle;

    @Override
    public String toString() {
        // The string leaves out logInfo and mediaTitle, and mediaList prints through each tile's
        // own toString.
        return "DetailChannelData{" +
                "index=" + index +
                ", id=" + id +
                ", sideBarId=" + sideBarId +
                ", channelrequestid='" + channelrequestid + '\'' +
                ", channelName='" + channelName + '\'' +
                ", metaInfo='" + metaInfo + '\'' +
                ", recType=" + recType +
                ", mediaList=" + mediaList +
                ", mediumAspectType=" + mediumAspectType +
                '}';
    }
}
