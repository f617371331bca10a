/*
 * Coordinates the ad requests and ad display for one playing media item and reports results to an
 * IADMonitor. The constructor queues a config load on a static background HandlerThread. setMedia
 * then starts the header group request. Player events drive the rest: first frame, pause and
 * resume, position ticks and completion trigger the time-list, detail, pause and tail requests.
 * Every request callback compares its tag against mMedia and drops results for a media item that
 * has since changed; the accepted results are written into the single shared mADGroup. Show and
 * cancel notifications reach the monitor only after start() has set mStarted, except
 * notifyNeedShowTailAD, which ignores it.
 */
package com.ju.video.play;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ADConfig;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.stat.Tools;
import com.ju.video.util.Device;
import com.ju.video.util.SystemTime;
import com.ju.video.util.VideoTask;
import com.ju.video.vendor.hisense.ad.ADHelper;
import com.ju.video.vendor.hisense.ad.interfaces.IADDataCallback;
import com.ju.video.vendor.hisense.ad.interfaces.IADMonitor;
import com.ju.video.vendor.hisense.ad.models.ADDetailTask;
import com.ju.video.vendor.hisense.ad.models.ADGroup;
import com.ju.video.vendor.hisense.ad.models.ADGroupTask;
import com.ju.video.vendor.hisense.ad.models.ADList;
import com.ju.video.vendor.hisense.ad.models.ImageADList;
import com.ju.video.vendor.hisense.ad.models.TS;
import com.ju.video.vendor.hisense.ad.models.VideoADList;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ADManager {
    private static final String TAG = "ADManager2";
    private final ADConfig mADConfig;
    private final MediaInfo mMedia;
    private final ADGroup mADGroup;

    /**
     * Last list with mediaType 1 passed to the monitor; completeFlag marks exactly this list
     * completed when the PATCH player reports it finished.
     */
    private ADList mLatestVideoAD;

    /**
     * mStarted gates notifyNeedShowAD and notifyNeedCancelAD; mPrePared is only set by prepare(),
     * cleared by stop() and release(), and read back by positStarted().
     */
    private boolean mStarted = false;
    private boolean mPrePared = false;
    /**
     * Reset to true by setMedia and positCompletion; while false, no pause request is made and
     * corner, clock and scene lists are completed without being requested.
     */
    private boolean isImageAdEnable = true;

    /**
     * Preload fields are only stored and returned by their accessors here; getPreloadHeaderAD
     * substitutes an empty list for null.
     */
    private boolean mPreloadHeaderCompleted = false;
    private ADList mPreloadHeaderAD;

    private final IContextProvider mContext;
    private final IADMonitor mCallback;
    private WorkHandler mWorkHandler;

    /* request tasks */
    private ADGroupTask mGroupTask;
    /**
     * Each task is kept so it can be cancelled; resetTasks cancels and clears these six before new
     * requests or on reset.
     */
    private ADGroupTask mHeaderTask;
    private ADDetailTask mPauseTailTask;
    private ADDetailTask mMiddleTask;
    private ADDetailTask mClockTask;
    private ADDetailTask mCornerTask;
    private ADDetailTask mSceneTask;

    /**
     * One thread for all instances, started in the static block below, so every manager's
     * WorkHandler runs on the same looper.
     */
    private static final HandlerThread adThread = new HandlerThread("ad_manager_thread");

    /**
     * Header AD callback.
     */
    private final IADDataCallback mHeaderCallback = new IADDataCallback<MediaInfo, ADGroup>() {
        @Override
        public void onFinish(MediaInfo tag, ADGroup ad, MediaInfo media) {
            LogUtil.i(TAG, "ad group callback: group = ", ad, ", m3u8 proxy media = ", media);
            // tag is the media the request was made for; a mismatch means setMedia switched media
            // while the request was running, so the stale group is ignored.
            if (!mMedia.equals(tag)) {
                LogUtil.e(TAG, "ad group prepared, but media has changed: media = ", mMedia.tagString(), ", tag = ", tag.tagString());
                return;
            }
            ADGroup group = mADGroup;
            // The group is updated in place because mADGroup is final and is the same object
            // handed out by getADGroup.
            group.set(ad);

            VideoADList header = group.header;
            // An empty header counts as not prepared, but it is still passed to notifyNeedShowAD,
            // which forwards it only when started.
            header.prepared(header.size() > 0);
            notifyNeedShowAD(header);
        }
    };

    /**
     * AD time list callback: copies the middle, clock, corner and scene lists into the current group.
     */
    private final IADDataCallback mADTimeListCallback = new IADDataCallback<MediaInfo, ADGroup>() {
        @Override
        public void onFinish(MediaInfo tag, ADGroup ad, MediaInfo proxy) {
            LogUtil.i(TAG, "adTimeList callback: group = ", ad, ", m3u8 proxy media = ", proxy);
            if (!mMedia.equals(tag)) {
                LogUtil.e(TAG, "adTimeList prepared, but media has changed: media = ", mMedia.tagString(), ", tag = ", tag.tagString());
                return;
            }
            if (ad == null) {
                LogUtil.e(TAG, "adTimeList group is null");
                return;
            }
            ADGroup group = mADGroup;
            // Once the time list is marked prepared, later callbacks leave the existing lists
            // untouched.
            if (group.isPreparedADTimeList()) {
                return;
            }
            // Each list is cleared before copying so a repeated callback cannot leave duplicate
            // entries.
            group.middles.clear();
            group.middles.addAll(ad.middles);
            group.clocks.clear();
            group.clocks.addAll(ad.clocks);
            group.corners.clear();
            group.corners.addAll(ad.corners);
            group.scenes.clear();
            group.scenes.addAll(ad.scenes);
        }
    };

    /**
     * Pause and tail AD detail callback.
     */
    private final IADDataCallback mPauseTailCallback = new IADDataCallback<MediaInfo, ADList>() {

        @Override
        public void onFinish(MediaInfo tag, ADList ad, MediaInfo proxy) {
            // show is true here, so pause and tail details are shown as soon as they arrive;
            // middle, clock, corner and scene lists instead wait for matchShow on a later position
            // update.
            detailCallback(tag, ad, proxy, true);
        }
    };

    /**
     * Middle/Corner/Clock/Scene AD detail callback.
     */
    private final IADDataCallback mDetailCallback = new IADDataCallback<MediaInfo, ADList>() {
        @Override
        public void onFinish(MediaInfo tag, ADList ad, MediaInfo proxy) {
            detailCallback(tag, ad, proxy, false);
        }
    };

    static {
        // Started once at class load; the constructor needs the running thread's looper.
        adThread.start();
    }


    public static HandlerThread getAdHandlerThread() {
        LogUtil.i(TAG, "juthread->ad>getAdHandlerThread:", adThread.getThreadId());
        return adThread;
    }


    public ADManager(IContextProvider context, IADMonitor adMonitor) {
        if (context == null || adMonitor == null) {
            throw new IllegalArgumentException("context or callback is null.");
        }

        mContext = context;
        mCallback = adMonitor;
        // The handler holds the manager weakly, so queued messages do not keep a discarded manager
        // alive.
        mWorkHandler = new WorkHandler(adThread.getLooper(), this);

        mADConfig = new ADConfig();
        mMedia = new MediaInfo();
        mADGroup = new ADGroup();
        // The config load is asynchronous, so a setMedia call right after construction can run
        // before initEnv has filled mADConfig.
        init();
    }

    private void init() {
        mWorkHandler.initEnv();

        LogUtil.i(TAG, "featureCode = ", Tools.getFeatureCode(), ", deviceId = ", Tools.getDeviceId());
    }

    private void initEnv() {
        mADConfig.set(ADHelper.getADConfig(mContext.getContext()));
    }

    /**
     * Sets the media to play and starts the header AD request when needed.
     * Returns true if a header AD request was started.
     */
    public boolean setMedia(MediaInfo media) {
        LogUtil.i(TAG, "setMedia called: ", media);
        isImageAdEnable = true;
        if (media == null || !com.ju.video.util.Tools.isValidMedia(media)) {
            // Invalid or null media clears the current media and cancels all ad work; no request
            // is started.
            mMedia.set(null);
            resetADGroup();
            return false;
        }
        // Same media outside continuous play: try to reuse the cached header AD
        if (!TextUtils.equals(mMedia.getExtra("preloadScene"), "continuousPlay") && mMedia.equals(media)) {
            VideoADList header = mADGroup.header;
            if (header == null) {
                LogUtil.i(TAG, "header is null, use default");
                // A placeholder empty header lets the checks below run when the group has no
                // header list.
                header = new VideoADList(0);
            }
            if (checkCompletedAD(header)) {
                LogUtil.d(TAG, "media equals --> check header completed --> go normal video");
                return false;
            }
            if (header.isValid()) {
                LogUtil.d(TAG, "media equals --> check header not complete, but valid --> exec group task with cache");
                resetTasks();
                // The group task is given a copy of the current group as its cache and is tagged
                // with mMedia, which equals media here, so mHeaderCallback accepts the result.
                mHeaderTask = new ADGroupTask(mContext.getContext(), mHeaderCallback, mMedia, new ADGroup(mADGroup));
                mHeaderTask.setIsHeader(true);
                mHeaderTask.exec(mADConfig.getRequestTimeout(0));
                return true;
            }
            LogUtil.i(TAG, " media equals -->check header not complete,valid --> set request time 0");
            // Stored request time for type 0 is overwritten with 0, then control falls through to
            // a fresh request as if the media had changed.
            mADConfig.saveRequestTime(0, 0);
        }

        LogUtil.d(TAG, "media changed --> reset group --> exec group task");
        // mMedia must be set before the task starts, because its callback compares the returned
        // tag against mMedia.
        mMedia.set(media);

        resetADGroup();
        if (!adEnable(media, 0)) {
            return false;
        }

        mHeaderTask = new ADGroupTask(mContext.getContext(), mHeaderCallback, media);
        mHeaderTask.setIsHeader(true);
        // The media's own headerRequestTimeout can only raise the timeout: with an extra of "300"
        // and a configured 500, max(300, 500) gives 500; with "800", it gives 800.
        int timeout = Math.max(com.ju.video.util.Tools.parseInt(media.getExtra("headerRequestTimeout"),
             mADConfig.getRequestTimeout(0)),  mADConfig.getRequestTimeout(0));
        LogUtil.i("media equals --> timeout=", timeout);
        mHeaderTask.exec(timeout);

        // Request times are recorded only when a header request was really started.
        mADConfig.saveRequestTime(0);
        mADConfig.saveHeaderADRequestTime();
        HeaderADStat.getInstance(mContext.getContext()).setPositiveInfo(media);
        return true;
    }

    /**
     * Checks whether an AD of the given request type may be requested for the media.
     */
    boolean adEnable(MediaInfo media, int type) {
        if (testDisableAD()) {
            LogUtil.e(TAG, "test disable ad.");
            return false;
        }

        if (!checkADScene(media, type)) {
            return false;
        }
        if (!checkTemPlateScene(media)) {
            return false;
        }
        if (!checkADConfig(media, type)) {
            return false;
        }

        // Reached only with non-null media, because checkADScene already returned false for null.
        if (checkLocalMedia(media)) {
            return false;
        }

        if (media != null && media.disableAD) {
            LogUtil.i(TAG, " adEnable media disableAD return");
            return false;
        }

        return true;
    }

    /**
     * Returns true if the media is local or a TV source, which do not support ADs.
     */
    private boolean checkLocalMedia(MediaInfo media) {
        // Local media (isLocal 1) and the TVSOURCE license both count as local, which blocks every
        // ad request routed through adEnable, pause and time-list requests included.
        if (media.isLocal == 1) {
            LogUtil.d(TAG, "media is local media, not support ad.");
            return true;
        }
        if ("TVSOURCE".equals(media.license)) {
            return true;
        }
        return false;
    }

    private boolean checkADScene(MediaInfo media, int type) {
        if (media == null) {
            return false;
        }

        if (media.isAudio) {
            LogUtil.w(TAG, "media is audio, not support ad.");
            return false;
        }

        // Carousel VOD media blocks middle (1) and tail (2) requests but still allows the header
        // (0).
        if (media.isCarouselVodVideo() && (type == 1 || type == 2)) {
            LogUtil.w(TAG, "media is carousel vod video, not support ad.");
            return false;
        }

        // This license blocks header, middle and tail requests alike.
        if (TextUtils.equals(media.license, "BILI")
             && (type == 0
                || type == 1
                || type == 2)) {
            LogUtil.w(TAG, "media is bili video media, not support ad.");
            return false;
        }

        if (media.scene == 33 || media.scene == 37 || media.scene == 38) {
            LogUtil.i(TAG, "ad is disable in feeds");
            return false;
        }

        return true;
    }

    private boolean checkTemPlateScene(MediaInfo media) {
        String template = media.getExtra("optNumber");
        LogUtil.d(TAG, "playTemplate:", template);
        // A null or absent template passes; only the two listed template values block ads.
        return !TextUtils.equals(template, "108") && !TextUtils.equals(template, "193");
    }

    private boolean checkADConfig(MediaInfo media, int type) {
        if (media == null) {
            return false;
        }

        if (mADConfig.disable(media.license)) {
            LogUtil.w(TAG, "ad is disable: ", media.license);
            return false;
        }

        if (media.scene == 34) {
            LogUtil.w(TAG, "ad is disable in SCENE_AI_LB");
            return false;
        }


        if (mADConfig.requestLimit(type)) {
            LogUtil.w(TAG, "ad request is limited.");
        }

        // Header requests are dropped on the listed devices only when the config also asks to
        // limit header ads.
        if (type == 0
             && mADConfig.requestLimitHeaderAD()
             && (Device.isHi3751v351() || Device.isMSD348()
             || Device.isHIS551() || Device.isT950S())) {
            LogUtil.i(TAG, "H351 msd348 h551 do not request ad");
            return false;
        }
        if (media != null) {
            // An empty or null episodeId blocks every request type.
            if (TextUtils.isEmpty(media.episodeId)){
                LogUtil.w(TAG, "ad is disable,episodeId is empty");
                return false;
            }
        }

        if (media != null) {
            if (TextUtils.isEmpty(media.episodeId)){
                LogUtil.w(TAG, "ad is disable,episodeId is empty");
                return false;
            }
        }

        return true;
    }

    /**
     * Clears the group, cancels the detail and header tasks and removes any queued time-list
     * message, so a pending first-frame request for the old media never runs.
     */
    private void resetADGroup() {
        LogUtil.d(TAG, "resetADGroup --");
        mADGroup.reset();
        resetTasks();
        mWorkHandler.cancelADTimeList();
    }

    private void resetTasks() {
        resetTask(mHeaderTask);
        mHeaderTask = null;
        resetTask(mPauseTailTask);
        mPauseTailTask = null;
        resetTask(mMiddleTask);
        mMiddleTask = null;
        resetTask(mClockTask);
        mClockTask = null;
        resetTask(mCornerTask);
        mCornerTask = null;
        resetTask(mSceneTask);
        mSceneTask = null;
    }

    private boolean checkCompletedAD(ADList ad) {
        // An ad counts as done only when it has detail and is completed, so a completed list that
        // never received detail is requested again.
        boolean ret = ad != null && ad.hasDetail() && ad.isCompleted();
        LogUtil.d(TAG, "checkCompletedAD: result = ", ret, ", ad = ", ad);
        return ret;
    }

    public void start() {
        LogUtil.d(TAG, "----------- start");
        mStarted = true;
    }

    public void stop() {
        LogUtil.d(TAG, "----------- stop");
        mStarted = false;
        mPrePared = false;
        // stop() and release() have the same effect: both clear the flags and reset the group.
        resetADGroup();
    }

    public void release() {
        LogUtil.d(TAG, "----------- release");
        mStarted = false;
        mPrePared = false;
        resetADGroup();
    }

    /**
     * Handles state changes of the PATCH AD player and marks finished ADs as completed.
     */
    public void adPatchInfoChanged(ADInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        int state = adInfo.state;
        LogUtil.d(TAG, "-- adPatchInfoChanged: state = ", com.ju.video.util.Tools.getADStateString(state), ", adInfo = ", adInfo);
        // Only the PATCH player's reports are handled, and only states 14 and 15 mark anything
        // finished.
        if (!TextUtils.equals(adInfo.license, "PATCH")) {
            return;
        }
        if (state == 14 || state == 15) {
            handleHiADCompleted(adInfo);
        }
    }

    private void handleHiADCompleted(ADInfo adInfo) {
        int type = adInfo.type;
        int state = adInfo.state;
        int duration = adInfo.duration;
        int position = adInfo.position;
        LogUtil.d(TAG, "handleHiADCompleted -- type = ", com.ju.video.util.Tools.getADTypeString(type));
        switch (type) {
            case 0:
            case 1:
                // A type 1 list is always completed here; a type 0 list only when state is 15 or
                // the play ratio passes checkPositionComplete.
                if (state == 15 || checkPositionComplete(duration, position) || type == 1) {
                    completeFlag();
                }
                break;
            case 2:
                // Type 2 drops the whole group and cancels all tasks instead of flagging a single
                // list.
                resetADGroup();
                break;
            default:
                LogUtil.w(TAG, "handleHiADCompleted: do nothing");
                break;
        }
    }

    private boolean checkPositionComplete(int duration, int position) {
        float r = 0;
        if (position > 0 && duration > 0) {
            r = position * 1.0f / duration;
        }
        LogUtil.d(TAG, "checkPositionComplete -- position = ", position, ", duration = ", duration, ", r = ", r);
        // A zero or negative position or duration gives r = 0, which never completes. With
        // duration 6000 and position 5000, r is about 0.83, and the short-ad rule (≤ 8000, r ≥
        // 0.8) completes it. With duration 20000 and position 17000, r is 0.85, which is below
        // 0.9, so it does not.
        return r >= 0.9 || (duration <= 8000 && r >= 0.8);
    }

    /**
     * Marks the latest shown video AD as completed.
     */
    private void completeFlag() {
        ADList ad = mLatestVideoAD;
        if (ad != null) {
            LogUtil.d(TAG, "completeFlag really : latest ad type = ", com.ju.video.util.Tools.getADTypeString(ad.adType));
            ad.complete();
            // flagState is given the same list object that was shown, so the group can record its
            // completed state.
            mADGroup.flagState(ad);
        }
    }

    /**
     * Requests the AD time list once the first frame of the media has started.
     */
    public void positFirstFrameStart() {
        // mMedia is a final, non-null object, so checkLocalMedia can read it even after
        // setMedia(null).
        if (mADGroup.isPreparedADTimeList() || checkLocalMedia(mMedia)) {
            return;
        }
        // Posted to the ad thread; WorkHandler removes any still-queued request first, so rapid
        // calls cause one request.
        mWorkHandler.getADTimeList();
    }

    private void getADTimeList() {
        mGroupTask = new ADGroupTask(mContext.getContext(), mADTimeListCallback, mMedia);
        mGroupTask.exec(5000, 1);
    }


    public void setImageAdEnable(final boolean enable) {
        LogUtil.i(TAG, "setImageAdEnable = ", enable);
        this.isImageAdEnable = enable;
    }


    /**
     * Requests the pause AD when the player pauses and cancels it when playback resumes.
     */
    public void positStateChanged(int state, ErrorInfo err) {
        LogUtil.d(TAG, "-- positStateChanged: state = ", com.ju.video.util.Tools.getPlayerStateString(state), ", err = ", err);
        if (state == 6) {
            // Any running pause or tail request is cancelled both before a new pause request and
            // on resume.
            resetTask(mPauseTailTask);
            if (!isImageAdEnable || isActivityFinishing() || checkLocalMedia(mMedia)) {
                LogUtil.w(TAG, "positStateChanged STATE_PAUSED, isImageAdEnable = ", isImageAdEnable);
                return;
            }
            // The group's pause list is filled through mPauseTailCallback, which shows it as soon
            // as detail arrives.
            mPauseTailTask = new ADDetailTask(mContext.getContext(), mPauseTailCallback, mADGroup.pause, mMedia);
            mPauseTailTask.exec(mADConfig.getRequestTimeout(3));
        } else if (state == 5) {
            resetTask(mPauseTailTask);
            ImageADList ad = mADGroup.pause;
            // Cancellation is sent only for a valid pause list, and only when started.
            if (ad.isValid()) {
                notifyNeedCancelAD(ad);
            }
        }
    }

    /**
     * Prepares ADs that are near and shows ADs that match the current play position.
     */
    public void positPositionChanged(int position, int duration) {
        // Each tick builds two TS values, kind 2 from the SDK clock and kind 1 from the play
        // position; the group uses both to find near and matching lists.
        long ts = SystemTime.currentTimeMillisFromHiSDK();

        TS now = new TS(2, ts);
        TS cur = new TS(1, position);

        // Preparation runs before matching; a list whose request starts on this tick is shown on a
        // later tick, once its detail has arrived and marked it prepared.
        nearPrepare(now, cur);
        matchShow(now, cur);
    }

    private boolean isActivityFinishing() {
        Context context = mContext.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                LogUtil.w(TAG, "activity is finishing.");
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the detail request for AD lists that are near and not yet handled.
     */
    private void nearPrepare(TS now, TS prepare) {
        boolean completed, preparing, prepared;
        for (ADList ad : mADGroup.near(now, prepare).values()) {
            completed = ad.isCompleted();
            preparing = ad.isPreparing();
            prepared = ad.isPrepared();
            LogUtil.d(TAG, "nearPrepare: adType = ", com.ju.video.util.Tools.getADTypeString(ad.adType),
                    ", completed = ", completed, ", preparing = ", preparing, ", prepared = ", prepared);
            // Lists that are completed, preparing or prepared are skipped, so each near list
            // starts at most one request.
            if (completed || preparing || prepared) {
                continue;
            }
            prepareGetADDetail(ad);
        }
    }

    /**
     * Shows prepared AD lists that match the current time and are not completed.
     */
    private void matchShow(TS now, TS show) {
        boolean completed;
        for (ADList ad : mADGroup.match(now, show).values()) {
            // Matched lists whose detail has not arrived yet are skipped until a later tick.
            if (ad != null && ad.isPrepared()) {
                completed = ad.isCompleted();
                LogUtil.d(TAG, "matchShow: completed = ", completed, ", ad = ", ad);
                if (!completed) {
                    notifyNeedShowAD(ad);
                }
            }
        }
    }

    private void prepareGetADDetail(ADList ad) {
        if (ad == null) {
            return;
        }
        LogUtil.d(TAG, "prepare near ad: ", ad);
        // Marking the list preparing before the request stops nearPrepare from requesting it again
        // on the next position update.
        ad.prepare();
        switch (ad.adType) {
            case 1:
                // Middle lists go through adEnable with type 1 and a fixed 5000 timeout; a
                // disabled list is completed so it is never requested again.
                resetTask(mMiddleTask);
                if (adEnable(mMedia, 1)) {
                    mMiddleTask = new ADDetailTask(mContext.getContext(), mDetailCallback, ad, mMedia);
                    mMiddleTask.exec(5000);
                } else {
                    ad.complete();
                }
                break;
            case 4:
                // Corner, clock and scene requests depend only on isImageAdEnable and not on
                // adEnable, each with its own configured timeout.
                if (isImageAdEnable) {
                    resetTask(mCornerTask);
                    mCornerTask = new ADDetailTask(mContext.getContext(), mDetailCallback, ad, mMedia);
                    mCornerTask.exec(mADConfig.getRequestTimeout(4));
                } else {
                    LogUtil.d(TAG, "prepareGetADDetail AD_TYPE_CORNER isImageAdEnable is false");
                    ad.complete();
                }
                break;
            case 5:
                if (isImageAdEnable) {
                    resetTask(mClockTask);
                    mClockTask = new ADDetailTask(mContext.getContext(), mDetailCallback, ad, mMedia);
                    mClockTask.exec(mADConfig.getRequestTimeout(5));
                } else {
                    LogUtil.d(TAG, "prepareGetADDetail AD_TYPE_CLOCK isImageAdEnable is false");
                    ad.complete();
                }
                break;
            case 6:
                if (isImageAdEnable) {
                    resetTask(mSceneTask);
                    mSceneTask = new ADDetailTask(mContext.getContext(), mDetailCallback, ad, mMedia);
                    mSceneTask.exec(mADConfig.getRequestTimeout(6));
                } else {
                    LogUtil.d(TAG, "prepareGetADDetail AD_TYPE_SCENE isImageAdEnable is false");
                    ad.complete();
                }
                break;
            default:
                // An unknown type stays marked preparing, so it is neither requested nor shown
                // later.
                LogUtil.e(TAG, "invalid ad type when get ad detail: ", com.ju.video.util.Tools.getADTypeString(ad.adType));
                break;
        }
    }

    /**
     * Requests the tail AD when playback completes.
     */
    public void positCompletion() {
        LogUtil.d(TAG, "positCompletion -- exec tail task");
        isImageAdEnable = true;
        resetTasks();
        // Completed flags are cleared before the tail request, with all running tasks already
        // cancelled.
        unflagCompleted();

        // When tail ads are disabled, an empty tail list is passed through the same callback as a
        // real reply. mMedia is used as the tag so the media check passes, and the PATCH-licensed
        // proxy is set on the list.
        if (!adEnable(mMedia, 2)) {
            LogUtil.d(TAG, "positCompletion -- exec tail task");
            MediaInfo tagMedia = new MediaInfo();
            tagMedia.license = "PATCH";
            mPauseTailCallback.onFinish(mMedia, new VideoADList(2), tagMedia);
            return;
        }

        mPauseTailTask = new ADDetailTask(mContext.getContext(), mPauseTailCallback, mADGroup.tail, mMedia);
        mPauseTailTask.exec(mADConfig.getRequestTimeout(2));
    }

    public boolean supportTailAd() {
        return adEnable(mMedia, 2);
    }

    private void unflagCompleted() {
        LogUtil.d(TAG, "unflagCompleted --");
        mADGroup.unflagCompleted();
    }

	/*--------------------------------------------------------------------------------*/

    public void notifyNeedShowAD(ADList ad) {
        LogUtil.d(TAG, "notifyNeedShowAD -- ad: ", ad, ", started = ", mStarted);
        // Nothing reaches the monitor before start(). Lists with mediaType 1 are remembered for
        // completion, and lists with mediaType 2 are removed from the group after showing so they
        // are not matched again.
        if (mStarted) {
            mCallback.onNeedShowAD(ad);
            if (ad.mediaType == 1) {
                recordLatestAd(ad);
            } else if (ad.mediaType == 2) {
                showedRemove(ad);
            }
        }
    }

    /**
     * The same as notifyNeedShowAD, but it forwards regardless of mStarted.
     */
    public void notifyNeedShowTailAD(ADList ad) {
        LogUtil.i(TAG, "notifyNeedShowAD -- ad: ", ad, ", started = ", mStarted);
        mCallback.onNeedShowAD(ad);
        if (ad.mediaType == 1) {
            recordLatestAd(ad);
        } else if (ad.mediaType == 2) {
            showedRemove(ad);
        }
    }

    private void recordLatestAd(ADList ad) {
        LogUtil.d(TAG, "recordLatestAd -- ad: ", ad);
        mLatestVideoAD = ad;
    }

    private void showedRemove(ADList ad) {
        boolean removed = mADGroup.remove(ad);
        LogUtil.d(TAG, "-- showedRemove: type = ", com.ju.video.util.Tools.getADTypeString(ad.adType), ", ret = ", removed);
    }

    private void notifyNeedCancelAD(ADList ad) {
        if (mStarted) {
            mCallback.onNeedCancelAD(ad);
        }
    }

	/*--------------------------------------------------------------------------------*/

    private void resetTask(VideoTask task) {
        // Tasks already cancelled are left alone; null is accepted so callers can pass unset
        // fields.
        if (task != null && !task.isCancelled()) {
            task.cancelTask(true);
        }
    }

    private void detailCallback(MediaInfo tag, ADList ad, MediaInfo proxy, boolean show) {
        LogUtil.i(TAG, "ad detail callback: detail ad = ", ad, ", m3u8 proxy media = ", proxy);
        if (!mMedia.equals(tag)) {
            LogUtil.e(TAG, "ad list prepared, but media has changed: media = ", mMedia.tagString(), ", tag = ", tag.tagString());
            return;
        }

        // update looks for the group's list matching the reply; null means no list matched, and
        // the reply is dropped.
        ADList updated = mADGroup.update(ad);
        if (updated == null) {
            LogUtil.e(TAG, "ad detail callback, but return cause mADGroup.update null");
            return;
        }

        // Non-shown types with empty detail are completed so nearPrepare does not request them
        // again; pause and tail stay uncompleted.
        boolean hasDetail = ad.size() > 0;
        updated.prepared(hasDetail);
        if (!show && !hasDetail) {
            LogUtil.e(TAG, "ad detail size == 0, so just to complete state");
            updated.complete();
        }
        if (updated instanceof VideoADList) {
            ((VideoADList) updated).setMedia(proxy);
            doCheckMiddleAdCallback(updated);
        }
        if (show) {
            notifyNeedShowAD(updated);
        }
    }

    private void doCheckMiddleAdCallback(ADList ad) {
        try {

            // Only a valid, non-empty middle list (type 1) reaches onMiddleCallback; exceptions
            // from the monitor are logged so the rest of detailCallback still runs.
            boolean isValid = ad.isValid() && ad.size() > 0;
            LogUtil.i(TAG, "isValid = ", isValid, "  setADList ", ad);
            if (ad.adType == 1 && isValid) {
                mCallback.onMiddleCallback(ad);
            }

        } catch (Exception e) {
            LogUtil.i(TAG, "doCheckMiddleAdCallback  Exception = ", e);
        }
    }

    public void refreshMedia(MediaInfo media) {
        // Unlike setMedia, an invalid media is ignored here, and the group and tasks are not
        // reset.
        if (com.ju.video.util.Tools.isValidMedia(media)) {
            mMedia.set(media);
        }
    }
	/*--------------------------------------------------------------------------------*/

    private static final boolean testDisableAD() {
        LogUtil.d(TAG, "test disable ad property: ", SystemProperties.get("test.tag.disable_ad", "0"));
        // Any non-zero integer in the test.tag.disable_ad property turns off every request checked
        // through adEnable.
        return com.ju.video.util.Tools.parseInt(SystemProperties.get("test.tag.disable_ad", "0"), 0) != 0;
    }

    public void setPreviewLimit(boolean hasHeader, int limit) {
        // The limit is stored as a string extra only when there is a header and limit is positive;
        // the extras map is created if missing.
        if (mMedia != null && hasHeader && limit > 0) {
            if (mMedia.extras == null) {
                mMedia.extras = new ConcurrentHashMap<String, String>();
            }
            mMedia.extras.put("previewLimit", String.valueOf(limit));
        }
    }

    private static class WorkHandler extends Handler {
        private static final int MSG_INIT_ENV = 1;
        private static final int MSG_GET_AD_TIME_LIST = 2;

        private WeakReference<ADManager> ref;

        public WorkHandler(Looper looper, ADManager manager) {
            super(looper);
            ref = new WeakReference<ADManager>(manager);
        }

        private void initEnv() {
            sendEmptyMessage(MSG_INIT_ENV);
        }

        public void getADTimeList() {
            // Removing the queued message first keeps at most one time-list request pending.
            cancelADTimeList();
            sendEmptyMessage(MSG_GET_AD_TIME_LIST);
        }

        public void cancelADTimeList() {
            removeMessages(MSG_GET_AD_TIME_LIST);
        }

        @Override
        public void handleMessage(Message msg) {
            // The manager may be collected while messages are queued; such messages are dropped.
            ADManager manager = ref.get();
            if (manager == null) {
                LogUtil.e(TAG, "handleMessage, return cause ref get null");
                return;
            }
            LogUtil.d(TAG, "handleMessage = ", getWhatString(msg.what));
            switch (msg.what) {
                case MSG_INIT_ENV:
                    manager.initEnv();
                    break;
                case MSG_GET_AD_TIME_LIST:
                    manager.getADTimeList();
                    break;
                default:
                    LogUtil.e(TAG, "unknown msg do nothing");
                    break;
            }
        }

        private String getWhatString(int what) {
            switch (what) {
                case MSG_INIT_ENV:
                    return "MSG_INIT_ENV";
                default:
                    return "MSG_UNKNOWN";
            }
        }
    }

    public ADGroup getADGroup() {
        return mADGroup;
    }

    public boolean positStarted() {
        return mPrePared;
    }

    public void prepare() {
        mPrePared = true;
    }

    public boolean isPreloadHeaderCompleted() {
        return mPreloadHeaderCompleted;
    }

    public void setPreloadHeaderCompleted(final boolean usePreloadsHeaderAD) {
        this.mPreloadHeaderCompleted = usePreloadsHeaderAD;
    }

    public ADList getPreloadHeaderAD() {
        // Never returns null: when nothing was stored, a new list is built with arguments 0 and 1.
        return mPreloadHeaderAD == null ? new ADList(0, 1) : mPreloadHeaderAD;
    }

    public void setPreloadHeaderAD(final ADList preloadHeaderAD) {
        this.mPreloadHeaderAD = preloadHeaderAD;
    }

    public int getHeaderTimeout() {
        return mADConfig != null ? mADConfig.getRequestTimeout(0) : 500;
    }

    public int getTailTimeout() {
        return mADConfig != null ? mADConfig.getRequestTimeout(2) : 500;
    }

    public void cancelHeader() {
        // The header task is cancelled but its reference is kept; resetTasks clears it later.
        if (null != mHeaderTask) {
            mHeaderTask.cancelTask(true);
        }
    }
}
