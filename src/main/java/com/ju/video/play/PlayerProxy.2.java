package com.ju.video.play;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.adpter.TvCustomizeAdapter;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.interfaces.ISoundCallback;
import com.ju.video.play.interfaces.ISoundController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.play.model.SimpleSoundCallback;
import com.ju.video.play.model.SimpleStreamCallback;
import com.ju.video.play.model.Sound;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import java.util.List;

/**
 * Wraps a PlayerWrapper and re-sends its callbacks with this proxy as the source, so listeners
 * only ever see the proxy. It also keeps mPlayerInfo, mTargetInfo and mStreamInfo as the last
 * reported values.
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {

    private final IContextProvider mContext;
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();

    private final StreamInfo mStreamInfo = new StreamInfo();
    private final ADInfo mADInfo = new ADInfo();
    private final ADManager mADManager;
    private final LoadingChecker mLoadingChecker;

    private PlayerWrapper mPlayer;
    private IPlayerCallback mPlayerCallback;
    private ISoundCallback mSoundCallback;
    private IStreamCallback mStreamCallback;

    private IADImageController mADImageWrapper;

    private final ProxyHandler mMainHandler;

    private final ErrorHandler mErrorHandler;

    private boolean mNeedCheckSpeed;

    private int mSeekSyncPositionCnt = 0;

    /**
     * This callback is registered on the inner player. Every handler drops events from any
     * controller other than mPlayer, so a player that has been replaced cannot overwrite current
     * state. Only the state and buffering handlers also accept this proxy as the source.
     */
    private final IPlayerCallback mPositPlayerCallback = new SimplePlayerCallback() {

        /**
         * 状态变化
         * @param player                    播放器
         * @param state                     状态
         * @param error                     错误
         */
        @Override
        public void onStateChanged(IPlayerController player, int state, ErrorInfo error) {
            LogUtil.i("PlayerProxy2", "onStateChanged: ", player, " ", Tools.getPlayerStateString(state), " ", error);

            if (player != mPlayer && player != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid player when state changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;

            // An identical state and error pair is dropped before the loading checker, ad handling
            // and broadcasts run, so reporting the same state again has no side effects.
            if (info.state == state && info.error.equals(error)) {
                LogUtil.w("PlayerProxy2", "state no changed, do nothing: ", state, " ", error);
                return;
            }

            // This runs before mPlayerInfo is updated, so mPlayerInfo still holds the previous
            // state at this point.
            mLoadingChecker.updateState(state, error);

            info.state = state;
            info.error.set(error);

            onStateChangedHandleAd(state, error);

            sendSmallScreenBroadcast(state);
            // -1: 错误状态
            if (state == -1) {
                LogUtil.w("PlayerProxy2", "error state, so clear seeking & switching state.");
                info.seeking = false;
                info.switching = false;

                // When handleError consumes the error, the listener is not told. mPlayerInfo
                // already holds state -1.
                if (handleError(error)) {
                    return;
                }
            }

            // 7: 播放完成
            if (state == 7 && error.type != 10160001) {
                mTargetInfo.position = -1;
                // When internal completion handling returns true, ad state handling, the listener,
                // broadcasts and the media session are all skipped.
                if (handleCompleteInternal()) {
                    return;
                }
            }

            handlerAdState(state);

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onStateChanged(PlayerProxy.this, state, error);
            }
            stateDebugShow(state);

            TvCustomizeAdapter.sendVideoAndKaraokreBroadcast(mContext.getContext(), mPlayerInfo.media, state);

            mediaSessionStateChange(state);
        }

        /**
         * 处理原位系统消息
         * @param player                    播放器
         * @param what                      类型
         * @param extra                     扩展
         */
        @Override
        public void onInfoMessage(IPlayerController player, int what, Object extra) {
            LogUtil.i("PlayerProxy2", "onInfoMessage: ", player, " ", what, " ", extra);
            onPositInfoMessage(player, what, extra);
        }

        /**
         * @function: 原位播放器进度变化回调
         * 不打印日志,防止日志过多
         */
        @Override
        public void onPositionChanged(IPlayerController player, int duration, int position) {

            // Unlike state and buffering, position events are accepted only from mPlayer.
            // Duplicate positions return silently because this fires often.
            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when position changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;
            if (info.duration == duration && info.position == position) {
                return;
            }

            info.duration = duration;
            info.position = position;

            // The ad manager only tracks position while the current media is the in-place media.
            if (isCurrentPositMedia()) {
                mADManager.positPositionChanged(position, duration);
            }

            checkSeekBroadcast(info);

            final IPlayerCallback callback = mPlayerCallback;
            // Position is stored while seeking but not forwarded. That way the listener does not
            // see the old position jump back during a seek.
            if (callback != null && !info.seeking) {
                callback.onPositionChanged(PlayerProxy.this, duration, position);
            }
        }

        /**
         * 正在Buffering
         * @param player                    播放器
         * @param buffering                 是否正在Buffering
         * @param bufferingPercent          Buffering进度
         */
        @Override
        public void onBufferingChanged(IPlayerController player, boolean buffering, int bufferingPercent) {
            LogUtil.i("PlayerProxy2", "onBufferingChanged: ", player, " ", buffering, " ", bufferingPercent);

            if (player != mPlayer && player != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid player when buffering changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;

            if (info.buffering == buffering && info.bufferingPercent == bufferingPercent) {
                LogUtil.w("PlayerProxy2", "buffering state no changed, do nothing: ", buffering, " ", bufferingPercent);
                return;
            }

            // This is checked before mPlayerInfo is updated, so mPlayerInfo still holds the
            // previous buffering values here.
            checkToSendBufferBroadcast(buffering);

            mLoadingChecker.updateBufferState(buffering);

            info.buffering = buffering;
            info.bufferingPercent = bufferingPercent;

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onBufferingChanged(PlayerProxy.this, buffering, bufferingPercent);
            }
        }

        @Override
        public void onSeekStateChanged(IPlayerController player, boolean seeking) {
            LogUtil.i("PlayerProxy2", "onSeekStateChanged: ", player, " ", seeking);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when seek state changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;
            if (info.seeking == seeking) {
                return;
            }

            final TargetInfo target = mTargetInfo;

            info.seeking = seeking;

            // When a seek ends, a positive target position replaces the reported position, and
            // then the target is cleared to -1. A target of 0 or -1 leaves the position as
            // reported.
            if (!seeking && target.position > 0) {
                info.position = target.position;
                target.position = -1;
            }

            LogUtil.i("PlayerProxy2", "seeking mSeekSyncPositionCnt=", mSeekSyncPositionCnt);
            // The counter is reset to 5 on both the start and the end of a seek.
            mSeekSyncPositionCnt = 5;

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onSeekStateChanged(PlayerProxy.this, seeking);
            }
        }

        @Override
        public void onVideoSizeChanged(IPlayerController player, int videoWidth, int videoHeight) {
            LogUtil.i("PlayerProxy2", "onVideoSizeChanged: ", player, " ", videoWidth, "x", videoHeight);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when video size changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;
            if (info.videoWidth == videoWidth && info.videoHeight == videoHeight) {
                LogUtil.w("PlayerProxy2", "video size no changed, do nothing: ", videoWidth, "x", videoHeight);
                return;
            }

            info.videoWidth = videoWidth;
            info.videoHeight = videoHeight;

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onVideoSizeChanged(PlayerProxy.this, videoWidth, videoHeight);
            }
        }

        @Override
        public void onRatioChanged(IPlayerController player, int ratio) {
            LogUtil.i("PlayerProxy2", "onRatioChanged: ", player, " ", ratio);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when ration changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;
            if (info.ratio == ratio) {
                LogUtil.w("PlayerProxy2", "ratio no changed, do you force set ratio ? ", ratio);
                return;
            }

            info.ratio = ratio;

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onRatioChanged(PlayerProxy.this, ratio);
            }
        }

        @Override
        public void onSpeedSupportChanged(IPlayerController player, boolean supported, int[] speed) {
            LogUtil.i("PlayerProxy2", "onSpeedSupportChanged: ", player, " ", supported, " ", Tools.getSpeedString(speed));

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when speed support changed: ", player, " ", mPlayer);
                return;
            }

            // When speed is unsupported, the target speed falls back to 100 on both the proxy and
            // the player. Reports from an ADPatchPlayerWrapper leave the target speed untouched.
            if (!supported && !(player instanceof ADPatchPlayerWrapper)) {
                mTargetInfo.speed = 100;
                mPlayer.setTargetSpeed(100);
            }

            // The speed list is stored even when supported is false.
            mPlayerInfo.speedSupported = speed;

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onSpeedSupportChanged(PlayerProxy.this, supported, speed);
            }
            setDebugMessage("倍速状态：" + Tools.getSpeedString(speed));
        }

        @Override
        public void onSpeedChanged(IPlayerController player, int speed) {
            LogUtil.i("PlayerProxy2", "onSpeedChanged: ", player, " ", speed);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when speed changed: ", player, " ", mPlayer);
                return;
            }
            handleSpeedChanged(player, speed);
        }

        @Override
        public void onPreviewStateChanged(IPlayerController player, boolean previewing, int postion) {
            LogUtil.i("PlayerProxy2", "onPreviewStateChanged: ", player, " ", previewing, " ", postion);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when preview state changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;
            info.previewing = previewing;
            info.previewLimit = postion;

            setPatchAdPreview(previewing, postion);

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onPreviewStateChanged(PlayerProxy.this, previewing, postion);
            }
            setDebugMessage("媒资状态：" + (previewing ? "试看媒资" : "非试看媒资"));
        }

        @Override
        public void onFirstFrameStart(IPlayerController player, boolean isAd) {
            LogUtil.i("PlayerProxy2", "onFirstFrameStart: ", player, " ", isAd);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when first frame start: ", player, " ", mPlayer);
                return;
            }

            mPlayerInfo.firstFrameStart = true;
            mPlayerInfo.firstFrameIsAd = isAd;
            //正片第一屏已经显示
            HeaderADStat.getInstance(mContext.getContext())
                    .onPositiveFirstFrameStart(mPlayerInfo.media.playSequenceId);

            // The loading checker and statistics are notified for every first frame, ad or not.
            // The error handler and ad manager are notified only for in-place media, and the ad
            // manager only for a non-ad frame.
            mLoadingChecker.firstFrameStart();

            if (isCurrentPositMedia()) {
                mErrorHandler.onFirstFrameStart(mPlayerInfo.media.license);
            }

            if (mADImageWrapper != null) {
                mADImageWrapper.onFirstFrameStart(isAd);
            }

            if (!isAd && isCurrentPositMedia()) {
                mADManager.positFirstFrameStart();
            }

            // Any pending message 1 is removed first, so at most one delayed first-frame
            // notification is queued. A delay of 0 or less notifies right away on this call.
            mMainHandler.removeMessages(1);
            int firstFrameDelay = getFirstFrameDelay();
            LogUtil.i("PlayerProxy2", "firstFrameDelay = ", firstFrameDelay);
            if (firstFrameDelay > 0) {
                mMainHandler.firstFrameStart(isAd, firstFrameDelay);
            } else {
                notifyFirstFrameStart(isAd);
            }
            setDebugMessage("播放状态：第一帧 " + ((isAd) ? "广告" : "正片"));
        }

        @Override
        public void onPriceQueryBack(IPlayerController player, int price) {
            LogUtil.i("PlayerProxy2", "onPriceQueryBack:" + player + " price:" + price);
            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid player when onPriceQueryBack: ", player, " ", mPlayer);
                return;
            }
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onPriceQueryBack(PlayerProxy.this, price);
            }
        }
    };

    private final ISoundCallback mPositSoundCallback = new SimpleSoundCallback() {

        @Override
        public void onSoundInfoUpdated(ISoundController player, List<Sound> soundList) {
            LogUtil.i("PlayerProxy2", "onSoundInfoUpdated: ", player, " ", soundList);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when sound info updated: ", player, " ", mPlayer);
                return;
            }

            // Sound events are forwarded only from mPlayer. With no listener set, they are just
            // logged.
            if (mSoundCallback != null) {
                mSoundCallback.onSoundInfoUpdated(PlayerProxy.this, soundList);
            } else {
                LogUtil.i("PlayerProxy2", "mSoundCallback is null");
            }
        }

        @Override
        public void onSoundSwitching(ISoundController player, Sound sound) {
            // Switching events go only to the superclass and are not forwarded to mSoundCallback.
            super.onSoundSwitching(player, sound);
        }

        @Override
        public void onSoundSwitched(ISoundController player, Sound sound) {
            LogUtil.i("PlayerProxy2", "onSoundSwitched: ", player, " ", sound);

            if (player != mPlayer) {
                LogUtil.d("PlayerProxy2", "invalid controller when sound switched: ", player, " mPlayer:", mPlayer, " sound:", sound);
                return;
            }

            if (mSoundCallback != null) {
                mSoundCallback.onSoundSwitched(PlayerProxy.this, sound);
            }
        }
    };

    private final IStreamCallback mPositStreamCallback = new SimpleStreamCallback() {

        @Override
        public void onStreamInfoUpdated(IStreamController player, List<Stream> streamList) {
            LogUtil.i("PlayerProxy2", "onStreamInfoUpdated: ", player, " ", streamList);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when stream info updated: ", player, " ", mPlayer);
                return;
            }

            // Each update adds to mStreamInfo rather than replacing it.
            mStreamInfo.addAll(streamList);

            if (mStreamCallback != null) {
                mStreamCallback.onStreamInfoUpdated(PlayerProxy.this, streamList);
            } else {
                LogUtil.v("PlayerProxy2", "mStreamCallback is null");
            }

            // This is a one-shot check. The flag is cleared before the lookup, so a failing lookup
            // or switch is not retried on later updates.
            if (mNeedCheckSpeed) {
                mNeedCheckSpeed = false;
                Stream stream = findBestStream(new Stream("41"), mTargetInfo.speed, true);
                if (stream != null) {
                    try {
                        // Only streams whose speedMax exceeds 100 are used. The speed is clamped
                        // to the stream maximum; for example, a target of 200 with speedMax 150
                        // switches at 150.
                        if (stream.speedMax > 100) {
                            int speed = Math.min(mTargetInfo.speed, stream.speedMax);
                            // The found stream object itself is changed to non-Dolby with
                            // audioChannelType 1 before switching.
                            stream.dolby = false;
                            stream.audioChannelType = 1;
                            setTargetSpeedAndSwitchStream(speed, stream);
                        }
                    } catch (Exception e) {
                        // Errors are logged and swallowed, so the stream update still completes
                        // and the flag stays cleared.
                        LogUtil.e("PlayerProxy2", "handleSpeedChanged error:",e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onStreamSwitching(IStreamController player, Stream stream) {
            LogUtil.i("PlayerProxy2", "onStreamSwitching: ", player, " ", stream);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when stream info switching: ", player, " ", mPlayer);
                return;
            }
            //切换码流，不保存
            mStreamInfo.setSwitching(stream);

            if (mStreamCallback != null) {
                mStreamCallback.onStreamSwitching(PlayerProxy.this, stream);
            }
        }

        @Override
        public void onStreamSwitched(IStreamController player, Stream stream) {
            LogUtil.i("PlayerProxy2", "onStreamSwitched: ", player, " ", stream);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when stream switched: ", player, " ", mPlayer);
                return;
            }

            mStreamInfo.setSwitched(stream);
            // The switched stream becomes the target only when no ad is playing and the main
            // player is in a playback state. A switch that happens during an ad does not change
            // the target stream.
            if (mADInfo.isNotPlaybackState() && mPlayerInfo.isPlaybackState()) {
                mTargetInfo.setStream(stream);
                LogUtil.d("PlayerProxy2", "not ad state  record ");
            }
            // The switching flag is cleared on every accepted switch, even when the stream is not
            // recorded as the target.
            mPlayerInfo.switching = false;

            if (mStreamCallback != null) {
                mStreamCallback.onStreamSwitched(PlayerProxy.this, stream);
            }

            streamDebugShow(stream, "码流状态：切换到");

        }
    };
}
