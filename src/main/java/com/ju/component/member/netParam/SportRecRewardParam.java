/*
 * Holds an activity ID and a request UUID. The public constructor stamps the current time in
 * seconds through BaseParam. isValid requires activityId only.
 */
package com.ju.component.member.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SportRecRewardParam extends BaseParam {

    public String activityId;
    public String requestUUID;

    /**
     * Package-private, so outside this package only the constructor that sets the timestamp is
     * available.
     */
    SportRecRewardParam() {}

    public SportRecRewardParam(String activityId, String requestUUID) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.activityId = activityId;
        this.requestUUID = requestUUID;
    }

    /**
     * An empty activityId fails with the message "activityId". requestUUID is not checked, and the
     * rest is left to BaseParam.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(activityId)) {
            setInvalidMsg("activityId");
            return false;
        }
        return super.isValid();
    }
}
