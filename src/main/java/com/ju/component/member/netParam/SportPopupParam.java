/*
 * Holds a single activity ID. The public constructor stamps the current time in seconds through
 * BaseParam, and isValid requires activityId to be non-empty.
 */
package com.ju.component.member.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SportPopupParam extends BaseParam {

    public String activityId;

    /**
     * Package-private, so code outside this package must use the constructor that takes an
     * activityId.
     */
    SportPopupParam() {}

    public SportPopupParam(String activityId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.activityId = activityId;
    }

    /**
     * A null or empty activityId fails with the message "activityId" before any BaseParam check
     * runs.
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
