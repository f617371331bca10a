/*
 * Builds parameters and configuration for log and ad reporting. A static map of common defaults
 * seeds getExceptionReportPublicParams, which overrides two keys and then merges in extras from
 * SystemReportManager. buildReportConfig wires a JuReporterConfig with callbacks that query the
 * component context, the mode service and the environment each time the reporter calls them.
 * getMode builds such a config and reads its portrait and mode callbacks to produce a mode string.
 * The remaining helpers produce a JSON content string and an exception extra string, and send an
 * ad report with a fixed record type.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.os.SystemClock;

import com.ju.api.component.IComponentContext;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.config.ConfigHelper;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedTvConfigTool;
import com.ju.middleware.logreport.JuReporterConfig;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上报工具
 */
public class LogReportUtil {

    private static final String TAG = "LogReportUtil";

    /**
     * Shared, public and mutable defaults; getExceptionReportPublicParams copies them instead of
     * changing them.
     */
    public static final HashMap<String, String> sCommonReportParams = new HashMap<>();

    /**
     * Report codes that getModeType below substitutes for the mode service's own type values in
     * kids and education modes.
     */
    private static final int KIDS_CH_MODE = 5;
    private static final int KIDS_EN_MODE = 6;
    private static final int EDU_MODE = 7;

    static {
        sCommonReportParams.put("userpkg","-1");
        sCommonReportParams.put("productcode","8");
        sCommonReportParams.put("component","-1");
        sCommonReportParams.put("addition","-1");
    }



    /**
     * Returns the HashMap toString form, such as {realTime=..., processId=...}, not JSON, and the
     * key order follows hashing rather than insertion. realTime comes from SystemTimeBean.Helper,
     * while localTime is the device clock. The random UUID makes every result different.
     */
    public static String getExceptionReportExtra() {
        HashMap exceptMap = new HashMap();
        exceptMap.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
        exceptMap.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
        exceptMap.put("randomId", UUID.randomUUID().toString());
        exceptMap.put("localTime", String.valueOf(System.currentTimeMillis()));
        exceptMap.put("processId", String.valueOf(android.os.Process.myPid()));
        return exceptMap.toString();
    }



    public static HashMap<String, String> getExceptionReportPublicParams() {
        // Copying first keeps these overrides out of the shared defaults. Before the merge the
        // result holds addition "", productcode "-1", userpkg "-1" and component "-1"; putAll runs
        // after the overrides, so any extra with the same key replaces them.
        HashMap<String, String> params = new HashMap<>(sCommonReportParams);
        params.put("addition","");
        params.put("productcode","-1");

        // The entries of this raw Map are copied as they are; a null or empty map is skipped.
        Map extraParams = new SystemReportManager.DefaultExtraObj().convert();
        if (extraParams != null && extraParams.size() != 0) {
            params.putAll(extraParams);
        }
        return params;
    }

    /**
     * A key is added only when HiCollectionUtils treats the value as non-empty, so two empty
     * inputs give "{}". The copywiring argument is stored under the key "copywriting".
     */
    public static String getContent_Param(String poster_url, String copywiring) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (HiCollectionUtils.isNotEmpty(poster_url)) {
                jsonObject.put("posterurl", poster_url);
            }
            if (HiCollectionUtils.isNotEmpty(copywiring)) {
                jsonObject.put("copywriting", copywiring);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        return json;
    }

    public static JuReporterConfig buildReportConfig(IComponentContext componentContext) {
        // Every callback checks this context for null, so a null context yields an empty API
        // version, mode 0 and an empty MAC address.
        final IComponentContext finalComponentContext = componentContext;
        JuReporterConfig logConfig = new JuReporterConfig();
        // The callbacks run each time the reporter asks for a value, not when the config is built,
        // so they follow the current mode, orientation and session.
        logConfig.setApiVersion(new JuReporterConfig.IApiVersion() {
            @Override
            public String getApiVersion() {
                IApiVersionService versionService = finalComponentContext != null ? finalComponentContext.getService(IApiVersionService.class) : null;
                return versionService != null ? versionService.getApiVersion() : "";
            }
        }).setModeType(new JuReporterConfig.IModeType() {
            @Override
            public int getModeType() {
                IModeService modeService = finalComponentContext != null ? finalComponentContext.getService(IModeService.class) : null;

                if (modeService == null) {
                    return 0;
                }

                // Type 1 becomes 6 when the sub mode is 2 and 5 when it is 1; with any other sub
                // mode it stays 1. Type 5 becomes 7, and every other type passes through
                // unchanged. For example, type 1 with sub mode 2 is reported as 6.
                int type = modeService.getModeType();

                // 少儿
                if (type == 1) {
                    if (modeService.getSubModeType() == 2) {
                        return KIDS_EN_MODE;
                    }
                    if (modeService.getSubModeType() == 1) {
                        return KIDS_CH_MODE;
                    }
                }

                // 教育
                if (type == 5) {
                    return EDU_MODE;
                }
                return type;
            }
        }).setPortrait(new JuReporterConfig.IPortrait() {
            @Override
            public boolean isPortrait() {
                return MiddlewareEnv.getInstance().isPortrait();
            }

            @Override
            public boolean isSensorChanging() {
                return MiddlewareEnv.getInstance().isSensorChanging();
            }
        }).setMacAddress(new JuReporterConfig.IMacAddress() {
            @Override
            public String getMacAddress() {
                return finalComponentContext != null ? UnifiedTvConfigTool.getMacAddress(finalComponentContext.getApplication()) : "";
            }
        }).setChannel(new JuReporterConfig.IChannel() {
            @Override
            public String getChannel() {
                // The channel is fixed at "00" for every report.
                return "00";
            }
        }).setSessionId(new JuReporterConfig.ISessionId() {
            @Override
            public String getSessionId() {
                return ConfigHelper.getINSTANCE().getSessionId();
            }
        }).setLicense(LicenseHelper.LICENSE);

        return logConfig;
    }

    public static String getMode(IComponentContext componentContext) {
        // A new config is built on every call. Portrait that is not in a sensor change gives "3"
        // whatever the mode; otherwise the mapped mode code is used, so landscape kids English
        // mode gives "6".
        JuReporterConfig logConfig = LogReportUtil.buildReportConfig(componentContext);
        JuReporterConfig.IPortrait portrait = logConfig.getPortrait();
        if (portrait != null && portrait.isPortrait() && !portrait.isSensorChanging()) {
            return "3"; // 上报竖屏模式
        }

        JuReporterConfig.IModeType modeType = logConfig.getModeType();
        String modeVal = modeType != null ? String.valueOf(modeType.getModeType()) : "";
        return modeVal;

    }



    /**
     * 广告上报
     */
    public static void reportAdLog(final Context context, final AdContentInfo adContentInfo) {
        // Sends the report with an empty extra message.
        reportAdLog(context, adContentInfo, "");
    }

    /**
     * When adContentInfo is non-null, context must be non-null because its package name is read
     * first. The record type is always 27. A null adContentInfo only logs a warning and sends
     * nothing.
     */
    public static void reportAdLog(final Context context, final AdContentInfo adContentInfo, String msgFlag) {
        if (adContentInfo != null) {
            AdReportParam adReportParam = new AdReportParam();
            adReportParam.setPackageName(context.getPackageName());

            adReportParam.setAdId(adContentInfo.getAdId());
            adReportParam.setAdCode(adContentInfo.getAdCode());
            adReportParam.setPolicyId(adContentInfo.getPolicyId());
            adReportParam.setObjectId(adContentInfo.getObjectId());
            adReportParam.setRecordType(27);
            adReportParam.setExtraMsg(msgFlag);

            AdHelper.getInstance(context).reportLog(adReportParam); // 上报日志
            LogUtil.i(TAG, "reportAdLog() report ok ", adContentInfo.getAdUrl(), ", objectId = ", adContentInfo.getObjectId());

        } else {
            LogUtil.w(TAG, "reportAdLog() mAdContentInfo is NULL");
        }
    }



}
