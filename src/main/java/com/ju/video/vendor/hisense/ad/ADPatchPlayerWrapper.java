/*
 * Plays a queue of patch ads as a single proxied playlist and tracks which ad is on screen. show
 * copies the program info and the ad list, resets the click and end flags, applies the proxy media
 * and builds cumulative ad boundaries. _prepare either hands the first ad to the caller through
 * state 17 or starts the proxy playlist through proxyStartAD. As positions arrive, each boundary
 * that is crossed pops the next ad off the list, reports its show and makes it the current ad for
 * skip, click and duration reports. A main-looper handler stops playback with error 9999 when
 * buffering or state 2 lasts past the timeout.
 */
package com.ju.video.vendor.hisense.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.play.model.TransferBean;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.UrlInfo;
import com.ju.video.vendor.hisense.ad.models.Video;
import com.ju.video.vendor.hisense.ad.models.VideoADList;
import com.ju.video.vendor.hisense.ad.unveiling.BookPageView;
import com.ju.video.vendor.hisense.url.AbsMedia;
import com.ju.video.vendor.hisense.url.UrlError;
import com.ju.video.vendor.hisense.url.UrlPlayerWrapper;
import com.ju.video.vendor.hisense.url.UrlPreloadHelper;
import com.ju.video.vendor.hisense.url.UrlVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADPatchPlayerWrapper extends UrlPlayerWrapper<String, AbsMedia, UrlVideoView, UrlVideoView, ADpatchError> {
    /**
     * Buffering timeout in milliseconds; state 2, start of buffering and
     * startPatchAfterPlayFloatAd all re-arm it, and states 1, 4, -1, 7 and the end of buffering
     * clear it.
     */
    private static final long MILLIS_TIME_OUT_BUFFER = 3500;

    /**
     * 传给代理的播放信息格式
     */
    private static final String PLAY_INFO = "playlistid:%s,providerid:%s,venderid:%s,mediaid:%s,playtype:%s";

    private static final String TAG = "ADPatchPlayerWrapper2";

    /**
     * 代理后的广告列表
     */
    private VideoADList mVideoADList = new VideoADList(-1);
    /**
     * 原始的节目信息
     */
    private MediaInfo mOriginMedia = new MediaInfo();

    /**
     * 广告切割位置
     */
    private float[] adSplit;

    /**
     * 当前已上报展示的广告
     */
    private Video mCurVideo;
    /**
     * 当前播放的
     */
    private Video mPlayingVideo;
    /**
     * View built in doPrepareEnv; it supplies the player, draws the patch overlay, receives
     * position updates and runs the unveiling animation on click.
     */
    private ADPatchPlayView mAdPatchPlayView;

    /**
     * 概述：@是否已经点击，避免多次点击重复处理
     */
    private boolean isAlreadyClick;
    /**
     * 是否已经执行跳转，避免重复跳转
     */
    private boolean isAlreadyJump;

    /**
     * 是否播放完成（上报播放完成使用，未播放完切换节目，不需要播放完成上报）
     */
    private boolean isAdPlayEnd;

    /**
     * Only forwards to the parent; mHandler and the ad list come from field initializers.
     */
    public ADPatchPlayerWrapper(Context context, FrameLayout parentView, StatisticsManager statisticManager) {
        super(context, parentView, statisticManager);
    }

    /**
     * Must be called before each ad session. It resets both ad pointers and all three flags, so
     * state from an earlier session cannot suppress clicks, jumps or end reports.
     */
    public void show(MediaInfo orignMedia, VideoADList videoADList) {
        mOriginMedia.set(orignMedia);

        // The ad list is copied, so later removals made by checkADReport do not touch the caller's
        // list.
        mVideoADList = new VideoADList(videoADList);
        // Null entries are dropped, so every ad read below, the first one included, is an object.
        mVideoADList.removeAll(Collections.singleton((Video) null));
        mCurVideo = null;
        mPlayingVideo = null;

        isAlreadyClick = false;
        isAlreadyJump = false;
        isAdPlayEnd = false;

        LogUtil.i(TAG, "show mOriginMedia: ", orignMedia);
        LogUtil.i(TAG, "show mVideoADList: ", videoADList);
        LogUtil.i(TAG, "show proxy media: ", videoADList.getMediaInfo());

        // setMedia runs before checkADSplit, so checkADSplit reads mTargetInfo after the proxy
        // media has been applied.
        setMedia(videoADList.getMediaInfo());
        checkADSplit();
    }

    /**
     * 获取当前广告类型
     */
    public int getADType() {
        return mVideoADList.getADType();
    }

    /**
     * 获取当前广告的类别
     */
    public int getADMediaType() {
        return mVideoADList.getADMediaType();
    }

    /**
     * Builds the ad view first, so mPlayer and mView point to that view's player before the parent
     * overload prepares them.
     */
    @Override
    protected void doPrepareEnv(AbsMedia media) {
        LogUtil.i(TAG, "doPrepareEnv()");

        mAdPatchPlayView = new ADPatchPlayView(mContext);
        mPlayer = mAdPatchPlayView.getPlayer();
        mView = mAdPatchPlayView;

        doPrepareEnv(media, mPlayer);

        if (mVideoADList != null && mVideoADList.size() > 0) {
            Video video = mVideoADList.get(0);

            // 不考虑float的场景，以第一个广告作为初始化
            mAdPatchPlayView.init(video);
        }
    }

    @Override
    public boolean setMedia(MediaInfo media) {
        LogUtil.i(TAG, "setMedia() --->> ", media);

        boolean result = super.setMedia(media);

        // The proxy playlist always starts from the beginning, so any position or header/tail skip
        // carried in with the media is cleared.
        clearSeekInfo();

        return result;
    }

    @Override
    public boolean start() {
        return super.start();
    }

    @Override
    public boolean pause() {
        return super.pause();
    }

    /**
     * The state is read before stopping so state 7 is sent only if it was not already the current
     * state. The duration report runs before super.stop, so it reads the position before the
     * player stops. The method returns true whatever the outcome.
     */
    @Override
    public boolean stop(boolean isAsync) {
        LogUtil.i(TAG, "stop()");

        int state = mPlayerInfo.state;
        isAdPlayEnd = true;

        checkAdDurationReport();

        super.stop(isAsync);
        clearSeekInfo();

        // When this fires, onStateChanged(7) reports the duration a second time and sends the end
        // broadcast.
        if (state != 7) {
            onStateChanged(7, 0);
        }
        return true;
    }

    /**
     * The list is replaced with an empty VideoADList(-1), not null, so the getters and
     * proxyStartAD can still call size and hasDetail after release.
     */
    @Override
    public boolean release() {
        LogUtil.i(TAG, "release()");
        isAdPlayEnd = true;
        checkAdDurationReport();

        mVideoADList = new VideoADList(-1);

        return super.release();
    }

    /**
     * The ads play as one proxy playlist, and checkADReport relies on positions only moving
     * forward, so seeking is refused.
     */
    @Override
    public boolean seek(int posMSec) {
        /**
         * TODO hisense ad is not support seek. */
        LogUtil.w(TAG, "hisense ad is not support seek.");
        return false;
    }

    @Override
    protected void onStateChanged(int state, ErrorInfo extra) {
        LogUtil.d(TAG, "onStateChanged state:", state);
        // State 7 reports the duration before the parent sees the state, while mCurVideo still
        // holds the last ad.
        if (7 == state) {
            checkAdDurationReport();
        }
        super.onStateChanged(state, extra);
        switch (state) {
            // -1 and 7 both end the session: preResize is blocked, the timeout is dropped and the
            // state goes to the ad service with the current ad's code, policy and id.
            case -1:
            case 7:
                isAdPlayEnd = true;
                mHandler.removeBufferTimeout();
                ADHelper.sendBroadcastToAdService(mContext, String.valueOf(state), getAdCode(), getPolicyId(), getAdId());
                break;
            case 4:
            case 1:
                mHandler.removeBufferTimeout();
                break;
            // State 2 arms the timeout; if states 1 or 4 or an end state do not arrive within 3500
            // ms, the handler calls bufferStop.
            case 2:
                mHandler.bufferTimeout(MILLIS_TIME_OUT_BUFFER);
                break;
        }
    }

    @Override
    protected void onBufferingChanged(boolean isBuffering, int msgType, int extra) {
        super.onBufferingChanged(isBuffering, msgType, extra);
        // Each buffering start restarts the full 3500 ms window, because bufferTimeout removes any
        // pending message before posting a new one.
        if (isBuffering) {
            mHandler.bufferTimeout(MILLIS_TIME_OUT_BUFFER);
        } else {
            mHandler.removeBufferTimeout();
        }
    }

    @Override
    protected void onPositionChanged(int duration, int position) {
        super.onPositionChanged(duration, position);

        // Play progress is tracked on the ad that was last reported as shown, before checkADReport
        // may switch mCurVideo to the next ad.
        if (mCurVideo != null && position > 0) {
            mCurVideo.upAdPlayPosition(position);
        }

        checkADReport(position);

        if (mAdPatchPlayView != null) {
            mAdPatchPlayView.onPositionChanged(duration, position);
        }
    }

    /**
     * Builds adSplit, where each entry holds the summed lengths of all ads before that index. Each
     * ad's length is taken from its urlInfo at the best definition, or 0 if none matches. For
     * example, lengths 15000 and 10000 give [0, 15000, 25000].
     */
    private void checkADSplit() {
        if (mVideoADList == null || mVideoADList.isEmpty()) {
            LogUtil.e(TAG, "checkADSplit, return cause empty video list");
            return;
        }

        int size = mVideoADList.size();
        String definition = mTargetInfo.media.definition;
        LogUtil.d(TAG, "checkADSplit, video size = ", size, ", definition = ", definition);
        // There is one more entry than there are ads, so the last entry marks the end of the final
        // ad.
        adSplit = new float[size + 1];
        adSplit[0] = 0;
        for (int i = 0; i < size; i++) {
            Video video = mVideoADList.get(i);

            String bestDef = Tools.findBestDefinition(definition, video.urlInfos.keySet());
            UrlInfo urlInfo = video.getUrlInfo(bestDef);
            int length = (urlInfo != null) ? urlInfo.length : 0;

            adSplit[i + 1] = adSplit[i] + length;
        }

        LogUtil.i(TAG, "after check, adSplit = ", Arrays.toString(adSplit));
    }

    /**
     * Reports at most one ad show per call. When the position passes adSplit[0], the first
     * remaining ad is shown and removed, and adSplit drops its head. With [0, 15000, 25000],
     * position 100 shows ad 1 and leaves [15000, 25000]; position 15100 shows ad 2 and leaves
     * [25000].
     */
    private void checkADReport(int position) {
        if (adSplit == null) {
            return;
        }

        int length = adSplit.length;

        if (length <= 0) {
            LogUtil.i(TAG, "checkADReport: adSplit size = 0");
            return;
        }

        if (position > adSplit[0]) {
            // The outgoing ad reports its duration before mCurVideo is replaced.
            checkAdDurationReport();

            // Once all ads are consumed, adSplit keeps its last boundary, and later positions only
            // repeat the duration report.
            if (!mVideoADList.isEmpty()) {
                Video video = mVideoADList.get(0);

                String definition = mTargetInfo.media.definition;
                LogUtil.i(TAG, "-- Event onShow: report adCode = ", video.adCode, ", pos  = ",
                        position, " > ", adSplit[0]);
                HashMap<String, String> extra = new HashMap<String, String>();
                // The effective duration uses the same definition choice as checkADSplit, so it
                // matches the boundary that was just crossed.
                UrlInfo urlInfo = video.getUrlInfo(Tools.findBestDefinition(definition, video.urlInfos.keySet()));
                int tempLength = (urlInfo != null) ? urlInfo.length : 0;
                extra.put("effectiveDuration", String.valueOf(tempLength));
                video.onShow(mContext, mOriginMedia, extra);

                // adSplit and mVideoADList shrink together, so index 0 of each keeps referring to
                // the same next ad.
                float[] newArr = new float[adSplit.length - 1];
                System.arraycopy(adSplit, 1, newArr, 0, adSplit.length - 1);
                adSplit = newArr;
                mCurVideo = mVideoADList.remove(0);
                // The duration report for the new current ad starts from the position where its
                // show was reported.
                mCurVideo.initDurationReportParameter(position);
            }
        }
    }

    /**
     * Called after setMedia, stop and a buffer timeout, so none of them leaves a start position or
     * header/tail skip in the target or HT info.
     */
    private void clearSeekInfo() {
        // 清除seek的信息
        mTargetInfo.position = 0;
        mTargetInfo.ht.skipHeader = false;
        mTargetInfo.ht.skipTail = false;
        mHTInfo.headerTime = 0;
        mHTInfo.tailTime = 0;
    }

    /**
     * 广告关闭
     * 永远返回false
     */
    @Override
    public boolean adExit() {
        return false;
    }

    // ad api
    /**
     * 设置回调
     */
    @Override
    public boolean adSetCallback(IADCallback callback) {
        /**
         * TODO hisense ad is not support set ad callback.
         */
        LogUtil.w(TAG, "hisense ad is not support set ad callback.");

        return false;
    }

    /**
     * 跳过广告
     */
    @Override
    public boolean adSkip() {
        // mADInfo is copied to a local once, so every check below reads the same object.
        ADInfo adInfo = mADInfo;
        LogUtil.i(TAG, "########### ad skip: ", mPlayer, " ", adInfo);
        if (mCurVideo == null || adInfo == null || !adInfo.canSkip || mPlayer == null) {
            return false;
        }

        int minDur = Tools.getIntFromString(mCurVideo.minDur);
        // A skip is refused when minDur is negative, when the position has not yet passed minDur,
        // or when the ad info state is 14. For example, with minDur "5000", position 4000 returns
        // false and position 6000 stops playback.
        if (minDur < 0 || minDur >= _getPosition() || adInfo.state == 14) {
            return false;
        }

        // A skip is a synchronous stop, so the ad reports its duration and state 7 is sent.
        try {
            return stop(false);
        } catch (Exception e) {
            LogUtil.e(TAG, "adSkip fail exception:", e.getMessage());
        }
        return false;
    }

    /**
     * 暂停图广告是否显示
     * 永远返回false
     */
    @Override
    public boolean adIsPauseShown() {
        return false;
    }

    /**
     * 关闭暂停图广告
     * 永远返回false
     */
    @Override
    public boolean adPauseCancel() {
        return false;
    }

    /**
     * 进入广告，说明广告被@
     */
    @Override
    public boolean adEnter() {
        LogUtil.i(TAG, "adEnter-mCurVideo:", mCurVideo, ", mOriginMedia:", mOriginMedia, ", isAlreadyClick = ", isAlreadyClick, ", isAlreadyJump = ", isAlreadyJump);

        // Repeat presses after a handled click return true without starting a second jump.
        if (isAlreadyClick) {
            return true;
        }
        if (mCurVideo != null) {
            if (mAdPatchPlayView != null) {
                mAdPatchPlayView.hidePatchPicWhenAdClick();
            }
            //点击开机
            if (mAdPatchPlayView != null && mAdPatchPlayView.isUnveiling()) {
                // The click is marked as handled before the animation starts, so presses during
                // the animation are ignored.
                isAlreadyClick = true;

                if (mAdPatchPlayView.isAbleToShowJumpUnveilAnim()) {
                    LogUtil.i(TAG, "adEnter() isAbleToShowJumpUnveilAnim");
                    // Both the animation callback and the 2000 ms fallback runnable call
                    // handleAdClickForApp. The callback removes the runnable, and isAlreadyJump
                    // stops a second jump if both fire.
                    mAdPatchPlayView.startJumpUnveilingAnim(new BookPageView.AnimListener() {
                        @Override
                        public void onAnimComplete() {
                            mAdPatchPlayView.removeCallbacks(mClickRunnable);
                            handleAdClickForApp();
                        }
                    });
                    mAdPatchPlayView.postDelayed(mClickRunnable, 2000);
                } else {
                    LogUtil.i(TAG, "adEnter() is unveiling, but not able to show jump unveil anim");
                    handleAdClickForApp();
                }

                return true;
            }

            //跳转普通@
            if (mCurVideo.clickType == 30) {
                // Only ads with click type 30 whose click path parses to a half-page TransferBean
                // send info message 27.
                if (isTvTaoHalfPage(mCurVideo.clickPath)) {
                    LogUtil.i(TAG, "adLinkTo isTvTaoHalfPage send true info msg ");
                    super.onInfoMessage(27, true);
                } else {
                    LogUtil.i(TAG, "adLinkTo isTvTaoHalfPage false do nothing ");
                }
            }

            // isAlreadyClick is set only when adLinkTo succeeds, so a failed link lets the user
            // press again.
            if (ADHelper.adLinkTo(mContext, mCurVideo)) {
                isAlreadyClick = true;
                LogUtil.e(TAG, "adEnter add link true.");
                mCurVideo.onEnter(mContext, mOriginMedia, null);
                return true;
            }
        } else {
            LogUtil.e(TAG, "adEnter-mCurVideo null.");
        }

        return false;
    }

    /**
     * Fallback for the unveiling animation; it jumps anyway if the completion callback has not
     * fired within 2000 ms.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            handleAdClickForApp();
        }
    };

    /**
     * Used only by the unveiling click path. isAlreadyJump makes the animation callback and the
     * delayed runnable together start the app at most once per show.
     */
    private void handleAdClickForApp() {
        LogUtil.i(TAG, "handleAdClickForApp() isAlreadyJump = ", isAlreadyJump);
        if (isAlreadyJump) {
            LogUtil.w(TAG, "isAlreadyJump is true, so return");
            return;
        }
        isAlreadyJump = true;

        if (isTvTaoHalfPage(mCurVideo.clickPath)) {
            LogUtil.i(TAG, "handleAdClickForApp isTvTaoHalfPage send true info msg ");
            super.onInfoMessage(27, true);
        } else {
            LogUtil.i(TAG, "handleAdClickForApp isTvTaoHalfPage false do nothing ");
        }

        // The last argument passes the negation of ADHelper.isSuperApp for this context.
        StartAppUtil.startApp(mContext, mCurVideo.clickPath, !ADHelper.isSuperApp(mContext));
        mCurVideo.onEnter(mContext, mOriginMedia, null);
    }

    /**
     * True only when getTvTaoDirectData yields a bean whose uri contains "halfshop" or
     * "halfdetail", in any letter case.
     */
    private static boolean isTvTaoHalfPage(String clickPath) {
        TransferBean bean = getTvTaoDirectData(clickPath);
        return bean != null && !TextUtils.isEmpty(bean.uri) &&
                (bean.uri.toLowerCase().contains("halfshop") || bean.uri.toLowerCase().contains("halfdetail"));
    }

    /**
     * Expects clickPath to be a JSON object with startupType 4. Its startupUrl is parsed as a JSON
     * array of key/value entries. Empty input, another startup type or any parse error returns
     * null.
     */
    private static TransferBean getTvTaoDirectData(String clickPath) {
        try {
            if (TextUtils.isEmpty(clickPath)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(clickPath);
            int startupType = jsonObject.optInt("startupType");
            String startupUrl = jsonObject.optString("startupUrl");
            String packageName = jsonObject.optString("packageName");
            JSONArray startupUrlJsonArray = null;
            if (startupType != 4) {
                return null;
            } else if (!TextUtils.isEmpty(startupUrl)) {
                startupUrlJsonArray = new JSONArray(startupUrl);
            }
            // The array may be null here when startupUrl is empty. getTransBeanFromJsonArray then
            // returns null, because className is never set.
            return getTransBeanFromJsonArray(startupUrlJsonArray, packageName);
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "getTvTaoDirectData() Throwable");
        }
        return null;
    }

    /**
     * Scans objects of the form {"key": ..., "value": ...}. A "packageName" entry overrides the
     * argument. The package name and class name must match the fixed names below exactly, and
     * adServiceParam must be non-empty.
     */
    private static TransferBean getTransBeanFromJsonArray(JSONArray jsonArray, String packageName) {
        try {

            String className = null;
            String adServiceParam = null;
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj != null) {
                        String key = obj.optString("key");
                        if (TextUtils.equals(key, "adServiceParam")) {
                            adServiceParam = obj.optString("value");
                        } else if (TextUtils.equals(key, "packageName")) {
                            packageName = obj.optString("value");
                        } else if (TextUtils.equals(key, "className")) {
                            className = obj.optString("value");
                        }
                    }
                }
            }
            if (!"com.zalmevik.service.ad".equals(packageName)
                    || !"com.zalmevik.service.ad.view.TransferActivity".equals(className)
                    || TextUtils.isEmpty(adServiceParam)) {
                return null;
            }
            // adServiceParam is itself JSON, parsed by Gson; a bean is kept only if its type is
            // "1" or "2".
            TransferBean bean = new Gson().fromJson(adServiceParam, TransferBean.class);

            if (bean != null) {
                if ("2".equals(bean.type) || "1".equals(bean.type)) {
                    return bean;
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "getTransBeanFromJsonArray() Throwable");
        }
        return null;
    }

    /**
     * If an ad was marked as playing, it is cleared and the buffer timeout is armed for the proxy
     * start. The method returns true even if proxyStartAD then reports an error.
     */
    @Override
    public boolean startPatchAfterPlayFloatAd() {
        LogUtil.i(TAG, "startPatchAfterPlayFloatAd(), mFloatAdVideo = ", mPlayingVideo);
        if (mPlayingVideo != null) {
            mPlayingVideo = null;
            mHandler.bufferTimeout(MILLIS_TIME_OUT_BUFFER);
        }
        proxyStartAD();
        return true;
    }

    @Override
    public boolean streamSetCallback(IStreamCallback callback) {
        /**
         * TODO hisense ad is not support set stream callback.
         */
        LogUtil.w(TAG, "hisense ad is not support set stream callback.");

        return false;
    }

    @Override
    public boolean streamSwitch(Stream stream) {
        /**
         * TODO hisense ad is not support switch stream.
         */
        LogUtil.w(TAG, "hisense ad is not support switch stream.");

        return false;
    }

    @Override
    public boolean htSetCallback(IHTCallback callback) {
        /**
         * TODO hisense ad is not support set header/tail callback.
         */
        LogUtil.w(TAG, "hisense ad is not support set header/tail callback.");

        return false;
    }

    @Override
    public boolean htSkipHeader(boolean isSkip) {
        /**
         * TODO hisense ad is not support skip header.
         */
        LogUtil.w(TAG, "hisense ad is not support skip header.");

        return false;
    }

    @Override
    public boolean htSkipTail(boolean isSkip) {
        /**
         * TODO hisense ad is not support skip tail.
         */
        LogUtil.w(TAG, "hisense ad is not support skip tail.");

        return false;
    }

    /**
     * Decides whether this wrapper plays the first remaining ad itself. State 17 hands it to the
     * caller without starting the proxy. Otherwise the ad type may be rewritten before
     * proxyStartAD starts the playlist.
     */
    @Override
    protected void _prepare(AbsMedia media) {
        LogUtil.i(TAG, "_prepare mOriginMedia: ", mOriginMedia);
        LogUtil.i(TAG, "_prepare mVideoADList: ", mVideoADList);
        LogUtil.i(TAG, "_prepare proxy media: ", media);

        if (mVideoADList != null && mVideoADList.size() > 0) {
            Video video;

            // mPlayingVideo points at the head of the list, so the float, mini-ad and ad-code
            // getters describe that ad until a float ad clears it.
            mPlayingVideo = video = mVideoADList.get(0);

            LogUtil.i(TAG, "_prepare mCurVideo = ", mCurVideo, ", video = ", video);

            // The buffer timeout is dropped before state 17, because the proxy never starts in
            // this branch.
            if (isAbleToPlayFrontScaleAd(media) || isAbleToPlayDetailOpenDowngrading(media)) {
                // 前贴片先进型的广告不经过代理播放，直接通知外部处理
                mHandler.removeBufferTimeout();
                onStateChanged(17, 0);
                return;
            }

            // An ad of type 57 on media that lacks front-scale support, detail-open support or
            // first-in-page is rewritten to type 14 and then plays through the proxy.
            if (isNeedChangeAdType(media)) {
                if (mPlayingVideo != null) {
                    LogUtil.i(TAG, "_prepare changeAdType from ", mPlayingVideo.adType, ", to 14");
                    mPlayingVideo.adType = 14;
                }
            }
        }

        proxyStartAD();
    }

    /**
     * 是否可以播放前贴片先进型广告
     * 1 后台配置支持
     * 2 广告是前贴片先进型广告
     */
    private boolean isAbleToPlayFrontScaleAd(AbsMedia media) {
        // Type 44 passes only if the media also supports front scale; a null media or null playing
        // ad gives false.
        boolean isAdFrontScale = mPlayingVideo != null && mPlayingVideo.adType == 44;

        boolean isSupportAdFrontScale = (media != null) && media.isSupportAdFrontScale;

        LogUtil.i(TAG, "isAdFrontScale---->>>", isAdFrontScale, ", isSupportAdFrontScale = ", isSupportAdFrontScale);

        return isAdFrontScale && isSupportAdFrontScale;
    }

    /**
     * 是否能播放大屏 分类归属广告降级处理
     */
    private boolean isAbleToPlayDetailOpenDowngrading(AbsMedia media) {
        // Type 56 needs both front-scale support and first-in-page; on other media it reaches
        // proxyStartAD, which ends the session with state 7.
        boolean isDetailOpenAd = mPlayingVideo != null && mPlayingVideo.adType == 56;

        boolean isAbleToPlayDetailOpen = (media != null) && media.isSupportAdFrontScale && media.isFirstInPage;

        LogUtil.i(TAG, "isDetailOpenAdDowngrading---->>>", isDetailOpenAd, ", isAbleToPlayDetailOpenDowngrading = ", isAbleToPlayDetailOpen);

        return isDetailOpenAd && isAbleToPlayDetailOpen;
    }

    /**
     * 检查是否需要进行相关的广告类型转化
     */
    private boolean isNeedChangeAdType(AbsMedia media) {
        // Type 57 counts as fully supported only with front scale, detail-open support and
        // first-in-page all true.
        boolean isDetailOpenAd = mPlayingVideo != null && mPlayingVideo.adType == 57;

        boolean isAbleToPlayDetailOpen = (media != null) && media.isSupportAdFrontScale && media.isSupportDetailOpenAd && media.isFirstInPage;

        LogUtil.i(TAG, "isDetailOpenAdStandard---->>>", isDetailOpenAd, ", isAbleToPlayDetailOpen = ", isAbleToPlayDetailOpen);

        return isDetailOpenAd && !isAbleToPlayDetailOpen;
    }

    @Override
    protected void stopHproxy() {
        LogUtil.d(TAG, "stopHproxy AD mCurrentUrl=", mCurrentUrl);
        // The proxy session is stopped only when a URL is held, and mCurrentUrl is then reset to
        // "", so a second call does nothing.
        if (!TextUtils.isEmpty(mCurrentUrl)) {
            hproxy.stopADM3U8URLPlaylist(mCurrentUrl);
        }
        mCurrentUrl = "";
    }

    /**
     * Builds two parallel arrays, ad URLs and matching play-info strings, and starts them as one
     * proxy playlist. A preloaded playlist is reused when there is one. An empty list, no usable
     * URL or a failed start all end with state -1 and extra -3.
     */
    private void proxyStartAD() {

        // 代理广告列表
        VideoADList videoADList = mVideoADList;

        if (!videoADList.hasDetail()) {
            LogUtil.w(TAG, "proxyStartAD() adSize <= 0, so return");
            onStateChanged(-1, -3);
            return;
        }

        // A head ad of type 56 is never played by the proxy; the session ends at once with state
        // 7.
        if (videoADList.get(0) != null && videoADList.get(0).adType == 56) {
            LogUtil.w(TAG, "proxyStartAD() is AD_TYPE_DETAIL_VIDEO");
            onStateChanged(7, 0);
            return;
        }

        // 从第一个广告中获取最适合的分辨率
        String bestDef = Tools.findBestDefinition(mTargetInfo.stream.definition, videoADList.get(0).urls.keySet());
        // The definition is chosen once from the first ad's URL keys and then used for every ad.
        int size = videoADList.size();

        ArrayList<String> list1 = new ArrayList<String>(size);
        ArrayList<String> list2 = new ArrayList<String>(size);
        String license = getLicense();

        // Null ads, ads without detail and ads with no URL for the chosen definition are skipped,
        // so the two arrays stay the same length and in order.
        for (int i = 0; i < size; i++) {
            Video video = videoADList.get(i);
            if (video == null || !video.hasDetail()) {
                continue;
            }

            String url = video.getUrl(bestDef);
            // getLicense gives "PATCH" for both provider and vendor. For policyId "p1" this gives
            // "playlistid:p1,providerid:PATCH,venderid:PATCH,mediaid:,playtype:0".
            String info = String.format(PLAY_INFO, video.policyId, license, license, "", 0);

            LogUtil.i(TAG, "url: ", url);
            LogUtil.i(TAG, "info: ", info);

            if (!TextUtils.isEmpty(url)) {
                list1.add(url);
                list2.add(info);
            }
        }

        size = list1.size();

        LogUtil.i(TAG, "proxyStartAD() size = ", size, ", mPlayingVideo = ", mPlayingVideo);
        if (size <= 0) {
            onStateChanged(-1, -3);
        } else {

            String[] urls = new String[size];
            String[] infos = new String[size];

            list1.toArray(urls);
            list2.toArray(infos);

            // A preload hit bypasses hproxy; the preload helper then sends its errors to this
            // wrapper.
            String preloadProxyURL = UrlPreloadHelper.getInstance().getAdPatchPreloadUrl(urls, infos);
            if (!TextUtils.isEmpty(preloadProxyURL)) {
                // 如果该地址被预加载了，那么使用预加载后的地址
                LogUtil.i(TAG, "proxyStartAD hit preload, so use preload url");
                UrlPreloadHelper.getInstance().setIErrorListener(this);
                _onHproxyVideoDefinition(preloadProxyURL);
                return;
            }

            LogUtil.d(TAG, "proxyStartAD not hit preload, so use hproxy to play. mCurrentUrl = ", mCurrentUrl);
            // Any earlier proxy session is stopped first, so only one session is held in
            // mCurrentUrl.
            if (!TextUtils.isEmpty(mCurrentUrl)) {
                stopHproxy();
            }
            mCurrentUrl = hproxy.startADM3U8URLPlaylistSession(-1, urls, infos, this);

            if (TextUtils.isEmpty(mCurrentUrl)) {
                LogUtil.e(TAG, "startADM3U8URLPlaylist failed: ", this);
                onStateChanged(-1, -3);
            }
        }
    }

    /**
     * Every error type and message leads to state -1 with extra -11.
     */
    @Override
    protected void _onError(int errorType, String errorStr) {
        LogUtil.i(TAG, "_onError()");
        onStateChanged(-1, -11);
    }

    @Override
    protected AbsMedia fixMedia(MediaInfo media) {
        return new AbsMedia(media);
    }

    /**
     * 缓冲超时
     */
    private void hBufferTimeout() {
        // Runs on the main looper when the buffer timeout fires.
        bufferStop();
    }

    private void bufferStop() {
        // Calls super.stop directly, bypassing this class's stop, so no duration report or state 7
        // is sent; the session ends with state -1 and extra 9999.
        super.stop(false);

        LogUtil.i(TAG, "bufferStop()");
        clearSeekInfo();
        onStateChanged(-1, 9999);
    }

    @Override
    protected ErrorInfo fixError(UrlError error) {
        return new ADpatchError(error).translate();
    }

    /**
     * -1 tells the parent that playback speed cannot be changed for ads.
     */
    @Override
    protected int _isSupportSetSpeed() {
        LogUtil.i(TAG, " _isSupportSetSpeed  ad not support speed ");
        return -1;
    }

    /**
     * Posts timeout messages on the main looper and holds the wrapper only weakly, so a pending
     * timeout does not keep a released wrapper alive.
     */
    private static class ADHandler extends Handler {

        private static final int MSG_BUFFER_TIME_OUT = 0x0001;

        private WeakReference<ADPatchPlayerWrapper> reference;
        /**
         * Time of the last arm, used only to log how long the timeout was pending when it is
         * removed.
         */
        private long prepareTimeTag;

        public ADHandler(ADPatchPlayerWrapper cast) {
            super(Looper.getMainLooper());
            reference = new WeakReference<ADPatchPlayerWrapper>(cast);
        }


        /**
         * Removing any pending message before posting keeps at most one timeout queued, measured
         * from the latest call.
         */
        private void bufferTimeout(long delayMillis) {
            prepareTimeTag = SystemTime.currentTimeMillisFromHiSDK();
            removeMessages(MSG_BUFFER_TIME_OUT);
            LogUtil.d(TAG, "bufferTimeout: delay = ", delayMillis);
            sendEmptyMessageDelayed(MSG_BUFFER_TIME_OUT, delayMillis);
        }

        private void removeBufferTimeout() {
            // The elapsed time is logged only when a timeout was actually pending.
            if (hasMessages(MSG_BUFFER_TIME_OUT)) {
                long currentTimeMillisFromHiSDK = SystemTime.currentTimeMillisFromHiSDK();
                long l = currentTimeMillisFromHiSDK - prepareTimeTag;

                LogUtil.d(TAG, "removeBufferTimeout: delta only = ", l);
                removeMessages(MSG_BUFFER_TIME_OUT);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // A wrapper that has already been collected drops the message.
            ADPatchPlayerWrapper wrapper = reference.get();

            if (wrapper == null) {
                LogUtil.e(TAG, "handleMessage: return cause ref null.");
                return;
            }

            int what = msg.what;

            LogUtil.d(TAG, "handleMessage: ", getWhatStr(what));

            switch (what) {
                case MSG_BUFFER_TIME_OUT:
                    wrapper.hBufferTimeout();
                    break;
                default:
                    LogUtil.e(TAG, "handleMessage: default msg do nothing.");
            }
        }

        private String getWhatStr(int what) {
            switch (what) {
                case MSG_BUFFER_TIME_OUT:
                    return "MSG_BUFFER_TIME_OUT";
                default:
                    break;
            }

            return null;
        }
    }

    /**
     * Resizing is skipped after stop, release or an end state, because isAdPlayEnd is then true.
     */
    public void preResize(ViewGroup.LayoutParams params) {
        if (mAdPatchPlayView != null && !isAdPlayEnd) {
            mAdPatchPlayView.preResize(params);
        }
    }

    @Override
    public String getLicense() {
        return "PATCH";
    }

    @Override
    protected int getMsgUpdatePositionInterval() {
        return UPDATE_POSITION_AD_PATCH_INTERVAL;
    }

    @Override
    protected boolean _adNeedUpdatePosition() {
        return false;
    }

    /**
     * Positions are polled every 100, and checkADReport uses each poll to detect boundary
     * crossings.
     */
    private static final int UPDATE_POSITION_AD_PATCH_INTERVAL = 100;

    /**
     * Created in a field initializer, after the parent constructor has returned.
     */
    private ADHandler mHandler = new ADHandler(this);

    public String getFloatUrl() {
        return (mPlayingVideo != null) ? mPlayingVideo.floatUrl : "";
    }

    public int getFloatDur() {
        return (mPlayingVideo != null) ? mPlayingVideo.floatDur : 0;
    }

    /**
     * Prefers the ad marked as playing, then the last ad reported as shown, else "".
     */
    public String getMiniAdUrl() {
        if (mPlayingVideo != null) {
            return mPlayingVideo.miniAdUrl;
        } else if (mCurVideo != null) {
            return mCurVideo.miniAdUrl;
        }
        return "";
    }

    public String getAdContent() {
        return (mPlayingVideo != null) ? mPlayingVideo.adContent : "";
    }

    /**
     * Follows the same fallback order as getMiniAdUrl; the end broadcast uses it with the policy
     * and ad id, which come only from mCurVideo.
     */
    public String getAdCode() {
        if (mPlayingVideo != null) {
            return mPlayingVideo.adCode;
        } else if (mCurVideo != null) {
            return mCurVideo.adCode;
        }
        return "";
    }

    public String getPolicyId() {
        return (mCurVideo != null) ? mCurVideo.policyId : "";
    }

    public String getAdId() {
        return (mCurVideo != null) ? mCurVideo.adId : "";
    }

    /**
     * Sums the positive minDur values of the ads not yet shown. For example, "5" and "3" give "8".
     * The result is "" when the list is empty.
     */
    public String getMinDur() {
        String duration = "";
        if (mVideoADList != null && mVideoADList.size() > 0) {
            int  totalDuration = 0;
            for (Video video : mVideoADList) {
                if (video == null) {
                    continue;
                }

                int durTime = Tools.getIntFromString(video.minDur);
                if (durTime > 0) {
                    totalDuration += durTime;
                }
            }

            if (totalDuration >= 0) {
                duration = String.valueOf(totalDuration);
            }
        }

        return duration;
    }

    /**
     * Adds the raw duration of each remaining non-null ad; ads already popped by checkADReport are
     * not counted.
     */
    public int getDuration() {
        int totalDuration = 0;
        if (mVideoADList != null && mVideoADList.size() > 0) {

            for (Video video : mVideoADList) {
                if (video == null) {
                    continue;
                }

                totalDuration += video.duration;
            }
        }

        return totalDuration;
    }

    /**
     * Raises the recorded play position only when the live position is larger, so a position reset
     * by stop does not lower it. The ad then reports its own duration.
     */
    private void checkAdDurationReport() {
        LogUtil.i(TAG, " checkAdDurationReport!");
        if (mCurVideo != null) {
            int position = doGetPosition();
            if (position > mCurVideo.mPlayPosition) {
                mCurVideo.upAdPlayPosition(position);
            }
            mCurVideo.checkAdDurationReport(mContext, mOriginMedia, null);
        } else {
            LogUtil.e(TAG, " checkAdDurationReport Video null!");
        }
    }

    //获取当前素材的类型
    public int getAdMaterialType() {
        // -1 means no ad is marked as playing; otherwise this returns that ad's type, including a
        // 14 set by _prepare.
        if (mPlayingVideo != null) {
            return mPlayingVideo.adType;
        }
        return -1;
    }

    public MediaInfo getOriginMedia() {
        return mOriginMedia;
    }

    /**
     * Returns the shared object, not a copy; _prepare may already have changed its adType.
     */
    public Video getPlayingVideo() {
        return mPlayingVideo;
    }
}
