/*
 * Supplies the static values that log reports carry: device, app, channel, key, customer and
 * session identifiers. init stores a config and a host context once, and the no-argument getters
 * pass that context to the context-taking overloads. Most getters ask a provider from the config
 * first. They then fall back to manifest meta-data, package info, entries in the installed APK or
 * device files. Many results are cached in static fields once a non-empty value is found, so later
 * lookups skip that work. Before init, several getters return empty strings or built-in defaults.
 */
package com.ju.middleware.logreport.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.JuReporterConfig;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LogCoreUtils {
    private static final String TAG = "LogCoreUtils";
    /**
     * Set once by init; every config-backed getter treats null as having no provider and uses its
     * fallback.
     */
    private static JuReporterConfig sConfig;
    /**
     * Set once by init and used by the no-argument getters; it stays null until init runs.
     */
    private static Context sHostContext;

    /**
     * Generated once when the class loads, so all reports in this process share it unless the
     * config supplies a session-id provider.
     */
    private static final String SESSIONID_DEFAULT = UUID.randomUUID().toString().replace("-", "");
    private static String sDistributeId; //渠道号
    private static String sDeviceId; //设备唯一标识
    private static String sAppversionCode;//app的版本号
    private static String sAppversionName;//app的版本名
    private static String sPackageName;//应用包名
    private static String sAppKey;//APPKEY
    private static String sFileMAC;//设备的MAC地址
    private static String sWifiMAC;//wifi的MAC地址
    private static final String APPKEY_JUUI = "1175082301";
    private static final String OPERATION_NAME_JUUI = "supperApp";
    private static final String JU_APP_VERSION_NAME = "JU_APP_VERSION_NAME";
    private static final String JU_APP_VERSION_CODE = "JU_APP_VERSION_CODE";
    private static final String LOG_APP_KEY = "com.ju.log.appKey";
    private static final String LOG_OPERATION_NAME = "com.ju.log.operationName";
    /**
     * Application meta-data cached by getMetaData after the first lookup that returns a bundle.
     */
    private static Bundle sMetaData;

    private LogCoreUtils() {
    }

    /**
     * Only the first non-null value of each argument is kept; a later call keeps the existing
     * values and logs an error. Passing null leaves that field open for a later call.
     */
    public static void init(JuReporterConfig config, Context hostContext){
        if(sConfig == null){
            sConfig = config;
        } else {
            LogUtil.e(TAG, "init mConfig fail" );
        }
        if(sHostContext == null){
            sHostContext = hostContext;
        } else{
            LogUtil.e(TAG, "init mHostContext fail");
        }
    }

    public static String getIpAddress(){
        return "-1";
    }
    public static String getLogVersion(){
        return LogCoreConstants.JUUI_VERSION_LOGREPORT;
    }
    public static String getApiVersion(){
        JuReporterConfig.IApiVersion version = null;
        if(sConfig != null){
            version = sConfig.getApiVersion();
        }
        // Gives an empty string when there is no config or the config has no api-version provider.
        return version != null ? version.getApiVersion() : "";
    }
    public static String getDistributeId(){
        // The channel is cached only when it is non-empty; an empty result is looked up again on
        // the next call.
        if(!TextUtils.isEmpty(sDistributeId)){
            return sDistributeId;
        } else{
            return sDistributeId = getChannel();
        }
    }

    public static String getDeviceId() {
        return getDeviceId(sHostContext);
    }

    public static String getAppVersionCode() {
        return getAppVersionCode(sHostContext);
    }

    public static String getAppVersionName() {
        return getAppVersionName(sHostContext);
    }

    public static String getsPackageName() {
        return getsPackageName(sHostContext);
    }

    public static String getVersionCode(){
        return  getAppVersionCode();
    }
    public static String getLicense(){
        String license = "";
        if(sConfig != null){
            license = sConfig.getLicense();
        }
        return license;
    }
    public static String getSessionId(){
        JuReporterConfig.ISessionId iSessionId = null;
        String sessionId = SESSIONID_DEFAULT;
        if(sConfig != null){
            iSessionId = sConfig.getSessionId();
        }
        // A provider from the config wins; otherwise the per-process random id is used. The
        // provider is not cached here, so it is asked on every call.
        return iSessionId != null ? iSessionId.getSessionId() : sessionId;
    }
    public static String getMacAddress(){
        JuReporterConfig.IMacAddress iMacAddress = null;
        if(sConfig != null){
            iMacAddress = sConfig.getMacAddress();
        }
        // Uses the config provider first; otherwise it reads the device address through the
        // private overload, which keeps its own cache.
        return iMacAddress != null ? iMacAddress.getMacAddress() : getMacAddress(sHostContext);
    }

    public static String getChannel(){
        JuReporterConfig.IChannel iChannel = null;
        if(sConfig != null){
            iChannel = sConfig.getChannel();
        }
        // Uses the config provider first; otherwise it reads the channel from an APK entry name.
        // Nothing is cached here; getDistributeId does the caching.
        return iChannel != null ? iChannel.getChannel() : getChannelFromApk(sHostContext);
    }
    public static Map<String, String> getBusinessExtParams(){
        Map<String, String> extParams = null;
        if(sConfig != null){
            extParams = sConfig.getBusinessExtParams();
        }
        // May return null when no config is set or the config supplies no map.
        return extParams;
    }

    public static String getAppKey(){
        return getAppKey(sHostContext);
    }

    /**
     * 返回设备的id
     *
     * @param context
     */
    public static String getDeviceId(Context context) {
        // Asks the device ability once; an empty or null answer is requested again on the next
        // call.
        if (TextUtils.isEmpty(sDeviceId)) {
            sDeviceId = DeviceAbility.INFO.getDeviceId(context);
        }
        return sDeviceId;
    }

    public static String getCustomerId() {
        String result = LogCoreConstants.PARAM_DEFAULT;
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            // When customer info exists but its id is empty, a fixed id is returned instead of
            // PARAM_DEFAULT.
            result = TextUtils.isEmpty(customerInfo.getCustomerId())
                    ? "5989126"
                    : customerInfo.getCustomerId();
        }
        return result;
    }

    public static String getSubscriberId() {
        String result = LogCoreConstants.PARAM_DEFAULT;
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            // Unlike getCustomerId, an empty subscriber id falls back to PARAM_DEFAULT.
            result = TextUtils.isEmpty(customerInfo.getSubscriberId()) ?
                    LogCoreConstants.PARAM_DEFAULT : customerInfo.getSubscriberId();
        }
        return result;
    }

    public static String getAppVersionCode(Context context){
        // A null context, as before init, gives an empty string even if a version is already
        // cached.
        if(context == null){
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        // updatePackage fills the version code, the version name and the package name together, so
        // whichever getter runs first fills all three.
        if(TextUtils.isEmpty(sAppversionCode)){
            updatePackage(context, packageManager);
        }
        return sAppversionCode;
    }

    public static String getAppVersionName(Context context){
        if(context == null){
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        if(TextUtils.isEmpty(sAppversionName)){
            updatePackage(context, packageManager);
        }
        return sAppversionName;
    }

    public static String getDeviceMessage() {
        String deviceMessage = DeviceAbility.INFO.getDeviceName();

        return deviceMessage;
    }

    public static String getsPackageName(Context context){

        if(context == null){
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        if(TextUtils.isEmpty(sPackageName)){
            updatePackage(context, packageManager);
        }
        return sPackageName;
    }

    public static String getAppKey(Context context) {
        // Lookup order: the cached value, the config's app-key provider, the com.ju.log.appKey
        // meta-data entry, then the built-in key. Every path stores its result, including the
        // built-in key, so later changes to the config or to the meta-data are not seen.
        if(!TextUtils.isEmpty(sAppKey)){
            return sAppKey;
        } else {
            JuReporterConfig.IAppKey iAppKey = null;
            if(sConfig != null){
                iAppKey = sConfig.getAppKey();
            }
            String metaDataApKey = iAppKey != null ? iAppKey.getAppKey() : null;
            if(!TextUtils.isEmpty(metaDataApKey)){
                return sAppKey = metaDataApKey;
            }
            if(context != null){
                Bundle metaData = getMetaData(context);
                if (metaData != null) {
                    Object object = metaData.get(LOG_APP_KEY);
                    LogUtil.i(TAG, "getAppKey: packageName=", context.getPackageName(), ", object=",object);
                    if(object != null){
                        // Meta-data values can be numbers; String.valueOf turns an integer entry
                        // into its decimal text.
                        String appkey = String.valueOf(object);
                        if(!TextUtils.isEmpty(appkey)){
                            return sAppKey = appkey;
                        }
                    }
                }
            } else {
                // With no context, the built-in key is cached, so a later call that has a context
                // will not read the meta-data.
                return sAppKey = APPKEY_JUUI;
            }
        }
        return sAppKey = APPKEY_JUUI;
    }

    /**
     * Not cached: each call reads com.ju.log.operationName from the meta-data and falls back to
     * the built-in name when it is missing or empty.
     */
    public static String getOperationName(Context hostContext) {

        Bundle metaData = getMetaData(hostContext);
        if (metaData != null) {
            Object object = metaData.get(LOG_OPERATION_NAME);
            LogUtil.i(TAG, "getOperationName: appPackageName=", hostContext.getPackageName(), ", object=",object);
            if(object != null){
                String operationName = String.valueOf(object);
                if(!TextUtils.isEmpty(operationName)){
                    return operationName;
                }
            }
        }
        return OPERATION_NAME_JUUI;
    }



    /**
     * Reads the eth0 address file and keeps the first 17 characters, the length of a
     * colon-separated address such as aa:bb:cc:dd:ee:ff. An IOException switches to the MAC of the
     * Wi-Fi connection. Any other exception logs an error and returns an empty string.
     */
    private static String getMacAddress(Context hostContext) {
        try {
            if (!TextUtils.isEmpty(sFileMAC)) {
                return sFileMAC;
            } else {
                String strMac = loadFileAsString("/sys/class/net/eth0/address");
                strMac = strMac.substring(0, 17);
                strMac = strMac != null ? strMac : "";
                return sFileMAC = strMac;
            }
        } catch (IOException ioException) {
            // The file is tried again on every call; only after it fails is the cached Wi-Fi value
            // used.
            if (!TextUtils.isEmpty(sWifiMAC)) {
                return sWifiMAC;
            } else {
                String strWifiMac = ((WifiManager) hostContext.getSystemService(Context.WIFI_SERVICE))
                        .getConnectionInfo().getMacAddress();
                strWifiMac = strWifiMac != null ? strWifiMac : "";
                return sWifiMAC = strWifiMac;
            }
        } catch (Exception exception) {
            LogUtil.e(TAG, "getMacAddress() error!");
            return "";
        }
    }

    /**
     * Reads the whole file as UTF-8 text. The reader is closed in finally, even when a read
     * throws.
     */
    private static String loadFileAsString(String fileName) throws IOException {
        StringBuilder result = new StringBuilder(1000);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
        char[] buf = new char[1024];
        int numRead = 0;
        try {
            // read returns -1 at end of file; on each pass only the first numRead chars of buf
            // hold new data.
            while ((numRead = reader.read(buf)) != -1) {
                String readData = String.valueOf(buf, 0, numRead);
                result.append(readData);
            }
        } finally {
            reader.close();
        }
        return result.toString();
    }

    /**
     * Scans the installed APK for the first entry whose name starts with META-INF/hicloudchannel.
     * It takes the text after the first underscore as the channel. Example:
     * META-INF/hicloudchannel_abc_1 gives abc_1. No match, a name without an underscore, or an
     * IOException gives 00.
     */
    private static String getChannelFromApk(Context context) {
        // 从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String channelNamePre = "META-INF/hicloudchannel";
        String key = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(channelNamePre)) {
                    key = entryName;
                    // Stops at the first match, in the order the ZIP lists its entries.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String[] split = key.split("_");
        String channel = "00";
        // split drops trailing empty strings, so a name that ends in a bare underscore also gives
        // the default 00.
        if (split != null && split.length >= 2) {
            // Uses substring instead of split[1] so that underscores inside the channel are kept.
            channel = key.substring(split[0].length() + 1);
        }
        return channel;
    }

    /**
     * Keeps the first non-null meta-data bundle. A null bundle or a missing package leaves the
     * cache empty, so the next call looks it up again.
     */
    private static Bundle getMetaData(Context context){
        if(sMetaData != null){
            return sMetaData;
        }

        if(context != null){
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo != null) {
                    sMetaData = applicationInfo.metaData;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return sMetaData;
    }

    /**
     * Non-empty meta-data entries JU_APP_VERSION_CODE and JU_APP_VERSION_NAME take precedence over
     * the package's own version values; the package name always comes from PackageInfo. If the
     * PackageInfo lookup fails, none of the three fields change, and the getters try again on
     * their next call.
     */
    private static void updatePackage(Context context, PackageManager packageManager) {
        if(context == null || packageManager == null){
            return;
        }

        String versionCode = null;
        String versionName = null;

        Bundle metaData = getMetaData(context);
        if (metaData != null) {
            try {
                Object object = null;
                object = metaData.get(JU_APP_VERSION_CODE);
                versionCode = object != null ? String.valueOf(object) : null;
                object = metaData.get(JU_APP_VERSION_NAME);
                versionName = object != null ? String.valueOf(object) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        if(packInfo != null) {
            // Example: a meta-data version code of 205 gives "205"; without that entry, a package
            // versionCode of 12 gives "12".
            sAppversionCode = TextUtils.isEmpty(versionCode) ? String.valueOf(packInfo.versionCode) : versionCode;
            sAppversionName = TextUtils.isEmpty(versionName) ? packInfo.versionName : versionName;
            sPackageName = packInfo.packageName;
        }
    }
}
