/*
 * Sends ad exposure, click and watch-duration reports for one ad, and opens the ad's click target.
 * The caller first hands over the ad data with setAdCodeInfo; until then every report and click
 * method does nothing. Each report copies the ad's code, id and policy id into a new AdReportParam
 * and passes it to AdHelper. A show report with record type 29 also starts the display timer,
 * which reportAdDurationLog needs before it will send anything.
 */
package com.ju.lib.adhelper.adReward.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.vendor.hisense.ad.ADHelper;

public class AdExposureUtil {

    private final String TAG = "AdExposureUtilAG";
    private AdContentInfo mAdContentInfo;
    /**
     * Set once the duration log is sent, so later calls on the same instance send nothing more.
     */
    public boolean hasReportedDurationLog = false;
    //视频开始播放 时间
    private long mDisplayStartTime = 0;

    public void setAdCodeInfo(AdContentInfo adCodeInfo) {
        mAdContentInfo = adCodeInfo;
    }

    /**
     * Record type 29 also stores the start time, so it must come before reportAdDurationLog; any
     * other type only sends the show report.
     */
    public void reportAdShow(int recordType, Context context) {
        if (mAdContentInfo != null) {
            if(recordType == 29){
                mDisplayStartTime = SystemClock.elapsedRealtime();
            }
            AdReportParam adReportParam = new AdReportParam();
            adReportParam.setAdCode(mAdContentInfo.getAdCode());
            adReportParam.setAdId(mAdContentInfo.getAdId());
            adReportParam.setPolicyId(mAdContentInfo.getPolicyId());
            adReportParam.setAdType(mAdContentInfo.getAdType());
            adReportParam.setRecordType(recordType);
            AdHelper.getInstance(context).reportLog(adReportParam);
        }
    }

    public void reportAdClick(Context context) {
        if (mAdContentInfo != null) {
            // With no click target there is nothing to open, so no click report (record type 28)
            // is sent either.
            if (TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
                return;
            }
            AdReportParam adReportParam = new AdReportParam();
            adReportParam.setAdCode(mAdContentInfo.getAdCode());
            adReportParam.setAdId(mAdContentInfo.getAdId());
            adReportParam.setPolicyId(mAdContentInfo.getPolicyId());
            adReportParam.setAdType(mAdContentInfo.getAdType());
            adReportParam.setRecordType(28);
            AdHelper.getInstance(context).reportLog(adReportParam);
        }
    }

    public void performAdClick(Context context) {
        if (mAdContentInfo != null && !TextUtils.isEmpty(mAdContentInfo.getClickPath())) {
            LogUtil.i(TAG, "performAdClick clickPath2:", mAdContentInfo.getClickPath());
            // The two branches differ only in the last flag passed to StartAppUtil.startApp: false
            // for a super app and true otherwise.
            if (ADHelper.isSuperApp(context)) {
                StartAppUtil.startApp(context, mAdContentInfo.getClickPath(), false);
            } else {
                StartAppUtil.startApp(context, mAdContentInfo.getClickPath(), true);
            }
        }
    }


    public void reportAdDurationLog(long displayDuration, Context context, String adUrl) {
        // Sends only after a type 29 show report has set the start time, and at most once per
        // instance.
        if (hasReportedDurationLog || mDisplayStartTime <= 0) {
            return;
        }
        if (mAdContentInfo != null) {
            // Elapsed time since the show report, measured on the monotonic clock; for example, a
            // start at 10000 and a call at 25000 give 15000. A negative result is clamped to zero.
            long showDuration = SystemClock.elapsedRealtime() - mDisplayStartTime;
            if (showDuration < 0) {
                showDuration = 0;
            }
            // The flag is set before the report is built, so a second call returns early even if
            // this report fails.
            hasReportedDurationLog = true;
            AdReportParam reportParams = new AdReportParam();
            reportParams.setPackageName("");
            reportParams.setAdId(mAdContentInfo.getAdId());
            reportParams.setAdCode(mAdContentInfo.getAdCode());
            reportParams.setPolicyId(mAdContentInfo.getPolicyId());
            reportParams.setPlayUrl(adUrl);
            reportParams.setExtraMsg(TAG);
            reportParams.setCommonAdLog(true);
            reportParams.setBusinessType(1);
            reportParams.setShowDuration(showDuration);
            reportParams.setPlayPosition(displayDuration);
            AdHelper.getInstance(context).reportLog(reportParams);
        } else {
            LogUtil.w(TAG, "adLogReport() mAdContentInfo is NULL");
        }
    }

}
