/*
 * Keeps one process-wide PlayAbility for the player and fills it from three sources in turn: a
 * server JSON string cached in shared preferences, a bundled asset file looked up by device id,
 * and a signed HTTP request that is retried through a main-looper Handler. Callers that register
 * through getAbilityAsync get one callback each, with their own copy, when the first refresh ends
 * or after a 15 s timeout. A second, separate chain fetches an error-tip map, caches it and passes
 * it to Vod40Adapter. A receiver for network changes and panel power-on restarts the ability
 * fetch. initPlayAbility or initPlayErrorTip must supply a context before any fetch can run.
 */
package com.ju.video.play.adpter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.video.common.IOPCallback;
import com.ju.video.common.Vod40Adapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.Device;
import com.ju.video.util.StaticParamsRequestUtils;
import com.ju.video.util.StreamSpeedTools;
import com.ju.video.util.Tools;
import com.ju.video.util.VideoTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton. Ability state, listeners and retry counters are shared between the main-looper
 * Handler, the broadcast receiver, the bundled-file thread and the HTTP task threads.
 */
public class PlayAdapter {
    private static final String URL_PLAY_ABILITY = "http://home-launcher.example/onlineApi/playAbility";
    private static final String SP_PLAY_ABILITY = "play_ability";
    private static final String SP_PLAY_ABILITY_QIYICLOSEPROXY = "play_ability_qiyicloseproxy";
    private static final String SP_PLAY_ERRORTIP = "play_errortip";
    private static final String ACTION_STR_POWER_ON_VIDAA4 = "android.intent.action.ACTION_PANEL_ON";

    private static final String URL_ERROR_TIP = "http://v2-vod-launcher.example/errormsg/api/errormap";
    private static final String APP_VERSION_DEFAULT = Tools.getDefaultApiVersion();
    /**
     * Upper bound on ability requests per cycle, counted in mRetryCnt. The power-on handler lowers
     * the budget by starting the count at this value minus 2.
     */
    private static final int RETRY_MAX_COUNT = 4;
    /**
     * Delay before the next attempt after a failed request. Both task types use it.
     */
    private static final int RETRY_INTERVAL = 10000;// ms
    /**
     * Delay used when a retry finds no network. For ability requests the retry count is not raised
     * in this case.
     */
    private static final int RETRY_INTERVAL_NO_NETWORK = 3000;// ms
    private static final int TIME_DELAY_1_MIN = 60 * 1000;// ms
    private static final int TIME_DELAY_5_MIN = 5 * 60 * 1000;// ms
    /**
     * Longest time a getAbilityAsync listener waits while the first refresh is still running.
     */
    private static final int REFRESH_TIMEOUT = 15 * 1000;//ms
    private static final String TAG = "PlayAdapter2";
    private static final String APP_NAME_NEWTV = "NewTv";

    private static final int MSG_REFRESH_ABILITY = 0;
    private static final int MSG_REFRESH_TIMEOUT = 1;
    private static final int MSG_GET_ERRORTIP = 2;
    private static final String NETWORK_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    private static final PlayAdapter instance = new PlayAdapter();

    private WeakReference<Context> mContext;
    /**
     * Number of ability requests started. It is 0 only before the first request, which is why
     * initPlayAbility uses it as a "not started" flag. Once it reaches RETRY_MAX_COUNT,
     * doRefreshAbility stops sending requests.
     */
    private int mRetryCnt = 0;
    /**
     * Number of error-tip attempts. Unlike mRetryCnt, it also counts attempts that were skipped
     * because there was no network.
     */
    private int mRetryCntErrorTip = 0;
    /**
     * Set to true once listeners may be answered at once. Written from task threads and read on
     * the main thread, hence volatile.
     */
    private volatile boolean mFirstRefreshFinished;
    private boolean isDbAbilityEnd = false;// 是否已经 返回db中的ability
    /**
     * Compares the constant with the same literal. AbilityTask reads the result to decide whether
     * the DeviceConfig id replaces the Device id.
     */
    private final boolean mIsNewTv = TextUtils.equals(APP_NAME_NEWTV, "NewTv");

    public boolean isNewTv() {
        return mIsNewTv;
    }

    public static PlayAdapter getInstance() {
        return instance;
    }


    /**
     * Runs on the main looper, so every refresh, timeout and error-tip step is serialized there.
     * Before each message is re-sent, the pending copy is removed, so at most one of each kind is
     * queued.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case MSG_REFRESH_ABILITY: {
                    LogUtil.i(TAG, " msg refresh ability ");
                    // doRefreshAbility handles a cleared referent itself. This check only guards
                    // against init never having been called.
                    if (mContext != null) {
                        doRefreshAbility(mContext);
                    }
                    break;
                }
                // The 15 s wait from getAbilityAsync has run out. Listeners get whatever is in
                // preferences or in memory now.
                case MSG_REFRESH_TIMEOUT: {
                    LogUtil.i(TAG, " msg refresh timeout callback,listeners");
                    invokeRefreshFinish(null);
                    break;
                }
                case MSG_GET_ERRORTIP: {
                    LogUtil.i(TAG, " msg get errortip ");
                    if (mContext != null) {
                        getErrorTip(mContext);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Built with the SDK context instead of mContext, because this field is created before any
     * init call. Values are always copied in with set(), so the object is never replaced and
     * references returned by getPlayAbility stay current.
     */
    private PlayAbility mAbilityInfo = new PlayAbility(new WeakReference<Context>(SDKManager.getContext()));

    private String mAppVersion = APP_VERSION_DEFAULT;
    private String mAppLicense = "";

    /**
     * Listeners waiting for the next notify. Guarded by this object's monitor and emptied after
     * each notify.
     */
    private ArrayList<AbilityListener> mListeners = new ArrayList<AbilityListener>();

    private BroadcastReceiver netStrReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, " netReceiver:", intent.getAction());
            // Both the connectivity action and the panel power-on action are registered, so
            // anything other than the connectivity action is handled as power-on.
            if (TextUtils.equals(intent.getAction(), NETWORK_CHANGE_ACTION)) {
                if (context != null && NetworkChecker.isNetworkConnected(context)) {
                    initUrlSdk();
                    // A restart happens only while the first refresh is unfinished and at least
                    // two requests have already started. This cuts short a pending 3 s or 10 s
                    // wait once the network comes back.
                    if (!mFirstRefreshFinished && mRetryCnt > 1) {
                        LogUtil.i(TAG, "netReceiver: network connected,refresh ability now");
                        mHandler.removeMessages(MSG_REFRESH_ABILITY);
                        refreshAbilityDelay(mContext);
                    } else {
                        LogUtil.i(TAG, "netReceiver: first refresh finished, do nothing");
                    }
                } else {
                    LogUtil.i(TAG, "netReceiver: network disconnected");
                }
            } else {
                //开机广播
                LogUtil.i(TAG, " power on, check play ability again no retry");
                mHandler.removeMessages(MSG_REFRESH_ABILITY);
                // The count becomes 2, so doRefreshAbility allows two more requests (at 2 and 3)
                // before the limit of 4. If cached preferences exist, refreshAbilityDelay applies
                // them first and puts off the server request by a minute.
                mRetryCnt = RETRY_MAX_COUNT - 2;
                refreshAbilityDelay(mContext);
                // Also asks StaticParamsRequestUtils to request again, passing a count of 4 and a
                // one-minute delay.
                StaticParamsRequestUtils.getInstance().setRequestMaxTimeAndRequest(4, TIME_DELAY_1_MIN);
            }
        }
    };

    /**
     * Loads the fallback ability from the bundled file on its own thread, while the caller's
     * server request runs in parallel. The bundled value is applied only while no server ability
     * has been stored.
     * Listeners are not notified from here.
     */
    private void refreshAbilityFromSql() {
        new JuThread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                String defaultAbilityFromSql = getDefaultAbilityFromDB();
                if (TextUtils.isEmpty(defaultAbilityFromSql)) {
                    LogUtil.i(TAG, " defaultAbilityFromSql is empty,can not find sql ability");
                } else {
                    LogUtil.i(TAG, "parser defaultAbilityFromSql ", defaultAbilityFromSql);
                    PlayAbility ability = parse(defaultAbilityFromSql);
                    LogUtil.i(TAG, " default sql ability=", ability);
                    // Uses the same monitor as setPlayAbility. The preference is checked inside
                    // the lock because AbilityTask writes the preference before it calls
                    // setPlayAbility, so a server value already stored is not overwritten by the
                    // bundled one.
                    synchronized (PlayAdapter.this) {
                        Context ctx = mContext != null ? mContext.get() : null;
                        if (ctx == null || TextUtils.isEmpty(SharedPreferencesUtils.getString(ctx, SP_PLAY_ABILITY, ""))) {
                            mAbilityInfo.set(ability);
                        }
                    }
                    // The flag is set only when the file produced a string. After an empty result,
                    // doRefreshAbility at its limit waits one more 3 s round.
                    isDbAbilityEnd = true;
                }
                LogUtil.i(TAG, "  refreshAbilityFromSql elapse time =", (System.currentTimeMillis() - start));
            }
        }, "PlayAbilitySql").start();
    }

    /**
     * Finds the bundled ability file in the plugin's asset root and returns the JSON string for
     * this device, or null. Any failure while listing leaves the name empty; the later open then
     * fails and the result is null.
     */
    private String getDefaultAbilityFromDB() {
        Context context = mContext.get();
        if (context == null) {
            LogUtil.e(TAG, " fatal error getDefaultAbilityFromDB context is null");
            return null;
        }
        Context con = FactoryManager.getContext(context, PlayAdapter.class.getClassLoader());
        if (con == null) {
            LogUtil.e(TAG, " fatal error getDefaultAbilityFromDB plugin context is null");
            return null;
        }
        String destFileName = "";

        try {
            // An empty name lists the top level of the assets.
            String[] files = con.getAssets().list("");
            LogUtil.i(TAG, " files[]=", files);
            if (files == null || files.length == 0) {
                LogUtil.e(TAG, " fatal error getDefaultAbilityFromDB assets dir is empty");
                return null;
            }
            for (String s : files) {
                // The first name containing both "playability" and "db" wins. For example,
                // "playability_v2.db" matches, while "ability.db" does not.
                if (s.contains("playability") && s.contains("db")) {
                    destFileName = s;
                    LogUtil.i(TAG, " find db file", destFileName);
                    break;
                }
            }
            if (TextUtils.isEmpty(destFileName)) {
                LogUtil.e(TAG, " fatal error getDefaultAbilityFromDB can not find db file");
                return null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "find dbFileName fail exception:", e.getMessage());
        }
        return getDefaultAbilityFromDB(con, destFileName);

    }

    /**
     * Copies the asset into the app's files directory unless a copy of the same length is already
     * there, then searches that copy. The copy is searched even if the copy step failed, in which
     * case queryAbility finds nothing or fails and returns null.
     */
    private String getDefaultAbilityFromDB(Context context, String destFileName) {
        AssetManager assets;
        InputStream is = null;
        File dbFile = null;
        try {
            assets = context.getAssets();
            try {
                // Only builds the path, so a failure here leaves dbFile null and copyFile then
                // returns without writing.
                dbFile = openAbilityFile(context, destFileName);
            } catch (Exception e) {
                LogUtil.e(TAG, "openAbilityFile exception ", e.getMessage());
                dbFile = null;
            }
            LogUtil.i(TAG, "dbFile is ", dbFile);
            is = assets.open(destFileName);
            int totalCount = is.available();
            // available() is taken as the asset size. An equal length counts as up to date, so a
            // changed asset of the same length is not copied again.
            if (!(dbFile != null && dbFile.exists() && dbFile.isFile() && dbFile.length() == totalCount)) {
                long dbfileSize = dbFile != null && dbFile.exists() && dbFile.isFile() ? dbFile.length() : -1;
                LogUtil.i(TAG, "db file size not equal, copy again db size=", dbfileSize, " assets size=", totalCount);
                long start = System.currentTimeMillis();
                copyFile(is, dbFile);
                LogUtil.i(TAG, " copy file use ", (System.currentTimeMillis() - start));
            } else {
                LogUtil.i(TAG, "db file exist and size equal");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getDefaultAbilityFromDB fail exception:", e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, "getDefaultAbilityFromDB fail when close inputStream exception:", e.getMessage());
                }
            }
        }
        // Runs after the stream is closed, on the local copy rather than the asset.
        return queryAbility(dbFile, context);
    }

    private File openAbilityFile(Context context, String destFileName) {
        String dbFilePath = context.getFilesDir().getAbsolutePath() + File.separator + destFileName;
        return new File(dbFilePath);
    }

    /**
     * Scans the local copy line by line. Each line holds a device key, the separator "==>" and an
     * ability JSON string. The first line that starts with the key is used.
     */
    private String queryAbility(File dbFile, Context context) {
        LogUtil.i(TAG, "queryAbility dbFile=", dbFile);
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(dbFile));
            String deviceId = Tools.getDeviceId(context);
            if (TextUtils.isEmpty(deviceId)) {
                LogUtil.e(TAG, "queryAbility can not get deviceid return");
                return null;
            }
            // The key is the first 24 characters of the trimmed device id. A shorter id makes
            // substring throw; the catch below then returns null.
            String key = deviceId.trim().substring(0, 24);
            String str;
            while ((str = in.readLine()) != null) {
                if (str.startsWith(key)) {
                    // Takes the text between the first "==>" and any second one. A matching line
                    // without "==>" throws and ends in null.
                    String s = str.split("==>")[1];
                    LogUtil.i(TAG, "find ability ", key, "===>", s);
                    return s;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, " ueryAbility read file exception:", e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, "queryAbility fail exception:", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * The caller owns fromFile and closes it. Any existing target is deleted and rewritten in
     * 1024-byte chunks. A null source or target does nothing.
     */
    public static void copyFile(InputStream fromFile, File toFile) {
        if (toFile == null || fromFile == null) {
            return;
        }
        // Creates the files directory, or a subdirectory taken from the asset name, on first use.
        if (!toFile.getParentFile().exists()) {
            toFile.getParentFile().mkdirs();
        }
        if (toFile.exists()) {
            boolean delete = toFile.delete();
            if (!delete) LogUtil.e(TAG, "delete toFile fail");
        }
        FileOutputStream fosto = null;
        try {
            fosto = new FileOutputStream(toFile);
            int len = 0;
            byte[] bt = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = fromFile.read(bt)) > 0) {
                fosto.write(bt, 0, len);
            }
            LogUtil.i(TAG, "file copy end");
        } catch (Exception e) {
            LogUtil.e(TAG, "copyFile fail exception:", e.getMessage());
        } finally {
            try {
                if (fosto != null) {
                    fosto.close();
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "copyFile fail when close FileOutputStream  exception:", e.getMessage());
            }
        }
    }

    /**
     * Copies the values into the shared object under the monitor that also guards getPlayAbility
     * and the bundled-file thread.
     */
    private synchronized void setPlayAbility(PlayAbility ability) {
        mAbilityInfo.set(ability);
    }

    /**
     * Returns the shared instance itself, not a copy, so later refreshes show through it.
     */
    public synchronized PlayAbility getPlayAbility() {
        LogUtil.d(TAG, "getPlayAbility: ", mAbilityInfo);
        return mAbilityInfo;
    }

    public interface AbilityListener {
        void onFinish(PlayAbility ability);
    }

    /**
     * Registers a one-shot listener. If the first refresh has ended, listeners are answered at
     * once with the preference value or the in-memory value. Otherwise a single 15 s timeout is
     * (re)armed, and a successful AbilityTask cancels it when it answers.
     */
    public void getAbilityAsync(AbilityListener listener) {
        LogUtil.i(TAG, "getAbilityAsync called,mFirstRefreshFinished=", mFirstRefreshFinished, " listener=", listener);
        // A listener that is already waiting is not added a second time and gets no extra
        // callback.
        if (!addListener(listener)) {
            LogUtil.e(TAG, "getAbilityAsync failed, listener is null or it is waiting callback.");
            return;
        }

        if (mFirstRefreshFinished) {
            LogUtil.i(TAG, " first refresh finished,listeners");
            invokeRefreshFinish(null);
        } else {
            LogUtil.i(TAG, " refreshing now, check again 15s later");
            mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, REFRESH_TIMEOUT);
        }
    }

    /**
     * Only a non-empty map changes the version. A map without "appVersion", or with an empty one,
     * sets it back to the default. The context is replaced on every call.
     */
    public void initPlayAbility(Context context, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            String appVersion = params.get("appVersion");
            mAppVersion = TextUtils.isEmpty(appVersion) ? APP_VERSION_DEFAULT : appVersion;
        }
        mContext = new WeakReference<Context>(context);
        // Starts the receiver and the refresh chain only before any request has started. A call
        // made while a cached value is still waiting for its one-minute server refresh passes this
        // check again.
        if (mRetryCnt == 0) {
            initNetStrReceiver(context);
            mFirstRefreshFinished = false;
            refreshAbilityDelay(mContext);
        }
    }

    /**
     * Takes the "BuildLicence" entry, which may be null, and keeps any context set earlier. It
     * applies the cached tip right away, and on the first call it schedules the network fetch five
     * minutes later.
     */
    public void initPlayErrorTip(Context context, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            mAppLicense = params.get("BuildLicence");
        }
        if (mContext == null) {
            mContext = new WeakReference<Context>(context);
        }
        LogUtil.i(TAG, "getErrorTip read errorTip from sp");
        if (mContext != null && mContext.get() != null) {
            String result = SharedPreferencesUtils.getString(mContext.get(), SP_PLAY_ERRORTIP, "");
            LogUtil.i(TAG, "read error tip sp result = ", result);
            // An empty or missing cache leaves Vod40Adapter unchanged.
            if (!TextUtils.isEmpty(result)) {

                LogUtil.i(TAG, "set error tip");
                Vod40Adapter.setErrorTip(result);
            }
        }

        // Once an attempt has started, a repeated init schedules nothing new. ErrorTipTask plans
        // its own retries.
        if (mRetryCntErrorTip == 0) {
            mHandler.removeMessages(MSG_GET_ERRORTIP);
            LogUtil.i(TAG, "get ErrorMap 5 min later");
            mHandler.sendEmptyMessageDelayed(MSG_GET_ERRORTIP, TIME_DELAY_5_MIN);
        }
    }

    /**
     * The receiver is registered with the given context. Without a context, no restart on network
     * or power-on ever happens.
     */
    private void initNetStrReceiver(Context context) {
        LogUtil.i(TAG, " init net receiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction(NETWORK_CHANGE_ACTION);
        filter.addAction(ACTION_STR_POWER_ON_VIDAA4);
        if (context != null)
            BroadcastUtil.registerReceiver(context, netStrReceiver, filter);
    }

    /**
     * Runs up to 4 attempts, numbered 0 to 3. Attempt 0 ignores the network state. A later attempt
     * with no network uses up its turn and checks again after 3 s. Past the limit, or with no
     * context, the cached tip is applied again.
     */
    private void getErrorTip(WeakReference<Context> context) {
        LogUtil.i(TAG, " get errortip  called, retryCnt=", mRetryCntErrorTip);

        if (mRetryCntErrorTip < 4) {
            if (context != null && context.get() != null) {
                if (mRetryCntErrorTip != 0 && !NetworkChecker.isNetworkConnected(context.get())) {
                    LogUtil.i(TAG, " get errortip, no network,  retry 3s later");
                    mRetryCntErrorTip++;
                    mHandler.removeMessages(MSG_GET_ERRORTIP);
                    mHandler.sendEmptyMessageDelayed(MSG_GET_ERRORTIP, RETRY_INTERVAL_NO_NETWORK);
                } else {
                    mRetryCntErrorTip++;
                    final Void[] params = new Void[0];
                    new ErrorTipTask(this, context).exec(params);
                }
            } else {
                LogUtil.e(TAG, " get errortip fatal error,context is null, invoke finish");
                invokeErrorTipFinish(null);
            }
        } else {
            LogUtil.i(TAG, " get errortip called,but reach the max count");
            invokeErrorTipFinish(null);
        }
    }

    /**
     * Tries the cached preference first. With a cache, it applies and notifies at once, then
     * schedules the server refresh a minute later. Without one, it starts the bundled-file thread
     * and asks the server right away, with both running in parallel.
     */
    private void refreshAbilityDelay(WeakReference<Context> context) {
        LogUtil.i(TAG, "refreshAbilityDelay called");
        PlayAbility ability = null;
        // With no context, doRefreshAbility below finishes at once and notifies with the in-memory
        // value.
        if (context == null || context.get() == null) {
            refreshAbilityFromSql();
            LogUtil.i(TAG, "refresh Ability from db for context is null");
        } else {
            String result = SharedPreferencesUtils.getString(context.get(), SP_PLAY_ABILITY, "");
            LogUtil.i(TAG, "refreshAbilityDelay: sp result = ", result);
            // parse never returns null, even for malformed JSON, so any non-empty cached string
            // takes the early-return branch.
            if (!TextUtils.isEmpty(result)) {
                ability = parse(result);
                LogUtil.d(TAG, "refreshAbilityDelay: sp result, parseAbility = ", ability);
                if (ability != null) {
                    LogUtil.i(TAG, "get ability 1min later");
                    // Writes without the monitor, which is unlike setPlayAbility. Runs on the main
                    // thread or the receiver thread.
                    mAbilityInfo.set(ability);
                    notify(mAbilityInfo);
                    mFirstRefreshFinished = true;
                    mHandler.removeMessages(MSG_REFRESH_ABILITY);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABILITY, 60 * 1000);
                    return;
                }
            } else {
                LogUtil.i(TAG, "refresh Ability from db file for sp empty");
                // The bundled value may arrive after the server reply. The thread then skips it,
                // because the server reply will have been stored in preferences.
                refreshAbilityFromSql();
            }
        }
        LogUtil.i(TAG, "sp is invalid,  get from server now");
        doRefreshAbility(context);
    }

    /**
     * Starts one request per call until the count reaches RETRY_MAX_COUNT. Failures are
     * rescheduled by AbilityTask after 10 s. For example, the request at count 0 fails, so the
     * count becomes 1 and another call follows 10 s later; after four failed requests the count is
     * 4 and the limit branch runs.
     */
    private void doRefreshAbility(WeakReference<Context> context) {
        LogUtil.i(TAG, " refresh ability called, retryCnt=", mRetryCnt);

        if (mRetryCnt < RETRY_MAX_COUNT) {
            if (context == null || context.get() == null) {
                LogUtil.e(TAG, " fatal error,context is null, invoke finish");
                mFirstRefreshFinished = true;
                invokeRefreshFinish(null);
            } else {
                // The first request always goes out. Later ones with no network wait 3 s without
                // using up a retry.
                if (mRetryCnt != 0 && !NetworkChecker.isNetworkConnected(context.get())) {
                    LogUtil.i(TAG, " refreshAbility, no network,  retry 3s later");
                    mHandler.removeMessages(MSG_REFRESH_ABILITY);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABILITY, RETRY_INTERVAL_NO_NETWORK);
                } else {
                    mRetryCnt++;
                    final Void[] params = new Void[0];
                    new AbilityTask(this, context).exec(params);
                }
            }
        } else {
            LogUtil.i(TAG, " refresh ability called,but reach the max count, callback mListeners");
            // Gives the bundled-file thread one more 3 s round. That call comes back to this
            // branch, where the flag is now set, and notifies again without rescheduling.
            if (!isDbAbilityEnd) {
                isDbAbilityEnd = true;
                LogUtil.i(TAG, "db ability not end, retry 3s later ");
                mHandler.removeMessages(MSG_REFRESH_ABILITY);
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABILITY, RETRY_INTERVAL_NO_NETWORK);
            }
            // Listeners are answered even though every request failed. They get the preference
            // value or whatever is already in memory.
            mFirstRefreshFinished = true;
            invokeRefreshFinish(null);
        }
    }

    /**
     * A null argument means "use the cached preference if any". The stored qiyi close-proxy choice
     * then overrides the ability's own value, falling back to that value when none was stored.
     * Waiting listeners are notified last.
     */
    private void invokeRefreshFinish(PlayAbility ability) {
        LogUtil.i(TAG, " invokeRefreshFinish called, ability=", ability);
        if (ability == null) {
            if (mContext != null && mContext.get() != null) {
                String result = SharedPreferencesUtils.getString(mContext.get(), SP_PLAY_ABILITY, "");
                LogUtil.i(TAG, "refreshAbility: sp result = ", result);
                if (!TextUtils.isEmpty(result)) {
                    ability = parse(result);
                    LogUtil.d(TAG, "refreshAbility: sp result, parseAbility = ", ability);
                }
            }
        }
        if (ability != null) {
            mAbilityInfo.set(ability);
        }
        if (mContext != null && mContext.get() != null) {
            boolean enabled = SharedPreferencesUtils.getBoolean(mContext.get(), SP_PLAY_ABILITY_QIYICLOSEPROXY, mAbilityInfo.getQiyiCloseProxy());
            LogUtil.i(TAG, "refreshAbility: qiyiCloseProxy result = ", enabled);
            mAbilityInfo.refreshQiyiCloseProxy(enabled);
        }

        notify(mAbilityInfo);
    }

    /**
     * Does the second half of invokeRefreshFinish without touching the ability values: it
     * reapplies the qiyi close-proxy preference and notifies.
     */
    private void notifyAsyncGetPlayAbility() {
        if (mContext != null && mContext.get() != null) {
            boolean enabled = SharedPreferencesUtils.getBoolean(mContext.get(), SP_PLAY_ABILITY_QIYICLOSEPROXY, mAbilityInfo.getQiyiCloseProxy());
            LogUtil.i(TAG, "refreshAbility: qiyiCloseProxy result = ", enabled);
            mAbilityInfo.refreshQiyiCloseProxy(enabled);
        }
        notify(mAbilityInfo);
    }

    /**
     * A non-null tip is applied and persisted as the raw response JSON. Null means the fetch
     * failed or was put off, so the last cached tip is applied again. With no live context,
     * nothing happens.
     */
    private void invokeErrorTipFinish(String errorTip) {
        LogUtil.i(TAG, " invoke called, errorTip=", errorTip, "   mContext  ", mContext);
        if (errorTip != null) {
            if (mContext != null && mContext.get() != null) {
                Vod40Adapter.setErrorTip(errorTip);
                SharedPreferencesUtils.putString(mContext.get(), SP_PLAY_ERRORTIP, errorTip);
            }
        } else {
            if (mContext != null && mContext.get() != null) {
                String result = SharedPreferencesUtils.getString(mContext.get(), SP_PLAY_ERRORTIP, "");
                LogUtil.i(TAG, "invokeErrorTipFinish: sp result = ", result);
                if (!TextUtils.isEmpty(result)) {
                    LogUtil.i(TAG, "invokeErrorTipFinish: sp result = ", result);
                    Vod40Adapter.setErrorTip(result);
                }
            }
        }
    }

    /**
     * Returns false for null or for a listener already waiting. getAbilityAsync then returns
     * without arming the timeout.
     */
    private synchronized boolean addListener(AbilityListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return false;
        }
        mListeners.add(listener);
        return true;
    }

    /**
     * Delivers to each waiting listener once, then forgets them all. Callbacks run on the calling
     * thread while this monitor is held.
     */
    private synchronized void notify(PlayAbility ability) {
        LogUtil.i(TAG, "notify listeners=", mListeners);
        if (mListeners == null || mListeners.isEmpty())
            return;

        // Iterates over a snapshot so that a listener changing the list does not break the loop.
        ArrayList<AbilityListener> copy = new ArrayList<AbilityListener>(mListeners);
        for (AbilityListener listener : copy) {
            // Each listener gets its own copy, so changes it makes do not reach the shared
            // instance or other listeners.
            PlayAbility copyAbility = new PlayAbility(mContext);
            if (ability != null) {
                copyAbility.set(ability);
            }
            listener.onFinish(copyAbility);
        }
        mListeners.clear();
    }

    /**
     * One server request for the ability. It signs the query parameters, parses the "ability"
     * field of a 2xx body and, on success, persists it, applies it and answers listeners. On any
     * failure it schedules the next doRefreshAbility in 10 s.
     */
    class AbilityTask extends VideoTask<Void, Void, PlayAbility> {

        private PlayAdapter out;
        private WeakReference<Context> ctxRef;

        public AbilityTask(PlayAdapter out, WeakReference<Context> context) {
            this.out = out;
            this.ctxRef = context;
        }

        @Override
        protected PlayAbility doInBackground(Void... params) {
            LogUtil.d(TAG, "refreshAbility: doInBackground ---- ", this);
            Map<String, String> overrideParams = new HashMap<String, String>();

            PlayAbility ability = null;
            String strAbility = "";
            String appVersion = out.mAppVersion;
            String versionCode = null;
            String versionName = null;
            String deviceId = null;
            // Without a context, the literal "N" is sent for the device id and both version
            // fields.
            if (ctxRef != null && ctxRef.get() != null) {
                Context context = ctxRef.get();
                String deviceId1 = DeviceConfig.getDeviceId(context, true);
                deviceId = Device.getDeviceId(context);
                if (!TextUtils.isEmpty(deviceId1)) {
                    // The DeviceConfig id replaces the Device id only when it is non-empty and
                    // mIsNewTv is set.
                    if (mIsNewTv) {
                        deviceId = deviceId1;
                    }
                }
                versionCode = Tools.getAppVersionCode(context);
                versionName = Tools.getAppVersionName(context);
            } else {
                deviceId = "N";
                versionCode = "N";
                versionName = "N";
            }
            overrideParams.put("appVersionName", versionName);
            overrideParams.put("appVersionCode", versionCode);
            overrideParams.put("deviceId", deviceId);
            overrideParams.put("appVersion", appVersion);
            overrideParams.put("otaVersion", Device.getOtaVersion());

            // The signature is computed over exactly the query parameters, so a parameter added
            // after this line would not be covered by the X-Sign-For header.
            String signature = HiCloudKey.encyptMapMD5(overrideParams);
            try {
                HiResponse execute = HttpManager.getHttpApi().get().url(URL_PLAY_ABILITY).tag(TAG)
                        .addQueryParams(overrideParams).header("X-Sign-For", signature).signature(JsonSignature.createJsonSignature()).execute();
                int code = execute.getCode();
                com.ju.lib.datacommunication.network.http.core.HiResponse.Body body = execute.getBody();
                LogUtil.i(TAG, "refreshAbility: http result, code = ", code + ", deviceId = ", deviceId, ", appVersion = ", appVersion, " pakname = ",
                        ctxRef.get().getPackageName());
                // Integer division accepts any 2xx code: 204 / 100 = 2, while 304 / 100 = 3 goes
                // to the error branch.
                if (code / 100 == 2 && body != null) {
                    String bodyStr = body.string();
                    LogUtil.i(TAG, "refreshAbility: http result, bodyStr = ", bodyStr);
                    JSONObject jobj = new JSONObject(bodyStr);
                    strAbility = jobj.optString("ability");
                    LogUtil.i(TAG, "refreshAbility: http result, strAbility = ", strAbility);
                    // A non-empty system property is written into the ability JSON as an int, with
                    // a non-numeric value becoming 0. The changed string is what gets persisted
                    // below.
                    if (!TextUtils.isEmpty(Tools.getPropParam("hiktv"))) {
                        JSONObject json = new JSONObject(strAbility);
                        json.put("hiktv", Tools.parseInt(Tools.getPropParam("hiktv"), 0));
                        strAbility = json.toString();
                    }
                    if (!TextUtils.isEmpty(Tools.getPropParam("voiceMusicAlignMs"))) {
                        JSONObject json = new JSONObject(strAbility);
                        json.put("voiceMusicAlignMs", Tools.parseInt(Tools.getPropParam("voiceMusicAlignMs"), 0));
                        strAbility = json.toString();
                    }
                    // A missing "ability" field gives an empty string, which leaves ability null
                    // and so counts as a failure.
                    if (!TextUtils.isEmpty(strAbility)) {
                        ability = out.parse(strAbility);
                        LogUtil.i(TAG, "KtvTips:refreshAbility: http result, parseAbility = ", ability);
                    }
                } else {
                    LogUtil.e(TAG, " http response code error,", code, " or body is null, need retry");
                }
            } catch (HttpException e) {
                LogUtil.e(TAG, "e.getMessage():", e.getMessage());
            } catch (JSONException e2) {
                LogUtil.e(TAG, "e2.getMessage():", e2.getMessage());
            } catch (Exception e3) {
                LogUtil.e(TAG, "e3.getMessage():", e3.getMessage());
            }
            // Every failure, including exceptions caught above, ends here and schedules the next
            // attempt.
            if (ability == null) {
                LogUtil.e(TAG, "refresh ability failed, do retry.");
                mHandler.removeMessages(MSG_REFRESH_ABILITY);
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABILITY, RETRY_INTERVAL);
            } else {
                // Persisted before setPlayAbility, which the bundled-file thread relies on to
                // avoid overwriting the server value.
                SharedPreferencesUtils.putString(ctxRef.get(), SP_PLAY_ABILITY, strAbility);
                out.setPlayAbility(ability);
                mFirstRefreshFinished = true;
                mHandler.removeMessages(MSG_REFRESH_TIMEOUT);
                LogUtil.i(TAG, "refresh ability finish, callback ");
                // Cancelling the timeout first means listeners waiting in getAbilityAsync are
                // answered once, with this fresh value.
                out.invokeRefreshFinish(ability);
            }
            return ability;
        }
    }

    /**
     * One error-tip request, signed the same way as AbilityTask. Whatever the outcome, the finally
     * block passes the tip, or null, to invokeErrorTipFinish, so the cached tip is reapplied
     * whenever no new one arrives.
     */
    static class ErrorTipTask extends VideoTask<Void, Void, String> {

        private PlayAdapter out;
        private WeakReference<Context> ctxRef;

        private ErrorTipTask(PlayAdapter out, WeakReference<Context> context) {
            this.out = out;
            this.ctxRef = context;
        }

        @Override
        protected String doInBackground(Void... params) {
            String errorTip = null;
            String appVersion = out.mAppVersion;
            String Buildlicense = out.mAppLicense;
            Map<String, String> assignParams = new HashMap<String, String>();
            String deviceID = Device.getDeviceId(ctxRef.get());
            String appVersionCode = Tools.getAppVersionCode(ctxRef.get());
            String appVersionName = Tools.getAppVersionName(ctxRef.get());
            assignParams.put("appVersion", appVersion);
            // The license name is mapped to a code by getLicenseCode. An unknown or null license
            // is sent as an empty string.
            assignParams.put("license", getLicenseCode(Buildlicense));
            assignParams.put("appVersionCode", appVersionCode);
            assignParams.put("appVersionName", appVersionName);
            assignParams.put("deviceId", deviceID);
            assignParams.put("otaVersion", Device.getOtaVersion());
            assignParams.put("versionCode", appVersionCode);
            assignParams.put("appPackageName", ctxRef.get().getPackageName());

            String signature = HiCloudKey.encyptMapMD5(assignParams);
            LogUtil.i(TAG, "doInBackground: http result, params = ", assignParams);
            try {
                HiResponse execute = HttpManager.getHttpApi().get().url(URL_ERROR_TIP).tag(TAG)
                        .addQueryParams(assignParams).header("X-Sign-For", signature).signature(JsonSignature.createJsonSignature()).execute();
                int code = execute.getCode();
                com.ju.lib.datacommunication.network.http.core.HiResponse.Body body = execute.getBody();
                // As in AbilityTask, any 2xx code with a body counts as success.
                if (code / 100 == 2 && body != null) {
                    String resultvalue = execute.getBody().string();
                    JSONObject jobj = new JSONObject(resultvalue);
                    int rtCode = jobj.optInt("resultCode");
                    String errorDesc = jobj.optString("errorDesc");
                    LogUtil.i(TAG, "doInBackground: http result, errorDesc = ", errorDesc, "resultCode   ", rtCode);

                    // resultCode 1 with a non-empty errorDesc schedules a retry in 10 s and keeps
                    // the cached tip.
                    if (!TextUtils.isEmpty(errorDesc) && 1 == rtCode) {
                        out.handlerRetryErrorTips();
                    } else {
                        // The whole response body, not a field of it, is what gets stored and
                        // passed to Vod40Adapter.
                        errorTip = resultvalue;
                    }
                    LogUtil.i(TAG, "NoMac->doInBackground: http result code:", code, " errorTip:", errorTip);
                } else {
                    LogUtil.e(TAG, "NoMac->doInBackground http error code:", code, " body:", body == null ? "null" : body.string());
                    // A non-2xx code or a missing body schedules a retry in 10 s. getErrorTip
                    // stops after its fourth attempt.
                    out.handlerRetryErrorTips();
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "doInBackground HttpException: ", e.getMessage());
                out.handlerRetryErrorTips();
            } finally {
                // Runs after any retry has been scheduled, so the cached tip is shown in the
                // meantime.
                out.invokeErrorTipFinish(errorTip);
                LogUtil.e(TAG, "doInBackground invokeErrorTipFinish :", errorTip);
            }
            return errorTip;
        }
    }

    private PlayAbility parseJson(PlayAbility ability, JSONObject jobj) {
        ability.parseJson(jobj);
        return ability;
    }

    /**
     * 服务器返回了speed值则直接使用；
     * 否则youku、tencent牌照且playerType为1时按机型取默认值，其他情况取StreamSpeedTools支持的速度
     *
     * @param playAbilityJson
     * @return speed
     */
    private int fixStreamSpeed(JSONObject playAbilityJson, PlayAbility mAbilityInfo, String fieldName, int defaultValue) {
        // Invalid arguments give 100, whatever the default is.
        if (playAbilityJson == null || mAbilityInfo == null || TextUtils.isEmpty(fieldName)) {
            return 100;
        }
        int speed = defaultValue;
        // A field present in the JSON always wins. A non-numeric value falls back to defaultValue
        // through optInt.
        if (playAbilityJson.has(fieldName)) {/** 兼容服务器不同的速度配置返回 **/
            speed = playAbilityJson.optInt(fieldName, defaultValue);
        } else {

            String buildLicense = SDKManager.getBuildLicense();
            LogUtil.d(TAG, "fixStreamSpeed buildLicense:", buildLicense, "playerType:", mAbilityInfo.getPlayerType());
            // Example: with license "tencent", player type 1 and an isMT9653 device, the result is
            // 200. With any other license the result comes from StreamSpeedTools.
            if (!TextUtils.isEmpty(buildLicense) && (TextUtils.equals(buildLicense, "youku") || TextUtils.equals(buildLicense, "tencent")) && mAbilityInfo.getPlayerType() == 1) {
                speed = checkDefaultSpeed();
            } else {
                speed = StreamSpeedTools.getSupportStreamSpeed();
            }
        }
        return speed;
    }

    /**
     * Invalid arguments return defaultValue unchanged. A field missing from the JSON asks Tools
     * for a default, passing 1 for the "ijkFirstFrameDelayMs" field and 0 for any other field.
     */
    private int fixFirstFrameDelayMs(JSONObject playAbilityJson, PlayAbility mAbilityInfo, String fieldName, int defaultValue) {
        if (playAbilityJson == null || mAbilityInfo == null || TextUtils.isEmpty(fieldName)) {
            return defaultValue;
        }

        if (playAbilityJson.has(fieldName)) {/** 兼容服务器返回 **/
            defaultValue = playAbilityJson.optInt(fieldName, defaultValue);
        } else {
            if (TextUtils.equals(fieldName, "ijkFirstFrameDelayMs")) {
                return Tools.getDefaultFirstFrameDelayMs(1, defaultValue);
            } else {
                return Tools.getDefaultFirstFrameDelayMs(0, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Default speed for the youku/tencent case. isT9638 gives 150 and is checked before isMT9653,
     * which gives 200. Any other device gets 100.
     */
    private int checkDefaultSpeed() {
        if (Device.isT9638()) {
            LogUtil.d(TAG, "9638  speed  support  150");
            return 150;
        }
        if (Device.isMT9653()) {
            LogUtil.d(TAG, "9653  speed  support  200 ");
            return 200;
        }
        return 100;
    }

    /**
     * json中有qiyiloglevel时使用该值，否则部分机型返回5，其余取ability中的值
     *
     * @param jobj
     * @return qiyi log level
     */
    private int fixQiyiLogLevel(JSONObject jobj, PlayAbility rtAbility) {
        // rtAbility must not be null. It supplies the fallback level in every branch.
        if (jobj == null)
            return rtAbility.getQiyiLogLevel();
        if (jobj.has("qiyiloglevel")) {
            return jobj.optInt("qiyiloglevel", rtAbility.getQiyiLogLevel());
        }
        if (Device.isNova72671())
            return 5;
        if (Device.isNova72673())
            return 5;
        if (Device.isHIS551())
            return 5;
        return rtAbility.getQiyiLogLevel();
    }


    /**
     * Always returns a new object tied to mContext. Malformed JSON is logged, and a PlayAbility
     * with default values comes back in its place.
     */
    private PlayAbility parse(String abilityStr) {
        PlayAbility rtAbility = new PlayAbility(mContext);
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(abilityStr);
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException: ", e);
        }
        if (jobj == null) {
            return rtAbility;
        }

        return parseJson(rtAbility, jobj);
    }

    /**
     * Only persists the choice. It reaches the shared ability at the next invokeRefreshFinish or
     * notifyAsyncGetPlayAbility. An init call must have set mContext first.
     */
    public void setQiyiCloseProxy(boolean enabled) {
        LogUtil.i(TAG, "setQiyiCloseProxy  =  ", enabled);
        SharedPreferencesUtils.putBoolean(mContext.get(), SP_PLAY_ABILITY_QIYICLOSEPROXY, enabled);
    }

    /**
     * Shared by every failure path of ErrorTipTask. It replaces any pending error-tip message with
     * one due in 10 s.
     */
    private void handlerRetryErrorTips() {
        mHandler.removeMessages(MSG_GET_ERRORTIP);
        mHandler.sendEmptyMessageDelayed(MSG_GET_ERRORTIP, RETRY_INTERVAL);
    }

    /**
     * Returns a fixed code for each of five license names, and an empty string for anything else,
     * including null.
     */
    private static String getLicenseCode(String buildLicense) {
        return "wasu".equals(buildLicense) ? "1015"
                : "iqiyi".equals(buildLicense) ? "1002"
                : "tencent".equals(buildLicense) ? "1011"
                : "cntv".equals(buildLicense) ? "1004"
                : "youku".equals(buildLicense) ? "1007"
                : "";
    }

    /**
     * Prepares the "URL" SDK each time the network connects. The callback only logs the result.
     */
    private void initUrlSdk() {
        LogUtil.i(TAG, " initUrlSdk ");
        SDKManager.prepareSDK("URL", new IOPCallback() {
            @Override
            public void onFinished(String key, boolean success, Map<String, String> exts) {
                LogUtil.i(TAG, "init hls proxy success ", success, ",", exts);
            }

            @Override
            public int getCallbackType() {
                return 1;
            }
        });
    }

    /**
     * Delegates to the shared ability, so the values that references from getPlayAbility already
     * hold are updated in place.
     */
    public void refreshStreamSpeedAbility() {
        LogUtil.i(TAG, "refreshStreamSpeedAbility");
        if (mAbilityInfo != null) {
            mAbilityInfo.refreshStreamSpeedAbility();
        }
    }
}
