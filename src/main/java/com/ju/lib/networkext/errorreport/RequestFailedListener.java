/*
 * Collects failed HTTP requests reported through onException and forwards them as flat string maps
 * to the IReportCallBack supplied at construction. Until init runs, failures are held in
 * cachedList. init loads the cached config and then replays that list. After init, each failure is
 * reported at once. Before forwarding, reportData applies the config filters in isValidFailed and
 * strips sensitive request parameters. When setCommonInfo has been called, it also merges device
 * and app fields into the map. Reports are dropped while mConfigBean is null or its switch is off,
 * so a config must be present, from init or updateConfig, for anything to be sent.
 */
package com.ju.lib.networkext.errorreport;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.error.IRequestFailedListener;
import com.ju.lib.datacommunication.network.http.error.RequestFailedBean;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.Package;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestFailedListener implements IRequestFailedListener {

    /**
     * Map keys used for the device and app fields that getCommonData adds to each report.
     */
    public static final class ReportWord {
        public static final String APP_KEY = "YOUR_APP_KEY";
        public static final String EVENT_CODE = "eventcode";
        public static final String EVENT_POS = "eventPos";
        public static final String EVENT_TYPE = "eventType";
        public static final String REQUEST_TIME = "requesttime";
        public static final String DEVICE_ID = "deviceid";
        public static final String PLUGIN_INFO_VERSION = "plugininfoversion";
        public static final String PACKAGE_NAME = "packagename";
        public static final String DEVICE_MSG = "devicemsg";
        public static final String APP_VERSION_NAME = "appversionname";
        public static final String APP_VERSION_CODE = "appversioncode";
    }

    private static final String TAG = "RequestFailedListener";
    private Context mContext;
    private String mDeviceId;
    private String mPluginInfoVersion;
    private String mDeviceMsg;
    /**
     * Set only by setCommonInfo. It gates getCommonData, which needs mContext, so that method
     * never runs before setCommonInfo.
     */
    private boolean needCommonInfo = false;
    private IReportCallBack mReporter;
    /**
     * Failures received before init. Both the adds in onException and the replay in init happen
     * under the lock on this.
     */
    private volatile List<RequestFailedBean> cachedList;
    private volatile boolean isInit = false;
    private ErrorReportConfigBean mConfigBean;

    public RequestFailedListener(IReportCallBack callback) {
        mReporter = callback;
    }

    /**
     * The application context is kept rather than the caller's context. Calling this again
     * replaces all four values.
     */
    public void setCommonInfo(Context context, String deviceId,String pluginInfoVersion, String devicemsg) {
        needCommonInfo = true;
        mContext = context.getApplicationContext();
        mDeviceId = deviceId;
        mDeviceMsg = devicemsg;
        mPluginInfoVersion = pluginInfoVersion;
    }

    @Override
    public void onException(RequestFailedBean bean) {
        if (!isInit) {
            synchronized (this) {
                if (isInit) {
                    reportData(bean);
                    return;
                }
                if (cachedList == null) {
                    cachedList = new ArrayList<>();
                }
                cachedList.add(bean);
            }
        } else {
            reportData(bean);
        }
    }

    private void reportData(RequestFailedBean bean) {
        if (bean != null && isValidFailed(bean)) {
            LogUtil.i(TAG, " report msg: ", bean);
            HashMap<String, String> requestParams = bean.getRequestParams();
            // Sensitive keys are removed from the params map before it is serialized into the
            // report.
            filterSensitiveValues(requestParams);
            HashMap<String, String> map = bean.toMap();
            if (needCommonInfo) {
                HashMap<String, String> commonMap = getCommonData();
                // Common fields are added after bean.toMap(), so for any shared key the common
                // value wins.
                map.putAll(commonMap);
            }
            // The request params are serialized as one JSON string under "requestParams" and only
            // added when something is left after filtering.
            if (!requestParams.isEmpty()) {
                map.put("requestParams", JsonUtil.serialize(requestParams));
            }
            if (HttpLog.isHttpStackLogAble()) {
                LogUtil.i(TAG, " report map: ", map);
            }
            mReporter.report(map);
        } else {
            LogUtil.i(TAG, " not report msg: ", bean);
        }
    }

    private HashMap<String, String> getCommonData() {
        HashMap<String, String> map = new HashMap<>();
        String pkgName = mContext.getPackageName();
        map.put(ReportWord.DEVICE_ID, mDeviceId);
        // The time is taken when the report is built. For cached beans that is replay time, not
        // the time the request failed.
        map.put(ReportWord.REQUEST_TIME, String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(mDeviceMsg)) {
            map.put(ReportWord.DEVICE_MSG, mDeviceMsg);
        }
        if (!TextUtils.isEmpty(mPluginInfoVersion)) {
            map.put(ReportWord.PLUGIN_INFO_VERSION, mPluginInfoVersion);
        }
        // The version code and name are looked up only when a package name exists. Otherwise the
        // map carries just the device fields.
        if (!TextUtils.isEmpty(pkgName)) {
            map.put(ReportWord.PACKAGE_NAME, pkgName);
            map.put(ReportWord.APP_VERSION_CODE, String.valueOf(Package.getVersionCode(mContext)));
            map.put(ReportWord.APP_VERSION_NAME, Package.getVersionName(mContext));
        } else {
            LogUtil.e(TAG, " pkgName should not be null ");
        }
        return map;
    }

    public void updateConfig(ErrorReportConfigBean bean) {
        LogUtil.i(TAG, " updateConfig: " + bean);
        this.mConfigBean = bean;
    }

    /**
     * Registers this listener with ReportConfigHelper, presumably so later config updates reach
     * updateConfig. It loads the cached config before setting isInit, so replayed beans are
     * filtered against that config.
     */
    public void init(Context context) {
        ReportConfigHelper.setRequestFailedListener(this);
        mConfigBean = ReportConfigHelper.getCachedConfig(context);
        LogUtil.i(TAG, " init config: ", mConfigBean);
        if (!isInit) {
            synchronized (this) {
                isInit = true;
                if (cachedList != null) {
                    LogUtil.i(TAG, " init cachedList size: ", cachedList.size());
                    for (RequestFailedBean bean : cachedList) {
                        reportData(bean);
                    }
                }
            }
        }
    }

    /**
     * 判断是否拦截
     *
     * @param bean
     * @return true:不拦截 false:拦截
     */
    private boolean isValidFailed(RequestFailedBean bean) {
        // Reads mConfigBean once into a local so the whole check uses a single config even if
        // updateConfig swaps it meanwhile.
        String url = bean.url();
        ErrorReportConfigBean configBean = this.mConfigBean;
        if (configBean == null || !configBean.switchOn() ||
                TextUtils.isEmpty(url)) {
            LogUtil.i(TAG, " url invalid or config switch off, do not report. ");
            return false;
        }
        if (!configBean.disconnectSwitchOn() && bean.isLocalNetworkDisConnect()) {
            LogUtil.i(TAG, " local network not connected and the disconnected switch is off ", url);
            return false;
        }
        // A whitelist takes precedence over a blacklist when both are enabled. If neither is
        // enabled with a non-null list, the method falls through and returns false.
        if (configBean.whiteListEnable() && configBean.interfaceWhiteList != null) {
            // 兼容 http 和 https
            url = url.replace("http://", "https://");
            for (ErrorReportConfigBean.InterfaceBean b : configBean.interfaceWhiteList) {
                if (TextUtils.equals(url, b.api)) {
                    LogUtil.i(TAG, " api in white list, report ");
                    return true;
                }
            }
            return false;
        } else if (configBean.blackListEnable() && configBean.interfaceBlackList != null) {
            // 兼容 http 和 https
            url = url.replace("http://", "https://");
            for (ErrorReportConfigBean.InterfaceBean b : configBean.interfaceBlackList) {
                if (TextUtils.equals(url, b.api)) {
                    LogUtil.i(TAG, " api in black list, do not report ");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void filterSensitiveValues(HashMap<String, String> params) {
        if (params == null) {
            return;
        }

        /**
         * app本身获取的一些字段
         */
        params.remove("accessToken");
        params.remove("mobilephone");
        params.remove("loginName");
        params.remove("device_id");
        params.remove("deviceId");
        params.remove("timeStamp");
        params.remove("appPackageName");
        params.remove("appVersionName");
        params.remove("appVersionCode");

        /**
         * 配置中自定义的敏感字段
         */
        ErrorReportConfigBean configBean = this.mConfigBean;
        // Keys named in the config's fieldKey list are removed in addition to the fixed keys
        // above.
        if (configBean.fieldKey != null) {
            for (ErrorReportConfigBean.SensitiveBean bean : configBean.fieldKey) {
                params.remove(bean.key);
            }
        }
    }
}
