/*
 * Holds a ColumnResponse as coreData and forwards metaInfo, eduType and channelrequestid reads and
 * writes straight to it, so any holder of the same ColumnResponse sees the changes.
 */
package com.ju.sysonline.showbean;

import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;

public class BaseResponseSideBar extends AbsResponseShowBean {
    protected ColumnResponse coreData;

    @Override
    public ColumnResponse getCoreData() {
        return coreData;
    }

    public BaseResponseSideBar() {
        this(null);
    }

    public BaseResponseSideBar(ColumnResponse coreData) {
        // A null argument is swapped for a new ColumnResponse so the forwarding accessors have a
        // target; the JSON mapper can still replace coreData with null.
        this.coreData = (coreData == null ? new ColumnResponse() : coreData);
    }


    public String getMetaInfo() {
        return coreData.metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        coreData.metaInfo = metaInfo;
    }

    public DataEduType getEduType() {
        return coreData.eduType;
    }

    public void setEduType(DataEduType eduType) {
        coreData.eduType = eduType;
    }

    public String getChannelrequestid() {
        return coreData.channelrequestid;
    }

    public void setChannelrequestid(String channelrequestid) {
        this.coreData.channelrequestid = channelrequestid;
    }
}
