/*
 * IntentService that receives AdReportParam objects sent by AdHelperImpl.reportLog with code
 * "ad_log". It passes each one to a single AdProviderImpl report method, chosen by flags on the
 * param. It sends no reply, so the Messenger in the intent is not read.
 */
package com.ju.lib.adhelper.admanager.impl;

import android.content.Intent;

import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;

public class ReportLogIntentService extends AdBaseIntentService {
    private static final String TAG = "ReportLogIntentService";

    @Override
    protected void onHandleIntent1(Intent intent) {
        if (intent == null) {
            LogUtil.e(TAG, "onHandleIntent ===>: intent is null");
            return;
        }
        Serializable param = intent.getSerializableExtra(KEY_REQUEST_PARAM);
        // A missing extra or one that is not an AdReportParam is only logged.
        if (param == null || !(param instanceof AdReportParam)) {
            LogUtil.d(TAG, "onHandleIntent1 ===>:param null or Illegal param");
            return;
        }
        AdReportParam reportParam = (AdReportParam) param;
        // Flags are tested in this order and only the first true one counts: a param marked both
        // as error log and float ad log goes only to reportErrorLog.
        if (reportParam.isErrorLog()) {
            //错误日志上报
            AdProviderImpl.getInstance(getBaseContext()).reportErrorLog(reportParam);
        } else if (reportParam.isAliCustomerTabLog()) {
            //ali_customer TAB日志上报
            AdProviderImpl.getInstance(getBaseContext()).reportAliCustomerTabLog(reportParam);
        } else if(reportParam.isFloatAdLog()) {
            //漂浮广告未展示上报
            AdProviderImpl.getInstance(getBaseContext()).reportFloatAdNotShowLog(reportParam);
        } else if(reportParam.isCommonAdLog()){
            //通用广告日志上报，按业务类型分发
            int businessType = reportParam.getBusinessType();
            // Business types 1, 2, 3, 5, 7 and 8 each have a report method; any other type under
            // the common-log flag is reported nowhere.
            if (businessType == 1) {
                AdProviderImpl.getInstance(getBaseContext()).reportAdExposeDurationLog(reportParam);
            } else if (businessType == 2) {
                AdProviderImpl.getInstance(getBaseContext()).reportAdLagEventLog(reportParam);
            } else if (businessType == 3) {
                AdProviderImpl.getInstance(getBaseContext()).reportGwpEventLog(reportParam);
            } else if(businessType == 5) {
                AdProviderImpl.getInstance(getBaseContext()).reportMonitorSendLog(reportParam);
            } else if(businessType == 8) {
                AdProviderImpl.getInstance(getBaseContext()).reportSVGALog(reportParam);
            }else if(businessType == 7) {
                AdProviderImpl.getInstance(getBaseContext()).reportFloatLiveLog(reportParam);
            }
        }else {
            //普通广告日志上报
            AdProviderImpl.getInstance(getBaseContext()).reportLog(reportParam);
        }
    }
}
