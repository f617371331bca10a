/*
 * Eagerly created singleton reporter built on AbsReporter. init starts the base reporter and
 * forwards the versions to PlayAuthReportInfoManager. Every report then carries the base public
 * parameters plus version, logstamp, API version and MAC.
 */
package com.ju.juui.auth.imp.report;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.AbsReporter;

import java.util.Map;

public class PlayAuthReporter extends AbsReporter {
    private static final String TAG = "PlayAuthReporter";
    private static PlayAuthReporter sIntance = new PlayAuthReporter();

    public static PlayAuthReporter getsIntance() {
        return sIntance;
    }

    /**
     * If the info manager was already initialised, for example by
     * MyPlayControlAccountCommonLogInfo, its versions are kept and apiversion here has no effect.
     */
    public void init(Context context, String buildVersionName, String apiversion) {
        init(context, buildVersionName);
        PlayAuthReportInfoManager.getInstance().init(context, buildVersionName, apiversion);
    }

    @Override
    protected String getReportAppKey() {
        return "YOUR_REPORT_APP_KEY";
    }

    @Override
    protected Map<String, String> getPublicParam() {
        // Builds on the base map, so the keys below override any base entries with the same name.
        Map<String, String> param = super.getPublicParam();

        param.put(PlayAuthReportWord.VERSION, PlayAuthReportWord.VERSION_VALUE);
        param.put(PlayAuthReportWord.LOG_STAMP, PlayAuthReportWord.LOG_STAMP_VALUE);
        param.put(PlayAuthReportWord.API_VERSION, PlayAuthReportInfoManager.getInstance().getApiversion());
        String mac = PlayAuthReportInfoManager.getInstance().getMac();
        LogUtil.i(TAG, "mac:", mac);
        param.put(PlayAuthReportWord.MAC, mac);
        return param;
    }
}
