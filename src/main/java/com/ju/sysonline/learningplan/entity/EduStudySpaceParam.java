/*
 * Request parameters for a study-space query, holding string ids and codes, nullable Integer
 * targetType, typeCode and forceRefresh, and an int resourceType. isValid checks targetType and
 * forceRefresh through the inherited isValid(value, checker) overload, with TargetType and
 * ForceRefreshStatus instances, before deferring to the base checks.
 */
package com.ju.sysonline.learningplan.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.detail.liveedu.entity.ForceRefreshStatus;
import com.ju.sysonline.detail.liveedu.entity.TargetType;

public class EduStudySpaceParam extends BaseParam {
    public String areaCode;
    public String extendInfo;
    /**
     * 是否强制刷新
     */
    public Integer forceRefresh = 1;
    public Integer targetType;
    public int resourceType;
    /**
     * 应用场景标记
     */
    public String sceneCode;
    /**
     * 页数
     */
    public String page;
    public String pageSize;
    public String regionCode;
    public String id;
    public Integer typeCode;

    public EduStudySpaceParam() {
    }

    public EduStudySpaceParam(Integer targetType, int resourceType, String sceneCode, String id, String areaCode, String regionCode) {
        // The base class gets the current time in seconds; this constructor leaves forceRefresh at
        // 1 and extendInfo, page, pageSize and typeCode null.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.targetType = targetType;
        this.resourceType = resourceType;
        this.sceneCode = sceneCode;
        this.id = id;
        this.areaCode = areaCode;
        this.regionCode = regionCode;
    }

    @Override
    public boolean isValid() {
        // targetType is optional, so null skips its check, while forceRefresh is always checked,
        // even after it has been set to null.
        if (targetType != null && !isValid(targetType, new TargetType())) {
            setInvalidMsg("targetType");
            return false;
        }
        if (!isValid(forceRefresh, new ForceRefreshStatus())) {
            setInvalidMsg("forceRefresh");
            return false;
        }
        return super.isValid();
    }
}
