/*
 * Request for the first-page input search, adding device, language and product details to the base
 * search fields and checking the two required strings before the base check.
 */
package com.ju.syssearch.entity;

import android.text.TextUtils;

public class InputFirstSearchParam extends BaseInputSearchParam {
    public int deviceType = 0;
    public String metaInfo;
    public String languagePatternId;
    public String productCode;
    public String searchKey;
    public String businessPageSize;

    /**
     * Leaves searchKey, businessPageSize and supportAbility out of the text.
     */
    @Override
    public String toString() {
        return "InputFirstSearchParam{" +
                "index=" + index +
                ", sequence=" + sequence +
                ", keyWord='" + keyWord + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", searchPlatform='" + searchPlatform + '\'' +
                ", searchVersion=" + searchVersion +
                ", searchEntrance=" + searchEntrance +
                ", modelId=" + modelId +
                ", pageSize=" + pageSize +
                ", deviceType=" + deviceType +
                ", metaInfo='" + metaInfo + '\'' +
                ", languagePatternId=" + languagePatternId +
                ", productCode='" + productCode + '\'' +
                '}';
    }

    /**
     * Checks in order and stops at the first failure: keyWord "" records "keyWord" and returns
     * false without looking at searchPlatform; only when both are non-empty does BaseParam's own
     * check decide.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(keyWord)) {
            setInvalidMsg("keyWord");
            return false;
        }
        if (TextUtils.isEmpty(searchPlatform)) {
            setInvalidMsg("searchPlatform");
            return false;
        }
        return super.isValid();
    }

}
