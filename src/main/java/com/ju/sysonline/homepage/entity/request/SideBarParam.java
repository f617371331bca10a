/*
 * Request for the sidebar of one navigation tab. It adds a region, a tab id and optional sidebar
 * and tab type ids to BaseMainPageParam, and requires a region and a positive tab id.
 */
package com.ju.sysonline.homepage.entity.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SideBarParam extends BaseMainPageParam {
    /** 地区 */
    @JsonField
    public String area;

    /**
     * Sent as "1" unless replaced.
     */
    @JsonField
    public String platid = "1";

    /**
     * Nullable, so it is left out of the JSON when not set.
     */
    @JsonField
    public Integer sidebarId;

    /** 导航栏id */
    @JsonField
    public int tabId;

    @JsonField
    public Integer tabType;

    /**
     * Package-private for the JSON mapper. tabId stays 0, so a parse must supply a positive tabId
     * for isValid to pass.
     */
    SideBarParam() {
        this.area = "beijing";
    }

    /**
     * Leaves sidebarId and tabType null, so serialization omits them.
     */
    public SideBarParam(String area, long timestamp, int tabId) {
        super(timestamp);
        this.area = area;
        this.tabId = tabId;
    }

    public SideBarParam(String area, Integer model_id, Integer isHot, Integer forceRefresh,
            String logParams, String md5, long timestamp, String isSupportTypeCode, int tabId, Integer sidebarId, Integer tabType) {
        super(model_id, isHot, forceRefresh, logParams, md5, timestamp, isSupportTypeCode);
        this.area = area;
        this.tabId = tabId;
        this.sidebarId = sidebarId;
        this.tabType = tabType;
    }

    /**
     * Checks area first, then tabId > 0, then the parent. For example, area "" with tabId 5 fails
     * on area.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(area)) {
            setInvalidMsg("area");
            return false;
        }
        if (tabId <= 0) {
            setInvalidMsg("tabId");
            return false;
        }

        return super.isValid();
    }
}
