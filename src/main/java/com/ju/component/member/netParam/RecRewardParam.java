/*
 * Holds an activity ID and a request UUID. The public constructor also stamps the current time in
 * seconds through BaseParam. isValid requires activityId but not requestUUID.
 */
package com.ju.component.member.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class RecRewardParam extends BaseParam {

    public String activityId;
    public String requestUUID;

    /**
     * Package-private, so outside this package only the timestamped constructor can be used.
     */
    RecRewardParam() {
    }

    public RecRewardParam(String activityId, String requestUUID) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.activityId = activityId;
        this.requestUUID = requestUUID;
    }

    /**
     * An empty or null activityId fails with the message "activityId". Otherwise the BaseParam
     * checks decide.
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
