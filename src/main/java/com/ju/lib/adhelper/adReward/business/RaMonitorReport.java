/*
 * Sends an exposure monitoring GET request to the given URL. Returns true only when the response
 * body is exactly "0".
 */
package com.ju.lib.adhelper.adReward.business;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.utils.log.LogUtil;

/**
 * 曝光数据上报
 */
public class RaMonitorReport {

    private static final int RETRY_TIME = 1;
    private static final String TAG = "RaMonitorReportTAG";

    public boolean reportMonitor(String url, String ua) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // An empty user agent falls back to "SmartTv", so the User-Agent header is always set.
        if (TextUtils.isEmpty(ua)) {
            ua = "SmartTv";
        }

        try {
            HiResponse madViewResponse = HttpManager.getHttpApi().get().url(url)
                    .header("User-Agent", ua)
                    .retry(RETRY_TIME).execute();
            if (madViewResponse != null && madViewResponse.isSuccessful()) {
                String resultBody = madViewResponse.getBody().string();
                LogUtil.i(TAG, "reportMonitor:", resultBody);
                // A successful HTTP status alone is not enough; any other body counts as failure,
                // as do an HttpException and an empty URL.
                return TextUtils.equals(resultBody, "0");
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }


        return false;
    }

}
