/*
 * Configures a request through AbsPostStringRequestBean that takes a JoinPlanParam and reads a
 * BaseRespnose reply. getUrl ignores its argument and returns one fixed endpoint.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.syscommon.entity.responese.BaseRespnose;

public class JoinPlanBean extends AbsPostStringRequestBean<BaseRespnose, JoinPlanParam> {
    @Override
    protected String getUrl(JoinPlanParam param) {
        return "http://useraction-launcher.tvplatform.example/api/v1.0/userActionApi/minifitness/createOrUpdatePlanningCalendar";
    }
}
