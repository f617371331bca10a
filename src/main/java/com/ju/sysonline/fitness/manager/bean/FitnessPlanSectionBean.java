/*
 * Points the GET request base at the plan-section address, reusing FitnessPlanRecordParam as its
 * query type and parsing a FitnessPlanSectionResultResp.
 */
package com.ju.sysonline.fitness.manager.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.HttpUrlConfigure;
import com.ju.sysonline.fitness.manager.entity.FitnessPlanRecordParam;
import com.ju.sysonline.fitness.manager.entity.FitnessPlanSectionResultResp;

public class FitnessPlanSectionBean extends AbsGetRequestBean<FitnessPlanSectionResultResp, FitnessPlanRecordParam> {
    @Override
    protected String getUrl(FitnessPlanRecordParam param) {
        // Same param type as the plan-record request, so a change to FitnessPlanRecordParam
        // affects both calls.
        return HttpUrlConfigure.FitnessManager.FITNESS_PLAN_SECTION;
    }
}
