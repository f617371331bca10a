/*
 * Runs a reward-ad feature as a lazily created singleton that holds services for static config,
 * user rights, reporting and title text. Timed work goes through a main-looper Handler keyed by
 * four message codes. initRaData must run first; until then the service fields are null and most
 * methods log and return false, an empty string or nothing. getReWardAd fetches content on a
 * worker thread, stores it by request tag and answers the stored callback on the main thread,
 * while reportRaSkip and checkAndReportTimeOut share the pending and timeout lists under the
 * mTimeOutList lock. Login changes, push messages and successful monitor reports all schedule
 * rights refreshes through the same Handler.
 */
package com.ju.lib.adhelper.adReward;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.adhelper.AdDataManager;
import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.adReward.adInterface.IRaRightChangeListener;
import com.ju.lib.adhelper.adReward.adInterface.IRewardAdRequestBack;
import com.ju.lib.adhelper.adReward.business.RaMonitorReport;
import com.ju.lib.adhelper.adReward.business.RaReportService;
import com.ju.lib.adhelper.adReward.business.RaRightsDataService;
import com.ju.lib.adhelper.adReward.business.RaStaticDataService;
import com.ju.lib.adhelper.adReward.view.IAdRewardAdImp;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.data.account.AdAccountInfo;
import com.ju.lib.adhelper.admanager.data.account.IAdAccountObserver;
import com.ju.lib.adhelper.admanager.impl.AdProviderImpl;
import com.ju.lib.adhelper.util.AdSPUtils;
import com.ju.lib.adhelper.util.Utils;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.JuThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * As IAdAccountObserver it gets login changes from AdDataManager, and as IRaRightChangeListener it
 * is handed to both RaRightsDataService and RaRightReceiver as their listener, so rights changes
 * and receiver events arrive through the same callbacks.
 */
public class RewardAdManager implements IAdAccountObserver, IRaRightChangeListener {

    private static final String TAG = "RewardAdManager";
    /**
     * Volatile so the unlocked first read in getInstance sees a fully built instance.
     */
    private static volatile RewardAdManager mRewardAdManager;
    private Context mAdContext;
    private RaMonitorReport mRaMonitorReport;
    private RaRightsDataService mRaRightsDataService;
    private RaStaticDataService mRaStaticDataService;
    private RaReportService mRaReportService;
    private RaTitleUtil mRaTitleUtil;
    private AdAccountInfo mAccount;

    /**
     * Taken from elapsedRealtime just before each content fetch, so it does not move with
     * wall-clock changes.
     */
    private long mRequestTime = 0l;
    /**
     * Valid fetched content keyed by request tag. It stays until removeAdContent or clearPreData
     * drops it.
     */
    private ConcurrentHashMap<Long, AdContentInfo> mAdContentMap = new ConcurrentHashMap<>();
    /**
     * Callbacks keyed by request tag. Each one leaves the map when it is answered, removed by
     * removeRequest or reportRaSkip, or cleared by clearPreData.
     */
    private ConcurrentHashMap<Long, IRewardAdRequestBack> mAdRequestBackMap = new ConcurrentHashMap<>();
    /**
     * Holds a single listener: setRightListeners replaces it and clearPreData sets it back to
     * null.
     */
    private IRaRightChangeListener mIRaRightChangeListeners;
    /**
     * Tags whose skip with source "1" arrived while their fetch was still running. Its monitor is
     * the lock for both this list and mPendingList.
     */
    private List<Long> mTimeOutList = new ArrayList<>();
    /**
     * Tags whose fetch has not finished yet. Guarded by mTimeOutList together with that list.
     */
    private List<Long> mPendingList = new ArrayList<>();

    /**
     * In-memory copy of the persisted flag; "1" once a reward has been completed.
     */
    private String isHasDoneReWardAdFlag = "";
    private String mAdCode;

    /**
     * Message codes handled by mUIHandler; each one maps to exactly one private action.
     */
    private static final int MSG_EVENT_UP_RIGHTS = 1;
    private static final int MSG_EVENT_UP_STATIC = 2;
    private static final int MSG_EVENT_INIT_STATIC = 3;
    private static final int MSG_EVENT_RETRY_RIGHTS = 4;

    /**
     * Delays in milliseconds: the static config timer is 600000 (ten minutes), a rights upload
     * 2000, the rights recheck 10000 and the reward-media upload 200.
     */
    private int AD_STATIC_PARAMS_UP_TIME = 1000 * 60 * 10;
    private int AD_RIGHTS_UP_TIME = 2000;
    private int AD_RIGHTS_RETRY_TIME = 1000 * 10;
    private int AD_DELAY_TIME = 200;

    private RaRightReceiver mRaRightReceiver;

    /**
     * Double-checked locking: the lock runs only while the instance is still null and makes sure
     * just one instance is created.
     */
    public static RewardAdManager getInstance() {
        if (mRewardAdManager == null) {
            synchronized (RewardAdManager.class) {
                if (mRewardAdManager == null) {
                    mRewardAdManager = new RewardAdManager();
                }
            }
        }
        return mRewardAdManager;
    }

    /**
     * Builds fresh services on every call. The receiver registers only once because
     * registerReceiver checks its field. Removing the pending init message first means repeated
     * calls leave a single static init, ten minutes after the last call.
     */
    public void initRaData(Context context) {
        LogUtil.i(TAG, "initRaData!");
        mAdContext = context;
        this.mRaMonitorReport = new RaMonitorReport();
        this.mRaRightsDataService = new RaRightsDataService(context);
        this.mRaRightsDataService.setRightListener(this);
        this.mRaStaticDataService = new RaStaticDataService(context);
        this.mRaReportService = new RaReportService();
        this.mRaTitleUtil = new RaTitleUtil();
        AdDataManager.getInstance().addObserver(this);
        registerReceiver();
        mUIHandler.removeMessages(MSG_EVENT_INIT_STATIC);
        mUIHandler.sendEmptyMessageDelayed(MSG_EVENT_INIT_STATIC, AD_STATIC_PARAMS_UP_TIME);
    }

    /**
     * Runs on a worker thread and clearPreData drops earlier content, callbacks and the listener
     * first. If the static config is not ready, it only starts an immediate init and skips the
     * media check for this call. Otherwise, for a reward medium, it uploads rights directly, and
     * isRewardMedia may also have queued a delayed upload.
     */
    public void refreshRaRights(final int venderId, final int categoryId, final String childCategoryIds) {
        new JuThread("Ra-refreshRaRights") {
            @Override
            public void run() {
                clearPreData();
                if (mRaStaticDataService == null) {
                    LogUtil.e(TAG, "refreshRaRights error 01!");
                    return;
                }
                if (!mRaStaticDataService.isHasInitStaticConfig()) {
                    LogUtil.d(TAG, "to init config!");
                    mUIHandler.removeMessages(MSG_EVENT_INIT_STATIC);
                    mUIHandler.sendEmptyMessage(MSG_EVENT_INIT_STATIC);
                } else {
                    if (isRewardMedia(venderId, categoryId, childCategoryIds)) {
                        upAdRights("");
                    }
                }
            }
        }.start();
    }

    /**
     * Registers for the two actions only while the field is null, so later calls are no-ops. The
     * Throwable catch keeps a registration failure from breaking initRaData.
     */
    private void registerReceiver() {
        try {
            if (mRaRightReceiver == null) {
                mRaRightReceiver = new RaRightReceiver();
                mRaRightReceiver.setListener(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("messageservice.applicationchannel.broadcast");
                filter.addAction("android.intent.action.ACTION_PANEL_ON");
                BroadcastUtil.registerReceiver(mAdContext, mRaRightReceiver, filter);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "", e.getMessage());
        }

    }

    private void unRegisterReceiver() {
        try {
            if (mRaRightReceiver != null) {
                BroadcastUtil.unregisterReceiver(mAdContext, mRaRightReceiver);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "", e.getMessage());
        }
    }

    /**
     * Returns false before initRaData, so a caller cannot tell that case from a video with no
     * rights.
     */
    public boolean isVideoHasRights(String videoId) {
        if (mRaRightsDataService == null) {
            LogUtil.e(TAG, "isVideoHasRights error 01!");
            return false;
        }
        boolean result = mRaRightsDataService.isVideoHasRights(videoId);
        LogUtil.d(TAG, "isVideoHasRights:", videoId, ",result:", result);
        return result;
    }

    /**
     * Only vendor id 1016 can qualify. For a reward medium whose rights have not been uploaded
     * yet, it queues an upload 200 ms later, removing any queued one first. Example: three calls
     * within 200 ms produce a single upAdRights.
     */
    public boolean isRewardMedia(int venderId, int categoryId, String childCategoryIds) {
        LogUtil.d(TAG, "venderId:", venderId, ",categoryId:", categoryId, ",child_category_ids:", childCategoryIds);
        if (venderId != 1016) {
            LogUtil.d(TAG, "venderId no right!");
            return false;
        }
        if (mRaStaticDataService == null) {
            LogUtil.e(TAG, "isRewardMedia error 01!");
            return false;
        }
        boolean isRa = mRaStaticDataService.isRewardAdMedia(venderId, categoryId, childCategoryIds);
        if (isRa) {
            if (mRaRightsDataService != null && !mRaRightsDataService.isHasUpRight()) {
                mUIHandler.removeMessages(MSG_EVENT_UP_RIGHTS);
                mUIHandler.sendEmptyMessageDelayed(MSG_EVENT_UP_RIGHTS, AD_DELAY_TIME);
            }
        }
        return isRa;
    }

    /**
     * Null arguments throw at once on the caller's thread. Every other failure answers the
     * callback with false through notifyAdReady.
     */
    public void getReWardAd(final Context context, final AdMediaInfo mediaInfo, final long requestTAG, final IRewardAdRequestBack back) throws Exception {
        if (back == null || mediaInfo == null || context == null) {
            LogUtil.e(TAG, "getReWardAd param no enable");
            throw new Exception("getReWardAd param no enable");
        }
        // The callback is stored before the worker starts so notifyAdReady can find it. A
        // reportRaSkip for this tag in the meantime removes it, and the result is then
        // dropped.
        mAdRequestBackMap.put(requestTAG, back);
        // The tag is marked pending before the thread starts, so a skip that comes in immediately
        // already sees the fetch as running.
        synchronized (mTimeOutList) {
            mPendingList.add(requestTAG);
        }
        new JuThreadFactory("RewardAdManager").newThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i(TAG, "getAdContent start!");
                    if (mRaStaticDataService != null) {
                        mAdCode = mRaStaticDataService.getAdCode();
                    }
                    if (TextUtils.isEmpty(mAdCode)) {
                        LogUtil.i(TAG, "getAdContent no adcode!");
                        notifyAdReady(requestTAG, null);
                        return;
                    }
                    if (mediaInfo == null) {
                        LogUtil.i(TAG, "getAdContent no mediaInfo!");
                        notifyAdReady(requestTAG, null);
                        return;
                    }
                    // The customer id is attached only for a logged-in account with a non-empty
                    // id.
                    if (isAccountLogin()) {
                        mediaInfo.setCustomerId(mAccount.customerId);
                    }
                    mediaInfo.setIsNewArchitecture(false);
                    mRequestTime = SystemClock.elapsedRealtime();
                    AdContentInfo adInfo = AdProviderImpl.getInstance(context).getContent(mediaInfo, mAdCode);
                    if (adInfo != null && isReWardAdValid(adInfo)) {
                        adInfo.setVideoId(mediaInfo.videoId);
                        adInfo.setProvideId(mediaInfo.license);
                        adInfo.setMediaId(mediaInfo.programId);
                        // isReWardAdValid already requires type 14, so inside this branch the URL
                        // is always rewritten through Utils.getM3u8PayUrl.
                        if (adInfo.getAdType() == 14) {
                            adInfo.setAdUrl(Utils.getM3u8PayUrl(adInfo.getAdUrl()));
                        }
                        mAdContentMap.put(requestTAG, adInfo);
                        notifyAdReady(requestTAG, adInfo);
                    } else {
                        notifyAdReady(requestTAG, null);
                    }
                    // Runs after the answer was posted and gets the raw result even when it is
                    // invalid, so a skip recorded earlier can still be reported.
                    checkAndReportTimeOut(requestTAG, adInfo);
                } catch (Throwable e) {
                    // A throw before notifyAdReady posts nothing for this tag, and its callback
                    // stays stored until removeRequest or clearPreData drops it.
                    LogUtil.e(TAG, "getReWardAd error:", e.getMessage());
                } finally {
                    // Clears both lists even after a throw, so a tag never stays pending.
                    // Long.valueOf selects remove(Object), which removes the element by value and
                    // not by index.
                    synchronized (mTimeOutList) {
                        mPendingList.remove(Long.valueOf(requestTAG));
                        mTimeOutList.remove(Long.valueOf(requestTAG));
                    }
                }
            }
        }).start();
    }

    /**
     * Reports only if reportRaSkip put the tag in the timeout list, and it uses source "1".
     * Invalid content gets the reason "no Valid". With null content nothing is reported, but the
     * tag is still removed, so each tag is reported at most once here.
     */
    private void checkAndReportTimeOut(long requestTag, AdContentInfo adInfo) {
        if (mRaReportService == null) {
            return;
        }

        synchronized (mTimeOutList) {
            mPendingList.remove(Long.valueOf(requestTag));
            if (mTimeOutList.contains(requestTag)) {
                if (adInfo != null) {
                    mRaReportService.reportAdDotLog(mAdContext, adInfo, "1", isReWardAdValid(adInfo) ? "" : "no Valid");
                }
                mTimeOutList.remove(Long.valueOf(requestTag));
            }
        }
    }

    /**
     * Returns null if the fetch failed, was invalid, is still running, or its content was removed
     * or cleared.
     */
    public AdContentInfo getAdContentByTag(long requestTag) {
        return mAdContentMap.get(requestTag);
    }

    public void setRightListeners(IRaRightChangeListener listener) {
        try {
            mIRaRightChangeListeners = listener;
        } catch (Throwable e) {
            LogUtil.e(TAG, "setRightListeners error:", e.getMessage());
        }
    }

    public void removeRequest(long requestTag) {
        mAdRequestBackMap.remove(requestTag);
    }

    public void removeAdContent(long requestTag) {
        mAdContentMap.remove(requestTag);
    }

    /**
     * Falls back to 500 before initRaData has created the static service.
     */
    public int getTimeout() {
        if (mRaStaticDataService != null) {
            return mRaStaticDataService.getTimeOut();
        } else {
            return 500;
        }
    }

    /**
     * Builds a square QR bitmap, dimen_290 on each side, on a worker thread, then posts setScanQr
     * to the main looper so the view is updated on the UI thread.
     */
    public void makeQrBitmap(final String url, final IAdRewardAdImp imp, final Context context) {
        new JuThread("RewardAdManager") {
            @Override
            public void run() {
                final Bitmap bmp = QrUtils.createQRCodeWithPadding(url, AdHelperResManager.getContext(context).getResources().getDimensionPixelOffset(R.dimen.dimen_290),
                        AdHelperResManager.getContext(context).getResources().getDimensionPixelOffset(R.dimen.dimen_290), 0, false);

                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imp.setScanQr(bmp);
                    }
                });
            }
        }.start();
    }

    /**
     * Type 3 skips the monitor call and reportMonitorResult and goes straight to the success
     * steps. Other types send the monitor report. On success it queues a rights upload in 2 s and
     * a recheck of videoId in 10 s, and persists the flag "1". The result is reported either way.
     * These messages are queued without removing earlier ones, so repeated calls queue repeated
     * uploads.
     */
    public void reportRewardMonitor(final AdContentInfo info, final String videoId, final int type) {
        new JuThread("RewardAdManager") {
            @Override
            public void run() {
                if (mRaMonitorReport == null) {
                    LogUtil.e(TAG, "reportRewardMonitor error 01");
                    return;
                }
                if (info == null) {
                    return;
                }
                LogUtil.d(TAG, "reportRewardMonitor !");
                if (type != 3) {
                    boolean isSuc = mRaMonitorReport.reportMonitor(info.getInspireUrl(), info.getUa());
                    if (isSuc) {
                        mUIHandler.sendEmptyMessageDelayed(MSG_EVENT_UP_RIGHTS, AD_RIGHTS_UP_TIME);
                        Message msg = mUIHandler.obtainMessage(MSG_EVENT_RETRY_RIGHTS);
                        msg.obj = videoId;
                        mUIHandler.sendMessageDelayed(msg, AD_RIGHTS_RETRY_TIME);
                        setReWardAdFlag("1");
                    }
                    reportMonitorResult(isSuc, info);
                } else {
                    mUIHandler.sendEmptyMessageDelayed(MSG_EVENT_UP_RIGHTS, AD_RIGHTS_UP_TIME);
                    Message msg = mUIHandler.obtainMessage(MSG_EVENT_RETRY_RIGHTS);
                    msg.obj = videoId;
                    mUIHandler.sendMessageDelayed(msg, AD_RIGHTS_RETRY_TIME);
                    setReWardAdFlag("1");
                }
            }
        }.start();

    }

    /**
     * The callback is removed first so a fetch finishing later cannot answer a request the user
     * already left. With no content passed, source "1", nothing stored and the fetch still running,
     * the report waits for checkAndReportTimeOut. Otherwise the stored content, possibly null, is
     * reported.
     */
    public void reportRaSkip(final long requestTAG, final AdContentInfo adContentInfo, final String sourceType) {
        new JuThread("RewardAdManager") {
            @Override
            public void run() {
                if (mRaReportService == null) {
                    LogUtil.e(TAG, "reportRaSkip error 01");
                    return;
                }
                LogUtil.d(TAG, "reportRaSkip:", sourceType);
                // 删除请求
                removeRequest(requestTAG);
                if (adContentInfo == null) {
                    // The pending check and the add sit under the same lock the fetch uses to
                    // clear its tag. Without it, the fetch could finish between the check and the
                    // add, and the skip would never be reported. Example: a skip at 300 ms with
                    // the fetch returning at 800 ms is reported by checkAndReportTimeOut.
                    synchronized (mTimeOutList) {
                        if (TextUtils.equals("1", sourceType) && !mAdContentMap.containsKey(requestTAG) && mPendingList.contains(requestTAG)) {
                            mTimeOutList.add(requestTAG);
                        } else {
                            // Reached for other sources, or once the fetch has ended. The stored
                            // content may be null here, for example after a failed or invalid
                            // fetch.
                            mRaReportService.reportAdDotLog(mAdContext, mAdContentMap.get(requestTAG), sourceType, "");
                        }
                    }
                } else {
                    mRaReportService.reportAdDotLog(mAdContext, adContentInfo, sourceType, "");
                }
            }
        }.start();
    }

    private void reportMonitorResult(boolean isSuc, AdContentInfo adContentInfo) {
        if (mRaReportService == null) {
            LogUtil.e(TAG, "reportMonitorResult error 01!");
            return;
        }
        mRaReportService.reportMonitorResult(mAdContext, isSuc, adContentInfo);
    }

    /**
     * Every shown caller passes an empty videoId. Without a logged-in account, rights are cleared
     * instead of uploaded.
     */
    private void upAdRights(String videoId) {
        if (mRaRightsDataService == null) {
            LogUtil.e(TAG, "upAdRights error 01");
            return;
        }
        if (isAccountLogin()) {
            mRaRightsDataService.upRaRights(mAccount.customerId, videoId);
        } else {
            mRaRightsDataService.clearRaRights();
            LogUtil.e(TAG, "upAdRights error 02");
        }
    }

    /**
     * Gets the videoId sent with the retry message ten seconds after a reward. If the video still
     * has no rights, it uploads again. A non-String object, including null, does nothing.
     */
    private void checkRightAndReGet(Object obj) {
        try {
            if (obj instanceof String) {
                String videoId = (String) obj;
                if (!isVideoHasRights(videoId)) {
                    upAdRights("");
                } else {
                    LogUtil.i(TAG, "checkRightAndReGet has right!");
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "checkRightAndReGet error:", e.getMessage());
        }
    }

    /**
     * Runs on the main looper through MSG_EVENT_INIT_STATIC; loads the initial config, while
     * updateStatic queries the server.
     */
    private void initStaticConfig() {
        if (mRaStaticDataService == null) {
            LogUtil.e(TAG, "initStaticConfig error 01");
            return;
        }
        mRaStaticDataService.initData();
    }

    private void updateStatic() {
        if (mRaStaticDataService == null) {
            LogUtil.e(TAG, "updateStatic error 01");
            return;
        }
        mRaStaticDataService.queryAdConfigFromServer();
    }

    /**
     * The callback is looked up when the posted runnable runs, not when it is posted, so a removal
     * in between suppresses the answer. Valid content whose tip or subtitle text is empty still
     * counts as a failure. The callback is removed after it answers, so each request gets at most
     * one answer.
     */
    private void notifyAdReady(final long requestTag, final AdContentInfo adInfo) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                IRewardAdRequestBack back = mAdRequestBackMap.get(requestTag);
                if (back != null) {
                    if (!isReWardAdValid(adInfo)) {
                        back.requestResult(false, "", "", "");
                    } else {
                        String viptipText = makeVipTipText(adInfo.getInspireType(), adInfo.getInspireNum());
                        String viptitleText = makeVipSubTitle(adInfo.getInspireDur());
                        if (TextUtils.isEmpty(viptipText) || TextUtils.isEmpty(viptitleText)) {
                            LogUtil.e(TAG, "notifyAdReady error 01!");
                            back.requestResult(false, "", "", "");
                        } else {
                            back.requestResult(true, adInfo.getPolicyId(), viptipText, viptitleText);
                        }
                    }
                    mAdRequestBackMap.remove(requestTag);
                }
            }
        });
    }

    /**
     * Requires a non-empty policy id, a positive ad id, type 14, non-empty duration and URL, and
     * an inspire type from 1 to 3. Example: inspire type 0 or 4 fails.
     */
    private boolean isReWardAdValid(AdContentInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(adInfo.getPolicyId())) {
            return false;
        }
        if (adInfo.getAdId() <= 0) {
            return false;
        }
        if (adInfo.getAdType() != 14) {
            return false;
        }
        if (TextUtils.isEmpty(adInfo.getInspireDur()) || TextUtils.isEmpty(adInfo.getInspireUrl())) {
            LogUtil.e(TAG, "isReWardAdValid error 01!");
            return false;
        }
        if (adInfo.getInspireType() < 1 || adInfo.getInspireType() > 3) {
            LogUtil.e(TAG, "isReWardAdValid error 02!");
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string before initRaData, and notifyAdReady treats that as a failed
     * request.
     */
    private String makeVipTipText(int inspireType, int inspireNum) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeVipTipText(inspireType, inspireNum);
        } else {
            LogUtil.e(TAG, "makeVipTipText 01!");
            return "";
        }
    }

    private String makeVipSubTitle(String inspireDur) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeVipSubTitle(inspireDur);
        } else {
            LogUtil.e(TAG, "makeVipSubTitle 01!");
            return "";
        }
    }

    /**
     * Public text helpers that return an empty string until initRaData has created mRaTitleUtil.
     */
    public String makeTaskFinishTipText(int inspireNum) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeTaskFinishTipText(inspireNum);
        } else {
            LogUtil.e(TAG, "makeTaskFinishTipText 01!");
            return "";
        }
    }

    public String makeVipTipText(String inspireNum) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeVipTipText(inspireNum);
        } else {
            LogUtil.e(TAG, "makeVipTipText 01!");
            return "";
        }
    }

    public String makeHoldTipText(int inspireDur) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeHoldTipText(inspireDur);
        } else {
            LogUtil.e(TAG, "makeHoldTipText 01!");
            return "";
        }
    }

    public String makeRewardAdPlayTitle(int inspireDur) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeRewardAdPlayTitle(inspireDur);
        } else {
            LogUtil.e(TAG, "makeRewardAdPlayTitle 01!");
            return "";
        }
    }

    public String makeRewardAdPlayEndTitle(int inspireDur) {
        if (mRaTitleUtil != null) {
            return mRaTitleUtil.makeRewardAdPlayEndTitle(inspireDur);
        } else {
            LogUtil.e(TAG, "makeRewardAdPlayEndTitle 01!");
            return "";
        }
    }

    //on login status changed
    @Override
    public void onLoginStatusChanged(AdAccountInfo adAccountInfo) {
        LogUtil.d(TAG, "onLoginStatusChanged 01");
        mAccount = adAccountInfo;
        checkAndUpRightOnLogin();
    }

    @Override
    public void onStaticUpdate() {
    }

    //on rights change
    @Override
    public void onRaRightChange() {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mIRaRightChangeListeners != null) {
                        mIRaRightChangeListeners.onRaRightChange();
                    }
                } catch (Throwable e) {
                    LogUtil.e(TAG, "onRaRightChange error:", e.getMessage());
                }
            }
        });
    }

    @Override
    public void onRaRightPushAction(final String msgBody) {

        new JuThread(TAG) {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(msgBody)) {
                        return;
                    } else {
                        JSONObject jsonObject = new JSONObject(msgBody);
                        if (jsonObject.getInt("msgType") == 8) {
                            LogUtil.i(TAG, "onRaRightPushAction up right!");
                            mUIHandler.removeMessages(MSG_EVENT_UP_RIGHTS);
                            mUIHandler.sendEmptyMessage(MSG_EVENT_UP_RIGHTS);
                        }
                    }
                } catch (Throwable e) {
                    LogUtil.e(TAG, "onRaRightPushAction error:", e.getMessage());
                }
            }
        }.start();
    }

    @Override
    public void onStrOn() {
        mUIHandler.removeMessages(MSG_EVENT_UP_STATIC);
        mUIHandler.sendEmptyMessageDelayed(MSG_EVENT_UP_STATIC, AD_STATIC_PARAMS_UP_TIME);
    }

    /**
     * Needs a non-null account, a non-empty customer id and isLogin set.
     */
    private boolean isAccountLogin() {
        if (mAccount == null) {
            LogUtil.e(TAG, "isAccountlogin error 01");
            return false;
        }
        if (TextUtils.isEmpty(mAccount.customerId)) {
            return false;
        }
        return mAccount.isLogin;
    }

    /**
     * A logged-out user gets their rights cleared through upAdRights. A logged-in user gets a
     * rights upload only once the persisted flag is "1", plus a static init if the config has not
     * been loaded.
     */
    private void checkAndUpRightOnLogin() {
        if (!isAccountLogin()) {
            upAdRights("");
            LogUtil.e(TAG, "no login!");
            return;
        }
        getReWardAdFlag();
        if (TextUtils.equals("1", isHasDoneReWardAdFlag)) {
            LogUtil.d(TAG, "checkAndUpRightOnLogin 01");
            upAdRights("");
            if (mRaStaticDataService != null && !mRaStaticDataService.isHasInitStaticConfig()) {
                LogUtil.d(TAG, "checkAndUpRightOnLogin to init Static!");
                mUIHandler.removeMessages(MSG_EVENT_INIT_STATIC);
                mUIHandler.sendEmptyMessage(MSG_EVENT_INIT_STATIC);
            }
        } else {
            LogUtil.i(TAG, "checkAndUpRightOnLogin 02");
        }
    }

    /**
     * Writes the flag to shared preferences and to the field, so checkAndUpRightOnLogin sees it
     * after a restart.
     */
    private void setReWardAdFlag(String isUp) {
        AdSPUtils.saveString(mAdContext, "REWARD_AD_FLAG_SP_KEY", isUp);
        isHasDoneReWardAdFlag = isUp;
    }

    private void getReWardAdFlag() {
        isHasDoneReWardAdFlag = AdSPUtils.getString(mAdContext, "REWARD_AD_FLAG_SP_KEY", "");
    }

    /**
     * Leaves mPendingList and mTimeOutList alone, so a running fetch still clears its own tag. Its
     * callback is gone, though, so its result is not delivered.
     */
    private void clearPreData() {
        try {
            if (mAdContentMap != null) {
                mAdContentMap.clear();
            }
            if (mAdRequestBackMap != null) {
                mAdRequestBackMap.clear();
            }
            mIRaRightChangeListeners = null;
        } catch (Throwable e) {
            LogUtil.e(TAG, "clearPreData error:", e.getMessage());
        }
    }

    /**
     * Bound to the main looper, so the rights, static config and recheck actions all run on the UI
     * thread. Unknown codes fall through to the default handling.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == MSG_EVENT_UP_RIGHTS) {
                    upAdRights("");
                    return;
                }
                if (msg.what == MSG_EVENT_UP_STATIC) {
                    updateStatic();
                    return;
                }
                if (msg.what == MSG_EVENT_INIT_STATIC) {
                    initStaticConfig();
                    return;
                }
                if (msg.what == MSG_EVENT_RETRY_RIGHTS) {
                    checkRightAndReGet(msg.obj);
                    return;
                }
            }
            super.handleMessage(msg);
        }
    };
}
