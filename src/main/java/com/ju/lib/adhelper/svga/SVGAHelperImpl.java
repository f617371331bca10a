/*
 * Attaches an animated SVGA view to an ad poster when the ad's ext JSON describes one, and decides
 * when that animation may play. addSVGAView reads the ext JSON on a worker thread, then posts to
 * the caller's handler to create the SVGAImageView, show a thumbnail and call checkStartAnim.
 * checkStartAnim waits on the listener's STR and scroll state, then schedules parse, which uses a
 * static URL-keyed soft-reference cache or parses on a worker thread before handleParserComplete
 * sets the drawable. Focus, exposure and poster-drawn events then start or stop playback through
 * the shared flags and delayed runnables on the same handler.
 */
package com.ju.lib.adhelper.svga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdDataUtils;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.admanager.bean.AdSVGABean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Each instance serves one ad view: addSVGAView accepts one call per instance, and releaseRes
 * drops the view so later events find it null and return early.
 */
public class SVGAHelperImpl implements SVGACallback {

    private static final String TAG = "SVGAHelperImpl";

    /**
     * Stays null until handleAddViewInMainThread runs, and becomes null again in releaseRes;
     * nearly every method checks it first, so callbacks that arrive late do nothing.
     */
    private SVGAImageView mSVGAImageView;
    private final AdContentInfo mAdContentInfo;
    private AdSVGABean mAdSVGABean;
    private Context mContext;
    private final Handler mHandler;

    /**
     * True once a drawable has been set; it selects the "play now" branch over the "parse first"
     * branch in checkStartAnim, onFocusChanged and onPosterDrawn.
     */
    private boolean isSVGAParseSuccess = false;
    /**
     * Set before the parameters are checked, so a rejected first call still blocks every later
     * addSVGAView call on this instance.
     */
    private boolean isAlreadyAddView = false;
    /**
     * Set by parse before the cache lookup and cleared by handleParserComplete, onError or a
     * caught exception; while true, checkStartAnim and focus gain do nothing, so two parses never
     * run at once.
     */
    private boolean isSVGAParseInProgress = false;
    // 失去焦点后的短时间内，禁止 poster 绘制时触发动画播放
    private boolean isDisablePlayWhenPosterDrawn = false;
    // 标记一下view当前的获得焦点状态
    private boolean isCurrentHasFocus = false;
    // 资源共用，使用缓存
    private static final Map<String, SoftReference<SVGAVideoEntity>> sSVGAEntityCache = new ConcurrentHashMap<>();
    /**
     * With a null listener every tier query returns false, so the instance acts as a mid device
     * whose STR animation never completes, and checkStartAnim keeps rescheduling itself every 500
     * ms without parsing.
     */
    private ISVGAListener mSVGAListener;
    /**
     * Delay in milliseconds before mPlayRunnable runs; each caller removes the pending copy first,
     * so several triggers inside 500 ms still give one start.
     */
    private static final long START_DELAY = 500;
    /**
     * Passed to setLoops in handleAddViewInMainThread, so each start plays the animation twice
     * before onFinished rewinds it.
     */
    private static final int LOOP_NUM = 2; // 循环次数

    /**
     * Computed once in the constructor and appended to log lines, so output from several instances
     * sharing a handler can be told apart.
     */
    private final int mCurrentHashCode;

    /**
     * 解除 poster 绘制时的播放禁止
     */
    private final Runnable mResetPlayRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "mResetPlayRunnable.run()---set isDisablePlayWhenPosterDrawn false-->>", mCurrentHashCode);
            // Posted 200 ms after focus is lost; until it runs, onPosterDrawn will not schedule
            // playback.
            isDisablePlayWhenPosterDrawn = false;
        }
    };

    private final Runnable mCheckAnimRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "mCheckAnimRunnable run()");
            // Passes true as the focus state, so a mid device that has lost focus since the
            // recheck was scheduled still gets past the focus gate.
            checkStartAnim(true);
        }
    };

    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSVGAImageView != null) {
                LogUtil.i(TAG, "mPlayRunnable.run() startAnimation----->>", mCurrentHashCode);
                // Runs on the handler thread START_DELAY ms after being posted; the view may have
                // been released in between, hence the null check.
                mSVGAImageView.startAnimation();
            } else {
                LogUtil.e(TAG, "mPlayRunnable.run() mSVGAImageView is NULL");
            }
        }
    };

    private final Runnable mParseRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "mParseRunnable.run()----->>", mCurrentHashCode);
            // Posted by checkStartAnim with a 1000 ms delay once the STR animation is done and no
            // long scroll is active.
            parse(mContext);
        }
    };

    public SVGAHelperImpl(Context context, AdContentInfo adContentInfo, Handler handler, ISVGAListener listener) {
        // The hash is read in the constructor and cached in a final field, so log output for this
        // instance always carries the same tag.
        mCurrentHashCode = hashCode();
        LogUtil.i(TAG, "SVGAHelperImpl() ---constructor---->>", mCurrentHashCode);
        mSVGAListener = listener;
        mAdContentInfo = adContentInfo;
        mHandler = handler;
        mContext = context;
    }

    /**
     * Reads the ext JSON and tests its "type" member against "1"; optString turns a numeric 1 into
     * "1" as well, while a missing member, empty ext or malformed JSON (the exception is logged)
     * gives false.
     */
    public static boolean isSVGAType(AdContentInfo adContentInfo) {
        try {
            if (adContentInfo != null && !TextUtils.isEmpty(adContentInfo.getExt())) {
                JSONObject json = new JSONObject(adContentInfo.getExt());
                String type = json.optString("type");
                return "1".equals(type);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "isSVGAType() Exception");
        }
        return false;
    }

    /**
     * resId becomes the new view's id; the view is created only after the worker thread has parsed
     * the ext and the handler has run the posted task.
     */
    public void addSVGAView(final View view, final IAddSVGAViewListener listener, final int resId) {
        LogUtil.i(TAG, "addSVGAView() ====== start ======>>", mCurrentHashCode);
        if (isAlreadyAddView) {
            LogUtil.e(TAG, "addSVGAView() has already added");
            return;
        }
        isAlreadyAddView = true;
        if (checkParamsInValid(view, listener)) {
            LogUtil.e(TAG, "addSVGAView() invalid error");
            return;
        }
        // JSON parsing runs off the calling thread; the bean is written here and read later by
        // handler-thread code, so it must not be used until the posted task runs.
        new JuThread(new Runnable() {
            @Override
            public void run() {
                mAdSVGABean = null;
                try {
                    mAdSVGABean = JsonUtil1.fromJson(mAdContentInfo.getExt(), AdSVGABean.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "addSVGAView() Exception");
                }
                // Both url and aspectratio are required: url feeds parse and aspectratio feeds
                // getSVGAParams; a missing thumbnail is allowed.
                if (mAdSVGABean == null || TextUtils.isEmpty(mAdSVGABean.getUrl())
                        || TextUtils.isEmpty(mAdSVGABean.getAspectratio())) {
                    LogUtil.e(TAG, "addSVGAView() data is invalid, so return");
                    return;
                }
                // The handler was already checked in checkParamsInValid, so this else branch only
                // logs.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleAddViewInMainThread(view, listener, resId);
                        }
                    });
                } else {
                    LogUtil.e(TAG, "addSVGAView() mHandler is null, so return");
                }
            }
        }, "SVGAHelperImpl:addSVGAView").start();
    }

    // 在主线程中操作view相关
    private void handleAddViewInMainThread(View view, IAddSVGAViewListener listener, int resId) {
        // Null here means the aspect ratio could not be turned into a width and height, so no view
        // is created and the listener is never called.
        RelativeLayout.LayoutParams params = getSVGAParams(mAdSVGABean);
        if (params == null) {
            LogUtil.e(TAG, "addSVGAView() params is null, so return");
            return;
        }
        // Cleared again so that a new view never counts as parsed until handleParserComplete has
        // given it a drawable.
        isSVGAParseSuccess = false;
        mSVGAImageView = new SVGAImageView(mContext);
        mSVGAImageView.setId(resId);
        mSVGAImageView.setCallback(this);
        boolean isOnScreen = listener.isOnScreen();
        LogUtil.i(TAG, "addSVGAView() ------->>", mAdSVGABean.getUrl(),
                ", thumbnail---->>", mAdSVGABean.getThumbnail(), ", isOnScreen = ",
                isOnScreen, ", ext------>>", mAdContentInfo.getExt(), ", ------->>", mCurrentHashCode);

        // The listener places the view, so this class never touches the parent layout directly;
        // releaseRes uses IReleaseListener to remove it again.
        listener.onAddView(mSVGAImageView, params);

        // The loop count and thumbnail are applied after the view has been handed to the listener;
        // the 0 passed to Glide is the placeholder argument used as-is.
        mSVGAImageView.setLoops(LOOP_NUM);
        if (!TextUtils.isEmpty(mAdSVGABean.getThumbnail())) {
            GlideUtils.loadImageView(mContext, mAdSVGABean.getThumbnail(),
                    0, mSVGAImageView);
            LogUtil.i(TAG, "addSVGAView() loadImageView ------->>", mCurrentHashCode);
        }
        // Low-tier devices keep only the static thumbnail; no parse or animation is ever scheduled
        // for them from here.
        if (isLowPerformanceDevice()) {
            LogUtil.w(TAG, "addSVGAView() isLowPerformanceDevice, so return");
            return;
        }
        // High devices start only if the listener reports the view on screen, whatever the focus;
        // mid devices go straight to checkStartAnim, which returns unless isFocused is true.
        boolean isFocused = view.isFocused();
        // high
        if (isHighPerformanceDevice()) {
            if (isOnScreen) {
                checkStartAnim(isFocused);
            } else {
                LogUtil.w(TAG, "addSVGAView() isHighPerformanceDevice but is NOT OnScreen");
            }
        } else {
            // middle
            LogUtil.i(TAG, "addSVGAView() is middle device, isFocused=", isFocused, "------->>", mCurrentHashCode);
            checkStartAnim(isFocused);
        }
    }

    /**
     * 是否高级处理器
     */
    private boolean isHighPerformanceDevice() {
        // Tier and state queries all go to the listener, so the caller decides the device class
        // and the scrolling state.
        return mSVGAListener != null && mSVGAListener.isHighPerformanceDevice();
    }

    /**
     * 是否低级处理器
     */
    private boolean isLowPerformanceDevice() {
        return mSVGAListener != null && mSVGAListener.isLowPerformanceDevice();
    }

    private boolean isSTRAnimCompleted() {
        return mSVGAListener != null && mSVGAListener.isSTRAnimCompleted();
    }

    private boolean isLongScrollStatus() {
        return mSVGAListener != null && mSVGAListener.isLongScrollStatus();
    }

    /**
     * True means invalid; the ext string is only tested for emptiness here, and its content is
     * checked on the worker thread.
     */
    private boolean checkParamsInValid(View view, IAddSVGAViewListener listener) {
        return mAdContentInfo == null
                || TextUtils.isEmpty(mAdContentInfo.getExt())
                || mHandler == null
                || view == null
                || listener == null;
    }

    /**
     * Gates are tested in order: low tier, mid tier without focus, parse in progress, no view. A
     * parsed view is then played after START_DELAY, while an unparsed one waits for the STR
     * animation and any long scroll before parse is scheduled.
     */
    public void checkStartAnim(boolean isFocused) {
        LogUtil.i(TAG, "checkStartAnim() isSVGAParseInProgress = ", isSVGAParseInProgress,
                ", isSVGAParseSuccess = ", isSVGAParseSuccess,
                ", isFocused = ", isFocused, "------->>", mCurrentHashCode);
        if (isLowPerformanceDevice()) {
            LogUtil.w(TAG, "checkStartAnim() is low device, so return");
            return;
        }
        // Example: a mid device calling with isFocused false returns here, while a high device
        // passes through whatever the focus.
        if (!isHighPerformanceDevice() && !isFocused) {
            LogUtil.w(TAG, "checkStartAnim() is mid device But NOT focused, so return");
            return;
        }
        // A parse already running will call handleParserComplete, which itself decides whether to
        // start, so nothing more is queued here.
        if (isSVGAParseInProgress) {
            return;
        }
        if (mSVGAImageView == null) {
            LogUtil.e(TAG, "checkStartAnim() mSVGAImageView is NULL-------->>", mCurrentHashCode);
            return;
        }
        // Already parsed: if nothing is playing, any pending play is replaced by one 500 ms later,
        // and no new parse is started.
        if (isSVGAParseSuccess) {
            if (mSVGAImageView.isAnimating()) {
                LogUtil.w(TAG, "checkStartAnim() parse Success, isAnimating, so return-------->>", mCurrentHashCode);
                return;
            }
            LogUtil.i(TAG, "checkStartAnim() start anim delay " + START_DELAY
                    + "ms ---->>", mCurrentHashCode);
            mHandler.removeCallbacks(mPlayRunnable);
            mHandler.postDelayed(mPlayRunnable, START_DELAY);
            return;
        }
        if (mHandler == null) {
            LogUtil.e(TAG, "checkStartAnim() mHandler is NULL");
            return;
        }
        // While the STR animation is incomplete this re-runs every 500 ms through
        // mCheckAnimRunnable, with focus forced to true on each retry.
        if (!isSTRAnimCompleted()) {
            LogUtil.w(TAG, "checkStartAnim() isSTRAnimCompleted is False-------->>", mCurrentHashCode);
            mHandler.postDelayed(mCheckAnimRunnable, 500);
        }else {
            // During a long scroll the recheck waits the delay reported by AnimationController,
            // for example 300 ms if getFocusDelay returns 300, and no parse is scheduled.
            if (isLongScrollStatus()) {
                int delayTime = AnimationController.instance().getFocusDelay();
                LogUtil.w(TAG, "checkStartAnim() isLongScrollStatus, so delay "
                        + delayTime + "ms-------->>", mCurrentHashCode);
                mHandler.postDelayed(mCheckAnimRunnable, delayTime);
                return;
            }
            LogUtil.w(TAG, "checkStartAnim() delay 1s to parse, -------->>", mCurrentHashCode);
            // Removing first keeps at most one pending parse, so repeated checks inside a second
            // collapse into one parse 1000 ms after the last.
            mHandler.removeCallbacks(mParseRunnable);
            mHandler.postDelayed(mParseRunnable, 1000);
        }
    }

    /**
     * Runs on the handler thread from mParseRunnable; a cache hit finishes at once through
     * handleParserComplete, and a miss or a collected soft reference falls through to
     * parseInThread.
     */
    private void parse(Context context) {
        try {
            LogUtil.i(TAG, "parse() start------>>", mCurrentHashCode);
            if (mSVGAImageView == null) {
                LogUtil.e(TAG, "parse() start mSVGAImageView is NULL------>>", mCurrentHashCode);
                return;
            }

            if (mAdSVGABean == null) {
                LogUtil.e(TAG, "parse() mAdSVGABean is NULL");
                return;
            }
            // Set before the cache lookup so checkStartAnim and focus gain ignore new triggers
            // until the result is handled.
            isSVGAParseInProgress = true;
            final String url = mAdSVGABean.getUrl();
            // The cache is static and keyed by URL, so ads sharing one SVGA file reuse one parsed
            // entity; SoftReference lets the runtime reclaim it under memory pressure.
            if (sSVGAEntityCache.containsKey(url)) {
                LogUtil.i(TAG, "parse() sSVGAEntityCache containsKey ---->>", url,
                        " ------------>>", mCurrentHashCode);
                SoftReference<SVGAVideoEntity> entityCache = sSVGAEntityCache.get(url);
                // A key can remain after the runtime has cleared its entity; in that case the file
                // is parsed again and the put in onComplete replaces the empty reference.
                SVGAVideoEntity cachedEntity = entityCache != null ? entityCache.get() : null;
                if (cachedEntity != null) {
                    handleParserComplete(cachedEntity);
                    return;
                } else {
                    LogUtil.e(TAG, "parse() containsKey, but cachedEntity is NULL -------->>", mCurrentHashCode);
                }
            }
            parseInThread(context, url);
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "parse() Throwable----->>", mCurrentHashCode);
            // Clearing the flag here lets a later checkStartAnim try again after an unexpected
            // failure.
            isSVGAParseInProgress = false;
        }
    }

    /**
     * Starts SVGAParser from a new worker thread; the completion callbacks may arrive on any
     * thread, so onComplete routes its result back through the handler when needed.
     */
    private void parseInThread(final Context context, final String url) {
        new JuThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i(TAG, "parseInThread() start------>>", mCurrentHashCode);
                    SVGAParser parser = new SVGAParser(context);
                    // elapsedRealtime is monotonic, so costTime is the parse time in milliseconds;
                    // for example a start at 10000 and completion at 10350 gives 350.
                    final long startTime = SystemClock.elapsedRealtime();
                    parser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(final SVGAVideoEntity videoItem) {
                            final long costTime = SystemClock.elapsedRealtime() - startTime;
                            LogUtil.i(TAG, "parseInThread() onComplete----->>", mCurrentHashCode, ", costTime = ", costTime);
                            try {
                                // The success report is sent before the view check, so a parse
                                // that finishes after releaseRes is still reported but not shown.
                                reportSVGALog(true, costTime);
                                if (mSVGAImageView == null) {
                                    LogUtil.e(TAG, "parseInThread() onComplete, mSVGAImageView is NULL ------>>",
                                            mCurrentHashCode);
                                    return;
                                }
                                if (videoItem == null) {
                                    LogUtil.e(TAG, "parseInThread() onComplete, videoItem is NULL ------>>",
                                            mCurrentHashCode);
                                    return;
                                }
                                // Cached before the result is shown, so other instances with the
                                // same URL can use it even if showing it fails here.
                                sSVGAEntityCache.put(url, new SoftReference<>(videoItem));
                                // Compares against the main looper; if the callback is already on
                                // the main thread the result is handled at once, otherwise it is
                                // posted to mHandler.
                                if (isMainThread()) {
                                    handleParserComplete(videoItem);
                                } else if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleParserComplete(videoItem);
                                        }
                                    });
                                } else {
                                    LogUtil.e(TAG, "parseInThread() onComplete, mHandler is NULL ------>>",
                                            mCurrentHashCode);
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, e, "parseInThread() onComplete Exception ------>>",
                                        mCurrentHashCode);
                            }
                        }

                        @Override
                        public void onError() {
                            final long costTime = SystemClock.elapsedRealtime() - startTime;
                            LogUtil.i(TAG, "parseInThread() onError----->>", mCurrentHashCode, ", costTime = ", costTime);
                            // Cleared before reporting so a later focus or check event can start a
                            // new parse after a failed download or parse.
                            isSVGAParseInProgress = false;
                            reportSVGALog(false, costTime);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "parseInThread() Exception");
                    isSVGAParseInProgress = false;
                }
            }
        }, "SVGAHelperImpl:parseInThread").start();
    }

    /**
     * Must run on the handler thread, because it sets the drawable on the view and starts or stops
     * playback.
     */
    private void handleParserComplete(SVGAVideoEntity videoItem) {
        LogUtil.i(TAG, "handleParserComplete() ------>>", mCurrentHashCode);
        if (videoItem == null) {
            LogUtil.e(TAG, "handleParserComplete() videoItem is NULL ------>>", mCurrentHashCode);
            return;
        }
        if (mSVGAImageView == null) {
            LogUtil.e(TAG, "handleParserComplete() mSVGAImageView is NULL ------>>", mCurrentHashCode);
            return;
        }

        // The flags change only after both null checks pass, so a null entity or a released view
        // returns before parse success is recorded.
        isSVGAParseInProgress = false;
        isSVGAParseSuccess = true;
        SVGADrawable drawable = new SVGADrawable(videoItem);
        mSVGAImageView.setImageDrawable(drawable);
        // high
        if (isHighPerformanceDevice()) {
            LogUtil.i(TAG, "handleParserComplete() isHighPerformanceDevice, so startAnimation ------>>",
                    mCurrentHashCode);
            // High devices start as soon as the drawable is set, whatever the focus.
            mSVGAImageView.startAnimation();
        } else {
            // mid
            if (isCurrentHasFocus) {
                LogUtil.i(TAG, "handleParserComplete() is mid and has focus, so startAnimation ------>>",
                        mCurrentHashCode);
                mSVGAImageView.startAnimation();
            } else {
                LogUtil.w(TAG, "handleParserComplete() is middle device but is NOT isFocused ------>>",
                        mCurrentHashCode);
                // On a mid device without focus the animation is started and stopped straight
                // away, so the drawable is in place but nothing keeps playing until focus returns.
                mSVGAImageView.startAnimation();
                mSVGAImageView.stopAnimation();
            }
        }
    }

    /**
     * Width and height come from the aspect ratio through AdDataUtils; any exception is logged and
     * returns null, or returns params with only the margins set before the failure.
     */
    private RelativeLayout.LayoutParams getSVGAParams(AdSVGABean adSVGABean) {
        RelativeLayout.LayoutParams params = null;
        try {
            params = new RelativeLayout.LayoutParams(
                    AdDataUtils.getAspectratioWidth(adSVGABean.getAspectratio()),
                    AdDataUtils.getAspectratioHeight(adSVGABean.getAspectratio()));
            // Margins are set only for plain integer strings; a value such as "12px" is skipped,
            // and a digit string too large for int makes parseInt throw into the catch below.
            if (isInteger(adSVGABean.getLeftMargin())) {
                params.leftMargin = Integer.parseInt(adSVGABean.getLeftMargin());
            }
            if (isInteger(adSVGABean.getTopMargin())) {
                params.topMargin = Integer.parseInt(adSVGABean.getTopMargin());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getSVGAParams() Exception");
        }
        return params;
    }

    /**
     * 释放实例
     */
    public void releaseRes(IReleaseListener listener) {
        LogUtil.e(TAG, "releaseRes()----->>", mCurrentHashCode);
        // Stops and clears the drawable before the listener removes the view, then drops the
        // reference so every later callback takes its null branch.
        if (mSVGAImageView != null) {
            mSVGAImageView.stopAnimation();
            mSVGAImageView.setImageDrawable(null);
            if (listener != null) {
                listener.removeView(mSVGAImageView);
            }
            mSVGAImageView = null;
        }
        // 防止handler内存泄露
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // any posted by other code that shares it, not only this instance's runnables.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Stops only when something is playing; parse state and pending runnables are left as they
     * are.
     */
    public void stopAnimation() {
        if (mSVGAImageView != null && mSVGAImageView.isAnimating()) {
            LogUtil.i(TAG, "stopAnimation()");
            mSVGAImageView.stopAnimation();
        }
    }

    /**
     * 焦点变化：获得焦点时尝试播放，失去焦点时停止动画并短暂禁止 poster 绘制触发播放
     */
    public void onFocusChanged(boolean isCurrentHasFocus) {
        LogUtil.i(TAG, "onFocusChanged() gainFocus=", isCurrentHasFocus,
                ", isSVGAParseInProgress=", isSVGAParseInProgress, ", isSVGAParseSuccess=",
                isSVGAParseSuccess, "------->>", mCurrentHashCode);
        // Stored before the null and tier checks, so handleParserComplete sees the latest focus
        // even when this call returns early.
        this.isCurrentHasFocus = isCurrentHasFocus;
        if (mSVGAImageView == null) {
            LogUtil.e(TAG, "onFocusChanged() mSVGAImageView is NULL");
            return;
        }
        if (isLowPerformanceDevice()) {
            LogUtil.w(TAG, "onFocusChanged() isLowPerformanceDevice, so return");
            return;
        }
        try {
            // On focus gain a parsed, idle view plays after START_DELAY; an unparsed view goes
            // through checkStartAnim, and a parse in progress is left alone.
            if (isCurrentHasFocus) {
                if (isSVGAParseInProgress) {
                    LogUtil.w(TAG, "onFocusChanged() parse InProgress, so return");
                    return;
                }
                // Same play scheduling as checkStartAnim's parsed branch, repeated here so the
                // mid-tier focus gate does not apply.
                if (isSVGAParseSuccess) {
                    if (mSVGAImageView.isAnimating()) {
                        LogUtil.w(TAG, "onFocusChanged() parse Success, isAnimating, so return");
                        return;
                    }
                    if (mHandler == null) {
                        LogUtil.w(TAG, "onFocusChanged() parse Success, mHandler is NULL, so return");
                        return;
                    }
                    LogUtil.i(TAG, "onFocusChanged() start anim delay " + START_DELAY
                            + "ms ---->>", mCurrentHashCode);
                    mHandler.removeCallbacks(mPlayRunnable);
                    mHandler.postDelayed(mPlayRunnable, START_DELAY);
                    return;
                }
                checkStartAnim(true);
            } else {
                LogUtil.i(TAG, "onFocusChanged() stopAnimation() and isDisablePlayWhenPosterDrawn set true");
                if (mHandler != null) {
                    // The flag is raised before the reset runnable is queued, so for 200 ms after
                    // focus loss onPosterDrawn cannot restart playback; any play already pending
                    // is cancelled as well.
                    isDisablePlayWhenPosterDrawn = true;
                    mHandler.removeCallbacks(mResetPlayRunnable);
                    LogUtil.i(TAG, "onFocusChanged() --------mResetPlayRunnable------>>>delay 200ms");
                    mHandler.postDelayed(mResetPlayRunnable, 200);
                    mHandler.removeCallbacks(mPlayRunnable);
                }
                mSVGAImageView.stopAnimation();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "onFocusChanged() Exception");
        }
    }

    /**
     * 曝光时的处理：高级机上尚未添加 view 则通知添加，否则按焦点状态尝试播放动画
     */
    public void handleOnExpose(IExposeListener list, View view) {
        boolean isImageViewNull = mSVGAImageView == null;
        LogUtil.i(TAG, "handleOnExpose()----->>", mCurrentHashCode, ", isImageViewNull = ", isImageViewNull);
        // Only high devices react: with no view yet the listener is asked to add one, otherwise
        // playback is checked against the view's current focus.
        if (isHighPerformanceDevice()) {
            if (isImageViewNull) {
                if (list != null) {
                    list.onAddView();
                }
            } else {
                if (null != view) {
                    checkStartAnim(view.isFocused());
                } else {
                    LogUtil.e(TAG, "handleOnExpose() view is NULL");
                }
            }
        }
    }

    /**
     * 判断是不是一个数字
     */
    private static boolean isInteger(String value) {
        // Accepts an optional leading minus and digits only: "-12" passes, "+5", "3.0" and " 7"
        // fail.
        return !TextUtils.isEmpty(value) && value.matches("-?\\d+");
    }

    /**
     * SVGA打点上报
     *
     * @param isSuccess
     * @param costTime
     */
    private void reportSVGALog(boolean isSuccess, long costTime) {
        LogUtil.i(TAG, "reportSVGALog() isSuccess=", isSuccess, ", costTime=", costTime);
        // Reports the SVGA parse result for this ad: result type "1" or "0", duration as a
        // millisecond string, business type 8 as given, and the URL when the bean is set.
        if (mAdContentInfo == null) {
            LogUtil.e(TAG, "reportSVGALog() mAdContentInfo is NULL");
            return;
        }
        try {
            AdReportParam param = new AdReportParam();
            param.setAdCode(mAdContentInfo.getAdCode());
            param.setPolicyId(mAdContentInfo.getPolicyId());
            param.setAdId(mAdContentInfo.getAdId());
            param.setResultType(isSuccess ? "1" : "0");
            param.setDuration(String.valueOf(costTime));
            param.setBusinessType(8);
            param.setCommonAdLog(true);
            if (mAdSVGABean != null) {
                param.setUrl(mAdSVGABean.getUrl());
            }
            AdHelper.getInstance(mContext).reportLog(param);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportSVGALog() Exception");
        }
    }

    /**
     * poster 绘制后进入的逻辑
     */
    public void onPosterDrawn(boolean isFocused, IOnScreenListener listener) {
        LogUtil.i(TAG, "onPosterDrawn()----->>", mCurrentHashCode);
        if (mSVGAImageView == null) {
            LogUtil.e(TAG, "onPosterDrawn() mSVGAImageView is NULL");
            return;
        }
        // Once parsed, a redraw replays through the same tier and focus gates as checkStartAnim,
        // plus the 200 ms block after focus loss; before parsing, it only reloads the thumbnail.
        if (isSVGAParseSuccess) {
            if (listener == null || mHandler == null) {
                LogUtil.e(TAG, "onPosterDrawn() listener or handler is NULL");
                return;
            }
            boolean isOnScreen = listener.isOnScreen();
            LogUtil.i(TAG, "onPosterDrawn() isSVGAParseSuccess is true, isOnScreen=",
                    isOnScreen, ", isFocused=", isFocused);
            if (mSVGAImageView.isAnimating()) {
                LogUtil.w(TAG, "onPosterDrawn() isAnimating, so return-------->>", mCurrentHashCode);
                return;
            }
            // 低级机不播放
            if (isLowPerformanceDevice()) {
                LogUtil.w(TAG, "onPosterDrawn() is low device, so return");
                return;
            }
            // 高级机播放 或者 中级机获得焦点的时候播放
            if (!isHighPerformanceDevice() && !isFocused) {
                LogUtil.w(TAG, "onPosterDrawn() is mid device But NOT focused, so return");
                return;
            }
            // Set by onFocusChanged on focus loss and cleared by mResetPlayRunnable, so a redraw
            // caused by the focus change does not start the animation.
            if (isDisablePlayWhenPosterDrawn) {
                LogUtil.w(TAG, "onPosterDrawn() isDisablePlayWhenPosterDrawn is true, " +
                        "so return ---->>", mCurrentHashCode);
                return;
            }
            LogUtil.i(TAG, "onPosterDrawn() start anim delay " + START_DELAY +
                    "ms ---->>", mCurrentHashCode);
            mHandler.removeCallbacks(mPlayRunnable);
            mHandler.postDelayed(mPlayRunnable, START_DELAY);
        } else {
            // An unparsed view has no SVGA drawable yet, so the thumbnail is loaded again onto it.
            if (mAdSVGABean == null) {
                LogUtil.e(TAG, "onPosterDrawn() mAdSVGABean is NULL");
                return;
            }
            if (!TextUtils.isEmpty(mAdSVGABean.getThumbnail())) {
                GlideUtils.loadImageView(mContext, mAdSVGABean.getThumbnail(),
                        0, mSVGAImageView);
                LogUtil.i(TAG, "onPosterDrawn() loadImageView ------->>", mCurrentHashCode);
            }
        }
    }

    /**
     * True only when the calling thread's looper is the main looper; a worker thread without a
     * looper returns null and gives false.
     */
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---------SVGA callback ---------//
    @Override
    public void onFinished() {
        LogUtil.i(TAG, "onFinished()----->>", mCurrentHashCode);
        if (mSVGAImageView != null) {
            // After the LOOP_NUM plays end, the view is moved back to frame 0 without playing, so
            // it rests on the first frame.
            mSVGAImageView.stepToFrame(0, false);
        } else {
            LogUtil.e(TAG, "onFinished() mSVGAImageView is NULL");
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause()----->>", mCurrentHashCode);
    }

    @Override
    public void onRepeat() {
        LogUtil.i(TAG, "onRepeat()----->>", mCurrentHashCode);
    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    // ---------SVGA callback ---------//

    public interface IReleaseListener {
        /**
         * Called by releaseRes with the view so the owner can detach it from its parent.
         */
        void removeView(View svgaImageView);
    }

    /**
     * Also supplies isOnScreen, which handleAddViewInMainThread uses to decide whether a high
     * device starts at once.
     */
    public interface IAddSVGAViewListener extends IOnScreenListener {
        void onAddView(View svgaImageView, RelativeLayout.LayoutParams params);
    }

    /**
     * 曝光时尚未添加 SVGA view 的回调
     */
    public interface IExposeListener {
        void onAddView();
    }

    /**
     * Queried by handleAddViewInMainThread and onPosterDrawn; onPosterDrawn logs the value but
     * does not use it to decide.
     */
    public interface IOnScreenListener {
        boolean isOnScreen();
    }

    /**
     * Supplied by the owner; low tier never animates, high tier plays without focus, and any other
     * device is treated as mid tier and plays only while focused.
     */
    public interface ISVGAListener {
        boolean isHighPerformanceDevice();

        boolean isLowPerformanceDevice();

        boolean isSTRAnimCompleted();

        boolean isLongScrollStatus();
    }
}
