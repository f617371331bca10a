/*
 * Static hub that holds process-wide state for the carousel and live-channel library: the
 * application context, device license id, user info, common request parameters, listeners and
 * display flags. Most query methods build a tag from the task class name plus some arguments and
 * use Task's callback registry, so identical requests made while one is running share a single
 * task. A user info change goes through a main-looper handler: setUserInfo schedules a delayed
 * message, whose handler sets up the three config managers once and then posts a second message
 * that notifies the state callbacks. Settings live in two stores: the startup SharedPreferences
 * supplied by VideoViewResManager's adapter (auto play, ratio, definition, license id, boot
 * flags), and a private carousel-common file (last-played channels, free key/value strings). init
 * should run first, since several preference methods need the context it stores.
 */
package com.ju.lb.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.interfaces.IJuTvCallback;
import com.ju.lb.interfaces.ILBCommonListener;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IStateCallback;
import com.ju.lb.manager.task.Task;
import com.ju.lb.manager.task.TaskGetCategoryList;
import com.ju.lb.manager.task.TaskGetChannelGlobalConfig;
import com.ju.lb.manager.task.TaskGetChannelProductConfig;
import com.ju.lb.manager.task.TaskGetCinemaProgramList;
import com.ju.lb.manager.task.TaskGetCurPlayProgram;
import com.ju.lb.manager.task.TaskGetExitRecommendData;
import com.ju.lb.manager.task.TaskGetProgramList;
import com.ju.lb.manager.task.TaskGetRecommendColumn;
import com.ju.lb.manager.task.TaskGetRelatedRecommendation;
import com.ju.lb.manager.task.TaskGetStaticSecondParamsData;
import com.ju.lb.manager.task.TaskGetVodVideoProgramList;
import com.ju.lb.manager.task.TaskInteractWithAD;
import com.ju.lb.model.LBData;
import com.ju.lb.model.RecommendColumn;
import com.ju.lb.model.RelatedRecommendation;
import com.ju.lb.model.StaticSecondParams;
import com.ju.lb.model.UserInfo;
import com.ju.lb.model.VipInfo;
import com.ju.lb.model.VodVideoChannel;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lb.scene.channel.config.ChannelProductConfig;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProductConfigManager;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.video.stat.Tools;
import com.ju.videoview.VideoViewResManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBDataManager {
    private static final String TAG = "LBDataManager2";
    /**
     * Message codes for sHandler: this one runs updateUserInfo, and STATE_CALLBACK_MSG runs
     * onUserInfoChanged.
     */
    private static final int USER_INFO_DELAY_MSG = 17;
    private static final int STATE_CALLBACK_MSG = 18;
    /**
     * Delay in milliseconds (12 s) that registerStateCallback waits before its first
     * onUserInfoChanged for a new callback.
     */
    private static final long DEFAULT_DELAY_TIME = 12 * 1000;
    /**
     * Debounce delay in milliseconds (8 s) between the last setUserInfo call and updateUserInfo.
     */
    private static final long DEFAULT_CHECK_USER_INFO = 8 * 1000;
    /**
     * Status values for the exit-recommend and similarity switches; isDisplayedExitRecoDialog and
     * canShowSimilarityTV compare against them.
     */
    public static final String STATUS_OPEN = "1";
    public static final String STATUS_CLOSE = "0";
    public static final String STATUS_NOT_CONTROL = "-1";

    /**
     * One shared instance, updated in place by setUserInfo and setLBListener; getUserInfo hands
     * out copies, so outside code never holds this object.
     */
    private static final UserInfo sUserInfo = new UserInfo();
    private static Context sApplicationContext;
    /**
     * Filled from the startup prefs or the license content provider; while it stays empty,
     * getDeviceLicenseId retries the lookup on each call.
     */
    private static String sDeviceLicenseId;
    private static StaticSecondParams sStaticSecondParams;
    /**
     * Grows by putAll and is never cleared here, so a later key overwrites an earlier one; it is
     * changed only on the main thread through setCommonParamsInner.
     */
    private static final HashMap<String, String> sCommonParams = new HashMap<>();
    private static ILBListener sLBListener;
    private static IJuTvCallback sJuTvCallback;
    @Nullable
    private static LBData sCurLBData; // 当前加载显示窗口的LBData
    private static String sPluginInfoVersion;
    /**
     * Both flags are private and only ever set to true in this class, so once shielding is on it
     * stays on for the life of the process.
     */
    private static boolean isShieldingChannelData = false;//遮蔽直播数据请求
    private static boolean isShieldingDisplayMode = false;//遮蔽非直播模式切换

    /**
     * Set directly by setDisplayedExitRecoDialog, overwritten by some statuses in
     * isDisplayedExitRecoDialog, and reset to false on power off.
     */
    private static boolean sIsDisplayedExitRecoDialog = false;
    private static boolean isAutoPlay = true;
    private static boolean isEnteredCarouselActivity = false;
    /**
     * -1 is the value used when nothing is stored; getUserChooseRatio turns any value that
     * isValidRatio rejects into a mode default.
     */
    private static int sUserChooseRatio = -1;
    private static String sUserChooseDefinition = "";
    /**
     * Cleared on network loss and power off, so the next successful refresh calls
     * firstLoadedStaticSecondParams again.
     */
    private static boolean isStaticSecondParamsFirstLoaded = false;
    /**
     * Once-only guards used by updateUserInfo, so each config manager's init runs a single time
     * per process.
     */
    private static boolean sInitedLBCategoryManager = false;
    private static boolean sInitedLBGlobalConfigManager = false;
    private static boolean sLBProductConfigManager = false;
    /**
     * Name of the private preference file for last-played channels and saveDataBySp values; the
     * other keys live in the startup prefs from getStartUpSp.
     */
    private static final String SpNameCarouselCommon = "lib_lb_sp_name_carousel_common";
    private static final String SpKeyAutoPlay = "lib_lb_sp_key_auto_play";
    private static final String SpKeyUserChooseRatio = "lib_lb_sp_key_user_choose_ratio";
    private static final String SpKeyUserChooseDefinition = "lib_lb_sp_key_user_choose_definition";
    private static final String SpKeyLashPlayCategoryId = "lib_lb_sp_key_last_play_categoryid";
    private static final String SpKeyLashPlayChannelId = "lib_lb_sp_key_last_play_channelid";
    private static final String SpKeyId = "lib_lb_sp_key_id";
    private static final String SpKeyBootEnterCarousel = "lib_lb_sp_key_boot_enter_carousel";
    private static final String SpKeyBootEnterGlobalSwitch = "lib_lb_sp_key_boot_enter_global_switch";

    /**
     * Plain lists; register methods use contains to skip duplicates, and callers are notified in
     * registration order.
     */
    private static List<IStateCallback> sStateCallbacks = new ArrayList<>();//对外暴露的状态监听器
    private static List<ILBCommonListener> sLBCommonListeners = new ArrayList<>();//对外暴露的普通监听器
    /**
     * Both switches start open until setDisplayExitRecommendStatus or setShowSimilarityTVStatus
     * changes them.
     */
    private static String sShowExitRecommendStatus = STATUS_OPEN; //是否允许展示退出推荐弹框
    private static String sShowSimilarityTVStatus = STATUS_OPEN;//是否展示返回同屏弹框

    private static Handler sHandler;

    static {
        // Bound to the main looper, so delayed state callbacks, updateUserInfo and
        // setCommonParamsInner all run on the UI thread.
        sHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == USER_INFO_DELAY_MSG) {
                    LogUtil.d(TAG, "handle updateUserInfo");
                    updateUserInfo();
                } else if (msg.what == STATE_CALLBACK_MSG) {
                    onUserInfoChanged();
                }
            }
        };
    }

    /**
     * Keeps the application context instead of the passed one and loads the license id before
     * building common params. The preference reads are moved onto a pool thread when init is
     * called on the main thread. In that case isAutoPlay, the ratio and the definition keep their
     * defaults until that work finishes.
     */
    public static boolean init(Context context) {
        if (context != null) {
            sApplicationContext = context.getApplicationContext();
        }
        // Skipped once an id is cached; the lookup also needs a non-null context and startup
        // prefs, or the id stays empty.
        if (TextUtils.isEmpty(sDeviceLicenseId)) {
            initDeviceLicenseId(context);
        }
        LogUtil.i(TAG, "init-sDeviceLicenseId:", sDeviceLicenseId);
        // When init runs off the main thread, setCommonParams posts the merge, so the params may
        // not be in place when init returns.
        setCommonParams(LBParamUtil.getCommonParams(sApplicationContext));
        if (ViewUtils.isMainThread()) {
            ThreadManager.getPool().execute(() -> initSpRelated());
        } else {
            initSpRelated();
        }
        return false;
    }

    /**
     * Each step quietly keeps its default when the startup prefs are unavailable, so their order
     * does not matter.
     */
    private static void initSpRelated() {
        initAutoPlay();
        initUserChooseRatio();
        initUserChooseDefinition();
        LogUtil.i(TAG, "init-isAutoPlay:", isAutoPlay, ",sUserChooseRatio:", sUserChooseRatio,
                ",sUserChooseDefinition:", sUserChooseDefinition);
    }

    public static boolean shieldingChannelData() {
        LogUtil.i(TAG, "shieldingChannelData");
        isShieldingChannelData = true;
        return true;
    }

    public static boolean isShieldingChannelData() {
        return isShieldingChannelData;
    }

    public static boolean shieldingDisplayMode() {
        LogUtil.i(TAG, "shieldingDisplayMode");
        isShieldingDisplayMode = true;
        return true;
    }

    public static boolean isShieldingDisplayMode() {
        return isShieldingDisplayMode;
    }

    /**
     * When init has not stored a context, this falls back to VideoViewResManager's context without
     * caching it, so the lookup repeats on every call; it returns null if neither is available.
     */
    public static Context getApplicationContext() {
        Context context;
        if (sApplicationContext == null) {
            context = VideoViewResManager.getContext(null);
            if (context != null) {
                context = context.getApplicationContext();
                LogUtil.d(TAG, "getApplicationContext-context:", context);
                return context;
            }
        }
        LogUtil.d(TAG, "getApplicationContext-sApplicationContext:", sApplicationContext);
        return sApplicationContext;
    }

    public static void registerStateCallback(IStateCallback stateCallback) {
        registerStateUserInfoDelayed(stateCallback, DEFAULT_DELAY_TIME);
    }

    /**
     * A duplicate or null callback is ignored and nothing is posted. Otherwise one delayed notice
     * is posted that reads sUserInfo.isLogined when it runs, not when it is registered.
     * unRegisterStateCallback does not remove this posted runnable.
     */
    public static void registerStateUserInfoDelayed(IStateCallback stateCallback, long delayTime) {
        if (stateCallback != null && !sStateCallbacks.contains(stateCallback)) {
            sStateCallbacks.add(stateCallback);
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stateCallback.onUserInfoChanged(sUserInfo.isLogined);
                }
            }, delayTime);
        }
    }

    /**
     * Removal uses equals, like the contains check in the register methods.
     */
    public static void unRegisterStateCallback(IStateCallback stateCallback) {
        if (stateCallback != null && sStateCallbacks.contains(stateCallback)) {
            sStateCallbacks.remove(stateCallback);
        }
    }

    public static void registerLBCommonListener(ILBCommonListener commonListener) {
        if (commonListener != null && !sLBCommonListeners.contains(commonListener)) {
            sLBCommonListeners.add(commonListener);
        }
    }

    public static void unRegisterLBCommonListener(ILBCommonListener commonListener) {
        if (commonListener != null && sLBCommonListeners.contains(commonListener)) {
            sLBCommonListeners.remove(commonListener);
        }
    }

    /**
     * Returns the live registry list, so changes made by the caller change the registered
     * listeners.
     */
    public static List<ILBCommonListener> getLBCommonListeners() {
        return sLBCommonListeners;
    }

    public static void setJuTvCallback(IJuTvCallback juTvCallback) {
        sJuTvCallback = juTvCallback;
    }

    public static IJuTvCallback getJuTvCallback() {
        return sJuTvCallback;
    }

    /**
     * 弹了退出推荐弹框不再弹其他，否则根据退出推荐开关来决策
     */
    public static boolean isDisplayedExitRecoDialog() {
        LogUtil.i(TAG, "isDisplayedExitRecoDialog:", sIsDisplayedExitRecoDialog);
        // CLOSE forces the flag to true, which suppresses other dialogs; NOT_CONTROL forces it to
        // false; OPEN or any other value keeps whatever setDisplayedExitRecoDialog stored. The
        // forced value is written back, so after status "0" then "1" the method still returns true
        // until setDisplayedExitRecoDialog(false) is called.
        String status = getDisplayExitRecommendStatus();
        switch (status) {
            case STATUS_CLOSE:
                sIsDisplayedExitRecoDialog = true;
                break;
            case STATUS_NOT_CONTROL:
                sIsDisplayedExitRecoDialog = false;
                break;
            default:
        }
        return sIsDisplayedExitRecoDialog;
    }

    public static void setDisplayedExitRecoDialog(boolean displayed) {
        LogUtil.d(TAG, "setDisplayedExitRecoDialog-displayed:", displayed);
        sIsDisplayedExitRecoDialog = displayed;
    }

    /**
     * Not validated: any value other than "0" and "-1", null included, behaves like open in
     * isDisplayedExitRecoDialog.
     */
    public static void setDisplayExitRecommendStatus(String status) {
        sShowExitRecommendStatus = status;
    }

    public static String getDisplayExitRecommendStatus() {
        LogUtil.i(TAG, "getDisplayExitRecommendStatus:", sShowExitRecommendStatus);
        return sShowExitRecommendStatus;
    }

    public static void setShowSimilarityTVStatus(String status) {
        sShowSimilarityTVStatus = status;
    }

    /**
     * True only for exactly "1"; null, "0" and "-1" all give false.
     */
    public static boolean canShowSimilarityTV() {
        return STATUS_OPEN.equals(sShowSimilarityTVStatus);
    }

    /**
     * Copies the given fields into the shared instance, then overrides isLogined with the
     * listener's answer when a listener is set. Common params are rebuilt from the context.
     * Pending update messages are removed before a new one is queued, so calls at 0 s and 5 s lead
     * to a single updateUserInfo at about 13 s.
     */
    public static boolean setUserInfo(UserInfo userInfo) {
        LogUtil.i(TAG, "setUserInfo-info:", userInfo, ", sLBListener:", sLBListener);
        UserInfo cachedUserInfo = sUserInfo;
        cachedUserInfo.set(userInfo);
        if (sLBListener != null) {
            cachedUserInfo.isLogined = sLBListener.isLogined();
        }
        LogUtil.i(TAG, "setUserInfo-sUserInfo:", cachedUserInfo);
        setCommonParams(LBParamUtil.getCommonParams(getApplicationContext()));
        if (sHandler != null) {
            sHandler.removeMessages(USER_INFO_DELAY_MSG);
            Message msg = sHandler.obtainMessage(USER_INFO_DELAY_MSG);
            sHandler.sendMessageDelayed(msg, DEFAULT_CHECK_USER_INFO);
        }
        return true;
    }

    /**
     * Runs on the main thread from the handler. Each manager is set up on the first pass only. The
     * notice to the callbacks is then sent as a separate message, so it runs in a later looper
     * turn after the setup. Sections 1 and 2 of printCost time these two phases.
     */
    private static void updateUserInfo() {
        long msc0 = System.currentTimeMillis();
        if (!sInitedLBGlobalConfigManager) {
            LBGlobalConfigManager.getsInstance().init();
            sInitedLBGlobalConfigManager = true;
        }
        if (!sInitedLBCategoryManager) {
            LBCategoryManager.getsInstance().init(getApplicationContext());
            sInitedLBCategoryManager = true;
        }
        if (!sLBProductConfigManager) {
            LBProductConfigManager.getsInstance().init();
            sLBProductConfigManager = true;
        }
        printCost(1, msc0);
        Message msg2 = sHandler.obtainMessage(STATE_CALLBACK_MSG);
        sHandler.sendMessage(msg2);
    }

    private static void onUserInfoChanged() {
        long msc0 = System.currentTimeMillis();
        // Gives every registered callback the current login state; null entries are skipped.
        for (IStateCallback stateCallback : sStateCallbacks) {
            if (stateCallback != null) {
                stateCallback.onUserInfoChanged(sUserInfo.isLogined);
            }
        }
        printCost(2, msc0);
    }

    private static void printCost(int section, long msc0) {
        long msc1 = System.currentTimeMillis();
        // Elapsed milliseconds since msc0, logged with the section number so the two update phases
        // can be told apart.
        long cost = msc1 - msc0;
        LogUtil.d(TAG, "updateUserInfo #", section, cost);
    }

    public static UserInfo getUserInfo() {
        // Returns a copy built from the shared instance, so callers cannot change the cached user
        // info.
        return new UserInfo(sUserInfo);
    }

    public static void setLBListener(ILBListener lBListener) {
        LogUtil.d(TAG, "setLBListener-listener:", lBListener);
        sLBListener = lBListener;
        /**
         * 提前同步登录状态到数据层
         */
        if (sLBListener != null) {
            // A null listener leaves the previously stored isLogined unchanged.
            sUserInfo.isLogined = sLBListener.isLogined();
        }
    }

    /**
     * Null when VideoViewResManager has no adapter; every startup-prefs method here then returns
     * its failure value or default.
     */
    public static SharedPreferences getStartUpSp() {
        if (VideoViewResManager.getLBAdapter() != null) {
            return VideoViewResManager.getLBAdapter().getStartUpSp();
        }
        return null;
    }

    public static ILBListener getLBListener() {
        return sLBListener;
    }

    public static String getDeviceLicenseId() {
        if (TextUtils.isEmpty(sDeviceLicenseId)) {
            // Retries with VideoViewResManager's context, so the result can still be null or empty
            // when prefs or the provider are unavailable.
            initDeviceLicenseId(VideoViewResManager.getContext(null));
        }
        return sDeviceLicenseId;
    }

    public static void setPluginInfoVersion(String pluginInfoVersion) {
        sPluginInfoVersion = pluginInfoVersion;
    }

    public static String getPluginInfoVersion() {
        // Gives "-1" when no version was set or it is empty.
        if (TextUtils.isEmpty(sPluginInfoVersion)) {
            return "-1";
        }
        return sPluginInfoVersion;
    }

    /**
     * Checks the id cached in the startup prefs first. Only when none is cached does it query the
     * license provider, which needs the prefs too, so without prefs no id is ever loaded.
     */
    private static void initDeviceLicenseId(Context context) {
        if (context != null && TextUtils.isEmpty(sDeviceLicenseId)) {
            SharedPreferences sp = getStartUpSp();
            if (sp == null) {
                return;
            }
            String id = sp.getString(SpKeyId, "");
            if (!TextUtils.isEmpty(id)) {
                sDeviceLicenseId = id;
                return;
            }
            // Reads only the first row's LICENSE column. A non-empty value is saved with apply(),
            // which writes asynchronously, and cached in memory.
            Uri uri = Uri.parse("content://com.zalmevik.provider.licenses/license");
            String[] projectionArray = new String[]{"ID", "LICENSE"};
            Cursor cursor = null;
            try {
                ContentResolver mContentResolver = context.getContentResolver();
                cursor = mContentResolver.query(uri, projectionArray, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String license = cursor.getString(cursor.getColumnIndexOrThrow("LICENSE"));
                        if (!TextUtils.isEmpty(license)) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString(SpKeyId, license);
                            editor.apply();
                            sDeviceLicenseId = license;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Tools.close(cursor);
            }
        }
    }

    /**
     * Called when the network connects. Only a non-null result replaces the cache, so a failed
     * fetch keeps the old params. The first non-null result after a reset also tells
     * LBCategoryManager about the first load.
     */
    private static void refreshStaticSecondParams() {
        LogUtil.d(TAG, "refreshStaticSecondParams");
        queryStaticSecondParams(new IDataCallback<String, StaticSecondParams>() {
            @Override
            public void onResult(boolean success, String o, StaticSecondParams staticSecondParams) {
                if (staticSecondParams != null) {
                    sStaticSecondParams = staticSecondParams;
                    if (!isStaticSecondParamsFirstLoaded) {
                        isStaticSecondParamsFirstLoaded = true;
                        LBCategoryManager.getsInstance().firstLoadedStaticSecondParams();
                    }
                }
            }
        });
    }

    public static boolean isFirstLoadedStaticSecondParams() {
        return isStaticSecondParamsFirstLoaded;
    }

    public static StaticSecondParams getStaticSecondParams() {
        return sStaticSecondParams;
    }

    /**
     * A null map returns false. On the main thread the merge happens at once; otherwise it is
     * posted to the main handler, and true is returned before the merge is applied. The caller's
     * map object is used, not a copy.
     */
    public static boolean setCommonParams(HashMap<String, String> commonParams) {
        if (commonParams != null) {
            boolean isMainThread = ViewUtils.isMainThread();
            LogUtil.i(TAG, "setCommonParams: ", isMainThread);
            if (isMainThread) {
                setCommonParamsInner(commonParams);
            } else {
                sHandler.post(() -> {
                    setCommonParamsInner(commonParams);
                });
            }
            return true;
        }
        return false;
    }

    private static void setCommonParamsInner(HashMap<String, String> commonParams) {
        // Merges into the local cache and forwards the same map to LBApiManager, so both hold the
        // same keys.
        sCommonParams.putAll(commonParams);
        LBApiManager.setCommonParams(commonParams);
    }

    public static HashMap<String, String> getCommonParams() {
        // Returns the live map, so callers see later merges and can change it.
        return sCommonParams;
    }

    /**
     * The in-memory flag changes even when saving fails. It returns false if init never stored a
     * context or the prefs are missing. apply() saves asynchronously, so true does not confirm the
     * disk write.
     */
    public static boolean setAutoPlay(boolean autoPlay) {
        LogUtil.i(TAG, "setAutoPlay-auto:", autoPlay);
        isAutoPlay = autoPlay;
        if (sApplicationContext != null) {
            SharedPreferences sp = getStartUpSp();
            if (sp == null) {
                return false;
            }
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putBoolean(SpKeyAutoPlay, autoPlay);
                editor.apply();
                return true;
            }
        }
        return false;
    }

    public static boolean isAutoPlay() {
        LogUtil.d(TAG, "isAutoPlay:", isAutoPlay);
        return isAutoPlay;
    }

    private static void initAutoPlay() {
        if (sApplicationContext != null) {
            SharedPreferences sp = getStartUpSp();
            if (sp == null) {
                return;
            }
            // Defaults to true when nothing has been saved.
            isAutoPlay = sp.getBoolean(SpKeyAutoPlay, true);
        }
    }

    public static boolean setOrderedResult(boolean result) {
        return LBChannelBuyManager.getsInstance().setOrderedResult(result);
    }

    public static boolean setVipInfo(@Nullable VipInfo vipInfo) {
        return LBChannelBuyManager.getsInstance().setVipInfo(vipInfo);
    }

    public static void setCurLBData(@Nullable LBData lbData) {
        // 只记录非8004窗口的Channel, null用于重置
        LogUtil.i(TAG, "setCurLBData-lbData:", lbData);
        // A non-null value is ignored, keeping the previous one, when it is not a Channel or is a
        // window-8004 Channel; only null or another Channel replaces it.
        if (lbData != null && (!(lbData instanceof Channel) || lbData.isWindow8004())) {
            return;
        }
        sCurLBData = lbData;
    }

    @Nullable
    public static LBData getCurLBData() {
        return sCurLBData;
    }

    /**
     * Each query below follows one pattern. The callback is always registered under the tag. A new
     * task is started only when none with that tag is running, so joiners get the running task's
     * result. Here the tag is just the class name, so a call with a different platformInfo made
     * during a running request gets the first request's categories.
     */
    public static boolean queryCategoryList(String platformInfo, IDataCallback<String, ArrayList<Category>> callback) {
        String taskTag = TaskGetCategoryList.class.getCanonicalName();
        LogUtil.d(TAG, "queryCategoryList-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetCategoryList(taskTag);
            String[] attr = {
                    sUserInfo.accessToken,
                    platformInfo
            };
            task.exec(attr);
        }
        return true;
    }

    /**
     * The tag includes both ids. A null entityId appears as "null" in the tag but is sent as "".
     * For example, productId 5 with a null entityId gives tag "...-5-null" and args {"5", ""}.
     */
    public static boolean queryVodVideoProgramList(int productId, @Nullable String entityId, IDataCallback<String, VodVideoChannel> callback) {
        String taskTag = TaskGetVodVideoProgramList.class.getCanonicalName()
                + "-" + productId + "-" + entityId;
        LogUtil.d(TAG, "queryVodVideoProgramList-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetVodVideoProgramList(taskTag);
            if (entityId == null) {
                entityId = "";
            }
            String[] attr = {
                    String.valueOf(productId),
                    entityId
            };
            task.exec(attr);
        }
        return true;
    }

    /**
     * No tag sharing: each call starts its own task and passes the callback to start.
     */
    public static boolean queryPrograms(int channelId, String date, IDataCallback<String, ArrayList<Program>> callback) {
        LogUtil.d(TAG, "queryPrograms-channelId:", channelId, ", dateStr:", date);
        TaskGetProgramList task = new TaskGetProgramList(sUserInfo.accessToken, String.valueOf(channelId), date);
        task.start(callback);
        return true;
    }

    public static boolean queryCinemaPrograms(String categoryId, String pageParam, String filterInfo, IDataCallback<String, ArrayList<DataTile>> callback) {
        // The access token is not part of the tag, so calls made before and after a token change
        // while a request runs share one result.
        String taskTag = TaskGetCinemaProgramList.class.getCanonicalName() + "-" + categoryId + "-" + pageParam + "-" + filterInfo;
        LogUtil.d(TAG, "queryCinemaPrograms-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetCinemaProgramList(taskTag);
            String[] attr = {
                    sUserInfo.accessToken,
                    categoryId,
                    pageParam,
                    filterInfo
            };
            task.exec(attr);
        }
        return true;
    }

    /**
     * Sorts the caller's list in place, so equal id sets give the same string; [12, 3, 7] becomes
     * "[3, 7, 12]". A null or empty list sends "". Each call starts its own task.
     */
    public static boolean queryCurPlayPrograms(List<Integer> channelIds, IDataCallback<String, ArrayList<Program>> callback) {
        String channelIdsStr = "";
        if (channelIds != null && !channelIds.isEmpty()) {
            Collections.sort(channelIds);
            channelIdsStr = channelIds.toString();
        }
        LogUtil.d(TAG, "queryCurPlayPrograms-channelIds:", channelIdsStr);
        TaskGetCurPlayProgram task = new TaskGetCurPlayProgram(sUserInfo.accessToken, channelIdsStr);
        task.start(callback);
        return true;
    }

    public static boolean queryGlobalChannelConfig(IDataCallback<String, ChannelGlobalConfig> callback) {
        String taskTag = TaskGetChannelGlobalConfig.class.getCanonicalName();
        LogUtil.d(TAG, "queryGlobalChannelConfig-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetChannelGlobalConfig(taskTag);
            // The access token is the only argument, and it is not part of the tag.
            String[] attr = {sUserInfo.accessToken};
            task.exec(attr);
        }
        return true;
    }

    public static boolean queryChannelProductConfig(IDataCallback<String, ChannelProductConfig> callback) {
        String taskTag = TaskGetChannelProductConfig.class.getCanonicalName();
        LogUtil.d(TAG, "queryChannelProductConfig-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetChannelProductConfig(taskTag);
            // No arguments, so at most one of these tasks runs at a time and all callers in that
            // window share its result.
            String[] attr = {};
            task.exec(attr);
        }
        return true;
    }

    public static boolean queryExitRecommendData(IDataCallback<String, RecommendColumn> callback) {
        String taskTag = TaskGetExitRecommendData.class.getCanonicalName();
        LogUtil.d(TAG, "queryExitRecommendData-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetExitRecommendData(taskTag);
            String[] attr = {};
            task.exec(attr);
        }
        return true;
    }

    public static boolean queryRecommendColumn(@NonNull String columnId, IDataCallback<String, RecommendColumn> callback) {
        // One running task per columnId.
        String taskTag = TaskGetRecommendColumn.class.getCanonicalName() + "-" + columnId;
        LogUtil.d(TAG, "queryRecommendColumn-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetRecommendColumn(taskTag);
            String[] attr = {
                    columnId
            };
            task.exec(attr);
        }
        return true;
    }

    public static boolean queryRelatedRecommendation(@NonNull String videoId, String sources, boolean onPlay, IDataCallback<String, RelatedRecommendation> callback) {
        // The tag holds only videoId, so a call with different sources or onPlay made while one is
        // running receives the first call's result.
        String taskTag = TaskGetRelatedRecommendation.class.getCanonicalName() + "-" + videoId;
        LogUtil.d(TAG, "queryRelatedRecommendation-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskGetRelatedRecommendation(taskTag);
            String[] attr = {
                    String.valueOf(videoId), sources, String.valueOf(onPlay)
            };
            task.exec(attr);
        }
        return true;
    }

    public static boolean queryStaticSecondParams(IDataCallback<String, StaticSecondParams> callback) {
        String taskTag = TaskGetStaticSecondParamsData.class.getCanonicalName();
        LogUtil.d(TAG, "queryStaticSecondParams-taskTag:", taskTag);
        // Registers the callback before the running check; like the other queries, it starts a
        // task only when none is running.
        Task.addCallback(taskTag, callback);
        if (!Task.isRunning(taskTag)) {
            Task task = new TaskGetStaticSecondParamsData(taskTag);
            String[] attr = {};
            task.exec(attr);
        }
        return true;
    }

    public static boolean interactWithAD(int openType, Map<String, String> map, IDataCallback<String, Object> callback) {
        // The tag uses the map's toString, so only maps that print the same way share a task;
        // openType is not in the tag.
        String taskTag = TaskInteractWithAD.class.getCanonicalName() + "-" + map;
        LogUtil.d(TAG, "interactWithAD-taskTag:", taskTag);
        if (Task.isRunning(taskTag)) {
            Task.addCallback(taskTag, callback);
        } else {
            Task.addCallback(taskTag, callback);
            Task task = new TaskInteractWithAD(taskTag, openType, map);
            String[] attr = {};
            task.exec(attr);
        }
        return true;
    }

    /**
     * Forwards the new state to the three managers, then to the state callbacks. Reconnecting
     * refreshes the static params. A disconnect clears the first-load flag, so the next successful
     * refresh again tells LBCategoryManager about a first load.
     */
    static void onNetConnected(boolean connected) {
        LBGlobalConfigManager.getsInstance().netStateChanged(connected);
        LBCategoryManager.getsInstance().netStateChanged(connected);
        LBProductConfigManager.getsInstance().netStateChanged(connected);
        for (IStateCallback stateCallback : sStateCallbacks) {
            if (stateCallback != null) {
                stateCallback.onNetStateChanged(connected);
            }
        }
        if (connected) {
            refreshStaticSecondParams();
        } else {
            isStaticSecondParamsFirstLoaded = false;
        }
    }

    /**
     * Only the global config manager is told. Power off clears the first-load flag, the
     * carousel-entered flag and the exit dialog flag.
     */
    static void onPowerStateChanged(boolean on) {
        LBGlobalConfigManager.getsInstance().onPowerStateChanged(on);
        for (IStateCallback stateCallback : sStateCallbacks) {
            if (stateCallback != null) {
                stateCallback.onPowerStateChanged(on);
            }
        }
        if (!on) {
            isStaticSecondParamsFirstLoaded = false;
            isEnteredCarouselActivity = false;
            setDisplayedExitRecoDialog(false);
        }
    }

    static void onTabChanged(int oldTab, int currTab) {
        LogUtil.d(TAG, "onTabChanged-oldTab:", oldTab, ",newTab:", currTab);
        // 切换tab，需要重置用于上报的数据实体
        setCurLBData(null);
    }

    /**
     * Uses commit(), so the result reports whether the write succeeded; false when the startup
     * prefs are missing.
     */
    public static boolean setBootEnterCarousel(boolean isBootEnterCarousel) {
        LogUtil.d(TAG, "setBootEnterCarousel-isBootEnter:", isBootEnterCarousel, ",sApplicationContext:", sApplicationContext);
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        SharedPreferences.Editor editor = sp.edit();
        return editor != null && editor.putBoolean(SpKeyBootEnterCarousel, isBootEnterCarousel).commit();
    }

    public static boolean setBootEnterSwitchDisplay(boolean globalSwitch) {
        // Fills in the context from VideoViewResManager when init has not run, then saves through
        // the startup prefs.
        if (sApplicationContext == null) {
            if (VideoViewResManager.getContext(null) != null) {
                sApplicationContext = VideoViewResManager.getContext(null).getApplicationContext();
            }
        }
        LogUtil.d(TAG, "setBootEnterDisplaySwitch-displaySwitch:", globalSwitch, ",sApplicationContext:", sApplicationContext);
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        SharedPreferences.Editor editor = sp.edit();
        return editor != null && editor.putBoolean(SpKeyBootEnterGlobalSwitch, globalSwitch).commit();
    }

    public static void setEnteredCarouselActivity() {
        LogUtil.i(TAG, "setEnteredCarouselActivity");
        // Stays true until power off, the only place here that clears it.
        isEnteredCarouselActivity = true;
    }

    public static boolean isBootEnterCarousel() {
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        // Defaults to false when nothing is saved or the prefs are missing.
        boolean result = sp.getBoolean(SpKeyBootEnterCarousel, false);
        LogUtil.i(TAG, "isBootEnterCarousel-isBootEnter:", result);
        return result;
    }

    public static boolean isBootEnterSwitchDisplay() {
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        boolean result = sp.getBoolean(SpKeyBootEnterGlobalSwitch, false);
        LogUtil.i(TAG, "isBootEnterSwitchDisplay-globalSwitch:", result);
        return result;
    }

    /**
     * 进入切台页面的标记, 关机时重置
     */
    public static boolean isEnteredCarouselActivity() {
        LogUtil.d(TAG, "isEnteredCarouselActivity-isEnteredCarouselActivity:", isEnteredCarouselActivity);
        return isEnteredCarouselActivity;
    }

    /**
     * Uses the private carousel-common file, so it needs the context stored by init and does not
     * fall back to VideoViewResManager. Both ids are written in one commit.
     */
    public static boolean saveLastPlayChannel(int categoryId, int channelId) {
        if (sApplicationContext == null) return false;
        SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
        if (sp == null) {
            return false;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return false;
        }
        editor.putInt(SpKeyLashPlayCategoryId, categoryId);
        editor.putInt(SpKeyLashPlayChannelId, channelId);
        return editor.commit();
    }

    public static int getLastPlayCategoryId() {
        // Returns 0 when the context is missing or nothing is saved, which callers cannot tell
        // apart from a saved 0.
        if (sApplicationContext == null) return 0;
        SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
        if (sp == null) {
            return 0;
        }
        int categoryId = sp.getInt(SpKeyLashPlayCategoryId, 0);
        LogUtil.i(TAG, "getLastPlayCategoryId-categoryId:", categoryId);
        return categoryId;
    }

    public static int getLastPlayChannelId() {
        if (sApplicationContext == null) return 0;
        SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
        if (sp == null) {
            return 0;
        }
        int channelId = sp.getInt(SpKeyLashPlayChannelId, 0);
        LogUtil.i(TAG, "getLastPlayChannelId-channelId:", channelId);
        return channelId;
    }

    /**
     * The key is the product id as a string and the value is "categoryId_channelId"; product 3
     * with category 12 and channel 45 stores "3" -> "12_45". These keys share the file with
     * saveDataBySp, so a free key equal to a product id overwrites the entry.
     */
    public static boolean saveLastPlayChannelByProductId(int productId, int categoryId, int channelId) {
        LogUtil.d(TAG, "saveLastPlayChannelByProductId-productId:", productId, ", categoryId:", categoryId, ", channelId:", channelId);
        if (sApplicationContext == null) return false;
        SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
        if (sp == null) return false;
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) return false;
        editor.putString(String.valueOf(productId), categoryId + "_" + channelId);
        return editor.commit();
    }

    /**
     * Returns null when the context is missing, nothing is saved, or fewer than two parts are
     * found. Otherwise it returns two ints; extra parts are ignored, and a non-numeric part leaves
     * 0 in its slot. "12_45" gives [12, 45] and "12_x" gives [12, 0].
     */
    public static int[] getLastPlayChannelByProductId(int productId) {
        if (sApplicationContext == null) return null;
        SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
        if (sp == null) return null;
        String idStr = sp.getString(String.valueOf(productId), "");
        LogUtil.d(TAG, "getLastPlayChannelByProductId-productId:", productId, ", idStr:", idStr);
        if (TextUtils.isEmpty(idStr)) return null;
        String[] idArr = idStr.split("_");
        LogUtil.d(TAG, "getLastPlayChannelByProductId-productId:", productId, ", idArr:", idArr);
        int[] result = null;
        if (idArr != null && idArr.length >= 2) {
            result = new int[2];
            try {
                if (TextUtil.isNumber(idArr[0])) result[0] = Integer.valueOf(idArr[0]);
            } catch (Exception e) {
            }
            try {
                if (TextUtil.isNumber(idArr[1])) result[1] = Integer.valueOf(idArr[1]);
            } catch (Exception e) {
            }
            LogUtil.i(TAG, "getLastPlayChannelByProductId-productId:", productId, ", resultArr:", result);
        }
        return result;
    }

    private static boolean initUserChooseRatio() {
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        // -1 when no ratio has been saved.
        sUserChooseRatio = sp.getInt(SpKeyUserChooseRatio, -1);
        return true;
    }

    /**
     * Rejects ratios that isValidRatio refuses before touching the prefs. The in-memory value
     * changes only when the commit succeeds, so memory and disk stay in step.
     */
    public static boolean saveUserChooseRatio(int ratio) {
        if (!com.ju.video.util.Tools.isValidRatio(ratio)) {
            return false;
        }
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return false;
        }
        editor.putInt(SpKeyUserChooseRatio, ratio);
        boolean result = editor.commit();
        if (result) {
            sUserChooseRatio = ratio;
        }
        return result;
    }

    public static int getUserChooseRatio(boolean liveMode) {
        int result = sUserChooseRatio;
        // An invalid or unset choice falls back to 1 in live mode and 6 otherwise; the fallback is
        // not stored.
        if (!com.ju.video.util.Tools.isValidRatio(result)) {
            if (liveMode) {
                result = 1;
            } else {
                result = 6;
            }
        }
        return result;
    }

    private static boolean initUserChooseDefinition() {
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        // An empty string when no definition has been saved.
        sUserChooseDefinition = sp.getString(SpKeyUserChooseDefinition, "");
        return true;
    }

    /**
     * Same flow as saveUserChooseRatio: validate, commit, then update memory only on success.
     */
    public static boolean saveUserChooseDefinition(String definition) {
        if (!com.ju.video.util.Tools.isValidDefinition(definition)) {
            return false;
        }
        SharedPreferences sp = getStartUpSp();
        if (sp == null) {
            return false;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return false;
        }
        editor.putString(SpKeyUserChooseDefinition, definition);
        boolean result = editor.commit();
        if (result) {
            sUserChooseDefinition = definition;
        }
        return result;
    }

    /**
     * vendorId is only logged. An invalid value falls back to "41" and is written into memory but
     * not saved, so the next start reloads whatever the prefs hold.
     */
    public static String getUserChooseDefinition(String vendorId) {
        LogUtil.i(TAG, "getUserChooseDefinition-sApplicationContext:", sApplicationContext + ",vendorId:", vendorId, ",sUserChooseDefinition:", sUserChooseDefinition);
        String result = sUserChooseDefinition;
        if (!com.ju.video.util.Tools.isValidDefinition(result)) {
            result = "41";
            sUserChooseDefinition = "41";
        }
        return result;
    }

    /**
     * Returns true as soon as the work is queued; the real outcome of saveDataBySp is only logged.
     */
    public static boolean saveDataBySpInThread(String key, String obj) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = saveDataBySp(key, obj);
                LogUtil.d(TAG, "saveDataBySpInThread-key:", key, ", result:", result);
            }
        });
        return true;
    }

    /**
     * Fills in the context from VideoViewResManager when init has not run. It returns false for an
     * empty key or value, so an empty string can never be stored. commit() makes the result
     * reflect the disk write.
     */
    public static boolean saveDataBySp(String key, String obj) {
        if (sApplicationContext == null) {
            if (VideoViewResManager.getContext(null) != null) {
                sApplicationContext = VideoViewResManager.getContext(null).getApplicationContext();
            }
        }
        LogUtil.d(TAG, "saveDataBySp-key:", key, ", sApplicationContext:", sApplicationContext);
        if (sApplicationContext != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(obj)) {
            SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
            if (sp == null) return false;
            SharedPreferences.Editor editor = sp.edit();
            if (editor == null) return false;
            editor.putString(key, obj);
            boolean result = editor.commit();
            return result;
        }
        return false;
    }

    /**
     * Does not fall back to VideoViewResManager. It gives "" when no context is stored, the key is
     * empty or nothing is saved, which matches the empty values saveDataBySp refuses.
     */
    public static String retrieveDataBySp(String key) {
        if (sApplicationContext != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = sApplicationContext.getSharedPreferences(SpNameCarouselCommon, Context.MODE_PRIVATE);
            if (sp == null) return "";
            String result = sp.getString(key, "");
            return result;
        }
        return "";
    }

    public static String getVodAdCountDownTip() {
        // Empty when no listener is set.
        if (sLBListener != null) {
            return sLBListener.getVodAdCountDownTip();
        }
        return "";
    }
}
