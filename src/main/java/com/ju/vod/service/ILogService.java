package com.ju.vod.service;

import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.bean.LogElementBean;

/**
 * 日志上报的service
 */
public interface ILogService {
    /**
     * 点击事件上报
     * @param eid 事件id
     * @param logElementBean 日志信息bean
     * @param extendViewMsg 扩展属性
     * @return
     */
    String vodDetailClickReport(String eid, LogElementBean logElementBean, String extendViewMsg);
    /**
     * The shorter overloads leave out the log bean, the position or the object fields; the event
     * id always comes first.
     */
    String vodDetailClickReport(String eid, String extendViewMsg);
    String vodDetailClickReport(String eid, String extendViewMsg, int position);
    String vodDetailClickReport(String eid, int position, String objectid, String objecttype, String extendViewMsg);
    /**
     * Same as the previous overload, plus videoSourceLevel.
     */
    String vodDetailClickReport(String eid, int position, String objectid, String objecttype, String extendViewMsg, int videoSourceLevel);
    /**
     * Takes a log bean before extendViewMsg.
     */
    String vodDetailClickReport(String eid, int position, String objectid, String objecttype, LogElementBean logElementBean, String extendViewMsg);

    /**
     * Carries a bubble type in place of the extended view message.
     */
    String vodDetailClickReportWithBubbleType(String eid, LogElementBean logElementBean, String bubbleType);

    /**
     * 系列作品点击私有化信息
     * @param eid
     * @param objectId
     * @param objectType
     * @param logInfo
     * @param clickInEpisodePage
     */
    void vodSeriesClickReport(String eid, String objectId, String objectType, LogInfo logInfo, boolean clickInEpisodePage, LogElementBean textBean);
}
