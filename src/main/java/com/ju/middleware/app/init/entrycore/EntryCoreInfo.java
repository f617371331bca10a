/*
 * Holds a pair of page-info strings, entry and core, plus the time the object was built. It counts
 * as valid when at least one string is set. The getters turn null or empty into an empty string,
 * so callers never receive null.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;

/**
 * 保存 entry 与 core 页面信息
 */
public class EntryCoreInfo implements IDataCheck {
    @Override
    public boolean isOK() {
        // False only when NullUtils.isAllEmpty finds both strings empty; one set string is enough.
        return !NullUtils.isAllEmpty(entryPageInfo, corePageInfo);
    }

    private String entryPageInfo;
    private String corePageInfo;

    private final long createTime;

    public EntryCoreInfo(String entryPageInfo, String corePageInfo) {
        this.entryPageInfo = entryPageInfo;
        this.corePageInfo = corePageInfo;
        // Stamped once here in epoch milliseconds; the setters change the strings but never this
        // time.
        this.createTime = System.currentTimeMillis();
    }

    public void setEntryPageInfo(String entryPageInfo) {
        this.entryPageInfo = entryPageInfo;
    }

    public void setCorePageInfo(String corePageInfo) {
        this.corePageInfo = corePageInfo;
    }

    public String getEntryPageInfo() {
        return NullUtils.isEmpty(entryPageInfo) ? "" : entryPageInfo;
    }

    public String getCorePageInfo() {
        return NullUtils.isEmpty(corePageInfo) ? "" : corePageInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "EntryCoreInfo{" +
                "entryPageInfo=" + (NullUtils.isEmpty(entryPageInfo) ? "" : entryPageInfo) +
                ", corePageInfo=" + (NullUtils.isEmpty(corePageInfo) ? "" : corePageInfo) +
                '}';
    }
}
