/*
 * Wraps a MainPageResponse as coreData and exposes some of its fields through accessors that read
 * and write that shared object directly.
 */
package com.ju.sysonline.showbean;

import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;

public class BaseResponseMainPage extends AbsResponseShowBean {
    protected MainPageResponse coreData;

    @Override
    public MainPageResponse getCoreData() {
        return coreData;
    }

    public BaseResponseMainPage() {
        this(null);
    }

    public BaseResponseMainPage(MainPageResponse coreData) {
        // A null argument becomes a fresh MainPageResponse, so the accessors below start with an
        // object to dereference; the JSON mapper may still set coreData to null later.
        this.coreData = (coreData == null ? new MainPageResponse() : coreData);
    }

    public SystemParams getSystemParams() {
        return coreData.systemParams;
    }

    public void setSystemParams(SystemParams systemParams) {
        coreData.systemParams = systemParams;
    }

    public String getChannelrequestid() {
        return coreData.channelrequestid;
    }

    public void setChannelrequestid(String channelrequestid) {
        this.coreData.channelrequestid = channelrequestid;
    }
}
