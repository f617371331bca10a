/*
 * Builds analytics events for the widget and passes them to a Reporter from the data-report
 * library, through one shared instance. init stores the application context, device id and
 * customer info. The Reporter is created lazily on first use, and the app key read from manifest
 * meta-data selects which one. report merges each caller map with common parameters (device,
 * customer, app version, stamp, time) and splits eventcode into a type and a position. Events that
 * arrive while no Reporter can be obtained are held in a small cache and sent ahead of the next
 * event that finds one; CustomCommonLogInfo supplies the common fields to other log code
 * statically.
 */
package com.ju.middleware.helper.widgetpro;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.widgetpro.WidgetProCommonLogInfo;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据上报
 */
public class ReportHelper {
    /**
     * Manifest meta-data keys: one is read by getOperationName, the other selects the Reporter in
     * getReporter.
     */
    private static final String LOG_OPERATION_NAME = "log.operationName";
    private static final String LOG_APP_KEY = "log.appKey";
    private static final String TAG = "ReportHelper";

    /** log stamp，目前写死176 */
    private static final String WIDGET_LOG_STAMP = "176";
    /**
     * Upper bound on events held by putCache while no Reporter exists; from the eleventh on,
     * events are dropped until a successful report empties the cache.
     */
    private static final int CACHE_SIZE = 10;

    private static final String WIDGET_VERSION = "1.0";

    private static final boolean DEBUG = true;

    /**
     * volatile so that the double-checked locking in getINSTANCE hands other threads a fully
     * constructed instance.
     */
    private static volatile ReportHelper INSTANCE;

    /**
     * Built once by getReporter and reused; while ReportManager returns none it stays null and
     * creation is retried on every call.
     */
    private Reporter mReporter;

    private Context mContext;

    /**
     * Either passed to init or filled lazily from DeviceAbility by getDeviceId; an empty value
     * triggers a fresh lookup.
     */
    private String mDeviceId;

    /**
     * When this is null, getCustomerInfo asks CustomerHelper on every call instead of keeping its
     * answer.
     */
    private CustomerInfo mCustomerInfo;

    /**
     * Package info of the context's own package, looked up once and retried as long as the lookup
     * fails.
     */
    private PackageInfo mPackageInfo;

    /** 缓存上报数据 */
    private List<Map<String, String>> mCache = new ArrayList<>();

    /**
     * Creates the instance on first call; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static ReportHelper getINSTANCE() {
        if (INSTANCE == null) {
            synchronized (ReportHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReportHelper();
                }
            }
        }
        return INSTANCE;
    }

    private ReportHelper() {
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // mContext must be set before getDeviceId(), which reads it. getReporter() also needs
        // mContext, so init has to run before any report.
        this.mContext = context.getApplicationContext();

        // mCustomerInfo is still null at this point, so CustomerHelper's current answer is
        // captured here and then kept for all later reports.
        init(context, getDeviceId(), getCustomerInfo());
    }

    public void init(Context context, String deviceId, CustomerInfo customerInfo) {
        // A null context only logs an error and leaves every field unchanged.
        if (context == null) {
            LogUtil.e(TAG, "init(), context is null");
            return;
        }
        this.mContext = context.getApplicationContext();
        this.mDeviceId = deviceId;
        this.mCustomerInfo = customerInfo;
    }

    /**
     * Asks the Reporter to refresh its reporting strategy; does nothing while no Reporter can be
     * created.
     */
    public void updateReportStrategy(){
        if(getReporter()!= null){
            getReporter().updateStrategy();
        }
    }

    /**
     * The ReportManager is given the device id and app version code, and the manifest app key
     * selects the Reporter; mContext must already be set by init.
     */
    private Reporter getReporter() {
        if (mReporter == null) {
            ReportManager reportManager = ReportManager.getInstance(mContext.getApplicationContext(), getDeviceId(), getAppVersionCode());
            mReporter = reportManager.getReporter(getAppKey());
            LogUtil.d(TAG, "getReporter(), mReporter = ", mReporter);
        }
        return mReporter;
    }

    /**
     * 上报数据，上报器未就绪时先缓存
     * @param extraMap 上报数据
     * @param isCrash 是否是错误数据
     */
    public void report(Map<String, String> extraMap, boolean isCrash) {
        // A null map is logged and dropped; it is neither cached nor reported.
        if (extraMap == null) {
            LogUtil.e(TAG, "report(), map is null");
            return;
        }

        // With no Reporter yet, the raw map (without common params) is cached if fewer than
        // CACHE_SIZE are waiting; otherwise it is dropped, since putCache's result is ignored.
        if (getReporter() == null) {
            LogUtil.w(TAG, "report(), mReporter not init");
            putCache(extraMap);
            return;
        }

        Map<String, String> map;

        // Cached events are flushed first, under the cache lock, so that putCache on another
        // thread cannot change the list mid-iteration. Each cached event is completed by
        // getReportMap at flush time, so its eventtime is the flush time and not the time it was
        // recorded. Cached events go through report even if they were crashes.
        synchronized (mCache) {
            if (mCache.size() > 0) {
                for (Iterator<Map<String, String>> iterator = mCache.iterator(); iterator.hasNext(); ) {
                    Map<String, String> publicParams = iterator.next();
                    map = getReportMap(publicParams);
                    getReporter().report(map);
                    //处理完缓存数据需移除
                    iterator.remove();
                }
            }
        }

        // Crash events take the Reporter's separate reportCrash path; their map is built the same
        // way.
        if (isCrash) {
            getReporter().reportCrash(getReportMap(extraMap));
        } else {
            getReporter().report(getReportMap(extraMap));
        }
    }

    /**
     * Writes the common parameters into the caller's own map and returns that same map, so the
     * caller sees the change. putAll lets a common value replace a caller value under the same
     * key; for example, a caller's eventtime is overwritten.
     */
    private final Map<String, String> getReportMap(Map<String, String> extraMap) {
        Map<String, String> defaultMap = getPublicParam();
        if (defaultMap == null) {
            LogUtil.e(TAG, "getReportMap(), publicParam is null");
            return null;
        }

        extraMap.putAll(defaultMap);

        // eventcode is split by position: for "abc123" eventType becomes "abc" and eventPos
        // becomes "123", and characters after the sixth are ignored. The code must have at least
        // six characters.
        String eventCode = extraMap.get(ReportWord.EVENT_CODE);
        if (!TextUtils.isEmpty(eventCode)) {
            String eventType = eventCode.substring(0, 3);
            String eventPos = eventCode.substring(3, 6);
            extraMap.put(ReportWord.EVENT_TYPE, eventType);
            extraMap.put(ReportWord.EVENT_POS, eventPos);
        } else {
            LogUtil.w(TAG, "getReportMap(), eventCode is null");
        }

        LogUtil.d(TAG, "getReportMap(), map = ", extraMap);
        return extraMap;
    }

    /**
     * 公共上报参数
     */
    private Map<String, String> getPublicParam() {
        // Built fresh for each event, so the time and customer data reflect the moment of the
        // call.
        Map<String, String> map = new HashMap<>();

        CustomerInfo customerInfo = getCustomerInfo();
        map.put(ReportWord.DEVICEID, getDeviceId());
        map.put(ReportWord.SUBSCRIBER_ID, customerInfo != null && !TextUtils.isEmpty(customerInfo.getSubscriberId())
                ? customerInfo.getSubscriberId() : "-1");
        // customerid has three cases: no CustomerInfo gives "-1", an info with an empty id gives
        // the fixed default id, and otherwise the info's own id is used.
        map.put(ReportWord.CUSTOMER_ID, customerInfo == null ? "-1"
                : (TextUtils.isEmpty(customerInfo.getCustomerId()) ? "5989126" : customerInfo.getCustomerId()));
        map.put(ReportWord.APP_VERSION_CODE, getAppVersionCode());
        map.put(ReportWord.APP_VERSION_NAME, getAppVersionName());
        map.put(ReportWord.DEVICE_MSG, getDeviceMsg());
        map.put(ReportWord.VERSION, WIDGET_VERSION);
        map.put(ReportWord.LOG_STAMP, WIDGET_LOG_STAMP);
        map.put(ReportWord.EVENT_TIME, String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK()));

        return map;
    }

    /**
     * The version getters fall back when package info is unavailable: the name falls back to an
     * empty string and the code to "-1".
     */
    public String getAppVersionName() {
        PackageInfo packageInfo = getPackageInfo();

        if (packageInfo != null) {
            return packageInfo.versionName;
        }

        return "";
    }

    private String getAppVersionCode() {
        PackageInfo packageInfo = getPackageInfo();

        if (packageInfo != null) {
            return String.valueOf(packageInfo.versionCode);
        }

        return "-1";
    }

    private String getPackageName() {
        PackageInfo packageInfo = getPackageInfo();

        if (packageInfo != null) {
            return packageInfo.packageName;
        }

        return "";
    }

    /**
     * Flag 0 requests only basic package info; on NameNotFoundException the field stays null, so
     * the next call tries again.
     */
    private PackageInfo getPackageInfo() {
        if (mPackageInfo == null) {
            PackageManager packageManager = mContext.getPackageManager();

            try {
                mPackageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }

        return mPackageInfo;
    }

    private String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = DeviceAbility.INFO.getDeviceId(mContext.getApplicationContext());
        }

        return mDeviceId;
    }

    /**
     * Same subscriberid rule as getPublicParam, but it always reads CustomerHelper and ignores the
     * info given to init; CustomCommonLogInfo uses it.
     */
    private static String getSubscriberId() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getSubscriberId())) {
            return customerInfo.getSubscriberId();
        }
        return "-1";
    }

    /**
     * Same three-case customerid rule as getPublicParam, read directly from CustomerHelper.
     */
    private static String getCustomerId() {
        String customerId = null;
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            customerId = customerInfo.getCustomerId();
            if(TextUtils.isEmpty(customerId) ){
                customerId =  "5989126";
            }
            return customerId;
        }else{
            return "-1";
        }
    }


    /**
     * Device name kept after the first lookup; a null result is looked up again on the next call.
     */
    private String mDeviceMsg;

    private String getDeviceMsg() {
        if (mDeviceMsg == null) {
            mDeviceMsg = DeviceAbility.INFO.getDeviceName();
        }
        return mDeviceMsg;
    }

    /**
     * Prefers the info given to init; otherwise queries CustomerHelper on every call without
     * storing the answer.
     */
    private CustomerInfo getCustomerInfo() {
        if (mCustomerInfo == null) {
            return CustomerHelper.getCustomerInfo();
        }
        return mCustomerInfo;
    }

    /**
     * Returns false and keeps nothing once CACHE_SIZE maps are waiting; it locks mCache just as
     * the flush in report does.
     */
    private boolean putCache(Map<String, String> map) {
        synchronized (mCache) {
            if (mCache.size() < CACHE_SIZE) {
                mCache.add(map);
                return true;
            }
        }
        return false;
    }

    /**
     * A missing meta-data bundle, a missing key, an empty value or a failed lookup all fall back
     * to the fixed default key below. String.valueOf lets a numeric meta-data value be used as
     * well.
     */
    private String getAppKey() {
        if (mContext != null) {
            try {
                String packageName = mContext.getPackageName();
                final PackageManager packageManager = mContext.getPackageManager();
                final ApplicationInfo info = packageManager.
                        getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    Object o = info.metaData.get(LOG_APP_KEY);
                    if (o != null) {
                        String appKey = String.valueOf(o);
                        LogUtil.i(TAG, "getAppKey: packageName=", packageName, ", appKey=", appKey);
                        if (!TextUtils.isEmpty(appKey)) {
                            return appKey;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return "YOUR_LOG_APP_KEY";
    }

    /**
     * Same lookup as getAppKey but for the operation name, static and using the caller's context;
     * it falls back to "widgetlauncher" when the value is absent, empty or unreadable.
     */
    public static String getOperationName(Context context) {
        if (context != null) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                final ApplicationInfo info = packageManager.
                        getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    Object o = info.metaData.get(LOG_OPERATION_NAME);
                    if (o != null) {
                        String appKey = String.valueOf(o);
                        LogUtil.i(TAG, "getAppKey: appPackageName=", context.getPackageName(), ", operationName=", appKey);
                        if (!TextUtils.isEmpty(appKey)) {
                            return appKey;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return "widgetlauncher";
    }

    /**
     * 自定义LOG公共数据类
     */
    public static class CustomCommonLogInfo extends WidgetProCommonLogInfo {
        /**
         * Used only to look up the device id; when it is null, getDeviceId returns an empty
         * string.
         */
        private Application mHostApplication;
        private String mPluginVersion;

        /**
         * Each getter below computes its value when it is called, so customer, subscriber, time
         * and device data are read fresh for every log record.
         */
        public CustomCommonLogInfo(Application hostApplication, String version) {
            this.mHostApplication = hostApplication;
            this.mPluginVersion = version;
        }

        @Override
        public String getCustomerid() {
            return ReportHelper.getCustomerId();
        }

        @Override
        public String getSubscriberid() {
            return ReportHelper.getSubscriberId();
        }

        @Override
        public String getEventtime() {
            return String.valueOf(SystemTimeBean.Helper.currentTimeMillisFromHiSDK());
        }

        @Override
        public String getPlugininfoversion() {
            return mPluginVersion;
        }

        @Override
        public String getDeviceId() {
            if (mHostApplication == null) {
                return "";
            }

            return DeviceAbility.INFO.getDeviceId(mHostApplication);
        }

        @Override
        public String getDeviceMsg() {
            return DeviceAbility.INFO.getDeviceName();
        }

        @Override
        public String getLicense() {
            // License and operequip are always reported as the fixed values "-1" and "1".
            return "-1";
        }

        @Override
        public String getOperequip() {
            return "1";
        }
    }

    /**
     * Keys of the report map: callers are expected to supply EVENT_CODE, and getReportMap derives
     * EVENT_TYPE and EVENT_POS from it.
     */
    public static final class ReportWord{
        public static final String DEVICEID = "deviceid";
        public static final String SUBSCRIBER_ID = "subscriberid";
        public static final String CUSTOMER_ID = "customerid";
        public static final String APP_VERSION_CODE = "appversioncode";
        public static final String APP_VERSION_NAME = "appversionname";
        public static final String DEVICE_MSG = "devicemsg";
        public static final String VERSION = "version";
        public static final String LOG_STAMP = "logstamp";
        public static final String EVENT_TIME = "eventtime";
        public static final String EVENT_CODE = "eventcode";
        public static final String EVENT_TYPE = "eventType";
        public static final String EVENT_POS = "eventPos";
        public static final String EXCEPTION_MSG = "exceptionmsg";
        public static final String PRODUCT_CODE = "productcode";
        public static final String PACKAGE_NAME = "packagename";
        public static final String ACTION_TYPE = "actiontype";

        public static final String IS_DIR = "isdir";
        public static final String OBJECT_TYPE = "objecttype";
        public static final String OBJECT_ID = "objectid";
        public static final String SOURCE_ID = "sourceid";
        public static final String OPERATION_NAME = "operationname";
        public static final String OPEREQUIP = "operequip";
        public static final String EXTRA = "extra";
        public static final String EXTRA_MSG = "extramsg";
    }

}
