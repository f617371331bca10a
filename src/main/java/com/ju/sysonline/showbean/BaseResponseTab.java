/*
 * Holds a SideBarResponse as coreData and forwards channelrequestid reads and writes straight to
 * it.
 */
package com.ju.sysonline.showbean;

import com.ju.sysonline.homepage.entity.response.SideBarResponse;

public class BaseResponseTab extends AbsResponseShowBean {
    protected SideBarResponse coreData;

    @Override
    public SideBarResponse getCoreData() {
        return coreData;
    }

    public BaseResponseTab() {
        this(null);
    }

    public BaseResponseTab(SideBarResponse coreData) {
        // A null argument becomes a new SideBarResponse so the accessors below have an object to
        // use.
        this.coreData = (coreData == null ? new SideBarResponse() : coreData);
    }

    public String getChannelrequestid() {
        return coreData.channelrequestid;
    }

    public void setChannelrequestid(String channelrequestid) {
        this.coreData.channelrequestid = channelrequestid;
    }
}
