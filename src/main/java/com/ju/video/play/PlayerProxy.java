package com.ju.video.play;
import android.media.session.MediaSession;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.ICreatePlayerCallback;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IExtraCallback;
import com.ju.video.play.interfaces.IExtraController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHealthCallback;
import com.ju.video.play.interfaces.IHealthController;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.ILoadingCheckCallback;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.interfaces.ISoundCallback;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.AiPicEffect;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.ErrorTipDataHelper;
import com.ju.video.play.model.ExtraCommand;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.HealthFitnessInfo;
import com.ju.video.play.model.KTVInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.video.play.model.TargetInfo;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.stat.logcat.BaseReportManager;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import com.ju.video.vendor.hisense.ad.models.ADList;
import java.util.List;
import com.ju.video.play.adpter.TvCustomizeAdapter;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.ISoundController;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.play.model.SimpleSoundCallback;
import com.ju.video.play.model.SimpleStreamCallback;
import com.ju.video.play.model.Sound;
import com.ju.video.stat.HeaderADStat;
import com.ju.video.vendor.hisense.ad.ADPatchPlayerWrapper;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.IKTVController;
import com.ju.video.play.interfaces.ILanguageController;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.interfaces.IStarInfoController;
import com.ju.video.play.model.Effect;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SimpleADCallback;
import com.ju.video.play.model.SimpleHTCallback;
import com.ju.video.play.model.SimpleKTVCallback;
import com.ju.video.play.model.SimpleSeekPreviewCallback;
import com.ju.video.play.model.SimpleStarInfoCallback;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.play.model.bean.SimpleLanguageCallback;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ju.video.sdk.SDKManager;
import com.ju.video.vendor.hisense.ad.interfaces.IADMonitor;
import com.ju.video.vendor.hisense.ad.models.ImageADList;
import com.ju.video.vendor.hisense.ad.models.VideoADList;
import android.content.Intent;
import android.os.SystemClock;
import com.ju.video.common.ICallback;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.receiver.SmartPauseReceiver;
import com.ju.video.sdk.SDK2;
import com.ju.video.vendor.hisense.ad.AdServiceManager;
import android.os.Build;
import android.view.KeyEvent;
import com.ju.component.base.IGetComponentCallback;
import com.ju.video.common.HiMediaPlayerAdapter;
import com.ju.video.play.model.ComponentNoEnoughSpaceRecord;
import com.ju.video.preload.PreloadHelper;
import com.ju.video.util.Device;
import com.ju.video.vendor.hisense.ad.models.ADEvent;
import com.ju.video.vendor.hisense.ad.models.ReportTask;
import com.ju.video.vendor.hisense.ad.models.Video;
import java.util.HashMap;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.plugin.FactoryManager;
import android.view.View;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.vendor.hisense.ad.ADImageWrapper;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import java.lang.ref.WeakReference;

/**
 * Also a smart-pause listener: setMedia registers this instance with SmartPauseReceiver only for
 * media whose productCode is "1" or "70", and handlerSmartPauseAction then turns the received
 * intents into start or pause calls.
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {

    /**
     * End reasons handed to mStatistics.adStateReport; the code uses the bare values, so 3 is the
     * value adEndType returns to after every end report, adSkip sets 4, a failed patch ad sets 2,
     * resetSomeState sets 1 and the start report in handlerAdStart passes -1.
     */
    private static final int AD_END_TYPE_COMPLETE = 3;
    private static final int AD_END_TYPE_ERROR = 2;
    private static final int AD_END_TYPE_IDLE = 0;
    private static final int AD_END_TYPE_SKIP = 4;
    private static final int AD_END_TYPE_START = -1;
    private static final int AD_END_TYPE_USER = 1;

    /**
     * Current player; preparePlayer replaces it and releaseOldPlayer or handleCompleteInternal can
     * null it. Every callback compares its controller against this field by identity, so events
     * from a player that has already been swapped out are dropped.
     */
    private PlayerWrapper mPlayer;
    /**
     * Supplies the Android Context for every report, broadcast, audio-focus call and media session
     * made here.
     */
    private final IContextProvider mContext;
    private final StatisticsManager mStatistics;
    private ProxyAudioFocusListener mAudioFocusListener;

    /**
     * What the active player last reported; the final object is updated in place by the callbacks,
     * and reset() clears it between media while keeping the state value in the cases described
     * there.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    /**
     * What the caller asked for: state, media, stream, ratio, speed, volume, position and the HT
     * and KTV flags. Setters store here even when mPlayer is null, and preparePlayer replays every
     * field onto the next player, so a setting made before a player exists still takes effect.
     */
    private final TargetInfo mTargetInfo = new TargetInfo();
    /**
     * Streams reported by the player; findBestStream, streamInfoContains and containsDefinition
     * search it, and reset() empties it whenever the player is released or switched.
     */
    private final StreamInfo mStreamInfo = new StreamInfo();
    /**
     * Latest ad state as reported by the player, the patch player or the image wrapper;
     * canGoPauseStart and the stream callbacks read it to tell ad playback from main playback.
     */
    private final ADInfo mADInfo = new ADInfo();
    private final HTInfo mHTInfo = new HTInfo();
    /**
     * KTV state mirrored from player callbacks; resetSomeState reads isRecordFinished to end a
     * recording that is still open when playback resets.
     */
    private final KTVInfo mKTVInfo = new KTVInfo();

    /**
     * Caller's player callback; each forwarded event names this proxy as the controller, never the
     * inner player, except the first-frame notice in notifyFirstFrameStart.
     */
    private IPlayerCallback mPlayerCallback;

    private IHTCallback mHTCallback;

    private IKTVCallback mKTVCallback;
    private IStarInfoCallback mStarInfoCallback;
    private ILiveRoomCallback mLiveRoomCallback;
    private ILanguageCallback mLanguageCallback;
    private IADCallback mADCallback;
    private IStreamCallback mStreamCallback;

    private ISoundCallback mSoundCallback;

    /**
     * Image ad presenter; handleAdShow creates it only when an ImageADList arrives, so most paths
     * check it for null.
     */
    private IADImageController mADImageWrapper;

    /**
     * Created on the first preparePlayer while null and dropped by clearMediaSession in stop and
     * the no-argument release.
     */
    private MediaSession mMediaSession;

    /**
     * Stream in use before a speed change forced a switch to a speed-capable stream;
     * checkStreamSpeedSupported switches back to it when the speed returns to 100 or 80. A manual
     * stream or language switch and release clear it.
     */
    private Stream mOldStream;

    /**
     * Set to 5 on each seek state change; checkSeekBroadcast counts it down once per position
     * update so the next five updates after a seek also send a small-screen broadcast.
     */
    private int mSeekSyncPositionCnt = 0;

    // 在一个点播周期中，是否上报过码率缺失
    private boolean lackDefinitionReported = false;

    /**
     * Header ad fetched ahead of time for an upcoming episode (see _onNeedShowAD); prepareCheckAd
     * consumes it once and always nulls it afterwards.
     */
    private ADList mAdvanceAd;

    /**
     * Set when handleSpeedChanged must pick a speed-capable stream but the stream list is still
     * empty; the next onStreamInfoUpdated performs that search once and clears it.
     */
    private boolean mNeedCheckSpeed;

    private ISeekPreviewCallback mSeekPreviewCallback;

    /**
     * Watches loading, buffering and network progress and reports back through
     * mLoadingCheckerCallback; the proxy feeds it player and video-ad states, seeks and stream
     * switches.
     */
    private final LoadingChecker mLoadingChecker;

    private final static int MAX_SEEK_SYNC_POSITION_COUNTS = 5;

    /**
     * Static and shared, so the constructor's debug branch writes its computed topMargin into the
     * same object for every instance.
     */
    private static final FrameLayout.LayoutParams LAYOUT_DEBUG_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
    /**
     * Set by changeX7HMusicFlag; when true, prepare, start and start(int) request audio focus
     * through MultiPlayerProtection on the container instead of Tools.checkAudioFocus.
     */
    private boolean x7HMusicFlag = false;
    /**
     * True between the start report and the end report of one ad, so each ad gets at most one of
     * each; handlerAdStart, handlerAdReport, handlerAdState, handlerAdByUser and both
     * releaseOldPlayer forms keep it paired.
     */
    private boolean adStart = false;
    private int adEndType = 3;
    /**
     * Counts completions of IQIYI type 7 ads; handlerAdReport sends their end report only on the
     * second completion and then resets this to 1.
     */
    private int adTheaterPlayCount = 1;

    /**
     * Receives the loading checker's verdicts and turns them into error states or stream changes;
     * created once and passed to the LoadingChecker in the constructor.
     */
    private ILoadingCheckCallback mLoadingCheckerCallback = new ILoadingCheckCallback() {

        @Override
        public void onNetworkNotOk() {
            LogUtil.e(TAG, "network is not ok,mPlayerCallback=", mPlayerCallback, " mPlayer=", mPlayer);
            // Nothing is reported while no player exists; the error uses the player's license so
            // ErrorHandler and statistics attribute it to the right source.
            if (mPlayer != null) {
                ErrorInfo info = new ErrorInfo(mPlayer.getLicense(), -9, -9, 30000, "无法连接互联网，请检查网络后重试。");
                // Goes through mPositPlayerCallback with this proxy as controller, so handleError
                // may still turn the error into a retry or network check before the caller sees
                // it.
                onStateChanged(-1, info);
                mStatistics.onError(mPlayerInfo.position);
            }
        }

        @Override
        public void onDownBitStream() {
            // 正片播放中且广告未播放时降码率
            if (mPlayerInfo.isPlaybackState() && mADInfo.isNotPlaybackState()) {
                LogUtil.i(TAG, "onDownBitStream mPlayerInfo", mPlayerInfo);
                // Product codes 1 and 114 at a speed above 100 get info message 29 for the caller
                // to handle; otherwise the proxy itself suggests the next lower stream with info
                // message 1, and nothing happens when there is none.
                if (isSupportDownSpeed()) {
                    mPositPlayerCallback.onInfoMessage(mPlayer, 29, null);
                } else {
                    Stream lowerStream = mStreamInfo.getLowerStream();
                    if (lowerStream == null) {
                        LogUtil.i(TAG, "can not find the lower stream.");
                        return;
                    }
                    LogUtil.e(TAG, "should down bit stream to :", lowerStream);
                    mPositPlayerCallback.onInfoMessage(mPlayer, 1, lowerStream);
                }
            }
        }

        @Override
        public void onLoadingTimeout() {
            LogUtil.e(TAG, "loading timeout");
            if (mPlayer != null) {
                ErrorInfo info = new ErrorInfo(mPlayer.getLicense(), 9999, 9999, 0, "起播超时");
                // A timeout is reported only after calledStart, so a preload or prepare that was
                // never started does not produce a start-timeout error.
                if (mLoadingChecker != null && mLoadingChecker.isStarted()) {
                    LogUtil.i(TAG, " onLoadingTimeout and called started");
                    onStateChanged(-1, info);
                    mStatistics.onError(mPlayerInfo.position);
                }
            }
        }

        @Override
        public void onBufferingTimeout() {
            LogUtil.e(TAG, "buffering timeout");
            if (mPlayer != null) {
                ErrorInfo info = new ErrorInfo(mPlayer.getLicense(), 9998, 9998, 0, "缓冲超时");
                // The player is told about the buffering timeout before the error state goes out,
                // so it can react while it is still the current player.
                mPlayer.onBufferTimeout();
                onStateChanged(-1, info);
                mStatistics.onError(mPlayerInfo.position);
            }
        }

        // Fires once loading passes the deadline from ErrorTipDataHelper; it only reports, the
        // playback state is left untouched.
        @Override
        public void onLoadingBigger15s() {
            LogUtil.e(TAG, "onLoadingBigger15s,  report");
            PlayerInfo playerInfo = mPlayerInfo;
            MediaInfo mediaInfo = new MediaInfo(mPlayerInfo.media);
            // Code -15 is sent both as the numeric type and as its string form, for example "-15",
            // with the deadline in the message such as "15000ms".
            String errorCode = String.valueOf(-15);
            String errorMessage = ErrorTipDataHelper.getReportDeadlineWhenLoading() + "ms";
            ErrorInfo errorInfo = new ErrorInfo(mediaInfo.license, -15, errorCode, errorMessage);
            // The same loading event goes to two reporters: VODLogReportUtil with the media's
            // video info and BaseReportManager with key and error info converted by Tools.
            VODLogReportUtil.getInstance().setVideoInfo(StatisticsManager.getVideoInfo(mediaInfo));
            VODLogReportUtil.getInstance().reportLoading(mContext.getContext(),
                    errorCode, " loading bigger " + ErrorTipDataHelper.getReportDeadlineWhenLoading() + "ms", mediaInfo);
            KeyInfo keyInfo = Tools.playerInfoToKeyInfo(playerInfo);
            BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
            BaseReportManager.getInstance(mContext.getContext()).prepareReportLoading(keyInfo, baseErrorInfo);
        }
    };

    /**
     * Relays extra-command, video-skin, buffering and AI picture events; only
     * onExtralCommandResultUpdated checks that the source is the current player, the rest are
     * forwarded from any controller.
     */
    private final IExtraCallback iPositExtraCallback = new IExtraCallback() {

        @Override
        public void onExtralCommandResultUpdated(IExtraController controller, ExtraCommand extraCommand) {
            LogUtil.d(TAG, " onExtralCommandResultUpdated", extraCommand);
            if (controller != mPlayer) {
                LogUtil.w(TAG, "invalid onExtralCommandResultUpdated: ", controller, " ", mPlayer);
                return;
            }
            // The caller receives this proxy as the controller, matching every other forwarded
            // callback.
            if (mExtraCommandCallback != null) mExtraCommandCallback.onExtralCommandResultUpdated(PlayerProxy.this, extraCommand);
        }

        @Override
        public void onVideoSkinStart(int code, String jsonData) {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinStart(code, jsonData);
            }

        }

        @Override
        public void onVideoSkinStop() {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinStop();
            }
        }

        @Override
        public void onVideoSkinRelease() {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinRelease();
            }
        }

        @Override
        public void onBufferingStart(int position, boolean isBuffing) {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onBufferingStart(position, isBuffing);
            }
        }

        @Override
        public void onVideoSkinError(int code, String message, String progress) {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinError(code, message, progress);
            }
        }

		@Override
		public void onAiPicUpdate(List<AiPicEffect> effectList, int ret, String info) {
			LogUtil.i(TAG, " onSongPlayEffectDataChange:", effectList);
			if (mExtraCommandCallback != null) {
				mExtraCommandCallback.onAiPicUpdate(effectList, ret, info);
			}
		}

		@Override
		public void onAiPicError(String errorJSonData, int errorCode, String errorMessage, int playerErrorCode,
				String playerErrorMessage) {
			LogUtil.i(TAG, " onAiPicError:", errorMessage, ">", playerErrorMessage);
			if (mExtraCommandCallback != null) {
				mExtraCommandCallback.onAiPicError(errorJSonData, errorCode, errorMessage, playerErrorCode,
						playerErrorMessage);
			}
		}

		@Override
		public void onAiPicApply(String picId, int ret, String msg) {
            LogUtil.i(TAG, " onAiPlayEffectApply");
			if (mExtraCommandCallback != null) {
				mExtraCommandCallback.onAiPicApply(picId, ret, msg);
			}
		}

		@Override
		public void onAiPictureChange(String picId, int picChange) {
			LogUtil.i(TAG, " onAiPictureChange");
			if (mExtraCommandCallback != null) {
				mExtraCommandCallback.onAiPictureChange(picId, picChange);
			}

		}
    };

    /**
     * Health events are forwarded even from a stale controller; the mismatch is only logged.
     */
    private final IHealthCallback mPositHealthCallback = new IHealthCallback() {
        @Override
        public void onFitnessInfoRefresh(IHealthController controller, HealthFitnessInfo fitnessInfo) {
            LogUtil.d(TAG, "onFitnessInfoRefresh: ", controller, " ", fitnessInfo);
            if (controller != mPlayer) {
                LogUtil.w(TAG, "invalid controller when health info updated: ", controller, " ", mPlayer);
            }
            if (mHealthCallback != null) {
                mHealthCallback.onFitnessInfoRefresh(PlayerProxy.this, fitnessInfo);
            } else {
                LogUtil.v(TAG, "mHealthCallback is null when onFitnessInfoRefresh");
            }

            // While fitness content is downloading the loading timeout checker is removed, so
            // download time is not reported as a start-up timeout.
            if (fitnessInfo != null && fitnessInfo.isDownloading()) {
                LogUtil.d(TAG, "download state and remove checker");
                mLoadingChecker.removeTimeOutChecker();
            }
        }

        @Override
        public void onFitnessExit(IHealthController controller, HealthFitnessInfo fitnessInfo) {
            LogUtil.i(TAG, "onFitnessExit: ", controller, " ", fitnessInfo);
            if (controller != mPlayer) {
                LogUtil.w(TAG, "invalid controller when onFitnessExit info updated: ", controller, " ", mPlayer);
            }
            if (mHealthCallback != null) {
                mHealthCallback.onFitnessExit(PlayerProxy.this, fitnessInfo);
            } else {
                LogUtil.v(TAG, "mHealthCallback is null when onFitnessExit");
            }
        }
    };

    /**
     * Caller's health callback, set by healthSetCallback; null is allowed and only logged when an
     * event arrives.
     */
    private IHealthCallback mHealthCallback;

    /**
     * True while a header ad query for the current media is outstanding; it stops prepareCheckAd
     * from issuing a second query, and setMedia, stop, release and _onNeedShowAD clear it.
     */
    private boolean mQueryingHeaderAd = false;
    /**
     * True from preloadHeaderAd until the preloaded header ad is shown; while set, prepareCheckAd
     * takes the hitPreloadHeaderAd path and _onNeedShowAD caches or shows the answer instead of
     * the normal flow.
     */
    private boolean mPreloadQueryingHeaderAd = false;

    /**
     * Caller's extra-command callback; every iPositExtraCallback method checks it for null before
     * forwarding.
     */
    private IExtraCallback mExtraCommandCallback;
    /**
     * True while checkPatchHeaderAd's advance query for the next episode is outstanding;
     * _onNeedShowAD stores its answer in mAdvanceAd instead of playing it.
     */
    private boolean mAdvancedQueryingHeaderAd = false;
    /**
     * Becomes true once a speed change has been delivered to the caller; every new speed, stream
     * or language request resets it so handleSpeedChanged does not swallow a report of the same
     * speed value.
     */
    private boolean mSpeedResponse = false;
    /**
     * Speed-capable stream chosen for a speed change when needMemorizeStream allows it;
     * checkSpeedAndStream applies it to the next media played at a speed other than 100.
     */
    private Stream mSupportSpeedStream;

    private static final String KEY_IS_WIDGET = "isWidget";

    private static final String KEY_ACTION = "action";

    private static final String KEY_ACTION_PLAY = "play";
    private static final String KEY_ACTION_PAUSE = "pause";

    private static final String KEY_ACTION_PLAY_OR_PAUSE = "com.ju.unifiedsdk.PLAY_OR_PAUSE";

    private static final String TAG = "PlayerProxy2";
    /**
     * Last prepared media whose license is not EMPTY, PATCH or AD; CancelPreloadForVipChange
     * compares the next media against it.
     */
    private MediaInfo mPreMedia = new MediaInfo();
    /**
     * Set by CancelPreloadForVipChange and consumed by preparePlayer, which cancels the player's
     * preload once and clears it.
     */
    private boolean cancelPreload = false;
    /**
     * Latest plugin progress callback; handleProgress ignores older ones by identity, and release
     * nulls it so no pending progress is forwarded.
     */
    IPluginProgressCallback mPluginProgressCallback = null;

    /**
     * Latest create-player callback; an async result from an older callback sees a mismatch and is
     * discarded, which is how a newer prepare supersedes an earlier one.
     */
    ICreatePlayerCallback mCreatePlayerCallback = null;

    /**
     * When false, onStateChangedHandleAd does not pass the paused state 6 to the ad manager;
     * pause(false) clears it, and start and reset restore it.
     */
    private boolean mShowPauseAd= true;
    /**
     * Records that _onNeedShowAD ran for the current media; a preload player created later then
     * skips its preload step (see createCallbackAndPlayer).
     */
    private boolean isOnNeedShowADExecuted = false;
    /**
     * Drives posit-linked ads (header, pause, tail and image) and calls back through mHiADMonitor.
     */
    private final ADManager mADManager;

    /**
     * Main-looper handler for all delayed work; it holds this proxy weakly, so queued messages do
     * not keep it alive.
     */
    private final ProxyHandler mMainHandler;

    /**
     * Maps player errors to a retry, a network check or a pass-through, and keeps the retry count
     * that setMedia and start reset and retry increments.
     */
    private final ErrorHandler mErrorHandler;

    /**
     * Central state hub for ordinary players; the patch callback and the proxy's own
     * onStateChanged helpers also route through it, which is why several methods accept
     * PlayerProxy.this as a valid source.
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

            // Accepts the proxy itself so the synthetic states from onStateChanged and those
            // forwarded by the patch callback pass; any other controller is stale and dropped.
            if (player != mPlayer && player != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid player when state changed: ", player, " ", mPlayer);
                return;
            }

            final PlayerInfo info = mPlayerInfo;

            // A repeated state with an equal error is ignored, so callers never see the same
            // transition twice; resetState in onStateChanged forces the stored state to 0 to get
            // past this check.
            if (info.state == state && info.error.equals(error)) {
                LogUtil.w("PlayerProxy2", "state no changed, do nothing: ", state, " ", error);
                return;
            }

            // The loading checker sees the new state before the stored state changes or anyone
            // else reacts.
            mLoadingChecker.updateState(state, error);

            info.state = state;
            info.error.set(error);

            // Ad handling runs before the error branch, so the ad manager and image wrapper learn
            // of every state, including ones the caller never receives.
            onStateChangedHandleAd(state, error);

            sendSmallScreenBroadcast(state);
            // -1: 错误状态
            if (state == -1) {
                // Any error ends pending seek and stream-switch flags so later position and switch
                // callbacks are not held back.
                LogUtil.w("PlayerProxy2", "error state, so clear seeking & switching state.");
                info.seeking = false;
                info.switching = false;

                // True means ErrorHandler scheduled a retry, chose to swallow the error, or
                // started a network check, so the caller does not receive this error state.
                if (handleError(error)) {
                    return;
                }
            }

            // 7: 播放完成
            if (state == 7 && error.type != 10160001) {
                // Type 10160001 is what handleAdShow attaches when the tail ad list is invalid, so
                // that completion skips this branch and no second tail-ad round starts. Otherwise
                // the pending seek target is dropped, and a true result means a tail ad is now
                // running, which holds back completion until onTailADFinished sends it.
                mTargetInfo.position = -1;
                if (handleCompleteInternal()) {
                    return;
                }
            }

            // Closes the ad statistics for error and state 1 before the caller hears about the
            // state.
            handlerAdState(state);

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onStateChanged(PlayerProxy.this, state, error);
            }
            stateDebugShow(state);

            // Broadcast for TV customisation, then the media session state, both after the caller
            // callback.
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
            // Goes to onPositInfoMessage, which handles codes -12301 and 28 internally and
            // forwards the rest.
            onPositInfoMessage(player, what, extra);
        }

        /**
         * @function: 原位播放器进度变化回调
         * 不打印日志,防止日志过多
         */
        @Override
        public void onPositionChanged(IPlayerController player, int duration, int position) {

            // Only the current player counts here; the patch player's positions travel through
            // onADPositionChanged instead.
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

            // The ad manager uses main-content positions to time mid ads, so positions of ad media
            // are not passed on.
            if (isCurrentPositMedia()) {
                mADManager.positPositionChanged(position, duration);
            }

            checkSeekBroadcast(info);

            final IPlayerCallback callback = mPlayerCallback;
            // Suppressed while a seek is in progress, so the caller does not see the pre-seek
            // position jump back before the seek completes.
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

            // Only real changes to flag or percent are forwarded, so repeated identical buffering
            // reports are silent.
            if (info.buffering == buffering && info.bufferingPercent == bufferingPercent) {
                LogUtil.w("PlayerProxy2", "buffering state no changed, do nothing: ", buffering, " ", bufferingPercent);
                return;
            }

            // Sends a small-screen broadcast with 701 when buffering starts and 702 when it ends.
            checkToSendBufferBroadcast(buffering);

            // The loading checker uses buffering start and end for its buffering timeout.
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

            // When a seek ends with a pending target, the stored position jumps to it; seek to
            // 90000 then shows 90000 at once even before the player's next position update, and
            // the target is cleared to -1.
            if (!seeking && target.position > 0) {
                info.position = target.position;
                target.position = -1;
            }

            LogUtil.i("PlayerProxy2", "seeking mSeekSyncPositionCnt=", mSeekSyncPositionCnt);
            // Matches MAX_SEEK_SYNC_POSITION_COUNTS, giving five extra broadcasts after each seek
            // start or end.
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
            // Unchanged sizes are dropped so the caller is not asked to re-layout for nothing.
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
            // Unchanged ratios are dropped even if the caller re-set the same value on purpose.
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

            // An ordinary player that cannot change speed resets the target speed to 100, so
            // preparePlayer will not replay an unsupported speed to the next player; the patch ad
            // player is exempt so an ad does not clear the user's speed choice.
            if (!supported && !(player instanceof ADPatchPlayerWrapper)) {
                mTargetInfo.speed = 100;
                mPlayer.setTargetSpeed(100);
            }

            // The supported speed list is stored even when unsupported, so callers reading
            // PlayerInfo see what the player reported.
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
            // Speed changes need stream fall-back logic, so they go through handleSpeedChanged
            // rather than being forwarded directly.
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
            // Both preview flag and limit are stored unconditionally, then mirrored to the ad
            // manager as a preview limit.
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

            // These two flags gate later work: onSpeedChangedCallBack forces the target speed back
            // to 100 only after a non-ad first frame, and checkSeekBroadcast needs a first frame
            // before it broadcasts.
            mPlayerInfo.firstFrameStart = true;
            mPlayerInfo.firstFrameIsAd = isAd;
            //正片第一屏已经显示
            HeaderADStat.getInstance(mContext.getContext())
                    .onPositiveFirstFrameStart(mPlayerInfo.media.playSequenceId);

            // The loading checker learns that start-up succeeded before any delayed caller notice.
            mLoadingChecker.firstFrameStart();

            // ErrorHandler is told only for main content, so an ad's first frame does not count as
            // a recovered main playback.
            if (isCurrentPositMedia()) {
                mErrorHandler.onFirstFrameStart(mPlayerInfo.media.license);
            }

            // The image wrapper is told for both ad and main frames so image ads can react to
            // either.
            if (mADImageWrapper != null) {
                mADImageWrapper.onFirstFrameStart(isAd);
            }

            // Only a main-content first frame on posit media lets the ad manager start its posit
            // timing.
            if (!isAd && isCurrentPositMedia()) {
                mADManager.positFirstFrameStart();
            }

            // Any pending message 6 is removed first, so at most one delayed first-frame
            // notification is queued. A delay of 0 or less notifies right away on this call.
            mMainHandler.removeMessages(ProxyHandler.MSG_FIRST_FRAME);
            // A positive delay queues MSG_FIRST_FRAME; otherwise the caller is notified at once.
            // Either way the ad manager is attached to the player in notifyFirstFrameStart, not
            // here.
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

    /**
     * Forwards sound-track events from the current player only; onSoundSwitching keeps the base
     * behaviour.
     */
    private final ISoundCallback mPositSoundCallback = new SimpleSoundCallback() {

        @Override
        public void onSoundInfoUpdated(ISoundController player, List<Sound> soundList) {
            LogUtil.i("PlayerProxy2", "onSoundInfoUpdated: ", player, " ", soundList);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when sound info updated: ", player, " ", mPlayer);
                return;
            }

            if (mSoundCallback != null) {
                mSoundCallback.onSoundInfoUpdated(PlayerProxy.this, soundList);
            } else {
                LogUtil.i("PlayerProxy2", "mSoundCallback is null");
            }
        }

        @Override
        public void onSoundSwitching(ISoundController player, Sound sound) {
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

    /**
     * Keeps mStreamInfo in step with the player and finishes any speed-driven stream search that
     * had to wait for the list.
     */
    private final IStreamCallback mPositStreamCallback = new SimpleStreamCallback() {

        @Override
        public void onStreamInfoUpdated(IStreamController player, List<Stream> streamList) {
            LogUtil.i("PlayerProxy2", "onStreamInfoUpdated: ", player, " ", streamList);

            if (player != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when stream info updated: ", player, " ", mPlayer);
                return;
            }

            // The list is added to mStreamInfo before the caller hears of it, so a caller reacting
            // by switching streams finds it already there.
            mStreamInfo.addAll(streamList);

            if (mStreamCallback != null) {
                mStreamCallback.onStreamInfoUpdated(PlayerProxy.this, streamList);
            } else {
                LogUtil.v("PlayerProxy2", "mStreamCallback is null");
            }

            // Deferred from handleSpeedChanged: looks for the speed-capable stream closest to
            // definition "41" without going above it, and if that stream allows more than 100
            // switches to it with dolby off and audio channel type 1. Example: target speed 200
            // and a match with speedMax 150 switch at 150.
            if (mNeedCheckSpeed) {
                mNeedCheckSpeed = false;
                Stream stream = findBestStream(new Stream("41"), mTargetInfo.speed, true);
                if (stream != null) {
                    try {
                        if (stream.speedMax > 100) {
                            int speed = Math.min(mTargetInfo.speed, stream.speedMax);
                            stream.dolby = false;
                            stream.audioChannelType = 1;
                            setTargetSpeedAndSwitchStream(speed, stream);
                        }
                    } catch (Exception e) {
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
            // The target stream follows a switch only during main playback with no ad, so an ad or
            // pre-start switch does not become the stream replayed to the next player.
            if (mADInfo.isNotPlaybackState() && mPlayerInfo.isPlaybackState()) {
                mTargetInfo.setStream(stream);
                LogUtil.d("PlayerProxy2", "not ad state  record ");
            }
            // Clears the flag streamSwitch raised, so the caller sees switching end at the same
            // time as this switched event.
            mPlayerInfo.switching = false;

            if (mStreamCallback != null) {
                mStreamCallback.onStreamSwitched(PlayerProxy.this, stream);
            }

            streamDebugShow(stream, "码流状态：切换到");

        }
    };

    /**
     * Star info is forwarded only from the current player; the caller's callback may be null.
     */
    private final IStarInfoCallback mPositStarInfoCallback = new SimpleStarInfoCallback() {
        @Override
        public void onStarInfoUpdate(IStarInfoController controller, List<StarInfoPosition> starInfos) {
            LogUtil.i("PlayerProxy2", "mPositStarInfoCallback: ", controller, " ", starInfos);
            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when star info updated: ", controller, " ", mPlayer);
                return;
            }

            if (null == mStarInfoCallback) {
                LogUtil.v("PlayerProxy2", "mStarInfoCallback is null");
            } else {
                mStarInfoCallback.onStarInfoUpdate(PlayerProxy.this, starInfos);
            }
        }
    };

    /**
     * Language list and selection are forwarded from the current player only.
     */
    private final ILanguageCallback mPositLanguageCallback = new SimpleLanguageCallback() {
        @Override
        public void onLanguageInfoUpdate(ILanguageController controller, List<LanguageInfo> languageList) {
            LogUtil.i("PlayerProxy2", "onLanguageInfoUpdated: ", controller, " ", languageList);
            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when language info updated: ", controller, " ", mPlayer);
                return;
            }

            if (null == mLanguageCallback) {
                LogUtil.v("PlayerProxy2", "mLanguageCallback is null");
            } else {
                mLanguageCallback.onLanguageInfoUpdate(PlayerProxy.this, languageList);
            }
        }

        @Override
        public void onLanguageSelected(ILanguageController controller, LanguageInfo language) {
            LogUtil.i("PlayerProxy2", "onLanguageSelected: ", controller, " ", language);
            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when language selected: ", controller, " ", mPlayer);
                return;
            }
            
            if (null != mLanguageCallback) {
                mLanguageCallback.onLanguageSelected(PlayerProxy.this, language);
            }
        }
    };

    /**
     * Live room list and selection are forwarded from the current player only.
     */
    private final ILiveRoomCallback mPositLiveRoomCallback = new ILiveRoomCallback() {
		@Override
		public void onLiveRoomInfoUpdate(ILiveRoomController controller,List<LiveRoomInfo> liveRoomList) {
			LogUtil.i("PlayerProxy2", "onLiveRoomInfoUpdated: ", controller, " ", liveRoomList);
            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when language info updated: ", controller, " ", mPlayer);
                return;
            }
            if (null == mLiveRoomCallback) {
                LogUtil.v("PlayerProxy2", "mLiveRoomCallback is null");
            } else {
            	mLiveRoomCallback.onLiveRoomInfoUpdate(PlayerProxy.this, liveRoomList);
            }
		}

		@Override
		public void onLiveRoomSelected(ILiveRoomController controller, LiveRoomInfo liveRoom) {
	        LogUtil.i("PlayerProxy2", "onLiveRoomSelected: ", controller, " ", liveRoom);
	        if (controller != mPlayer) {
	            LogUtil.w("PlayerProxy2", "invalid controller when language selected: ", controller, " ", mPlayer);
	            return;
	        }
	        
	        if (null != mLiveRoomCallback) {
	        	mLiveRoomCallback.onLiveRoomSelected(PlayerProxy.this, liveRoom);
	        }
		}
    };
    
	private final ISeekPreviewCallback mPositSeekPreviewCallback = new SimpleSeekPreviewCallback() {
		@Override
		public void onSeekPreviewInfoReady(ISeekPreviewController controller,
                                           SeekPreviewInfo previewInfo) {
			LogUtil.i("PlayerProxy2", "onSeekPreviewInfoReady: ", controller, " ", previewInfo);
            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when language info updated: ", controller, " ", mPlayer);
                return;
            }

            // A null preview info is dropped as well as a missing callback, so the caller never
            // receives null.
            if (null == mSeekPreviewCallback || null == previewInfo) {
                LogUtil.v("PlayerProxy2", "mSeekPreviewCallback is null");
            } else {
            	mSeekPreviewCallback.onSeekPreviewInfoReady(PlayerProxy.this, previewInfo);
            }
		}
	};

    /**
     * Single entry for ad state from the player, the patch player (via handleAfterAdInfo) and the
     * image wrapper; after storing the info it feeds the image wrapper, the caller and the ad
     * statistics in that order.
     */
    private final IADCallback mPositADCallback = new SimpleADCallback() {
        @Override
        public void onADInfoUpdated(IADController controller, ADInfo info) {
            LogUtil.i("PlayerProxy2", "onADInfoUpdated: ", Tools.getADStateString(info.state), " ", controller, " ", info);
            // The proxy itself is accepted because handleAfterAdInfo and onADInfoUpdated(int) pass
            // PlayerProxy.this.
            if (controller != mPlayer && controller != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid controller when ad info changed: ", controller, " ", mPlayer);
                return;
            }
            // Video ads feed their ad state into the loading checker as if it were a player state,
            // paired with an EMPTY-license zero error.
            if (info.isVideo()) {
                ErrorInfo errorInfo = new ErrorInfo("EMPTY",
                        0, 0, 0, Tools.getPlayerErrorString(0));
                mLoadingChecker.updateState(info.state, errorInfo);
            }
            mADInfo.set(info);

            if (null != mADImageWrapper) {
            	// The image wrapper is always told play is true here, whatever ad reported the
            	// state.
            	boolean play = true;
            	mADImageWrapper.onStateChanged(play, info.state);
            }

            if (null != mADCallback) {
                mADCallback.onADInfoUpdated(PlayerProxy.this, info);
            }
            handlerAdReport(info);
        }

        @Override
        public void onADPositionChanged(IADController controller, int duration, int position) {
            if (controller != mPlayer && controller != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid controller when ad state changed: ", controller, " ", mPlayer);
                return;
            }

            // Only changed positions are stored and forwarded, and the first positive one triggers
            // the ad start report in handlerAdStart.
            if (mADInfo.duration != duration || mADInfo.position != position) {
                mADInfo.duration = duration;
                mADInfo.position = position;

                if (null != mADCallback) {
                    mADCallback.onADPositionChanged(PlayerProxy.this, duration, position);
                }

                handlerAdStart(duration, position);
            }
        }

        @Override
        public void onMidADAdvanceDownCount(IADController controller, int downCount) {
            LogUtil.i("PlayerProxy2", " onMidADAdvanceDownCount=", downCount);
            if (null != mADCallback) {
                mADCallback.onMidADAdvanceDownCount(PlayerProxy.this, downCount);
            }
        }

        @Override
        public void onCornerADShown(int clickType, String clickInfo, String clickFeature) {
            LogUtil.i("PlayerProxy2", " onCornerADShow,clickType=", clickType,
                    " clickUrl=", clickInfo, " clickPkgName=", clickFeature);
            if (null != mADCallback) {
                mADCallback.onCornerADShown(clickType, clickInfo, clickFeature);
            }
        }

        @Override
        public void onCornerADHidden() {
            LogUtil.i("PlayerProxy2", " onCornerADHidden");
            if (null != mADCallback) {
                mADCallback.onCornerADHidden();
            }
        }
    };

    /**
     * Mirrors header/tail skip info into mHTInfo and forwards it from the current player only.
     */
    private final IHTCallback mPositHTCallback = new SimpleHTCallback() {
        @Override
        public void onHTInfoChanged(IHTController controller, HTInfo htInfo) {
            LogUtil.i("PlayerProxy2", "onHTInfoChanged: ", controller, " ", htInfo);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ht info changed: ", controller, " ", mPlayer);
                return;
            }
            mHTInfo.set(htInfo);
            if (null != mHTCallback) {
                mHTCallback.onHTInfoChanged(PlayerProxy.this, htInfo);
            }
        }

        @Override
        public void onHTSkipped(IHTController controller, boolean skipped) {
            LogUtil.i("PlayerProxy2", "onHTSkipped: ", controller, " ", skipped);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ht info changed: ", controller, " ", mPlayer);
                return;
            }

            if (null != mHTCallback) {
                mHTCallback.onHTSkipped(PlayerProxy.this, skipped);
            }
        }
    };

    /**
     * Each KTV event from the current player is copied into mKTVInfo before the caller hears of
     * it, so state read back inside the caller's callback is already updated.
     */
    private final IKTVCallback mPositKTVCallback = new SimpleKTVCallback() {

        @Override
        public void onKTVCameraStateChanged(IKTVController controller, boolean enable) {
            LogUtil.i("PlayerProxy2", "onKTVCameraStateChanged: ", controller, " ", enable);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv camera state changed: "
                        + controller + " " + mPlayer);
                return;
            }

            // Camera enable state is stored so resetSomeState and later reads reflect what the
            // player reported.
            mKTVInfo.enableCamera = enable;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVCameraStateChanged(PlayerProxy.this, enable);
            }
        }

        @Override
        public void onCameraDisable() {
            LogUtil.i("PlayerProxy2", "onCameraDisable");
            if (null != mKTVCallback) {
                mKTVCallback.onCameraDisable();
            }
        }

        @Override
        public void onKTVScoreStateChanged(IKTVController controller, boolean enable) {
            LogUtil.i("PlayerProxy2", "onKTVScoreStateChanged: ", controller, " ", enable);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv score state changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.enableScore = enable;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVScoreStateChanged(PlayerProxy.this, enable);
            }
        }

        @Override
        public void onKTVOriginStateChanged(IKTVController controller, boolean enable) {
            LogUtil.i("PlayerProxy2", "onKTVOriginStateChanged: ", controller, " ", enable);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv origin state changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.enableOrigin = enable;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVOriginStateChanged(PlayerProxy.this, enable);
            }
        }

        @Override
        public void onKTVScoreChanged(IKTVController controller, int scoreAverage, int scoreTotal) {
            LogUtil.i("PlayerProxy2", "onKTVScoreChanged: ", controller, " ", scoreAverage, " ", scoreTotal);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv score changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.scoreAvg = scoreAverage;
            mKTVInfo.score = scoreTotal;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVScoreChanged(PlayerProxy.this, scoreAverage, scoreTotal);
            }
        }

        @Override
        public void onKTVEffectChanged(IKTVController controller, int effect, int lang) {
            LogUtil.i("PlayerProxy2", "onKTVEffectChanged: ", controller, " effect:", effect, " type:", lang);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv effect changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.effect = effect;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVEffectChanged(PlayerProxy.this, effect, lang);
            }
        }

        @Override
        public void onKTVEffectListUpdate(IKTVController controller, List<Effect> effectList) {
            LogUtil.i("PlayerProxy2", "onKTVEffectListUpdate: ", controller, " ", effectList);
            handleOnKTVEffectListUpdate(controller, effectList);
        }

        @Override
        public void onKTVPitchChanged(IKTVController controller, int pitch) {
            LogUtil.i("PlayerProxy2", "onKTVPitchChanged: ", controller, " ", pitch);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv pitch changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.pitch = pitch;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVPitchChanged(PlayerProxy.this, pitch);
            }
        }

        @Override
        public void onKTVMicVolumeChanged(IKTVController controller, int volume) {
            LogUtil.i("PlayerProxy2", "onKTVMicVolumeChanged: ", controller, " ", volume);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv mic volume changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.volMic = volume;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVMicVolumeChanged(PlayerProxy.this, volume);
            }
        }

        @Override
        public void onKTVMusicVolumeChanged(IKTVController controller, int volume) {
            LogUtil.i("PlayerProxy2", "onKTVMusicVolumeChanged: ", controller, " ", volume);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv music volume changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.volMusic = volume;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVMusicVolumeChanged(PlayerProxy.this, volume);
            }
        }

        @Override
        public void onKTVRecordStateChanged(IKTVController controller, int state, ErrorInfo info) {
            LogUtil.i("PlayerProxy2", "onKTVRecordStateChanged: ", controller, " ", Tools.getKTVRecordStateString(state), " ", info);

            // The proxy itself is accepted because resetSomeState sends a synthetic record-stop
            // through onKTVRecordStateChanged.
            if (controller != mPlayer && controller != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv record state changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.recordState = state;
            // record state 24: report the error through the error handler
            if (state == 24) {
                // The record error is converted to the key and error types
                // ErrorHandler.handleOtherError expects; the caller is notified after that report.
                KeyInfo player = Tools.playerInfoToKeyInfo(mPlayerInfo);
                BaseErrorInfo error = Tools.ErrorInfoToBaseErrorInfo(info);
                mErrorHandler.handleOtherError(mContext.getContext(), player, error);
            }

            if (null != mKTVCallback) {
                mKTVCallback.onKTVRecordStateChanged(PlayerProxy.this, state, info);
            }
        }

        @Override
        public void onKTVRecordDurationChanged(IKTVController controller, int duration) {
            LogUtil.i("PlayerProxy2", "onKTVRecordDurationChanged: ", controller, " ", duration);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv record duration changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.recordDuration = duration;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVRecordDurationChanged(PlayerProxy.this, duration);
            }
        }

        @Override
        public void onMicEnergyBack(IKTVController controller, float value) {
            LogUtil.i("PlayerProxy2", "onMicEnergyBack: ", controller, "energy:", value);
            handleOnMicEnergyBack(controller, value);
        }

        @Override
        public void onKAgain(IKTVController controller, int energy) {
            handleOnKAgain(controller, energy);
        }

        @Override
        public void onKSwitch(IKTVController controller, int switchType) {
            handleOnKSwitch(controller, switchType);
        }
    };
    /**
     * Host view for every player and the patch player; canGoPauseStart, checkTunnelMode and
     * several broadcasts read its size, and some calls cast it to HIVideoView.
     */
    private final FrameLayout     mContainer;
    /**
     * Created once in the constructor; createPatchPlayer returns this same instance on every later
     * call, so every video ad plays on it.
     */
    private final ADPatchPlayerWrapper mPatchPlayer;
    /**
     * Translates the patch ad player's player states into ad states: -1 becomes 15, 17 stays 17, 3
     * becomes 11, 5 becomes 12, 6 becomes 13 and 7 becomes 14, all with license PATCH. States 2
     * and 3 also go to mPositPlayerCallback as player states, and the remaining callbacks are
     * relayed with little or no change.
     */
    private final IPlayerCallback mPatchPlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController controller, int state, ErrorInfo error) {
            LogUtil.i("PlayerProxy2", "ADPlayer onStateChanged: ", Tools.getPlayerStateString(state), " ", controller);

            ADInfo ad = null;

            switch (state) {
                case -1:
                    // Built from a copy of the current ad info so fields such as duration carry
                    // over while state, type and license are overwritten.
                    ad = new ADInfo(mADInfo);
                    ad.state = 15;
                    ad.type = mPatchPlayer.getADType();
                    ad.license = "PATCH";

                    String errMsg = error.what+","+error.extra+" "+error.message;
                    // Only ads of type 0 record their error text in the header ad statistics.
                    if (mPatchPlayer.getADType() == 0) {
                        HeaderADStat.getInstance(mContext.getContext()).setPlayError(mPlayerInfo.media.playSequenceId, errMsg);
                    }
                    break;

                case 17:
                    ad = new ADInfo(mADInfo);
                    buildAdInfo(ad, 17);
                    break;

                // State 2 produces no ad info, so handleAfterAdInfo returns early and only the
                // player state is forwarded.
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

                // Any other state leaves ad null, so handleAfterAdInfo does nothing.
                default:
                    LogUtil.e("PlayerProxy2", "default ad play state, do nothing");
                    break;
            }

            handleAfterAdInfo(ad, state);
        }

        // Publishes one patch ad state: the ad manager first, then mPositADCallback and the patch
        // player's own ADInfo, and finally the completion step when the state ends the ad.
        private void handleAfterAdInfo(ADInfo ad, final int originState) {

            if (ad == null) {
                LogUtil.w("PlayerProxy2", "info == null, no need handle this patch ad info");
                return;
            }

            // The ad manager receives a copy before 15 is rewritten, so it still sees the error
            // state while the rest of the flow sees completion.
            mADManager.adPatchInfoChanged(new ADInfo(ad));
            //播海信广告错误，按播放完成处理
            if (ad.state == 15) {
                // adEndType 2 makes the end report record an error even though the state continues
                // as 14.
                LogUtil.d("PlayerProxy2", "play hisense ad ,change error state to complete");
                adEndType = 2;
                ad.state = 14;
            }

            LogUtil.d("PlayerProxy2", "Patch Player state changed -> Posit AD info changed");
            // Passing the proxy as controller gets past the identity check in onADInfoUpdated.
            mPositADCallback.onADInfoUpdated(PlayerProxy.this, ad);
            setAdInfo(ad);
            // An ad that failed also reaches completion here, with originState -1 telling tail-ad
            // handling it was an error.
            if (ad.state == 14) {
                handlePatchCompleteInternal(originState, ad);
            }
        }

        // Types 2 and 8 end with the main content's completion; any other type, such as a header
        // ad of type 0, continues by preparing the target media, which is how playback reaches the
        // main content after a header or mid ad.
        private void handlePatchCompleteInternal(final int originState, ADInfo ad) {
            LogUtil.i("PlayerProxy2", "handlePatchCompleteInternal: adType=", Tools.getADTypeString(ad.type));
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
            // Reports once per ad info that a patch ad has played, then forwards the position as
            // if from the current player.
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
            // Always flagged as an ad, whatever the patch player passed.
            mPositPlayerCallback.onFirstFrameStart(controller, true);
            setDebugMessage("播放状态：第一帧 广告");
        }

        @Override
        public void onInfoMessage(IPlayerController controller, int what, Object extra) {
            LogUtil.i("PlayerProxy2", "adPlayer onInfoMessage: type: ", what, " obj=", extra);
            // Only info codes 27 and 31 from the patch player reach the caller; other codes are
            // dropped.
            patchOnInfoMessage(controller, what, extra);
        }
    };

    /**
     * Callbacks from ADManager: mid ad lists go straight to the player, ads to show go to
     * _onNeedShowAD, and cancellations go to the image wrapper.
     */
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
            // Only image lists are cancelled here; ad type 3 cancels a pause ad and any other type
            // skips the image ad.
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
     * The flag is stored regardless, and preparePlayer applies it to the next player; the result
     * is true only when no player exists yet, because a running player does not get it here.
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
        // Replaces the previous callback without notifying it; null is accepted and then every
        // forward is skipped.
        mPlayerCallback = callback;
        return true;
    }

    void setRatio() {
        // Re-applies the stored ratio, then raises the debug view above any player view added
        // since.
        setRatio(mTargetInfo.ratio);
        if (mDebugTextView != null) {
            mDebugTextView.bringToFront();
        }
    }

    void resize() {
        // Restarts playback after a resize when Tools.needAutoStart says the current states call
        // for it.
        if (Tools.needAutoStart(mTargetInfo, mPlayerInfo, mADInfo)) {
            LogUtil.w("PlayerProxy2", "resize and auto start.");
            start();
        }
    }

    void preResize(ViewGroup.LayoutParams lp) {
        // Both ad presenters and the current player get the new layout params, and a small-screen
        // broadcast follows with the new layout.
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

    @Override
    public boolean setRatio(int ratio) {
        final TargetInfo targetInfo = mTargetInfo;

        // The ratio is kept in the target even when no player exists, so the next player gets it
        // from preparePlayer.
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
        // No player or a speed the player refuses returns false before anything is stored.
        if (mPlayer == null) {
            return false;
        }

        if (!mPlayer.canSetSpeed(speed)) {
            return false;
        }

        // 判断新倍速的角标
        boolean speedCornerMark = false;
        // The new speed mark comes from the target media; with it and a license that supports
        // speed, the current stream must also handle the speed.
        if (mTargetInfo.media != null) {
            speedCornerMark = mTargetInfo.media.supportNewSpeed;
        }

        // When checkStreamSpeedSupported returns false it has either switched stream and target
        // speed itself or found no usable stream; in both cases this method returns true without
        // calling mPlayer.setSpeed.
        if ((speedCornerMark && mPlayer.currentLicenseSupportSpeed())
            && !checkStreamSpeedSupported(speed)) {
            return true;
        }

        final TargetInfo targetInfo = mTargetInfo;

        targetInfo.speed = speed;

        LogUtil.i("PlayerProxy2", "########### setSpeed: ", mPlayer, ", ", speed);
        setDebugMessage("倍速操作：开始切换" + Tools.getSpeedString(speed));
        // A speed change may also restart playback, in which case the target state becomes 5.
        if (Tools.needAutoStart(targetInfo, mPlayerInfo, mADInfo)) {
            LogUtil.w("PlayerProxy2", "setSpeed need auto start, so change target state to PLAYING.");
            targetInfo.state = 5;
        }

        mSpeedResponse = false;

        return mPlayer.setSpeed(speed);
    }

    /**
     * Returns true when the caller should apply the speed directly and false when a stream switch
     * already carries it. Speed 100 with a remembered old stream switches back to that stream if
     * still offered, otherwise forgets it and returns true. Speed 80 tries the old stream first,
     * then a Dolby-off copy of it, then the current stream; anything else goes to the two-argument
     * overload.
     */
    private boolean checkStreamSpeedSupported(int speed) {
        if (mPlayer == null || mTargetInfo.stream == null) {
            return false;
        }

        final Stream stream = mTargetInfo.stream;

        if (speed == 100) {
            if (mOldStream != null) {
                // A restore is only possible while the stream list still offers the same
                // definition and hdr as the remembered stream.
                if (streamInfoContains(mOldStream)) {
                    setTargetSpeedAndSwitchStream(100, mOldStream);
                    // Info message 32 tells the caller a speed-driven stream change has taken
                    // place.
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
            return true;
        }


        if (speed == 80) {
            if (mOldStream != null
                && streamInfoContains(mOldStream)) {
                // Speed 80 can return to the old stream itself only if that stream passes
                // supportSpeed80.
                if (supportSpeed80(mOldStream)) {
                    setTargetSpeedAndSwitchStream(80, mOldStream);
                    onPositInfoMessage(mPlayer, 32, null);
                    mOldStream = null;
                    mSupportSpeedStream = null;
                    LogUtil.i("PlayerProxy2", "SPEED_80 restore to original stream, so clear oldStream");
                    return false;
                } else if (needCloseDolbyAudio(mOldStream, stream)) {
                    Stream newStream = new Stream(mOldStream);
                    newStream.dolby = false;
                    newStream.audioChannelType = 1;
                    setTargetSpeedAndSwitchStream(80, newStream);
                    onPositInfoMessage(mPlayer, 32, null);
                    LogUtil.i("PlayerProxy2", "SPEED_80 restore to original stream, close dolby audio");
                    return false;
                }
            }
            // The current stream already allows 80, so the speed is applied directly.
            if (supportSpeed80(stream)) {
                return true;
            }
        }

        return checkStreamSpeedSupported(speed, stream);
    }

    /**
     * A positive player-wide speed support or a stream flagged isSupportSpeed lets the speed apply
     * directly; otherwise a replacement stream is chosen, remembered and switched to, and false is
     * returned so the caller does not also set the speed.
     */
    private boolean checkStreamSpeedSupported(int speed, Stream stream) {
        if (mPlayer._isSupportSetSpeed() > 0) {
            return true;
        }

        if (stream.isSupportSpeed) {
            return true;
        }

        // No candidate stream means false with nothing changed, which setSpeed still reports as
        // true.
        Stream bestStream = findStreamToSwitch(stream, speed);
        if (bestStream == null) {
            return false;
        }

        try {
            // 如果允许记忆清晰度，则记录oldStream
            if (!Tools.isValidStream(mOldStream) && needMemorizeStream(stream)) {
                // The old stream is recorded only while none is held, so a chain of speed changes
                // keeps the stream from before the first one.
                mOldStream = new Stream(stream);
            }
            // The speed is capped by what the new stream allows; asking 300 on a stream with
            // speedMax 200 applies 200.
            speed = Math.min(speed, bestStream.speedMax);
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
     * Decides whether a chosen stream may be remembered: invalid streams never, level 2 not for
     * unbought media, and level 1 only when SDKManager reports a real login.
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
     * Matches on definition and hdr only, so a stream differing just in Dolby or channel type
     * still counts as present.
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
     * Applies only to IQIYI media; true when both streams exist and differ in definition or hdr,
     * false in every other case, including a null stream.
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

    private boolean supportSpeed80(Stream stream) {
        // Speed 80 is refused for Dolby audio and for definitions "71" and "91".
        return !stream.isDolbyAudio()
               && !TextUtils.equals(stream.definition, "71")
               && !TextUtils.equals(stream.definition, "91");
    }

    private Stream findStreamToSwitch(Stream stream, int supportSpeed) {
        // At speed 80 a definition other than "91" or "71" is reused as is.
        if (supportSpeed == 80) {
            // 清晰度不是"91"、"71"时，直接使用当前清晰度
            if (!TextUtils.equals(stream.definition, "91")
                && !TextUtils.equals(stream.definition, "71")) {
                return new Stream(stream);
            }
        }
        // A stream that already allows speeds above 100 is reused; only otherwise is the list
        // searched.
        if (stream.speedMax > 100) {
            return new Stream(stream);
        }
        return findBestStream(stream, supportSpeed, false);
    }

    /**
     * Picks, from streams allowing more than 100 and at least supportSpeed, the one whose weight
     * is nearest the reference stream's. With higher set, streams heavier than the reference are
     * skipped. Example: reference weight 40, candidates weight 30 with speedMax 200 and weight 50
     * with speedMax 300, speed 150 and higher true: 50 is skipped and 30 wins with a difference of
     * 10.
     */
    private Stream findBestStream(Stream stream, int supportSpeed, boolean higher) {
        if (mStreamInfo.isEmpty()) {
            return null;
        }

        // Start value for the smallest weight difference; any real difference below 10000 replaces
        // it.
        int weight = 10000;
        Stream finedStream = null;

        for (Stream info : mStreamInfo) {
            if (info == null) continue;
            // With higher set, only streams at or below the reference weight are considered.
            if (higher && stream.weight < info.weight) { // 大于原来的清晰度时不切换
                continue;
            }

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
    /**
     * Exists only when Tools.debugMode was on at construction; setDebugMessage writes to it and
     * keeps it above the player views.
     */
    private TextView mDebugTextView;

    /**
     * Construction order matters: the loading checker receives mLoadingCheckerCallback, ADManager
     * receives mHiADMonitor, and createPatchPlayer runs last because it uses mContainer and
     * mStatistics; mPatchPlayer is still null at that point, so a new patch player is created.
     */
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
            // The overlay is optional; any failure while building it is logged and playback setup
            // continues without it.
            try {
                mDebugTextView = new TextView(container.getContext());
                mDebugTextView.setBackgroundColor(0xff000000);
                mDebugTextView.setTextSize(12);
                mDebugTextView.setTextColor(0xffffffff);
                // The top margin comes from the system property log.topMargin, default 50, in dp
                // converted to pixels; 50 dp at density 2.0 gives 100 px.
                int topMargin = SystemProperties.getInt("log.topMargin", 50);
                LAYOUT_DEBUG_PARAMS.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        topMargin, container.getResources().getDisplayMetrics());
                // Index -1 appends the text view as the container's last child, so it draws above
                // the views already there.
                container.addView(mDebugTextView, -1,
                        LAYOUT_DEBUG_PARAMS);
            } catch (Exception e) {
                LogUtil.e("PlayerProxy2", "create debug textview failed, exception is ", e.getMessage());
            }
        }
        LogUtil.i("PlayerProxy2", " IContextProvider:", "  chid:", context.getContext());
    }

    /**
     * 设置倍速流以及速度
     */
    private void setTargetSpeedAndSwitchStream(int speed, Stream stream) {
        LogUtil.i("PlayerProxy2", "setTargetSpeedAndSwitchStream: speed is ", speed, ", stream is", stream);
        // Invalid streams or speeds are ignored entirely; otherwise the target speed is set on the
        // player before the switch so the new stream starts at that speed, and the speed response
        // flag is reset for the next report.
        if (Tools.isValidStream(stream) && Tools.isValidSpeed(speed)) {
            mTargetInfo.speed = speed;
            mPlayer.setTargetSpeed(mTargetInfo.speed);
            mPlayer.streamSwitch(stream);
            mSpeedResponse = false;
        }
    }

    @Override
    public boolean setVolume(float volume) {
        // A caller's volume is always saved as the target so preparePlayer replays it.
        return setVolume(volume, true);
    }

    boolean setVolume(float volume, boolean saveTarget) {
        // Audio-focus changes arrive with saveTarget false unless flagged, so a temporary duck
        // does not overwrite the volume replayed to the next player.
        if (saveTarget) {
            mTargetInfo.volume = volume;
        }

        LogUtil.i("PlayerProxy2", "########### setVolume: ", mPlayer, ", ", saveTarget, ", ", volume);
        if (null == mPlayer) {
            LogUtil.i("PlayerProxy2", "player is null when setVolume.");
            return false;
        }
        return mPlayer.setVolume(volume);
    }

    boolean changeVolume(boolean gainFocus, boolean saveTarget) {
        // Gaining focus uses Tools' gain volume and losing it uses the lose volume; ProxyHandler's
        // MSG_VOLUME ends here.
        float volume;
        if (gainFocus) {
            volume = Tools.getVolumeWhenGainAudioFocus();
        } else {
            volume = Tools.getVolumeWhenLoseAudioFocus();
        }

        LogUtil.i("PlayerProxy2", "mTargetInfo.volume=", mTargetInfo.volume, " volume=", volume, " gainFocus=", gainFocus);
        return setVolume(volume, saveTarget);
    }

    @Override
    public boolean refresh() {
        // Forwarded only; false without a player.
        LogUtil.i("PlayerProxy2", "########### refresh: ", mPlayer);
        if (mPlayer != null) {
            return mPlayer.refresh();
        }
        return false;
    }

    public boolean lunch(long time) {
        LogUtil.i("PlayerProxy2", "########### lunch: ", mPlayer, " ", time);
        // Only records the launch time in statistics; always true.
        mStatistics.launch(time);
        return true;
    }

    @Override
    public boolean setMedia(MediaInfo media) {
        // Normalises the media, resets per-media flags and queued work, then prepares: a null or
        // idle target releases the player and returns false; an existing player may take the media
        // through tryFastLaunch, otherwise prepare starts the ad check and player creation.
        PerformTestTool.testSetMedia();
        if (media != null) {
            // PATCH is reserved for the internal ad player, so a caller passing it is treated as
            // AD.
            if (TextUtils.equals(media.license, "PATCH")) {
                LogUtil.w("PlayerProxy2", "setMedia called with LICENSE_PATCH, cast to LICENSE_AD");
                media.license = "AD";
            }
        }
        setDebugMessage("播放状态：设置媒资");
        // Tencent media of type 2 is renamed to TENCENT_CAROUSEL before anything else reads the
        // license.
        if (media != null && TextUtils.equals(media.license, "TENCENT") && media.type == 2) {
            LogUtil.w("PlayerProxy2", "setMedia called with tencent carouel cast to LICENSE_TENCENT_CAROUSEL");
            media.license = "TENCENT_CAROUSEL";
        }
        // The business statistics start for every media except when the observed player is in the
        // preloading state.
        if (media != null && !mPlayerInfo.isPreloadingState()) {
            mStatistics.businessSetMedia();
        }
        addSmartPauseListener(media);
        // Tunnel mode property "true" is written only for a portrait, only-active HIVideoView
        // container (see checkTunnelMode).
        checkTunnelMode("true");
        checkSpeedAndStream(media);
        // A paused target becomes playing so new media does not start paused.
        if (mTargetInfo.state == 6) {
            LogUtil.i("PlayerProxy2", " change pause to playing when set media");
            mTargetInfo.state = 5;
        }
        final int state = mPlayerInfo.state;
        final boolean preparingState = Tools.isPreparingState(state);
        LogUtil.d("PlayerProxy2", " setMedia, current state=", state, " is preparing=",
                preparingState, "current media=", mPlayerInfo.media);
        // Per-media flags restart here so a header ad query or definition report from the previous
        // media does not block this one.
        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd = false;
        lackDefinitionReported = false;
        mSpeedResponse = false;
        isOnNeedShowADExecuted = false;
        mTargetInfo.setMediaInfo(media);
        mHTInfo.setMediaInfo(media);

        // All queued retries, starts, prepares and first-frame notices for the previous media are
        // dropped.
        mMainHandler.clear();

        LogUtil.d("PlayerProxy2", "########### setMedia: ", mPlayer, " ", mTargetInfo);
        // Null media clears the ad manager's media, ends any running ad or recording through
        // resetSomeState and releases the player.
        if (media == null) {
            LogUtil.e("PlayerProxy2", "set target media is null.");
            mADManager.setMedia(null);
            resetSomeState();
            releaseOldPlayer();
            return false;
        }

        // With an idle target there is nothing to prepare, so the player is released and false
        // returned.
        if (mTargetInfo.isIdleState()) {
            LogUtil.e("PlayerProxy2", "target state is invalid when set media: ", mTargetInfo.state);
            releaseOldPlayer();
            return false;
        }

        // When auto start applies, running ads are stopped and the target becomes playing.
        if (Tools.needAutoStart(mTargetInfo, mPlayerInfo, mADInfo)) {
            LogUtil.w("PlayerProxy2", "setMedia and need auto start, so change target state to PLAYING.");
            mADManager.stop();
            mTargetInfo.state = 5;
        }

        // Only a playing target closes any open ad report, starts the ad manager and resets the
        // retry count.
        if (mTargetInfo.state == 5) {
            handlerAdByUser();
            mADManager.start();
            // 设置媒资时重置错误计数
            mErrorHandler.resetRetryCount();
        }

        // With a player in hand, an ad-enabled media or a refused fast launch takes the full
        // prepare path; otherwise tryFastLaunch has taken the media and only observed state is
        // reset.
        if (mPlayer != null) {
            if (mADManager.adEnable(media, 0) || !mPlayer.tryFastLaunch(media)) {
                mPlayerInfo.media.set(media);
                prepare(media);
                return true;
            } else {
                // fast prepare play.
                reset();
                mPlayerInfo.media.set(media);
                return true;
            }
        }
        mPlayerInfo.media.set(media);
        prepare(media);
        return true;
    }

    /**
     * For new-speed media at a speed other than 100, the last remembered speed-capable stream
     * replaces the media's stream and definition so playback starts on a stream that supports that
     * speed.
     */
    private void checkSpeedAndStream(MediaInfo media) {
        if (media == null || !media.supportNewSpeed) {
            LogUtil.d("PlayerProxy2", "checkSpeedAndStream media is null or not support new speed");
            return;
        } else {
            if (media.speed == 100) {
                LogUtil.d("PlayerProxy2", "checkSpeedAndStream speed is 1.0");
                return;
            }
        }
        if (Tools.isValidStream(mSupportSpeedStream)) {
            media.stream = mSupportSpeedStream;
            media.definition = mSupportSpeedStream.definition;
            LogUtil.i("PlayerProxy2", "checkSpeedAndStream set stream to ", mSupportSpeedStream);
        }
    }

    /**
     * Only real content media are remembered; EMPTY, PATCH and AD are skipped so an ad does not
     * hide the previous content from CancelPreloadForVipChange.
     */
    private void setPreMedia(MediaInfo media) {
        LogUtil.i("PlayerProxy2", "setPreMedia ", media, " ", this);
        if (media != null) {
            if (TextUtils.equals(media.license, "EMPTY")) {
                return;
            }
            if (TextUtils.equals(media.license, "PATCH")) {
                return;
            }
            if (TextUtils.equals(media.license, "AD")) {
                return;
            }
            mPreMedia.set(media);
        }
    }

    private void addSmartPauseListener(MediaInfo media) {
        if (media != null) {
            // 仅 productCode 为 1 或 70 时注册智能暂停监听
            if ("1".equals(media.productCode) || "70".equals(media.productCode)) {
                // The listener is added on every qualifying setMedia; it is not removed in this
                // class.
                SmartPauseReceiver.getInstance().addSmartPauseListener(this);
            } else {
                LogUtil.i("PlayerProxy2", "productCode is not 1 ");
            }

        } else {
            LogUtil.i("PlayerProxy2", "addSmartPauseListener media is null");
        }
    }

    @Override
    public void handlerSmartPauseAction(Intent intent) {
        // detectStatus defaults to 1; 2 resumes playback and any other value pauses, after
        // canGoPauseStart and the two no-op checks below.
        int pauseValue = intent.getIntExtra("detectStatus", 1);
        if (!canGoPauseStart(mPlayerInfo)) {
            return;
        }
        //当前是播放状态，收到了继续播动作，忽略
        if (5 == mPlayerInfo.state && pauseValue == 2) {
            LogUtil.i("PlayerProxy2", "state is playing  return pauseValue  = ", pauseValue);
            return;
        }
        //当前是暂停状态，收到暂停状态动作，忽略
        if (6 == mPlayerInfo.state && pauseValue == 1) {
            LogUtil.i("PlayerProxy2", "state is pause  return pauseValue  = ", pauseValue);
            return;
        }
        boolean state;
        if (pauseValue == 2) {
            state = start();
        } else {
            state = pause();
        }
        LogUtil.i("PlayerProxy2", "onReceive  pauseValue  = ", pauseValue, " state = ", state);
    }

    private boolean canGoPauseStart(PlayerInfo playerInfo) {
        return canGoPauseStart(playerInfo, false, false);
    }

    /**
     * Allows a smart, media-session or widget play/pause only in states 5 or 6, not while
     * previewing unless ignorePreviewing, never while an ad plays, and, unless isWidget, only when
     * the container counts as a large screen. A failure while measuring is logged and the action
     * is allowed.
     */
    private boolean canGoPauseStart(PlayerInfo playerInfo, boolean ignorePreviewing, boolean isWidget) {
        //防止状态不对操作播放器
        boolean isPlaybackState = (playerInfo.state == 6
                || playerInfo.state == 5);
        if (!isPlaybackState) {
            LogUtil.i("PlayerProxy2", "canGoPauseStart  isNotPlaybackState return ");
            return false;
        }
        //预览播放忽略暂停继续
        if (playerInfo.previewing && !ignorePreviewing) {
            LogUtil.i("PlayerProxy2", "canGoPauseStart  previewing return ");
            return false;
        }
        //广告正在播放忽略智能暂停动作
        if (mADInfo.isPlayingState()) {
            LogUtil.i("PlayerProxy2", "canGoPauseStart  ad is playing return ");
            return false;
        }

        if (!isWidget) {
            try {
                // Without a player or container the size check is skipped and the action is
                // allowed.
                if (mPlayer != null && mContainer != null) {
                    int width = mContainer.getWidth();
                    int height = mContainer.getHeight();
                    LogUtil.i("PlayerProxy2", "canGoPauseStart  width  = ", width, " height = ", height);
                    if (!Tools.isLargeScreen(mContext.getContext(), width, height)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                LogUtil.i("PlayerProxy2", "canGoPauseStart  exception  = ", e);
            }
        } else {
            LogUtil.i("PlayerProxy2", "is Widget ignore screen size ");
        }
        LogUtil.d("PlayerProxy2", "canPuaseStart playerInfo = ", playerInfo);
        return true;
    }

    private void handlerAdByUser() {
        // A user start during a running ad closes its statistics with end type 1 and resets
        // adEndType to 3.
        if (adStart) {
            ADInfo adInfo = new ADInfo(mADInfo);
            mStatistics.adStateReport(false, adInfo, 1, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adEndType = 3;
        }
    }

    public boolean retry() {
        // Re-prepares a copy of the target media at the target position; it needs a valid target
        // media in a playback state and counts each attempt in ErrorHandler. Info message 2 tells
        // the caller a retry began.
        final TargetInfo target = mTargetInfo;
        final PlayerInfo current = mPlayerInfo;
        LogUtil.i("PlayerProxy2", "########### retry: ", mPlayer, " ", target, " ", current);
        mMainHandler.clear();
        if (MediaInfo.isValid(target.media) && target.isPlaybackState()) {
            mErrorHandler.addRetryCount();
            MediaInfo retry = new MediaInfo(target.media);
            retry.position = target.position;
            prepare(retry);
            mPositPlayerCallback.onInfoMessage(this, 2, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean preload() {
        // Only a target in state 1 may preload; the header ad may still be preloaded when the
        // media's SDK is not ready, and the player is created asynchronously without the normal
        // prepare.
        final TargetInfo target = mTargetInfo;
        final PlayerInfo current = mPlayerInfo;
        if (target.state != 1) {
            LogUtil.e("PlayerProxy2", "invalid target state when preload: ", target.state);
            return false;
        }
        mADManager.start();
        mMainHandler.clear();
        LogUtil.i("PlayerProxy2", "########### preload: ", mPlayer, " ", target);
        if (MediaInfo.isValid(target.media)) {
            final MediaInfo media = new MediaInfo(target.media);
            // One-element array so the anonymous callbacks can record whether a plugin download
            // happened.
            final boolean[] usePluginThisTime = {false};
            final long pluginStartTime = SystemClock.elapsedRealtime();
            SDK2 sdk = SDKManager.getSDK(media.license);
            // An SDK state of 3 or less counts as not initialised; only the header ad preload runs
            // and false is returned.
            if (sdk == null || sdk.getCurrState() <= 3) {
                LogUtil.e("PlayerProxy2", "SDK not init, not support do preload");
                preloadHeaderAd(media);
                return false;
            }
            //生成播放器
            createCallbackAndPlayer(media, usePluginThisTime, pluginStartTime, false, new ICallback<PlayerWrapper>() {
                // Runs only if the create callback is still current and no header ad was shown in
                // between; the player is kept but doPreload and state 8 follow only when it
                // supports TS preload.
                @Override
                public void onResult(PlayerWrapper player) {
                    mPlayer = player;
                    LogUtil.i("PlayerProxy2", "preload create player success, support ts preload=", mPlayer.supportTsPreload());
                    if (mPlayer.supportTsPreload()) {
                        mPlayer.doPreload(media);
                        // State 8 keeps releaseOldPlayer and reset from destroying this player or
                        // its state when the real prepare comes.
                        current.state = 8;
                        AdServiceManager.getInstance().setIsPreload(true);
                    }
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    LogUtil.i("PlayerProxy2", "preload create player async error do nothing");
                }
            });
            preloadHeaderAd(media);
        } else {
            LogUtil.i("PlayerProxy2", "preload, media is invalid");
        }
        return true;
    }

    private void preloadHeaderAd(MediaInfo media) {
        // Needs the system property log.tag.supportPreloadAd or Tools.supportPreloadAd, a valid
        // media that is not ad-free, and no preload query already outstanding.
        boolean preloadFlag = SystemProperties.getBoolean("log.tag.supportPreloadAd", false) || Tools.supportPreloadAd;
        if (!preloadFlag) {
            LogUtil.i("PlayerProxy2", "preloadHeaderAd, not support preload ad");
            return;
        }
        if (!Tools.isValidMedia(media)) {
            return;
        }
        if (isAdFree(media)) {
            return;
        }
        MediaInfo omedia = new MediaInfo(media);
        // Type code "1001" additionally marks the media as supporting front-scale and detail-open
        // ads.
        if (TextUtils.equals(media.typeCode, "1001")) {
            omedia.isSupportAdFrontScale = true;
            omedia.isSupportDetailOpenAd = true;
        }
        //标记为首次进入页面
        omedia.isFirstInPage = true;
        omedia.putExtra("preload_ability", "true");
        //设置广告为预加载模式
        AdServiceManager.getInstance().setIsPreload(true);
        // The flag is raised only when ADManager accepts the media, which lets prepareCheckAd take
        // the preloaded-ad path later.
        if (!mPreloadQueryingHeaderAd && mADManager.setMedia(omedia)) {
            LogUtil.i("PlayerProxy2", "preload ad, wait for ad manager callback.");
            mPreloadQueryingHeaderAd = true;
            mStatistics.queryHisenseAD(true);
        }
    }

    @Override
    public boolean start() {
        final PlayerInfo current = mPlayerInfo;
        // Sets target playing, re-enables pause ads, makes sure an audio focus listener exists,
        // and clears queued work except a pending MSG_FIRST_FRAME. With valid media and no player
        // or a non-playback state it prepares afresh; otherwise it resumes the existing player.
        mTargetInfo.state = 5;
        // 开始播放时需要显示暂停广告
        mShowPauseAd = true;

        LogUtil.i("PlayerProxy2", "########### start: ", mPlayer, ", current= ", current, ", target= ", mTargetInfo);
        if (mAudioFocusListener == null) {
            mAudioFocusListener = new ProxyAudioFocusListener(this);
        }
        // The ad manager is started on every start, whichever branch follows.
        mADManager.start();
        mMainHandler.clear(6);
        // Marks start as called so the loading checker may now report start timeouts.
        mLoadingChecker.calledStart();
        if (MediaInfo.isValid(mTargetInfo.media) &&
                (current.isNotPlaybackState() || mPlayer == null)) {
            mErrorHandler.resetRetryCount();
            // The media's definition follows the last chosen stream, so a restart asks for that
            // stream: stream "61" with media "41" rewrites the media to "61".
            if (mTargetInfo != null && mTargetInfo.stream != null
                    && Tools.isValidDefinition(mTargetInfo.stream.definition)) {
                if (!mTargetInfo.stream.definition.equals(mTargetInfo.media.definition)) {
                    mTargetInfo.media.definition = mTargetInfo.stream.definition;
                }
            }
            LogUtil.i("PlayerProxy2", "prepare start target> ", mTargetInfo);

            prepare(mTargetInfo.media);
            return true;
        }

        LogUtil.i("PlayerProxy2", "invalid media or not play state when start ", mTargetInfo.media);
        if (mPlayer != null) {
            // For the music flag case focus is taken through MultiPlayerProtection before the
            // resume.
            if (x7HMusicFlag && mContainer != null) {
                MultiPlayerProtection.requestAudioFocus((HIVideoView) mContainer);
            }
            return mPlayer.start();
        }
        return false;
    }

    public boolean start(int delay) {
        // Zero or negative delays behave like start().
        if (delay <= 0) {
            return start();
        }

        final PlayerInfo current = mPlayerInfo;
        mTargetInfo.state = 5;
        LogUtil.i("PlayerProxy2", "########### start delay: ", delay, " ", mPlayer, ", current= ", current, ", target= ", mTargetInfo);

        mMainHandler.clear(6);
        // Only a valid media not already in playback can be delayed; the player is released, state
        // 2 is published and MSG_START is queued for delay milliseconds.
        if (MediaInfo.isValid(mTargetInfo.media) && (current.isNotPlaybackState())) {
            mErrorHandler.resetRetryCount();
            releaseOldPlayer();
            onStateChanged(2, 0);
            mMainHandler.start(delay);
            if (x7HMusicFlag && mContainer != null) {
                MultiPlayerProtection.requestAudioFocus((HIVideoView) mContainer);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean pause() {
        final TargetInfo target = mTargetInfo;
        // Target paused so preparePlayer keeps a new player paused; the pause ad flag is left as
        // it was.
        target.state = 6;
        LogUtil.i("PlayerProxy2", "########### pause: ", mPlayer, " ", target);
        setDebugMessage("暂停操作：开始");
        if (mPlayer != null) {
            return mPlayer.pause();
        } else {
            return false;
        }
    }


    public boolean pause(boolean showPauseAd) {
        final TargetInfo target = mTargetInfo;
        target.state = 6;
        // False stops the paused state 6 reaching the ad manager, so no pause ad appears for this
        // pause.
        mShowPauseAd = showPauseAd;
        LogUtil.i("PlayerProxy2", "########### pause: ", mPlayer, " ", target, "mShowPauseAd:", showPauseAd);
        if (mPlayer != null) {
            return mPlayer.pause();
        } else {
            LogUtil.i("PlayerProxy2", "player is null when pause.");
            return false;
        }
    }

    @Override
    public boolean stop(boolean isSwitchDefinition) {
        final PlayerInfo current = mPlayerInfo;
        final TargetInfo target = mTargetInfo;
        // Tunnel mode property "false" for a portrait, only-active container.
        checkTunnelMode("false");
        if (!isSwitchDefinition) {
            target.state = 1;
        }
        //关闭时重置广告请求标志位
        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd = false;
        // Header ad statistics for this play sequence are closed before the sequence id can
        // change.
        HeaderADStat.getInstance(mContext.getContext()).StopOrRelease(mPlayerInfo.media.playSequenceId);
        // The current position is copied to the target so a later prepare resumes there.
        target.recordPosition(current);
        LogUtil.i("PlayerProxy2", "########### stop: ", mPlayer, " ", isSwitchDefinition, " ", current, " ", target);
        mMainHandler.clear();
        mADManager.stop();
        mLoadingChecker.reset();
        mLoadingChecker.reset15s();
        mStatistics.stop(mContext.getContext());
        clearMediaSession();
        if (!mTargetInfo.slave) {
            // Focus is abandoned only for a non-slave proxy whose container is the only active one
            // and when Tools.vodCareAudioFocus is false.
            if (MultiPlayerProtection.isOnlyActivated(mContainer) && !Tools.vodCareAudioFocus()) {
                Tools.abandonAudioFocus(mContext.getContext(), mAudioFocusListener);
            }
        }
        if (mPlayer != null) {
            // The player is stopped and its preload reset before releaseOldPlayer decides whether
            // to keep it.
            mPlayer.stop();
            mPlayer.resetPreload();
        }

        //stop后重置一些状态
        resetSomeState();
        releaseOldPlayer();
        isOnNeedShowADExecuted = false;
        //预加载广告的skip上报
        if (mAdvanceAd != null && mAdvanceAd.isValid()) {
            // A valid advance header ad that was never used is reported as skipped with event 33
            // and status "12".
            reportPreloadHeaderSkipEvent(33, "12");
        }
        return true;
    }

    @Override
    public boolean stop() {
        // Plain stop always clears the target state to 1.
        return stop(false);
    }

    private void clearMediaSession(){
        // Safe to call repeatedly; after the first call the field is null.
        if(mMediaSession != null){
           LogUtil.i("PlayerProxy2","clearMediaSession ", mMediaSession);
            // MediaSession.setActive and release exist from API 21. The reference is dropped on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMediaSession.setActive(false);
                mMediaSession.release();
            }
            mMediaSession = null;
        }
    }

    public boolean stop(int callbackId) {
        PlayerInfo current = mPlayerInfo;
        // Sets target state 1 and queues MSG_STOP after callbackId milliseconds through
        // ProxyHandler.stop, which runs stop() and MultiPlayerProtection.stop; returns false at
        // once.
        TargetInfo target = mTargetInfo;

        target.state = 1;

        LogUtil.i("PlayerProxy2", "########### stop delay: ", callbackId, " ", mPlayer, ", current= ", current, ", target= ", target);

        mMainHandler.stop(callbackId);
        lackDefinitionReported = false;
        mSpeedResponse = false;
        return false;
    }

    @Override
    public boolean release() {
        // Full teardown: ad manager and image wrapper released, loading checker, statistics, retry
        // count and speed memory cleared, target reset and observed state set to 1. Because the
        // state is 1 before releaseOldPlayer runs, the player is kept only when it reports
        // preloaded media.
        PlayerInfo current = mPlayerInfo;

        LogUtil.i("PlayerProxy2","########### release: ", mPlayer, " ", current);

        String area = "false";
        checkTunnelMode(area);

        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd=false;

        HeaderADStat.getInstance(mContext.getContext()).StopOrRelease(current.media.playSequenceId);

        // Nulling both callbacks makes any pending async creation or progress report stale, so it
        // is ignored when it arrives.
        mCreatePlayerCallback=null;
        mPluginProgressCallback=null;
        mMainHandler.clear();
        mADManager.release();
        if (mADImageWrapper != null) {
            mADImageWrapper.release();
        }

        mLoadingChecker.reset();
        mLoadingChecker.reset15s();
        mStatistics.release();
        mErrorHandler.resetRetryCount();
        lackDefinitionReported = false;
        mSpeedResponse = false;
        clearMediaSession();

        mTargetInfo.reset();
        mPlayerInfo.state = 1;
        if (mPlayer != null) {
            mPlayer.resetPreload();
        }
        releaseOldPlayer();

        mOldStream = null;
        mSupportSpeedStream = null;
        isOnNeedShowADExecuted = false;
        return true;
    }

    public boolean release(boolean force) {
        // Same teardown as release() except that header ad statistics, the media session and the
        // player's preload reset are left alone, and the player is released through the forced
        // path.
        PlayerInfo current = mPlayerInfo;

        LogUtil.i("PlayerProxy2","########### releaseForce: ", mPlayer, " ", current,"force:",force);

        String area = "false";
        checkTunnelMode(area);

        mQueryingHeaderAd = false;
        mAdvancedQueryingHeaderAd=false;

        mCreatePlayerCallback=null;
        mPluginProgressCallback=null;
        mMainHandler.clear();
        mADManager.release();
        if (mADImageWrapper != null) {
            mADImageWrapper.release();
        }

        mLoadingChecker.reset();
        mLoadingChecker.reset15s();
        mStatistics.release();
        mErrorHandler.resetRetryCount();
        lackDefinitionReported = false;
        mSpeedResponse = false;

        mTargetInfo.reset();
        mPlayerInfo.state = 1;
        releaseOldPlayer(true);

        mOldStream = null;
        mSupportSpeedStream = null;
        isOnNeedShowADExecuted = false;
        return true;
    }

    @Override
    public boolean seek(int position) {
        PlayerInfo current = mPlayerInfo;
        TargetInfo target = mTargetInfo;

        // Negative positions become 0; the target and target media both keep the position so a
        // later prepare resumes there.
        if (position < 0) {
            LogUtil.w("PlayerProxy2", "seek to invalid position: ", position);
            position = 0;
        }
        target.position = position;
        target.media.position = position;

        LogUtil.i("PlayerProxy2","########### seek: ", mPlayer, " ", target);

        if (mPlayer != null) {
            // A seek may also restart playback, in which case the target becomes playing.
            if (Tools.needAutoStart(target, current, mADInfo)) {
                LogUtil.w("PlayerProxy2", "seek and need auto start, so change target state to PLAYING.");

                target.state = 5;
            }
            if (mPlayer.seek(position)) {
                // The seek time reaches the loading checker only when the player accepted the
                // seek.
                mLoadingChecker.updateSeekTime();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean loginAvoidAD(Stream stream) {
        // Forwarded only; false without a player.
        if (mPlayer != null) {
            return mPlayer.loginAvoidAD(stream);
        }
        LogUtil.i("PlayerProxy2", " loginAvoidAD, player is null");
        return false;
    }

    @Override
    public boolean streamSetCallback(IStreamCallback callback) {
        // Replaces the caller's stream callback; null is allowed.
        mStreamCallback = callback;
        return true;
    }

    @Override
    public boolean streamSwitch(Stream stream) {
        // A user stream choice becomes the target and drops any speed-driven stream memory. The
        // switching flag is raised before the call and lowered again if the player refuses;
        // otherwise onStreamSwitched lowers it.
        LogUtil.i("PlayerProxy2", "########### streamSwitch: ", mPlayer, " ", stream);
        mTargetInfo.stream.set(stream);
        mOldStream = null;
        mSupportSpeedStream=null;
        streamDebugShow(stream, "码流状态：开始切换");
        if (mPlayer != null) {
            mPlayerInfo.switching = true;
            if (mPlayer.streamSwitch(stream)) {
                mSpeedResponse = false;
                // The loading checker times the switch from here.
                mLoadingChecker.updateBitStreamSwitchedTime();
                return true;
            } else {
                LogUtil.e("PlayerProxy2", "player is not allowed to switch stream.");

                mPlayerInfo.switching = false;
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean languageSetCallback(ILanguageCallback callback) {
        mLanguageCallback = callback;
        return true;
    }

    @Override
    public boolean languageSwitch(LanguageInfo language) {
        LogUtil.i("PlayerProxy2", "########### languageSwitch: ", mPlayer, " ", language);
        // The language becomes the target and speed-driven stream memory is dropped, since a new
        // language can change the stream list.
        mTargetInfo.language.set(language);
        mOldStream = null;
        mSupportSpeedStream=null;
        mSpeedResponse = false;
        if (mPlayer != null) {
            if (!mPlayer.languageSwitch(language)) {
                LogUtil.e("PlayerProxy2", "player is not allowed to switch language.");
                return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean starInfoSetCallback(IStarInfoCallback callback) {
        mStarInfoCallback = callback;
        return true;
    }

    /**
     * Forwarded; false when no player exists or the player refuses.
     */
    @Override
    public boolean setJustCareStar(String justCare) {
        LogUtil.i("PlayerProxy2", "########### setJustCareStar: ", mPlayer, " ", justCare);
        if (mPlayer != null) {
            if (!mPlayer.setJustCareStar(justCare)) {
                LogUtil.e("PlayerProxy2", "player is not allowed to set just care.");
                return false;
            }
        } else {
            LogUtil.i("PlayerProxy2", "player is null when setJustCareStar.");
            return false;
        }
        return true;
    }

    @Override
    public boolean cancelJustCareStar() {
        LogUtil.i("PlayerProxy2", "########### cancelJustCareStar: ", mPlayer);
        if (mPlayer != null) {
            if (!mPlayer.cancelJustCareStar()) {
                LogUtil.e("PlayerProxy2", "player is not allowed to cancelJustCareStar.");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    @Override
    public boolean setJustCareStarData(List<StarInfoPosition> mStarsInfoList, boolean mIsJustContinue) {
        if (mPlayer != null) {
            if (!mPlayer.setJustCareStarData(mStarsInfoList, mIsJustContinue)) {
                LogUtil.e("PlayerProxy2", "player is not allowed to set just care.");
                return false;
            }
        } else {
            LogUtil.i("PlayerProxy2", "player is null when setJustCareStar.");
            return false;
        }
        return true;
    }

    @Override
    public boolean seekPreviewSetCallback(ISeekPreviewCallback callback) {
        mSeekPreviewCallback = callback;
        return true;
    }

    @Override
    public boolean adSetCallback(IADCallback adCallback) {
        mADCallback = adCallback;
        return true;
    }

    /**
     * Skips both kinds of ad and returns true if either did; a skipped video ad resets the loading
     * checker and marks the end report as a skip (4).
     */
    @Override
    public boolean adSkip() {
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adSkip();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adSkip();
            if (third) {
                mLoadingChecker.reset();
            }
        } else {
            LogUtil.e("PlayerProxy2", "player is null when skip ad.");
        }

        LogUtil.d("PlayerProxy2", "-- adSkip: imageSkip = ", hi, ", videoSkip = ", third);
        if (third) {
            adEndType = 4;
        }
        return hi || third;
    }

    @Override
    public boolean adEnter() {
        // Both image and video ads are asked; a video ad that entered resets the loading checker.
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adEnter();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adEnter();
            if (third) {
                mLoadingChecker.reset();
            }
        } else {
            LogUtil.e("PlayerProxy2", "player is null when enter ad content.");
        }

        LogUtil.i("PlayerProxy2", "-- adEnter: imageEnter = ", hi, ", videoEnter = ", third);
        return hi || third;
    }

    @Override
    public boolean adExit() {
        // Both image and video ads are asked; a video ad that exited resets the loading checker.
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adExit();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adExit();
            if (third) {
                mLoadingChecker.reset();
            }
        } else {
            LogUtil.e("PlayerProxy2", "player is null when exit ad content.");
        }

        LogUtil.i("PlayerProxy2", "-- adExit: imageExit = ", hi, ", videoExit = ", third);
        return hi || third;
    }

    @Override
    public boolean adPauseCancel() {
        // True if either the image or the video side cancelled its pause ad.
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adPauseCancel();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adPauseCancel();
        } else {
            LogUtil.e("PlayerProxy2", "player is null when is pause ad cancel.");
        }

        LogUtil.i("PlayerProxy2", "-- adPauseCancel: hi = ", hi, ", third = ", third);
        return hi || third;
    }

    @Override
    public boolean adIsPauseShown() {
        // True if either side reports a pause ad on screen.
        boolean hi = false;
        if (mADImageWrapper != null) {
            hi = mADImageWrapper.adIsPauseShown();
        }
        boolean third = false;
        if (mPlayer != null) {
            third = mPlayer.adIsPauseShown();
        } else {
            LogUtil.e("PlayerProxy2", "player is null when is pause ad shown.");
        }

        LogUtil.i("PlayerProxy2", "-- adIsPauseShown: hi = ", hi, ", third = ", third);
        return hi || third;
    }

    /**
     * Forwards to the patch player, if there is one.
     *
     * @return the patch player's result, false without a patch player
     */
    @Override
    public boolean startPatchAfterPlayFloatAd() {
        LogUtil.i("PlayerProxy2", "startPatchAfterPlayFloatAd()");
        boolean result = false;
        if (mPatchPlayer != null) {
            result = mPatchPlayer.startPatchAfterPlayFloatAd();
        }
        return result;
    }

    @Override
    public boolean onBackKeyEvent(KeyEvent event) {
        // The player decides whether it consumes the back key; false without a player.
        if (mPlayer != null) {
           return mPlayer.onBackKeyEvent(event);
        }else {
            return false;
        }
    }

    @Override
    public boolean htSetCallback(IHTCallback callback) {
        mHTCallback = callback;
        return true;
    }

    @Override
    public boolean htSkipHeader(boolean skipHeader) {
        // Stored in the target first so a later player gets it from preparePlayer.
        mTargetInfo.ht.skipHeader = skipHeader;

        if (mPlayer != null) {
            return mPlayer.htSkipHeader(skipHeader);
        }

        LogUtil.i("PlayerProxy2", "player is null when skip header.");
        return false;
    }

    @Override
    public boolean htSkipTail(boolean skipTail) {
        mTargetInfo.ht.skipTail = skipTail;

        if (mPlayer != null) {
            return mPlayer.htSkipTail(skipTail);
        }

        LogUtil.i("PlayerProxy2", "player is null when skip tail.");
        return false;
    }

    @Override
    public boolean ktvSetCallback(IKTVCallback callback) {
        mKTVCallback = callback;
        return true;
    }

    @Override
    public boolean ktvEnableCamera(boolean enable) {
        // Each KTV setter stores the value in the target before forwarding, so preparePlayer
        // replays it to the next player.
        mTargetInfo.ktv.enableCamera = enable;

        if (mPlayer != null) {
            return mPlayer.ktvEnableCamera(enable);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv enable camera.");
        return false;
    }

    @Override
    public boolean ktvEnableScore(boolean enable) {
        mTargetInfo.ktv.enableScore = enable;

        if (mPlayer != null) {
            return mPlayer.ktvEnableScore(enable);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv enable score.");
        return false;
    }

    @Override
    public boolean ktvEnableOrigin(boolean enable) {
        mTargetInfo.ktv.enableOrigin = enable;

        if (mPlayer != null) {
            return mPlayer.ktvEnableOrigin(enable);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv enable origin.");
        return false;
    }

    @Override
    public boolean ktvSetEffect(int effect) {
        // An invalid effect is logged but still stored and forwarded; pitch and volumes below
        // return false without storing.
        if (!Tools.isValidKTVEffect(effect)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv soft  effect: ", effect);
        }
        mTargetInfo.ktv.effect = effect;

        if (mPlayer != null) {
            return mPlayer.ktvSetEffect(effect);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set effect.");
        return false;
    }

    @Override
    public boolean ktvSetPitch(int pitch) {
        // Invalid pitch is rejected before the target changes.
        if (!Tools.isValidKTVPitch(pitch)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv pitch: ", pitch);
            return false;
        }

        mTargetInfo.ktv.pitch = pitch;

        if (mPlayer != null) {
            return mPlayer.ktvSetPitch(pitch);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set pitch.");
        return false;
    }

    @Override
    public boolean ktvSetMicVolume(int micVolume) {
        if (!Tools.isValidKTVMicVolume(micVolume)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv mic volume: ", micVolume);
            return false;
        }

        mTargetInfo.ktv.volMic = micVolume;

        if (mPlayer != null) {
            return mPlayer.ktvSetMicVolume(micVolume);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set mic volume.");
        return false;
    }

    @Override
    public boolean ktvSetMusicVolume(int musicVolume) {
        if (!Tools.isValidKTVMusicVolume(musicVolume)) {
            LogUtil.e("PlayerProxy2", "set invalid ktv music volume: ", musicVolume);
            return false;
        }

        mTargetInfo.ktv.volMusic = musicVolume;

        if (mPlayer != null) {
            return mPlayer.ktvSetMusicVolume(musicVolume);
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv set music volume.");
        return false;
    }

    @Override
    public boolean ktvRecordStart() {
        TargetInfo target = mTargetInfo;

        // Record state 22 makes preparePlayer call ktvRecordStart on the next player; the call
        // here may also start playback when auto start applies and the player accepted.
        target.ktv.recordState = 22;

        if (mPlayer != null) {
            boolean ret = mPlayer.ktvRecordStart();
            if (Tools.needAutoStart(target, mPlayerInfo, mADInfo) && ret) {
                LogUtil.w("PlayerProxy2", "call ktvRecordStart and auto start.");

                start();
            }

            return ret;
        }

        LogUtil.i("PlayerProxy2", "player is null when ktv record start.");
        return false;
    }

    @Override
    public boolean ktvRecordPause() {
        // Record state 23 is stored for the target; preparePlayer only replays 22.
        mTargetInfo.ktv.recordState = 23;
        if (mPlayer != null) {
            return mPlayer.ktvRecordPause();

        } else {
            LogUtil.i("PlayerProxy2", "player is null when ktv record pause.");
        }
        return false;
    }

    @Override
    public boolean ktvRecordStop() {
        // Record state 21 is stored for the target; preparePlayer only replays 22.
        mTargetInfo.ktv.recordState = 21;
        if (mPlayer != null) {
            return mPlayer.ktvRecordStop();

        } else {
            LogUtil.i("PlayerProxy2", "player is null when ktv record stop.");
        }
        return false;
    }


    private void onADInfoUpdated(int ktvState) {
        // Publishes a synthetic ad state through the normal ad callback path, with this proxy as
        // controller so the identity check passes.
        ADInfo adInfo = new ADInfo(mADInfo);
        adInfo.state = ktvState;
        LogUtil.i("PlayerProxy2", "proxy self -- onADInfoUpdated: ", Tools.getADStateString(ktvState));
        mPositADCallback.onADInfoUpdated(this, adInfo);
    }

    private void onKTVRecordStateChanged(int oldState, ErrorInfo errorInfo) {
        LogUtil.i("PlayerProxy2", "proxy self -- onKTVRecordStateChanged: ", Tools.getKTVRecordStateString(oldState), " ", errorInfo);
        // Synthetic record state through the KTV callback, accepted there because the controller
        // is this proxy.
        mPositKTVCallback.onKTVRecordStateChanged(this, oldState, errorInfo);
    }

    private boolean onStateChanged(int newState, int playerState) {
        // Builds the error from the target media's license, so the target media must be set.
        ErrorInfo errorInfo = new ErrorInfo(mTargetInfo.media.license, playerState);
        return onStateChanged(newState, errorInfo);
    }

    private boolean onStateChanged(int newState, ErrorInfo errorInfo) {
        // Same path as a real player state, including duplicate suppression and error handling.
        this.mPositPlayerCallback.onStateChanged(this, newState, errorInfo);
        return true;
    }

    private boolean onStateChanged(int newState, int errorCode, boolean resetState) {
        ErrorInfo errorInfo = new ErrorInfo(mTargetInfo.media.license, errorCode);
        return onStateChanged(newState, errorInfo, resetState);
    }

    private boolean onStateChanged(int newState, ErrorInfo errorInfo, boolean resetState) {
        // Forcing the stored state to 0 makes the callback treat the new state as a change even if
        // it equals the current one: resetSomeState's state 1 while already in 1 is still
        // delivered.
        if (resetState) {
            mPlayerInfo.state = 0;
        }

        LogUtil.i("PlayerProxy2", "proxy self -- onStateChanged", "adStart:", adStart, "state:", newState);
        this.mPositPlayerCallback.onStateChanged(this, newState, errorInfo);
        return true;
    }

    /**
     * Order matters: the VIP preload check compares against mPreMedia before setPreMedia
     * overwrites it. Then statistics and the loading checker are primed, audio focus is taken
     * unless slave, the default volume is set and state 2 is published. If the boot animation is
     * unfinished the whole prepare is queued again after 1000 ms; otherwise AD media plays
     * directly and anything else goes through the ad check.
     */
    private void prepare(MediaInfo media) {
        LogUtil.i("PlayerProxy2", "prepare: ", media);

        CancelPreloadForVipChange(media);
        setPreMedia(media);
        mStatistics.prepare();
        mLoadingChecker.setLicense(media.license);

        if (mAudioFocusListener == null) {
            mAudioFocusListener = new ProxyAudioFocusListener(this);
        }
        if (!mTargetInfo.slave) {
            if (!x7HMusicFlag) {
                Tools.checkAudioFocus(mContext.getContext(), mAudioFocusListener);
            } else {
                if (null != mContainer) {
                    MultiPlayerProtection.requestAudioFocus((HIVideoView) mContainer);
                }
            }
        }

        // Each prepare resets the target volume to the prepare default, replacing any earlier
        // caller value.
        mTargetInfo.volume = Tools.getPrepareDefaultVolume();
        onStateChanged(2, 0);

        if (!MultiPlayerProtection.checkBootAnimation()) {
            LogUtil.e("PlayerProxy2", "@@@@@ boot animation is not finished, wait 1s and retry.");
            // Queued with MSG_PREPARE, which clears other queued work first.
            mMainHandler.prepare(media, 1000);
            return;
        }

        if (TextUtils.equals("AD", media.license)) {
            prepareMedia(media);
        } else {
            prepareCheckAd(media);
        }
    }

    /**
     * Chooses between playing an ad first and playing the media: ad-free media play directly; a
     * preloaded header ad query waits in hitPreloadHeaderAd; a matching advance ad is handed to
     * the ad manager; otherwise a new query is sent if none is pending and the manager accepts the
     * media, and if not the media plays.
     */
    private void prepareCheckAd(MediaInfo media) {
        if (isAdFree(media)) {
            prepareMedia(media);
            return;
        }
        mADManager.prepare();
        LogUtil.i("PlayerProxy2", "mPreloadQueryingHeaderAd:", mPreloadQueryingHeaderAd);

        // 预加载逻辑 提前判断队列
        if (mPreloadQueryingHeaderAd) {
            // The advance ad and preload media are not cleared on this path because it returns
            // early.
            hitPreloadHeaderAd(media);
            return;
        } else {
            MediaInfo currentMedia = PreloadHelper.getPreloadMedia();
            LogUtil.i("PlayerProxy2", "prepare mAdvanceAd =", mAdvanceAd, "preloadMedia:", currentMedia,
                    "currentMedia:", media);
            // 对多版本视频的预加载结果进行处理
            if (checkAdDataInAdvanceForSeries(media, currentMedia)) {
                // The matching advance ad is shown through the ad manager; a player that cannot
                // switch to this media is released first.
                LogUtil.d("PlayerProxy2", "checkAdDataInAdvanceForSeries is true");
                // play ad for multi-version series episode
                mQueryingHeaderAd = true;
                // A player that can switch to the media is kept so it can be reused after the ad.
                if (!canSwitchMedia(media)) {
                    releaseOldPlayer();
                }
                mADManager.notifyNeedShowAD(mAdvanceAd);
            } else {
                //没有预加载请求直接走请求逻辑
                LogUtil.i("PlayerProxy2", "prepare mQueryingHeaderAd =", mQueryingHeaderAd);
                // A false setMedia means no ad query is needed, so the media plays at once.
                if (!mQueryingHeaderAd && mADManager.setMedia(media)) {
                    LogUtil.i("PlayerProxy2", "media changed or had ad, wait for ad manager callback.");
                    mQueryingHeaderAd = true;
                    mStatistics.queryHisenseAD(true);
                    if (!canSwitchMedia(media)) {
                        releaseOldPlayer();
                    }
                } else {
                    prepareMedia(media);
                }
            }
        }
        // The advance ad and preload media are used at most once, whichever branch ran.
        mAdvanceAd = null;
        PreloadHelper.setPreloadMedia(null);
        mStatistics.setAdMediaInfo(new MediaInfo(media));
    }

    // 对多版本视频的预加载后的广告结果进行处理
    private boolean checkAdDataInAdvanceForSeries(MediaInfo currentMedia, MediaInfo preLoadMedia) {
        // With an advance ad list that is not valid, the preload match is returned without a
        // report. With a valid list, a match reports event 34 with status "10" and a mismatch
        // event 33 with status "11".
        if (mAdvanceAd == null) {
            return false;
        }
        if (!mAdvanceAd.isValid()) {
            return currentMedia.equalsPreloadMedia(preLoadMedia);
        }
        boolean isEnableAd = currentMedia.equalsPreloadMedia(preLoadMedia);
        int eventId;
        String status;
        if (isEnableAd) {
            eventId = 34;
            status = "10";
        } else {
            eventId = 33;
            status = "11";
        }

        reportPreloadHeaderSkipEvent(eventId, status);
        return isEnableAd;
    }

    private void reportPreloadHeaderSkipEvent(int eventId, String status) {
        // Reports why a preloaded header ad was used or skipped, with the ad's first video and the
        // target media.
        HashMap<String, String> map = new HashMap<>();
        map.put("preload_header_skip_type", status);
        ADEvent event = new ADEvent(eventId, getVideoFromAdList(mAdvanceAd), mTargetInfo.media, map);
        new ReportTask(mContext.getContext(), event).exec();
    }

    private void hitPreloadHeaderAd(MediaInfo media) {
        // If the preloaded answer is already in, it is shown now; otherwise MSG_WAIT_HEADER fires
        // after the ad manager's header timeout and _onHeaderTimeout plays without an ad.
        // _onNeedShowAD removes that message when the answer arrives.
        if (mADManager.isPreloadHeaderCompleted()) {
            LogUtil.i("PlayerProxy2", "preload header ad completed, so play ad");
            mPreloadQueryingHeaderAd = false;
            handleAdShow(mADManager.getPreloadHeaderAD(), true);
        } else {
            LogUtil.i("PlayerProxy2", "preload header ad not completed, so wait ad");
            mMainHandler.removeMessages(9);
            mMainHandler.sendEmptyMessageDelayed(9, mADManager.getHeaderTimeout());
        }
    }

    /**
     * 判断预请求广告在当前是否可显示
     *
     * @return 可显示返回 true，否则上报跳过原因并返回 false
     */
    private boolean checkPreloadHeaderValid(ADList adList) {
        // Later checks overwrite the skip type, so a bought VIP media reports "2", not "1"; any
        // skip type other than "-1" sends event 33 and returns false.
        MediaInfo mediaInfo = mTargetInfo.media;
        if (mediaInfo == null) {
            return false;
        }
        String skipType = "-1";
        if (mediaInfo.isBuy) {
            LogUtil.d("PlayerProxy2", "media is buyed, so not play ad");
            skipType = "1";
        }

        if (mediaInfo.isVip || mediaInfo.isSingle) {
            LogUtil.d("PlayerProxy2", "vip/single media, so not play ad");
            skipType = "2";
        }

        // Counts as full screen unless the media is first in page and supports both front-scale
        // and detail-open ads; with a first video that needs small-screen play, full screen gives
        // skip type "4".
        boolean isFullScreen = !(mediaInfo.isFirstInPage && mediaInfo.isSupportAdFrontScale && mediaInfo.isSupportDetailOpenAd);
        boolean isNeedSmallScreenPlay = false;
        if (adList instanceof VideoADList && adList.size() > 0) {// 广告列表有广告素材信息
            Video video = ((VideoADList) adList).get(0);
            isNeedSmallScreenPlay = video != null && video.isNeedSmallScreenPlay();
        }
        if (isFullScreen && isNeedSmallScreenPlay) {
            LogUtil.d("PlayerProxy2", "full screen and need small screen play ad, so not play ad");
            skipType = "4";
        }

        if (TextUtils.equals(skipType, "-1")) {
            return true;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("preload_header_skip_type", skipType);
        ADEvent event = new ADEvent(33, getVideoFromAdList(adList), mTargetInfo.media, map);
        new ReportTask(mContext.getContext(), event).exec();
        return false;
    }

    private Video getVideoFromAdList(ADList adList) {
        // Falls back to an empty Video when the list is empty or its first entry is null, so
        // report events always carry a video.
        Video video = new Video();
        if (adList.size() > 0) {
            video = ((VideoADList) adList).get(0);
        }
        if (video == null) {
            video = new Video();
        }
        return video;
    }

    /**
     * Reached from MSG_WAIT_HEADER: the header request is cancelled and an empty list goes through
     * handleAdShow as a preloaded answer.
     */
    public void _onHeaderTimeout() {
        LogUtil.i("PlayerProxy2", "header request time out, cancel header task");
        mADManager.cancelHeader();
        handleAdShow(new ADList<>(0, 1), true);
    }

    private void prepareVideoAD(final VideoADList adList) {
        LogUtil.i("PlayerProxy2", "prepare video ad: ", adList);

        TargetInfo targetInfo = mTargetInfo;
        // Ads other than type 0 remember the current position in the target so main content
        // resumes where it stopped.
        if (adList.adType != 0) {
            LogUtil.i("PlayerProxy2", "record start position: ", targetInfo, " ", mPlayerInfo);
            targetInfo.recordPosition(mPlayerInfo);
        }

        // 广告阶段释放播放器
        releaseOldPlayer(true);

        // An invalid list is only logged; the patch player is still shown with it.
        if (!adList.isValid()) {
            LogUtil.e("PlayerProxy2", "invalid ad list: ", Tools.getADTypeString(adList.getADType()));
        }

        // The media adapter is switched to type 0 while the ad plays; prepareMedia later sets the
        // real media type.
        HiMediaPlayerAdapter.getInstance().setMediaType(0);
        final ADPatchPlayerWrapper adPlayer = createPatchPlayer();
        adPlayer.show(targetInfo.media, adList);
        // Observed media becomes the ad's media, and preparePlayer applies the target's state,
        // position and settings to the patch player.
        mPlayerInfo.media.set(adList.getMediaInfo());
        preparePlayer(adPlayer, targetInfo);
    }

    private void prepareMedia(MediaInfo media) {
        LogUtil.i("PlayerProxy2", "prepare media: ", media, "mplayer:", mPlayer);
        // Media type, scene and product code reach the shared player adapter before any player is
        // created or switched.
        HiMediaPlayerAdapter.getInstance().setMediaType(media.type);
        HiMediaPlayerAdapter.getInstance().setMediaScene(media.scene);
        HiMediaPlayerAdapter.getInstance().setMediaProductCode(media.productCode);
        // Leaving preload mode also drops any cached preloaded header ad.
        AdServiceManager.getInstance().setIsPreload(false);
        mADManager.setPreloadHeaderAD(null);
        mADManager.refreshMedia(media);

        final boolean[] isPluginDownloadThisTime = {false};
        final long startTime = SystemClock.elapsedRealtime();
        // A player of the same license that allows quick switching takes the media without being
        // recreated.
        if (canSwitchMedia(media)) {
            switchMedia(media);
            return;
        }

        releaseOldPlayer();

        // State 2 is republished because releaseOldPlayer may have reset observed state.
        onStateChanged(2, 0);

        // Invalid media ends with error state -1, code -3.
        if (!MediaInfo.isValid(media)) {
            onStateChanged(-1, -3);
            return;
        }

        // Buffering is shown until the player reports otherwise.
        mPositPlayerCallback.onBufferingChanged(this, true, 0);
        mPlayerInfo.media.set(media);

        // A player survives releaseOldPlayer only in the preload cases, and is then reused
        // directly.
        if (mPlayer != null) {
            preparePlayer(mPlayer, mTargetInfo);
        } else {
            createCallbackAndPlayer(media, isPluginDownloadThisTime, startTime, true, null);
        }
    }

    /**
     * Starts async creation with fresh callbacks: progress goes to handleProgress, success checks
     * the callback is still current and the target still wants playback, validates the player
     * against the media, then prepares it or hands it to the preload callback; errors go to
     * onCreatePlayerErrorBack.
     */
    private void createCallbackAndPlayer(final MediaInfo media, final boolean[] isPluginDownloadThisTime, final long startTime, final boolean isNotPreload, final ICallback<PlayerWrapper> preload) {
        IPluginProgressCallback pluginProgressCallback = new IPluginProgressCallback() {
            @Override
            public void onProcess(ProgressInfo progressInfo) {
                handleProgress(this, media, isPluginDownloadThisTime, progressInfo);
            }
        };

        ICreatePlayerCallback<PlayerWrapper, MediaInfo> createPlayerCallback = new ICreatePlayerCallback<PlayerWrapper, MediaInfo>() {
            @Override
            public void onResult(PlayerWrapper playerWrapper) {
                // A newer creation replaced this callback, so its player is not used.
                if (mCreatePlayerCallback != this) {
                    LogUtil.i("PlayerProxy2", "invalid mCreatePlayerCallback: ", this, mCreatePlayerCallback);
                    return;
                }
                // Info message 5 is sent on both success and error paths once creation ends.
                mPositPlayerCallback.onInfoMessage(PlayerProxy.this, 5, null);

                // A normal creation that finishes after the target left playback ends buffering
                // and drops the player.
                if (!mTargetInfo.isPlaybackState() && isNotPreload) {
                    // 创建播放器成功后, 已经不处于播放状态(播放/暂停/缓冲中), 可能切源了
                    LogUtil.w("PlayerProxy2", "create player finished, but target state is changed: ", Tools.getPlayerStateString(mTargetInfo.state));
                    mPositPlayerCallback.onBufferingChanged(PlayerProxy.this, false, 100);
                    return;
                }
                // Non-local media (isLocal -1) need a player with the same license; local media
                // (isLocal 1) only need a player. A mismatch sends error -1 or -33 and releases
                // the player.
                if (media.isLocal == -1) {
                    if (null == playerWrapper || !TextUtils.equals(playerWrapper.getLicense(), media.license)) {
                        LogUtil.e("PlayerProxy2", "can not create player by license: ", media.license);
                        onStateChanged(-1, -1);

                        Tools.releasePlayer(playerWrapper);
                        return;
                    }
                } else if (media.isLocal == 1 && playerWrapper == null) {
                    LogUtil.e("PlayerProxy2", "localPlayerWrapper can not create player");
                    onStateChanged(-1, -33);

                    Tools.releasePlayer(playerWrapper);
                    return;
                }
                // Takes a long creation as a plugin download and may queue a Youku retry.
                doYoukuPluginDownloadRetry(isPluginDownloadThisTime, startTime, media);
                ComponentNoEnoughSpaceRecord.getInstance().getComponentSuccess(media.license, mContext.getContext());

                // Normal creation replaces the old player; preload creation is given to the
                // preload callback unless a header ad was already shown for a non-preload query.
                if (isNotPreload) {
                    // 非预加载
                    releaseOldPlayer();
                    preparePlayer(playerWrapper, mTargetInfo);
                } else {
                    if (isOnNeedShowADExecuted && !mPreloadQueryingHeaderAd) {
                        LogUtil.i("PlayerProxy2", "is onNeedShowAD executed and not preload ad, so not do preload");
                        // When an ad is playing, the caller's buffering indicator is turned off.
                        if (mADInfo.isPlayingState()) {
                            IPlayerCallback playerCallback = mPlayerCallback;
                            if (playerCallback != null) {
                                playerCallback.onBufferingChanged(PlayerProxy.this, false, 100);
                            }
                        }
                        return;
                    }
                    if (preload != null) {
                        LogUtil.i("PlayerProxy2", "create player async end, callback preload");
                        releaseOldPlayer();
                        preload.onResult(playerWrapper);
                    }

                }
            }

            @Override
            public void onError(MediaInfo mediaInfo, String errorCode, String errorMsg, String status) {
                if (mCreatePlayerCallback != this) {
                    LogUtil.i("PlayerProxy2", "invalid mCreatePlayerCallback: ", this, mCreatePlayerCallback);
                    // A stale preload callback still reports its error to the preload handler.
                    if (preload != null) {
                        preload.onError(errorCode, errorMsg);
                    }
                    return;
                }
                onCreatePlayerErrorBack(mediaInfo, errorCode, errorMsg, status, media);
            }
        };

        createNewPlayer(media, createPlayerCallback, pluginProgressCallback);
    }

    private void handleProgress(IPluginProgressCallback pluginProgressCallback, MediaInfo media, boolean[] isPluginDownloadThisTime, IPluginProgressCallback.ProgressInfo progressInfo) {
        // Progress from a superseded callback is ignored, as is progress for other media.
        if (mPluginProgressCallback != pluginProgressCallback) {
            LogUtil.i("PlayerProxy2", "invalid IPluginProgressCallback: ", this, mPluginProgressCallback);
            return;
        }
        if (progressInfo != null && media.equals(progressInfo.media)) {
            // Only a partial percent between 1 and 99 marks a download; a jump straight to 100
            // does not.
            if (progressInfo.percent < 100 && progressInfo.percent > 0) {
                LogUtil.i("PlayerProxy2", "set isPluginDownloadThisTime true ");
                isPluginDownloadThisTime[0] = true;
            }
            // Info message 4 forwards the progress to the caller.
            mPositPlayerCallback.onInfoMessage(PlayerProxy.this, 4, progressInfo);
        } else {
            LogUtil.i("PlayerProxy2", " onProgress, but media changed, not callback");
        }
    }

    private void onCreatePlayerErrorBack(MediaInfo mediaInfo, String errorCode, String errorMsg, String status, MediaInfo media) {
        LogUtil.i("PlayerProxy2", "plugin error asyncMedia =", mediaInfo, " mTargetState:", mTargetInfo.state);
        // An error for media that is no longer current is only logged. Otherwise: no space gives
        // error type -16; a KTV license with an idle target is silent; anything else gives type
        // -13 with the status.
        if (media.equals(mediaInfo)) {
            mPositPlayerCallback.onInfoMessage(PlayerProxy.this, 5, null);

            if (IGetComponentCallback.Status.COMPONENT_NO_ENOUGH_SPACE.name().equals(errorCode)) {
                LogUtil.e("PlayerProxy2", "onCreatePlayerErrorBack COMPONENT_NO_ENOUGH_SPACE: code: ", errorCode, " type:",
                        -16, " state:", status, " changed to msg:", errorMsg);
                ErrorInfo errorInfo = new ErrorInfo(media.license, -16, errorCode, errorMsg, errorMsg);
                onStateChanged(-1, errorInfo);
            } else if (mTargetInfo.isIdleState() && Tools.isKtvLicense(media.license)) {
                LogUtil.i("PlayerProxy2", " kugou idle state not retrun error callback ");
            } else {
                ErrorInfo errorInfo = new ErrorInfo(media.license, -13, errorCode, status, errorMsg);
                onStateChanged(-1, errorInfo);
            }
        } else {
            LogUtil.i("PlayerProxy2", "do nothing, media changed when plugin error, ", errorCode, " msg=", errorMsg);
        }
    }

    private void doYoukuPluginDownloadRetry(boolean[] isPluginDownloadThisTime, long startTime, MediaInfo media) {
        // Creation taking more than 5000 ms also counts as a download; 6200 ms sets the flag.
        if (!isPluginDownloadThisTime[0]) {//创建耗时超过 5 秒也视为本次下载了插件
            long diff = SystemClock.elapsedRealtime() - startTime;
            LogUtil.i("PlayerProxy2", " diff=", diff, " startTime=", startTime);
            if (diff > 5 * 1000) {
                isPluginDownloadThisTime[0] = true;
            }
        }
        //若是MU7000 下载了 优酷的插件，20秒后重新播放
        if (TextUtils.equals(media.license, "YOUKU")
                && isPluginDownloadThisTime[0] &&
                Device.isYoukuMediaServerDiedDevice()) {
            // The retry clears other queued work and fires after 20000 ms.
            LogUtil.i("PlayerProxy2", "MU7000 downloaded plugin, retry 20s later ");
            mMainHandler.retry(20000);
        }
    }

    /**
     * Ends anything still open before a reset: a running ad gets end type 1 and state 14, an
     * unfinished recording gets record state 21, speed checks stop, and observed state 1 is forced
     * out even if already 1.
     */
    private void resetSomeState() {
        //重置一些状态
        //ad状态机走起来以后，想在reset前使之归位

        if (mADInfo.isPlaybackState()) {
            adEndType = 1;
            onADInfoUpdated(14);
        }
        if (!mKTVInfo.isRecordFinished()) {
            String license = "EMPTY";
            PlayerWrapper player = mPlayer;
            if (player != null) {
                license = player.getLicense();
            }
            onKTVRecordStateChanged(21, new ErrorInfo(license, 0));
        }
        mNeedCheckSpeed = false;
        onStateChanged(1, 0, true);
    }

    private void releaseOldPlayer() {
        // The player object is kept while the observed state is 8 or the player holds preloaded
        // media, but its ad manager link is always cut and observed state reset. An ad still open
        // gets its end report with the current adEndType.
        PlayerWrapper player = mPlayer;
        LogUtil.i("PlayerProxy2", "release old player: ", player, " current state=", mPlayerInfo.state);
        if (player != null) {
            mPlayer.setAdManager(null);
            if (mPlayerInfo.state != 8 && !mPlayer.isPreloadMedia()) {
                Tools.releasePlayer(player);
                mPlayer = null;
            }
            reset();

            if (adStart) {
                ADInfo adInfo = new ADInfo(mADInfo);
                mStatistics.adStateReport(false, adInfo, adEndType, mPlayerInfo.media);
                adEndType = 3;
                adStart = false;
            }
        }
    }

    private void releaseOldPlayer(boolean force) {
        LogUtil.i("PlayerProxy2", "release old player: ", mPlayer, " current state=",
                mPlayerInfo.state, "force:", force);
        // The forced path always releases the player and nulls it, whatever its preload state.
        if (!force) {
            releaseOldPlayer();
            return;
        }
        PlayerWrapper player = mPlayer;
        if (player != null) {
            Tools.releasePlayer(player);
            mPlayer = null;
            reset();
            // report the end of an ad that was still running
            if (adStart) {
                ADInfo info = new ADInfo(mADInfo);
                mStatistics.adStateReport(false, info, adEndType, mPlayerInfo.media);
                adEndType = 3;
                adStart = false;
            }
        }
    }

    /**
     * Clears observed state for the next media but keeps the state number while preparing or
     * preloading, or when the player holds preloaded media, so those flows keep their progress.
     * Stream, ad, HT and KTV info are always cleared and pause ads re-enabled.
     */
    private void reset() {
        int state;
        // keep the state while preparing/preloading or while a preloaded player is kept
        if (!mPlayerInfo.isPreparingState() && !mPlayerInfo.isPreloadingState()) {
            if (mPlayer == null || !mPlayer.isPreloadMedia()) {
                mPlayerInfo.reset();
            } else {
                state = mPlayerInfo.state;
                mPlayerInfo.reset();
                mPlayerInfo.state = state;
            }
        } else {
            state = mPlayerInfo.state;
            mPlayerInfo.reset();
            mPlayerInfo.state = state;
        }
        mStreamInfo.reset();
        mADInfo.reset();
        mHTInfo.reset();
        mKTVInfo.reset();
        mShowPauseAd = true;
    }

    private ADPatchPlayerWrapper createPatchPlayer() {
        ADPatchPlayerWrapper wrapper;
        // Returns the existing patch player when one exists; the factory is called only the first
        // time, during construction.
        try {
            TraceUtil.begin("PlayerProxy.createPatchPlayer");
            if (mPatchPlayer != null) {
                LogUtil.i("PlayerProxy2", "use old ad patch player: ", mPatchPlayer);
                return mPatchPlayer;
            }
            wrapper = (ADPatchPlayerWrapper) FactoryManager.createPlayer("PATCH", mContext.getContext(), mContainer,
                    mStatistics);
            LogUtil.i("PlayerProxy2", "create new ad patch player: ", wrapper);
        } finally {
            TraceUtil.end();
        }
        return wrapper;
    }

    private void createNewPlayer(MediaInfo info, ICreatePlayerCallback<PlayerWrapper, MediaInfo> createPlayerCallback,
            IPluginProgressCallback pluginProgressCallback) {
        // Registered as current before the async call so any older creation sees itself as stale.
        mCreatePlayerCallback = createPlayerCallback;
        mPluginProgressCallback = pluginProgressCallback;
        FactoryManager.createPlayerAsync(info, mContext.getContext(), mContainer, mStatistics, createPlayerCallback,
                pluginProgressCallback);
    }

    private void preparePlayer(PlayerWrapper player, TargetInfo info) {
        // mPlayer is set first so callbacks fired during setup pass the identity check.
        mPlayer = player;
        LogUtil.i("PlayerProxy2", "set player callback: ", this, " cancel  preload=", cancelPreload);
        // The patch player only gets the patch callback; ordinary players get every posit
        // callback, their media and the ad manager, and may first cancel their preload.
        if (player instanceof ADPatchPlayerWrapper) {
            LogUtil.i("PlayerProxy2", "ad patch player no need stream/ad/ht callback.");
            player.setCallback(mPatchPlayerCallback);
        } else {
            if (cancelPreload && player.supportTsPreload()) {
                LogUtil.i("PlayerProxy2", " cancel preload now ");
                player.cancelPreload(info.media);
                cancelPreload = false;
            }
            player.setCallback(mPositPlayerCallback);
            player.streamSetCallback(mPositStreamCallback);
            player.soundSetCallback(mPositSoundCallback);
            player.languageSetCallback(mPositLanguageCallback);
            player.starInfoSetCallback(mPositStarInfoCallback);
            player.seekPreviewSetCallback(mPositSeekPreviewCallback);
            player.liveRoomSetCallback(mPositLiveRoomCallback);
            player.adSetCallback(mPositADCallback);
            player.htSetCallback(mPositHTCallback);
            player.ktvSetCallback(mPositKTVCallback);
            player.setExtraCallback(iPositExtraCallback);
            player.healthSetCallback(mPositHealthCallback);
            player.setExtraCallback(iPositExtraCallback);
            player.setMedia(info.media);
            player.setAdManager(mADManager);
        }
        // Target settings replay in a fixed order on every prepared player: slave mode, stream,
        // ratio, speed, volume, position, HT flags and KTV settings; recording restarts only for
        // record state 22.
        player.setSlaveMode(info.slave);
        player.streamSwitch(info.stream);
        player.setRatio(info.ratio);
        player.setSpeed(info.speed);
        player.setVolume(info.volume);
        player.seek(info.position);
        player.htSkipHeader(info.ht.skipHeader);
        player.htSkipTail(info.ht.skipTail);
        player.ktvEnableCamera(info.ktv.enableCamera);
        player.ktvEnableScore(info.ktv.enableScore);
        player.ktvEnableOrigin(info.ktv.enableOrigin);
        player.ktvSetEffect(info.ktv.effect);
        player.ktvSetPitch(info.ktv.pitch);
        player.ktvSetMicVolume(info.ktv.volMic);
        player.ktvSetMusicVolume(info.ktv.volMusic);
        if (info.ktv.recordState == 22) {
            player.ktvRecordStart();
        }
        LogUtil.i("PlayerProxy2", "init media session");
        // The media session is created on the first prepare after construction or after
        // clearMediaSession.
        if (mMediaSession == null) {
            initMediaSession();
        }
        // Target state 4 preloads, 5 starts and 6 pauses; any other state returns before
        // doPrepareSdk.
        switch (info.state) {
            case 4:
                player.preload();
                break;
            case 5:
                player.start();
                break;
            case 6:
                player.pause();
                break;
            default:
                LogUtil.e("PlayerProxy2", "invalid target state when preparing: ",
                        Tools.getPlayerStateString(info.state));
                return;
        }
        player.doPrepareSdk(info.media);
    }

    private void CancelPreloadForVipChange(MediaInfo info) {
        // Logs both media, then marks the preload for cancel when license and episode match but
        // purchase state changed.
        LogUtil.i("PlayerProxy2", " preMedia=", mPreMedia);
        LogUtil.i("PlayerProxy2", "checkNeedCancelPreload preMedia license=", mPreMedia.license, "isBuy=",
                mPreMedia.isBuy, "newMedia license=", info.license, "isBuy=",
                info.isBuy, " preMedia episodeId=", mPreMedia.episodeId, " newMedia episodeId=",
                info.episodeId);
        // same episode whose purchase state changed: the preloaded content is no longer valid
        if (TextUtils.equals(mPreMedia.license, info.license) && !TextUtils.equals("EMPTY", info.license)
                && info.isBuy != mPreMedia.isBuy && TextUtils.equals(mPreMedia.episodeId, info.episodeId)) {
            LogUtil.d("PlayerProxy2", "should cancel preload");
            cancelPreload = true;
        }
    }

    private boolean handleError(ErrorInfo errorInfo) {
        // A null error or type 0 is not handled. Otherwise ErrorHandler decides: 0 queues a retry
        // after closing ad statistics, 2 swallows the error, 5 checks the network, and 1, 3, 4 or
        // unknown let it through to the caller. The error tip is copied into the ErrorInfo and the
        // position is recorded before any of these.
        if (errorInfo == null || errorInfo.type == 0) {
            return false;
        }
        KeyInfo keyInfo = Tools.playerInfoToKeyInfo(mPlayerInfo);
        // The error's third-party media id wins when present.
        keyInfo.thirdMediaId = TextUtils.isEmpty(errorInfo.thirdMediaId) ?
                keyInfo.thirdMediaId : errorInfo.thirdMediaId;
        LogUtil.i("PlayerProxy2", "keyInfo.thirdMediaId=", keyInfo.thirdMediaId, "videoId=", keyInfo.videoId);
        BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
        int result = mErrorHandler.handleError(mContext.getContext(), keyInfo, baseErrorInfo);
        // Business-facing tip and handling fields are copied into errorInfo before the caller can
        // see it.
        sendErrorToBusiness(errorInfo, baseErrorInfo);
        LogUtil.e("PlayerProxy2", "handle error: ", result, " ", errorInfo, "   baseErrorInfo:",
                baseErrorInfo);
        // Recording the position lets the retry resume where the error occurred.
        mTargetInfo.recordPosition(mPlayerInfo);
        switch (result) {
            case 0:
                // retry playback
                handlerAdState(-1);
                mMainHandler.retry();
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
            case 4:
                return false;
            case 5:
                // check the network before deciding to retry
                checkNetworkWhenError();
                return true;
            default:
                LogUtil.e("PlayerProxy2", "unknown error handle result: ", result);
                return false;
        }
    }

    /**
     * Measures the check time for the log; success queues MSG_RETRY and failure MSG_NETWORK_ERROR,
     * both clearing other queued work.
     */
    private void checkNetworkWhenError() {
        LogUtil.i("PlayerProxy2", "checkNetworkWhenError now");
        final long startTime = SystemClock.elapsedRealtime();
        NetworkChecker.doCheck(mContext.getContext(), new NetworkChecker.checkEndListener() {
            @Override
            public void onResult(boolean ok) {
                long diff = SystemClock.elapsedRealtime() - startTime;
                LogUtil.i("PlayerProxy2", "checkNetworkWhenError end ret=", ok, " diff time=", diff);
                if (ok) {
                    LogUtil.d("PlayerProxy2", "network is ok, retry");
                    mMainHandler.retry();
                } else {
                    LogUtil.d("PlayerProxy2", "network is not ok, report");
                    mMainHandler.networkError();
                }
            }
        });
    }

    /**
     * Completion is forced with state 7 and code 0; the error flag is only logged.
     */
    private void onTailADFinished(boolean isError) {
        LogUtil.w("PlayerProxy2", "-- onTailADFinished: is error = ", isError);
        onStateChanged(7, 0, true);
    }

    private boolean isCurrentPositMedia() {
        return Tools.isPositMedia(mPlayerInfo.media.license);
    }

    private void sendSmallScreenBroadcast(int what) {
        // During playback states the position and duration are refreshed from the player, -1
        // without one, before the broadcast.
        if (mContext == null) {
            LogUtil.i("PlayerProxy2", "sendSmallScreenBroadcast context is null, return");
            return;
        }
        if (Tools.isPlaybackState(mPlayerInfo.state)) {
            int position = mPlayer == null ? -1 : mPlayer.doGetPosition();
            mPlayerInfo.duration = mPlayer != null ? mPlayer.doGetDuration() : -1;
            mPlayerInfo.position = position;
        }
        TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), mContainer, mPlayerInfo);
    }

    /**
     * Product code "1" or "114" with an observed speed above 100; 150 qualifies, 100 does not.
     */
    private boolean isSupportDownSpeed() {
        return mTargetInfo.media != null
                && (TextUtils.equals("1", mTargetInfo.media.productCode)
                || TextUtils.equals("114", mTargetInfo.media.productCode))
                && mPlayerInfo.speed > 100;
    }

    private void onPositInfoMessage(IPlayerController playerWrapper, int what, Object extra) {
        // -12301 means a quick media switch failed and triggers a retry without quick play; 28
        // starts the advance header ad query; both are kept from the caller.
        if (what == -12301) {
            onSwitchMediaFail();
            return;
        }
        checkDolbyVersion(what, extra);
        if (what == 28) {
            checkPatchHeaderAd();
            return;
        }
        if (mPlayerCallback != null) {
            mPlayerCallback.onInfoMessage(this, what, extra);
        }
    }

    private void onStateChangedHandleAd(int state, ErrorInfo error) {
        // The ad manager sees states only for posit media, and a pause only while pause ads are
        // allowed.
        if (isCurrentPositMedia() && (mShowPauseAd || state != 6)) {
            mADManager.positStateChanged(state, error);
        }
        // The image wrapper learns whether the state came from the patch ad player.
        boolean isPatch = error != null && TextUtils.equals(error.license, "PATCH");
        if (mADImageWrapper != null) {
            mADImageWrapper.onStateChanged(isPatch, state);
        }
    }

    private void checkPatchHeaderAd() {
        // Queries a header ad for the preloaded next media with a 2000 ms timeout and scene
        // advancedHeader; only one such query at a time, and nothing for ad-free media.
        MediaInfo preloadMedia = PreloadHelper.getPreloadMedia();
        if (preloadMedia == null) {
            return;
        }
        if (isAdFree(preloadMedia)) {
            return;
        }
        preloadMedia.putExtra("headerRequestTimeout", "2000");
        preloadMedia.putExtra("adQuestScene", "advancedHeader");
        LogUtil.i("PlayerProxy2", "prepare mAdvancedQueryingHeaderAd =", mAdvancedQueryingHeaderAd);
        if (!mAdvancedQueryingHeaderAd && mADManager.setMedia(preloadMedia)) {
            LogUtil.d("PlayerProxy2", "checkPatchHeaderAd, wait for ad manager callback.");
            mAdvancedQueryingHeaderAd = true;
        }
    }

    private boolean handleCompleteInternal() {
        // BILI completes directly. A patch player of type 2 is released and mPlayer nulled,
        // returning false so completion reaches the caller. Posit media with tail ad support start
        // the tail ad and return true to hold completion back.
        if (TextUtils.equals(mTargetInfo.media.license, "BILI")) {
            return false;
        }
        boolean inner = false;
        if (mPatchPlayer.getADType() == 2) {
            LogUtil.i("PlayerProxy2", "-- handleCompleteInternal: tail ad, inner Handle = false, clear mPlayer");
            Tools.releasePlayer(mPatchPlayer);
            mPlayer = null;
        } else if (isCurrentPositMedia()) {
            LogUtil.i("PlayerProxy2", "-- handleCompleteInternal: normal video, inner Handle = true, go to for tail ad");
            if (mADManager.supportTailAd()) {
                mADManager.positCompletion();
                inner = true;
            }
        }
        return inner;
    }

    /**
     * Applies a speed report. When no ad plays, the target speed is not 100, the player fell back
     * to 100 and an old stream exists, definitions above "41" switch to the speed-capable stream
     * nearest "41" (or wait for the stream list) and stop there; lower definitions mark speed
     * unsupported. Example: target 200, report 100, definition "61" with speedMax 150 available
     * switches at 150.
     */
    private void handleSpeedChanged(IPlayerController player, int speed) {
        if (mPlayer == null) {
            return;
        }
        // The same speed is ignored only after it was already delivered.
        if (mPlayerInfo.speed == speed && mSpeedResponse) {
            LogUtil.w("PlayerProxy2", "speed no changed, do you force set speed ? ", speed);
            return;
        }
        LogUtil.w("PlayerProxy2", "check speed adState:", mADInfo.isNotPlaybackState(),
                " target speed:", mTargetInfo.speed, " current speed:", speed,
                "stream", " weight:", mTargetInfo.stream.weight, "oldStream:", mOldStream);
        if (mADInfo.isNotPlaybackState() && mTargetInfo.speed != 100 && speed == 100 && mOldStream != null) {
            LogUtil.w("PlayerProxy2", "speed not equal target speed, so need down stream ", speed);
            // definitions above 41 fall back to a stream that supports the target speed
            if (Tools.parseInt(mTargetInfo.stream.definition, 41) > 41) {
                // Definitions that do not parse count as 41 and skip the switch; an empty stream
                // list defers the search to onStreamInfoUpdated.
                if (mStreamInfo.isEmpty()) {
                    mNeedCheckSpeed = true;
                    return;
                }
                Stream stream = findBestStream(new Stream("41"), mTargetInfo.speed, true);
                if (stream != null) {
                    try {
                        int targetSpeed = Math.min(mTargetInfo.speed, stream.speedMax);
                        stream.dolby = false;
                        stream.audioChannelType = 1;
                        mSupportSpeedStream = stream;
                        setTargetSpeedAndSwitchStream(targetSpeed, stream);
                    } catch (Exception e) {
                        LogUtil.e("PlayerProxy2", "handleSpeedChanged error:", e.getMessage());
                    }
                }
                return;
            }
            // Reports speed unsupported with the base speed list and clears the player's
            // supportSpeed flag.
            mPositPlayerCallback.onSpeedSupportChanged(mPlayer, false, Constants.SPEED_BASE);
            mPlayer.mTargetInfo.supportSpeed = false;
        }
        mPlayerInfo.speed = speed;
        onSpeedChangedCallBack(player, speed, mPlayerInfo);
    }

    private void onSpeedChangedCallBack(IPlayerController player, int speed, PlayerInfo info) {
        if (mPlayer == null) {
            return;
        }
        // After a main-content first frame, a report of 100 from an ordinary player resets the
        // target speed to 100 so it is not replayed later.
        if (mPlayerInfo.firstFrameStart && !mPlayerInfo.firstFrameIsAd && speed == 100
                && !(player instanceof ADPatchPlayerWrapper)) {
            mTargetInfo.speed = 100;
            mPlayer.setTargetSpeed(100);
        }
        TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), mContainer, info);
        // The response and pending check flags change only when a caller callback exists.
        if (mPlayerCallback != null) {
            LogUtil.i("PlayerProxy2", "onSpeedChanged: ", speed);
            mPlayerCallback.onSpeedChanged(this, speed);
            mSpeedResponse = true;
            mNeedCheckSpeed = false;
            setDebugMessage("\u500d\u901f\u72b6\u6001\uff1a" + Tools.getSpeedString(speed));
        }
    }

    private void checkDolbyVersion(int what, Object extra) {
        // Info 7 carrying an hdr type 1 special stream registers a Dolby Vision placeholder, which
        // checkDefinition reads for "71".
        if (what == 7 && extra instanceof SpecialStreamInfo && ((SpecialStreamInfo) extra).getHdrType() == 1) {
            mStreamInfo.setDolbyVisionStream(new Stream(""));
        }
    }

    private void setPatchAdPreview(boolean limit, int duration) {
        if (mADManager != null) {
            mADManager.setPreviewLimit(limit, duration);
        }
    }

    private void handlerAdState(int state) {
        LogUtil.i("PlayerProxy2", "handlerAdState\uff0cadStart:", adStart, "state:", state);
        // An open ad closes on state -1 as an error (2) and on state 1 as a user end (1).
        if (adStart) {
            if (state == -1) {
                mStatistics.adStateReport(false, new ADInfo(mADInfo), 2, new MediaInfo(mPlayerInfo.media));
                adStart = false;
                adEndType = 3;
            } else if (state == 1) {
                mStatistics.adStateReport(false, new ADInfo(mADInfo), 1, new MediaInfo(mPlayerInfo.media));
                adStart = false;
                adEndType = 3;
            }
        }
    }

    private void checkToSendBufferBroadcast(boolean buffer) {
        // 701 marks buffering start and 702 its end in the small-screen broadcast.
        sendSmallScreenBroadcast(buffer ? 701 : 702);
    }

    private void checkSeekBroadcast(PlayerInfo info) {
        LogUtil.d("PlayerProxy2", "position change mSeekSyncPositionCnt=", mSeekSyncPositionCnt,
                " firstFrameStart=", info.firstFrameStart, " seeking=", info.seeking);
        // Broadcasts at most the remaining seek count, only after a first frame and outside
        // seeking.
        if (mSeekSyncPositionCnt > 0 && info.firstFrameStart && !info.seeking) {
            TvCustomizeAdapter.sendSmallScreenBroadcast(mContext.getContext(), mContainer, info);
            mSeekSyncPositionCnt--;
        }
    }

    private void notifyFirstFrameStart(boolean isAd) {
        // The caller gets the inner player, not this proxy, and the ad manager is attached to the
        // player only now.
        if (mPlayerCallback != null) {
            mPlayerCallback.onFirstFrameStart(mPlayer, isAd);
        }
        if (mPlayer != null) {
            LogUtil.i("PlayerProxy2", "first frame start ,set adManager ", mADManager);
            mPlayer.setAdManager(mADManager);
        }
    } // onNeedShowAD是否被回调过

    private void handlerAdStart(int duration, int progress) {
        // One start report per ad once it has a positive position, and not for ads already in 14
        // or 15; an ad duration of 0 or less is replaced by the reported one.
        if (!adStart && progress > 0 && mADInfo.state != 14 && mADInfo.state != 15) {
            ADInfo info = new ADInfo(mADInfo);
            if (info.duration <= 0) {
                info.duration = duration;
            }
            mStatistics.adStateReport(true, info, -1, new MediaInfo(mPlayerInfo.media));
            adStart = true;
        }
    }

    private void handlerAdReport(ADInfo info) {
        // IQIYI type 7 ads report their start on state 12, not on position.
        if (7 == info.type && 12 == info.state && TextUtils.equals(info.license, "IQIYI")) {
            mStatistics.adStateReport(true, info, -1, new MediaInfo(mPlayerInfo.media));
            adStart = true;
        }
        if (7 == info.type && 14 == info.state && TextUtils.equals(info.license, "IQIYI")) {
            // the end of this ad is only reported once it has finished twice
            if (adTheaterPlayCount < 2) {
                // The first completion is counted and ignored; the second sends the end report.
                adTheaterPlayCount = adTheaterPlayCount + 1;
                return;
            }
            mADInfo.state = 14;
            mStatistics.adStateReport(false, info, adEndType, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adTheaterPlayCount = 1;
            adEndType = 3;
        }
        // Other ad types report their end on the first state 14 with the current adEndType.
        if (14 == info.state && 7 != info.type) {
            mADInfo.state = 14;
            mStatistics.adStateReport(false, info, adEndType, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adEndType = 3;
        }
        // State 15 always reports an error end (2).
        if (15 == info.state) {
            mADInfo.state = 15;
            mStatistics.adStateReport(false, info, 2, new MediaInfo(mPlayerInfo.media));
            adStart = false;
            adEndType = 3;
        }
    }

    private void handleOnKAgain(IKTVController controller, int value) {
        // Each KTV helper forwards only from the current player.
        if (controller != mPlayer) {
            LogUtil.d("PlayerProxy2", "invalid controller when onMicEnergyBack: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onKAgain(this, value);
        }
    }

    private void handleOnKSwitch(IKTVController controller, int value) {
        if (controller != mPlayer) {
            LogUtil.d("PlayerProxy2", "invalid controller when onMicEnergyBack: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onKSwitch(this, value);
        }
    }

    private void handleOnMicEnergyBack(IKTVController controller, float energy) {
        if (controller != mPlayer) {
            LogUtil.d("PlayerProxy2", "invalid controller when onMicEnergyBack: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onMicEnergyBack(this, energy);
        }
    }

    private void handleOnKTVEffectListUpdate(IKTVController controller, List<Effect> effects) {
        if (controller != mPlayer) {
            LogUtil.w("PlayerProxy2", "invalid controller when ktv effect changed: ", controller, " ", mPlayer);
            return;
        }
        if (mKTVCallback != null) {
            mKTVCallback.onKTVEffectListUpdate(this, effects);
        }
    }

    private void patchOnInfoMessage(IPlayerController controller, int what, Object extra) {
        // Only info codes 27 and 31 are relayed.
        if (what == 27) {
            mPositPlayerCallback.onInfoMessage(controller, 27, extra);
        } else if (what == 31) {
            mPositPlayerCallback.onInfoMessage(controller, 31, extra);
        }
    }

    private void checkReportMidFreePauseLog() {
        // Mid-free-pause ads (code "ad_vod_mid_free") report event 32 when paused.
        if (mPatchPlayer != null) {
            String adCode = mPatchPlayer.getAdCode();
            if ("ad_vod_mid_free".equals(adCode)) {
                ADEvent adEvent = new ADEvent(32,
                        mPatchPlayer.getPlayingVideo(), mPatchPlayer.getOriginMedia(), null);
                ReportTask reportTask = new ReportTask(mContext.getContext(), adEvent);
                reportTask.exec();
            }
        }
    }

    private void reportHisenseAdPlayed(int adType, int duration) {
        // Reports once per ad info, and only for a positive first argument.
        if (mADInfo == null || mADInfo.reported) {
            return;
        }
        if (adType > 0) {
            mADInfo.reported = true;
            String msg = " hisense ad played, duration=" + duration;
            LogUtil.i("PlayerProxy2", " hisense ad played, duration=", duration);
            VODLogReportUtil.getInstance().reportAccountException(mContext.getContext(), msg, mPlayerInfo.media);
        }
    }

    private void buildAdInfo(final ADInfo info, final int newState) {
        // Fills ad info from the patch player; for types 0 and 1 a min duration longer than or
        // equal to the ad disables skipping. Example: min "5", duration 15 gives canSkip true at
        // 5; duration 4 gives -1 and no skip.
        info.license = "PATCH";
        info.type = mPatchPlayer.getADType();
        info.mediaType = mPatchPlayer.getADMediaType();
        info.state = newState;
        //设置跳过时间
        if (info.type == 0 || info.type == 1) {
            int minDur = Tools.getIntFromString(mPatchPlayer.getMinDur());
            if (mPatchPlayer.getDuration() <= minDur) {
                minDur = -1;
            }
            info.canSkip = minDur >= 0;
            info.canSkipTime = minDur;
        }
        info.floatUrl = mPatchPlayer.getFloatUrl();
        info.miniAdUrl = mPatchPlayer.getMiniAdUrl();
        info.floatDur = mPatchPlayer.getFloatDur();
        info.adContent = mPatchPlayer.getAdContent();
        info.adCode = mPatchPlayer.getAdCode();
    }

    private void setAdInfo(ADInfo adInfo) {
        // Only the patch player's own ADInfo is updated.
        if (mPlayer != null && mPlayer.mADInfo != null) {
            if(mPlayer instanceof ADPatchPlayerWrapper) {
                mPlayer.mADInfo.set(adInfo);
            }
        }
    }

    private void _onNeedShowAD(ADList adList) {
        LogUtil.i("PlayerProxy2", "-- onNeedShowAD adType = ", adList.getADType(), ", adList = ", adList,
                ",position:", mTargetInfo.media.position, "mAdvancedQueryingHeaderAd:",
                mAdvancedQueryingHeaderAd);
        // Any outstanding query is now answered. A preload query shows the ad if posit already
        // started, else caches it; an advance query stores a copy as mAdvanceAd for the preloaded
        // media; otherwise it is shown now.
        mQueryingHeaderAd = false;
        isOnNeedShowADExecuted = true;
        if (mPreloadQueryingHeaderAd) {
            mMainHandler.removeMessages(9);
            if (mADManager.positStarted()) {
                LogUtil.i("PlayerProxy2", "posit already started, play ad");
                mPreloadQueryingHeaderAd = false;
                handleAdShow(adList, true);
                return;
            }
            // 正片尚未开始，缓存预加载的头广告
            LogUtil.i("PlayerProxy2", "preload ad, wait start");
            // The cached answer waits for hitPreloadHeaderAd on the next prepare.
            mADManager.setPreloadHeaderCompleted(true);
            mADManager.setPreloadHeaderAD(adList);
            return;
        }
        if (mAdvancedQueryingHeaderAd) {
            mAdvancedQueryingHeaderAd = false;
            if (adList instanceof VideoADList) {
                VideoADList videoADList = (VideoADList) adList;
                mAdvanceAd = new VideoADList(videoADList);
                MediaInfo mediaInfo = videoADList.getMediaInfo();
                PreloadHelper.addAdPendingList((VideoADList) mAdvanceAd, mediaInfo);
            }
            return;
        }
        handleAdShow(adList, false);
    }

    private void handleAdShow(ADList adList, boolean preloaded) {
        // Pending header timeouts and cached preload ads are dropped, and nothing plays unless the
        // target still wants playback.
        mMainHandler.removeMessages(9);
        mADManager.setPreloadHeaderAD(null);
        if (!mTargetInfo.isPlaybackState()) {
            LogUtil.e("PlayerProxy2", "target state is invalid when ad callback: ", mTargetInfo);
            return;
        }
        int adType = adList.getADType();
        int adMediaType = adList.getADMediaType();
        LogUtil.i("PlayerProxy2", "adMediaType=", adMediaType);
        // Video ads: valid lists play directly unless preloaded, and preloaded ones must pass
        // checkPreloadHeaderValid. An unusable list then depends on type: 0 plays the media, 2
        // completes with code 10160001, 8 still plays the ad list, 1 is only logged.
        if (adMediaType == 1) {
            mStatistics.queryHisenseAD(false);
            if (adList.isValid()) {
                LogUtil.i("PlayerProxy2", "ad.isValid() prepare ");
                if (!preloaded) {
                    prepareVideoAD((VideoADList) adList);
                    return;
                }
                if (checkPreloadHeaderValid(adList)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("preload_header_skip_type", "-1");
                    ADEvent adEvent = new ADEvent(34, getVideoFromAdList(adList), mTargetInfo.media, params);
                    ReportTask reportTask = new ReportTask(mContext.getContext(), adEvent);
                    reportTask.exec();
                    prepareVideoAD((VideoADList) adList);
                    return;
                }
            }
            if (adType == 0) {
                LogUtil.w("PlayerProxy2", "invalid header ad, play posit media.");
                prepareMedia(mTargetInfo.media);
            } else if (adType == 2) {
                onStateChanged(7, 10160001);
            } else if (adType == 8) {
                LogUtil.w("PlayerProxy2", "ad invalid lock state");
                prepareVideoAD((VideoADList) adList);
            } else if (adType == 1) {
                LogUtil.e("PlayerProxy2", "invalid video ad: ", adList.getADType(), ", adList = ", adList);
            }
            return;
        }
        // A valid image list gets a new image wrapper seeded with the current state before it
        // shows.
        if (adList instanceof ImageADList) {
            if (adList.isValid()) {
                ImageADList imageADList = (ImageADList) adList;
                mADImageWrapper = new ADImageWrapper(mContext, mContainer, mPositADCallback);
                MediaInfo mediaInfo = new MediaInfo(mTargetInfo.media);
                mADImageWrapper.setMedia(mediaInfo);
                int state = mPlayerInfo.state;
                boolean isAd = mADInfo.isPlaybackState();
                LogUtil.i("PlayerProxy2", "create ad image wrapper and show, state=", state, " isAd=", isAd);
                mADImageWrapper.onStateChanged(isAd, state);
                mADImageWrapper.adShow(imageADList);
            } else {
                LogUtil.e("PlayerProxy2", "invalid image ad: ", adList.getADType(), ", adList = ", adList);
            }
        }
    }

    @Override
    public boolean healthSetCallback(IHealthCallback callback) {
        mHealthCallback = callback;

        return true;
    }

    @Override
    public boolean liveRoomSetCallback(ILiveRoomCallback callback) {
        mLiveRoomCallback = callback;
        return true;
    }

    @Override
    public boolean liveRoomSwitch(LiveRoomInfo liveRoomInfo) {

        LogUtil.i("PlayerProxy2", "########### liveRoomSwitch: ", mPlayer, " ", liveRoomInfo);
        if (null != mPlayer) {
            boolean handled = mPlayer.liveRoomSwitch(liveRoomInfo);
            if (handled) {
                return true;
            } else {
                LogUtil.e("PlayerProxy2", "player is not allowed to switch live room.");
            }
        } else {
            LogUtil.d("PlayerProxy2", "player is null when switch live room.");
        }

        return false;
    }

    @Override
    public boolean setExtraCallback(IExtraCallback callback) {
        mExtraCommandCallback = callback;

        // Stores the callback; the result is false.
        return false;
    }

    @Override
    public boolean setExtraCommand(ExtraCommand extra) {
        LogUtil.i("PlayerProxy2", "setExtraCommand" , extra);
        // Needs a player, a command and a non-empty type.
        if (null != mPlayer && null != extra && !TextUtils.isEmpty(extra.mType)) {
            return mPlayer.setExtraCommand(extra);
        }

        return false;
    }

    @Override
    public boolean startVideoSkin(int change, String url) {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.startVideoSkin(change, url);
    }

    @Override
    public boolean stopVideoSkin() {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.stopVideoSkin();
    }

    @Override
    public boolean initAiPic() {
        LogUtil.i("PlayerProxy2", " initAiPic");
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.initAiPic();
    }

    @Override
    public boolean startAiPic(final String path, final boolean reverseUpToDown) {
        if (mPlayer == null) {
            return false;
        }

        return mPlayer.startAiPic(path, reverseUpToDown);
    }

    @Override
    public boolean soundSetCallback(ISoundCallback cb) {
        mSoundCallback = cb;
        return true;
    }

    @Override
    public boolean soundSwitch(Sound sound) {
        LogUtil.i("PlayerProxy2", "########### soundSwitch: player;", mPlayer, " sound:", sound);
        if (null != mPlayer) {
            return mPlayer.soundSwitch(sound);
        }

        return false;
    }

    private void checkTunnelMode(String newProperty) {
        // Only a portrait container (width below height) that is the only active HIVideoView gets
        // the property.
        if (null != mContainer && mContainer.getWidth() < mContainer.getHeight()) {
            if (mContainer instanceof HIVideoView && MultiPlayerProtection.isOnlyActivated((HIVideoView) mContainer)) {
                LogUtil.i("PlayerProxy2", " this is vertical screen and active player, set not tunnel mode");
                Tools.setTunnelModeProperty(newProperty);
                return;
            }
        }
        LogUtil.i("PlayerProxy2", " this is horizontal screen  or container is null");
    }

    private boolean canSwitchMedia(MediaInfo target) {
        LogUtil.i("PlayerProxy2", "canSwitchMedia mPlayer:",mPlayer);
        // Needs an ordinary player of the same license and a target allowing quick play; then the
        // player decides.
        if(mPlayer != null && target != null) {
            if(mPlayer instanceof ADPatchPlayerWrapper) {
                LogUtil.d("PlayerProxy2", "switchMedia, player is ad player, cant switch media!");
                return false;
            } else if(!TextUtils.equals(mPlayer.getLicense(), target.license)) {
                LogUtil.d("PlayerProxy2", "canSwitchMedia mLicense:", mPlayer.getLicense(), ",mediaInfo.license", target.license);
                return false;
            } else {
                return mTargetInfo.quicklyPlay ? mPlayer.canSwitchMedia(target) : false;
            }
        } else {
            LogUtil.d("PlayerProxy2", "player or media info is null, cant switch media!");
            return false;
        }
    }

    private void switchMedia(MediaInfo target) {
        LogUtil.i("PlayerProxy2", "switchMedia");
        // Observed state resets before the media switch so old stream and ad state do not carry
        // over.
        reset();
        mPlayerInfo.media.set(target);
        mPlayer.switchMedia(target);
    }

    private void onSwitchMediaFail() {
        LogUtil.e("PlayerProxy2", "onSwitchMediaFail");
        // Quick play is turned off so the retry does a full prepare.
        mTargetInfo.quicklyPlay = false;
        mMainHandler.retry();
    }


    /**
     * 获取首帧延迟
     */
    private int getFirstFrameDelay() {
        // Short-video scenes 3 and 4 use the ability's delay as is; vertical short video (vendor
        // "502") subtracts 150 or 300 and floors at 0; everything else gets 0. Example: 500 with
        // player type 1 gives 350, otherwise 200.
        MediaInfo mediaInfo = mTargetInfo.media;
        PlayAbility playAbility = PlayAdapter.getInstance().getPlayAbility();
        int delayTime = playAbility.getFirstFrameDelayMs();

        if (isShortVideo(mediaInfo)) {
            return delayTime;
        }
        if (isVerticalShortVideo(mediaInfo)) {
            if (playAbility.getPlayerTypeForPlay() == 1) {
                delayTime = delayTime - 150; // 延迟时间，调下延迟时间
            } else {
                delayTime = delayTime - 300; // 延迟时间，调下延迟时间
            }
            LogUtil.i("PlayerProxy2", "is vertical short video, change first frame delay=", delayTime);
            if (delayTime < 0) {
                delayTime = 0;
            }
        } else {
            delayTime = 0;
        }
        return delayTime;
    }

    /**
     * 是否没有视频广告
     */
    private boolean isAdFree(MediaInfo mediaInfo) {
        // Local media, multi-player mode and short videos have no header ads.
        if (1 == mediaInfo.isLocal) {
            LogUtil.w("PlayerProxy2", "Local media  no ad");
            return true;
        }
        if (MultiPlayerProtection.isEnableMultiPlayer()) {
            LogUtil.w("PlayerProxy2", "enable multi player, not support hisense ad.");
            return true;
        }
        if (isShortVideo(mediaInfo)) {
            LogUtil.w("PlayerProxy2", "short video, not support hisense ad.");
            return true;
        }

        return false;
    }

    private boolean isShortVideo(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return false;
        }
        LogUtil.i("PlayerProxy2", "isShortVideo scene=", mediaInfo.scene, " second vendor=", mediaInfo.secondVendorId);
        return (mediaInfo.scene == 3) || (mediaInfo.scene == 4);
    }

    /**
     * 是否是海信短视频
     */
    private boolean isVerticalShortVideo(MediaInfo mediaInfo) {
        // Vendor id "502" marks vertical short video.
        if (mediaInfo == null) {
            return false;
        }
        LogUtil.d("PlayerProxy2", "isVerticalShortVideo second vendor=", mediaInfo.secondVendorId);
        return TextUtils.equals(mediaInfo.secondVendorId, "502");
    }

    private void sendErrorToBusiness(ErrorInfo errorInfo, BaseErrorInfo errorInfo2) {
        // Copies tip and handling fields; what "101_10002_0int_" forces a reboot handle with its
        // own tip.
        errorInfo.errorTip = errorInfo2.errorTip;
        errorInfo.handle = errorInfo2.handle;
        errorInfo.handSpTime = errorInfo2.handSpTime;
        if ((!TextUtils.isEmpty(errorInfo2.what)) && TextUtils.equals("101_10002_0int_", errorInfo2.what)) {
            errorInfo.handle = "reboot";
            errorInfo.errorTip = "抱歉，一点意外发生了，需要重新启动恢复，正在为您自动重启";
        }
    }

    //设置K歌标记
    public void changeX7HMusicFlag() {
        // Set only when Tools.vodCareAudioFocus is true; never cleared here.
        if(Tools.vodCareAudioFocus())
        {
            x7HMusicFlag = true;
        }
    }

    public View getAutoTestView() {
        if (mPlayer != null) {
            // Test hooks exposing the player's view and position; null and -1 without a player.
            return (View) mPlayer.mView;
        }
        return null;
    }

    public int getAutoTestPosition() {
        if (mPlayer != null) {
            return mPlayer._getPosition();
        }
        return -1;
    }

    /**
     * 是否已经购买
     *
     * @param isBuy
     * @return
     */
    public boolean setIsBuy(boolean isBuy) {
        // Needs a player and target media; both stored medias get the flag before the player.
        LogUtil.i("PlayerProxy2", " setIsBuy", "mTargetInfo", mTargetInfo, "mPlayer", mPlayer);
        if (mPlayer == null || mTargetInfo.media == null) {
            return false;
        }
        mTargetInfo.media.isBuy = isBuy;
        if (mPlayerInfo.media != null) {
            mPlayerInfo.media.isBuy = isBuy;
        }
        return mPlayer.setIsBuy(isBuy);
    }

    //客户端检查缺失清晰度，若缺失就上报一次
    public void checkDefinition(final String definition) {
        // Reports at most once per media for a missing 51, 61, 81 or 91 definition, or a missing
        // Dolby Vision stream for 71.
        if (lackDefinitionReported) {
            LogUtil.d("PlayerProxy2", "lack definition already reported");
            return;
        }
        if (TextUtils.isEmpty(definition)) {
            LogUtil.d("PlayerProxy2", "checkDefinition is null");
            return;
        }
        switch (definition) {
            case "51":
            case "61":
            case "81":
            case "91":
                if (!containsDefinition(definition)) {
                    MediaInfo mediaInfo = new MediaInfo(mTargetInfo.media);
                    VODLogReportUtil.getInstance().reportDefinitionLack(mContext.getContext(), definition, mediaInfo);
                    lackDefinitionReported = true;
                }
                break;
            case "71":
                if (mStreamInfo.getDolbyVisionStream() == null) {
                    MediaInfo mediaInfo = new MediaInfo(mTargetInfo.media);
                    VODLogReportUtil.getInstance().reportDefinitionLack(mContext.getContext(), definition, mediaInfo);
                    lackDefinitionReported = true;
                }
                break;
            default:
                LogUtil.i("PlayerProxy2", "checkDefinition unknown definition, definition=", definition);
                break;
        }

    }

    private boolean containsDefinition(String definition) {
        // Exact definition match; an empty list returns false.
        if (mStreamInfo.size() <= 0) {
            LogUtil.i("PlayerProxy2", "streamInfo is empty");
            return false;
        }
        for (Stream stream : mStreamInfo) {
            if (stream == null) {
                continue;
            }
            if (TextUtils.equals(stream.definition, definition)) {
                return true;
            }
        }
        return false;
    }

    private void setDebugMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (mDebugTextView != null) {
            try {
                int lineCount = mDebugTextView.getLineCount();
                String allText = String.valueOf(mDebugTextView.getText());

                int maxLines = 15;
                if (lineCount > maxLines) {
                    String[] lines = allText.split("\n");
                    int totalLines = lines.length;

                    StringBuilder builder = new StringBuilder();
                    if (totalLines > maxLines) {
                        for (int i = totalLines - maxLines; i < totalLines; i++) {
                            builder.append(lines[i]).append("\n");
                        }
                        mDebugTextView.setText(builder.toString());
                    }
                }
                mDebugTextView.append(message + "\n");
                mDebugTextView.bringToFront();
            } catch (Throwable t) {
                // Any failure replaces the text with the error message.
                t.getMessage();
                mDebugTextView.setText(t.getMessage());
            }
        }
    }

    private void stateDebugShow(int state) {
        String str = "播放状态：" + Tools.getPlayerStateString(state);
        setDebugMessage(str);
    }

    private void streamDebugShow(Stream stream, String switchStart) {
        if (stream == null || TextUtils.isEmpty(switchStart)) {
            return;
        }

        StringBuilder sb = new StringBuilder(switchStart + stream.definition);
        // hdr 0 to 4 get tags; other values add none.
        switch (stream.hdr) {
            case 0:
                sb.append("|SDR");
                break;
            case 1:
                sb.append("|HDR");
                break;
            case 2:
                sb.append("|HDR10");
                break;
            case 3:
                sb.append("|HDR");
                break;
            case 4:
                sb.append("|EDR").append("|SDR");
                break;
        }
        if (stream.dolby) {
            sb.append("|Dolby");
        }
        if (stream.isDolbyAudioAtmos()) {
            sb.append("|Atmos");
        }
        setDebugMessage(sb.toString());
    }


    public void setImageAdEnable(boolean flag) {
        LogUtil.i("PlayerProxy2", "setImageAdEnable = ", flag);
        if (mADManager != null) {
            mADManager.setImageAdEnable(flag);
        }
    }

    private void initMediaSession() {
        long startTimeMillis = SystemClock.elapsedRealtime();
        // Needs API 21; any failure is logged and the session stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mMediaSession = new MediaSession(mContext.getContext(), "com.ju.unifiedSDK");
                mMediaSession.setCallback(new MediaSession.Callback() {
                    // mPlayerInfo is final, so this captured reference always sees current state.
                    PlayerInfo playerInfo = mPlayerInfo;

                    @Override
                    public void onCommand(String command, Bundle args, ResultReceiver cb) {
                        super.onCommand(command, args, cb);
                        LogUtil.i("PlayerProxy2", "onCommand ", command, " args=", args, " cb=", cb);
                    }

                    @Override
                    public void onPlay() {
                        LogUtil.i("PlayerProxy2", "onPlay");
                        // Media session play and pause ignore previewing and respect
                        // canGoPauseStart.
                        if (mPlayer != null && canGoPauseStart(playerInfo, true, false)) {
                            mPlayer.start();
                        }
                    }

                    @Override
                    public void onPause() {
                        LogUtil.i("PlayerProxy2", "onPause");
                        if (mPlayer != null && canGoPauseStart(playerInfo, true, false)) {
                            mPlayer.pause();
                        }
                    }

                    @Override
                    public void onCustomAction(String action, Bundle extras) {
                        handleCustomAction(action, extras);
                    }
                });
                mMediaSession.setActive(true);
                LogUtil.i("PlayerProxy2", " initMediaSession end ", mMediaSession, " token=",
                        mMediaSession.getSessionToken(), " time=",
                        (SystemClock.elapsedRealtime() - startTimeMillis));
            } catch (Throwable throwable) {
                LogUtil.e("PlayerProxy2", "init media session error ", throwable);
            }
        } else {
            LogUtil.d("PlayerProxy2", "Build.VERSION.SDK_INT is not support media session", Build.VERSION.SDK_INT);
        }
    }

    private void handleCustomAction(String action, Bundle extras) {
        // Needs a non-empty extras with "action"; isWidget bypasses the screen size check.
        PlayerInfo playerInfo = mPlayerInfo;
        boolean isWidget = false;
        LogUtil.i("PlayerProxy2", "onCommand ", action, " args=", extras);
        if (extras != null && !extras.isEmpty()
                && extras.containsKey("action")) {
            if (extras.containsKey("isWidget")) {
                isWidget = extras.getBoolean("isWidget");
                LogUtil.d("PlayerProxy2", "handleCustomAction isWidget ", isWidget);
            }
            if (TextUtils.equals("com.ju.unifiedsdk.PLAY_OR_PAUSE", action)
                    && TextUtils.equals(extras.getString("action"),
                    "play")) {
                if (mPlayer != null && canGoPauseStart(playerInfo, true, isWidget)) {
                    mPlayer.start();
                }
            } else if (TextUtils.equals("com.ju.unifiedsdk.PLAY_OR_PAUSE", action)
                    && TextUtils.equals(extras.getString("action"),
                    "pause")) {
                if (mPlayer != null && canGoPauseStart(playerInfo, true, isWidget)) {
                    mPlayer.pause();
                }
            }
        }
    }

    private void mediaSessionStateChange(int state) {
        if (mMediaSession == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only states -1, 1, 5 and 6 map to a session state; others keep the builder default.
            final PlaybackState.Builder builder = new PlaybackState.Builder()
                    .setActions(
                            PlaybackState.ACTION_PLAY_PAUSE
                                    | PlaybackState.ACTION_PLAY);
            switch (state) {
                case -1:
                    builder.setState(PlaybackState.STATE_ERROR, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                case 1:
                    builder.setState(PlaybackState.STATE_STOPPED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                case 5:
                    builder.setState(PlaybackState.STATE_PLAYING, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                case 6:
                    builder.setState(PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1);
                    break;
                default:
                    break;
            }
            PlaybackState playbackState = builder.build();
            mMediaSession.setPlaybackState(playbackState);
            LogUtil.i("PlayerProxy2", "mediaSessionStateChange update state ", state);
        } else {
            LogUtil.d("PlayerProxy2", "mediaSessionStateChange SDK not support");
        }

    }

    /**
     * 公共的音频焦点监听器
     */
    public interface OnUniAudioFocusChangeListener extends AudioManager.OnAudioFocusChangeListener {

        /**
         * Two forms: the plain one sends MSG_VOLUME with saveTarget false; the second passes the
         * flag through.
         */
        void onAudioFocusChange(int focusChange);

        /**
         * 音频焦点变化回调
         *
         * @param focusChange     焦点变化值
         * @param isAdOrCrospoint 随焦点变化一起传给音量处理的标记
         */
        void onAudioFocusChange(int focusChange, boolean isAdOrCrospoint);

    }


    //音频焦点监听器
    private static class ProxyAudioFocusListener implements OnUniAudioFocusChangeListener {

        /**
         * Held weakly so a pending focus change does not keep the proxy alive.
         */
        private WeakReference<PlayerProxy> ref;

        public ProxyAudioFocusListener(final PlayerProxy proxy) {
            ref = new WeakReference<>(proxy);
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.i("PlayerProxy2", "-- onAudioFocusChange: focusChange = ", focusChange);
            PlayerProxy proxy = ref.get();
            if (proxy == null) {
                LogUtil.e("PlayerProxy2", "reference is null, do nothing.");
                return;
            }
            // Any loss kind lowers the volume, anything else raises it.
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                proxy.mMainHandler.volume(true);
            } else {
                proxy.mMainHandler.volume(false);
            }
        }

        @Override
        public void onAudioFocusChange(int focusChange, boolean isAdOrCrospoint) {
            LogUtil.i("PlayerProxy2", "-- onAudioFocusChange2: focusChange = ", focusChange, " saveTarget:", isAdOrCrospoint);
            PlayerProxy proxy = ref.get();
            if (proxy == null) {
                LogUtil.e("PlayerProxy2", "reference is null, do nothing.");
                return;
            }
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                proxy.mMainHandler.volume(true, isAdOrCrospoint);
            } else {
                proxy.mMainHandler.volume(false, isAdOrCrospoint);
            }
        }
    }

    /**
     * Runs delayed proxy work on the main looper and holds the proxy weakly.
     */
    static class ProxyHandler extends Handler {
        static final int MSG_BEGIN = 0;
        static final int MSG_RETRY = 1;
        static final int MSG_START = 2;
        static final int MSG_PREPARE = 3;
        static final int MSG_STOP = 4;
        static final int MSG_VOLUME = 5;
        static final int MSG_FIRST_FRAME = 6;
        static final int MSG_END = 7;
        static final int MSG_NETWORK_ERROR =8;

        static final int MSG_WAIT_HEADER = 9;

        private WeakReference<PlayerProxy> ref;

        public ProxyHandler(final PlayerProxy proxy) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(proxy);
        }

        /**
         * Removes every queued message and callback.
         */
        void clear() {
            LogUtil.i("PlayerProxy2", "clear all delayed tasks.");
            removeCallbacksAndMessages(null);
        }

        void clear(int msgIgnored) {
            // Without a pending kept message everything is cleared; otherwise codes 0 to 6 except
            // the kept one are removed, and codes from 7 up stay queued.
            if (!hasMessages(msgIgnored)) {
                clear();
                return;
            }

            LogUtil.i("PlayerProxy2", "clear all delayed tasks but msgIgnored ", getWhatString(msgIgnored));
            for (int i = MSG_BEGIN; i < MSG_END; i++) {
                if (i == msgIgnored) continue;

                removeMessages(i);
            }
        }

        /**
         * Each scheduling method except volume and firstFrameStart clears the queue first, so only
         * the newest retry, start, prepare or stop remains.
         */
        void retry() {
            clear();
            sendEmptyMessage(MSG_RETRY);
        }

        void retry(int delayTimeMillis) {
            clear();
            sendEmptyMessageDelayed(MSG_RETRY, delayTimeMillis);
        }

        void networkError() {
            clear();
            sendEmptyMessage(MSG_NETWORK_ERROR);
        }

        void start(int delayTimeMillis) {
            clear();
            sendEmptyMessageDelayed(MSG_START, delayTimeMillis);
        }

        void prepare(final MediaInfo mediaInfo, int delayTimeMillis) {
            clear();
            sendMessageDelayed(obtainMessage(MSG_PREPARE, mediaInfo), delayTimeMillis);
        }

        void stop(int delayTimeMillis) {
            clear();
            sendMessageDelayed(obtainMessage(MSG_STOP), delayTimeMillis);
        }

        void volume(boolean flag) {
            // Only the newest volume change is kept; arg2 stays 0 so the target volume is not
            // saved.
            removeMessages(MSG_VOLUME);
            sendMessage(obtainMessage(MSG_VOLUME, flag));
        }

        void volume(boolean flag, boolean saveTarget) {
            removeMessages(MSG_VOLUME);
            Message msg = obtainMessage(MSG_VOLUME, flag);
            msg.arg2 = saveTarget ? 1 : 0;
            sendMessage(msg);
        }

        void firstFrameStart(boolean start, int delayTimeMillis) {
            // This one does not clear the queue; the caller removes a pending first-frame notice
            // first.
            sendMessageDelayed(obtainMessage(MSG_FIRST_FRAME, start), delayTimeMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("PlayerProxy2", "handleMessage = ", getWhatString(msg.what));
            // A collected proxy makes every message a no-op.
            PlayerProxy proxy = ref.get();
            if (proxy == null) {
                LogUtil.e("PlayerProxy2", "reference is null, do nothing.");
                return;
            }
            switch (msg.what) {
                case MSG_RETRY:
                    proxy.retry();
                    break;
                case MSG_START:
                    proxy.start();
                    break;
                case MSG_PREPARE:
                    proxy.prepare((MediaInfo) msg.obj);
                    break;
                case MSG_STOP:
                    proxy.stop();
                    //多场景播放保护
                    MultiPlayerProtection.stop(proxy.mContainer);
                    break;
                case MSG_VOLUME:
                    proxy.changeVolume((boolean) msg.obj, msg.arg2 == 1);
                    break;
                case MSG_FIRST_FRAME:
                    proxy.notifyFirstFrameStart((boolean) msg.obj);
                    break;
                case MSG_NETWORK_ERROR:
                    LogUtil.d("PlayerProxy2", "MSG_NETWORK_ERROR, send error state");
                    if (proxy.mPlayer != null) {
                        // Same network error as the loading checker's, sent only while a player
                        // exists.
                        ErrorInfo error = new ErrorInfo(proxy.mPlayer.getLicense(), -9,
                                -9, 30000, "无法链接互联网，请检查网络后重试。");
                        proxy.onStateChanged(-1, error);
                        proxy.mStatistics.onError(proxy.mPlayerInfo.position);
                    }
                    break;

                case MSG_WAIT_HEADER:
                    LogUtil.d("PlayerProxy2", "MSG_WAIT_HEADER, play posit");
                    proxy._onHeaderTimeout();
                    break;

                default:
                    LogUtil.e("PlayerProxy2", "handleMessage, default msg do nothing");
                    break;
            }
        }

        private String getWhatString(int what) {
            switch (what) {
                case MSG_RETRY:
                    return "MSG_RETRY";
                case MSG_START:
                    return "MSG_START";
                case MSG_PREPARE:
                    return "MSG_PREPARE";
                case MSG_STOP:
                    return "MSG_STOP";
                case MSG_FIRST_FRAME:
                    return "MSG_FIRST_FRAME";
                case MSG_NETWORK_ERROR:
                    return "MSG_NETWORK_ERROR";
                case MSG_VOLUME:
                    return "MSG_VOLUME";
                default:
                    return "MSG_UNKNOWN";
            }
        }
    }
}
