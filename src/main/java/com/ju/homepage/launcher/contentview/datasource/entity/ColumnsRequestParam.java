/*
 * Request parameters for loading the columns of one tab and side bar. The constructor builds a
 * signature string from tabId, sideBarId and metaInfo, and the other fields are assigned by
 * callers afterwards.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.IAsyncUpdate;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.sysonline.homepage.entity.DataEduType;

public class ColumnsRequestParam {

    public static final long CUSTOM_TYPE = 4L;
    public long tabId;
    public long sideBarId;
    public String metaInfo;
    public long timestamp;
    public String md5 = "";
    public DataEduType dataEduType;
    public String tabTypeName;
    public long tabType;
    public String columnIdList;
    public long sideBarType;
    public NavChannelData navChannelData;
    public String signature;

    //自定义栏目特有
    public IAsyncUpdate finishCallback;

    /**
     * The signature is computed once here, so later changes to tabId, sideBarId or metaInfo leave
     * it unchanged.
     */
    public ColumnsRequestParam(long tabId, long sideBarId, String metaInfo) {
        this.tabId = tabId;
        this.sideBarId = sideBarId;
        this.metaInfo = metaInfo;
        this.signature = getSignature(tabId, sideBarId, metaInfo);
    }

    /**
     * Joins the three values with underscores: tab 3, side bar 7 and meta "m" give "3_7_m". A null
     * metaInfo becomes the text "null".
     */
    public static String getSignature(long tabId, long sideBarId, String metaInfo) {
        return tabId + "_" + sideBarId + "_" + metaInfo;
    }

    @Override
    public String toString() {
        // Prints only the three signature inputs and leaves out md5, timestamp and the other
        // fields.
        return "ColumnsRequestParam{" +
                "tabId=" + tabId +
                ", sideBarId=" + sideBarId +
                ", metaInfo='" + metaInfo + '\'' +
                '}';
    }
}
