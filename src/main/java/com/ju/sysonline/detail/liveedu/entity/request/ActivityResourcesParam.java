/*
 * Request parameters for activity resources on top of BaseParam. Two constructors cover a
 * target-based lookup and a date-based lookup, and isValid checks the coded fields against value
 * sets from TargetType and ForceRefreshStatus.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.detail.liveedu.entity.ForceRefreshStatus;
import com.ju.sysonline.detail.liveedu.entity.TargetType;

public class ActivityResourcesParam extends BaseParam {
    public Integer targetType;
    public int resourceType;
    public String sceneCode;
    public String id;
    public String date;
    public String colMetaInfo;
    /**
     * Starts at 1, so both constructors and JSON input without a Force key carry 1 into
     * validation.
     */
    public Integer Force = 1;
    public Integer typeCode;
    public String extendInfo;

    /**
     * No timestamp is passed here, unlike the two constructors below.
     */
    public ActivityResourcesParam() {
    }

    public ActivityResourcesParam(Integer targetType, int resourceType, String sceneCode, String id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.targetType = targetType;
        this.resourceType = resourceType;
        this.sceneCode = sceneCode;
        this.id = id;
    }

    /**
     * Date-based form: targetType and id stay null, and the targetType check in isValid is
     * skipped.
     */
    public ActivityResourcesParam(String date, String sceneCode, int resourceType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.date = date;
        this.sceneCode = sceneCode;
        this.resourceType = resourceType;
    }

    /**
     * targetType is checked only when set, but Force is checked every time, so setting Force to
     * null exposes it to the inherited isValid test. A Force failure is reported under the name
     * "forceRefresh", not "Force".
     */
    @Override
    public boolean isValid() {
        if (targetType != null) {
            if (!isValid(targetType, new TargetType())) {
                setInvalidMsg("targetType");
                return false;
            }
        }
        if (!isValid(Force, new ForceRefreshStatus())) {
            setInvalidMsg("forceRefresh");
            return false;
        }
        return super.isValid();
    }
}
