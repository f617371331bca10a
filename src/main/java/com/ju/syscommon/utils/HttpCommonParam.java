/*
 * Builds the common parameter map sent with HTTP requests, with Object values for POST bodies or
 * string values via the converters. getPostCommonParamsV2 uses a preset HttpCommonParamEntity when
 * setsParamEntity has stored one. Otherwise it assembles one from customer info, device ability,
 * package and licence helpers, caching device id, MAC, version and OTA values in static fields
 * after their first non-empty read. It then adds media/ability fields, timestamps and
 * setter-supplied optional values, passes the map to HttpCommonParamDiff, and finally applies
 * either the Widget Pro overrides or the test-switch overrides. Setters guard shared state with
 * the class lock, and setsAppVersion keeps only its first value.
 */
package com.ju.syscommon.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.common.device.DeviceInfoHelper;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.Package;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.entity.PackageMappingVersion;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.syscommon.helper.HttpTestHelper;
import com.ju.syscommon.helper.LicenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so a value set or cached once affects every later call in the process.
 */
public class HttpCommonParam {
    private static final String TAG = "HttpCommonParam";

    public static final String SUBSCRIBERID = "subscriberId";
    public static final String CUSTOMERID = "customerId";
    public static final String ACCESSTOKEN = "accessToken";
    public static final String DEVICEID = "deviceId";
    public static final String LANGUAGEID = "languageId";
    public static final String APPPACKAGENAME = "appPackageName";
    public static final String APPVERSIONCODE = "appVersionCode";
    public static final String APPVERSIONNAME = "appVersionName";
    public static final String LICENSE = "license";
    private static final String BASE_MEDIA = "baseMedia";
    private static final String ABILITY_TYPE = "deviceLevel";
    public static final String DEVICEEXT = "deviceExt";
    public static final String MAC = "mac";
    public static final String APPVERSION = "appVersion";
    public static final String OTAVERSION = "otaVersion";
    private static final String KUGOU_PID = "kugouPid";
    private static final String THIRD_PARTY_CHANNEL = "thirdPartyChannel";
    private static final String VIP_RIGHT = "vipRight";
    private static final String USER_PACKAGES = "userPackages";
    private static final String VIP_EDUC = "educ";
    private static final String VIP_EDU = "edu";
    private static final String VIP_VOD = "vod";
    private static final String TIMESTAMP = "timeStamp";
    private static final String TIMESTAMP_MS = "timeStampMS";
    private static final String OTT_PARTNER = "ottTVControlParty";

    /**
     * Lazy caches: an empty string means the value has not been read yet, so each getter keeps
     * querying until its source returns something non-empty.
     */
    private static String sMac = "";
    /**
     * Sent as appVersion until setsAppVersion replaces it.
     */
    private static String sAppVersion = "t.45.1.00.000";
    private static String sAppVersionName = "";
    private static String sAppVersionCode = "";
    private static String sDeviceId = "";
    private static String sOtaVersion = "";
    private static String sDeviceExt = "";
    private static String sThirdPartyChannel ="";
    /**
     * Null until set; a null or empty value means putOptionalParam leaves the key out.
     */
    private static String sVipRight;
    private static String sUserPackages;
    /**
     * When non-null, it is used instead of the per-call assembly in getPostCommonParamsV2. It is
     * assigned only through setsParamEntity.
     */
    private static HttpCommonParamEntity sParamEntity;

    private static  String DEFAULT_LANGUAGE_ID = "0";

    /**
     * Makes setsAppVersion one-shot.
     */
    private static boolean sAppVersionInitiated;

    /**
     * An empty channel effectively removes the key, because putOptionalParam skips empty values.
     */
    public static void setThirdPartyChannel(String channel){
        synchronized (HttpCommonParam.class){
            sThirdPartyChannel = channel;
        }
    }

    /**
     * Only the first non-empty version is kept. Later calls return without any change, even with a
     * different value, and an empty argument throws only while nothing has been set. The second
     * check inside the lock stops two racing callers from both writing.
     */
    public static void setsAppVersion(String apiVersion) throws JuSysException {
        if (!sAppVersionInitiated) {
            if (TextUtils.isEmpty(apiVersion)) {
                throw new JuSysException(JuSysException.Code.ParamInvalid, "sAppVersion is invalid");
            }
            synchronized (HttpCommonParam.class) {
                if (!sAppVersionInitiated) {
                    sAppVersion = apiVersion;
                    sAppVersionInitiated = true;
                }
            }
        }
    }

    public static void setVipRight(String vipRight) {
        synchronized (HttpCommonParam.class) {
            sVipRight = vipRight;
        }
    }

    public static void setUserPackages(String userPackages) {
        synchronized (HttpCommonParam.class) {
            sUserPackages = userPackages;
        }
    }

    /**
     * Null or invalid entities are rejected with the entity's own message, so an entity that has
     * been accepted cannot be cleared through this method. The assignment happens outside the
     * class lock.
     */
    public static void setsParamEntity(HttpCommonParamEntity paramEntity) throws JuSysException {
        if (paramEntity == null || !paramEntity.isValid()) {
            String errMsg = paramEntity == null ? "sParamEntity is null" : paramEntity.getInValidMessage();
            throw new JuSysException(JuSysException.Code.ParamInvalid,
                    "sParamEntity is invalid: " + errMsg);
        }

        sParamEntity = paramEntity;

    }

    /**
     * String-valued form of getPostCommonParams, so it includes mac.
     */
    @Deprecated
    public static Map<String, String> getCommonParams(Context context) {
        return convertValueToString(getPostCommonParams(context));
    }

    /**
     * 新的集合
     *
     * @param context
     * @return
     */
    public static Map<String, String> getCommonParamsV2(Context context) {
        return convertValueToString(getPostCommonParamsV2(context));
    }

    /**
     * Values are stringified by concatenation, so a null value becomes the text "null". For
     * example, {customerId=123L} becomes {customerId="123"}. The new map is sized to the source
     * map.
     */
    private static Map<String, String> convertValueToString(Map<String, Object> postParam) {
        Map<String, String> params = new HashMap<>(postParam.size());
        for (Map.Entry<String, Object> entry : postParam.entrySet()) {
            params.put(entry.getKey(), entry.getValue() + "");
        }
        return params;
    }

    /**
     * 在getPostCommonParamsV2的基础上加入mac，已废弃，请不要使用它
     *
     * @param context
     * @return
     */
    @Deprecated
    public static Map<String, Object> getPostCommonParams(Context context) {
        Map<String, Object> params = getPostCommonParamsV2(context);

        // mac is added only when there is a context. A preset entity's mac takes precedence over
        // the cached device lookup.
        if (context != null) {
            Context appContext = context.getApplicationContext();
            params.put(MAC, sParamEntity != null ? sParamEntity.mac : getMac(appContext));
        }
        return params;
    }


    /**
     * 新的集合
     *
     * @param context
     * @return
     */
    public static Map<String, Object> getPostCommonParamsV2(Context context) {
        Map<String, Object> params = new HashMap<>();

        // A null context yields an empty map, and the Widget Pro and test overrides are skipped.
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return params;
        }
        // The static is read once into a local, so a concurrent setsParamEntity cannot switch
        // entities halfway through building the map.
        HttpCommonParamEntity paramEntity = sParamEntity;
        if (paramEntity == null) {
            // The assembled entity is not stored, so every call without a preset rebuilds it. Only
            // the cached statics spare repeated device lookups.
            paramEntity = new HttpCommonParamEntity();
            Context appContext = context.getApplicationContext();
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            // Any exception is logged and swallowed, for example a NumberFormatException from a
            // non-numeric customer id or licence. Fields after the failing step keep the new
            // entity's initial values, and the map is still built from it.
            try {
                paramEntity.subscriberId = Long.valueOf(getSubscriberId(customerInfo));
                paramEntity.customerId = Long.valueOf(getCustomerId(customerInfo));
                paramEntity.accessToken = getToken(customerInfo);
                paramEntity.deviceId = getDeviceId(appContext);
                paramEntity.languageId = Integer.valueOf(DEFAULT_LANGUAGE_ID);
                paramEntity.appPackageName = appContext.getPackageName();
                paramEntity.appVersionCode = getAppVersionCode(appContext);
                paramEntity.appVersionName = getsAppVersionName(appContext);
                // The licence here is the base media value or DEFAULT_LICENSE from getLicense, and
                // it must parse as an int.
                paramEntity.license = Integer.parseInt(getLicense(appContext));
                paramEntity.deviceExt = getDeviceExt();
                paramEntity.otaVersion = getOtaVersion(appContext);
                paramEntity.ottTVControlParty = getOttTVControlParty(appContext);
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }

        params.put(SUBSCRIBERID, paramEntity.subscriberId);
        params.put(CUSTOMERID, paramEntity.customerId);
        params.put(ACCESSTOKEN, paramEntity.accessToken);
        params.put(DEVICEID, paramEntity.deviceId);
        params.put(LANGUAGEID, paramEntity.languageId);
        params.put(APPPACKAGENAME, paramEntity.appPackageName);
        params.put(APPVERSIONCODE, paramEntity.appVersionCode);
        params.put(APPVERSIONNAME, paramEntity.appVersionName);
        // The licence goes in as a String, while the other numeric ids stay as boxed numbers.
        params.put(LICENSE, String.valueOf(paramEntity.license));
        // May be null or empty; the helper only logs that case.
        params.put(BASE_MEDIA, getBaseMedia());
        params.put(ABILITY_TYPE, getAbilityType());
        params.put(DEVICEEXT, paramEntity.deviceExt);
        params.put(APPVERSION, sAppVersion);
        if (!TextUtils.isEmpty("200081")) {
            params.put(KUGOU_PID, "200081");
        }

        // Both timestamps are taken fresh on every call and are never cached.
        params.put(TIMESTAMP, SystemTimeBean.Helper.currentTimeSeconds());
        params.put(TIMESTAMP_MS, SystemTimeBean.Helper.currentTimeMillis());
        params.put(OTAVERSION, paramEntity.otaVersion);
        params.put(OTT_PARTNER, paramEntity.ottTVControlParty);
        // This must run after the base keys are in place. The diff step removes the deviceLevel
        // entry put above and may add hiDeviceId.
        putOptionalParam(context, params);

        LogUtil.d(TAG, "mac:", sMac, ",deviceId:", sDeviceId, ",deviceExt:", sDeviceExt);

        // Widget Pro apps return with their overrides and never reach the test overrides. Every
        // other app passes through modifyParamsIfNeeded.
        if (HttpCommonParamWidgetPro.isWidgetPro(context)) {
            return HttpCommonParamWidgetPro.getPostCommonParamsWidgetPro(context, params);
        } else {
            modifyParamsIfNeeded(params);
            return params;
        }
    }

    /**
     * Acts only when the test switch is on, and each non-empty test value overwrites its key.
     * customerId goes through Long.valueOf, so a non-numeric value throws out to the caller,
     * because nothing here catches it.
     */
    private static void modifyParamsIfNeeded(Map<String, Object> params) {
        if (HttpTestHelper.isTestSwitchOn()) {
            String devId = HttpTestHelper.getDevId();
            if (!TextUtils.isEmpty(devId)) {
                params.put(DEVICEID, devId);
            }

            String apiVersion = HttpTestHelper.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                params.put(APPVERSION, apiVersion);
            }

            String customerId = HttpTestHelper.getCustomerId();
            if (!TextUtils.isEmpty(customerId)) {
                params.put(CUSTOMERID, Long.valueOf(customerId));
            }
            String license = HttpTestHelper.getLicense();
            if (!TextUtils.isEmpty(license)) {
                params.put(LICENSE, license);
            }
        }
    }

    /**
     * Each key is added only when its value is non-empty. The statics are read without taking the
     * class lock.
     */
    private static void putOptionalParam(Context context, Map<String, Object> params) {
        if (!TextUtils.isEmpty(sVipRight)) {
            params.put(VIP_RIGHT, sVipRight);
        }
        if (!TextUtils.isEmpty(sUserPackages)) {
            params.put(USER_PACKAGES, sUserPackages);
        }

        if (!TextUtils.isEmpty(sThirdPartyChannel)){
            params.put(THIRD_PARTY_CHANNEL, sThirdPartyChannel);
        }

        HttpCommonParamDiff.putOptionalParam(context, params);
    }

    private static final String DEFAULT_CUSTOMER = "5989126";

    /**
     * Returns DEFAULT_CUSTOMER when the info is missing or its id is empty. The caller parses the
     * result as a Long.
     */
    private static String getCustomerId(CustomerInfo customerInfo) {
        String customerId = DEFAULT_CUSTOMER;
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return customerId;
        }
        if (!TextUtils.isEmpty(customerInfo.getCustomerId())) {
            customerId = customerInfo.getCustomerId();
        }
        return customerId;
    }

    /**
     * The default "0" keeps the caller's Long.valueOf from failing when no subscriber is known.
     */
    private static String getSubscriberId(CustomerInfo customerInfo) {
        String subscriberId = "0";
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return subscriberId;
        }
        if (!TextUtils.isEmpty(customerInfo.getSubscriberId())) {
            subscriberId = customerInfo.getSubscriberId();
        }
        return subscriberId;
    }

    /**
     * Returns an empty token rather than null when no customer info or token exists.
     */
    private static String getToken(CustomerInfo customerInfo) {
        String token = "";
        if (customerInfo == null) {
            Log.d(TAG, "customerInfo is null");
            return token;
        }
        if (!TextUtils.isEmpty(customerInfo.getToken())) {
            token = customerInfo.getToken();
        }
        return token;
    }

    /**
     * A null or empty lookup leaves the cache empty, so the next call queries the device again.
     * Callers always receive a non-null string.
     */
    private static String getMac(Context appContext) {
        if (TextUtils.isEmpty(sMac)) {
            sMac = DeviceAbility.INFO.getMacAddress(appContext);
        }

        return sMac == null ? "" : sMac;
    }

    /**
     * Same lazy-cache rule as getMac. The Widget Pro device id fallback also calls this.
     */
    public static String  getDeviceId(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = DeviceAbility.INFO.getDeviceId(context);
        }
        return sDeviceId == null ? "" : sDeviceId;
    }

    public static String getAppVersionCode(Context context) {
        if (TextUtils.isEmpty(sAppVersionCode)) {
            // Concatenating with "" stores the code as a string; once set, the cached value is
            // returned without any further package lookup.
            sAppVersionCode = "" + Package.getVersionCode(context, context.getPackageName());
        }
        return sAppVersionCode;
    }

    /**
     * Lazily cached like the version code, but a null name is mapped to "" on return.
     */
    public static String getsAppVersionName(Context context) {
        if (TextUtils.isEmpty(sAppVersionName)) {
            sAppVersionName = Package.getVersionName(context, context.getPackageName());
        }
        return sAppVersionName == null ? "" : sAppVersionName;
    }

    /**
     * The OTA version is read once from DeviceInfoHelper and reused while it stays non-empty.
     */
    public static String getOtaVersion(Context context) {
        if (TextUtils.isEmpty(sOtaVersion)) {
            sOtaVersion = DeviceInfoHelper.getINSTANCE(context).getOtaVersion();
        }
        return sOtaVersion == null ? "" : sOtaVersion;
    }

    /**
     * Caches the first non-empty device series from getOperationDetail.
     */
    private static String getDeviceExt() {
        if (TextUtils.isEmpty(sDeviceExt)) {
            sDeviceExt = getOperationDetail();
        }
        return sDeviceExt == null ? "" : sDeviceExt;
    }

    /**
     * Tries three system properties in order and keeps the first non-empty one, falling back to
     * Build.MODEL.
     */
    private static String getOperationDetail() {
        String deviceSeries = DeviceConfig.getProp("ro.product.hisense.model");
        if (TextUtils.isEmpty(deviceSeries)) {
            deviceSeries = DeviceConfig.getProp("ro.build.product.name");
        }
        if (TextUtils.isEmpty(deviceSeries)) {
            deviceSeries = DeviceConfig.getProp("ro.product.series");
        }
        if (TextUtils.isEmpty(deviceSeries)) {
            deviceSeries = Build.MODEL;
        }
        return deviceSeries;
    }

    private static final String DEFAULT_LICENSE = "1015";

    /**
     * ottTVControlParty receives LicenceHelper's licence, whereas the license field receives the
     * base media value from getLicense.
     */
    private static String getOttTVControlParty(Context context) {
        return LicenceHelper.getLicense(context);
    }

    /**
     * Returns LicenceHelper's base media id, or DEFAULT_LICENSE when that is empty; the result is
     * parsed as an int by the caller.
     */
    private static String getLicense(Context context) {

        String baseMedia = LicenceHelper.getBaseMedia(context);

        return TextUtils.isEmpty(baseMedia) ? DEFAULT_LICENSE : baseMedia;
    }

    /**
     * The name is returned even when empty; the empty case is only logged.
     */
    private static String getBaseMedia() {

        String baseMediaName = LicenceHelper.getBaseMediaName();
        if (TextUtils.isEmpty(baseMediaName)){
            LogUtil.e("HttpCommonParam", "baseMediaName = ",baseMediaName);
        }
        return baseMediaName;
    }

    /**
     * Like getBaseMedia, an empty ability type is logged but still returned.
     */
    private static String getAbilityType(){
        String abilityType = LicenceHelper.getAbilityType();
        if (TextUtils.isEmpty(abilityType)){
            LogUtil.e("HttpCommonParam", " abilityType = ",abilityType);
        }
        return abilityType;
    }

    /**
     * 设置Widget Pro产品的公参：
     * 解析后转化为JuParamEntity对象，获取公参时会使用
     */
    public static void setCommonParamsWidgetPro(Map<String, String> commonParams) {
        // Stores the values that the Widget Pro getters below prefer over the device-derived ones.
        HttpCommonParamWidgetPro.setCommonParams(commonParams);
    }

    /**
     * Widget Pro产品
     */
    private static class HttpCommonParamWidgetPro {
        private static final String TAG = "HttpCommonParamWidgetPro";
        /**
         * Null until setCommonParams gets a non-empty map. Each getter falls back whenever the
         * field it reads is empty.
         */
        private static JuParamEntity sJuParamEntity;
        /**
         * Serialized JSON computed once per process and reused afterwards.
         */
        private static String sPackageMappingVersion;

        private static final String PACKAGE_NAME_WIDGET_PRO = "com.keylab.speech.view.vidaa";
        private static final String PACKAGE_MAPPING_VERSION = "packageMappingVersion";

        /**
         * True only when the running package name exactly equals PACKAGE_NAME_WIDGET_PRO.
         */
        public static boolean isWidgetPro(Context context) {
            return context != null && TextUtils.equals(context.getPackageName(), PACKAGE_NAME_WIDGET_PRO);
        }


        /**
         * Edits the map built by getPostCommonParamsV2 in place and returns it. It overwrites
         * token, deviceId, appPackageName, license and appVersion, adds packageMappingVersion, and
         * leaves every other key as built.
         */
        public static Map<String, Object> getPostCommonParamsWidgetPro(Context context, Map<String, Object> params) {
            if (context == null || params == null) {
                return params;
            }

            Context appContext = context.getApplicationContext();
            // The token is re-read from customer info, replacing whatever a preset entity
            // supplied.
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            //token
            params.put(ACCESSTOKEN, HttpCommonParam.getToken(customerInfo));

            //deviceId
            String deviceIdParam = getDeviceIdParam(appContext);
            params.put(DEVICEID, deviceIdParam);

            //appPackageName
            params.put(APPPACKAGENAME, "com.fenmevik.tv.vod");

            //license
            String license = getLicense(appContext);
            params.put(LICENSE, license);

            //appVersion
            String appVersion = getAppversion();
            params.put(APPVERSION, appVersion);

            //packageMappingVersion
            params.put(PACKAGE_MAPPING_VERSION, getPackageMappingVersion(context));

            LogUtil.d(TAG, "mac:", sMac, ",deviceId:", sDeviceId, ",deviceExt:", sDeviceExt);
            return params;
        }

        /**
         * 1. 如果JuParamEntity不为空，则取JuParamEntity.deviceId
         * 2. 否则使用设备id
         *
         * @param appContext
         * @return
         */
        private static String getDeviceIdParam(Context appContext) {
            // A null context gives an empty device id rather than a lookup.
            if (appContext == null) {
                LogUtil.d(TAG, "context is null");
                return "";
            }

            String deviceIdParam;
            // An empty stored deviceId counts as absent, so the cached device id is used instead.
            if (sJuParamEntity != null && !TextUtils.isEmpty(sJuParamEntity.deviceId)) {
                deviceIdParam = sJuParamEntity.deviceId;
            } else {
                deviceIdParam = HttpCommonParam.getDeviceId(appContext);
            }
            return deviceIdParam;
        }


        /**
         * 1. 如果JuParamEntity不为空，则取JuParamEntity.license
         * 2. 否则使用1007
         *
         * @param appContext
         * @return
         */
        private static String getLicense(Context appContext) {
            String license;
            // An empty stored licence falls back to the literal below, not to the outer class's
            // DEFAULT_LICENSE.
            if (sJuParamEntity != null && !TextUtils.isEmpty(sJuParamEntity.license)) {
                license = sJuParamEntity.license;
            } else {
                license = "1007";
            }
            return license;
        }

        /**
         * 1. 如果JuParamEntity不为空，则取JuParamEntity.apiVersion
         * 2. 否则使用本版的sAppVersion
         *
         * @return
         */
        private static String getAppversion() {
            String appVersion;
            // An empty stored apiVersion falls back to sAppVersion, which is either the one-shot
            // value from setsAppVersion or its initial default.
            if (sJuParamEntity != null && !TextUtils.isEmpty(sJuParamEntity.apiVersion)) {
                appVersion = sJuParamEntity.apiVersion;
            } else {
                appVersion = sAppVersion;
            }
            return appVersion;
        }

        private static String getPackageMappingVersion(Context context) {
            // Built from the real package name and version name on first use, then cached, so
            // later version-name changes are not reflected. The appPackageName entry sent
            // alongside is replaced, while this JSON keeps the running package.
            if (TextUtils.isEmpty(sPackageMappingVersion)) {
                PackageMappingVersion mappingVersion = new PackageMappingVersion();
                mappingVersion.appPackageName = context.getPackageName();
                mappingVersion.appVersion = getsAppVersionName(context);
                sPackageMappingVersion = JsonUtil.serialize(mappingVersion);
            }
            return sPackageMappingVersion;
        }

        /**
         * Static synchronized locks the nested class, not HttpCommonParam.class. A null or empty
         * map keeps the previous entity. Otherwise the whole entity is replaced, keys missing from
         * the map become null, and their getters fall back. The keys read match the outgoing
         * parameter names.
         */
        public static synchronized void setCommonParams(Map<String, String> commonParams) {
            if (commonParams == null || commonParams.isEmpty()) {
                return;
            }

            sJuParamEntity = new JuParamEntity();
            sJuParamEntity.apiVersion = commonParams.get(APPVERSION);
            sJuParamEntity.deviceId = commonParams.get(DEVICEID);
            sJuParamEntity.license = commonParams.get(LICENSE);
            sJuParamEntity.appVersionName = commonParams.get(APPVERSIONNAME);
            sJuParamEntity.appVersionCode = commonParams.get(APPVERSIONCODE);
        }
    }
}
