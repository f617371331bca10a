/*
 * Response for hall operations, holding a result code, the hall's details in the nested HallInfo,
 * an optional CinemaHallSyncData, a string flag, an ErrorInfo and a subGroupTopic string. All of
 * these are public fields that the JSON mappers fill. Both classes implement Serializable and
 * override toString to list their fields.
 */
package com.ju.sysonline.session.entity;

import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;

public class HallCommonResp implements Serializable {
    /**
     * Defaults to 0 when the response carries no resultCode.
     */
    public int resultCode;
    public HallInfo hallInfo;
    public CinemaHallSyncData extendInfo;
    public  String hasFlag;
    public ErrorInfo error;
    public String subGroupTopic;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HallCommonResp{");
        sb.append("resultCode=").append(resultCode);
        // Nested objects print through their own toString, or as null.
        sb.append(", hallInfo=").append(hallInfo);
        sb.append(", extendInfo=").append(extendInfo);
        sb.append(", hasFlag='").append(hasFlag).append('\'');
        sb.append(", error=").append(error);
        sb.append(", subGroupTopic='").append(subGroupTopic).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Static, so it can be created without a HallCommonResp, as its mapper does with new
     * HallCommonResp.HallInfo().
     */
    public static class HallInfo implements Serializable {
        public String hallId;
        public int hallStatus;
        public long heartBeatInterval;
        public int joinFlag;


        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("HallInfo{");
            sb.append("hallId='").append(hallId).append('\'');
            sb.append(", hallStatus=").append(hallStatus);
            sb.append(", heartBeatInterval=").append(heartBeatInterval);
            sb.append(", joinFlag=").append(joinFlag);
            sb.append('}');
            return sb.toString();
        }
    }
}
