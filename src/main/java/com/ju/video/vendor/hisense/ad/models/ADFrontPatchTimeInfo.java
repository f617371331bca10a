/*
 * Plain record of one front-patch ad request's timing and outcome: ids, times, timeout, message
 * and result. policyId and adReturnTime start as -1 until assigned, and toString prints every
 * field as space-separated name=value pairs.
 */
package com.ju.video.vendor.hisense.ad.models;

public class ADFrontPatchTimeInfo {
    public String adRequestId;
    public String eventTime;
    public String policyId = "-1";
    public String adId;
    public String adCode;
    public long createTime;
    public String timeOut;
    public String msg;
    public String result;
    public String title;
    public String adReturnTime = "-1";


    @Override
    public String toString() {
        return "adRequestId=" + adRequestId+
                " adReturnTime=" + adReturnTime +
                " eventTime=" + eventTime +
                " policyId=" + policyId +
                " adId=" + adId +
                " adCode="+ adCode +
                " timeOut=" + timeOut +
                " msg=" + msg +
                " result="+result+
                " createTime=" + createTime +
                " title=" + title;
    }
}
