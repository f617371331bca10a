package com.ju.video.play;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.LoadingChecker;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.IKTVController;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILanguageController;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.IPlayerWrapper;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.interfaces.ISmartPauseReceiveListener;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStarInfoController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.Effect;
import com.ju.video.play.model.ErrorHandler;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.KTVInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimpleADCallback;
import com.ju.video.play.model.SimpleHTCallback;
import com.ju.video.play.model.SimpleKTVCallback;
import com.ju.video.play.model.SimpleSeekPreviewCallback;
import com.ju.video.play.model.SimpleStarInfoCallback;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.play.model.bean.SimpleLanguageCallback;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADImageController;
import java.util.List;

/**
 * Relays every player callback to the outer listeners with this proxy as the controller, so they
 * never see the underlying PlayerWrapper. Events from any controller other than the current
 * mPlayer are logged and dropped, so a swapped-out player cannot reach the listeners.
 */
public class PlayerProxy implements IPlayerWrapper,
        ISmartPauseReceiveListener {
    private final IContextProvider mContext;
    private final ErrorHandler mErrorHandler;
    private final LoadingChecker mLoadingChecker;
	/**
	 * These snapshots are final and updated in place, so their references stay the same while
	 * their contents follow the latest accepted events.
	 */
	private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private final ADInfo mADInfo = new ADInfo();
    private final HTInfo mHTInfo = new HTInfo();
    private final KTVInfo mKTVInfo = new KTVInfo();

    /**
     * Every controller identity check compares against this field, so reassigning it changes which
     * source's events are accepted from then on.
     */
    private PlayerWrapper mPlayer;

    private IStarInfoCallback mStarInfoCallback;
    private ILanguageCallback mLanguageCallback;
    private ILiveRoomCallback mLiveRoomCallback;
    private ISeekPreviewCallback mSeekPreviewCallback;
    private IADCallback mADCallback;
    private IHTCallback mHTCallback;
    private IKTVCallback mKTVCallback;

    private IADImageController mADImageWrapper;

    private final IStarInfoCallback mPositStarInfoCallback = new SimpleStarInfoCallback() {
        @Override
        public void onStarInfoUpdate(IStarInfoController controller, List<StarInfoPosition> starInfos) {
            LogUtil.i("PlayerProxy2", "mPositStarInfoCallback: ", controller, " ", starInfos);
            // Events from a player other than the current mPlayer are logged and dropped.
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
     * This callback implements ILiveRoomCallback directly instead of extending a Simple adapter,
     * so both methods must stay overridden.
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

            // A null previewInfo is dropped here even when a listener is registered, so listeners
            // never receive null. The log message names only the callback, so it is printed in
            // that case too.
            if (null == mSeekPreviewCallback || null == previewInfo) {
                LogUtil.v("PlayerProxy2", "mSeekPreviewCallback is null");
            } else {
            	mSeekPreviewCallback.onSeekPreviewInfoReady(PlayerProxy.this, previewInfo);
            }
		}
	};

    private final IADCallback mPositADCallback = new SimpleADCallback() {
        @Override
        public void onADInfoUpdated(IADController controller, ADInfo info) {
            LogUtil.i("PlayerProxy2", "onADInfoUpdated: ", Tools.getADStateString(info.state), " ", controller, " ", info);
            // Ad events raised by this proxy itself are accepted as well as those from mPlayer.
            if (controller != mPlayer && controller != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid controller when ad info changed: ", controller, " ", mPlayer);
                return;
            }
            // Only video ads drive the loading checker. The error argument is a placeholder with
            // all codes 0, so there is no real error behind it.
            if (info.isVideo()) {
                ErrorInfo errorInfo = new ErrorInfo("EMPTY",
                        0, 0, 0, Tools.getPlayerErrorString(0));
                mLoadingChecker.updateState(info.state, errorInfo);
            }
            // The cache is updated after the loading checker and before any listener, so the image
            // wrapper and mADCallback observe the new state through mADInfo.
            mADInfo.set(info);

            // The image wrapper is always told play is true here, whatever the ad state.
            if (null != mADImageWrapper) {
            	boolean play = true;
            	mADImageWrapper.onStateChanged(play, info.state);
            }

            if (null != mADCallback) {
                mADCallback.onADInfoUpdated(PlayerProxy.this, info);
            }
            // The report runs last, after all listeners, and even when mADCallback is null.
            handlerAdReport(info);
        }

        @Override
        public void onADPositionChanged(IADController controller, int duration, int position) {
            if (controller != mPlayer && controller != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid controller when ad state changed: ", controller, " ", mPlayer);
                return;
            }

            // Duplicate ticks are suppressed. If duration and position both equal the cached
            // values, neither the listener nor handlerAdStart runs. For example, two calls with
            // (15000, 3000) forward only the first.
            if (mADInfo.duration != duration || mADInfo.position != position) {
                mADInfo.duration = duration;
                mADInfo.position = position;

                if (null != mADCallback) {
                    mADCallback.onADPositionChanged(PlayerProxy.this, duration, position);
                }

                // handlerAdStart sees only changed positions, and only after mADInfo holds them.
                handlerAdStart(duration, position);
            }
        }

        // The mid-ad countdown and corner-ad events carry no controller check and are forwarded
        // whatever their source.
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

    private final IHTCallback mPositHTCallback = new SimpleHTCallback() {
        @Override
        public void onHTInfoChanged(IHTController controller, HTInfo htInfo) {
            LogUtil.i("PlayerProxy2", "onHTInfoChanged: ", controller, " ", htInfo);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ht info changed: ", controller, " ", mPlayer);
                return;
            }
            // The cached HT info is refreshed before forwarding, even with no mHTCallback
            // registered. Skip events in onHTSkipped are not cached.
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

    private final IKTVCallback mPositKTVCallback = new SimpleKTVCallback() {

        @Override
        public void onKTVCameraStateChanged(IKTVController controller, boolean enable) {
            LogUtil.i("PlayerProxy2", "onKTVCameraStateChanged: ", controller, " ", enable);

            if (controller != mPlayer) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv camera state changed: "
                        + controller + " " + mPlayer);
                return;
            }

            // Every KTV state change is cached in mKTVInfo before forwarding. The cache stays
            // current even when no mKTVCallback is set.
            mKTVInfo.enableCamera = enable;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVCameraStateChanged(PlayerProxy.this, enable);
            }
        }

        // Camera-disable has no controller argument, so it is forwarded with no identity check.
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

            // Only the effect is cached. The lang argument is passed to the listener but not kept
            // in mKTVInfo.
            mKTVInfo.effect = effect;
            if (null != mKTVCallback) {
                mKTVCallback.onKTVEffectChanged(PlayerProxy.this, effect, lang);
            }
        }

        // The effect list, mic energy, onKAgain and onKSwitch skip the identity check here and
        // pass the original controller to the handle methods.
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

            // Like ad events, record-state changes may come from this proxy itself as well as from
            // mPlayer.
            if (controller != mPlayer && controller != PlayerProxy.this) {
                LogUtil.w("PlayerProxy2", "invalid controller when ktv record state changed: ", controller, " ", mPlayer);
                return;
            }

            mKTVInfo.recordState = state;
            // record state 24: report the error through the error handler
            if (state == 24) {
                // The error is reported with the current mPlayerInfo snapshot, and this happens
                // before the listener is notified of the state.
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

}
