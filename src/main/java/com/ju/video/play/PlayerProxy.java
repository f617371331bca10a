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

/**
 * Facade over a PlayerWrapper. Events from the wrapped player are re-sent to the registered
 * callbacks with this proxy as the source, so listeners never see the inner player.
 */
public class PlayerProxy implements IPlayerWrapper, ISmartPauseReceiveListener {

    /**
     * Ad end reasons. AD_END_TYPE_START is the only negative value.
     */
    private static final int AD_END_TYPE_COMPLETE = 3;
    private static final int AD_END_TYPE_ERROR = 2;
    private static final int AD_END_TYPE_IDLE = 0;
    private static final int AD_END_TYPE_SKIP = 4;
    private static final int AD_END_TYPE_START = -1;
    private static final int AD_END_TYPE_USER = 1;

    private PlayerWrapper mPlayer;
    private final IContextProvider mContext;
    private final StatisticsManager mStatistics;
    private ProxyAudioFocusListener mAudioFocusListener;

    /**
     * Per-proxy state holders. The references are final, so the same objects are reused for every
     * playback of this proxy.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final TargetInfo mTargetInfo = new TargetInfo();
    private final StreamInfo mStreamInfo = new StreamInfo();
    private final ADInfo mADInfo = new ADInfo();
    private final HTInfo mHTInfo = new HTInfo();
    private final KTVInfo mKTVInfo = new KTVInfo();

    private IPlayerCallback mPlayerCallback;

    private IHTCallback mHTCallback;

    private IKTVCallback mKTVCallback;
    private IStarInfoCallback mStarInfoCallback;
    private ILiveRoomCallback mLiveRoomCallback;
    private ILanguageCallback mLanguageCallback;
    private IADCallback mADCallback;
    private IStreamCallback mStreamCallback;

    private ISoundCallback mSoundCallback;

    private IADImageController mADImageWrapper;

    private MediaSession mMediaSession;

    private Stream mOldStream;

    private int mSeekSyncPositionCnt = 0;

    // 在一个点播周期中，是否上报过码率缺失
    private boolean lackDefinitionReported = false;

    private ADList mAdvanceAd;

    private boolean mNeedCheckSpeed;

    private ISeekPreviewCallback mSeekPreviewCallback;

    private final LoadingChecker mLoadingChecker;

    private final static int MAX_SEEK_SYNC_POSITION_COUNTS = 5;

    /**
     * Static, so one params instance is shared by every proxy. Wrap-content size, aligned right.
     */
    private static final FrameLayout.LayoutParams LAYOUT_DEBUG_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
    private boolean x7HMusicFlag = false;
    private boolean adStart = false;
    /**
     * Starts at 3, which equals AD_END_TYPE_COMPLETE.
     */
    private int adEndType = 3;
    private int adTheaterPlayCount = 1;

    /**
     * Turns the loading checker's signals into player errors. Every error path needs a live
     * mPlayer for its license and does nothing while none is attached.
     */
    private ILoadingCheckCallback mLoadingCheckerCallback = new ILoadingCheckCallback() {

        @Override
        public void onNetworkNotOk() {
            LogUtil.e(TAG, "network is not ok,mPlayerCallback=", mPlayerCallback, " mPlayer=", mPlayer);
            if (mPlayer != null) {
                ErrorInfo info = new ErrorInfo(mPlayer.getLicense(), -9, -9, 30000, "无法连接互联网，请检查网络后重试。");
                // The network failure goes through the same state -1 and statistics path as the
                // loading and buffering timeouts, so listeners handle all three alike.
                onStateChanged(-1, info);
                mStatistics.onError(mPlayerInfo.position);
            }
        }

        @Override
        public void onDownBitStream() {
            // 正片播放中且广告未播放时降码率
            if (mPlayerInfo.isPlaybackState() && mADInfo.isNotPlaybackState()) {
                LogUtil.i(TAG, "onDownBitStream mPlayerInfo", mPlayerInfo);
                // When speed downgrade is supported, message 29 is sent without a stream.
                // Otherwise the next lower stream is chosen and sent with message 1.
                if (isSupportDownSpeed()) {
                    mPositPlayerCallback.onInfoMessage(mPlayer, 29, null);
                } else {
                    Stream lowerStream = mStreamInfo.getLowerStream();
                    // Already on the lowest stream: nothing is sent and playback keeps its current
                    // stream.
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
                // The error object is built either way, but it is only reported once the checker
                // has started. A timeout that fires before that is dropped.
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
                // The wrapped player is told about the buffer timeout before state -1 reaches
                // listeners.
                mPlayer.onBufferTimeout();
                onStateChanged(-1, info);
                mStatistics.onError(mPlayerInfo.position);
            }
        }

        // Report only. Unlike the other signals, this does not change player state, does not stop
        // playback and does not need mPlayer.
        @Override
        public void onLoadingBigger15s() {
            LogUtil.e(TAG, "onLoadingBigger15s,  report");
            PlayerInfo playerInfo = mPlayerInfo;
            MediaInfo mediaInfo = new MediaInfo(mPlayerInfo.media);
            String errorCode = String.valueOf(-15);
            // The message carries the configured deadline in milliseconds, e.g. a deadline of
            // 15000 gives "15000ms".
            String errorMessage = ErrorTipDataHelper.getReportDeadlineWhenLoading() + "ms";
            ErrorInfo errorInfo = new ErrorInfo(mediaInfo.license, -15, errorCode, errorMessage);
            VODLogReportUtil.getInstance().setVideoInfo(StatisticsManager.getVideoInfo(mediaInfo));
            VODLogReportUtil.getInstance().reportLoading(mContext.getContext(),
                    errorCode, " loading bigger " + ErrorTipDataHelper.getReportDeadlineWhenLoading() + "ms", mediaInfo);
            KeyInfo keyInfo = Tools.playerInfoToKeyInfo(playerInfo);
            BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
            BaseReportManager.getInstance(mContext.getContext()).prepareReportLoading(keyInfo, baseErrorInfo);
        }
    };

    /**
     * Relays extended-command and picture events to mExtraCommandCallback. If no callback is set,
     * every event is silently dropped.
     */
    private final IExtraCallback iPositExtraCallback = new IExtraCallback() {

        @Override
        public void onExtralCommandResultUpdated(IExtraController controller, ExtraCommand extraCommand) {
            LogUtil.d(TAG, " onExtralCommandResultUpdated", extraCommand);
            // Results from a controller that is no longer the current player are discarded, so a
            // replaced player cannot deliver a stale result.
            if (controller != mPlayer) {
                LogUtil.w(TAG, "invalid onExtralCommandResultUpdated: ", controller, " ", mPlayer);
                return;
            }
            if (mExtraCommandCallback != null) mExtraCommandCallback.onExtralCommandResultUpdated(PlayerProxy.this, extraCommand);
        }

        // The skin, buffering and picture events below skip the controller check. They are
        // forwarded whichever player raised them.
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

    private final IHealthCallback mPositHealthCallback = new IHealthCallback() {
        @Override
        public void onFitnessInfoRefresh(IHealthController controller, HealthFitnessInfo fitnessInfo) {
            LogUtil.d(TAG, "onFitnessInfoRefresh: ", controller, " ", fitnessInfo);
            // A controller mismatch is only logged here. Unlike the extra-command path, the event
            // is still forwarded.
            if (controller != mPlayer) {
                LogUtil.w(TAG, "invalid controller when health info updated: ", controller, " ", mPlayer);
            }
            if (mHealthCallback != null) {
                mHealthCallback.onFitnessInfoRefresh(PlayerProxy.this, fitnessInfo);
            } else {
                LogUtil.v(TAG, "mHealthCallback is null when onFitnessInfoRefresh");
            }

            // This runs even when no health callback is set. While content is downloading, the
            // loading timeout is removed so the download is not reported as a loading timeout.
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

    private IHealthCallback mHealthCallback;

    private boolean mQueryingHeaderAd = false;
    private boolean mPreloadQueryingHeaderAd = false;

    private IExtraCallback mExtraCommandCallback;
    private boolean mAdvancedQueryingHeaderAd = false;
    private boolean mSpeedResponse = false;
    private Stream mSupportSpeedStream;

    private static final String KEY_IS_WIDGET = "isWidget";

    private static final String KEY_ACTION = "action";

    private static final String KEY_ACTION_PLAY = "play";
    private static final String KEY_ACTION_PAUSE = "pause";

    private static final String KEY_ACTION_PLAY_OR_PAUSE = "com.ju.unifiedsdk.PLAY_OR_PAUSE";

    private static final String TAG = "PlayerProxy2";
    private MediaInfo mPreMedia = new MediaInfo();
    private boolean cancelPreload = false;
    IPluginProgressCallback mPluginProgressCallback = null;

    ICreatePlayerCallback mCreatePlayerCallback = null;

    private boolean mShowPauseAd= true;
    private boolean isOnNeedShowADExecuted = false;
}
