/*
 * Configures a GET request that sends IsInPlanningCalendarParam and reads an
 * IsInPlanningCalendarResultResp. getUrl ignores its argument and returns one fixed endpoint on
 * every call.
 */
package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class IsInPlanningCalendarBean extends AbsGetRequestBean<IsInPlanningCalendarResultResp, IsInPlanningCalendarParam> {

    @Override
    protected String getUrl(IsInPlanningCalendarParam param) {
        return "http://useraction-launcher.tvplatform.example/api/v1.0/userActionApi/minifitness/isInPlanningCalendar";
    }
}
