/*
 * Sends account exception events to two reporting channels at once. init must run first: it stores
 * the application context, registers with LogReporter a provider of common device and account
 * fields, and gets a Reporter from ReportManager. reportException then builds, on a pool thread, a
 * flat string map for that Reporter and a structured AccountRightLogInfo for LogReporter, and ties
 * the two together with the record's seqId. init writes the static context and the Reporter field,
 * and those pool threads read them.
 */
package com.ju.component.account.report;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.env.EnvHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.component.account.utils.SDKUtils;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.system.DeviceInfoUtils;
import com.ju.loginfo.accountright.AccountRightCommonLogInfo;
import com.ju.loginfo.accountright.AccountRightLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.HashMap;
import java.util.Map;

public class AccountReportManager {
    private static final String TAG = "AccountReportManager";
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static AccountReportManager sInstance = new AccountReportManager();
    /**
     * Application context set by init; while it is null, queued reports do nothing.
     */
    private static Context sContext;
    private Reporter mReporter;

    public static AccountReportManager getInstance() {
        return sInstance;
    }

    private AccountReportManager() {
    }

    /**
     * Uses "-1" as the extra message, the same filler the map puts under addition.
     */
    public void reportException(String eventType, String eventPose,String exceptionmessage) {
        reportException(eventType, eventPose, exceptionmessage, "-1");
    }


    public void reportException(String eventType, String eventPose,String exceptionmessage, String extramessage) {
        // The work runs on a pool thread, so the caller is not held up by lookups such as the MAC
        // address. sContext is checked when the task runs, not when it is queued.
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (sContext != null) {
                    Map<String, String> map = new HashMap<>();
                    // newMap holds only the time, event, app version, MAC and process fields. The
                    // device and account fields that map also carries are the ones init gives
                    // LogReporter through AccountRightCommonLogInfo.
                    Map<String, String> newMap = new HashMap<>();
                    // eventType and eventPose are joined without a separator, so "A" and "080"
                    // give "A080".
                    map.put("eventcode", eventType + eventPose);
                    map.put("deviceid", SDKUtils.getDeviceId(AccountReportManager.sContext));
                    map.put("customerid", AccountInfoManager.getInstance().getCustomerId());
                    map.put("apkversion", SDKUtils.getApkVersionCode(sContext));
                    map.put("devicemsg", DeviceInfoUtils.getDeviceMessage());
                    map.put("apiversion", EnvHelper.getINSTANCE().getApiVersion());
                    map.put("packagename", sContext.getPackageName());
                    map.put("plugininfoversion", EnvHelper.getINSTANCE().getPluginVersion());
                    map.put("accountuuid", LocalInfoUtils.getUUID(sContext));
                    map.put("exceptionMessage", exceptionmessage);
                    map.put("extraMessage", extramessage);
                    map.put("addition","-1");
                    map.put("logstamp","230");
                    map.put("version", "3.0");

                    // Each clock is read once so both maps carry identical values: time since
                    // boot, the device wall clock, and the time from SystemTimeBean's helper.
                    String realelapsetime = String.valueOf(SystemClock.elapsedRealtime());
                    String localTime = String.valueOf(System.currentTimeMillis());
                    String realtime = String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK());
                    map.put("realelapsetime", realelapsetime);
                    map.put("localTime", localTime);
                    map.put("realtime", realtime);
                    newMap.put("realelapsetime", realelapsetime);
                    newMap.put("localTime", localTime);
                    newMap.put("realtime", realtime);

                    map.put("eventType", eventType);
                    newMap.put("eventType", eventType);

                    map.put("eventPos", eventPose);
                    newMap.put("eventPos", eventPose);
                    map.put("appversioncode", SDKUtils.getAppVersionCode(sContext));
                    newMap.put("appversioncode", SDKUtils.getAppVersionCode(sContext));
                    map.put("appversionname", SDKUtils.getAppVersionName(sContext));
                    newMap.put("appversionname", SDKUtils.getAppVersionName(sContext));
                    map.put("mac", SDKUtils.getMacAddress(sContext));
                    newMap.put("mac", SDKUtils.getMacAddress(sContext));
                    map.put("processId", String.valueOf(android.os.Process.myPid()));
                    newMap.put("processId", String.valueOf(android.os.Process.myPid()));

                    AccountRightLogInfo accountRightLogInfo = new AccountRightLogInfo.Builder()
                            .extendedMap(newMap)
                            .eventcode(eventType + eventPose).exceptionmessage(exceptionmessage).extramessage(extramessage)
                            .build();
                     // Copying the record's seqId into the flat map links the two reports of one
                     // event.
                     String seqId = accountRightLogInfo.getSeqIdString();
                    map.put("seqId", seqId);

                    LogReporter.getInstance().report(accountRightLogInfo);

                    LogUtil.d(TAG, map);
                    // Null when init got no Reporter; the structured report above has still been
                    // sent.
                    if (mReporter != null) {
                        mReporter.report(map);
                    }
                }
            }
        });
    }

    /**
     * A null context is logged and ignored, and any earlier state stays in place. Only the
     * application context is kept, and the cast below needs it to be an Application.
     */
    public void init(Context context) {
        if (context == null) {
            LogUtil.i(TAG,"context is null");
            return;
        }
        LogUtil.d(TAG, "init");
        sContext = context.getApplicationContext();
        // Each getter computes its value when called instead of caching it, so a customer id that
        // changes after init is picked up.
        LogReporter.getInstance().init((Application) sContext,new AccountRightCommonLogInfo() {
            @Override
            public String getDeviceId() {
                return SDKUtils.getDeviceId(sContext);
            }

            @Override
            public String getDeviceMsg() {
                return DeviceInfoUtils.getDeviceMessage();
            }

            @Override
            public String getCustomerid() {
                return  AccountInfoManager.getInstance().getCustomerId();
            }

            @Override
            public String getPackagename() {
                return sContext.getPackageName();
            }

            @Override
            public String getApiversion() {
                return EnvHelper.getINSTANCE().getApiVersion();
            }

            @Override
            public String getPlugininfoversion() {
                return EnvHelper.getINSTANCE().getPluginVersion();
            }

            @Override
            public String getAccountuuid() {
                return LocalInfoUtils.getUUID(sContext);
            }

            @Override
            public String getApkversion() {
                return SDKUtils.getApkVersionCode(sContext);
            }
        });

        // The Reporter is keyed by device id and app version code; updateStrategy runs only when
        // one was returned.
        mReporter = ReportManager.getInstance(sContext, SDKUtils.getDeviceId(sContext), SDKUtils.getAppVersionCode(sContext)).getReporter("YOUR_REPORTER_APP_ID");
        if (mReporter != null) {
            mReporter.updateStrategy();
        }
    }
}
