/*
 * Holds the side-bar response: a request channel id, optional merge details and the side-bar
 * entries, plus whatever BaseRespnose carries.
 */
package com.ju.sysonline.homepage.entity.response;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataSideBar;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class SideBarResponse extends BaseRespnose{

    public String channelrequestid;     // "请求频道 id",

    public EduMergeInfo eduMergeInfo;

    public DataSideBar[] sideBar;

    /**
     * Serializable nested holder filled by its own LoganSquare mapper. mergeChanList keeps its
     * keys in the order they were parsed.
     */
    public static class EduMergeInfo implements Serializable {
        public int                    isMerge;
        public LinkedHashMap<String, String> mergeChanList;
    }

    @Override
    public String toString() {
        return "SideBarResponse{" +
                "sideBar=" + Arrays.toString(sideBar) +
                ", channelrequestid='" + channelrequestid + '\'' +
                "} " + super.toString();
    }
}
