/*
 * Implements the download core API by handing every download operation to the shared Utils
 * instance, and gives that instance an HproxyConfig built from app and device details. The
 * constructor starts collecting device information, on a pool thread by default. That collection
 * waits for the system manager service and, once the service is available, fills deviceMessage and
 * deviceVersion and updates any config Utils already holds. init builds its config from whatever
 * the two fields hold at that moment, so they may still be null there and be filled in later by
 * the callback. Both paths lock this object, so the fields and the config change together.
 */
package com.zalmevik.hproxy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

import com.zalmevik.unifiedplayer.HproxyConfig;
import com.zalmevik.unifiedplayer.Utils;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.ju.lib.download2.api.IDownload2CoreApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;
import com.ju.lib.utils.thread.ThreadManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class Download2CoreImp implements IDownload2CoreApi {
    private static final String TAG = "Download2CoreImp";
    /**
     * Device type string made of the product name, the major software version and the last three
     * PLM digits. It is set by the service callback and read by getHproxyConfig, and is null until
     * the callback runs.
     */
    private String deviceMessage;
    /**
     * Software version, a dot, then the build-date code. For example, V0123.01 built on 2012-03-15
     * gives V0123.01.C0315. It is null until the service callback runs.
     */
    private String deviceVersion;

    public Download2CoreImp(final Context context) {
        // Defaults to true, so device information is gathered off the calling thread unless the
        // property is explicitly false.
        boolean needAsync = SystemProperties.getBoolean("persist.d2c.bs.async", true);
        if(needAsync){
            LogUtil.i(TAG, "initDeviceInfo async...");
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    initDeviceInfo(context);
                }
            });
        }else {
            LogUtil.i(TAG, "initDeviceInfo sync...");
            initDeviceInfo(context);
        }
    }

    @Override
    public void init(Context app) {
        // Locking on this instance keeps init from reading deviceMessage and deviceVersion while
        // the service callback is writing them.
        synchronized (this) {
            Utils.getmInstance().init(app,getHproxyConfig(app));
        }
    }

    private HproxyConfig getHproxyConfig(Context context){

        HproxyConfig mConfig = new HproxyConfig();
        mConfig.setAppVersion(getAppVersionCode(context));
        mConfig.setDeviceId(DeviceInfoUtils.getDeviceId(context));
        mConfig.setDeviceType(deviceMessage);
        // Falls back to an empty string when the device-prefix property is unset.
        mConfig.setFeatureCode(SystemProperties.get("ro.product.hitdeviceprefix",""));
        mConfig.setDevVersion(deviceVersion);
        return mConfig;
    }

    /**
     * 版本号
     *
     * @return 当前应用的版本号
     */
    private String getAppVersionCode(Context mContext) {
        try {
            // versionCode is turned into a decimal string. If the app's own package cannot be
            // found, the fixed fallback below is returned instead.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String version = info.versionCode+"";
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "100000000";
    }

    private void initDeviceInfo(Context context) {
        try{
            LogUtil.i(TAG, "initDeviceInfo called.");
            final SystemManager sysMgr = TvManager.getInstance().getSystemManager(context);
            // With no system manager, no listener is registered and both device fields stay null
            // for the life of this object.
            if(sysMgr == null){
                LogUtil.e(TAG, "initDeviceInfo TvManager System Manager is null !");
                return;
            }else {
                // The work is deferred to a state listener, so the fields are set only when the
                // service reports it is available, possibly after init has already run.
                sysMgr.addManagerStateListener(new IManagerStateListener() {
                    @Override
                    public void onServiceUnavailable(){
                        LogUtil.e(TAG, "initDeviceInfo SystemManager - onServiceUnavailable");
                    }
                    @Override
                    public void onServiceAvailable(){
                        String productName = sysMgr.getProductName();
                        String plmNumber = sysMgr.getPLMNumber();
                        String swVersion = sysMgr.getSoftwareVersion();
                        String buildDateStr=getBuildDateShowStr();
                        LogUtil.i(TAG, "initDeviceInfo SystemManager - onServiceAvailable - productName:", productName, " - plmNumber:", plmNumber, " - swVersion:", swVersion);
                        // For example, product X, swVersion V0123.01 and PLM 12345678 give
                        // X0123678: the version text between its first character and first dot,
                        // plus the PLM number's last three characters.
                        String plmIndex = plmNumber.substring(plmNumber.length() - 3);
                        String softVersion=swVersion.substring(1,swVersion.indexOf("."));
                        StringBuilder sb = new StringBuilder();
                        sb.append(productName).append(softVersion).append(plmIndex);
                        // Uses the same lock as init, so init cannot read the fields partway
                        // through this update.
                        synchronized (Download2CoreImp.this) {
                        deviceMessage = sb.toString();
                        String version = new StringBuilder().append(swVersion).append(".").append(buildDateStr).toString();
                        deviceVersion=version;
                        HproxyConfig config = Utils.getHproxyConfig();

                        // If init has not run yet there is no config to update. The values stay in
                        // the fields, and init picks them up when it builds its config.
                        if(config != null){
                            config.setDeviceType(deviceMessage);
                            config.setDevVersion(deviceVersion);
                            LogUtil.i(TAG, "initDeviceInfo SystemManager deviceVersion:", config.getDevVersion(), " deviceType:"+config.getDeviceType()+" swVersion:"+swVersion+" buildDateStr:"+buildDateStr);
                        }else {
                            LogUtil.e(TAG, "initDeviceInfo SystemManager Utils.getHproxyConfig() is null !");
                        }
                        }
                    }});
            }
        }catch(NoClassDefFoundError e){
            LogUtil.e(TAG, "initDeviceInfo NoClassDefFoundError", e.getMessage());
        }catch(Throwable e){
            LogUtil.e(TAG, "initDeviceInfo Throwable", e.getMessage());
        }
    }

    /**
     * Encodes the build date as a year letter plus MMdd. Years up to 2010 give A, and later years
     * advance one letter per year modulo 26. For example, 2012-03-15 gives C0315, and 2036 wraps
     * back to A.
     */
    public String getBuildDateShowStr() {
        Date buildDate = getBuildDate();
        if (buildDate == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(buildDate);
        int year = calendar.get(Calendar.YEAR);
        char yearChar = 'A';
        if (year > 2010) {
            int yearDistance = (year - 2010) % 26;
            yearChar += yearDistance;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
        String showStr = yearChar + "" + dateFormat.format(buildDate);
        return showStr;
    }

    private Date getBuildDate() {
        // Takes the later of the system and data build timestamps. A missing or non-numeric
        // property counts as -1, so the other one wins; if both are missing the date is 1000 ms
        // before the epoch.
        long sysBuildUTC = getLong("ro.build.date.utc");
        long dataBuildUTC = getLong("ro.data.build.date.utc");
        long buildTime = sysBuildUTC > dataBuildUTC ? sysBuildUTC : dataBuildUTC;
        //转化为Date需要将秒数转化为毫秒。
        Date date = new Date(buildTime * 1000);
        LogUtil.i(TAG, "sysBuildUTC:", sysBuildUTC, " - dataBuildUTC:",dataBuildUTC + " - buildTime:" + buildTime + " - date:" + date);
        return date;
    }

    /**
     * An unset property comes back as an empty string, which fails to parse and maps to -1.
     */
    private long getLong(String key) {
        try {
            return Long.parseLong(SystemProperties.get(key));
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
    /**
     * 查询下载进度
     * @param url
     * @param path
     * @param fileName
     * @return
     */
    @Override
    public long[] queryDownloadFileProgress(String url, String path, String fileName) {
        // Returns whatever progress array Utils reports; this method and every download method
        // below add no logic of their own.
        return Utils.getmInstance().queryDownloadFileProgress(url, path, fileName);
    }

    /**
     * 开始下载
     * @param url
     * @param path
     * @param fileName
     * @param length
     * @param sha1
     *
     * @return
     */
    @Override
    public String startFileDownload(String url, String path, String fileName, long length, String sha1, com.ju.lib.download2.api.IErrorLister listener) {
        return Utils.getmInstance().startFileDownload(url, path, fileName, length, sha1, listener);
    }

    /**
     * 将下载的优先级提高或降低
     *
     *
     * @param url
     * @param priorityLevel
     * @return
     */
    @Override
    public int setFileDownloadFrontOrBackground(String url, boolean priorityLevel) {
        return Utils.getmInstance().setFileDownloadFrontOrBackground(url, priorityLevel);
    }


    /**
     * 分享下载任务
     * @param url
     * @param path
     * @param fileName
     * @param sha1
     * @param cancelUpdate
     * @return
     */
    @Override
    public int shareDownloadFile(String url, String path, String fileName, String sha1, boolean cancelUpdate) {
        return Utils.getmInstance().shareDownloadFile(url, path, fileName, sha1, cancelUpdate);
    }

    /**
     * 控制下载
     * @param url
     * @param flag
     */
    @Override
    public void controlDownloadFile(String url, int flag) {
        Utils.getmInstance().controlDownloadFile(url, flag);
    }
    /**
     * 停止下载任务
     * @param url
     * @param reason
     * @param params
     * @return
     */
    @Override
    public int
    stopFileDownload(String url, int reason, HashMap<String, String> params) {
        return Utils.getmInstance().stopFileDownload(url, reason, params);
    }


    /**
     * 锁定下载文件
     * @param key
     * @param nostart
     * @return
     */
    @Override
    public int lockForUpdateDownloadFile(String key, boolean nostart) {
        return Utils.getmInstance().lockForUpdateDownloadFile(key, nostart);
    }

    /**
     * 解锁下载文件
     * @param key
     * @param sha1
     * @return
     */
    @Override
    public int unlockForUpdateDownloadFile(String key, String sha1) {
        return Utils.getmInstance().unlockForUpdateDownloadFile(key, sha1);
    }
}
