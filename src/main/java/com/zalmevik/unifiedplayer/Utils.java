/*
 * Gives one process-wide entry point to the Hproxy playback and download proxy. A lazily created
 * singleton holds a single Hproxy instance, and nearly every public method forwards its arguments
 * to it, filling fixed defaults for parameters that older overloads lack. init must run with a
 * non-null Context and config before the context is stored and the Hproxy and SystemTime setup
 * runs. getDeviceInfo and getHproxyConfig read a static HproxyConfig that starts as a default
 * object and is replaced on each valid init call. Legacy boolean overloads count a start as
 * successful when the returned keystring is non-empty, while the session forms hand that string
 * back to the caller.
 */
package com.zalmevik.unifiedplayer;

import android.content.Context;
import android.text.TextUtils;

import com.zalmevik.hproxy.Hproxy;
import com.ju.lib.download2.api.IErrorLister;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

public class Utils {

    private static final String CHAINVERSION = "version";
    private static final String CHAINPARAM = "param";
    private static final String TAG = "unifiedplayer.Utils";

    /**
     * Range for selectIndex and channelIndex, 0 to 3. The two-argument getAntiStealingLink always
     * uses CHANNEL_INDEX_0.
     */
    public static final int CHANNEL_INDEX_0 = 0;
    public static final int CHANNEL_INDEX_1 = 1;
    public static final int CHANNEL_INDEX_2 = 2;
    public static final int CHANNEL_INDEX_3 = 3;


    /**
     * Stop-wait timeout for the overloads that take none. Nothing in this class assigns it, so
     * those overloads always pass -1.
     */
    private long mStopWaitTimeMs = -1;
    /**
     * Set only by the first successful init, so a non-null value means the Hproxy and SystemTime
     * setup has already run.
     */
    private Context mContext = null;
    /**
     * Static, so it is shared through the singleton. It starts as a default instance, and init
     * replaces it only with a non-null config.
     */
    private static HproxyConfig mHproxyConfig = new HproxyConfig();
    /**
     * volatile, so the double-checked locking in getmInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile Utils mInstance = null;
    /**
     * Created in the constructor, so forwarding methods reach this one instance even before init
     * has run.
     */
    private Hproxy mHproxy = null;

    private Utils() {
        mHproxy = new Hproxy();
    }

    public static Utils getmInstance() {
        // The first check avoids the lock once the instance exists. The second check, made under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (Utils.class) {
                if (mInstance == null) {
                    mInstance = new Utils();
                }
            }
        }
        return mInstance;
    }

    public static HproxyConfig getHproxyConfig() {
        return mHproxyConfig;
    }

    public void init(Context context, HproxyConfig hproxyConfig) {
        LogUtil.i(TAG, "init context ", context);
        // Both null checks return before anything is stored, so invalid input leaves the config,
        // context and native setup unchanged.
        if (context == null) {
            LogUtil.e(TAG, "HProxy must have the context");
            return;
        }
        if (hproxyConfig == null) {
            LogUtil.e(TAG, "init() error hproxyConfig is null");
            return;
        }
        // The config is replaced on every valid call, but the block below runs only once. A later
        // init with a new config changes what getDeviceInfo reports without reinitialising Hproxy
        // or SystemTime.
        mHproxyConfig = hproxyConfig;
        if (mContext == null) {
            mContext = context;
            // The three domains come from getters called on the HproxyConfig class, not on the
            // instance passed in.
            Hproxy.init(context, HproxyConfig.getCustomSettingsDomain(), HproxyConfig
                    .getPrefixDomain(), HproxyConfig.getPrefixExtDomain());
            // SystemTime receives the application context rather than the caller's context, plus
            // the device id of the passed config.
            SystemTime.init(context.getApplicationContext(), hproxyConfig.getDeviceId());
            LogUtil.i(TAG, "init() = ", mHproxyConfig.toString());
        }
    }

    public static String[] getDeviceInfo() {
        // The order is fixed: 0 getAppVersion, 1 getDevVersion, 2 getFeatureCode, 3 getDeviceType,
        // 4 getDeviceId. Callers read by position, so reordering changes what they get. On the
        // null path all five entries are empty strings.
        String[] deviceInfo = {"", "", "", "", ""};
        if (mHproxyConfig == null) {
            return deviceInfo;
        }
        LogUtil.i(TAG, "getDeviceInfo() = ", mHproxyConfig.toString());
        deviceInfo[0] = mHproxyConfig.getAppVersion();
        deviceInfo[1] = mHproxyConfig.getDevVersion();
        deviceInfo[2] = mHproxyConfig.getFeatureCode();
        deviceInfo[3] = mHproxyConfig.getDeviceType();
        deviceInfo[4] = mHproxyConfig.getDeviceId();
        return deviceInfo;
    }

    /*以下是Hproxy接口代理*/

    public String getAntiStealingLink(String mediaId, String key, int channelIndex) {
        return mHproxy.getAntiStealingLink(mediaId, key, channelIndex);
    }

    @Deprecated
    public String getAntiStealingLink(String mediaId, String key) {
        // Same call with the channel index fixed at 0.
        return mHproxy.getAntiStealingLink(mediaId, key, 0);
    }

    public void setAppFrontOrBackground(boolean background) {
        mHproxy.setAppFrontOrBackground(background);
    }

    public void syncNetworkOK() {
        mHproxy.syncNetworkOK();
    }

    public boolean isHProxyLoadDone() {
        return mHproxy.isHProxyLoadDone();
    }

    public String getHProxyVersion() {
        return mHproxy.getHProxyVersion();
    }

    public boolean syncTVSTR() {
        return mHproxy.syncTVSTR();
    }

    public long getHProxySystemTime() {
        return mHproxy.getHProxySystemTime();
    }

    public String getPeersInfo() {
        return mHproxy.getP2PPeersInfo();
    }

    public boolean flushNativeMemory() {
        return mHproxy.flushNativeP2pMemory();
    }

    /**
     * @param keyVal 当前设备的能力
     */
    @Deprecated
    public boolean setMediaPlayerAbility(String keyVal) {
        return mHproxy.setPlayerAbility(keyVal);
    }

    /*!*
     * 绑定一个keystring
     *
     * @param playType
     *            播放类型
     * @param stopWaitTimeMs
     *            主动停掉后的等待超时时间
     * @param mediaId
     *            hls p2p下载的路径
     * @param param
     *            hls 解密参数
     * @return 成功返回keystring，失败返回:"", 业务层需要缓存保存
     */
    public String startMediaIdSession(int playType, long stopWaitTimeMs, String mediaId,
                                      int selectIndex, String param, long lastPlaySec, long exitTimeMs, long startTimeMs,
                                      int urlSpeedFlag, String appVer, String keyJsonStr, IErrorLister errorLister) {
        // Passes false as the second argument and returns Hproxy's string unchanged; the bit-rate
        // slot gets 0. Each of the three time values is multiplied by 1000 first, so lastPlaySec
        // 90 becomes 90000, and a very large input would overflow long.
        return mHproxy.startMediaId(playType, false, stopWaitTimeMs, mediaId, selectIndex, param,
                lastPlaySec * 1000, exitTimeMs * 1000, startTimeMs * 1000, urlSpeedFlag, 0,
                keyJsonStr, appVer, errorLister);
    }

    @Deprecated
    public String startMediaIdSession(long stopWaitTimeMs, String mediaId, int selectIndex,
                                      String param, long lastPlaySec, long exitTimeMs, long startTimeMs, int urlSpeedFlag,
                                      String keyJsonStr, String appVersionInfo, IErrorLister errorLister) {
        // Same as the session form above, with playType fixed at 0 and appVersionInfo in the
        // appVer slot.
        return mHproxy
                .startMediaId(0, false, stopWaitTimeMs, mediaId, selectIndex, param,
                        lastPlaySec * 1000, exitTimeMs * 1000, startTimeMs * 1000, urlSpeedFlag, 0,
                        keyJsonStr, appVersionInfo, errorLister);
    }

    /*!*
     *
     * @deprecated
     *             新的版本请使用{@link #startMediaIdSession(int, long, String, int, String, long,
     *             long, long, int, String, String, IErrorLister)}
     */
    @Deprecated
    public boolean startMediaId(long stopWaitTimeMs, String mediaId, int selectIndex,
                                String param, long lastPlaySec, long exitTimeMs, long startTimeMs, int urlSpeedFlag,
                                int urlBitRate, String keyJsonStr, String keystring, IErrorLister errorLister) {
        // Passes true as the second argument and discards the returned string. It reports success
        // only when the string is neither null nor empty. Unlike the session forms, it forwards
        // urlBitRate instead of 0.
        String ret = mHproxy.startMediaId(0, true, stopWaitTimeMs, mediaId, selectIndex, param,
                lastPlaySec * 1000, exitTimeMs * 1000, startTimeMs * 1000, urlSpeedFlag, urlBitRate,
                keyJsonStr, keystring, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    /*!*
     *
     * @deprecated
     *             新的版本请使用{@link #startMediaIdSession(int, long, String, int, String, long,
     *             long, long, int, String, String, IErrorLister)}
     */
    @Deprecated
    public boolean startMediaId(long stopWaitTimeMs, String mediaId, int selectIndex,
                                String param, long lastPlaySec, String keystring, IErrorLister errorLister) {
        // Exit time, start time, speed flag and bit rate are all 0, and keyJsonStr is empty. Only
        // lastPlaySec is scaled, so 5 becomes 5000.
        String ret = mHproxy.startMediaId(0, true, stopWaitTimeMs, mediaId, selectIndex, param,
                lastPlaySec * 1000, 0, 0, 0, 0, "", keystring, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    /*!*
     *
     * @deprecated
     *             新的版本请使用{@link #startMediaIdSession(int, long, String, int, String, long,
     *             long, long, int, String, String, IErrorLister)}
     */
    @Deprecated
    public boolean startMediaId(String mediaId, int selectIndex, String param, long lastPlaySec,
                                String keystring, IErrorLister errorLister) {
        // Same as the previous overload, but the stop-wait value is the -1 held in
        // mStopWaitTimeMs.
        String ret = mHproxy.startMediaId(0, true, mStopWaitTimeMs, mediaId, selectIndex, param,
                lastPlaySec * 1000, 0, 0, 0, 0, "", keystring, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    /*!*
     *
     * @deprecated
     *             新的版本请使用{@link #startMediaIdSession(int, long, String, int, String, long,
     *             long, long, int, String, String, IErrorLister)}
     */
    @Deprecated
    public boolean startMediaId(long stopWaitTimeMs, String mediaId, int selectIndex,
                                String param, long lastPlaySec, long exitTimeMs, long startTimeMs, int urlSpeedFlag,
                                String keyJsonStr, String appVersionInfo, IErrorLister errorLister) {
        // Identical to the session form except for the true flag and the boolean result.
        String ret = mHproxy
                .startMediaId(0, true, stopWaitTimeMs, mediaId, selectIndex, param,
                        lastPlaySec * 1000, exitTimeMs * 1000, startTimeMs * 1000, urlSpeedFlag, 0,
                        keyJsonStr, appVersionInfo, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    /*!*
     *
     * @deprecated
     *             新的版本请使用{@link #startMediaIdSession(int, long, String, int, String, long,
     *             long, long, int, String, String, IErrorLister)}
     */
    @Deprecated
    public boolean startMediaId(String mediaId, int selectIndex, String param, long lastPlaySec,
                                long exitTimeMs, long startTimeMs, int urlSpeedFlag, String keyJsonStr, String appVersionInfo,
                                IErrorLister errorLister) {
        // Delegates to the eleven-argument overload above with stop-wait -1, so the same emptiness
        // test decides the result.
        return startMediaId(mStopWaitTimeMs, mediaId, selectIndex, param, lastPlaySec, exitTimeMs,
                startTimeMs, urlSpeedFlag, keyJsonStr, appVersionInfo, errorLister);
    }

    @Deprecated
    public boolean switchMediaIdDefinition(String mediaId, long lastPlaySec, long exitTimeMs,
                                           long startTimeMs, HashMap<String, Long> keyParams) {
        // Scales all three time values by 1000 and treats any non-empty result as success.
        String ret = mHproxy.switchMediaIdDefinition(mediaId, lastPlaySec * 1000,
                exitTimeMs * 1000, startTimeMs * 1000, keyParams);
        return !TextUtils.isEmpty(ret);
    }

    @Deprecated
    public boolean switchMediaIdDefinition(String mediaId, long lastPlaySec,
                                           HashMap<String, Long> keyParams) {
        // Exit and start times are passed as 0; only lastPlaySec is scaled.
        String ret = mHproxy.switchMediaIdDefinition(mediaId, lastPlaySec * 1000, 0, 0, keyParams);
        return !TextUtils.isEmpty(ret);
    }

    public String startURLSession(int playType, long stopWaitTimeMs, String url, int urlBitRate,
                                  long lastPlaySec, long exitTimeMs, long startTimeMs, String keyJsonStr, IErrorLister errorLister) {
        // URL counterpart of startMediaIdSession. Hproxy.start takes the url and urlBitRate in
        // place of mediaId, selectIndex and param, gets false like the other session forms, and
        // its string is returned as is.
        return mHproxy
                .start(playType, false, stopWaitTimeMs, url, urlBitRate, lastPlaySec * 1000,
                        exitTimeMs * 1000, startTimeMs * 1000, keyJsonStr, errorLister);
    }

    @Deprecated
    public String startURLSession(long stopWaitTimeMs, String url, int urlBitRate,
                                  long lastPlaySec, long exitTimeMs, long startTimeMs, String keyJsonStr, IErrorLister errorLister) {
        // Session form with playType fixed at 0.
        return mHproxy
                .start(0, false, stopWaitTimeMs, url, urlBitRate, lastPlaySec * 1000,
                        exitTimeMs * 1000, startTimeMs * 1000, keyJsonStr, errorLister);
    }

    @Deprecated
    public boolean startURL(long stopWaitTimeMs, String url, int urlBitRate, long lastPlaySec,
                            long exitTimeMs, long startTimeMs, String keyJsonStr, IErrorLister errorLister) {
        // Legacy form: passes true and reduces the result to a non-empty check.
        String ret = mHproxy
                .start(0, true, stopWaitTimeMs, url, urlBitRate, lastPlaySec * 1000,
                        exitTimeMs * 1000, startTimeMs * 1000, keyJsonStr, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    @Deprecated
    public boolean startURL(long stopWaitTimeMs, String url, int urlBitRate, long lastPlaySec,
                            String keystring, IErrorLister errorLister) {
        // Exit and start times are passed as 0, so only lastPlaySec is multiplied by 1000.
        String ret = mHproxy.start(0, true, stopWaitTimeMs, url, urlBitRate, lastPlaySec * 1000, 0,
                0, keystring, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    @Deprecated
    public boolean startURL(String url, int urlBitRate, long lastPlaySec, long exitTimeMs,
                            long startTimeMs, String keystring, IErrorLister errorLister) {
        // Uses the -1 stop-wait value from mStopWaitTimeMs.
        String ret = mHproxy.start(0, true, mStopWaitTimeMs, url, urlBitRate, lastPlaySec * 1000,
                exitTimeMs * 1000, startTimeMs * 1000, keystring, errorLister);
        return !TextUtils.isEmpty(ret);
    }

    /*!*
     * M3U8单文件启动播放
     * @param selectIndex 清晰度 , 取值{@link #CHANNEL_INDEX_0} ~ {@link #CHANNEL_INDEX_3}
     */
    public String startSingleMediaFileURL(int playType, int dataType, String url, int selectIndex,
                                          String param, long lastPlaySec, long startTimeMs, String keystring, IErrorLister errorLister) {
        // Unlike the other start methods here, it forwards lastPlaySec and startTimeMs without
        // multiplying by 1000, and it passes no stop-wait value or true/false flag.
        return mHproxy.startSingleMediaFile(playType, dataType, url, selectIndex, param,
                lastPlaySec, startTimeMs, keystring, errorLister);
    }

    @Deprecated
    public String startSingleMediaFileURL(int dataType, String url, int selectIndex, String param,
                                          long lastPlaySec, long startTimeMs, String keystring, IErrorLister errorLister) {
        // Same call with playType fixed at 0.
        return mHproxy.startSingleMediaFile(0, dataType, url, selectIndex, param, lastPlaySec,
                startTimeMs, keystring, errorLister);
    }

    /*!* 用于通知刷新url*/
    public int refreshStartURL(String keystring, String newStartUrl) {
        return mHproxy.refreshStartURL(keystring, newStartUrl);
    }

    /*!* 更新Seek标志 */
    public int seek(String keystring) {
        return mHproxy.seek(keystring);
    }

    @Deprecated
    public int seek() {
        // Form without a keystring, left to Hproxy's own handling.
        return mHproxy.seek();
    }

    /*!* 更新playSpeed标志*/
    public int playSpeed(String keystring, int playSpeed) {
        return mHproxy.playSpeed(keystring, playSpeed);
    }

    @Deprecated
    public int playSpeed(int playSpeed) {
        return mHproxy.playSpeed(playSpeed);
    }

    /*!* 停止指定keystring的下载*/
    public int stop(String keystring) {
        return mHproxy.stop(keystring);
    }

    /*!* 停止所有的下载*/
    @Deprecated
    public int stop(HashMap<String, Long> map) {
        // Takes a map from String to Long, while stop2 takes a map from String to String. Both
        // pass the map straight to Hproxy.
        return mHproxy.stop(map);
    }

    /*!* 停止所有的下载*/
    @Deprecated
    public int stop2(HashMap<String, String> map) {
        return mHproxy.stop2(map);
    }

    public String startADM3U8URLPlaylistSession(int playType, long stopWaitTimeMs,
                                                String[] keyParams, String[] keystrings, IErrorLister errorLister) {
        // Both arrays pass through unchanged, the slot after keyParams is fixed at 0, and false is
        // passed as in the other session forms.
        return mHproxy.startPlaylist(playType, false, stopWaitTimeMs, keyParams, 0, keystrings,
                errorLister);
    }

    @Deprecated
    public String startADM3U8URLPlaylistSession(long stopWaitTimeMs, String[] keyParams,
                                                String[] keystrings, IErrorLister errorLister) {
        // Same as the session form above with playType fixed at 0.
        return mHproxy.startPlaylist(0, false, stopWaitTimeMs, keyParams, 0, keystrings,
                errorLister);
    }

    @Deprecated
    public boolean startADM3U8URLPlaylist(long stopWaitTimeMs, String[] keyParams,
                                          String[] keystrings, IErrorLister errorLister) {
        // Legacy form: passes true and turns the returned string into a non-empty check.
        String ret = mHproxy.startPlaylist(0, true, stopWaitTimeMs, keyParams, 0, keystrings,
                errorLister);
        return !TextUtils.isEmpty(ret);
    }

    @Deprecated
    public boolean startADM3U8URLPlaylist(String[] keyParams, String[] keystrings,
                                          IErrorLister errorLister) {
        // Uses the -1 stop-wait value from mStopWaitTimeMs.
        return startADM3U8URLPlaylist(mStopWaitTimeMs, keyParams, keystrings, errorLister);
    }

    public int stopADM3U8URLPlaylist(String keystring) {
        // Stops one playlist session by the keystring its start call returned.
        return mHproxy.stopPlaylist(keystring);
    }

    @Deprecated
    public int stopADM3U8URLPlaylist(HashMap<String, Long> lastPlaySec) {
        // Map variants mirror stop and stop2: Long values here, String values in
        // stopADM3U8URLPlaylist2.
        return mHproxy.stopPlaylist(lastPlaySec);
    }

    @Deprecated
    public int stopADM3U8URLPlaylist2(HashMap<String, String> lastPlaySec) {
        return mHproxy.stopPlaylist2(lastPlaySec);
    }

    // 这个starttime单位是秒
    public String startFileDownload(String url, String fullPathName, String fileName, long startTime,
                                    String extensionsInfo, IErrorLister listener) {
        // startTime is forwarded without scaling, unlike the playback start methods that multiply
        // by 1000.
        return mHproxy.startFileDownload(url, fullPathName, fileName, startTime, extensionsInfo, listener);
    }

    public int setFileDownloadFrontOrBackground(String uuid, boolean flag) {
        return mHproxy.setFileDownloadFrontOrBackground(uuid, flag);
    }

    public int stopFileDownload(String uuid, int action, HashMap<String, String> value) {
        return mHproxy.stopFileDownload(uuid, action, value);
    }

    public int lockForUpdateDownloadFile(String url, boolean flag) {
        return mHproxy.lockForUpdateDownloadFile(url, flag);
    }

    public int unlockForUpdateDownloadFile(String url, String extensionsInfo) {
        return mHproxy.unlockForUpdateDownloadFile(url, extensionsInfo);
    }

    public int controlDownloadFile(String uuid, int control) {
        return mHproxy.controlDownloadFile(uuid, control);
    }

    public int shareDownloadFile(String uuid, String url, String seedsInfo, String vendor,
                                 boolean immediately) {
        return mHproxy.shareDownloadFile(uuid, url, seedsInfo, vendor, immediately);
    }

    public long[] queryDownloadFileProgress(String uuid, String fullPathName, String fileName) {
        // Returns Hproxy's array as is; its length and contents are not checked here.
        return mHproxy.queryDownloadFileProgress(uuid, fullPathName, fileName);
    }

    @Deprecated
    public int checkDownloadFileP2pRun() {
        return mHproxy.checkDownloadFileP2pRun();
    }

    public int cleanAllFiles(String url) {
        return mHproxy.cleanAllFiles(url);
    }

    public Context getContext() {
        // Returns null until the first init call with a non-null context and config.
        return this.mContext;
    }
}
