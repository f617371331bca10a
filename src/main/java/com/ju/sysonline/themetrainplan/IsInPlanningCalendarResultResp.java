package com.ju.sysonline.themetrainplan;

import java.io.Serializable;

/**
 * Reply of the "is in planning calendar" request (IsInPlanningCalendarBean); resultCode stays 0
 * when the reply has no such field.
 */
public class IsInPlanningCalendarResultResp implements Serializable {
    public int resultCode;
}
