/*
 * Supplies the form-POST base with the address for deleting a plan-calendar entry described by
 * FitnessDeletePlanParam, expecting a BaseRespnose.
 */
package com.ju.sysonline.fitness.manager.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.fitness.manager.entity.FitnessDeletePlanParam;

public class FitnessPlanDeleteBean extends AbsPostFormRequestBean<BaseRespnose, FitnessDeletePlanParam>{
    @Override
    protected String getUrl(FitnessDeletePlanParam param) {
        // Fixed plain http address; param is not read here.
        return "http://plan-calendar.example/api/v1.0/userActionApi/minifitness/deleteUserPlanningCalendar";
    }
}
