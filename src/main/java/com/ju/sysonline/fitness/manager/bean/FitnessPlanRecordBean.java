/*
 * Points the GET request base at the plan-record address, sending a FitnessPlanRecordParam and
 * parsing a FitnessPlanRecordResultResp.
 */
package com.ju.sysonline.fitness.manager.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.HttpUrlConfigure;
import com.ju.sysonline.fitness.manager.entity.FitnessPlanRecordParam;
import com.ju.sysonline.fitness.manager.entity.FitnessPlanRecordResultResp;

public class FitnessPlanRecordBean extends AbsGetRequestBean<FitnessPlanRecordResultResp, FitnessPlanRecordParam> {
    @Override
    protected String getUrl(FitnessPlanRecordParam param) {
        // Address comes from HttpUrlConfigure.FitnessManager; param does not change it.
        return HttpUrlConfigure.FitnessManager.FITNESS_PLAN_RECORD;
    }
}
