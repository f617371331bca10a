/*
 * Request parameters carrying a plan record date string, stamped with the current time in seconds
 * when built with a date.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class FitnessPlanRecordParam extends BaseParam {
    public String date;

    public FitnessPlanRecordParam() {
    }

    public FitnessPlanRecordParam(String date) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.date = date;
    }
}
