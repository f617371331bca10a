/*
 * Copies fields from an AdContentInfo into an AdReportParam and hands it to AdHelper's reportLog.
 * The report is either an error log or the result of the second verification of a rights grant.
 * Both methods need a non-null context and ad info, and otherwise log and return without sending
 * anything.
 */
package com.ju.lib.adhelper.adReward.business;

import android.content.Context;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

/**
 * 广告上报数据组装
 */
public class RaReportService {
    private static final String TAG = "AdDotRePortService";

    /**
     * 异常LOG上报信息
     *
     * @param context 上下文
     * @param adInfo  广告信息
     */
    public void reportAdDotLog(Context context, AdContentInfo adInfo, String so, String msg) {
        try {
            if (context == null || adInfo == null) {
                LogUtil.e(TAG, "reportAdDotLog 01");
                return;
            }
            LogUtil.d(TAG, "reportAdDotLog!");
            AdReportParam adReportParam = new AdReportParam();
            adReportParam.setAdCode(adInfo.getAdCode());
            adReportParam.setPolicyId(adInfo.getPolicyId());
            adReportParam.setAdId(adInfo.getAdId());
            adReportParam.setObjectId(adInfo.getObjectId());
            // Marks the report as an error log of type "3", with the caller's source type and
            // message attached.
            adReportParam.setErrorLog(true);
            adReportParam.setErrorType("3");
            adReportParam.setSourceType(so);
            adReportParam.setErrormsg(msg);
            AdHelper.getInstance(context).reportLog(adReportParam);
        } catch (Throwable e) {
            // Any failure while building or sending the report is logged, so the caller never sees
            // an exception from this method.
            LogUtil.e(TAG, "dot report error:", e.getMessage());
        }
    }

    /**
     * 权益二次验证结果
     */
    public void reportMonitorResult(Context context, boolean result, AdContentInfo adInfo) {
        if (context == null || adInfo == null) {
            LogUtil.e(TAG, "reportMonitorResult 01");
            return;
        }

        AdReportParam adReportParam = new AdReportParam();
        adReportParam.setAdCode(adInfo.getAdCode());
        adReportParam.setPolicyId(adInfo.getPolicyId());
        adReportParam.setAdId(adInfo.getAdId());
        adReportParam.setProvideId(adInfo.getProvideId());
        adReportParam.setPlayType("");
        // The verification outcome is sent as "1" for passed and "0" for failed, under business
        // type 5 as a common ad log.
        adReportParam.setResultType(result ? "1" : "0");
        adReportParam.setBusinessType(5);
        adReportParam.setCommonAdLog(true);

        // 2: 点击广告, 1: 播放结束广告
        if (adInfo.getInspireType() == 2) {
            adReportParam.setLagActionType(String.valueOf(28));
        } else if (adInfo.getInspireType() == 1) {
            adReportParam.setLagActionType(String.valueOf(29));
        } else {
            LogUtil.e(TAG, "reportMonitorResult 01");
            return;
        }
        AdHelper.getInstance(context).reportLog(adReportParam);
    }

}
