/*
 * Request parameters keyed by a sidebar id and a tab id, extending BaseMainPageParam with four
 * string fields.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ColumnParam extends BaseMainPageParam {
    /**
     * Primitive ints default to 0, which isValid treats as unset.
     */
    @JsonField
    public int sidebarId;
    @JsonField
    public int tabId;
    @JsonField
    public String metaInfo;
    @JsonField
    public String channelrequestid;
    @JsonField
    public String columnIdList;

    @JsonField
    public String platid;

    /**
     * Leaves sidebarId and tabId at 0, so the instance fails isValid until both are filled in, for
     * example when the JSON mapper parses them.
     */
    public ColumnParam() {

    }

    /**
     * Leaves columnIdList and platid null, and the inherited fields keep their defaults.
     */
    public ColumnParam(long timestamp, int sidebarId, int tabId, String metaInfo, String channelrequestid) {
        super(timestamp);
        this.sidebarId = sidebarId;
        this.tabId = tabId;
        this.metaInfo = metaInfo;
        this.channelrequestid = channelrequestid;
    }

    public ColumnParam(Integer model_id, Integer isHot, Integer forceRefresh, String logParams, String md5,
            long timestamp, String isSupportTypeCode, int sidebarId, int tabId, String metaInfo, String channelrequestid,
            String columnIdList, String platid) {
        super(model_id, isHot, forceRefresh, logParams, md5, timestamp, isSupportTypeCode);
        this.sidebarId = sidebarId;
        this.tabId = tabId;
        this.metaInfo = metaInfo;
        this.channelrequestid = channelrequestid;
        this.columnIdList = columnIdList;
        this.platid = platid;
    }


    /**
     * Both ids must be positive, and sidebarId is checked first. With both at 0, the message names
     * sidebarId. The parent checks run only after both ids pass.
     */
    @Override
    public boolean isValid() {
        if (sidebarId <= 0) {
            setInvalidMsg("sidebarId");
            return false;
        }
        if (tabId <= 0) {
            setInvalidMsg("tabId");
            return false;
        }
        return super.isValid();
    }
}
