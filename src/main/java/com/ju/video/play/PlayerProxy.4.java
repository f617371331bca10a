package com.ju.video.play;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.adpter.TvCustomizeAdapter;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.sdk.SDKManager;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import com.ju.video.vendor.hisense.ad.interfaces.IADMonitor;
import com.ju.video.vendor.hisense.ad.models.ADList;
import com.ju.video.vendor.hisense.ad.models.ImageADList;
import com.ju.video.vendor.hisense.ad.models.VideoADList;

/**
 * Facade that the app drives as one player. It keeps the requested settings in mTargetInfo, the
 * reported player state in mPlayerInfo and the ad state in mADInfo. It also routes events from the
 * patch ad player into the same callbacks the positive player uses.
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {
    private final IContextProvider mContext;
    private final FrameLayout     mContainer;
    private final ProxyHandler           mMainHandler;
    private final StatisticsManager      mStatistics;
    private final ErrorHandler           mErrorHandler;
    private final LoadingChecker         mLoadingChecker;
    private final ADManager mADManager;
    private final ADPatchPlayerWrapper mPatchPlayer;
    private       IADImageController     mADImageWrapper;

    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();
    private final StreamInfo mStreamInfo = new StreamInfo();
    private final ADInfo mADInfo = new ADInfo();

    private PlayerWrapper  mPlayer;
    private Stream mOldStream;
    private Stream mSupportSpeedStream;

    private IPlayerCallback mPlayerCallback;

    //广告结束的类型
    private int adEndType = 3;
    /**
     * Turns patch-player states into ADInfo updates. States 2 and 3 are also forwarded to the
     * positive callback, so the UI sees buffering or prepared during an ad just as it would for
     * the main media.
     */
    private final IPlayerCallback mPatchPlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController controller, int state, ErrorInfo error) {
            LogUtil.i("PlayerProxy2", "ADPlayer onStateChanged: ", Tools.getPlayerStateString(state), " ", controller);

            ADInfo ad = null;

            switch (state) {
                case -1:
                    ad = new ADInfo(mADInfo);
                    ad.state = 15;
                    ad.type = mPatchPlayer.getADType();
                    ad.license = "PATCH";

                    // Example: what=1, extra=-5, message "timeout" gives "1,-5 timeout". Only ad
                    // type 0 reports it to HeaderADStat.
                    String errMsg = error.what+","+error.extra+" "+error.message;
                    if (mPatchPlayer.getADType() == 0) {
                        HeaderADStat.getInstance(mContext.getContext()).setPlayError(mPlayerInfo.media.playSequenceId, errMsg);
                    }
                    break;

                case 17:
                    ad = new ADInfo(mADInfo);
                    buildAdInfo(ad, 17);
                    break;

                case 2:
                    mPositPlayerCallback.onStateChanged(controller, state, error);
                    break;

                case 3:
                    mPositPlayerCallback.onStateChanged(controller, state, error);
                    ad = new ADInfo(mADInfo);
                    buildAdInfo(ad, 11);
                    break;

                case 5:
                    ad = new ADInfo(mADInfo);
                    ad.state = 12;
                    ad.type = mPatchPlayer.getADType();
                    ad.license = "PATCH";
                    ad.adType = mPatchPlayer.getAdMaterialType();
                    break;

                case 6:
                    ad = new ADInfo(mADInfo);
                    ad.state = 13;
                    ad.type = mPatchPlayer.getADType();
                    ad.license = "PATCH";
                    checkReportMidFreePauseLog();
                    break;

                case 7:
                    ad = new ADInfo(mADInfo);
                    ad.state = 14;
                    ad.type = mPatchPlayer.getADType();
                    ad.license = "PATCH";
                    break;

                default:
                    LogUtil.e("PlayerProxy2", "default ad play state, do nothing");
                    break;
            }

            // ad is still null for state 2 and for unknown states, and handleAfterAdInfo returns
            // at once for those.
            handleAfterAdInfo(ad, state);
        }

        private void handleAfterAdInfo(ADInfo ad, final int originState) {

            if (ad == null) {
                LogUtil.w("PlayerProxy2", "info == null, no need handle this patch ad info");
                return;
            }

            // ADManager gets a copy taken before the error state 15 is rewritten below, so it
            // still sees the error. The listeners after it see 14.
            mADManager.adPatchInfoChanged(new ADInfo(ad));
            //播海信广告错误，按播放完成处理
            if (ad.state == 15) {
                LogUtil.d("PlayerProxy2", "play hisense ad ,change error state to complete");
                // adEndType tells an ad that ended by error (2) apart from the default value 3.
                adEndType = 2;
                ad.state = 14;
            }

            LogUtil.d("PlayerProxy2", "Patch Player state changed -> Posit AD info changed");
            mPositADCallback.onADInfoUpdated(PlayerProxy.this, ad);
            setAdInfo(ad);
            // A normal end (14) and an error rewritten to 14 both continue the playback chain
            // here.
            if (ad.state == 14) {
                handlePatchCompleteInternal(originState, ad);
            }
        }

        private void handlePatchCompleteInternal(final int originState, ADInfo ad) {
            LogUtil.i("PlayerProxy2", "handlePatchCompleteInternal: adType=", Tools.getADTypeString(ad.type));
            // Types 2 and 8 are tail ads: playback ends, and the flag says whether the ad ended by
            // error. Every other type goes on to prepare the positive media.
            if (ad.type == 2 || ad.type == 8) {
                LogUtil.d("PlayerProxy2", "tail ad play end, callback onComplete");
                onTailADFinished(originState == -1);
            } else {
                LogUtil.d("PlayerProxy2", "other ad play end, play positive media.");
                prepareMedia(mTargetInfo.media);
            }
        }

        @Override
        public void onPositionChanged(IPlayerController controller, int position, int duration) {
            reportHisenseAdPlayed(duration, position);
            mPositADCallback.onADPositionChanged(mPlayer, position, duration);
        }

        @Override
        public void onBufferingChanged(IPlayerController controller, boolean isBuffering, int percent) {
            LogUtil.i("PlayerProxy2", "ADPlayer onBufferingChanged: ", controller, " ", isBuffering, " ", percent);
            mPositPlayerCallback.onBufferingChanged(controller, isBuffering, percent);
        }

        @Override
        public void onSeekStateChanged(IPlayerController controller, boolean enable) {
            LogUtil.i("PlayerProxy2", "ADPlayer onSeekStateChanged: ", controller, " ", enable);
            mPositPlayerCallback.onSeekStateChanged(controller, enable);
        }

        @Override
        public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
            LogUtil.i("PlayerProxy2", "ADPlayer onVideoSizeChanged: ", controller, " ", width, " ", height);
            mPositPlayerCallback.onVideoSizeChanged(controller, width, height);
        }

        @Override
        public void onRatioChanged(IPlayerController controller, int ratio) {
            LogUtil.i("PlayerProxy2", "ADPlayer onRatioChanged: ", controller, " ", Tools.getRatioString(ratio));
            mPositPlayerCallback.onRatioChanged(controller, ratio);
        }

        @Override
        public void onSpeedSupportChanged(IPlayerController controller, boolean support, int[] speeds) {
            LogUtil.i("PlayerProxy2", "ADPlayer onSpeedSupportChanged: ", controller, " ", support, " ", Tools.getSpeedString(speeds));
            mPositPlayerCallback.onSpeedSupportChanged(controller, support, speeds);
        }

        @Override
        public void onSpeedChanged(IPlayerController controller, int speed) {
            LogUtil.i("PlayerProxy2", "ADPlayer onSpeedChanged: ", controller, " ", Tools.getSpeedString(speed));
            mPositPlayerCallback.onSpeedChanged(controller, speed);
        }

        @Override
        public void onFirstFrameStart(IPlayerController controller, boolean isAD) {
            LogUtil.i("PlayerProxy2", "ADPlayer onFirstFrameStart: ", controller);
            // The incoming flag is ignored, and the frame is always reported as an ad frame.
            mPositPlayerCallback.onFirstFrameStart(controller, true);
            setDebugMessage("播放状态：第一帧 广告");
        }

        @Override
        public void onInfoMessage(IPlayerController controller, int what, Object extra) {
            LogUtil.i("PlayerProxy2", "adPlayer onInfoMessage: type: ", what, " obj=", extra);
            patchOnInfoMessage(controller, what, extra);
        }
    };

    private final IADMonitor mHiADMonitor = new IADMonitor() {


        @Override
        public void onMiddleCallback(ADList adList) {
            mPlayer.setADList(adList);
        }

        @Override
        public void onNeedShowAD(ADList adList) {
            _onNeedShowAD(adList);
        }

        @Override
        public void onNeedCancelAD(ADList adList) {
            // Only image ad lists are cancelled here. adType 3 withdraws the pause ad, and any
            // other type is skipped.
            if (!(adList instanceof VideoADList) && adList instanceof ImageADList) {
                if (mADImageWrapper != null) {
                    if (adList.adType == 3) {
                        mADImageWrapper.adPauseCancel();
                    } else {
                        mADImageWrapper.adSkip();
                    }
                } else {
                    LogUtil.i("PlayerProxy2", "onNeedCancelAD ad image wrapper is null");
                }
            }
        }
    };

    public void setADImageContainer(FrameLayout frameLayout) {
        if (mADImageWrapper != null) {
            mADImageWrapper.setContainer(frameLayout);
        } else {
            LogUtil.i("PlayerProxy2", "ad image wrapper is null when setADImageContainer");
        }
    }

    /**
     * The slave flag is always stored. It returns false when a player already exists, and true
     * when there is none yet.
     */
    @Override
    public boolean setSlaveMode(boolean isSlave) {
        final TargetInfo targetInfo = mTargetInfo;

        targetInfo.slave = isSlave;

        LogUtil.i("PlayerProxy2", "########### setSlaveMode: ", mPlayer, " ", targetInfo);

        final PlayerWrapper player = mPlayer;

        if (player != null) {
            LogUtil.i("PlayerProxy2", "player is not null when setSlaveMode.");
            return false;
        }

        return true;
    }

    @Override
    public boolean setCallback(IPlayerCallback callback) {
        LogUtil.i("PlayerProxy2", "set player callback: ", callback);
        mPlayerCallback = callback;
        return true;
    }

    /**
     * Reapplies the stored target ratio, then raises the debug view so it stays above the video
     * surface.
     */
    void setRatio() {
        setRatio(mTargetInfo.ratio);
        if (mDebugTextView != null) {
            mDebugTextView.bringToFront();
        }
    }

    void resize() {
        if (Tools.needAutoStart(mTargetInfo, mPlayerInfo, mADInfo)) {
            LogUtil.w("PlayerProxy2", "resize and auto start.");
            start();
        }
    }

    /**
     * The same layout params go to the image ad, the patch player and the positive player, so all
     * of them cover the same area.
     */
    void preResize(ViewGroup.LayoutParams lp) {
        if (mADImageWrapper != null) {
            mADImageWrapper.preResize(lp);
        } else {
            LogUtil.i("PlayerProxy2", "ad image wrapper is null when preSize");
        }
        mPatchPlayer.preResize(lp);

        LogUtil.d("PlayerProxy2", "resize params:", lp);

        final PlayerWrapper player = mPlayer;

        if (player != null) {
            player.resizeLayout(lp);
        }

        TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), lp,mPlayerInfo);
    }

    /**
     * The ratio is kept in mTargetInfo even without a player, so setRatio() can apply it later.
     */
    @Override
    public boolean setRatio(int ratio) {
        final TargetInfo targetInfo = mTargetInfo;

        targetInfo.ratio = ratio;

        LogUtil.i("PlayerProxy2", "########### setRatio: ", mPlayer, " ", targetInfo);
        if (mPlayer != null) {
            return mPlayer.setRatio(ratio);
        }

        LogUtil.i("PlayerProxy2", "player is null when set ratio.");
        return false;
    }


    @Override
    public boolean setSpeed(int speed) {
        if (mPlayer == null) {
            return false;
        }

        if (!mPlayer.canSetSpeed(speed)) {
            return false;
        }

        // 判断新倍速的角标
        boolean speedCornerMark = false;
        if (mTargetInfo.media != null) {
            speedCornerMark = mTargetInfo.media.supportNewSpeed;
        }

        // A false result means either the stream was already switched with the new speed or no
        // suitable stream exists. In both cases this returns true and skips mPlayer.setSpeed.
        if ((speedCornerMark && mPlayer.currentLicenseSupportSpeed())
            && !checkStreamSpeedSupported(speed)) {
            return true;
        }

        final TargetInfo targetInfo = mTargetInfo;

        targetInfo.speed = speed;

        LogUtil.i("PlayerProxy2", "########### setSpeed: ", mPlayer, ", ", speed);
        setDebugMessage("倍速操作：开始切换" + Tools.getSpeedString(speed));
        if (Tools.needAutoStart(targetInfo, mPlayerInfo, mADInfo)) {
            LogUtil.w("PlayerProxy2", "setSpeed need auto start, so change target state to PLAYING.");
            // 5 is the PLAYING target state. Without it, auto start would not resume after the
            // speed change.
            targetInfo.state = 5;
        }

        // Cleared here, and set again only when the player confirms the speed.
        mSpeedResponse = false;

        return mPlayer.setSpeed(speed);
    }

    /**
     * Returns true when the current stream can take the speed unchanged. Speeds 100 and 80 first
     * try to return to the stream remembered in mOldStream, and only if streamInfoContains still
     * finds it.
     */
    private boolean checkStreamSpeedSupported(int speed) {
        if (mPlayer == null || mTargetInfo.stream == null) {
            return false;
        }

        final Stream stream = mTargetInfo.stream;

        if (speed == 100) {
            if (mOldStream != null) {
                if (streamInfoContains(mOldStream)) {
                    setTargetSpeedAndSwitchStream(100, mOldStream);
                    onPositInfoMessage(mPlayer, 32, null);
                    mOldStream = null;
                    mSupportSpeedStream = null;
                    LogUtil.i("PlayerProxy2", "SPEED_100 restore to original stream, so clear oldStream");
                    return false;
                } else {
                    mOldStream = null;
                    mSupportSpeedStream = null;
                    LogUtil.i("PlayerProxy2", "original stream no equals any stream, so retrun");
                }
            }
            // With nothing to restore, or the remembered stream gone, speed 100 needs no stream
            // change.
            return true;
        }


        if (speed == 80) {
            if (mOldStream != null
                && streamInfoContains(mOldStream)) {
                if (supportSpeed80(mOldStream)) {
                    setTargetSpeedAndSwitchStream(80, mOldStream);
                    onPositInfoMessage(mPlayer, 32, null);
                    mOldStream = null;
                    mSupportSpeedStream = null;
                    LogUtil.i("PlayerProxy2", "SPEED_80 restore to original stream, so clear oldStream");
                    return false;
                } else if (needCloseDolbyAudio(mOldStream, stream)) {
                    // The remembered stream is copied with Dolby turned off, because Dolby audio
                    // cannot play at 80.
                    Stream newStream = new Stream(mOldStream);
                    newStream.dolby = false;
                    newStream.audioChannelType = 1;
                    setTargetSpeedAndSwitchStream(80, newStream);
                    onPositInfoMessage(mPlayer, 32, null);
                    LogUtil.i("PlayerProxy2", "SPEED_80 restore to original stream, close dolby audio");
                    return false;
                }
            }
            if (supportSpeed80(stream)) {
                return true;
            }
        }

        // Reached for any other speed, or for 80 on a stream that cannot play it.
        return checkStreamSpeedSupported(speed, stream);
    }

    private boolean checkStreamSpeedSupported(int speed, Stream stream) {
        if (mPlayer._isSupportSetSpeed() > 0) {
            return true;
        }

        if (stream.isSupportSpeed) {
            return true;
        }

        Stream bestStream = findStreamToSwitch(stream, speed);
        if (bestStream == null) {
            return false;
        }

        try {
            // 如果允许记忆清晰度，则记录oldStream
            if (!Tools.isValidStream(mOldStream) && needMemorizeStream(stream)) {
                mOldStream = new Stream(stream);
            }
            // Example: a request of 200 on a stream with speedMax 150 is set as 150.
            speed = Math.min(speed, bestStream.speedMax);
            // Streams switched for speed always play without Dolby and use audioChannelType 1.
            bestStream.dolby = false;
            bestStream.audioChannelType = 1;
            if (needMemorizeStream(stream)) {
                mSupportSpeedStream = bestStream;
            }
            setTargetSpeedAndSwitchStream(speed, bestStream);
            LogUtil.i("PlayerProxy2", "current speed not support speed, change other stream. " +
                           "old stream = ", mOldStream, " new stream = ", bestStream);
            return false;
        } catch (Exception e) {
            LogUtil.e("PlayerProxy2", "setTargetSpeedAndSwitchStream error:",e.getMessage());
        }

        return false;
    }

    /**
     * Decides whether the stream may be remembered and restored later. Invalid streams never are.
     */
    private boolean needMemorizeStream(Stream stream) {
        if (!Tools.isValidStream(stream)) {
            return false;
        }
        //未购买的视频，不进行该级别清晰度的记忆
        if (stream.level == 2
            && mTargetInfo.media != null
            && !mTargetInfo.media.isBuy) {
            return false;
        }
        //level为1的清晰度只在真正登录状态下才能进行记忆
        return stream.level != 1 || SDKManager.isHisenseRealLogin();
    }

    /**
     * Matches by definition and hdr only, so streams that differ just in audio still count as
     * present.
     */
    private boolean streamInfoContains(Stream stream) {
        if (mStreamInfo.size() == 0) return false;
        for (Stream streamInfo : mStreamInfo) {
            if (streamInfo == null) continue;
            if (TextUtils.equals(stream.definition, streamInfo.definition)
                && stream.hdr == streamInfo.hdr) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies only to the IQIYI license. It is true when the streams differ in definition or hdr.
     */
    private boolean needCloseDolbyAudio(Stream oldStream, Stream stream) {
        if (mTargetInfo.media != null && TextUtils.equals(mTargetInfo.media.license, "IQIYI")) {
            if (oldStream != null && stream != null) {
                if (!TextUtils.equals(oldStream.definition, stream.definition)) {
                    LogUtil.d("PlayerProxy2", "isOnlyDolbyDifferent: definition is different");
                    return true;
                }
                if (oldStream.hdr != stream.hdr) {
                    LogUtil.d("PlayerProxy2", "isOnlyDolbyDifferent: hdr is different");
                    return true;
                }
            } else {
                LogUtil.i("PlayerProxy2", "isOnlyDolbyDifferent: one of the streams is null");
            }
        }
        return false;
    }

    /**
     * Speed 80 is refused for Dolby audio and for the definitions "71" and "91".
     */
    private boolean supportSpeed80(Stream stream) {
        return !stream.isDolbyAudio()
               && !TextUtils.equals(stream.definition, "71")
               && !TextUtils.equals(stream.definition, "91");
    }

    private Stream findStreamToSwitch(Stream stream, int supportSpeed) {
        if (supportSpeed == 80) {
            // 清晰度不是"91"、"71"时，直接使用当前清晰度
            if (!TextUtils.equals(stream.definition, "91")
                && !TextUtils.equals(stream.definition, "71")) {
                return new Stream(stream);
            }
        }
        // A speedMax above 100 means the current stream already handles raised speeds, so a copy
        // of it is kept.
        if (stream.speedMax > 100) {
            return new Stream(stream);
        }
        return findBestStream(stream, supportSpeed, false);
    }

    /**
     * Picks the listed stream nearest in weight that has speedMax above 100 and at least the
     * requested speed. With higher set, streams heavier than the current one are skipped.
     */
    private Stream findBestStream(Stream stream, int supportSpeed, boolean higher) {
        if (mStreamInfo.isEmpty()) {
            return null;
        }

        int weight = 10000;
        Stream finedStream = null;

        for (Stream info : mStreamInfo) {
            if (info == null) continue;
            if (higher && stream.weight < info.weight) { // 大于原来的清晰度时不切换
                continue;
            }

            // Example: current weight 50 with candidates 40 and 70 gives diffs 10 and 20, so 40
            // wins. Ties keep the earlier entry, and diffs of 10000 or more are never picked.
            int diff = Math.abs(info.weight - stream.weight);
            if (info.speedMax > 100
                && info.speedMax >= supportSpeed
                && diff < weight) {
                weight = diff;
                finedStream = info;
            }
        }

        return new Stream(finedStream);
    }

    private boolean mSpeedResponse = false;

    /**
     * Static and shared by all instances. Each debug-mode construction overwrites its topMargin.
     */
    private static final FrameLayout.LayoutParams LAYOUT_DEBUG_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
    private TextView mDebugTextView;

    public PlayerProxy(IContextProvider context, FrameLayout container) {
        mContext = context;
        mContainer = container;
        mMainHandler = new ProxyHandler(this);
        mStatistics = new StatisticsManager();
        mErrorHandler = new ErrorHandler();
        mLoadingChecker = new LoadingChecker(context, mLoadingCheckerCallback);
        mADManager = new ADManager(context, mHiADMonitor);
        mPatchPlayer = createPatchPlayer();
        // 用作调试的文本框
        if (Tools.debugMode && mDebugTextView == null) {
            try {
                mDebugTextView = new TextView(container.getContext());
                mDebugTextView.setBackgroundColor(0xff000000);
                mDebugTextView.setTextSize(12);
                mDebugTextView.setTextColor(0xffffffff);
                // The margin is read in dp and converted to pixels. For example, 50 dp at density
                // 2.0 becomes 100 px.
                int topMargin = SystemProperties.getInt("log.topMargin", 50);
                LAYOUT_DEBUG_PARAMS.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        topMargin, container.getResources().getDisplayMetrics());
                // Index -1 appends the view last, so it draws above the views added before it.
                container.addView(mDebugTextView, -1,
                        LAYOUT_DEBUG_PARAMS);
            } catch (Exception e) {
                LogUtil.e("PlayerProxy2", "create debug textview failed, exception is ", e.getMessage());
            }
        }
        LogUtil.i("PlayerProxy2", " IContextProvider:", "  chid:", context.getContext());
    }

}
