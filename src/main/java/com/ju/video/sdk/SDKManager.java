/*
 * Keeps one shared SDK instance per license key and routes every lifecycle call to it: create,
 * initialize, log in, rebind, log out, reset and destroy. Public entry points mostly repost
 * themselves to the main-looper handler that setEnv creates, so the shared maps of SDKs, init
 * parameters and login parameters are read and written on that one thread. setEnv must run first,
 * because the parameter setters return early while the context is null. New SDKs are built
 * asynchronously through FactoryManager, then receive the merged init and login maps before they
 * are registered and started.
 */
package com.ju.video.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICallback;
import com.ju.video.common.IOPCallback;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.play.model.BaseLogReportUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.util.HiKtvUtils;
import com.ju.video.util.LogReportTools;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SDKManager {

    /**
     * Selects how much preInitSDK does: No skips preloading, LoadPlugin creates the SDK without a
     * result callback, and Init creates, registers and initializes it.
     */
    public enum InitSDKMode {
        No,
        LoadPlugin,
        Init
    }

    private static final String TAG = "SDKManager";

    /**
     * A separate background looper, started once in the static block; it is only exposed through
     * the deprecated accessors and is not where the manager's own work runs.
     */
    private static final HandlerThread WORKER = new HandlerThread("VIDEO_SDK_WORKER");

    static {
        WORKER.start();
    }

    /**
     * SDK instances keyed by license, with KTV licenses normalized to one fixed key first; entries
     * are added after a successful async create and removed by reset or onLowMemery.
     */
    private static final HashMap<String, SDK2> allSDK = new HashMap<>();
    private static final HashMap<String, IExt> allExt = new HashMap<>();

    /**
     * -1 until setTencentPrivacyAd is called, then 0 or 1.
     */
    private static int sTencentPrivacyAd = -1;

    private static Context sContext = null;

    /**
     * Handler on the main looper, assigned together with sContext in setEnv, so once the context
     * is set the handler is non-null too.
     */
    private static Handler sHandler;

    /**
     * The license most recently prepared or initialized; onLowMemery skips this entry so the SDK
     * in current use is not destroyed.
     */
    private static String sLatestLicense;

    /**
     * Accumulated init parameters; later calls overwrite keys but never remove them, and each
     * newly created SDK receives the whole map.
     */
    private static final HashMap<String, String> sInitParams = new HashMap<>();

    /**
     * Accumulated login parameters shared by all licenses; a per-license update also changes what
     * every later-created SDK sees.
     */
    private static final HashMap<String, String> sLoginParams = new HashMap<>();


    /**
     * Last account triple that was reported; _checkHisenseAccount compares against it so an
     * unchanged account is reported only once.
     */
    private static String sLatestCustomId;
    private static String sLatestToken;
    private static String sLatestSubsId;

    /**
     * Only the first call takes effect; later calls with another context are ignored. The
     * application context is kept so the static field does not hold an activity.
     */
    public static final void setEnv(Context ctx) {
        LogUtil.d(TAG, "setEnv: sContext = ", sContext, " ", ctx);
        if (sContext == null) {
            sContext = ctx.getApplicationContext();
            // 使用主线程作为SDK的工作线程
            sHandler = new Handler(ctx.getMainLooper());
        }
    }

    public static final Context getContext() {
        return sContext;
    }


    /**
     * Builds a space-separated summary of account fields for the media's license family. A license
     * that matches no branch yields an empty string, and null media yields a fixed error text
     * instead of throwing.
     */
    public static final String getThirdAccount(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return " fatal error, media is null";
        }
        StringBuilder sb = new StringBuilder();
        if ("HUASHU".equals(mediaInfo.license)
                || "SOHU".equals(mediaInfo.license)) {
            // For these two licenses the values come from the extension object, not from the media
            // extras.
            String userKey = SDKManager.getUserKeyWasu();
            String token = SDKManager.getTokenWasu();
            sb.append("userkey:").append(userKey);
            sb.append(" token:").append(token);
        } else if ("IQIYI".equals(mediaInfo.license)) {
            String authId = mediaInfo.getExtra("QiyiAuthId");
            sb.append("authid:").append(authId);
        } else if ("TENCENT".equals(mediaInfo.license)
                || "TENCENT_CAROUSEL".equals(mediaInfo.license)) {
            String vuid = mediaInfo.getExtra("TencentVuId");
            String vtoken = mediaInfo.getExtra("TencentVToken");
            String vusession = mediaInfo.getExtra("TencentVuSession");

            sb.append(" vuid:").append(vuid);
            sb.append(" vtoken:").append(vtoken);
            sb.append(" vusession:").append(vusession);
        } else if ("YOUKU".equals(mediaInfo.license)) {
            String youkuId = mediaInfo.getExtra("YoukuUserId");
            String youkuToken = mediaInfo.getExtra("YoukuToken");
            sb.append(" youkuId:").append(youkuId);
            sb.append(" youkuToken:").append(youkuToken);
        } else if (Tools.isKtvLicense(mediaInfo.license)) {
            String kugouId = mediaInfo.getExtra("KugouUserId");
            String kugouId_K = mediaInfo.getExtra("KugouUserId_K");
            String kugouToken = mediaInfo.getExtra("KugouUserToken");
            String kugouToken_K = mediaInfo.getExtra("KugouUserToken_K");
            String expTime = mediaInfo.getExtra("KugouExpTime");
            String isLogin = mediaInfo.getExtra("isLogin");
            String isVip = mediaInfo.getExtra("musicVip");
            String isKSingVip = mediaInfo.getExtra("kSingVip");
            String vipMsg = mediaInfo.getExtra("vipMsg");

            sb.append(" kugouId:").append(kugouId);
            sb.append(" kugouKid:").append(kugouId_K);
            sb.append(" kugouToken:").append(kugouToken);
            sb.append(" kugouKToken:").append(kugouToken_K);
            sb.append(" isLogin:").append(isLogin);
            sb.append(" isVip:").append(isVip);
            sb.append(" isKSingVip:").append(isKSingVip);
            sb.append(" vipMsg:").append(vipMsg);
            sb.append(" expiretime:").append(expTime);

        }

        String infoString = sb.toString();
        // 账号信息含有token，日志中只记录license
        LogUtil.i(TAG, " third account", " license = ", mediaInfo.license);
        return infoString;
    }

    /**
     * Returns {subscribeId, customId} from the login parameters. The subscribe id may be null, but
     * the custom id is never empty: it falls back to one fixed value in SIT mode and another
     * otherwise.
     */
    public static final String[] getUserInfo() {
        HashMap<String, String> params = sLoginParams;
        String[] userinfo = new String[2];
        userinfo[0] = params.get("UserSubscribeId");
        userinfo[1] = params.get("UserCustomId");
        if (TextUtils.isEmpty(userinfo[1])) {
            if (Tools.isSitMode()) {
                userinfo[1] = "1515786421";
            } else {
                userinfo[1] = "5989126";
            }

        }
        return userinfo;
    }

    public static final String getBuildLicense() {
        return sInitParams.get("BuildLicence");
    }

    public static final String getAppApiVersion() {
        return sInitParams.get("appVersion");
    }

    public static final String getAppKey() {
        return sInitParams.get("AppKey");
    }

    public static final void setServerTime(long now) {
        SystemTime.setServerTime(now);
    }

    /**
     * 设置初始化参数
     *
     * @param map 为null时不做处理
     */
    public static final void setInitParams(final Map<String, String> map) {
        setInitParams(map, InitSDKMode.Init);
    }

    public static final void setInitParams(final Map<String, String> map, final boolean initSDk) {
        setInitParams(map, initSDk ? InitSDKMode.Init : InitSDKMode.No);
    }

    /**
     * Null input or an unset context makes this a no-op. Off the handler thread the call reposts
     * itself unchanged, so the merge always happens on the handler thread.
     */
    public static final void setInitParams(final Map<String, String> map, final InitSDKMode preloadLicenses) {
        if (map == null) {
            LogUtil.e(TAG, "set empty init params, do nothing.");
            return;
        }

        if (sContext == null) {
            LogUtil.w(TAG, "setInitParams when env is not initialized, do nothing.");
            return;
        }

        final Handler handler = sHandler;
        if (handler != null && !Tools.isSameThread(handler)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setInitParams(map, preloadLicenses);
                }
            });
            return;
        }

        LogUtil.i(TAG, "######### setInitParams: ", map, "preloadLicenses", preloadLicenses);

        // The new keys are merged first, and then the whole merged map is pushed to every SDK that
        // already exists, so existing instances see earlier keys as well as new ones.
        final HashMap<String, String> params = sInitParams;
        params.putAll(map);
        _setInitParams(params);

        BaseLogReportUtil.getInstance().setAppKey(params.get("AppKey"));
        // Preloading reads BuildLicence from this call's map, not the merged one, so a call that
        // omits it preloads nothing even if an earlier call set it.
        preInitSDK(map.get("BuildLicence"), preloadLicenses);
        LogReportTools.setApiVersion(params.get("appVersion"));
    }

    private static final void _setInitParams(Map<String, String> map) {
        for (SDK2 sdk : allSDK.values()) {
            sdk.setInitParams(map);
        }
    }

    /**
     * Unlike setInitParams, this only merges into the stored map. Existing SDKs are not updated,
     * and SDKs created later get the keys when they are built. It does not check the context, and
     * with no handler yet it runs on the calling thread.
     */
    public static final void addInitParams(final Map<String, String> map) {
        if (map == null) {
            LogUtil.e(TAG, "add empty init params, do nothing.");
            return;
        }

        final Handler handler = sHandler;
        if (handler != null && !Tools.isSameThread(handler)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addInitParams(map);
                }
            });
            return;
        }

        LogUtil.i(TAG, "######### addInitParams: ", map);

        sInitParams.putAll(map);
    }

    /**
     * 平台预初始化
     *
     * @param buildLicence
     * @param initSDK
     */
    public static void preInitSDK(String buildLicence, InitSDKMode initSDK) {
        // An empty build licence or mode No returns immediately; any build licence that matches
        // none of the branches below also does nothing.
        if (TextUtils.isEmpty(buildLicence) || initSDK == InitSDKMode.No) {
            LogUtil.i(TAG, "buildL is empty or no preload ", buildLicence, " ", initSDK);
            return;
        }

        LogUtil.i(TAG, "preInitSDK with ENV_BUILD_LICENCE = ", buildLicence);
        final InitSDKMode preloadLicenses = initSDK;
        // LoadPlugin maps to needInit=false, which makes initSDK create the SDK without a result
        // callback, so this manager does not register or initialize it.
        boolean initSDK1 = preloadLicenses == InitSDKMode.Init;
        if (TextUtils.equals(buildLicence, "wasu")
                || TextUtils.equals(buildLicence, "HUASHU")) {
            initSDK("HUASHU", initSDK1, null);
            initSDK("IQIYI", initSDK1, null);
        } else if (TextUtils.equals(buildLicence, "tencent") || TextUtils.equals(buildLicence, "cntv")
                || TextUtils.equals(buildLicence, "TENCENT")) {
            initSDK("TENCENT", initSDK1, null);
        } else if (TextUtils.equals(buildLicence, "youku") || TextUtils.equals(buildLicence, "YOUKU")) {
            initSDK("HUASHU", initSDK1, null);
            NetworkChecker.doCheck(sContext, new NetworkChecker.checkEndListener() {
                @Override
                public void onResult(boolean isNetWorkOk) {
                    if (isNetWorkOk) {
                        SDKManager.initSDK("YOUKU", preloadLicenses == InitSDKMode.Init, null);
                    } else {
                        LogUtil.e(TAG, "preInitSDK LICENSE_YOUKU error isNetWorkOk  = ", isNetWorkOk);
                    }
                }
            });

        }

    }

    /**
     * 设置登录信息
     *
     * @param map 为null或空时上报异常
     */
    public static final void setLoginParams(final Map<String, String> map) {
        // An empty or null map is reported as an account exception before the context check, so
        // this report can be sent even before setEnv.
        if (map == null || map.size() == 0) {
            LogUtil.e(TAG, "setLoginParams error, map is null");
            VODLogReportUtil.getInstance().reportAccountException(sContext, "setLoginParams error, map is null");
            return;
        }
        if (sContext == null) {
            LogUtil.w(TAG, "setLoginParams when env is not initialized, do nothing.");
            return;
        }

        Handler handler = sHandler;
        // There is no null check on the handler here; the sContext check above relies on setEnv
        // having set both fields together.
        if (!Tools.isSameThread(handler)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setLoginParams(map);
                }
            });
            return;
        }

        // 登录参数含有token，日志中只记录key
        LogUtil.i(TAG, "######### setLoginParams: ", map.keySet());

        // Runs on the caller's map before merging. Ids that are empty or "0" are removed from it,
        // so they cannot overwrite valid values already stored in sLoginParams.
        _checkHisenseAccount(map);

        HashMap<String, String> params = sLoginParams;
        params.putAll(map);
        // Log-report ids are refreshed from the merged map before the SDKs are updated.
        setLogReportParams();
        _setLoginParams(params);

    }

    /**
     * Copies the stored custom and subscribe ids into LogReportTools; a missing key passes null.
     */
    private static void setLogReportParams() {
        Map<String, String> loginParam = sLoginParams;
        String userCustomId = loginParam.get("UserCustomId");
        String subsId = loginParam.get("UserSubscribeId");

        LogReportTools.setCustomerId(userCustomId);
        LogReportTools.setSubscriberId(subsId);
    }

    /**
     * Merges into the shared login map but pushes it to only the one license's SDK; unlike
     * setLoginParams the ids are not sanitized first, and no account report is sent.
     */
    public static final void setLoginParamsForLicense(final String license, final Map<String, String> map) {
        if (map == null) {
            LogUtil.e(TAG, "set empty login params, do nothing.");
            return;
        }

        if (sContext == null) {
            LogUtil.w(TAG, "setLoginParamsForLicense when env is not initialized, do nothing.");
            return;
        }

        Handler handler = sHandler;
        if (!Tools.isSameThread(handler)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setLoginParamsForLicense(license, map);
                }
            });
            return;
        }

        LogUtil.i(TAG, "######### setLoginParamsForLicense: license = ", license, ", params = ", map.keySet());

        HashMap<String, String> params = sLoginParams;
        params.putAll(map);
        _setLoginParamsForLicense(license, params);
    }

    /**
     * Sanitizes the three account keys in place and reports only when the normalized triple
     * changes. An absent key counts as "0" and an empty one as "empty". Example:
     * {UserCustomId:"0", UserSubscribeId:""} removes both keys and gives customId "0", subId
     * "empty", token "0".
     */
    private static final void _checkHisenseAccount(Map<String, String> map) {
        String customerId = "0";
        if (map.containsKey("UserCustomId")) {
            customerId = map.get("UserCustomId");
            LogUtil.i(TAG, " customer id=", customerId);
            if (TextUtils.isEmpty(customerId) || customerId.equals("0")) {
                map.remove("UserCustomId");
            }
        }
        String subscriberId = "0";
        if (map.containsKey("UserSubscribeId")) {
            subscriberId = map.get("UserSubscribeId");
            LogUtil.i(TAG, "subscriber id=", subscriberId);
            if (TextUtils.isEmpty(subscriberId) || subscriberId.equals("0")) {
                map.remove("UserSubscribeId");
                // 订阅号无效时一并移除QiyiAuthId
                if (map.containsKey("QiyiAuthId")) {
                    map.remove("QiyiAuthId");
                }
            }
        }

        String token = "0";
        if (map.containsKey("UserToken")) {
            token = map.get("UserToken");
            LogUtil.i(TAG, "hisense token empty=", TextUtils.isEmpty(token));
            if (TextUtils.isEmpty(token) || token.equals("0")) {
                map.remove("UserToken");
            }
        }

        if (TextUtils.isEmpty(customerId)) {
            customerId = "empty";
        }

        if (TextUtils.isEmpty(subscriberId)) {
            subscriberId = "empty";
        }

        if (TextUtils.isEmpty(token)) {
            token = "empty";
        }

        //上报logupload
        if (TextUtils.equals(customerId, sLatestCustomId)
                && TextUtils.equals(subscriberId, sLatestSubsId)
                && TextUtils.equals(token, sLatestToken)) {
            LogUtil.v(TAG, "the same hisense account info.");
            return;
        }
        sLatestCustomId = customerId;
        sLatestSubsId = subscriberId;
        sLatestToken = token;
        // The token is treated as present unless it normalized to "0" (absent or literally "0") or
        // "empty"; only this boolean is logged, never the token itself.
        boolean hasToken = !("0".equals(token) || "empty".equals(token));
        String logMessage = "setLoginParam, customId=" + customerId + ", hisense token present=" + hasToken + ", subId=" + subscriberId;
        VODLogReportUtil.getInstance().reportAccountException(sContext, logMessage);

    }

    /**
     * Each SDK gets the merged map; only SDKs whose setLoginParams returns true are rebound, the
     * others just keep the new values.
     */
    private static final void _setLoginParams(Map<String, String> map) {
        Collection<SDK2> values = allSDK.values();
        for (SDK2 sdk : values) {
            boolean canRebind = sdk.setLoginParams(map);
            if (!canRebind) {
                continue;
            }
            sdk.rebind();
        }
    }

    private static final void _setLoginParamsForLicense(String license, Map<String, String> map) {
        SDK2 sdk = allSDK.get(license);
        if (sdk == null) {
            return;
        }

        boolean canRebind = sdk.setLoginParams(map);
        if (!canRebind) {
            return;
        }
        sdk.rebind();
    }

    /**
     * KTV licenses are normalized before the thread check, so the reposted call and the map lookup
     * use the fixed key. An existing SDK only logs in again; a missing one is created first.
     */
    public static final void prepareSDK(String license, final IOPCallback cbk) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        if (!Tools.isSameThread(sHandler)) {
            final String _license = license;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    prepareSDK(_license, cbk);
                }
            });
            return;
        }
        final String _license = license;
        LogUtil.i(TAG, "=======> start prepareSDK: ", _license, ", all sdk now: ", allSDK.size(), " ", allSDK);
        SDK2 sdk = allSDK.get(_license);
        if (sdk == null) {
            LogUtil.d(TAG, " prepareSDK, create sdk async: ", _license, " ", sdk);
            createSDKAsync(_license, new ICallback<SDK2>() {
                        @Override
                        public void onResult(SDK2 sdk) {
                            // A null SDK from the factory is reported to the caller as
                            // SdkErrorCode -108, posted to the handler and never registered.
                            if (sdk == null) {
                                final Map<String, String> ext = new HashMap<String, String>();
                                ext.put("SdkErrorCode", "-108");
                                sHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cbk != null) {
                                            cbk.onFinished(_license, false, ext);
                                        }
                                    }
                                });
                                return;
                            }

                            // Both parameter maps are applied before registration and login, so
                            // the SDK already has credentials when login starts.
                            sdk.setInitParams(sInitParams);
                            sdk.setLoginParams(sLoginParams);
                            allSDK.put(_license, sdk);
                            sLatestLicense = _license;

                            sdk.login(cbk);
                            LogUtil.i(TAG, "=======> end prepareSDK: ", _license);
                        }

                        @Override
                        public void onError(String error, String message) {
                            LogUtil.e(TAG, " prepareSDK error --", error, " --", message);
                            final Map<String, String> ext = new HashMap<String, String>();
                            ext.put(error, message);
                            sHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cbk != null) {
                                        cbk.onFinished(_license, false, ext);
                                    }
                                }
                            });
                        }
                    }
                    , null);

        } else {
            sLatestLicense = _license;
            sdk.login(cbk);
            LogUtil.i(TAG, "=======>sdk already exist, end prepareSDK: ", _license);
        }
    }

    /**
     * A null callback returns before any reposting; a license with no SDK only logs.
     */
    public static final void removeOPCallBack(String license, final IOPCallback cbk) {

        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        if (cbk == null) {
            return;
        }

        if (!Tools.isSameThread(sHandler)) {
            final String _license = license;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeOPCallBack(_license, cbk);
                }
            });
            return;
        }

        SDK2 sdk = allSDK.get(license);
        if (sdk == null) {
            LogUtil.i(TAG, "clearOPCallBack, sdk is null do nothing ", license);
            return;
        }
        LogUtil.i(TAG, "clearOPCallBack, ", license, " ", cbk);
        sdk.removeCallBack(cbk);
    }

    /**
     * 默认调用 initSDK(license, true, cbk)
     *
     * @param license
     * @param cbk
     */
    public static final void initSDK(String license, final IOPCallback cbk) {
        initSDK(license, true, cbk);
    }

    /**
     * 初始化SDK
     *
     * @param license
     * @param cbk
     */
    public static final void initSDK(String license, final boolean needInit, final IOPCallback cbk) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        if (!Tools.isSameThread(sHandler)) {
            final String _license = license;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    initSDK(_license, needInit, cbk);
                }
            });
            return;
        }

        final String _license = license;
        LogUtil.i(TAG, "=======> start initSDK: ", needInit, "licence: ", _license, ", all sdk now: ", allSDK.size(), allSDK);
        SDK2 sdk = allSDK.get(_license);
        if (sdk == null) {
            LogUtil.d(TAG, "create sdk async: ", _license, " ", sdk);
            createSDKAsync(_license, needInit
                            ? new ICallback<SDK2>() {
                        @Override
                        public void onResult(SDK2 ret) {
                            if (ret == null) {
                                final Map<String, String> ext = new HashMap<String, String>();
                                ext.put("SdkErrorCode", "-108");
                                sHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cbk != null) {
                                            cbk.onFinished(_license, false, ext);
                                        }
                                    }
                                });
                                return;
                            }

                            ret.setInitParams(sInitParams);
                            ret.setLoginParams(sLoginParams);
                            allSDK.put(_license, ret);
                            sLatestLicense = _license;

                            ret.initialize(cbk);
                            LogUtil.i(TAG, "=======> end initSDK: ", _license);
                        }

                        @Override
                        public void onError(String error, String message) {
                            LogUtil.e(TAG, " initSDK error --", error, " --", message);
                            final Map<String, String> ext = new HashMap<String, String>();
                            ext.put(error, message);
                            sHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cbk != null) {
                                        cbk.onFinished(_license, false, ext);
                                    }
                                }
                            });
                        }
                    }
                            : null
                    , null);

        } else {
            sLatestLicense = _license;
            sdk.initialize(cbk);
            LogUtil.i(TAG, "=======> sdk already exist, end initSDK: ", _license);
        }
    }

    /**
     * Only acts when an SDK exists and resetStatus is 8 or 10. Both destroy the SDK; 10 also drops
     * it from the map once destroy finishes. For any other case cbk is never called.
     */
    public static void reset(String license, final int resetStatus, final IOPCallback cbk) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        if (!Tools.isSameThread(sHandler)) {
            final String _license = license;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    reset(_license, resetStatus, cbk);
                }
            });
            return;
        }

        final String _license = license;
        LogUtil.i(TAG, "reset sdk licence = ", _license, ", resetStatus = ", Tools.getSDK2StateString(resetStatus));
        final HashMap<String, SDK2> mgrs = allSDK;
        SDK2 sdk = mgrs.get(_license);

        if (sdk != null && (resetStatus == 8 || resetStatus == 10)) {
            sdk.destroy(new IOPCallback() {
                @Override
                public void onFinished(String license, boolean result, Map<String, String> ext) {
                    LogUtil.i(TAG, "-- reset sdk license = ", license, ", result = ", result);
                    if (resetStatus == 10) {
                        // Removes by the license passed back in the destroy result, not by the
                        // requested key.
                        mgrs.remove(license);
                    }

                    if (cbk != null) {
                        cbk.onFinished(license, result, ext);
                    }
                }
            });


        }

    }

    /**
     * 重新绑定
     *
     * @param license
     */
    public static void rebind(String license) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        if (!Tools.isSameThread(sHandler)) {
            final String _license = license;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    rebind(_license);
                }
            });
            return;
        }

        final String _license = license;
        LogUtil.d(TAG, "rebind license = ", _license);
        SDK2 sdk = allSDK.get(_license);
        if (sdk != null) {
            sdk.rebind();
        }
    }

    /**
     * 强制登出
     *
     * @param license
     */
    public static void forceLogoutSDK(String license, final IOPCallback cbk) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        if (!Tools.isSameThread(sHandler)) {
            final String _license = license;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    forceLogoutSDK(_license, cbk);
                }
            });
            return;
        }

        final String _license = license;
        LogUtil.d(TAG, "forceLogoutSDK license = ", _license);
        SDK2 sdk = allSDK.get(_license);
        if (sdk != null) {
            sdk.forceLogout(cbk);
        }
    }

    /**
     * Destroys every registered SDK except the latest license and those that do not support
     * destroy. An entry is removed only if its destroy reports success, so a failed destroy keeps
     * the instance in the map.
     */
    public static final void onLowMemery() {
        if (!Tools.isSameThread(sHandler)) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLowMemery();
                }
            });
            return;
        }

        Set<Map.Entry<String, SDK2>> entries = allSDK.entrySet();
        for (Map.Entry<String, SDK2> entry : entries) {
            if (TextUtils.equals(entry.getKey(), sLatestLicense)) {
                continue;
            }

            SDK2 sdk = entry.getValue();
            if (!sdk.supportDestroy()) {
                continue;
            }

            sdk.destroy(new IOPCallback() {
                @Override
                public void onFinished(String license, boolean result, Map<String, String> ext) {
                    if (result) {
                        allSDK.remove(license);
                    }
                }
            });
        }
    }

    @Deprecated
    public static final Handler getWorkHandler() {
        return new Handler(WORKER.getLooper());
    }

    @Deprecated
    public static final Looper getWorkLooper() {
        return WORKER.getLooper();
    }

    @Deprecated
    public static final SDK2 getSDK(String license) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }
        return allSDK.get(license);
    }

    /**
     * A null license becomes "" and then fails checkBuildSdk, so null or empty input returns null
     * without asking the factory.
     */
    private static final SDK2 createSDK(String license) {
        LogUtil.d(TAG, "createSDK -- license: ", license);
        if (license == null) {
            license = "";
        }
        if (!checkBuildSdk(license)) {
            return null;
        }

        SDK2 ret = FactoryManager.createSDK(license, sContext);

        LogUtil.d(TAG, "createSDK -- license: ", license, " ", ret);

        return ret;
    }

    private static final void createSDKAsync(String license, ICallback<SDK2> cbk, IPluginProgressCallback notice) {
        LogUtil.d(TAG, "createSDK -- license: ", license);
        if (license == null) {
            license = "";
        }
        // An empty license returns without invoking cbk, so callers waiting on that callback never
        // hear back.
        if (!checkBuildSdk(license)) {
            return;
        }

        FactoryManager.createSDKAsync(license, sContext, cbk);

        return;
    }

    /**
     * 检查license是否非空
     *
     * @param license
     */
    @Deprecated
    public static boolean checkBuildSdk(String license) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }

        boolean ok = !TextUtils.isEmpty(license);
        return ok;
    }

    /**
     * 播放器是否初始化完毕
     *
     * @param license
     * @return
     */
    public static boolean isPlayerInited(String license) {
        // A missing SDK is treated as state 2, so the answer is false; any state of 4 or higher
        // counts as initialized.
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }
        SDK2 sdk = allSDK.get(license);
        boolean isOK;

        int currentState = sdk != null ? sdk.getCurrState() : 2;
        isOK = currentState >= 4;
        LogUtil.i(TAG, "-- isPlayerInited: license = ", license, ", isInited = ", isOK);

        return isOK;

    }

    /**
     * 播放器是否已绑定
     *
     * @param license
     * @return
     */
    public static boolean isPlayerBinded(String license) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }
        // Stricter than isPlayerInited: only state 6 counts, and a missing SDK falls back to state
        // 2.
        SDK2 sdk = allSDK.get(license);

        int currentState = sdk != null ? sdk.getCurrState() : 2;
        boolean isOK = currentState == 6;
        LogUtil.i(TAG, "-- isPlayerInited: license = ", license, ", isBinded = ", isOK);

        return isOK;
    }

    /**
     * Runs on the calling thread without reposting. If no SDK is registered, cbk is never called
     * and only an error is logged.
     */
    public static void logoutSDK(String license, final IOPCallback cbk) {
        LogUtil.i(TAG, "logoutSDK: -- license = ", license);
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }
        SDK2 sdk = allSDK.get(license);
        if (sdk != null) {
            sdk.logout(new IOPCallback() {
                @Override
                public void onFinished(String license, boolean result, Map<String, String> ext) {
                    LogUtil.i(TAG, "-- onFinished: vendorName = ", license, ", result = ", result);
                    if (cbk != null) {
                        cbk.onFinished(license, result, ext);
                    }
                }
            });
        } else {
            LogUtil.e(TAG, "logoutSDK: -- license = ", license, ", sdk = null");
        }
    }

    /**
     * Asks the factory for a new extension object on each call and returns "" when none is
     * available; getTokenWasu follows the same pattern.
     */
    private static String getUserKeyWasu() {
        String userKey = "";
        IWasuExt ext = (IWasuExt) FactoryManager.createExt("HUASHU");
        if (ext != null) {
            userKey = ext.getUserKey();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return userKey;
    }

    private static String getTokenWasu() {
        String token = "";

        IWasuExt ext = (IWasuExt) FactoryManager.createExt("HUASHU");
        if (ext != null) {
            token = ext.getToken();
        } else {
            LogUtil.e(TAG, "not support wasu ext");
        }
        return token;
    }

    @Deprecated
    public static HashMap<String, String> getReadyExtras(String license) {
        if (Tools.isKtvLicense(license)) {
            license = HiKtvUtils.getFixedKuGouLicense();
        }
        SDK2 sdk = allSDK.get(license);
        if (sdk != null) {
            return sdk.getReadyExtras();
        }
        return null;
    }

    /**
     * 获取某些特殊的状态的开关
     *
     * @return status, 未设置或无法解析时为0
     */
    public static int getIntegratedPlatformStatus() {
        int status = 0;
        Map<String, String> params = sLoginParams;
        if (!params.containsKey("integratedPlatformStatus")) {
            LogUtil.i(TAG, "login params not contain ENV_INTEGRATED_PLATFORM_STATUS");
            return status;
        }
        String statusStr = params.get("integratedPlatformStatus");
        LogUtil.i(TAG, "getIntegratedPlatformStatus status=", statusStr);
        try {
            status = Integer.parseInt(statusStr);
        } catch (Exception e) {
            LogUtil.i(TAG, "getIntegratedPlatformStatus exception ", e.getMessage());
        }
        return status;
    }

    /**
     * true stores 0 and false stores 1.
     */
    public static void setTencentPrivacyAd(boolean onion) {
        LogUtil.i(TAG, "setTencentPrivacyAd ", onion);
        sTencentPrivacyAd = onion ? 0 : 1;
    }

    public static int getTencentPrivacyAd() {
        return sTencentPrivacyAd;
    }

    /**
     * The decision is made by Tools from the stored custom and subscribe ids, either of which may
     * be null.
     */
    public static boolean isHisenseRealLogin() {
        Map<String, String> params = sLoginParams;
        String customerId = params.get("UserCustomId");
        String subsId = params.get("UserSubscribeId");
        return Tools.isHisenseRealLogin(customerId, subsId);
    }

}
