/*
 * Holds settings for the HTTP layer as a fluent builder: each setter stores a value and returns
 * this so calls can be chained, and getters expose the values to other code. Instances can only be
 * made inside the package, either empty with the field defaults (5000 ms read and connect
 * timeouts, cache off, logging on) or as a copy of another config. A few setters change
 * process-wide state instead of a field: the app key and secret, the settings-domain prefixes and
 * the key store. setCache and setHttpDns check their input and touch the file system.
 */
package com.ju.lib.datacommunication.network.http;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.address.DynamicAddressParam;
import com.ju.lib.datacommunication.network.http.core.HttpStack;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.dns.IGSLBListener;
import com.ju.lib.datacommunication.network.http.error.IRequestFailedListener;
import com.ju.lib.datacommunication.network.http.impl.AbsHostReplaceInterceptor;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.datacommunication.network.http.utils.KSManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;

public class HttpConfig {
    private static final String TAG = "HTTP2.CONFIG";
    /** 读取数据超时时间 */
    private long mReadTimeOut = 5000;
    /** 连接超时时间 */
    private long mConnectTimeOut = 5000;
    /** 磁盘缓存的大小 */
    private long mCacheSize = 0;
    /** 磁盘缓存的目录 */
    private File mCacheDirectory;

    private HttpStack.BackoffRetry mBackoffRetry;

    private boolean mHttpDnsFlag = false;
    /**
     * Empty unless HTTP DNS was enabled with a non-empty device id.
     */
    private String mDeviceId = "";
    private File mGslbCacheDirectory;

    private boolean mEnableLog = true;
    private boolean mPrintDetailLog = true;

    private String mAppVersion = "";

    private File mDynamicAddressDirectory;

    /**
     * True for the appVersion-based dynamic address setup, false after setDynamicAddress is given
     * a DynamicAddressParam; defaults to true.
     */
    private boolean mIsJUUIDynamicAddressConfig = true;

    private String mAppVersionCode = "";
    private String mAppVersionName = "";
    private String mAppPackageName = "";
    private String mJuAppVersion = "";

    /**
     * Both lists start empty, and configs built by the copy constructor share them by reference.
     */
    private List<AbsInterceptor> mCustomInterceptors = new ArrayList<AbsInterceptor>();
    private List<Interceptor> mCustomNetworkInterceptors = new ArrayList<Interceptor>();

    private IGSLBListener mGSLBListener;
    private INetworkConnectDetector mNetworkConnectDetector;

    private DynamicAddressParam mDynamicAddressParam;

    /**
     * Null by default, meaning no pause setting has been given.
     */
    private PauseNetworkRequestConfig mPauseNetworkRequestConfig = null;
    private IRequestFailedListener mRequestFailedListener = null;

    private X509TrustManager mX509TrustManager;
    private SSLSocketFactory mSSLSocketFactory;
    private String mCustomSettingsDomain;

    /**
     * Starts from the field defaults.
     */
    HttpConfig() {
    }

    /**
     * Copies each field from config. The interceptor lists, listeners, pause config and file
     * handles are shared references, so adding an interceptor through either config changes both.
     * Only DynamicAddressParam goes through copyObject, and it stays null when the source has
     * none.
     */
    HttpConfig(HttpConfig config) {
        this.mReadTimeOut = config.mReadTimeOut;
        this.mConnectTimeOut = config.mConnectTimeOut;
        this.mCacheSize = config.mCacheSize;
        this.mCacheDirectory = config.mCacheDirectory;

        this.mHttpDnsFlag = config.mHttpDnsFlag;
        this.mDeviceId = config.mDeviceId;
        this.mGslbCacheDirectory = config.mGslbCacheDirectory;
        this.mBackoffRetry = config.mBackoffRetry;

        this.mEnableLog = config.mEnableLog;
        this.mPrintDetailLog = config.mPrintDetailLog;

        this.mAppVersion = config.mAppVersion;
        this.mDynamicAddressDirectory = config.mDynamicAddressDirectory;
        this.mAppPackageName = config.mAppPackageName;
        this.mAppVersionCode = config.mAppVersionCode;
        this.mAppVersionName = config.mAppVersionName;
        this.mJuAppVersion = config.mJuAppVersion;

        this.mCustomInterceptors = config.mCustomInterceptors;
        this.mCustomNetworkInterceptors = config.mCustomNetworkInterceptors;
        this.mGSLBListener = config.mGSLBListener;
        this.mNetworkConnectDetector = config.mNetworkConnectDetector;

        this.mIsJUUIDynamicAddressConfig = config.mIsJUUIDynamicAddressConfig;
        if (config.mDynamicAddressParam != null) {
            this.mDynamicAddressParam = config.mDynamicAddressParam.copyObject();
        }

        this.mPauseNetworkRequestConfig = config.mPauseNetworkRequestConfig;
        this.mRequestFailedListener = config.mRequestFailedListener;

        mX509TrustManager = config.mX509TrustManager;
        mSSLSocketFactory = config.mSSLSocketFactory;
        mCustomSettingsDomain = config.mCustomSettingsDomain;
    }

    /**
     * Stores nothing in this config: the key and secret go straight to HiCloudKey.init, so they
     * take effect globally at call time and copies do not carry them.
     */
    public HttpConfig setAppKeyAndSecret(String appKey, String appSecret) {
        HiCloudKey.init(appKey, appSecret);
        return this;
    }

    public boolean isEnableLog() {
        return mEnableLog;
    }

    public HttpConfig setEnableLog(boolean mEnableLog) {
        this.mEnableLog = mEnableLog;
        return this;
    }

    public boolean isPrintDetailLog() {
        return mPrintDetailLog;
    }

    public HttpConfig setPrintDetailLog(boolean mPrintDetailLog) {
        this.mPrintDetailLog = mPrintDetailLog;
        return this;
    }

    /**
     * 读取数据超时时间
     */
    public long getReadTimeOut() {
        return mReadTimeOut;
    }

    /**
     * 读取数据超时时间, 单位毫秒
     */
    public HttpConfig setReadTimeOut(long readTimeout) {
        mReadTimeOut = readTimeout;
        return this;
    }

    /**
     * 磁盘缓存大小
     */
    public long getCacheSize() {
        return mCacheSize;
    }

    public File getCacheDirectory() {
        return mCacheDirectory;
    }
    /**
     * 设置磁盘缓存大小和缓存目录
     * @param maxCacheSize 不大于0表示不缓存
     */
    public HttpConfig setCache(File directory, long maxCacheSize) {
        // A size of 0 or less turns caching off and clears the directory. A positive size needs a
        // usable directory, which is created if missing; IllegalArgumentException is thrown if it
        // is null, is a file, or cannot be created.
        if (maxCacheSize > 0) {
            // 检查并创建本地缓存目录
            if (directory == null) {
                throw new IllegalArgumentException("Directory is null! ");
            }
            if (directory.exists()) {
                if (!directory.isDirectory()) {
                    throw new IllegalArgumentException("Directory is not a folder! ");
                }
            } else {
                if (!directory.mkdirs()) { // 不存在的话创建该目录
                    throw new IllegalArgumentException("Directory can not create! ");
                }
            }
            // For a directory d the cache goes in d/network_disk_cache; if that subfolder neither
            // exists as a folder nor can be created, d itself is used instead.
            File dir = new File(directory.getAbsolutePath() + File.separator + "network_disk_cache");
            if ((dir.exists() && dir.isDirectory()) || dir.mkdirs()) { // 创建该目录
                mCacheDirectory = dir;
            } else {
                mCacheDirectory = directory;
            }
        } else {
            mCacheDirectory = null;
        }
        // The size is stored even when not positive, so getCacheSize can return 0 or a negative
        // value while getCacheDirectory returns null.
        mCacheSize = maxCacheSize;
        return this;
    }

    /**
     * 连接超时时间
     */
    public long getConnectTimeOut() {
        return mConnectTimeOut;
    }

    /**
     * 连接超时时间, 单位毫秒
     */
    public HttpConfig setConnectTimeOut(long ConnectTimeOut) {
        this.mConnectTimeOut = ConnectTimeOut;
        return this;
    }

    public boolean isHttpDnsFlag() {
        return mHttpDnsFlag;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public File getGslbCacheDirectory() {
        return mGslbCacheDirectory;
    }

    public HttpConfig setHttpDns(boolean httpDnsFlag, String deviceId, File gslbCacheDirectory,
                                 String appVersionCode, String appVersionName,
                                 String appPackageName, String juAppVersion) {
        // Delegates with a null GSLB listener, which replaces any listener stored earlier.
        return setHttpDns(httpDnsFlag, deviceId, gslbCacheDirectory, null, appVersionCode,
                appVersionName, appPackageName, juAppVersion);
    }

    /**
     * Enabling HTTP DNS needs a non-empty device id, else IllegalArgumentException is thrown, and
     * creates the GSLB cache directory when one is given; a failed mkdirs is ignored. Disabling
     * clears the device id. The app identity strings, directory, flag and listener are stored in
     * both cases, so a disabling call still overwrites them.
     */
    public HttpConfig setHttpDns(boolean httpDnsFlag, String deviceId, File gslbCacheDirectory,
                                 IGSLBListener gslbListener,
                                 String appVersionCode, String appVersionName,
                                 String appPackageName, String juAppVersion) {
        if (httpDnsFlag) {
            if (TextUtils.isEmpty(deviceId)) {
                throw new IllegalArgumentException("Http dns need a real devicdId! ");
            }
            HttpLog.d(TAG, "deviceId = " + deviceId);
            mDeviceId = deviceId;

            if (gslbCacheDirectory != null) {
                gslbCacheDirectory.mkdirs();
            }
        } else {
            mDeviceId = "";
        }
        mAppPackageName = appPackageName;
        mAppVersionCode = appVersionCode;
        mAppVersionName = appVersionName;
        mJuAppVersion = juAppVersion;

        mGslbCacheDirectory = gslbCacheDirectory;
        mHttpDnsFlag = httpDnsFlag;
        mGSLBListener = gslbListener;
        return this;
    }

    /**
     * Short form: no GSLB listener and empty app identity strings, which replace any values set
     * before.
     */
    public HttpConfig setHttpDns(boolean httpDnsFlag, String deviceId, File gslbCacheDirectory) {
        return setHttpDns(httpDnsFlag, deviceId, gslbCacheDirectory, null, "", "", "", "");
    }

    public HttpConfig setNetworkConnectDetector(INetworkConnectDetector networkConnectDetector) {
        mNetworkConnectDetector = networkConnectDetector;
        return this;
    }

    /**
     * Selects the appVersion-based dynamic address setup; mDynamicAddressParam keeps whatever
     * value it had.
     */
    public HttpConfig setDynamicAddress(String appVersion, File dynamicAddressDirectory) {
        mAppVersion = appVersion;
        mDynamicAddressDirectory = dynamicAddressDirectory;
        mIsJUUIDynamicAddressConfig = true;
        return this;
    }

    /**
     * dynamicAddressParam must be non-null because its app version is read first; the object is
     * stored by reference.
     */
    public HttpConfig setDynamicAddress(DynamicAddressParam dynamicAddressParam, File dynamicAddressDirectory) {
        mAppVersion = dynamicAddressParam.getAppVersion();
        mDynamicAddressDirectory = dynamicAddressDirectory;
        mIsJUUIDynamicAddressConfig = false;
        mDynamicAddressParam = dynamicAddressParam;
        return this;
    }

    public boolean isJUUIDynamicAddressConfig() {
        return mIsJUUIDynamicAddressConfig;
    }

    public DynamicAddressParam getDynamicAddressParam() {
        return mDynamicAddressParam;
    }

    /**
     * Null interceptors are dropped; the rest keep their insertion order.
     */
    public HttpConfig addCustomInterceptor(AbsInterceptor customInterceptor) {
        if (customInterceptor != null) {
            mCustomInterceptors.add(customInterceptor);
        }
        return this;
    }

    public HttpConfig addCustomNetworkInterceptor(Interceptor customInterceptor) {
        if (customInterceptor != null) {
            mCustomNetworkInterceptors.add(customInterceptor);
        }
        return this;
    }

    public File getmDynamicAddressDirectory() {
        return mDynamicAddressDirectory;
    }

    public String getmAppVersion() {
        return mAppVersion;
    }

    public HttpConfig setBackoffRetry(HttpStack.BackoffRetry backoffRetry) {
        mBackoffRetry = backoffRetry;
        return this;
    }

    public HttpStack.BackoffRetry getBackoffRetry() {
        return mBackoffRetry;
    }

    public String getmAppVersionCode() {
        return mAppVersionCode;
    }

    public String getmAppVersionName() {
        return mAppVersionName;
    }

    public String getmAppPackageName() {
        return mAppPackageName;
    }

    public String getmJuAppVersion() {
        return mJuAppVersion;
    }

    /**
     * Returns the live list, not a copy, so callers can change it and copies of this config see
     * the change.
     */
    public List<AbsInterceptor> getCustomInterceptors() {
        return mCustomInterceptors;
    }

    public List<Interceptor> getCustomNetworkInterceptors() {
        return mCustomNetworkInterceptors;
    }

    public IGSLBListener getGSLBListener() {
        return mGSLBListener;
    }

    public INetworkConnectDetector getNetworkConnectDetector() {
        return mNetworkConnectDetector;
    }

    public PauseNetworkRequestConfig getPauseNetworkRequestConfig() {
        return mPauseNetworkRequestConfig;
    }

    /**
     * 设置是否需要暂停网络请求
     */
    public HttpConfig setPauseNetworkRequestConfig(PauseNetworkRequestConfig pauseNetworkRequestConfig) {
        mPauseNetworkRequestConfig = pauseNetworkRequestConfig;
        return this;
    }

    /**
     * Plain holder with public mutable fields; the copy constructor shares one instance, so
     * changing its mode through one config also changes it for copies.
     */
    public static class PauseNetworkRequestConfig {
        public static enum Mode {
            NotPause, PauseWhenStartup, Pause
        }
        public Mode mode;
        public long maxResumeRequestDuration;

        /**
         * 设置是否需要进行暂停请求
         * @param mode 暂停请求的模式
         * @param maxResumeRequestDuration 最大的恢复请求时长
         */
        public PauseNetworkRequestConfig(PauseNetworkRequestConfig.Mode mode, long maxResumeRequestDuration) {
            this.mode = mode;
            this.maxResumeRequestDuration = maxResumeRequestDuration;
        }
    }

    /**
     * 设置网络请求失败时的回调
     */
    public HttpConfig setRequestFailedListener(IRequestFailedListener requestFailedListener) {
        mRequestFailedListener = requestFailedListener;
        return this;
    }

    public IRequestFailedListener getRequestFailedListener() {
        return mRequestFailedListener;
    }

    /**
     * Stores the socket factory and trust manager as a pair, read back through getSSLSocketFactory
     * and getX509TrustManager.
     */
    public HttpConfig sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        mSSLSocketFactory = sslSocketFactory;
        mX509TrustManager = trustManager;
        return this;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return mX509TrustManager;
    }


    public HttpConfig setCustomSettingsDomain(String customSettingsDomain) {
        mCustomSettingsDomain = customSettingsDomain;
        return this;
    }


    /**
     * Only appDomain is stored here; the internal and public-net domains go to static setters on
     * AbsHostReplaceInterceptor, so they apply process-wide and are not part of copies.
     */
    public HttpConfig setCustomSettingsDomain(String appDomain, String internalDomain, String publicNetDomain) {
        mCustomSettingsDomain = appDomain;
        AbsHostReplaceInterceptor.setPrefixDomain(internalDomain);
        AbsHostReplaceInterceptor.setPrefixExtDomain(publicNetDomain);
        return this;
    }

    public String getCustomSettingsDomain() {
        return mCustomSettingsDomain;
    }

    /**
     * The key store goes to KSManager at once and is not kept in this config, so copies do not
     * carry it.
     */
    public HttpConfig setKeyStore(IKeyStore keyStore) {
        KSManager.setKeyStore(keyStore);
        return this;
    }
}
