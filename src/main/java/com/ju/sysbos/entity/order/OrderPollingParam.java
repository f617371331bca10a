/*
 * Carries an sid on top of BaseParam, and isValid rejects an sid that is missing or empty.
 */
package com.ju.sysbos.entity.order;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class OrderPollingParam extends BaseParam {
    public String sid;

    OrderPollingParam() {
    }

    public OrderPollingParam(String sid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sid = sid;
    }

    @Override
    public boolean isValid() {
        // null and "" both fail here, and the BaseParam checks are then never reached.
        if (TextUtils.isEmpty(sid)) {
            setInvalidMsg("sid");
            return false;
        }
        return super.isValid();
    }
}
